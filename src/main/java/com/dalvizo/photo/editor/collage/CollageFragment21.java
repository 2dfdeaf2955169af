/*
 * Shows a six-slot photo collage whose slots are filled from the picker's selected Uris and can be
 * restyled, swapped by drag and drop, or sent to an editor screen. onCreateView inflates the
 * layout, then initViews wires each slot to a rounded background, click, long-click and drag
 * handlers, and loadImages fills the slots and stores each slot's Uri as its view tag. The tags
 * and the static imageUris list are the shared state: onDrag swaps both, onClick reads a tag into
 * static fields on DalviZoEditingActivity, and onActivityResult writes the edited Uri back into
 * the list, view and tag.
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
import java.util.Collections;

public class CollageFragment21 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private View rootView;
    LinearLayout container;
    ImageView background;
    TouchImageView imageView1;
    TouchImageView imageView2;
    TouchImageView imageView3;
    TouchImageView imageView4;
    TouchImageView imageView5;
    TouchImageView imageView6;
    /**
     * Static, so every instance of this fragment sees the same list; after initViews it refers to
     * the picker's selectedUris object itself, so set and swap calls here change that list too.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * One drawable per slot; setCornerRadius changes all six together.
     */
    GradientDrawable borderDrawable1, borderDrawable2, borderDrawable3, borderDrawable4, borderDrawable5, borderDrawable6;

    /**
     * Must run after rootView is inflated and before loadImages, which reads the view fields set
     * here.
     */
    private void initViews() {
        // Plain reference assignment: no copy is made, so index i here is index i in
        // TreeImagePickerActivity.selectedUris.
        imageUris = TreeImagePickerActivity.selectedUris;

        // Each slot starts as a square-cornered rectangle filled with colorPrimary; the radius is
        // changed later by setCornerRadius.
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

        borderDrawable6 = new GradientDrawable();
        borderDrawable6.setShape(GradientDrawable.RECTANGLE);
        borderDrawable6.setCornerRadius(0);
        borderDrawable6.setColor(getResources().getColor(R.color.colorPrimary));

        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);

        background = (ImageView) rootView.findViewById(R.id.iv_Background);

        // Each of the six slots gets the same wiring: long click starts a drag, click opens the
        // editor, this fragment handles drops, and the slot's own drawable becomes its background.
        imageView1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        imageView1.setOnLongClickListener(new DragStartListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(borderDrawable1);
        // setClipToOutline exists only from Lollipop on; there the view is clipped to its
        // background's outline, so the rounded corners of the drawable also round the photo. Older
        // devices get square images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true);
        }

        imageView2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new DragStartListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(borderDrawable2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setClipToOutline(true);
        }

        imageView3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new DragStartListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(borderDrawable3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView3.setClipToOutline(true);
        }

        imageView4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new DragStartListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(borderDrawable4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView4.setClipToOutline(true);
        }

        imageView5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new DragStartListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setBackground(borderDrawable5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView5.setClipToOutline(true);
        }

        imageView6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        imageView6.setOnLongClickListener(new DragStartListener());
        imageView6.setOnClickListener(this);
        imageView6.setOnDragListener(this);
        imageView6.setBackground(borderDrawable6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView6.setClipToOutline(true);
        }
    }

    /**
     * Needs at least six entries in imageUris; with fewer, get throws IndexOutOfBoundsException.
     */
    private void loadImages() {
        // The Uri's string form is treated as a file path. Picasso shows the ic_add placeholder
        // while loading and no_image if the file cannot be decoded, scaling each image to 700 by
        // 700.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView5);
        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView6);

        // The tags are the per-slot record of which Uri is shown; onClick reads them and onDrag
        // swaps them, so they must stay aligned with imageUris.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));
    }

    /**
     * Applies half the value on every side, with integer division: 10 gives 5 per side, 7 gives 3.
     * The cast requires the container's parent to be a FrameLayout.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(params);
    }

    public void setBackgroundImage(int resourceId, int color) {
        background.setImageResource(resourceId);
        background.setBackgroundColor(color);
    }

    /**
     * Each image gets half the value per side, so two neighbouring images end up the full value
     * apart (5 + 5 for a margin of 10) while the outer edge gets only half. setImageRotation
     * overwrites these margins, and this method overwrites its margins in turn.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        params1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView1.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView2.setLayoutParams(params2);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        params3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView3.setLayoutParams(params3);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        params4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView4.setLayoutParams(params4);
        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        params5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView5.setLayoutParams(params5);
        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        params6.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView6.setLayoutParams(params6);
    }

    /**
     * The margin equals the absolute rotation in pixels on every side, so -15 and 15 both give a
     * 15 pixel margin while the images turn by -15 or 15 degrees. This replaces any margin set by
     * setImageMargins.
     */
    public void setImageRotation(int rotation) {
        int margin = Math.abs(rotation);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        params1.setMargins(margin, margin, margin, margin);
        imageView1.setLayoutParams(params1);
        imageView1.setRotation(rotation);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params2.setMargins(margin, margin, margin, margin);
        imageView2.setLayoutParams(params2);
        imageView2.setRotation(rotation);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        params3.setMargins(margin, margin, margin, margin);
        imageView3.setLayoutParams(params3);
        imageView3.setRotation(rotation);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        params4.setMargins(margin, margin, margin, margin);
        imageView4.setLayoutParams(params4);
        imageView4.setRotation(rotation);
        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        params5.setMargins(margin, margin, margin, margin);
        imageView5.setLayoutParams(params5);
        imageView5.setRotation(rotation);
        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        params6.setMargins(margin, margin, margin, margin);
        imageView6.setLayoutParams(params6);
        imageView6.setRotation(rotation);
    }

    /**
     * Only the background drawables change; on Lollipop and later the outline clipping set in
     * initViews makes the photos follow the new radius.
     */
    public void setCornerRadius(int radius) {
        borderDrawable1.setCornerRadius(radius);
        borderDrawable2.setCornerRadius(radius);
        borderDrawable3.setCornerRadius(radius);
        borderDrawable4.setCornerRadius(radius);
        borderDrawable5.setCornerRadius(radius);
        borderDrawable6.setCornerRadius(radius);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 is the one onClick uses, so only editor results reach this branch; a
        // cancelled edit leaves every slot unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // The result is applied only while isFirstLaunch is true; this fragment only ever sets
            // it back to false, so a second result for the same flag does nothing.
            if (DalviZoEditingActivity.isFirstLaunch) {
                // savedPath holds the slot key onClick wrote before launching the editor, and
                // imageUri now holds the edited image's Uri.
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // List, view and tag are all updated so that later drags and edits use the new
                    // image. setImageURI shows it directly, without Picasso's 700 by 700 resize.
                    imageUris.set(0, DalviZoEditingActivity.imageUri);
                    imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView1.setTag(DalviZoEditingActivity.imageUri);
                    // Clearing the key means a repeated result cannot overwrite this slot again.
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                    imageUris.set(1, DalviZoEditingActivity.imageUri);
                    imageView2.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                    imageUris.set(2, DalviZoEditingActivity.imageUri);
                    imageView3.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                    imageUris.set(3, DalviZoEditingActivity.imageUri);
                    imageView4.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img5")) {
                    imageUris.set(4, DalviZoEditingActivity.imageUri);
                    imageView5.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView5.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img6")) {
                    imageUris.set(5, DalviZoEditingActivity.imageUri);
                    imageView6.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView6.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                // Cleared even when savedPath matched no slot.
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Before each launch the slot key and its current Uri go into static fields on
        // DalviZoEditingActivity, and onActivityResult reads them back. Only one edit can be
        // pending at a time.
        Intent intent;
        // Views whose id is not one of the six slot ids fall through the switch and nothing
        // happens.
        switch (v.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                // The Uri comes from the tag, not from imageUris, so after a drag it follows the
                // image now shown in the tapped slot.
                DalviZoEditingActivity.imageUri = (Uri) imageView1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                // startActivityForResult on the fragment routes the result back to this fragment's
                // onActivityResult.
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) imageView2.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) imageView3.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) imageView4.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) imageView5.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image6:
                DalviZoEditingActivity.savedPath = "img6";
                DalviZoEditingActivity.imageUri = (Uri) imageView6.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
        }
    }

    /**
     * Carries the view a drag started from, passed as the drag's local state so onDrop can find
     * the source slot.
     */
    class DragState {
        View view;

        DragState(View v) {
            view = v;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container parameter here is the parent passed by the framework, not the container
        // field; the field is set inside initViews.
        rootView = inflater.inflate(R.layout.fragment_collage_6_13, container, false);
        // initViews must come first, since loadImages reads the image view fields it assigns.
        initViews();
        loadImages();
        return rootView;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only ACTION_DROP does work; all other actions fall through to the return below.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragState) {
            // The cast assumes this listener is only attached to ImageView slots, as initViews
            // does.
            ImageView target = (ImageView) v;
            // Drops whose local state is not this fragment's DragState, such as drags from other
            // apps, are ignored.
            DragState dragState = (DragState) event.getLocalState();
            ImageView source = (ImageView) dragState.view;
            // Drawable and tag are swapped together. Dropping a slot on itself swaps it with
            // itself and changes nothing. The matching imageUris entries are swapped as well.
            Drawable dragImage = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(dragImage);
            // v and target are the same view, so this reads the drop target's Uri before it is
            // overwritten.
            Uri dragUri = (Uri) v.getTag();
            v.setTag(source.getTag());
            source.setTag(dragUri);
            // slotIndex turns each view id into its list position, so a drop from slot 1 onto slot
            // 4 swaps entries 0 and 3.
            Collections.swap(imageUris, slotIndex(source), slotIndex(v));
        }
        // Returning true for every action, including ACTION_DRAG_STARTED, keeps each slot
        // registered for the rest of the drag, which it needs to receive the drop.
        return true;
    }

    /**
     * Maps a slot view to its index in imageUris; any id other than the first five, iv_Image6
     * included, maps to 5.
     */
    private int slotIndex(View v) {
        switch (v.getId()) {
            case R.id.iv_Image1: return 0;
            case R.id.iv_Image2: return 1;
            case R.id.iv_Image3: return 2;
            case R.id.iv_Image4: return 3;
            case R.id.iv_Image5: return 4;
            default: return 5;
        }
    }

    private final class DragStartListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // No drag flags are passed.
            int flag = 0;
            // The ClipData is empty; the source slot travels only in the DragState local state,
            // which onDrag checks for.
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new DragState(view), flag);
            // Returning true consumes the long press, so the same touch does not also trigger
            // onClick and open the editor.
            return true;
        }
    }

    @Override
    public void onResume() {
        // Nothing is reloaded on resume; images are loaded once in onCreateView and edited results
        // arrive through onActivityResult.
        super.onResume();

    }
}
