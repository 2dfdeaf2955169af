/*
 * Shows a seven-cell photo collage whose cells the user can edit, swap and restyle. onCreateView
 * inflates the layout, then initViews wires each TouchImageView and gives it its own rectangle
 * background, then loadImages fills the cells from the first seven entries of the static imageUris
 * list and tags each view with its URI. A tap records the cell in static fields of
 * DalviZoEditingActivity and opens the editor, and onActivityResult reads them back to update that
 * cell. A long press starts a drag, and a drop swaps images, tags and list entries between two
 * cells. The public setters use fields assigned in onCreateView, so they only work after it has
 * run.
 */
package com.dalvizo.photo.editor.collage;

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

public class CollageFragment39 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private View rootView;
    LinearLayout container;
    ImageView background;
    TouchImageView image1, image2, image3, image4, image5, image6, image7;
    /**
     * Each cell has its own GradientDrawable, so setCornerRadius can reshape all seven. With
     * clipToOutline the view's outline comes from this background, so the image content is clipped
     * to the same rounded shape.
     */
    GradientDrawable backgroundDrawable1, backgroundDrawable2, backgroundDrawable3, backgroundDrawable4, backgroundDrawable5, backgroundDrawable6, backgroundDrawable7;
    /**
     * After initViews this field refers to the same list object as
     * TreeImagePickerActivity.selectedUris, not a copy. The set calls in onActivityResult and
     * onDrag therefore change the picker's list as well.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    private void initViews() {
        imageUris = TreeImagePickerActivity.selectedUris;
        backgroundDrawable1 = new GradientDrawable();
        backgroundDrawable1.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable1.setCornerRadius(0);
        // Every cell starts as a square with the primary colour. The colour shows through wherever
        // the image does not cover the view.
        backgroundDrawable1.setColor(getResources().getColor(R.color.colorPrimary));
        backgroundDrawable2 = new GradientDrawable();
        backgroundDrawable2.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable2.setCornerRadius(0);
        backgroundDrawable2.setColor(getResources().getColor(R.color.colorPrimary));
        backgroundDrawable3 = new GradientDrawable();
        backgroundDrawable3.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable3.setCornerRadius(0);
        backgroundDrawable3.setColor(getResources().getColor(R.color.colorPrimary));
        backgroundDrawable4 = new GradientDrawable();
        backgroundDrawable4.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable4.setCornerRadius(0);
        backgroundDrawable4.setColor(getResources().getColor(R.color.colorPrimary));
        backgroundDrawable5 = new GradientDrawable();
        backgroundDrawable5.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable5.setCornerRadius(0);
        backgroundDrawable5.setColor(getResources().getColor(R.color.colorPrimary));
        backgroundDrawable6 = new GradientDrawable();
        backgroundDrawable6.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable6.setCornerRadius(0);
        backgroundDrawable6.setColor(getResources().getColor(R.color.colorPrimary));
        backgroundDrawable7 = new GradientDrawable();
        backgroundDrawable7.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable7.setCornerRadius(0);
        backgroundDrawable7.setColor(getResources().getColor(R.color.colorPrimary));
        // The views used by the setters are looked up once here. Calling a setter before
        // onCreateView fails on a null field.
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);

        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // Each cell gets its own long-click listener, which starts a drag. The fragment itself
        // handles taps and drops, so all seven cells are both drag sources and drop targets.
        image1.setOnLongClickListener(new MyClickListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(backgroundDrawable1);
        // setClipToOutline exists only from API 21. On older devices the background corners still
        // change, but the image content keeps square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new MyClickListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(backgroundDrawable2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new MyClickListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(backgroundDrawable3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new MyClickListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(backgroundDrawable4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }

        image5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new MyClickListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(backgroundDrawable5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image5.setClipToOutline(true);
        }

        image6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new MyClickListener());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setBackground(backgroundDrawable6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image6.setClipToOutline(true);
        }

        image7 = (TouchImageView) rootView.findViewById(R.id.iv_Image7);
        image7.setOnLongClickListener(new MyClickListener());
        image7.setOnClickListener(this);
        image7.setOnDragListener(this);
        image7.setBackground(backgroundDrawable7);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image7.setClipToOutline(true);
        }
    }

    private void loadImages() {
        // This needs at least seven entries in imageUris, or get throws IndexOutOfBoundsException.
        // Each URI's string form is used as a file path. Picasso loads asynchronously and scales
        // to 700x700, showing ic_add until the load ends and no_image if it fails.
        Picasso.with(
                getActivity()).load(
                new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);
        Picasso.with(
                getActivity()).load(
                new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);
        Picasso.with(
                getActivity()).load(
                new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image3);
        Picasso.with(
                getActivity()).load(
                new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image4);
        Picasso.with(
                getActivity()).load(
                new File(imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image5);
        Picasso.with(
                getActivity()).load(
                new File(imageUris.get(5).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image6);
        Picasso.with(
                getActivity()).load(
                new File(imageUris.get(6).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image7);
        // The tags are set right away, before the asynchronous loads finish. The tag is what
        // onClick sends to the editor and what onDrag swaps, so it must always name the image in
        // that cell.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
        image5.setTag(imageUris.get(4));
        image6.setTag(imageUris.get(5));
        image7.setTag(imageUris.get(6));
    }

    /**
     * The margin is halved on every side using integer division: 10 gives 5, and 7 gives 3. The
     * cast assumes the container's parent lays it out with FrameLayout.LayoutParams, otherwise a
     * ClassCastException is thrown.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams containerParam = (FrameLayout.LayoutParams) container.getLayoutParams();
        containerParam.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(containerParam);
    }

    /**
     * resId is drawn as the image, and color fills the view behind it, so the colour shows through
     * any transparent parts of the drawable.
     */
    public void setBackgroundImage(int resId, int color) {
        background.setImageResource(resId);
        background.setBackgroundColor(color);
    }

    /**
     * Each cell gets half the margin on each side, so two neighbours end up a full margin apart:
     * margin 10 gives 5 + 5 = 10 between cells. These layout params are the same objects
     * setImageRotation writes, so whichever setter runs last decides the margins.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        param1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image1.setLayoutParams(param1);

        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        param2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image2.setLayoutParams(param2);

        LinearLayout.LayoutParams param3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        param3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image3.setLayoutParams(param3);

        LinearLayout.LayoutParams param4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        param4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image4.setLayoutParams(param4);

        LinearLayout.LayoutParams param5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        param5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image5.setLayoutParams(param5);

        LinearLayout.LayoutParams param6 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        param6.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image6.setLayoutParams(param6);

        LinearLayout.LayoutParams param7 = (LinearLayout.LayoutParams) image7.getLayoutParams();
        param7.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image7.setLayoutParams(param7);
    }

    /**
     * rotation is in degrees and is applied to every cell alike. The margin is its absolute value
     * in pixels, so -15 and 15 both give 15 on every side. This replaces any margins set by
     * setImageMargins.
     */
    public void setImageRotation(int rotation) {
        // Margins grow with the rotation angle so rotated images stay inside their cells
        int margin = Math.abs(rotation);

        LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        param1.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(param1);
        image1.setRotation(rotation);

        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        param2.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(param2);
        image2.setRotation(rotation);

        LinearLayout.LayoutParams param3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        param3.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(param3);
        image3.setRotation(rotation);

        LinearLayout.LayoutParams param4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        param4.setMargins(margin, margin, margin, margin);
        image4.setLayoutParams(param4);
        image4.setRotation(rotation);

        LinearLayout.LayoutParams param5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        param5.setMargins(margin, margin, margin, margin);
        image5.setLayoutParams(param5);
        image5.setRotation(rotation);

        LinearLayout.LayoutParams param6 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        param6.setMargins(margin, margin, margin, margin);
        image6.setLayoutParams(param6);
        image6.setRotation(rotation);

        LinearLayout.LayoutParams param7 = (LinearLayout.LayoutParams) image7.getLayoutParams();
        param7.setMargins(margin, margin, margin, margin);
        image7.setLayoutParams(param7);
        image7.setRotation(rotation);
    }

    /**
     * The radius is in pixels and goes to all seven backgrounds. Through clipToOutline it also
     * rounds the images on API 21 and later.
     */
    public void setCornerRadius(int cornerRadius) {
        backgroundDrawable1.setCornerRadius(cornerRadius);
        backgroundDrawable2.setCornerRadius(cornerRadius);
        backgroundDrawable3.setCornerRadius(cornerRadius);
        backgroundDrawable4.setCornerRadius(cornerRadius);
        backgroundDrawable5.setCornerRadius(cornerRadius);
        backgroundDrawable6.setCornerRadius(cornerRadius);
        backgroundDrawable7.setCornerRadius(cornerRadius);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Runs only for the editor launched from onClick (request code 20) when it ended with
        // RESULT_OK (-1), and only while DalviZoEditingActivity.isFirstLaunch is set. The flag
        // is cleared below whether or not a slot matched.
        if (i2 == -1 && i == 20 && DalviZoEditingActivity.isFirstLaunch) {
            TouchImageView touchImageView = null;
            // savedPath is expected to be one of the keys written by onClick. If it is empty or
            // unknown, no cell changes but isFirstLaunch is still cleared. A null savedPath would
            // throw here.
            if (DalviZoEditingActivity.savedPath.equals("img1")) {
                // The list entry is updated along with the view, so index n of imageUris keeps
                // matching cell n+1. setImageURI draws the result directly, without Picasso's
                // 700x700 resize.
                imageUris.set(0, DalviZoEditingActivity.imageUri);
                image1.setImageURI(DalviZoEditingActivity.imageUri);
                touchImageView = image1;
            } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                imageUris.set(1, DalviZoEditingActivity.imageUri);
                image2.setImageURI(DalviZoEditingActivity.imageUri);
                touchImageView = image2;
            } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                imageUris.set(2, DalviZoEditingActivity.imageUri);
                image3.setImageURI(DalviZoEditingActivity.imageUri);
                touchImageView = image3;
            } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                imageUris.set(3, DalviZoEditingActivity.imageUri);
                image4.setImageURI(DalviZoEditingActivity.imageUri);
                touchImageView = image4;
            } else if (DalviZoEditingActivity.savedPath.equals("img5")) {
                imageUris.set(4, DalviZoEditingActivity.imageUri);
                image5.setImageURI(DalviZoEditingActivity.imageUri);
                touchImageView = image5;
            } else if (DalviZoEditingActivity.savedPath.equals("img6")) {
                imageUris.set(5, DalviZoEditingActivity.imageUri);
                image6.setImageURI(DalviZoEditingActivity.imageUri);
                touchImageView = image6;
            } else if (DalviZoEditingActivity.savedPath.equals("img7")) {
                imageUris.set(6, DalviZoEditingActivity.imageUri);
                image7.setImageURI(DalviZoEditingActivity.imageUri);
                touchImageView = image7;
            }
            // savedPath is reset only when a cell matched. An unmatched key stays in place until
            // the next tap overwrites it.
            if (touchImageView != null) {
                touchImageView.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }
            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // The switch runs on view ids and not on the field references. Any id other than the seven
        // cells returns before an activity starts.
        switch (view.getId()) {
            case R.id.iv_Image1:
                // The slot key and its current URI go into static fields of
                // DalviZoEditingActivity. onActivityResult reads them back to know which view
                // to update.
                DalviZoEditingActivity.savedPath = "img1";
                // The tag is the URI set in loadImages or by an earlier edit or swap, so a cell
                // that was just swapped sends the image it now shows.
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) image2.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) image3.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) image4.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;

            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) image5.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;

            case R.id.iv_Image6:
                DalviZoEditingActivity.savedPath = "img6";
                DalviZoEditingActivity.imageUri = (Uri) image6.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image7:
                DalviZoEditingActivity.savedPath = "img7";
                DalviZoEditingActivity.imageUri = (Uri) image7.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            default:
                return;
        }
        // Request code 20 must match the check in onActivityResult, or the edited result is
        // ignored.
        startActivityForResult(intent, 20);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        // initViews needs rootView to be set, and loadImages needs the views and imageUris from
        // initViews, so the three steps must stay in this order.
        rootView = inflater.inflate(R.layout.fragment_collage_7_6, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * Wraps the view that started the drag. It is passed as the drag's local state, so onDrag can
     * find the source and tell drags started here apart from other drags, which have a different
     * local state.
     */
    class DragLocalState {
        View view;

        DragLocalState(View view) {
            this.view = view;
        }
    }


    @Override
    public boolean onDrag(View view, DragEvent event) {

        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                if (!(event.getLocalState() instanceof DragLocalState)) break;
                // Swap images and their URIs between the dragged view and the drop target
                ImageView imageView1 = (ImageView) view;

                DragLocalState state = (DragLocalState) event.getLocalState();
                ImageView imageView2 = (ImageView) state.view;

                // Both drawables are read before either is set. Otherwise the second
                // setImageDrawable would copy the first cell's new image back, and both cells
                // would show the same picture.
                Drawable drawable1 = imageView1.getDrawable();
                Drawable drawable2 = imageView2.getDrawable();

                imageView2.setImageDrawable(drawable1);
                imageView1.setImageDrawable(drawable2);

                // The URIs in the tags are swapped through temp in the same way as the drawables.
                Uri temp = (Uri) view.getTag();
                view.setTag(imageView2.getTag());
                imageView2.setTag(temp);
                // Keep the shared list in the same order as the cells.
                imageUris.set(slotIndex(view), (Uri) view.getTag());
                imageUris.set(slotIndex(imageView2), (Uri) imageView2.getTag());
                break;
        }
        return true;
    }

    /**
     * Finds the list index of a cell by reference identity. The array order matches loadImages, so
     * image1 gives 0 and image7 gives 6. A view that is not one of the seven gives -1.
     */
    private int slotIndex(View v) {
        TouchImageView[] views = {image1, image2, image3, image4, image5, image6, image7};
        for (int i = 0; i < views.length; i++) {
            if (views[i] == v) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returning true from onLongClick consumes the long press, so the cell's tap handler does not
     * also fire and open the editor.
     */
    private final class MyClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty because the drop reads only the local state. The drag shadow
            // is drawn from the pressed view itself, and the flags are 0.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new DragLocalState(view), 0);
            return true;
        }
    }
}
