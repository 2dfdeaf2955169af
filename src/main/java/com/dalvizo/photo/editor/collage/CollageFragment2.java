/*
 * Shows a five-photo collage whose slots are filled from the picker's selected Uris, and lets the
 * host restyle it and the user edit or rearrange the photos. onCreateView inflates the layout,
 * then initViews wires each of the five TouchImageViews, and loadImages fills them and tags each
 * with its Uri. The view tags record which Uri sits in which slot. A tap copies the slot key and
 * tagged Uri into static fields of DalviZoEditingActivity and opens TreeImageEditActivity with
 * request code 20, and onActivityResult reads those statics back to swap in the edited Uri. A long
 * press starts a drag, and dropping on another slot swaps both the pictures and the tags.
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

public class CollageFragment2 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Static, so one list is shared by every instance. initViews rebinds it to the picker's
     * selectedUris list itself, so replacing an entry in onActivityResult also changes that list.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * One GradientDrawable per slot, each set as that image's background; setCornerRadius reshapes
     * all five together.
     */
    GradientDrawable background1, background2, background3, background4, background5;
    LinearLayout container;
    ImageView backgroundView;
    TouchImageView image1, image2, image3, image4, image5;
    private View rootView;

    /**
     * Must run after rootView is inflated, since every lookup goes through it. Each slot gets a
     * long-press drag starter, this fragment as click and drag listener, and its own rectangular
     * background with radius 0 in the primary colour.
     */
    private void initViews() {
        imageUris = TreeImagePickerActivity.selectedUris;
        background1 = new GradientDrawable();
        background1.setShape(GradientDrawable.RECTANGLE);
        background1.setCornerRadius(0);
        background1.setColor(getResources().getColor(R.color.colorPrimary));

        background2 = new GradientDrawable();
        background2.setShape(GradientDrawable.RECTANGLE);
        background2.setCornerRadius(0);
        background2.setColor(getResources().getColor(R.color.colorPrimary));

        background3 = new GradientDrawable();
        background3.setShape(GradientDrawable.RECTANGLE);
        background3.setCornerRadius(0);
        background3.setColor(getResources().getColor(R.color.colorPrimary));

        background4 = new GradientDrawable();
        background4.setShape(GradientDrawable.RECTANGLE);
        background4.setCornerRadius(0);
        background4.setColor(getResources().getColor(R.color.colorPrimary));

        background5 = new GradientDrawable();
        background5.setShape(GradientDrawable.RECTANGLE);
        background5.setCornerRadius(0);
        background5.setColor(getResources().getColor(R.color.colorPrimary));


        container = rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundView = rootView.findViewById(R.id.iv_Background);
        image1 = rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new DragStarter());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(background1);
        // On API 21 and later, clipping to the outline makes the picture follow the background's
        // shape, so a later corner radius rounds the photo too; on older versions only the
        // background is rounded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new DragStarter());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(background2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }
        image3 = rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new DragStarter());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(background3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }
        image4 = rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new DragStarter());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(background4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }
        image5 = rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new DragStarter());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(background5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image5.setClipToOutline(true);
        }
    }

    /**
     * Needs at least five entries in imageUris; with fewer, the first missing index throws
     * IndexOutOfBoundsException. Each Uri's string is used as a file path and the image is resized
     * to 700 by 700 pixels, with ic_add shown while loading and no_image on failure. The tags are
     * set at once, before loading finishes, since clicks and drops read them.
     */
    private void loadImages() {
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image5);
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
        image5.setTag(imageUris.get(4));

    }

    /**
     * Halves the value for each side with integer division, so 5 gives 2 pixels on all four sides.
     * The cast needs the container's parent to be a FrameLayout.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(params);
    }

    public void setBackgroundImage(int resId, int resColor) {
        backgroundView.setImageResource(resId);
        backgroundView.setBackgroundColor(resColor);
    }

    /**
     * Gives every slot margin / 2 on each side, so 10 gives 5. setImageRotation writes these same
     * params, so whichever runs last decides the margins.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image1.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image3.setLayoutParams(params3);


        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image4.setLayoutParams(params4);


        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image5.setLayoutParams(params5);

    }

    /**
     * Rotates all five slots by the value in degrees and uses its absolute value as the margin on
     * every side. For example, -15 turns each picture 15 degrees anticlockwise and sets 15-pixel
     * margins.
     */
    public void setImageRotation(int radius) {

        int margins = radius < 0 ? (Math.abs(radius)) : radius;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(margins, margins, margins, margins);
        image1.setLayoutParams(params);
        image1.setRotation(radius);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.setMargins(margins, margins, margins, margins);
        image2.setLayoutParams(params2);
        image2.setRotation(radius);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params3.setMargins(margins, margins, margins, margins);
        image3.setLayoutParams(params3);
        image3.setRotation(radius);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params4.setMargins(margins, margins, margins, margins);
        image4.setLayoutParams(params4);
        image4.setRotation(radius);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params5.setMargins(margins, margins, margins, margins);
        image5.setLayoutParams(params5);
        image5.setRotation(radius);

    }

    /**
     * Changes the five backgrounds, which the views clip to on API 21 and later; the value is in
     * pixels.
     */
    public void setCornerRadius(int radius) {
        background1.setCornerRadius(radius);
        background2.setCornerRadius(radius);
        background3.setCornerRadius(radius);
        background4.setCornerRadius(radius);
        background5.setCornerRadius(radius);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK for request code 20, the code every onClick launch uses, and
        // only while isFirstLaunch is true. Clearing that flag afterwards means a repeated result
        // is ignored until something sets it again. The returned Intent is not read; the edited
        // Uri comes from the static DalviZoEditingActivity.imageUri.
        if (resultCode == Activity.RESULT_OK && requestCode == 20 && DalviZoEditingActivity.isFirstLaunch) {
            // savedPath names the slot that onClick opened. The slot's current tag is looked up in
            // imageUris with indexOf, so the right entry is still replaced after drags. If image1
            // was dropped on image2, image2 holds the first Uri, and editing it replaces index 0.
            // A tag that is not in the list gives -1 and set throws; with duplicates, only the
            // first match is replaced.
            if (DalviZoEditingActivity.savedPath.equals("img1")) {
                imageUris.set(imageUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                // The edited picture is set directly, without the 700-pixel resize. The tag
                // follows, so later taps and drops use the new Uri.
                image1.setImageURI(DalviZoEditingActivity.imageUri);
                image1.setTag(DalviZoEditingActivity.imageUri);
                // Clearing savedPath means a later result matches no slot until onClick sets it
                // again.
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
            }

            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }

    @Override
    public void onClick(View v) {

        // Each case records the tapped slot and its current Uri in the editor's static fields
        // before launching, because onActivityResult reads only those. The Uri comes from the tag,
        // so a slot that received a dropped photo opens that photo.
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
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) image4.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);

                break;
            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) image5.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: initViews needs rootView, and loadImages needs the views that
        // initViews found.
        rootView = inflater.inflate(R.layout.fragment_collage_5_11, container, false);
        initViews();
        loadImages();

        return rootView;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // A drop whose local state is not a DragItem is ignored.
                if (!(event.getLocalState() instanceof DragItem)) break;
                ImageView dropTarget = (ImageView) v; // ImageView on which item is dropped
                // Returns DragItem Object
                DragItem dragState = (DragItem) event.getLocalState();
                ImageView dragTarget = (ImageView) dragState.view; // ImageView from which item is dragged

                // The source drawable is held before it is overwritten, then the two are swapped.
                // The tags are swapped the same way, so each slot's Uri still matches its picture.
                // imageUris keeps its order. Dropping a slot on itself swaps it with itself and
                // changes nothing.
                Drawable dragTargetDrawable = dragTarget.getDrawable();
                dragTarget.setImageDrawable(dropTarget.getDrawable());
                dropTarget.setImageDrawable(dragTargetDrawable);

                Uri temp = (Uri) v.getTag();
                v.setTag(dragTarget.getTag());
                dragTarget.setTag(temp);

                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Carries the view a drag started from, passed as the drag's local state, which onDrag checks
     * for and reads.
     */
    class DragItem {
        View view;

        DragItem(View _view) {
            view = _view;
        }
    }

    /**
     * Starts a drag of the long-pressed slot, using the whole view as its shadow.
     */
    private final class DragStarter implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The clip is empty, and the source view travels in the DragItem local state instead.
            // Flags 0 leave the drag non-global, so it stays within this app.
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow;
            myShadow = new View.DragShadowBuilder(v);

            v.startDrag(dragData, myShadow, new DragItem(v), 0);

            // Returning true consumes the long press, so the same press does not also fire
            // onClick.
            return true;
        }
    }
}
