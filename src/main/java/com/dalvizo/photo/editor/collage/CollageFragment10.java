/*
 * Shows a five-image collage whose slots are filled from a shared list of picked Uris, and lets
 * the user restyle, swap and edit those images. onCreateView inflates the layout, initViews binds
 * the five TouchImageViews to their own background drawables and listeners, and loadImages draws
 * the first five Uris and stores each one as its view's tag. The tags, not the list order, track
 * which image sits in which slot. A long press starts a drag that swaps drawables and tags between
 * two views, and a click sends the tag's Uri to the editor through static fields on
 * DalviZoEditingActivity. When the editor returns, onActivityResult writes the new Uri into the
 * view, its tag and the shared list, while the public setters let a host adjust margins, rotation,
 * corner radius and background.
 */
package com.dalvizo.photo.editor.collage;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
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

public class CollageFragment10 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Once initViews runs, this refers to the same list object as
     * TreeImagePickerActivity.selectedUris, so the set calls in onActivityResult change that list
     * too; being static, it is also shared by every instance of this class.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    TouchImageView imageView1, imageView2, imageView3, imageView4, imageView5;
    ImageView backgroundImage;
    /**
     * One drawable per slot, kept as fields so setCornerRadius can reshape the same objects the
     * views already use as backgrounds.
     */
    GradientDrawable borderDrawable1,borderDrawable2,borderDrawable3,borderDrawable4,borderDrawable5;
    private View rootView;
    LinearLayout container;

    /**
     * Public no-argument constructor, which the Fragment framework needs in order to re-create the
     * fragment.
     */
    public CollageFragment10() {

    }

    /**
     * Must run after rootView is inflated, since every lookup goes through it, and before
     * loadImages, which reads imageUris and the view fields set here.
     */
    private void initViews() {
        imageUris = TreeImagePickerActivity.selectedUris;
        // Each slot starts as a colorPrimary rectangle with square corners; only the radius is
        // changed later.
        borderDrawable1 = new GradientDrawable();
        borderDrawable1.setShape(GradientDrawable.RECTANGLE);
        borderDrawable1.setCornerRadius(0);
        borderDrawable1.setColor(getResources().getColor(R.color.colorPrimary));
        borderDrawable2 = new GradientDrawable();
        borderDrawable2.setShape(GradientDrawable.RECTANGLE);
        borderDrawable2.setCornerRadius(0);
        borderDrawable2.setColor(getResources().getColor(R.color.colorPrimary));
        borderDrawable3 = new GradientDrawable();
        borderDrawable3.setShape(GradientDrawable.RECTANGLE);
        borderDrawable3.setCornerRadius(0);
        borderDrawable3.setColor(getResources().getColor(R.color.colorPrimary));
        borderDrawable4 = new GradientDrawable();
        borderDrawable4.setShape(GradientDrawable.RECTANGLE);
        borderDrawable4.setCornerRadius(0);
        borderDrawable4.setColor(getResources().getColor(R.color.colorPrimary));
        borderDrawable5 = new GradientDrawable();
        borderDrawable5.setShape(GradientDrawable.RECTANGLE);
        borderDrawable5.setCornerRadius(0);
        borderDrawable5.setColor(getResources().getColor(R.color.colorPrimary));
        container = rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundImage = rootView.findViewById(R.id.iv_Background);
        imageView1 = rootView.findViewById(R.id.iv_Image1);
        // Each slot has three roles: a long press starts a drag, a click opens the editor, and the
        // view itself accepts drops from the other slots.
        imageView1.setOnLongClickListener(new DragStartListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(borderDrawable1);
        // Clipping to the outline makes the picture follow the background's rounded corners;
        // setClipToOutline exists only from Lollipop, so older devices round only the background.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true);
        }
        imageView2 = rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new DragStartListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(borderDrawable2);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setClipToOutline(true);
        }
        imageView3 = rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new DragStartListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(borderDrawable3);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView3.setClipToOutline(true);
        }
        imageView4 = rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new DragStartListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(borderDrawable4);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView4.setClipToOutline(true);
        }
        imageView5 = rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new DragStartListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setBackground(borderDrawable5);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView5.setClipToOutline(true);
        }
    }

    /**
     * Needs at least five entries in imageUris, or get(4) throws. Each Uri's string form is used
     * as a file path; Picasso loads asynchronously, scales to 700 by 700, shows ic_add while
     * loading and no_image if the file cannot be loaded.
     */
    private void loadImages() {
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView5);
        // Tags are set at once rather than when loading finishes, so clicks and drags already have
        // the Uri before the bitmap appears.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
    }

    /**
     * Puts progress / 2 pixels on all four sides with integer division, so progress 15 gives 7 on
     * each side; the cast needs the container's parent to be a FrameLayout.
     */
    public void setContainerMargin(int progress) {

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.setMargins(progress / 2, progress / 2, progress / 2, progress / 2);
        container.setLayoutParams(layoutParams);
    }

    /**
     * The first argument goes to setImageResource as a drawable id and the second to
     * setBackgroundColor as a colour value, so the colour shows wherever the drawable leaves the
     * view uncovered.
     */
    public void setBackgroundImage(int length_List, int resource) {
        backgroundImage.setImageResource(length_List);
        backgroundImage.setBackgroundColor(resource);
    }

    /**
     * Each view gets value / 2 on every side, so two neighbouring images end up value apart: value
     * 9 gives 4 per side and 8 between them. setImageRotation writes the same margins, so
     * whichever of the two runs last decides them.
     */
    public void setImageMargins(int value) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        layoutParams.setMargins(value / 2, value / 2, value / 2, value / 2);
        imageView1.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        layoutParams2.setMargins(value / 2, value / 2, value / 2, value / 2);
        imageView2.setLayoutParams(layoutParams2);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        layoutParams3.setMargins(value / 2, value / 2, value / 2, value / 2);
        imageView3.setLayoutParams(layoutParams3);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        layoutParams4.setMargins(value / 2, value / 2, value / 2, value / 2);
        imageView4.setLayoutParams(layoutParams4);
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        layoutParams5.setMargins(value / 2, value / 2, value / 2, value / 2);
        imageView5.setLayoutParams(layoutParams5);
    }

    /**
     * Sets every margin to the absolute angle so a tilted image shrinks inside its cell: value -10
     * rotates each view 10 degrees counter-clockwise and leaves 10 pixels on each side.
     */
    public void setImageRotation(int value) {
        int abs = Math.abs(value);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        layoutParams.setMargins(abs, abs, abs, abs);
        imageView1.setLayoutParams(layoutParams);
        imageView1.setRotation((float) value);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        layoutParams2.setMargins(abs, abs, abs, abs);
        imageView2.setLayoutParams(layoutParams2);
        imageView2.setRotation((float) value);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        layoutParams3.setMargins(abs, abs, abs, abs);
        imageView3.setLayoutParams(layoutParams3);
        imageView3.setRotation((float) value);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        layoutParams4.setMargins(abs, abs, abs, abs);
        imageView4.setLayoutParams(layoutParams4);
        imageView4.setRotation((float) value);
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        layoutParams5.setMargins(abs, abs, abs, abs);
        imageView5.setLayoutParams(layoutParams5);
        imageView5.setRotation((float) value);
    }

    /**
     * Changes the radius on the drawables the five views already hold as backgrounds, so no view
     * is touched here.
     */
    public void setCornerRadius(int value) {
        borderDrawable1.setCornerRadius((float) value);
        borderDrawable2.setCornerRadius(value);
        borderDrawable3.setCornerRadius(value);
        borderDrawable4.setCornerRadius(value);
        borderDrawable5.setCornerRadius(value);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK) {
            // Reacts only to the editor started from onClick with request code 20, and only while
            // isFirstLaunch is true; the flag is cleared at the end, so a further result arriving
            // with it still false is ignored.
            if(requestCode == 20 && DalviZoEditingActivity.isFirstLaunch){
                // savedPath names the slot onClick recorded. The list entry is found by the slot's
                // old tag rather than a fixed index because drags swap tags without reordering
                // imageUris: after swapping slots 1 and 3, slot 1's tag is the third Uri and
                // indexOf returns 2.
                if(DalviZoEditingActivity.savedPath.equals("img1")) {
                    imageUris.set(imageUris.indexOf(imageView1.getTag()), DalviZoEditingActivity.imageUri);
                    imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView1.setTag(DalviZoEditingActivity.imageUri);
                    // Clearing the slot name keeps a later result from updating this slot again.
                    DalviZoEditingActivity.savedPath = "";
                }else if(DalviZoEditingActivity.savedPath.equals("img2")){
                    imageUris.set(imageUris.indexOf(imageView2.getTag()),DalviZoEditingActivity.imageUri);
                    imageView2.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }else if(DalviZoEditingActivity.savedPath.equals("img3")){
                    imageUris.set(imageUris.indexOf(imageView3.getTag()),DalviZoEditingActivity.imageUri);
                    imageView3.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }else if(DalviZoEditingActivity.savedPath.equals("img4")){
                    imageUris.set(imageUris.indexOf(imageView4.getTag()),DalviZoEditingActivity.imageUri);
                    imageView4.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }else if(DalviZoEditingActivity.savedPath.equals("img5")){
                    imageUris.set(imageUris.indexOf(imageView5.getTag()),DalviZoEditingActivity.imageUri);
                    imageView5.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView5.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The slot name and the Uri go through static fields on DalviZoEditingActivity,
            // not Intent extras. They must be set before startActivityForResult. Request code 20
            // is the one onActivityResult checks.
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                // The tag gives the Uri this slot currently shows, which reflects earlier swaps
                // and edits, unlike a fixed list index.
                DalviZoEditingActivity.imageUri = (Uri) imageView1.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) imageView2.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) imageView3.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) imageView4.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;
            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) imageView5.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates without attaching, since the framework adds the returned view to the container
        // itself.
        rootView = layoutInflater.inflate(R.layout.fragment_collage_5_4, viewGroup, false);
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * Returns true for every event, ACTION_DRAG_STARTED included; a view that returns false there
     * gets no further events for that drag, the drop among them.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        // Swaps image and tag between the dragged view and the drop target
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                if (!(event.getLocalState() instanceof DragPayload)) break;

                ImageView receiverView = (ImageView) v;
                // Drops whose local state is not this fragment's DragPayload, such as drags from
                // other apps, are ignored above.
                DragPayload dragPayload = (DragPayload) event.getLocalState();

                ImageView senderView = (ImageView) dragPayload.view;

                // Both drawables are read before either is set, so the swap needs no extra
                // temporary; dropping a view onto itself leaves it unchanged.
                Drawable fromDrawable = senderView.getDrawable();
                Drawable destDrawable = receiverView.getDrawable();

                senderView.setImageDrawable(destDrawable);
                receiverView.setImageDrawable(fromDrawable);

                // Tags are swapped the same way so each slot's Uri keeps matching its picture;
                // imageUris itself keeps its order.
                Uri fromUri = (Uri) v.getTag();

                v.setTag(senderView.getTag());
                senderView.setTag(fromUri);

                break;

            default:

                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Starts a drag on long press with an empty clip, so only the DragPayload local state carries
     * the source view to onDrag. Returning true consumes the long press, so the click that opens
     * the editor does not also fire.
     */
    private final class DragStartListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {

            // Data object that is being dragged.
            ClipData data = ClipData.newPlainText("", "");

            // Instantiates the drag shadow builder.
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            // Starts the drag, specifying no flags.
            v.startDrag(data, shadowBuilder, new DragPayload(v), 0);

            return true;
        }
    }

    /**
     * Wraps the dragged view so onDrag can tell this fragment's drags apart from others by type
     * and reach the sending view.
     */
    class DragPayload {
        View view = null;

        DragPayload(View view) {
            this.view = view;
        }
    }
}
