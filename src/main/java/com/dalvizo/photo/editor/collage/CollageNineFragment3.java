/*
 * Shows a nine-slot photo collage and lets the user edit, rearrange and restyle the slots.
 * onCreateView inflates the layout, initViews wires each of the nine TouchImageViews to click,
 * long-click and drag handlers and gives each its own GradientDrawable background, then loadImages
 * fills the slots from the first nine entries of the picker's shared URI list and tags each view
 * with its URI. The public setters change margins, rotation, corner radius and background on views
 * that already exist, so they only work after onCreateView has run. Tapping a slot passes that
 * slot's URI to an edit screen through static fields of DalviZoEditingActivity, and
 * onActivityResult writes the edited URI back into the same slot. A long press starts a drag, and
 * dropping onto another slot swaps both pictures and their URI tags.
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

public class CollageNineFragment3 extends Fragment implements View.OnClickListener,
        View.OnDragListener {

    /**
     * Static, so it is shared by every instance of this fragment. initViews assigns it the
     * picker's list reference rather than a copy, so the writes in onActivityResult also change
     * TreeImagePickerActivity.selectedUris.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    /**
     * These fields are assigned only in initViews. Until onCreateView has run they are null, and
     * the setter methods below would throw NullPointerException.
     */
    TouchImageView imageView1, imageView2, imageView3, imageView4,
            imageView5, imageView6, imageView7, imageView8, imageView9;
    LinearLayout container;
    ImageView background;
    /**
     * Each slot has its own drawable so that setCornerRadius can reshape all of them later. Each
     * drawable is also the background of the matching view. With clipping to the outline turned
     * on, the picture is cut to the drawable's rounded rectangle.
     */
    GradientDrawable shapeBackground1, shapeBackground2,shapeBackground3, shapeBackground4,
            shapeBackground5, shapeBackground6,shapeBackground7, shapeBackground8, shapeBackground9;
    private View rootView;

    /**
     * Reads from rootView, so onCreateView must set that field before calling this. It must also
     * run before loadImages, which uses the views found here.
     */
    private void initViews() {

        // Reference assignment: from here on both names point to the same ArrayList object.
        imageUris = TreeImagePickerActivity.selectedUris;

        // A radius of 0 gives square corners until setCornerRadius is called. The colorPrimary
        // fill shows wherever the picture does not cover the slot.
        shapeBackground1 = new GradientDrawable();
        shapeBackground1.setShape(GradientDrawable.RECTANGLE);
        shapeBackground1.setCornerRadius(0);
        shapeBackground1.setColor(getResources().getColor(R.color.colorPrimary));

        shapeBackground2 = new GradientDrawable();
        shapeBackground2.setShape(GradientDrawable.RECTANGLE);
        shapeBackground2.setCornerRadius(0);
        shapeBackground2.setColor(getResources().getColor(R.color.colorPrimary));

        shapeBackground3 = new GradientDrawable();
        shapeBackground3.setShape(GradientDrawable.RECTANGLE);
        shapeBackground3.setCornerRadius(0);
        shapeBackground3.setColor(getResources().getColor(R.color.colorPrimary));

        shapeBackground4 = new GradientDrawable();
        shapeBackground4.setShape(GradientDrawable.RECTANGLE);
        shapeBackground4.setCornerRadius(0);
        shapeBackground4.setColor(getResources().getColor(R.color.colorPrimary));

        shapeBackground5 = new GradientDrawable();
        shapeBackground5.setShape(GradientDrawable.RECTANGLE);
        shapeBackground5.setCornerRadius(0);
        shapeBackground5.setColor(getResources().getColor(R.color.colorPrimary));

        shapeBackground6 = new GradientDrawable();
        shapeBackground6.setShape(GradientDrawable.RECTANGLE);
        shapeBackground6.setCornerRadius(0);
        shapeBackground6.setColor(getResources().getColor(R.color.colorPrimary));

        shapeBackground7 = new GradientDrawable();
        shapeBackground7.setShape(GradientDrawable.RECTANGLE);
        shapeBackground7.setCornerRadius(0);
        shapeBackground7.setColor(getResources().getColor(R.color.colorPrimary));

        shapeBackground8 = new GradientDrawable();
        shapeBackground8.setShape(GradientDrawable.RECTANGLE);
        shapeBackground8.setCornerRadius(0);
        shapeBackground8.setColor(getResources().getColor(R.color.colorPrimary));

        shapeBackground9 = new GradientDrawable();
        shapeBackground9.setShape(GradientDrawable.RECTANGLE);
        shapeBackground9.setCornerRadius(0);
        shapeBackground9.setColor(getResources().getColor(R.color.colorPrimary));

        // The container is cast to LinearLayout here, but setContainerMargin casts its layout
        // params to FrameLayout.LayoutParams. The layout therefore has to place this view directly
        // inside a FrameLayout.
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);

        imageView1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // A long press starts a drag. onClick tells the slots apart by view id, and onDrag
        // performs the swap when a dragged slot is dropped on this one.
        imageView1.setOnLongClickListener(new ImageLongClickListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(shapeBackground1);
        // setClipToOutline only exists from Lollipop on. On older devices the picture is not
        // clipped, so rounded corners appear only on the background behind it.
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP)
        imageView1.setClipToOutline(true);

        imageView2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new ImageLongClickListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(shapeBackground2);
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP)
        imageView2.setClipToOutline(true);

        imageView3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new ImageLongClickListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(shapeBackground3);
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP)
        imageView3.setClipToOutline(true);

        imageView4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new ImageLongClickListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(shapeBackground4);
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP)
        imageView4.setClipToOutline(true);

        imageView5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new ImageLongClickListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setBackground(shapeBackground5);
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP)
        imageView5.setClipToOutline(true);

        imageView6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        imageView6.setOnLongClickListener(new ImageLongClickListener());
        imageView6.setOnClickListener(this);
        imageView6.setOnDragListener(this);
        imageView6.setBackground(shapeBackground6);
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP)
        imageView6.setClipToOutline(true);

        imageView7 = (TouchImageView) rootView.findViewById(R.id.iv_Image7);
        imageView7.setOnLongClickListener(new ImageLongClickListener());
        imageView7.setOnClickListener(this);
        imageView7.setOnDragListener(this);
        imageView7.setBackground(shapeBackground7);
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP)
        imageView7.setClipToOutline(true);

        imageView8 = (TouchImageView) rootView.findViewById(R.id.iv_Image8);
        imageView8.setOnLongClickListener(new ImageLongClickListener());
        imageView8.setOnClickListener(this);
        imageView8.setOnDragListener(this);
        imageView8.setBackground(shapeBackground8);
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP)
        imageView8.setClipToOutline(true);

        imageView9 = (TouchImageView) rootView.findViewById(R.id.iv_Image9);
        imageView9.setOnLongClickListener(new ImageLongClickListener());
        imageView9.setOnClickListener(this);
        imageView9.setOnDragListener(this);
        imageView9.setBackground(shapeBackground9);
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP)
        imageView9.setClipToOutline(true);
    }

    /**
     * Needs at least nine entries in imageUris, because get(8) throws IndexOutOfBoundsException on
     * a shorter list. Each URI's toString() is opened as a file path, so the entries must be plain
     * filesystem paths. Picasso loads each image asynchronously and downsizes it to 700x700. It
     * shows ic_add while loading and no_image if loading fails.
     */
    private void loadImages() {

        Picasso.with(getActivity())
                .load(new File(imageUris.get(0).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image)
                .into(imageView1);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(1).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image)
                .into(imageView2);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(2).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image)
                .into(imageView3);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(3).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image)
                .into(imageView4);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(4).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image)
                .into(imageView5);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(5).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image)
                .into(imageView6);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(6).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image)
                .into(imageView7);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(7).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image)
                .into(imageView8);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(8).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image)
                .into(imageView9);

        // The tags are set at once, before Picasso has finished. onClick, onDrag and
        // onActivityResult all read a slot's URI from its tag, and a drag swap moves the tag
        // together with the picture.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));
        imageView7.setTag(imageUris.get(6));
        imageView8.setTag(imageUris.get(7));
        imageView9.setTag(imageUris.get(8));
    }


    /**
     * Each side gets half of the value, using integer division. For example, 10 gives 5 px on each
     * side and 7 gives 3 px.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        containerParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(containerParams);
    }

    /**
     * The background colour is drawn behind the resource image, so it shows through any
     * transparent parts of that image.
     */
    public void setBackgroundImage(int bgImage, int color) {
        background.setImageResource(bgImage);
        background.setBackgroundColor(color);
    }

    /**
     * Each slot gets margin/2 on every side. Two neighbouring slots therefore end up a full margin
     * apart, while outer slots sit margin/2 from the container edge. For example, 20 gives a 20 px
     * gap between slots and 10 px at the edges, and 7 gives 6 px and 3 px.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams image1LayoutParams = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        image1LayoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView1.setLayoutParams(image1LayoutParams);

        LinearLayout.LayoutParams image2LayoutParams = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        image2LayoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView2.setLayoutParams(image2LayoutParams);

        LinearLayout.LayoutParams image3LayoutParams = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        image3LayoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView3.setLayoutParams(image3LayoutParams);

        LinearLayout.LayoutParams image4LayoutParams = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        image4LayoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView4.setLayoutParams(image4LayoutParams);

        LinearLayout.LayoutParams image5LayoutParams = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        image5LayoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView5.setLayoutParams(image5LayoutParams);

        LinearLayout.LayoutParams image6LayoutParams = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        image6LayoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView6.setLayoutParams(image6LayoutParams);

        LinearLayout.LayoutParams image7LayoutParams = (LinearLayout.LayoutParams) imageView7.getLayoutParams();
        image7LayoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView7.setLayoutParams(image7LayoutParams);

        LinearLayout.LayoutParams image8LayoutParams = (LinearLayout.LayoutParams) imageView8.getLayoutParams();
        image8LayoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView8.setLayoutParams(image8LayoutParams);

        LinearLayout.LayoutParams image9LayoutParams = (LinearLayout.LayoutParams) imageView9.getLayoutParams();
        image9LayoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView9.setLayoutParams(image9LayoutParams);

    }

    /**
     * Rotates every slot by the same number of degrees about its own centre. It also sets each
     * margin to |rotation| px, which replaces whatever setImageMargins last set. For example, -15
     * tilts each slot 15 degrees counter-clockwise and insets it by 15 px on every side. Larger
     * angles leave smaller slots.
     */
    public void setImageRotation(int rotation) {
        int margin = Math.abs(rotation);
        LinearLayout.LayoutParams image1LayoutParams = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        image1LayoutParams.setMargins(margin, margin, margin, margin);
        imageView1.setLayoutParams(image1LayoutParams);
        imageView1.setRotation(rotation);

        LinearLayout.LayoutParams image2LayoutParams = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        image2LayoutParams.setMargins(margin, margin, margin, margin);
        imageView2.setLayoutParams(image2LayoutParams);
        imageView2.setRotation(rotation);

        LinearLayout.LayoutParams image3LayoutParams = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        image3LayoutParams.setMargins(margin, margin, margin, margin);
        imageView3.setLayoutParams(image3LayoutParams);
        imageView3.setRotation(rotation);


        LinearLayout.LayoutParams image4LayoutParams = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        image4LayoutParams.setMargins(margin, margin, margin, margin);
        imageView4.setLayoutParams(image4LayoutParams);
        imageView4.setRotation(rotation);

        LinearLayout.LayoutParams image5LayoutParams = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        image5LayoutParams.setMargins(margin, margin, margin, margin);
        imageView5.setLayoutParams(image5LayoutParams);
        imageView5.setRotation(rotation);

        LinearLayout.LayoutParams image6LayoutParams = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        image6LayoutParams.setMargins(margin, margin, margin, margin);
        imageView6.setLayoutParams(image6LayoutParams);
        imageView6.setRotation(rotation);

        LinearLayout.LayoutParams image7LayoutParams = (LinearLayout.LayoutParams) imageView7.getLayoutParams();
        image7LayoutParams.setMargins(margin, margin, margin, margin);
        imageView7.setLayoutParams(image7LayoutParams);
        imageView7.setRotation(rotation);

        LinearLayout.LayoutParams image8LayoutParams = (LinearLayout.LayoutParams) imageView8.getLayoutParams();
        image8LayoutParams.setMargins(margin, margin, margin, margin);
        imageView8.setLayoutParams(image8LayoutParams);
        imageView8.setRotation(rotation);

        LinearLayout.LayoutParams image9LayoutParams = (LinearLayout.LayoutParams) imageView9.getLayoutParams();
        image9LayoutParams.setMargins(margin, margin, margin, margin);
        imageView9.setLayoutParams(image9LayoutParams);
        imageView9.setRotation(rotation);

    }

    /**
     * Updates all nine background drawables. On Lollipop and later the pictures are clipped to the
     * new rounded outline.
     */
    public void setCornerRadius(int radius) {
        shapeBackground1.setCornerRadius(radius);
        shapeBackground2.setCornerRadius(radius);
        shapeBackground3.setCornerRadius(radius);
        shapeBackground4.setCornerRadius(radius);
        shapeBackground5.setCornerRadius(radius);
        shapeBackground6.setCornerRadius(radius);
        shapeBackground7.setCornerRadius(radius);
        shapeBackground8.setCornerRadius(radius);
        shapeBackground9.setCornerRadius(radius);
    }

    /**
     * Completes the handshake begun in onClick through static fields of
     * DalviZoEditingActivity: savedPath names the slot, and imageUri carries the picture back.
     * Only request code 20 with RESULT_OK is handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20) {
                // Nothing is written back unless DalviZoEditingActivity.isFirstLaunch is true. The
                // flag is cleared after the slot check whether or not a slot matched, so a later
                // result arriving without the flag set again is ignored.
                if (DalviZoEditingActivity.isFirstLaunch) {

                    if (DalviZoEditingActivity.savedPath.equals("img1")) {
                        // The list index is looked up from the view's current tag, not from the
                        // slot number, because drag swaps move URIs between views. For example,
                        // after slots 1 and 3 have been swapped, imageView1 holds the third URI,
                        // so index 2 is replaced. If the same URI appears twice in the list,
                        // indexOf finds the first occurrence, and the tag has to be present in the
                        // list for set to succeed.
                        imageUris.set(imageUris.indexOf(imageView1.getTag()), DalviZoEditingActivity.imageUri);
                        // Loads the edited image straight from the URI, without Picasso's 700x700
                        // resize.
                        imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView1.setTag(DalviZoEditingActivity.imageUri);
                        // Clearing the key stops a later result from matching this slot again.
                        DalviZoEditingActivity.savedPath = "";

                    } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                        imageUris.set(imageUris.indexOf(imageView2.getTag()), DalviZoEditingActivity.imageUri);
                        imageView2.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView2.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";

                    } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                        imageUris.set(imageUris.indexOf(imageView3.getTag()), DalviZoEditingActivity.imageUri);
                        imageView3.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView3.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";
                    } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                        imageUris.set(imageUris.indexOf(imageView4.getTag()), DalviZoEditingActivity.imageUri);
                        imageView4.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView4.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";

                    } else if (DalviZoEditingActivity.savedPath.equals("img5")) {
                        imageUris.set(imageUris.indexOf(imageView5.getTag()), DalviZoEditingActivity.imageUri);
                        imageView5.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView5.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";

                    } else if (DalviZoEditingActivity.savedPath.equals("img6")) {
                        imageUris.set(imageUris.indexOf(imageView6.getTag()), DalviZoEditingActivity.imageUri);
                        imageView6.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView6.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";

                    } else if (DalviZoEditingActivity.savedPath.equals("img7")) {
                        imageUris.set(imageUris.indexOf(imageView7.getTag()), DalviZoEditingActivity.imageUri);
                        imageView7.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView7.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";

                    } else if (DalviZoEditingActivity.savedPath.equals("img8")) {
                        imageUris.set(imageUris.indexOf(imageView8.getTag()), DalviZoEditingActivity.imageUri);
                        imageView8.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView8.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";

                    } else if (DalviZoEditingActivity.savedPath.equals("img9")) {
                        imageUris.set(imageUris.indexOf(imageView9.getTag()), DalviZoEditingActivity.imageUri);
                        imageView9.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView9.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";

                    }
                    DalviZoEditingActivity.isFirstLaunch = false;
                }
            }

        }
    }


    @Override
    public void onClick(View v) {
        // Every case works the same way: it stores a slot key and that slot's current URI in
        // static fields, then opens the edit screen with request code 20. onActivityResult only
        // reacts to code 20 and reads the same two fields back.
        Intent intent;
        switch (v.getId()) {

            case R.id.iv_Image1:

                // The key must match the string compared in onActivityResult exactly, or the
                // edited image is never stored.
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) imageView1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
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

            case R.id.iv_Image7:

                DalviZoEditingActivity.savedPath = "img7";
                DalviZoEditingActivity.imageUri = (Uri) imageView7.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);


                break;

            case R.id.iv_Image8:

                DalviZoEditingActivity.savedPath = "img8";
                DalviZoEditingActivity.imageUri = (Uri) imageView8.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);

                break;

            case R.id.iv_Image9:

                DalviZoEditingActivity.savedPath = "img9";
                DalviZoEditingActivity.imageUri = (Uri) imageView9.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);

                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout has to contain fl_Container_Fragment, iv_Background and iv_Image1 through
        // iv_Image9. rootView is set before initViews because initViews looks the views up through
        // it.
        View view = inflater.inflate(R.layout.fragment_collage_9_8, container, false);
        rootView = view;
        initViews();
        loadImages();
        return view;
    }

    /**
     * Returns true for every event, which keeps this view registered for the rest of the drag so
     * it can receive ACTION_DROP. Dropping a slot onto itself swaps it with itself, so nothing
     * changes.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        boolean dragEventResult = true;

        int action = event.getAction();
        if (action == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragData) {
            // Swap images and their URI tags between the drop target and the dragged view
            ImageView destinationImageView = (ImageView) v;
            // The local state is a DragData from ImageLongClickListener. Drops carrying any other
            // local state, such as drags from other apps, are ignored.
            ImageView sourceImageView = (ImageView) ((DragData) event.getLocalState()).view;

            // The source drawable is held in temp before it is overwritten so that it can be given
            // to the destination.
            Drawable temp = sourceImageView.getDrawable();
            sourceImageView.setImageDrawable(destinationImageView.getDrawable());
            destinationImageView.setImageDrawable(temp);

            // The URI tags are swapped as well, so each URI stays with its picture. Later taps and
            // edit results then reach the right image, and the order of imageUris itself is left
            // unchanged.
            Uri imgUri = (Uri) v.getTag();
            v.setTag(sourceImageView.getTag());
            sourceImageView.setTag(imgUri);
        }

        return dragEventResult;
    }

    @Override
    public void onResume() {
        // Only calls the superclass; this fragment adds no resume work.
        super.onResume();
    }

    /*Local state of a drag: the view being dragged*/
    class DragData {

        /**
         * The view that was long-pressed; onDrag reads it back as the source of the swap.
         */
        View view;

        DragData(View v) {
            view = v;
        }
    }

    /**
     * Returning true consumes the long press, so onClick does not also fire when the finger lifts.
     */
    private final class ImageLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {

            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // The clip data is empty because the drop handler uses only the local state.
            ClipData clipData = ClipData.newPlainText("", "");


            // Local state is passed as an object, not through the clip, and flags 0 starts an
            // ordinary drag. onDrag's instanceof check then recognises drags that started here.
            v.startDrag(clipData, shadowBuilder, new DragData(v), 0);
            return true;
        }
    }
}
