/*
 * Builds a four-image collage inside a Fragment. onCreateView inflates the layout, initViews wires
 * four TouchImageView slots and gives each its own rectangular GradientDrawable background, and
 * loadImages fills the slots from the first four uris of the picker's list, storing each uri as
 * the slot's tag. From then on the tag is what ties a slot to its picture. A click hands that uri
 * to the editor through static fields of DalviZoEditingActivity, and onActivityResult writes the
 * edited uri back into both the slot and imageUris. A long press starts a drag, and the drop swaps
 * drawables and tags between two slots, while the public setters restyle the views found in
 * initViews, so they only work after onCreateView has run.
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

/*
 *
 *   View.OnClickListener -> To know the id of the selected view
 *   View.OnDragListener -> To know the dragged views
 *
 */
public class Collage47Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Static, so one list is shared by every instance of this class and by any code that reads it.
     * initViews points it at the picker's own list object, not a copy, so set calls here also
     * change TreeImagePickerActivity.selectedUris.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    private View rootView;

    LinearLayout container;
    ImageView background;

    /**
     * Each slot keeps its current uri in its view tag; onClick and onActivityResult find the image
     * through that tag, not through the slot's position.
     */
    TouchImageView image1, image2, image3, image4;

    /**
     * One drawable per slot, kept here after being set as backgrounds so setCornerRadius can
     * reshape all four later.
     */
    GradientDrawable borderDrawable1, borderDrawable2, borderDrawable3, borderDrawable4;

    private void initViews() {
        // Must run before loadImages, which reads indices 0 to 3 of this list.
        imageUris = TreeImagePickerActivity.selectedUris;

        //Create Custom Shapes
        borderDrawable1 = new GradientDrawable();
        // Corners start square at radius 0 and change only through setCornerRadius.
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

        // setContainerMargin casts this view's params to FrameLayout.LayoutParams, so its parent
        // in the layout must be a FrameLayout.
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);

        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new ImageLongClickListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(borderDrawable1);

        // setClipToOutline exists only from Lollipop on; there the picture is clipped to the
        // background drawable's outline, and on older versions this step is skipped so only the
        // background changes shape.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new ImageLongClickListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(borderDrawable2);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new ImageLongClickListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(borderDrawable3);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new ImageLongClickListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(borderDrawable4);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }
    }

    /**
     * imageUris needs at least four entries or get throws IndexOutOfBoundsException. Each uri's
     * string form is used as a file path, and Picasso decodes it to 700 by 700 pixels, showing
     * ic_add while loading and no_image if the file can't be read.
     */
    private void loadImages() {
        Picasso.with(getActivity())
                .load(new File(imageUris.get(0).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image1);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(1).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image2);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(2).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image3);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(3).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image4);

        // Picasso loads in the background, but the tags are set right away, so each slot has its
        // uri before its bitmap appears.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
    }

    /**
     * Each side gets half the value by integer division: 10 gives 5 on all four sides, and an odd
     * 7 gives 3.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(params);
    }

    public void setContainerBackground(int imageID, int color) {
        background.setImageResource(imageID);
        background.setBackgroundColor(color);
    }

    /**
     * Each image gets half the value on every side, so two adjacent images end up the full value
     * apart: 12 gives 6 per side and a 12-pixel gap. The cast requires the images' parent to be a
     * LinearLayout.
     */
    public void setImageMargins(int margins) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        image1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        image2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        image3.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        image4.setLayoutParams(params);
    }

    /**
     * The margin is the absolute rotation, so -15 gives 15 on every side and a 15-degree
     * counterclockwise tilt. These margins overwrite those from setImageMargins and are
     * overwritten by it in turn, so whichever runs last wins.
     */
    public void setImageRotation(int rotation) {
        int margin = Math.abs(rotation);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(params);
        image1.setRotation(rotation);

        params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(params);
        image2.setRotation(rotation);

        params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(params);
        image3.setRotation(rotation);

        params = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image4.setLayoutParams(params);
        image4.setRotation(rotation);
    }

    /**
     * Only the drawables change, but each is a slot's background, so the slot redraws with the new
     * radius, and from Lollipop on the clip to outline rounds the picture too.
     */
    public void setCornerRadius(int radius) {
        borderDrawable1.setCornerRadius(radius);
        borderDrawable2.setCornerRadius(radius);
        borderDrawable3.setCornerRadius(radius);
        borderDrawable4.setCornerRadius(radius);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 20 matches the request code onClick passes to startActivityForResult; cancelled results
        // and other codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // Acts only while isFirstLaunch is true and clears it at the end, so no further result
            // is applied until the flag is set true again.
            if (DalviZoEditingActivity.isFirstLaunch) {
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // indexOf compares by equals against the slot's old uri, so the entry replaced
                    // is the one holding that uri, even after drag-and-drop has moved it to
                    // another slot. If the uri appears twice the first match changes, and if it is
                    // absent indexOf gives -1 and set throws.
                    imageUris.set(imageUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);

                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);

                    // With savedPath empty, a later result without a new click matches none of the
                    // four slot names.
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                    imageUris.set(imageUris.indexOf(image2.getTag()), DalviZoEditingActivity.imageUri);

                    image2.setImageURI(DalviZoEditingActivity.imageUri);
                    image2.setTag(DalviZoEditingActivity.imageUri);

                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                    imageUris.set(imageUris.indexOf(image3.getTag()), DalviZoEditingActivity.imageUri);

                    image3.setImageURI(DalviZoEditingActivity.imageUri);
                    image3.setTag(DalviZoEditingActivity.imageUri);

                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                    imageUris.set(imageUris.indexOf(image4.getTag()), DalviZoEditingActivity.imageUri);

                    image4.setImageURI(DalviZoEditingActivity.imageUri);
                    image4.setTag(DalviZoEditingActivity.imageUri);

                    DalviZoEditingActivity.savedPath = "";
                }

                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        // The slot name and its current uri go to the editor through static fields of
        // DalviZoEditingActivity, set before the activity starts. onActivityResult reads the
        // same fields back.
        switch (v.getId()) {
            // The tag is read at click time, so after a drag swap the editor gets the uri now
            // shown in this slot.
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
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

            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) image4.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
        }
    }

    //Change collage Images by drag and drop
    @Override
    public boolean onDrag(View receivingView, DragEvent dragEvent) {
        if (dragEvent.getAction() == DragEvent.ACTION_DROP && dragEvent.getLocalState() instanceof DragPayload) {

            ImageView receivingImageView = (ImageView) receivingView;
            // Drops whose local state is not this fragment's DragPayload, such as drags from other
            // apps, are ignored.
            ImageView draggedImageView = (ImageView) ((DragPayload) dragEvent.getLocalState()).view;

            // A temporary holds one drawable while they swap, so nothing is reloaded; dropping a
            // slot on itself leaves it as it was.
            Drawable mDrawable = draggedImageView.getDrawable();
            draggedImageView.setImageDrawable(receivingImageView.getDrawable());
            receivingImageView.setImageDrawable(mDrawable);

            // Swapping tags keeps each slot's uri in step with the picture it now shows, while
            // imageUris keeps its original order.
            Uri uri = (Uri) receivingView.getTag();
            receivingView.setTag(draggedImageView.getTag());
            draggedImageView.setTag(uri);

        }

        // Returning true for every event, including ACTION_DRAG_STARTED, is what lets each slot go
        // on to receive ACTION_DROP.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //To select particular View
    class DragPayload {
        /**
         * The view a drag started from, passed as local state, which Android gives only to
         * listeners in the app that began the drag.
         */
        View view;

        DragPayload(View v) {
            view = v;
        }
    }

    private final class ImageLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The ClipData is empty plain text because the real data travels in DragPayload, and
            // flags 0 keeps the drag inside this app.
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

            view.startDrag(ClipData.newPlainText("", ""),
                    shadowBuilder,
                    new DragPayload(view),
                    0);

            // Returning true consumes the long press, so the click listener does not also open the
            // editor.
            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_collage_4_7, container, false);

        // Order matters: loadImages uses the views and the list that initViews sets up.
        initViews();
        loadImages();

        return rootView;
    }
}
