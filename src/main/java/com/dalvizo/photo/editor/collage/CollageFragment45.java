/*
 * Builds an eight-cell photo collage from the shared list of picked image URIs and lets the user
 * edit, swap and restyle the cells. onCreateView inflates the layout, then initViews wires every
 * cell and loadImages draws the pictures with Picasso and stores each cell's Uri in its view tag.
 * A tap passes the tagged Uri to TreeImageEditActivity through static fields on
 * DalviZoEditingActivity, and onActivityResult writes the returned Uri into the list and the cell.
 * A long press starts a drag, and a drop swaps pictures and tags between two cells. The public
 * setters change margins, background, rotation and corner radius, and they work only after
 * onCreateView has set the view fields.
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
 * The fragment is the click and drag listener for all eight cells, so onClick tells them apart by
 * view id and onDrag by the view it is handed.
 */
public class CollageFragment45 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Holds the inflated layout. initViews looks every view up from it, so it must be assigned
     * before initViews runs.
     */
    private View rootView;
    LinearLayout fragmentContainer;
    ImageView background;
    /**
     * Each cell's tag holds the Uri it currently shows. The edit and drag logic follows these
     * tags, not the order of the cells.
     */
    TouchImageView image1, image2, image3, image4, image5, image6, image7, image8;
    /**
     * Public and static, so every instance and any other class see the same list. The empty list
     * it starts with is replaced when initViews runs.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    /**
     * Each shape is the background of exactly one cell. They are kept as fields because
     * setCornerRadius reshapes them later.
     */
    GradientDrawable cellShape1, cellShape2, cellShape3, cellShape4, cellShape5, cellShape6, cellShape7, cellShape8;


    /**
     * Creates the eight backgrounds first and then attaches each one to its cell. Reads from
     * rootView, so it must run after inflation.
     */
    private void initViews() {
        // This assigns a reference, not a copy, so imageUris.set in onActivityResult also writes
        // into TreeImagePickerActivity.selectedUris.
        imageUris = TreeImagePickerActivity.selectedUris;

        // Starts as a square-cornered rectangle in the primary colour. That colour shows wherever
        // the cell's picture does not cover the view.
        cellShape1 = new GradientDrawable();
        cellShape1.setShape(GradientDrawable.RECTANGLE);
        cellShape1.setCornerRadius(0f);
        cellShape1.setColor(getResources().getColor(R.color.colorPrimary));

        cellShape2 = new GradientDrawable();
        cellShape2.setShape(GradientDrawable.RECTANGLE);
        cellShape2.setCornerRadius(0f);
        cellShape2.setColor(getResources().getColor(R.color.colorPrimary));

        cellShape3 = new GradientDrawable();
        cellShape3.setShape(GradientDrawable.RECTANGLE);
        cellShape3.setCornerRadius(0f);
        cellShape3.setColor(getResources().getColor(R.color.colorPrimary));

        cellShape4 = new GradientDrawable();
        cellShape4.setShape(GradientDrawable.RECTANGLE);
        cellShape4.setCornerRadius(0f);
        cellShape4.setColor(getResources().getColor(R.color.colorPrimary));

        cellShape5 = new GradientDrawable();
        cellShape5.setShape(GradientDrawable.RECTANGLE);
        cellShape5.setCornerRadius(0f);
        cellShape5.setColor(getResources().getColor(R.color.colorPrimary));

        cellShape6 = new GradientDrawable();
        cellShape6.setShape(GradientDrawable.RECTANGLE);
        cellShape6.setCornerRadius(0f);
        cellShape6.setColor(getResources().getColor(R.color.colorPrimary));

        cellShape7 = new GradientDrawable();
        cellShape7.setShape(GradientDrawable.RECTANGLE);
        cellShape7.setCornerRadius(0f);
        cellShape7.setColor(getResources().getColor(R.color.colorPrimary));

        cellShape8 = new GradientDrawable();
        cellShape8.setShape(GradientDrawable.RECTANGLE);
        cellShape8.setCornerRadius(0f);
        cellShape8.setColor(getResources().getColor(R.color.colorPrimary));

        // setContainerMargin later casts this view's layout params to FrameLayout.LayoutParams, so
        // its parent in the layout must be a FrameLayout.
        fragmentContainer = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);

        background = (ImageView) rootView.findViewById(R.id.iv_Background);

        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // The long-click listener keeps no state, so giving each cell its own instance behaves the
        // same as sharing one. Clicks and drags go to the fragment itself.
        image1.setOnLongClickListener(new LongClickDragListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        // From API 21 a view's outline comes from its background by default. With clipping on, the
        // picture is cut to the GradientDrawable's shape, so setCornerRadius also rounds the
        // image. On older versions only the background shape changes.
        image1.setBackground(cellShape1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image1.setClipToOutline(true);

        image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new LongClickDragListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(cellShape2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image2.setClipToOutline(true);

        image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new LongClickDragListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(cellShape3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image3.setClipToOutline(true);

        image4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new LongClickDragListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(cellShape4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image4.setClipToOutline(true);

        image5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new LongClickDragListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(cellShape5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image5.setClipToOutline(true);

        image6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new LongClickDragListener());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setBackground(cellShape6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image6.setClipToOutline(true);

        image7 = (TouchImageView) rootView.findViewById(R.id.iv_Image7);
        image7.setOnLongClickListener(new LongClickDragListener());
        image7.setOnClickListener(this);
        image7.setOnDragListener(this);
        image7.setBackground(cellShape7);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image7.setClipToOutline(true);

        image8 = (TouchImageView) rootView.findViewById(R.id.iv_Image8);
        image8.setOnLongClickListener(new LongClickDragListener());
        image8.setOnClickListener(this);
        image8.setOnDragListener(this);
        image8.setBackground(cellShape8);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image8.setClipToOutline(true);

    }

    /*
      sets images from uri list
     */
    private void loadImages() {

        // Expects at least eight entries: index 0 to 7 map to image1 to image8, and get throws
        // IndexOutOfBoundsException on a shorter list. Each Uri's string form is used as a file
        // path. Picasso loads it in the background, scales it to 700 by 700 pixels, shows the add
        // icon while loading and shows no_image if loading fails.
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

        Picasso.with(getActivity())
                .load(new File(imageUris.get(4).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image5);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(5).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image6);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(6).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image7);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(7).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image8);

        // Tags are set straight away instead of after Picasso finishes. A tap before a picture
        // appears still hands the right Uri to the editor.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
        image5.setTag(imageUris.get(4));
        image6.setTag(imageUris.get(5));
        image7.setTag(imageUris.get(6));
        image8.setTag(imageUris.get(7));
    }

    /* --------------------------------- all methods to update collage from edit menu ---------------------------------- */

    /*
        method to set collage margins
     */
    public void setContainerMargin(int margin) {
        // The cast needs the container's parent to be a FrameLayout. Each side gets half the value
        // using integer division, so 9 gives 4 pixels per side.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fragmentContainer.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fragmentContainer.setLayoutParams(params);
    }

    /*
        method to set collage background
     */
    public void setBackgroundImage(int drawRes, int color) {
        // The resource is drawn as the image and the colour fills the view behind it. The colour
        // therefore shows through any transparent parts of the drawable.
        background.setImageResource(drawRes);
        background.setBackgroundColor(color);
    }

    /*
        method to set margins around the images
    */
    public void setImageMargins(int margin) {
        // Each cell gets half the margin on every side, so two neighbours together leave the full
        // gap. For example, 10 gives 5 + 5 = 10 between cells, while 7 gives 3 + 3 = 6. The casts
        // need every cell's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image1.setLayoutParams(params);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image2.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image3.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image4.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image5.setLayoutParams(params4);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        params5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image6.setLayoutParams(params5);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) image7.getLayoutParams();
        params6.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image7.setLayoutParams(params6);

        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) image8.getLayoutParams();
        params7.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image8.setLayoutParams(params7);
    }

    /*
        method to set images rotation
    */
    public void setImageRotation(int degree) {
        // The size of the angle becomes the margin in pixels, so both -15 and 15 give 15 pixels on
        // every side. This overwrites any margin set by setImageMargins, because the same layout
        // params are changed.
        int marginVal = Math.abs(degree);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(marginVal, marginVal, marginVal, marginVal);
        image1.setLayoutParams(params);
        // Rotates the view about its pivot, which is its centre unless set otherwise. Only the
        // view's drawing turns; its place in the layout stays the same.
        image1.setRotation(degree);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params1.setMargins(marginVal, marginVal, marginVal, marginVal);
        image2.setLayoutParams(params1);
        image2.setRotation(degree);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params2.setMargins(marginVal, marginVal, marginVal, marginVal);
        image3.setLayoutParams(params2);
        image3.setRotation(degree);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params3.setMargins(marginVal, marginVal, marginVal, marginVal);
        image4.setLayoutParams(params3);
        image4.setRotation(degree);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params4.setMargins(marginVal, marginVal, marginVal, marginVal);
        image5.setLayoutParams(params4);
        image5.setRotation(degree);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        params5.setMargins(marginVal, marginVal, marginVal, marginVal);
        image6.setLayoutParams(params5);
        image6.setRotation(degree);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) image7.getLayoutParams();
        params6.setMargins(marginVal, marginVal, marginVal, marginVal);
        image7.setLayoutParams(params6);
        image7.setRotation(degree);

        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) image8.getLayoutParams();
        params7.setMargins(marginVal, marginVal, marginVal, marginVal);
        image8.setLayoutParams(params7);
        image8.setRotation(degree);
    }

    /*
        method to set images radius
    */
    public void setCornerRadius(int radius) {

        // The radius in pixels is applied to all eight backgrounds. Because the cells clip to
        // their outline on API 21 and up, the pictures get the same rounded corners there.
        cellShape1.setCornerRadius((float) radius);
        cellShape2.setCornerRadius((float) radius);
        cellShape3.setCornerRadius((float) radius);
        cellShape4.setCornerRadius((float) radius);
        cellShape5.setCornerRadius((float) radius);
        cellShape6.setCornerRadius((float) radius);
        cellShape7.setCornerRadius((float) radius);
        cellShape8.setCornerRadius((float) radius);
    }

    /* ------------------------------------ method to handle image editing ------------------------------------------ */

    /*
        remembers the selected image and opens the image editor for it
     */

    @Override
    public void onClick(View v) {

        // Each case does the same three steps for its own cell: record the slot key, hand over the
        // tagged Uri and start the editor with request code 20. onActivityResult only reacts to
        // that request code.
        Intent i;
        switch (v.getId()) {
            case R.id.iv_Image1:
                // The slot key and Uri travel through static fields on DalviZoEditingActivity
                // because the Intent carries no extras. The key is how onActivityResult later
                // picks which cell to update.
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(i, 20);

                break;

            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) image2.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(i, 20);


                break;

            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) image3.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(i, 20);


                break;

            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) image4.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(i, 20);
                break;

            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) image5.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(i, 20);

                break;

            case R.id.iv_Image6:
                DalviZoEditingActivity.savedPath = "img6";
                DalviZoEditingActivity.imageUri = (Uri) image6.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(i, 20);

                break;

            case R.id.iv_Image7:
                DalviZoEditingActivity.savedPath = "img7";
                DalviZoEditingActivity.imageUri = (Uri) image7.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(i, 20);
                break;

            case R.id.iv_Image8:

                DalviZoEditingActivity.savedPath = "img8";
                DalviZoEditingActivity.imageUri = (Uri) image8.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(i, 20);

                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 20 is handled. On any other result savedPath keeps
        // the key set in onClick.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // The cell is updated only while isFirstLaunch is true. The flag is set to false below
            // after any OK result for request code 20, whichever branch ran.
            if (DalviZoEditingActivity.isFirstLaunch) {

                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // The list entry is found by the cell's tag value, not by its position, so it
                    // stays correct after drag swaps have moved Uris between cells. If the tag is
                    // no longer in the list, indexOf gives -1 and set throws
                    // IndexOutOfBoundsException. The new Uri is shown with setImageURI without
                    // Picasso's resize. The tag is updated so the next edit or drag uses the new
                    // Uri, and the slot key is cleared.
                    imageUris.set(imageUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);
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
                } else if (DalviZoEditingActivity.savedPath.equals("img5")) {
                    imageUris.set(imageUris.indexOf(image5.getTag()), DalviZoEditingActivity.imageUri);
                    image5.setImageURI(DalviZoEditingActivity.imageUri);
                    image5.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img6")) {
                    imageUris.set(imageUris.indexOf(image6.getTag()), DalviZoEditingActivity.imageUri);
                    image6.setImageURI(DalviZoEditingActivity.imageUri);
                    image6.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img7")) {
                    imageUris.set(imageUris.indexOf(image7.getTag()), DalviZoEditingActivity.imageUri);
                    image7.setImageURI(DalviZoEditingActivity.imageUri);
                    image7.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img8")) {
                    imageUris.set(imageUris.indexOf(image8.getTag()), DalviZoEditingActivity.imageUri);
                    image8.setImageURI(DalviZoEditingActivity.imageUri);
                    image8.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }

            }
            // Cleared outside the branches, so it is reset even when savedPath matches none of the
            // eight keys.
            DalviZoEditingActivity.isFirstLaunch = false;

        }
    }

    /*
            starts dragging the long-pressed image
    */
    private final class LongClickDragListener implements View.OnLongClickListener {
        /**
         * Returning true marks the long press as handled, so no click follows it. A long press
         * therefore starts a drag without opening the editor.
         */
        public boolean onLongClick(View view) {
            // Empty clip data; the dragged view travels as local state.
            ClipData data = ClipData.newPlainText("", "");
            // Instantiate the drag shadow builder.
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // Start dragging the item touched
            view.startDrag(data, shadowBuilder, new DragState(view), 0);
            return true;
        }
    }

    /*
        swaps images and their uris when one image is dropped on another
    */
    public boolean onDrag(View view, DragEvent event) {
        // The DragState check ignores drops from drags this fragment did not start. All other drag
        // actions fall through without changing anything.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragState) {
            // view is the drop target, the local state holds the dragged view
            ImageView currentViewLocation = (ImageView) view;
            ImageView targetViewLocation = (ImageView) ((DragState) event.getLocalState()).view;

            // The drawables already loaded are swapped using a temporary, so nothing is reloaded
            // from disk. Dropping a cell on itself swaps it with itself and changes nothing.
            Drawable currentDraw = targetViewLocation.getDrawable();
            targetViewLocation.setImageDrawable(currentViewLocation.getDrawable());
            currentViewLocation.setImageDrawable(currentDraw);

            // Tags are swapped together with the pictures so each cell's tag still matches what it
            // shows. For example, dropping image2 on image5 gives image5 image2's picture and Uri,
            // and the reverse. The order of imageUris is left as it was, because onActivityResult
            // finds entries by tag value.
            Uri targetUri = (Uri) view.getTag();
            view.setTag(targetViewLocation.getTag());
            targetViewLocation.setTag(targetUri);

        }
        // Returning true for every action, including ACTION_DRAG_STARTED, keeps the view
        // registered for the rest of the drag. Returning false at the start would mean ACTION_DROP
        // is never delivered to it.
        return true;
    }

    /**
     * Wraps the dragged view as the drag's local state. It is only read back in onDrag, through
     * getLocalState, and the instanceof check uses this type to recognise drags started here.
     */
    class DragState {
        View view;

        DragState(View view) {
            this.view = view;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself. initViews must come before loadImages, because loadImages draws into
        // the cells that initViews looks up.
        rootView = inflater.inflate(R.layout.fragment_collage_8_3, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    @Override
    public void onResume() {
        // Resuming reloads nothing. Cells change only in onCreateView, onActivityResult and
        // onDrag, so later changes to imageUris made elsewhere are not redrawn here.
        super.onResume();
    }
}
