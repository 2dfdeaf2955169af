/*
 * Shows a three-photo collage built from the fragment_collage_3_14 layout. Tapping a cell opens it
 * in an editor, and long-pressing a cell and dropping it on another swaps their photos.
 * onCreateView inflates the layout, then initViews binds views and listeners and points the shared
 * photoUris list at the picker's selection, then loadImages fills the cells. A cell's tag and the
 * photoUris entry at its index always change together in loadImages, onActivityResult and onDrag.
 * The public setters that restyle margins, rotation, corners and background rely on fields set in
 * initViews, so onCreateView must run first.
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

/**
 * Serves as click and drag listener for every cell; the handlers tell cells apart by view id or by
 * identity.
 */
public class CollageFragment14 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private View rootView;
    LinearLayout container;
    ImageView background;
    /**
     * Cells image1, image2 and image3 correspond to photoUris indices 0, 1 and 2 and to the
     * savedPath names "img1", "img2" and "img3".
     */
    TouchImageView image1, image2, image3;
    GradientDrawable borderDrawable1, borderDrawable2, borderDrawable3;
    /**
     * Static and shared by all instances; after initViews it is the same list object as
     * TreeImagePickerActivity.selectedUris, so edits and swaps here change that list.
     */
    public static ArrayList<Uri> photoUris = new ArrayList<Uri>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; container only lets the layout params from the XML resolve.
        rootView = inflater.inflate(R.layout.fragment_collage_3_14, container, false);

        // initViews must run first, because loadImages reads photoUris and the cells it sets.
        initViews();
        loadImages();
        return rootView;
    }

    private void initViews() {

        // Plain reference assignment with no copy, redone on each onCreateView.
        photoUris = TreeImagePickerActivity.selectedUris;

        // Square-cornered rectangles in colorPrimary; setCornerRadius rounds them later.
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

        // Its layout params are cast to FrameLayout.LayoutParams in setContainerMargin, so this
        // view must sit directly in a FrameLayout.
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);

        // Long press starts a drag, tap opens the editor, and the cell also accepts drops; the
        // other two cells are wired the same way.
        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new LongPressDragListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(borderDrawable1);
        // Outline clipping needs API 21; on older versions the photo keeps square corners whatever
        // the radius.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image1.setClipToOutline(true);

        image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new LongPressDragListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(borderDrawable2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image2.setClipToOutline(true);

        image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new LongPressDragListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(borderDrawable3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image3.setClipToOutline(true);

    }

    /**
     * Needs three or more entries in photoUris, as fewer make get throw IndexOutOfBoundsException.
     * The Uri's string form becomes a File path, so each Uri is expected to be a bare path.
     */
    private void loadImages() {
        // Asynchronous load resized to 700 by 700 pixels, with ic_add while loading and no_image
        // on failure.
        Picasso.with(getActivity()).load(new File((photoUris.get(0)).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File((photoUris.get(1)).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File((photoUris.get(2)).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image3);

        // Set immediately rather than on load completion, so an early tap still passes the correct
        // Uri.
        image1.setTag(photoUris.get(0));
        image2.setTag(photoUris.get(1));
        image3.setTag(photoUris.get(2));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Halves the value for each side in pixels: 40 gives 20 per side, and 41 gives 20 too, by
     * integer division.
     */
    public void setContainerMargin(int values) {
        FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        flParams.setMargins(values / 2, values / 2, values / 2, values / 2);
        container.setLayoutParams(flParams);
    }

    /**
     * The color sits behind the drawable and is visible wherever the drawable leaves gaps or is
     * transparent.
     */
    public void setBackgroundStyle(int drawableId, int imageColor) {
        background.setImageResource(drawableId);
        background.setBackgroundColor(imageColor);
    }

    public void setImageMargins(int margins) {
        LinearLayout.LayoutParams Image1Params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        // 20 becomes 10 on each side of every cell, so adjacent cells are 20 apart.
        int margin = margins / 2;
        Image1Params.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(Image1Params);

        LinearLayout.LayoutParams Image2Params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        Image2Params.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(Image2Params);

        LinearLayout.LayoutParams Image3Params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        Image3Params.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(Image3Params);
    }


    /**
     * The margin equals the absolute angle and replaces any margin from setImageMargins: 8 rotates
     * each cell 8 degrees clockwise with an 8 px margin all round.
     */
    public void setImageRotation(int values) {
        int absValues = Math.abs(values);
        LinearLayout.LayoutParams Image1Params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        Image1Params.setMargins(absValues, absValues, absValues, absValues);
        image1.setLayoutParams(Image1Params);

        image1.setRotation(values);

        LinearLayout.LayoutParams Image2Params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        Image2Params.setMargins(absValues, absValues, absValues, absValues);
        image2.setLayoutParams(Image2Params);

        image2.setRotation(values);

        LinearLayout.LayoutParams Image3Params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        Image3Params.setMargins(absValues, absValues, absValues, absValues);
        image3.setLayoutParams(Image3Params);

        image3.setRotation(values);
    }

    /**
     * Updates only the shared background drawables, in pixels; on API 21 and later each photo is
     * clipped to the new corners.
     */
    public void setCornerRadius(int values) {
        borderDrawable1.setCornerRadius(values);
        borderDrawable2.setCornerRadius(values);
        borderDrawable3.setCornerRadius(values);
    }

    /**
     * Applies the edited image to the cell that onClick opened, updating the cell and its
     * photoUris entry.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20 is the request code used by onClick. Any other result
        // is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // Results count only while this flag is true; it is set false below, so later results
            // are ignored until the flag is true again.
            if (DalviZoEditingActivity.isFirstLaunch) {
                // savedPath must be non-null for equals; a name matching no cell changes nothing.
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    photoUris.set(0, DalviZoEditingActivity.imageUri);

                    // setImageURI decodes the image directly, skipping the resize that loadImages
                    // applies.
                    image1.setImageURI(DalviZoEditingActivity.imageUri);

                    image1.setTag(DalviZoEditingActivity.imageUri);

                    // Emptied so a repeated result matches no cell.
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                    photoUris.set(1, DalviZoEditingActivity.imageUri);

                    image2.setImageURI(DalviZoEditingActivity.imageUri);
                    image2.setTag(DalviZoEditingActivity.imageUri);

                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                    photoUris.set(2, DalviZoEditingActivity.imageUri);

                    image3.setImageURI(DalviZoEditingActivity.imageUri);
                    image3.setTag(DalviZoEditingActivity.imageUri);

                    DalviZoEditingActivity.savedPath = "";
                }
                // Reset whether or not a cell matched.
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Views other than the three cells fall through and do nothing.
        switch (v.getId()) {
            case R.id.iv_Image1:
                // The slot name and current URI travel through static fields of
                // DalviZoEditingActivity, not the intent, and onActivityResult reads them
                // back.
                DalviZoEditingActivity.savedPath = "img1";
                // The tag follows earlier swaps and edits, so the editor gets the photo the cell
                // shows now.
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) image2.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) image3.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
        }
    }

    /**
     * Registered on all three cells, so targetView is always one of them.
     */
    @Override
    public boolean onDrag(View targetView, DragEvent dragEvent) {
        // Only a drop carrying this class's DragState, from LongPressDragListener, is handled; all
        // other drag events are ignored.
        if (dragEvent.getAction() == DragEvent.ACTION_DROP && dragEvent.getLocalState() instanceof DragState) {
            // the image view the drag was dropped on
            ImageView droppedImage = (ImageView) targetView;

            // the image view the drag started from
            DragState data = (DragState) dragEvent.getLocalState();
            // Safe cast only because drags start solely from the three cells.
            ImageView startingImage = (ImageView) data.view;

            // swap the drawables between the two image views
            Drawable droppedImageDrawable = startingImage.getDrawable();
            // The origin drawable is held first so neither photo is lost in the swap.
            startingImage.setImageDrawable(droppedImage.getDrawable());
            droppedImage.setImageDrawable(droppedImageDrawable);

            // Tags and photoUris entries swap along with the drawables, so a later tap edits the
            // photo now shown at that slot's index. Dropping a slot on itself changes nothing.
            Uri tempTab = (Uri) targetView.getTag();
            targetView.setTag(startingImage.getTag());
            startingImage.setTag(tempTab);
            // Dropping image2 onto image3 swaps indices 1 and 2, turning [a, b, c] into [a, c, b].
            Collections.swap(photoUris, slotIndex(startingImage), slotIndex(targetView));
        }
        // Returning true for every event, ACTION_DRAG_STARTED included, keeps the view receiving
        // the drag until the drop.
        return true;
    }

    private int slotIndex(View v) {
        // Identity check; anything other than image1 or image2 yields 2, which is only right for
        // the three cells.
        return v == image1 ? 0 : (v == image2 ? 1 : 2);
    }

    /**
     * Stateless, so a separate instance per cell is harmless.
     */
    private final class LongPressDragListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // Empty ClipData; the origin cell rides in the local state. Flags 0 keep the drag
            // within this app.
            v.startDrag(ClipData.newPlainText("", ""),
                    new View.DragShadowBuilder(v),
                    new DragState(v),
                    0);

            // Consuming the long press stops a click from also firing and opening the editor.
            return true;
        }
    }

    /**
     * As an inner class this type differs from other collage fragments' DragState, so the
     * instanceof check in onDrag accepts only drags started here.
     */
    class DragState {
        /**
         * The origin cell, assigned once in the constructor.
         */
        View view;

        DragState(View v) {
            view = v;
        }

    }
}
