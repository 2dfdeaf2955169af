/*
 * Builds a five-photo collage screen whose image slots can be restyled, swapped by drag and drop,
 * and opened in an editor. onCreateView inflates the layout, initViews finds and wires the five
 * slots, and loadImages fills them from the shared picker list. The hosting code then calls the
 * public setters to adjust margins, rotation, corner radius and background. Clicking a slot
 * records which slot and Uri were chosen in static fields of DalviZoEditingActivity and starts the
 * editor; onActivityResult reads those same fields back to put the edited image into that slot.
 */
package com.dalvizo.photo.editor.collage;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity;
import com.dalvizo.photo.editor.TreeActivity.TreeImageEditActivity;
import com.dalvizo.photo.editor.TreeCustom.TouchImageView;
import com.dalvizo.photo.editor.treemultiselect.TreeImagePickerActivity;

import java.io.File;
import java.util.ArrayList;

public class FiveImageCollageFragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Static, so all instances share it; initViews points it at the picker's selectedUris list, so
     * changes made here are visible through that list too.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<Uri>();
    private View rootView;
    LinearLayout container;
    ImageView backgroundView;
    TouchImageView imageView1, imageView2, imageView3, imageView4, imageView5;
    /**
     * One drawable per slot so the corner radius can be changed on each one later; they are kept
     * as fields for setCornerRadius.
     */
    GradientDrawable background1, background2, background3, background4, background5;

    /**
     * Carries the view a drag started from, passed as the drag's local state so the drop target
     * can find the source.
     */
    class DragState{
        View view;

        DragState(View view) {
            this.view = view;
        }
    }


    private final class ImageLongClickListener implements View.OnLongClickListener{
        @Override
        public boolean onLongClick(View v) {
            // The clip data stays empty because the drop handler reads the source view from the
            // local state rather than from the clip.
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            DragState dragState = new DragState(v);
            v.startDrag(clipData, shadowBuilder, dragState, 0);
            return true;
        }
    }

    /**
     * Needs rootView to be set first, because every lookup below goes through it.
     */
    private void initViews() {

        // Plain reference assignment, not a copy: both names refer to one list from here on.
        imageUris = TreeImagePickerActivity.selectedUris;

        // Each slot gets a zero-radius rectangle in the primary color; setCornerRadius rounds
        // these later.
        background1 = new GradientDrawable();
        background1.setShape(GradientDrawable.RECTANGLE);
        background1.setCornerRadius(0F);
        background1.setColor(getResources().getColor(R.color.colorPrimary));

        background2 = new GradientDrawable();
        background2.setShape(GradientDrawable.RECTANGLE);
        background2.setCornerRadius(0F);
        background2.setColor(getResources().getColor(R.color.colorPrimary));

        background3 = new GradientDrawable();
        background3.setShape(GradientDrawable.RECTANGLE);
        background3.setCornerRadius(0F);
        background3.setColor(getResources().getColor(R.color.colorPrimary));

        background4 = new GradientDrawable();
        background4.setShape(GradientDrawable.RECTANGLE);
        background4.setCornerRadius(0F);
        background4.setColor(getResources().getColor(R.color.colorPrimary));

        background5 = new GradientDrawable();
        background5.setShape(GradientDrawable.RECTANGLE);
        background5.setCornerRadius(0F);
        background5.setColor(getResources().getColor(R.color.colorPrimary));

        container = rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundView = rootView.findViewById(R.id.iv_Background);

        imageView1 = rootView.findViewById(R.id.iv_Image1);
        imageView1.setOnLongClickListener(new ImageLongClickListener());
        imageView1.setOnClickListener(FiveImageCollageFragment.this);
        imageView1.setOnDragListener(FiveImageCollageFragment.this);
        imageView1.setBackground(background1);
        // With outline clipping on, the image is cut to the background's outline, so a rounded
        // background also rounds the photo; below this API level only the background itself is
        // rounded.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true);
        }

        imageView2 = rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new ImageLongClickListener());
        imageView2.setOnClickListener(FiveImageCollageFragment.this);
        imageView2.setOnDragListener(FiveImageCollageFragment.this);
        imageView2.setBackground(background2);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setClipToOutline(true);
        }

        imageView3 = rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new ImageLongClickListener());
        imageView3.setOnClickListener(FiveImageCollageFragment.this);
        imageView3.setOnDragListener(FiveImageCollageFragment.this);
        imageView3.setBackground(background3);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            imageView3.setClipToOutline(true);
        }

        imageView4 = rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new ImageLongClickListener());
        imageView4.setOnClickListener(FiveImageCollageFragment.this);
        imageView4.setOnDragListener(FiveImageCollageFragment.this);
        imageView4.setBackground(background4);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            imageView4.setClipToOutline(true);
        }

        imageView5 = rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new ImageLongClickListener());
        imageView5.setOnClickListener(FiveImageCollageFragment.this);
        imageView5.setOnDragListener(FiveImageCollageFragment.this);
        imageView5.setBackground(background5);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            imageView5.setClipToOutline(true);
        }

    }

    /**
     * Expects imageUris to hold at least five entries; get(4) on a shorter list throws
     * IndexOutOfBoundsException. Each Uri's string form is used as a file path.
     */
    private void loadImages() {

        Picasso
                .with(getActivity())
                .load(new File(imageUris.get(0).toString()))
                .resize(700,700)//target width and height
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView1);

        Picasso
                .with(getActivity())
                .load(new File(imageUris.get(1).toString()))
                .resize(700,700)//target width and height
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView2);

        Picasso
                .with(getActivity())
                .load(new File(imageUris.get(2).toString()))
                .resize(700,700)//target width and height
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView3);

        Picasso
                .with(getActivity())
                .load(new File(imageUris.get(3).toString()))
                .resize(700,700)//target width and height
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView4);

        Picasso
                .with(getActivity())
                .load(new File(imageUris.get(4).toString()))
                .resize(700,700)//target width and height
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView5);

        // Each slot's tag holds its current Uri; click, drop and result handling all read the Uri
        // from the tag rather than from a list position.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));

    }

    /**
     * Casts to FrameLayout.LayoutParams, so the container's parent must be a FrameLayout. Integer
     * division halves the value: 10 gives 5 on each side, and 11 also gives 5.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        int m = margin / 2;
        params.setMargins(m, m, m, m);
        container.setLayoutParams(params);
    }

    /**
     * Sets both the drawable and a solid color behind it, so the color shows wherever the image is
     * transparent.
     */
    public void setBackgroundImage(int resourceId, int color) {
        backgroundView.setImageResource(resourceId);
        backgroundView.setBackgroundColor(color);
    }

    /**
     * Each slot gets half the margin on all four sides, so two neighbors together leave the full
     * margin between them; 9 becomes 4 per side.
     */
    public void setImageMargins(int margin) {

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        int m = margin / 2;
        params1.setMargins(m, m, m, m);
        imageView1.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        int n = margin / 2;
        params2.setMargins(n, n, n, n);
        imageView2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        int o = margin / 2;
        params3.setMargins(o, o, o, o);
        imageView3.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        int p = margin / 2;
        params4.setMargins(p, p, p, p);
        imageView4.setLayoutParams(params4);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        int q = margin / 2;
        params5.setMargins(q, q, q, q);
        imageView5.setLayoutParams(params5);
    }

    /**
     * Replaces the margins that setImageMargins set, because both write the same layout params.
     */
    public void setImageRotation(int rotation) {

        // The margin grows with the angle, whichever direction it turns: -15 and 15 both give 15
        // on each side, which makes room for the tilted slot.
        int r = Math.abs(rotation);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        params1.setMargins(r, r, r, r);
        imageView1.setLayoutParams(params1);
        imageView1.setRotation(rotation);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params2.setMargins(r, r, r, r);
        imageView2.setLayoutParams(params2);
        imageView2.setRotation(rotation);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        params3.setMargins(r, r, r, r);
        imageView3.setLayoutParams(params3);
        imageView3.setRotation(rotation);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        params4.setMargins(r, r, r, r);
        imageView4.setLayoutParams(params4);
        imageView4.setRotation(rotation);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        params5.setMargins(r, r, r, r);
        imageView5.setLayoutParams(params5);
        imageView5.setRotation(rotation);

    }

    /**
     * Changes the existing background drawables, so the new radius shows on the slots without
     * setting the backgrounds again.
     */
    public void setCornerRadius(int radius) {
        background1.setCornerRadius((float) radius);
        background2.setCornerRadius((float) radius);
        background3.setCornerRadius((float) radius);
        background4.setCornerRadius((float) radius);
        background5.setCornerRadius((float) radius);
    }

    /**
     * The result is applied only for request code 20 with RESULT_OK, and only while isFirstLaunch
     * is true; the static savedPath set in onClick picks the slot.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode==Activity.RESULT_OK && requestCode==20){

            if (DalviZoEditingActivity.isFirstLaunch){

                if (DalviZoEditingActivity.savedPath.equals("img1")){

                    // The list entry is found by value, so this still works after drag swaps have
                    // changed which slot holds which Uri. If the same Uri is in the list twice,
                    // indexOf returns the first one; if the tag is not in the list, indexOf
                    // returns -1 and set throws.
                    imageUris.set(imageUris.indexOf(imageView1.getTag()),DalviZoEditingActivity.imageUri);
                    imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView1.setTag(DalviZoEditingActivity.imageUri);

                    // Clearing the marker keeps a later result from being written into this slot
                    // again.
                    DalviZoEditingActivity.savedPath = "";

                }else if (DalviZoEditingActivity.savedPath.equals("img2")){

                    imageUris.set(imageUris.indexOf(imageView2.getTag()),DalviZoEditingActivity.imageUri);
                    imageView2.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView2.setTag(DalviZoEditingActivity.imageUri);

                    DalviZoEditingActivity.savedPath = "";

                }else if (DalviZoEditingActivity.savedPath.equals("img3")){

                    imageUris.set(imageUris.indexOf(imageView3.getTag()),DalviZoEditingActivity.imageUri);
                    imageView3.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView3.setTag(DalviZoEditingActivity.imageUri);

                    DalviZoEditingActivity.savedPath = "";

                }else if (DalviZoEditingActivity.savedPath.equals("img4")){

                    imageUris.set(imageUris.indexOf(imageView4.getTag()),DalviZoEditingActivity.imageUri);
                    imageView4.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView4.setTag(DalviZoEditingActivity.imageUri);

                    DalviZoEditingActivity.savedPath = "";

                }else if (DalviZoEditingActivity.savedPath.equals("img5")){

                    imageUris.set(imageUris.indexOf(imageView5.getTag()),DalviZoEditingActivity.imageUri);
                    imageView5.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView5.setTag(DalviZoEditingActivity.imageUri);

                    DalviZoEditingActivity.savedPath = "";

                }

                // Cleared here, so further results are ignored until the flag is true again.
                DalviZoEditingActivity.isFirstLaunch = false;

            }
        }
    }

    /**
     * Stores the slot marker and its current Uri in static fields before launching the editor, so
     * onActivityResult can tell which slot the result belongs to.
     */
    @Override
    public void onClick(View v) {

        Intent i = null;

        switch (v.getId()){

            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) imageView1.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) imageView2.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) imageView3.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) imageView4.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) imageView5.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            default:
                // Returning early means startActivityForResult is only reached with a non-null
                // intent.
                return;

        }

        // Request code 20 must match the check in onActivityResult.
        startActivityForResult(i,20);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the parent; the Fragment framework adds the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_collage_5_3, container, false);

        // initViews must run before loadImages, because loading needs the slot views it finds. The
        // public setters need both to have run, or their fields are still null.
        initViews();

        loadImages();

        return rootView;

    }

    /**
     * Every slot is its own drop target. On a drop, the drawables and the Uri tags are swapped
     * between the source and target slots, so each image keeps its matching Uri. The imageUris
     * list itself is not reordered.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        // Only drops whose local state is a DragState are handled, which limits swaps to drags
        // started by ImageLongClickListener.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragState){

            // The cast assumes the listener is only attached to image views, as initViews does.
            ImageView image1 = (ImageView) v;

            DragState dragState = (DragState) event.getLocalState();

            ImageView image2 = (ImageView) dragState.view;

            // Both drawables are read before either is set, so neither is lost. Dropping a slot on
            // itself sets each drawable back in place.
            Drawable d1 = image2.getDrawable();
            Drawable d2 = image1.getDrawable();

            image2.setImageDrawable(d2);
            image1.setImageDrawable(d1);

            // Read both tags before writing either, for the same reason as the drawables above.
            Uri uri1 = (Uri) v.getTag();
            Uri uri2 = (Uri) image2.getTag();

            v.setTag(uri2);
            image2.setTag(uri1);

        }

        // Returning true for every event, including ACTION_DRAG_STARTED, keeps the view registered
        // to receive the rest of the drag, ACTION_DROP included.
        return true;
    }

    /**
     * Only calls the superclass; the fragment does nothing extra when resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
