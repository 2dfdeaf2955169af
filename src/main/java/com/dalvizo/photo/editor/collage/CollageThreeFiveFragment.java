/*
 * Shows three photos in a collage whose slots can be swapped by drag and opened for editing.
 * onCreateView inflates the layout, initViews wires each TouchImageView with its own background
 * and listeners, and loadImages fills the slots from the first three picked URIs. Each view's tag
 * holds the URI it currently shows. Drops swap these tags, clicks hand them to the editor, and
 * results write them back into the shared list. The public setters restyle the slots and may only
 * be called after onCreateView has assigned the view fields.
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

/**
 * Hosts three drag-swappable image slots; slot edits travel to and from TreeImageEditActivity
 * through static fields of DalviZoEditingActivity.
 */
public class CollageThreeFiveFragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * After initViews this refers to the same list object as TreeImagePickerActivity.selectedUris,
     * so set() in onActivityResult also changes the picker's list.
     */
    public static ArrayList<Uri> images = new ArrayList<>();
    private View rootView;
    LinearLayout containerLayout;
    ImageView backgroundImage;
    TouchImageView image1, image2, image3;
    /**
     * Each slot owns its own drawable so setCornerRadius can reshape them. With clipToOutline, the
     * default background outline also clips the photo to these rounded corners.
     */
    GradientDrawable imageBackground1, imageBackground2, imageBackground3;

    private void initViews() {
        // This is a plain reference assignment, not a copy.
        images = TreeImagePickerActivity.selectedUris;
        imageBackground1 = new GradientDrawable();
        imageBackground1.setShape(GradientDrawable.RECTANGLE);
        imageBackground1.setCornerRadius(0);
        imageBackground1.setColor(getResources().getColor(R.color.colorPrimary));

        imageBackground2 = new GradientDrawable();
        imageBackground2.setShape(GradientDrawable.RECTANGLE);
        imageBackground2.setCornerRadius(0);
        imageBackground2.setColor(getResources().getColor(R.color.colorPrimary));

        imageBackground3 = new GradientDrawable();
        imageBackground3.setShape(GradientDrawable.RECTANGLE);
        imageBackground3.setCornerRadius(0);
        imageBackground3.setColor(getResources().getColor(R.color.colorPrimary));

        // setContainerMargin casts this view's layout params to FrameLayout.LayoutParams, so its
        // parent in the layout must be a FrameLayout.
        containerLayout = rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundImage = rootView.findViewById(R.id.iv_Background);

        image1 = rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new DragStartListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(imageBackground1);
        // clipToOutline exists only from API 21. On older devices the photo keeps square corners
        // even when the background is rounded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) image1.setClipToOutline(true);

        image2 = rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new DragStartListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(imageBackground2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) image2.setClipToOutline(true);

        image3 = rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new DragStartListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(imageBackground3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) image3.setClipToOutline(true);
    }

    private void loadImages() {
        // images must hold at least three entries or get() throws. Each URI's string form is used
        // as a file path, decoded at 700x700. The add icon shows while loading and no_image shows
        // if decoding fails.
        Picasso.with(getActivity()).load(new File(images.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(images.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File(images.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image3);

        // These tags are the only record of which URI a slot shows, and onClick, onDrag and
        // onActivityResult all read them.
        image1.setTag(images.get(0));
        image2.setTag(images.get(1));
        image3.setTag(images.get(2));

    }

    /**
     * Each side gets half the progress in pixels with integer division, e.g. 41 gives 20 px on all
     * four sides.
     */
    public void setContainerMargin(int progress) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        params.setMargins(progress / 2, progress / 2, progress / 2, progress / 2);
        containerLayout.setLayoutParams(params);
    }

    /**
     * The colour fills behind transparent areas of the resource image.
     */
    public void setBackgroundImage(int resId, int color) {
        backgroundImage.setImageResource(resId);
        backgroundImage.setBackgroundColor(color);
    }

    /**
     * Uses the same halving as setContainerMargin, applied to each slot. setImageRotation writes
     * these same margins, so whichever runs last wins.
     */
    public void setImageMargins(int progress) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(progress / 2, progress / 2, progress / 2, progress / 2);
        image1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params.setMargins(progress / 2, progress / 2, progress / 2, progress / 2);
        image2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params.setMargins(progress / 2, progress / 2, progress / 2, progress / 2);
        image3.setLayoutParams(params);
    }

    /**
     * For example, progress -15 rotates every slot 15 degrees counter-clockwise and sets 15 px
     * margins. These overwrite any margins from setImageMargins.
     */
    public void setImageRotation(int progress) {
        // Margins use the absolute value, rotation keeps the sign
        int margin = Math.abs(progress);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(params);
        image1.setRotation(progress);

        params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(params);
        image2.setRotation(progress);

        params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(params);
        image3.setRotation(progress);
    }

    /**
     * Radius is in pixels and applies to all three backgrounds at once.
     */
    public void setCornerRadius(int progress) {
        imageBackground1.setCornerRadius(progress);
        imageBackground2.setCornerRadius(progress);
        imageBackground3.setCornerRadius(progress);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20) {
                if (DalviZoEditingActivity.isFirstLaunch) {
                    if (DalviZoEditingActivity.savedPath.equals("img1")) {
                        // indexOf finds the slot's current URI in the shared list, which must
                        // still be present, since set() with -1 throws. For example, if a drag
                        // left slot 1 tagged with images[2], entry 2 is replaced.
                        images.set(images.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                        // Loads the URI directly rather than through Picasso, so the 700x700
                        // resize and placeholders do not apply here.
                        image1.setImageURI(DalviZoEditingActivity.imageUri);
                        image1.setTag(DalviZoEditingActivity.imageUri);
                        // Clearing the key stops a later result from being applied to this slot
                        // again.
                        DalviZoEditingActivity.savedPath = "";
                    } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                        images.set(images.indexOf(image2.getTag()), DalviZoEditingActivity.imageUri);
                        image2.setImageURI(DalviZoEditingActivity.imageUri);
                        image2.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";
                    } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                        images.set(images.indexOf(image3.getTag()), DalviZoEditingActivity.imageUri);
                        image3.setImageURI(DalviZoEditingActivity.imageUri);
                        image3.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";
                    }
                    DalviZoEditingActivity.isFirstLaunch = false;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The slot key and URI are written to the static fields before the editor starts, because
        // those fields are how it receives them.
        switch (v.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);

                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) image2.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) image3.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before loadImages, since loadImages uses the image fields it assigns.
        rootView = inflater.inflate(R.layout.fragment_collage_3_5, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        final int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DROP:
                // Local state is null for drags from other apps, so only drags begun by
                // DragStartListener are swapped.
                if (!(event.getLocalState() instanceof DragData)) break;
                // Swap image and tag between the dragged view and the drop target
                ImageView target = (ImageView) v;
                ImageView source = (ImageView) ((DragData) event.getLocalState()).dragView;
                // Dropping slot 1 on slot 3 exchanges their drawables. Dropping a slot on itself
                // leaves it unchanged.
                Drawable drawable = source.getDrawable();
                source.setImageDrawable(target.getDrawable());
                target.setImageDrawable(drawable);
                // Only the tags move while the images list stays in the same order, so the indexOf
                // lookup in onActivityResult still finds the right entry.
                Uri tag = (Uri) v.getTag();
                v.setTag(source.getTag());
                source.setTag(tag);
                break;
        }
        return true;
    }

    /**
     * Long-press starts a drag that shows the view itself as the shadow. Returning true consumes
     * the long press so no click follows it.
     */
    private final class DragStartListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty; the receiving slot finds the source view through the
            // DragData local state.
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new DragData(v), 0);
            return true;
        }
    }

    /**
     * Carries the dragged view as local state, which is only visible to drag listeners inside this
     * app.
     */
    class DragData {

        View dragView;

        DragData(View v) {
            this.dragView = v;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
