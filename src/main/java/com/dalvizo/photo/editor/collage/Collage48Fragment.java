/*
 * Shows four chosen photos as a collage that can be edited, rearranged and restyled. onCreateView
 * inflates the layout, then initViews finds four TouchImageView slots, gives each its own
 * GradientDrawable background and attaches click, long-click and drag listeners, before loadImages
 * fills them from the first four picker uris. Each slot's view tag holds its uri. Clicking sends
 * that uri to the editor through static fields of DalviZoEditingActivity, and onActivityResult
 * puts the edited uri back into the slot and into imageUris. Long-pressing one slot and dropping
 * it on another swaps their pictures and tags, and the public setters change margins, background,
 * rotation and corner radius of the views found in initViews.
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

public class Collage48Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * One static list serves every instance; after initViews it is the same object as
     * TreeImagePickerActivity.selectedUris, not a copy, so replacing an entry here changes that
     * list as well.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    private View rootView;

    LinearLayout container;
    ImageView background;

    /**
     * Slot identity for editing comes from each view's tag, which carries the uri it currently
     * shows.
     */
    TouchImageView image1, image2, image3, image4;

    /**
     * Kept as fields so setCornerRadius can reach the four backgrounds after they are attached.
     */
    GradientDrawable borderDrawable1, borderDrawable2, borderDrawable3, borderDrawable4;

    private void initViews() {
        // Has to happen before loadImages, which reads positions 0 to 3 of this list.
        imageUris = TreeImagePickerActivity.selectedUris;

        //Create Custom Shapes
        borderDrawable1 = new GradientDrawable();
        // Every slot begins with square corners; only setCornerRadius changes the radius later.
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

        // This view's parent has to be a FrameLayout, because setContainerMargin casts its params
        // to FrameLayout.LayoutParams.
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);

        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new ImageLongClickListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(borderDrawable1);

        // Outline clipping exists only from Lollipop on, where it cuts the picture to the rounded
        // background; older versions skip it and only the background changes shape.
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
     * Throws IndexOutOfBoundsException if fewer than four uris were picked. Each uri string is
     * opened as a file path and decoded at 700 by 700 pixels, with ic_add shown during loading and
     * no_image on failure.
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

        // Picasso works asynchronously, so the tags are in place before the bitmaps arrive.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
    }

    /**
     * A quarter of a pair, so to speak: each side gets margin / 2 rounded down, so 20 gives 10
     * everywhere and 9 gives 4.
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
     * Half the value goes on each side of each image, so neighbouring images are separated by the
     * whole value: 8 gives 4 per side and an 8-pixel gap. The cast requires the images to sit in a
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
     * The margin grows with the size of the tilt: 20 or -20 both give 20 on every side, and the
     * sign sets the direction of rotation. These margins replace those from setImageMargins and
     * vice versa, so only the last call counts.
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
     * Each slot redraws because its background is one of these drawables, and from Lollipop on the
     * outline clipping rounds the picture as well.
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

        // Only results carrying request code 20 from onClick, and only successful ones, are
        // handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // The flag limits this to one applied result; it is reset to false at the end and must
            // be set true again elsewhere before another result counts.
            if (DalviZoEditingActivity.isFirstLaunch) {
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // The entry is found by equals on the slot's previous uri, so the right list
                    // entry is replaced even when drag-and-drop has moved that uri to a different
                    // slot. A missing uri makes indexOf return -1 and set throw, and a duplicated
                    // uri replaces only its first occurrence.
                    imageUris.set(imageUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);

                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);

                    // With the slot name cleared, a later result without a new click matches none
                    // of the four branches.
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

        // The chosen slot and its uri reach the editor through static fields of
        // DalviZoEditingActivity. They are set before the activity starts and read back in
        // onActivityResult.
        switch (v.getId()) {
            // The tag is read when clicked, so after a drag swap the editor receives the uri this
            // slot now shows.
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
        // Anything that is not a drop carrying this fragment's DragPayload, such as a drag from
        // another app, passes through unchanged.
        if (dragEvent.getAction() == DragEvent.ACTION_DROP && dragEvent.getLocalState() instanceof DragPayload) {

            ImageView receivingImageView = (ImageView) receivingView;
            ImageView draggedImageView = (ImageView) ((DragPayload) dragEvent.getLocalState()).view;

            // Drawables are exchanged through a temporary, so no image is reloaded; a slot dropped
            // on itself keeps its picture.
            Drawable mDrawable = draggedImageView.getDrawable();
            draggedImageView.setImageDrawable(receivingImageView.getDrawable());
            receivingImageView.setImageDrawable(mDrawable);

            // The tags travel with the pictures, so each slot still knows its uri, while imageUris
            // stays in its original order.
            Uri uri = (Uri) receivingView.getTag();
            receivingView.setTag(draggedImageView.getTag());
            draggedImageView.setTag(uri);

        }

        // Answering true to every event, ACTION_DRAG_STARTED included, keeps each slot eligible to
        // receive the drop.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //To select particular View
    class DragPayload {
        /**
         * The slot being dragged, held as local state, which Android exposes only to listeners in
         * the app that started the drag.
         */
        View view;

        DragPayload(View v) {
            view = v;
        }
    }

    private final class ImageLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The ClipData is empty text since the slot itself is passed in DragPayload, and flags
            // 0 keep the drag inside this app.
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

            view.startDrag(ClipData.newPlainText("", ""),
                    shadowBuilder,
                    new DragPayload(view),
                    0);

            // Consuming the long press stops the click listener from also launching the editor.
            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment framework attaches the returned view to container, hence attachToRoot is
        // false.
        rootView = inflater.inflate(R.layout.fragment_collage_4_8, container, false);

        // initViews must come first because loadImages needs both the slots and the list it
        // assigns.
        initViews();
        loadImages();

        return rootView;
    }
}
