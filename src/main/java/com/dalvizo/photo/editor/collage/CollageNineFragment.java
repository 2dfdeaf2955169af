/*
 * Shows a nine-cell photo collage and lets the user edit, reorder and restyle the cells.
 * onCreateView inflates the layout, then initViews gives each cell a plain rectangular background
 * and its listeners, then loadImages puts the first nine picked URIs into the cells and stores
 * each URI as the cell's tag. A click stores the cell's slot name and URI in static fields of
 * DalviZoEditingActivity and opens TreeImageEditActivity with request code 20. onActivityResult
 * reads those same static fields to find the cell to update. A long press starts a drag, and
 * dropping on another cell swaps the drawables, tags and list entries. The public setters change
 * margins, rotation, corner radius and background, and they only work after onCreateView has
 * created the views.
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
 * The fragment itself is the click listener and the drag listener for all nine cells, so onClick
 * and onDrag tell the cells apart by view id or by reference.
 */
public class CollageNineFragment extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Backdrop behind the grid; only setBackgroundImage changes it.
     */
    ImageView background;

    /**
     * The grid holding the nine cells. setContainerMargin casts its layout params to
     * FrameLayout.LayoutParams, so its parent in the layout has to be a FrameLayout.
     */
    LinearLayout container;

    /**
     * The cells in order image1 to image9 match imageUris indexes 0 to 8, and loadImages,
     * onActivityResult and cellIndex all rely on that mapping.
     */
    TouchImageView image1;
    TouchImageView image2;
    TouchImageView image3;
    TouchImageView image4;
    TouchImageView image5;
    TouchImageView image6;
    TouchImageView image7;
    TouchImageView image8;
    TouchImageView image9;

    /**
     * Each cell has its own GradientDrawable background, so setImageCornerRadius can round all of
     * them. On API 21+ the cell is also clipped to the outline of that background.
     */
    GradientDrawable imageBackground1;
    GradientDrawable imageBackground2;
    GradientDrawable imageBackground3;
    GradientDrawable imageBackground4;
    GradientDrawable imageBackground5;
    GradientDrawable imageBackground6;
    GradientDrawable imageBackground7;
    GradientDrawable imageBackground8;
    GradientDrawable imageBackground9;


    /**
     * Static, so every instance of this fragment shares it. initViews replaces it with a reference
     * to TreeImagePickerActivity.selectedUris, which means later set and swap calls change that
     * same list object.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    /**
     * Set in onCreateView before initViews runs; initViews finds every child view through it.
     */
    private View rootView;

    /**
     * Has to run after rootView is inflated and before loadImages, because loadImages uses the
     * cell fields and imageUris that are assigned here.
     */
    private void initViews(){
        // This assigns a reference and does not copy, so the picker's selection list and this
        // field become one list.
        imageUris = TreeImagePickerActivity.selectedUris;

        // Corner radius 0 gives square corners until setImageCornerRadius changes it. The
        // colorPrimary fill shows through wherever the image leaves the cell uncovered.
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
        imageBackground4 = new GradientDrawable();
        imageBackground4.setShape(GradientDrawable.RECTANGLE);
        imageBackground4.setCornerRadius(0);
        imageBackground4.setColor(getResources().getColor(R.color.colorPrimary));
        imageBackground5 = new GradientDrawable();
        imageBackground5.setShape(GradientDrawable.RECTANGLE);
        imageBackground5.setCornerRadius(0);
        imageBackground5.setColor(getResources().getColor(R.color.colorPrimary));
        imageBackground6 = new GradientDrawable();
        imageBackground6.setShape(GradientDrawable.RECTANGLE);
        imageBackground6.setCornerRadius(0);
        imageBackground6.setColor(getResources().getColor(R.color.colorPrimary));
        imageBackground7 = new GradientDrawable();
        imageBackground7.setShape(GradientDrawable.RECTANGLE);
        imageBackground7.setCornerRadius(0);
        imageBackground7.setColor(getResources().getColor(R.color.colorPrimary));
        imageBackground8 = new GradientDrawable();
        imageBackground8.setShape(GradientDrawable.RECTANGLE);
        imageBackground8.setCornerRadius(0);
        imageBackground8.setColor(getResources().getColor(R.color.colorPrimary));
        imageBackground9 = new GradientDrawable();
        imageBackground9.setShape(GradientDrawable.RECTANGLE);
        imageBackground9.setCornerRadius(0);
        imageBackground9.setColor(getResources().getColor(R.color.colorPrimary));


        // Kept so setContainerMargin can adjust the grid's outer margin later.
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);

        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // Each cell gets its own long-click listener. A long press starts a drag, a plain click
        // opens the editor, and the drag listener lets the cell accept drops.
        image1.setOnLongClickListener(new LongClickDragListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(imageBackground1);
        // setClipToOutline exists only from API 21. On older devices the background still gets
        // rounded corners, but the image inside is not clipped to them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image1.setClipToOutline(true);

        image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new LongClickDragListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(imageBackground2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image2.setClipToOutline(true);

        image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new LongClickDragListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(imageBackground3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image3.setClipToOutline(true);

        image4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new LongClickDragListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(imageBackground4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image4.setClipToOutline(true);

        image5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new LongClickDragListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(imageBackground5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image5.setClipToOutline(true);

        image6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new LongClickDragListener());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setBackground(imageBackground6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image6.setClipToOutline(true);

        image7 = (TouchImageView) rootView.findViewById(R.id.iv_Image7);
        image7.setOnLongClickListener(new LongClickDragListener());
        image7.setOnClickListener(this);
        image7.setOnDragListener(this);
        image7.setBackground(imageBackground7);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image7.setClipToOutline(true);

        image8 = (TouchImageView) rootView.findViewById(R.id.iv_Image8);
        image8.setOnLongClickListener(new LongClickDragListener());
        image8.setOnClickListener(this);
        image8.setOnDragListener(this);
        image8.setBackground(imageBackground8);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image8.setClipToOutline(true);

        image9 = (TouchImageView) rootView.findViewById(R.id.iv_Image9);
        image9.setOnLongClickListener(new LongClickDragListener());
        image9.setOnClickListener(this);
        image9.setOnDragListener(this);
        image9.setBackground(imageBackground9);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image9.setClipToOutline(true);

    }

    /**
     * Each get(i) needs imageUris to hold at least nine entries; with fewer, get throws
     * IndexOutOfBoundsException. Each URI's string form is used as a file path. Picasso shows
     * ic_add while loading and no_image if the load fails, and it scales the bitmap to 700 by 700
     * pixels.
     */
    private void loadImages() {
        Picasso.with(getActivity())
                .load(new File(imageUris.get(0).toString()))
                .resize(700,700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image1);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(1).toString()))
                .resize(700,700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image2);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(2).toString()))
                .resize(700,700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image3);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(3).toString()))
                .resize(700,700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image4);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(4).toString()))
                .resize(700,700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image5);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(5).toString()))
                .resize(700,700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image6);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(6).toString()))
                .resize(700,700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image7);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(7).toString()))
                .resize(700,700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image8);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(8).toString()))
                .resize(700,700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image9);

        // Tags are set right away, without waiting for the asynchronous loads to finish. onClick
        // sends these tags to the editor, and onDrag swaps them between cells.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
        image5.setTag(imageUris.get(4));
        image6.setTag(imageUris.get(5));
        image7.setTag(imageUris.get(6));
        image8.setTag(imageUris.get(7));
        image9.setTag(imageUris.get(8));
    }

    /**
     * Applies half the value to each side. For example, margin 20 gives 10 px all round, and an
     * odd value rounds down by integer division, so margin 5 gives 2 px.
     */
    public void setContainerMargin(int margin){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(margin/2, margin/2, margin/2, margin/2);
        container.setLayoutParams(params);
    }

    /**
     * The resource image is drawn over the solid color set as the view's background.
     */
    public void setBackgroundImage(int imageId, int bkg_Color){
        background.setImageResource(imageId);
        background.setBackgroundColor(bkg_Color);
    }

    /**
     * Half the margin goes on each side of every cell, so two neighbors together leave the full
     * gap between them. For example, 10 gives 5 + 5 = 10 px between cells but only 5 px at the
     * grid edge. This replaces any margins set by setImageRotation, and the later of the two calls
     * wins.
     */
    public void setImageMargins(int margin){
        LinearLayout.LayoutParams imageParams1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        imageParams1.setMargins(margin/2, margin/2, margin/2, margin/2);
        image1.setLayoutParams(imageParams1);

        LinearLayout.LayoutParams imageParams2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        imageParams2.setMargins(margin/2, margin/2, margin/2, margin/2);
        image2.setLayoutParams(imageParams2);

        LinearLayout.LayoutParams imageParams3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        imageParams3.setMargins(margin/2, margin/2, margin/2, margin/2);
        image3.setLayoutParams(imageParams3);

        LinearLayout.LayoutParams imageParams4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        imageParams4.setMargins(margin/2, margin/2, margin/2, margin/2);
        image4.setLayoutParams(imageParams4);

        LinearLayout.LayoutParams imageParams5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        imageParams5.setMargins(margin/2, margin/2, margin/2, margin/2);
        image5.setLayoutParams(imageParams5);

        LinearLayout.LayoutParams imageParams6 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        imageParams6.setMargins(margin/2, margin/2, margin/2, margin/2);
        image6.setLayoutParams(imageParams6);

        LinearLayout.LayoutParams imageParams7 = (LinearLayout.LayoutParams) image7.getLayoutParams();
        imageParams7.setMargins(margin/2, margin/2, margin/2, margin/2);
        image7.setLayoutParams(imageParams7);

        LinearLayout.LayoutParams imageParams8 = (LinearLayout.LayoutParams) image8.getLayoutParams();
        imageParams8.setMargins(margin/2, margin/2, margin/2, margin/2);
        image8.setLayoutParams(imageParams8);

        LinearLayout.LayoutParams imageParams9 = (LinearLayout.LayoutParams) image9.getLayoutParams();
        imageParams9.setMargins(margin/2, margin/2, margin/2, margin/2);
        image9.setLayoutParams(imageParams9);
    }

    // The margin grows with the angle so rotated images stay inside their cells.
    public void setImageRotation(int degree){
        // The angle in degrees is used directly as a pixel margin. For example, -15 or 15 both
        // give 15 px on every side. This overwrites the margins from setImageMargins.
        int rotationMargin = Math.abs(degree);

        LinearLayout.LayoutParams imgParam1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        imgParam1.setMargins(rotationMargin,rotationMargin,rotationMargin,rotationMargin);
        image1.setLayoutParams(imgParam1);
        // Every cell turns by the same angle around its own pivot.
        image1.setRotation(degree);

        LinearLayout.LayoutParams imgParam2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        imgParam2.setMargins(rotationMargin,rotationMargin,rotationMargin,rotationMargin);
        image2.setLayoutParams(imgParam2);
        image2.setRotation(degree);

        LinearLayout.LayoutParams imgParam3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        imgParam3.setMargins(rotationMargin,rotationMargin,rotationMargin,rotationMargin);
        image3.setLayoutParams(imgParam3);
        image3.setRotation(degree);

        LinearLayout.LayoutParams imgParam4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        imgParam4.setMargins(rotationMargin,rotationMargin,rotationMargin,rotationMargin);
        image4.setLayoutParams(imgParam4);
        image4.setRotation(degree);

        LinearLayout.LayoutParams imgParam5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        imgParam5.setMargins(rotationMargin,rotationMargin,rotationMargin,rotationMargin);
        image5.setLayoutParams(imgParam5);
        image5.setRotation(degree);

        LinearLayout.LayoutParams imgParam6 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        imgParam6.setMargins(rotationMargin,rotationMargin,rotationMargin,rotationMargin);
        image6.setLayoutParams(imgParam6);
        image6.setRotation(degree);

        LinearLayout.LayoutParams imgParam7 = (LinearLayout.LayoutParams) image7.getLayoutParams();
        imgParam7.setMargins(rotationMargin,rotationMargin,rotationMargin,rotationMargin);
        image7.setLayoutParams(imgParam7);
        image7.setRotation(degree);

        LinearLayout.LayoutParams imgParam8 = (LinearLayout.LayoutParams) image8.getLayoutParams();
        imgParam8.setMargins(rotationMargin,rotationMargin,rotationMargin,rotationMargin);
        image8.setLayoutParams(imgParam8);
        image8.setRotation(degree);

        LinearLayout.LayoutParams imgParam9 = (LinearLayout.LayoutParams) image9.getLayoutParams();
        imgParam9.setMargins(rotationMargin,rotationMargin,rotationMargin,rotationMargin);
        image9.setLayoutParams(imgParam9);
        image9.setRotation(degree);
    }

    /**
     * Changes the shared background drawables in place. Because the cells clip to their outline on
     * API 21+, the images get rounded corners as well. The radius is in pixels.
     */
    public void setImageCornerRadius(int radius){
        imageBackground1.setCornerRadius(radius);
        imageBackground2.setCornerRadius(radius);
        imageBackground3.setCornerRadius(radius);
        imageBackground4.setCornerRadius(radius);
        imageBackground5.setCornerRadius(radius);
        imageBackground6.setCornerRadius(radius);
        imageBackground7.setCornerRadius(radius);
        imageBackground8.setCornerRadius(radius);
        imageBackground9.setCornerRadius(radius);
    }

    // Puts the edited image back into the slot that was opened for editing.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Any other result leaves the cell, imageUris and the static
        // fields unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK) {
            switch(requestCode) {
                case 20:
                    // The update runs only while the static isFirstLaunch flag is true. The flag
                    // is cleared afterwards, so any later result that arrives while it is still
                    // false changes nothing.
                    if(DalviZoEditingActivity.isFirstLaunch){
                        // savedPath holds one of "img1" to "img9", as written by onClick, and the
                        // slot number minus one is the imageUris index. For example, "img4"
                        // updates index 3 and image4. Each branch empties savedPath so the same
                        // slot cannot match again.
                        if(DalviZoEditingActivity.savedPath.equals("img1")){
                            imageUris.set(0, DalviZoEditingActivity.imageUri);
                            // setImageURI decodes the edited image directly, without Picasso's 700
                            // by 700 resize or placeholder.
                            image1.setImageURI(DalviZoEditingActivity.imageUri);
                            image1.setTag(DalviZoEditingActivity.imageUri);
                            DalviZoEditingActivity.savedPath = "";
                        } else if(DalviZoEditingActivity.savedPath.equals("img2")){
                            imageUris.set(1, DalviZoEditingActivity.imageUri);
                            image2.setImageURI(DalviZoEditingActivity.imageUri);
                            image2.setTag(DalviZoEditingActivity.imageUri);
                            DalviZoEditingActivity.savedPath = "";
                        } else if(DalviZoEditingActivity.savedPath.equals("img3")){
                            imageUris.set(2, DalviZoEditingActivity.imageUri);
                            image3.setImageURI(DalviZoEditingActivity.imageUri);
                            image3.setTag(DalviZoEditingActivity.imageUri);
                            DalviZoEditingActivity.savedPath = "";
                        } else if(DalviZoEditingActivity.savedPath.equals("img4")){
                            imageUris.set(3, DalviZoEditingActivity.imageUri);
                            image4.setImageURI(DalviZoEditingActivity.imageUri);
                            image4.setTag(DalviZoEditingActivity.imageUri);
                            DalviZoEditingActivity.savedPath = "";
                        } else if(DalviZoEditingActivity.savedPath.equals("img5")){
                            imageUris.set(4, DalviZoEditingActivity.imageUri);
                            image5.setImageURI(DalviZoEditingActivity.imageUri);
                            image5.setTag(DalviZoEditingActivity.imageUri);
                            DalviZoEditingActivity.savedPath = "";
                        } else if(DalviZoEditingActivity.savedPath.equals("img6")){
                            imageUris.set(5, DalviZoEditingActivity.imageUri);
                            image6.setImageURI(DalviZoEditingActivity.imageUri);
                            image6.setTag(DalviZoEditingActivity.imageUri);
                            DalviZoEditingActivity.savedPath = "";
                        } else if(DalviZoEditingActivity.savedPath.equals("img7")){
                            imageUris.set(6, DalviZoEditingActivity.imageUri);
                            image7.setImageURI(DalviZoEditingActivity.imageUri);
                            image7.setTag(DalviZoEditingActivity.imageUri);
                            DalviZoEditingActivity.savedPath = "";
                        } else if(DalviZoEditingActivity.savedPath.equals("img8")){
                            imageUris.set(7, DalviZoEditingActivity.imageUri);
                            image8.setImageURI(DalviZoEditingActivity.imageUri);
                            image8.setTag(DalviZoEditingActivity.imageUri);
                            DalviZoEditingActivity.savedPath = "";
                        } else if(DalviZoEditingActivity.savedPath.equals("img9")){
                            imageUris.set(8, DalviZoEditingActivity.imageUri);
                            image9.setImageURI(DalviZoEditingActivity.imageUri);
                            image9.setTag(DalviZoEditingActivity.imageUri);
                            DalviZoEditingActivity.savedPath = "";
                        }
                        // Cleared even when no slot name matched.
                        DalviZoEditingActivity.isFirstLaunch = false;
                    } break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Each case passes the edit target through static fields: the slot name, and the URI
        // currently tagged on that cell. After a drag swap, this is the URI of the image the cell
        // shows now. Request code 20 has to match the case in onActivityResult.
        switch (v.getId())
        {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                Intent intent_1 = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent_1, 20);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) image2.getTag();
                Intent intent_2 = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent_2, 20);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) image3.getTag();
                Intent intent_3 = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent_3, 20);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) image4.getTag();
                Intent intent_4 = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent_4, 20);
                break;
            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) image5.getTag();
                Intent intent_5 = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent_5, 20);
                break;
            case R.id.iv_Image6:
                DalviZoEditingActivity.savedPath = "img6";
                DalviZoEditingActivity.imageUri = (Uri) image6.getTag();
                Intent intent_6 = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent_6, 20);
                break;
            case R.id.iv_Image7:
                DalviZoEditingActivity.savedPath = "img7";
                DalviZoEditingActivity.imageUri = (Uri) image7.getTag();
                Intent intent_7 = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent_7, 20);
                break;
            case R.id.iv_Image8:
                DalviZoEditingActivity.savedPath = "img8";
                DalviZoEditingActivity.imageUri = (Uri) image8.getTag();
                Intent intent_8 = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent_8, 20);
                break;
            case R.id.iv_Image9:
                DalviZoEditingActivity.savedPath = "img9";
                DalviZoEditingActivity.imageUri = (Uri) image9.getTag();
                Intent intent_9 = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent_9, 20);
                break;
        }
    }

    /**
     * Only calls through to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view itself. initViews
        // has to come before loadImages.
        rootView =  inflater.inflate(R.layout.fragment_collage_9_1, container, false);
        initViews();
        loadImages();
        return  rootView;
    }

    // Swaps image and tag between the dragged view and the drop target.
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only a drop carrying a DragState, created by LongClickDragListener, is handled. Every
        // event returns true, including ACTION_DRAG_STARTED, and that return value is what keeps
        // this view receiving the rest of the drag, including the drop.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragState) {
            // Only the nine cells register this listener, so v is always a cell.
            ImageView target = (ImageView) v;
            DragState state = (DragState) event.getLocalState();
            ImageView dragged = (ImageView) state.view;


            // Both drawables are read before either is replaced. Otherwise the second read would
            // return the drawable that was just set.
            Drawable copyTarget = target.getDrawable();
            Drawable copyDragged = dragged.getDrawable();

            // Dropping a cell onto itself sets each drawable back to the same value, so nothing
            // changes.
            dragged.setImageDrawable(copyTarget);
            target.setImageDrawable(copyDragged);

            // Tags move with the drawables, so each tag keeps naming the image shown in its cell.
            // imageUris is swapped too, so the list order keeps matching the on-screen order.
            Uri targetUri = (Uri) v.getTag();
            Object dragUri = dragged.getTag();

            v.setTag(dragUri);
            dragged.setTag(targetUri);
            // Uses the cells' positions in the grid. For example, dragging image2 onto image5
            // swaps imageUris entries 1 and 4.
            Collections.swap(imageUris, cellIndex(v), cellIndex(dragged));
        }
        return true;
    }



    /**
     * Compares references against the nine cell fields in order and returns the first match. It
     * returns -1 if v is not a cell.
     */
    private int cellIndex(View v) {
        View[] cells = {image1, image2, image3, image4, image5, image6, image7, image8, image9};
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] == v) return i;
        }
        return -1;
    }

    /**
     * Starts a drag from the long-pressed cell. The source view is carried in the drag's local
     * state, not in the clip data.
     */
    private final class LongClickDragListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty because onDrag reads only the local state, and local state is
            // delivered only within the activity that started the drag.
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            DragState dragState = new DragState(view);
            // Returning true consumes the long press, so lifting the finger does not also trigger
            // onClick and open the editor.
            view.startDrag(dragData, shadowBuilder, dragState, 0);
            return true;
        }
    }
    /**
     * Holds the drag source view. onDrag's instanceof check on this type ignores drags that
     * LongClickDragListener did not start.
     */
    class DragState {
        View view;

        DragState(View view) {
            this.view = view;
        }
    }
}
