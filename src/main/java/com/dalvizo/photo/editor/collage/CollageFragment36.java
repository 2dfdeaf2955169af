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
 * A simple {@link Fragment} subclass.
 */
public class CollageFragment36 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Static, so every instance of this fragment shares it. After initViews it points at the same
     * list object as TreeImagePickerActivity.selectedUris, so imageUris.set() in onActivityResult
     * also changes that list.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    ImageView background;
    TouchImageView image1, image2, image3, image4, image5, image6, image7;
    LinearLayout container;
    private View rootView;
    /**
     * One border per slot. They are kept as fields so setCornerRadius can change them after the
     * views are set up.
     */
    GradientDrawable border1, border2, border3, border4, border5, border6, border7;

    /**
     * Must run after rootView is inflated, because every view is looked up inside it. Each slot
     * gets the same set of listeners and its own border.
     */
    private void initViews() {

        // It fetches the images from the selectedUris list which in turn contains the image uris passed from
        // TreeImagePickerActivity
        imageUris = TreeImagePickerActivity.selectedUris;

        //  Controls the border of every imageview of the current collage mode/layout
        border1 = new GradientDrawable();
        border1.setShape(GradientDrawable.RECTANGLE);
        border1.setCornerRadius(0);
        border1.setColor(getResources().getColor(R.color.colorPrimary));

        border2 = new GradientDrawable();
        border2.setShape(GradientDrawable.RECTANGLE);
        border2.setCornerRadius(0);
        border2.setColor(getResources().getColor(R.color.colorPrimary));

        border3 = new GradientDrawable();
        border3.setShape(GradientDrawable.RECTANGLE);
        border3.setCornerRadius(0);
        border3.setColor(getResources().getColor(R.color.colorPrimary));

        border4 = new GradientDrawable();
        border4.setShape(GradientDrawable.RECTANGLE);
        border4.setCornerRadius(0);
        border4.setColor(getResources().getColor(R.color.colorPrimary));


        border5 = new GradientDrawable();
        border5.setShape(GradientDrawable.RECTANGLE);
        border5.setCornerRadius(0);
        border5.setColor(getResources().getColor(R.color.colorPrimary));


        border6 = new GradientDrawable();
        border6.setShape(GradientDrawable.RECTANGLE);
        border6.setCornerRadius(0);
        border6.setColor(getResources().getColor(R.color.colorPrimary));

        border7 = new GradientDrawable();
        border7.setShape(GradientDrawable.RECTANGLE);
        border7.setCornerRadius(0);
        border7.setColor(getResources().getColor(R.color.colorPrimary));


        // Container is the LinearLayout that contains all the image views
        container = rootView.findViewById(R.id.fl_Container_Fragment);

        // Initializing background imageview
        background = rootView.findViewById(R.id.iv_Background);


        // Initializing imageview for slot 1

        // Controlling drag and drop
        image1 = rootView.findViewById(R.id.iv_Image1);
        // Long press starts a drag, click opens the editor, and the drag listener receives drops
        // from other slots.
        image1.setOnLongClickListener(new LongPressListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);

        // The border is the view's background, and setCornerRadius later reshapes it.
        image1.setBackground(border1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With clipping on, the image is cut to the outline of its background, so
            // setCornerRadius rounds the picture too. This is only available from API 21. Below
            // that level only the background border rounds.
            image1.setClipToOutline(true);
        }

        // Initializing imageview for slot 2
        image2 = rootView.findViewById(R.id.iv_Image2);

        // Controlling drag and drop
        image2.setOnLongClickListener(new LongPressListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);

        image2.setBackground(border2);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        // Initializing imageview for slot 3
        image3 = rootView.findViewById(R.id.iv_Image3);

        // Controlling drag and drop
        image3.setOnLongClickListener(new LongPressListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);

        image3.setBackground(border3);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        // Initializing imageview for slot 4
        image4 = rootView.findViewById(R.id.iv_Image4);

        // Controlling drag and drop
        image4.setOnLongClickListener(new LongPressListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);

        image4.setBackground(border4);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }


        // Initializing imageview for slot 5
        image5 = rootView.findViewById(R.id.iv_Image5);

        // Controlling drag and drop
        image5.setOnLongClickListener(new LongPressListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);

        image5.setBackground(border5);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image5.setClipToOutline(true);
        }

        // Initializing imageview for slot 6
        image6 = rootView.findViewById(R.id.iv_Image6);

        // Controlling drag and drop
        image6.setOnLongClickListener(new LongPressListener());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);

        image6.setBackground(border6);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image6.setClipToOutline(true);
        }

        // Initializing imageview for slot 7
        image7 = rootView.findViewById(R.id.iv_Image7);

        // Controlling drag and drop
        image7.setOnLongClickListener(new LongPressListener());
        image7.setOnClickListener(this);
        image7.setOnDragListener(this);

        image7.setBackground(border7);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image7.setClipToOutline(true);
        }

    }

    /**
     * Needs imageUris to hold at least seven entries, or get() throws IndexOutOfBoundsException.
     * Entry i goes to slot i + 1, so entry 0 goes to image1 and entry 6 goes to image7.
     */
    private void loadImages() {
        //  Loading imageviews with the images from gallery
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image5);
        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image6);
        Picasso.with(getActivity()).load(new File(imageUris.get(6).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image7);

        // Setting the uris as tags in respective imageviews
        image1.setTag(imageUris.get(0));
        // The tag holds the Uri object itself. onClick reads it to pick the image to edit, and
        // onDrag swaps it, so it must be set before any click or drag.
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
        image5.setTag(imageUris.get(4));
        image6.setTag(imageUris.get(5));
        image7.setTag(imageUris.get(6));

    }

    // Sets the outer margin of the current layout
    public void setContainerMargin(int margin) {
        // Getting the current layout parameters
        FrameLayout.LayoutParams parameters = (FrameLayout.LayoutParams) container.getLayoutParams();
        // Setting equal margins to each side of the container
        parameters.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        // Updating the layout parameters
        container.setLayoutParams(parameters);
    }

    /**
     * colorId is passed to setBackgroundColor, so it must be a resolved colour value, not a colour
     * resource id. resId is a drawable resource shown in the background view.
     */
    public void setBackgroundStyle(int resId, int colorId) {

        background.setImageResource(resId);
        background.setBackgroundColor(colorId);


    }

    /**
     * Each side gets margin / 2, so two neighbouring images end up a full margin apart. For
     * example, 10 gives 5 per side and a 10 gap between images. Integer division drops odd
     * remainders, so 7 gives 3 per side. Each image's layout params must be
     * LinearLayout.LayoutParams, or the cast throws.
     */
    public void setImageMargins(int margin) {
        // Updating the margins of each imageview by updating layout parameters

        // Slot 1 imageview

        // Getting the current layout parameters
        LinearLayout.LayoutParams parameters = (LinearLayout.LayoutParams) image1.getLayoutParams();
        // Setting equal margins to each side of the imageview
        parameters.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        // Updating the layout parameters
        image1.setLayoutParams(parameters);

        // Slot 2 imageview
        parameters = (LinearLayout.LayoutParams) image2.getLayoutParams();
        parameters.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image2.setLayoutParams(parameters);

        // Slot 3 imageview
        parameters = (LinearLayout.LayoutParams) image3.getLayoutParams();
        parameters.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image3.setLayoutParams(parameters);

        // Slot 4 imageview
        parameters = (LinearLayout.LayoutParams) image4.getLayoutParams();
        parameters.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image4.setLayoutParams(parameters);

        // Slot 5 imageview
        parameters = (LinearLayout.LayoutParams) image5.getLayoutParams();
        parameters.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image5.setLayoutParams(parameters);

        // Slot 6 imageview
        parameters = (LinearLayout.LayoutParams) image6.getLayoutParams();
        parameters.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image6.setLayoutParams(parameters);

        // Slot 7 imageview
        parameters = (LinearLayout.LayoutParams) image7.getLayoutParams();
        parameters.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image7.setLayoutParams(parameters);

    }

    // Sets the rotation similar in all imageviews
    public void setImageRotation(int rotation) {

        // Absolute value of the rotation, used as margin
        int margin = Math.abs(rotation);

        // Updating the margins of each imageview by updating layout parameters

        //  Rotating Slot 1 imageview
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        // This overwrites any margins set by setImageMargins, so the last of the two calls wins.
        // For example, a rotation of -15 gives a margin of 15 on every side.
        params1.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(params1);
        // View.setRotation takes degrees and turns the view about its pivot, which is the centre
        // by default.
        image1.setRotation(rotation);

        //  Rotating Slot 2 imageview
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(params2);
        image2.setRotation(rotation);

        //  Rotating Slot 3 imageview
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params3.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(params3);
        image3.setRotation(rotation);

        //  Rotating Slot 4 imageview
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params4.setMargins(margin, margin, margin, margin);
        image4.setLayoutParams(params4);
        image4.setRotation(rotation);

        //  Rotating Slot 5 imageview
        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params5.setMargins(margin, margin, margin, margin);
        image5.setLayoutParams(params5);
        image5.setRotation(rotation);

        //  Rotating Slot 6 imageview
        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        params6.setMargins(margin, margin, margin, margin);
        image6.setLayoutParams(params6);
        image6.setRotation(rotation);

        //  Rotating Slot 7 imageview
        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) image7.getLayoutParams();
        params7.setMargins(margin, margin, margin, margin);
        image7.setLayoutParams(params7);
        image7.setRotation(rotation);

    }

    // Sets the radius of rounded borders of each imageview
    public void setCornerRadius(int radius) {

        // The radius is in pixels and is applied to all seven slots alike.
        border1.setCornerRadius(radius);
        border2.setCornerRadius(radius);
        border3.setCornerRadius(radius);
        border4.setCornerRadius(radius);
        border5.setCornerRadius(radius);
        border6.setCornerRadius(radius);
        border7.setCornerRadius(radius);

    }

    /**
     * Request code 20 must match the one onClick passes to startActivityForResult. savedPath
     * values "img1" to "img7" map to image1 to image7, whose tags locate the list entry to replace.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Called when the image editor returns for an already existing imageview
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // The result is only handled while the flag is set
            if (DalviZoEditingActivity.isFirstLaunch) {
                if (DalviZoEditingActivity.savedPath.equals("img1")) {

                    // If img1 is set i.e.the first image we set the imageUri at the index of image1's tag in
                    // imageUris list
                    imageUris.set(imageUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);

                    // And load the new uri in image1
                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    // Keeps the tag in step with the shown image, so a later click or drag uses
                    // the edited Uri.
                    image1.setTag(DalviZoEditingActivity.imageUri);
                } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                    imageUris.set(imageUris.indexOf(image2.getTag()), DalviZoEditingActivity.imageUri);
                    image2.setImageURI(DalviZoEditingActivity.imageUri);
                    image2.setTag(DalviZoEditingActivity.imageUri);
                } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                    imageUris.set(imageUris.indexOf(image3.getTag()), DalviZoEditingActivity.imageUri);
                    image3.setImageURI(DalviZoEditingActivity.imageUri);
                    image3.setTag(DalviZoEditingActivity.imageUri);
                } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                    imageUris.set(imageUris.indexOf(image4.getTag()), DalviZoEditingActivity.imageUri);
                    image4.setImageURI(DalviZoEditingActivity.imageUri);
                    image4.setTag(DalviZoEditingActivity.imageUri);
                } else if (DalviZoEditingActivity.savedPath.equals("img5")) {
                    imageUris.set(imageUris.indexOf(image5.getTag()), DalviZoEditingActivity.imageUri);
                    image5.setImageURI(DalviZoEditingActivity.imageUri);
                    image5.setTag(DalviZoEditingActivity.imageUri);
                } else if (DalviZoEditingActivity.savedPath.equals("img6")) {
                    imageUris.set(imageUris.indexOf(image6.getTag()), DalviZoEditingActivity.imageUri);
                    image6.setImageURI(DalviZoEditingActivity.imageUri);
                    image6.setTag(DalviZoEditingActivity.imageUri);
                } else if (DalviZoEditingActivity.savedPath.equals("img7")) {
                    imageUris.set(imageUris.indexOf(image7.getTag()), DalviZoEditingActivity.imageUri);
                    image7.setImageURI(DalviZoEditingActivity.imageUri);
                    image7.setTag(DalviZoEditingActivity.imageUri);
                } else {
                    // No matching slot: the path stays, only the flag is reset
                    DalviZoEditingActivity.isFirstLaunch = false;
                    return;
                }
                // setting the path value to emptystring after the image is set in corresponding imageview
                // and resetting the flag so the result is not handled again
                DalviZoEditingActivity.savedPath = "";
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    /**
     * The slot key and its current Uri go into static fields of DalviZoEditingActivity before
     * the editor starts. onActivityResult later reads savedPath back to find the slot to update.
     * Every slot uses request code 20.
     */
    @Override
    public void onClick(View view) {
        Intent editIntent;
        switch (view.getId()) {
            case R.id.iv_Image1:
                // Changing savedPath to img1 as this is the first imageview
                DalviZoEditingActivity.savedPath = "img1";

                // Getting the uri from tag
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();

                // Create an intent for TreeImageEditActivity which performs image editing
                editIntent = new Intent(getActivity(), TreeImageEditActivity.class);

                // Start the activity for result
                startActivityForResult(editIntent, 20);
                break;

            case R.id.iv_Image2:

                DalviZoEditingActivity.savedPath = "img2";
                // Send the current image uri to TreeImageEditActivity
                DalviZoEditingActivity.imageUri = (Uri) image2.getTag();

                // Create an intent for TreeImageEditActivity which performs image editing
                editIntent = new Intent(getActivity(), TreeImageEditActivity.class);

                // Start the activity for result
                startActivityForResult(editIntent, 20);
                break;

            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                // Send the current image uri to TreeImageEditActivity
                DalviZoEditingActivity.imageUri = (Uri) image3.getTag();

                // Create an intent for TreeImageEditActivity which performs image editing
                editIntent = new Intent(getActivity(), TreeImageEditActivity.class);

                // Start the activity for result
                startActivityForResult(editIntent, 20);
                break;

            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                // Send the current image uri to TreeImageEditActivity
                DalviZoEditingActivity.imageUri = (Uri) image4.getTag();

                // Create an intent for TreeImageEditActivity which performs image editing
                editIntent = new Intent(getActivity(), TreeImageEditActivity.class);

                // Start the activity for result
                startActivityForResult(editIntent, 20);
                break;

            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                // Send the current image uri to TreeImageEditActivity
                DalviZoEditingActivity.imageUri = (Uri) image5.getTag();

                // Create an intent for TreeImageEditActivity which performs image editing
                editIntent = new Intent(getActivity(), TreeImageEditActivity.class);

                // Start the activity for result
                startActivityForResult(editIntent, 20);
                break;

            case R.id.iv_Image6:
                DalviZoEditingActivity.savedPath = "img6";
                // Send the current image uri to TreeImageEditActivity
                DalviZoEditingActivity.imageUri = (Uri) image6.getTag();

                // Create an intent for TreeImageEditActivity which performs image editing
                editIntent = new Intent(getActivity(), TreeImageEditActivity.class);

                // Start the activity for result
                startActivityForResult(editIntent, 20);
                break;

            case R.id.iv_Image7:
                DalviZoEditingActivity.savedPath = "img7";
                // Send the current image uri to TreeImageEditActivity
                DalviZoEditingActivity.imageUri = (Uri) image7.getTag();

                // Create an intent for TreeImageEditActivity which performs image editing
                editIntent = new Intent(getActivity(), TreeImageEditActivity.class);

                // Start the activity for result
                startActivityForResult(editIntent, 20);
                break;
        }
    }

    /**
     * The order is required. initViews needs rootView to be inflated, and loadImages needs the
     * image fields that initViews assigns. Each time the view is recreated, the slots are reloaded
     * from imageUris.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_collage_7_2, container, false);

        // Initializing views
        initViews();

        // Loading images
        loadImages();

        return rootView;
    }

    /**
     * Only ACTION_DROP does any work, but the method returns true for every event. Returning true
     * for ACTION_DRAG_STARTED is what keeps this view receiving the later events of the drag,
     * including the drop. Drops whose local state is not this fragment's DragData, such as drags
     * from other apps, are ignored.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {

        // If the event is dropped
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragData) {
            // Get the dropped to view
            ImageView image_in = (ImageView) view;

            // Type-cast the object received as the drag's local state
            DragData localState = (DragData) event.getLocalState();

            // Get the dragged from view
            ImageView image_out = (ImageView) localState.view;

            // Keep the drawable of the dragged from view temporarily
            Drawable temp_drawable = image_out.getDrawable();

            // Set the drawable of a view to be dropped into to the one being dragged out
            image_out.setImageDrawable(image_in.getDrawable());

            // Set the dragged out view to the dropped in view
            image_in.setImageDrawable(temp_drawable);

            // Changing tag of both the views to the tag of the other view
            Uri act1uri = (Uri) view.getTag();
            // Here view is image_in. The tags are swapped after the drawables so each slot's tag
            // still names the Uri it now shows. imageUris keeps its order, so after a swap the
            // tags, not the list positions, tell which Uri a slot holds. Dropping a view on itself
            // swaps it with itself and changes nothing.
            view.setTag(image_out.getTag());
            image_out.setTag(act1uri);

        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Carries the view being dragged from through the drag as local state. onDrag reads it back to
     * find the slot the drag came from.
     */
    class DragData {
        View view;

        DragData(View view) {
            this.view = view;
        }
    }

    /**
     * Callback used to listen for long click events, which creates
     * a {@link View.DragShadowBuilder} to help create the drag gesture, and
     * also starts the drag event using the created builder.
     */
    private final class LongPressListener implements View.OnLongClickListener {
        /**
         * Returning true consumes the long press, so the click listener does not also fire when
         * the finger lifts.
         */
        @Override
        public boolean onLongClick(View v) {
            // Create an empty ClipData; the dragged view is passed separately as the localState
            ClipData dragData = ClipData.newPlainText("", "");

            // Instantiate a new shadow for the drag event
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            // Start the drag, and pass in the imageview wrapped in DragData as localState
            v.startDrag(dragData, shadowBuilder, new DragData(v), 0);
            return true;
        }
    }
}
