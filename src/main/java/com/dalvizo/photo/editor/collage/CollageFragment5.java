/*
 * Shows a five-slot photo collage and lets the user edit, swap and restyle its images.
 * onCreateView binds the five TouchImageViews with frames and listeners, then loads the first five
 * URIs of the picker's shared list into them, tagging each view with its URI. A click records the
 * slot name and URI in static fields of DalviZoEditingActivity and starts TreeImageEditActivity;
 * onActivityResult reads the edited URI back from those fields and writes it into the slot and the
 * list. A long-click starts a drag, and a drop swaps images and tags between two slots. The public
 * setters restyle margins, rotation, corner radius and background from outside.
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

public class CollageFragment5 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private View rootView;
    LinearLayout container;
    ImageView background;
    TouchImageView image1, image2, image3, image4, image5;
    GradientDrawable frameDrawable1, frameDrawable2, frameDrawable3, frameDrawable4, frameDrawable5;
    /**
     * Static, so every instance of this fragment shares it; initViews replaces it with the
     * picker's list object itself, so the set calls in onActivityResult also change
     * TreeImagePickerActivity.selectedUris.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 matches the one every onClick branch passes to startActivityForResult; a
        // cancelled edit (any result other than RESULT_OK) leaves the slot unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // This method only ever clears isFirstLaunch, so once one result has been handled,
            // later results are ignored until the flag is set true again.
            if (DalviZoEditingActivity.isFirstLaunch) {
                // savedPath names the slot that was clicked ("img1".."img5", set in onClick). Each
                // name maps to the matching image view, whose tag locates its entry in imageUris.
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // The tag holds the URI the view shows now, including after drag swaps, so
                    // indexOf finds that URI's entry wherever it sits in the list; retagging below
                    // keeps tag and list in step for the next edit of this slot.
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
                }
                // Cleared even when savedPath matched no slot, so the whole result is consumed
                // either way.
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_collage_5_13, container, false);
        // initViews must run first: loadImages reads imageUris and the image fields that initViews
        // assigns.
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * Each slot gets its own GradientDrawable, so setCornerRadius can reshape all five; the
     * drawable is the view's background, which shows as a colored frame wherever the image does
     * not cover the view.
     */
    private void initViews() {
        // set up image uri list
        imageUris = TreeImagePickerActivity.selectedUris;
        // default border frames of images
        frameDrawable1 = new GradientDrawable();
        frameDrawable1.setShape(GradientDrawable.RECTANGLE);
        frameDrawable1.setCornerRadius(0);
        frameDrawable1.setColor(getResources().getColor(R.color.colorPrimary));
        frameDrawable2 = new GradientDrawable();
        frameDrawable2.setShape(GradientDrawable.RECTANGLE);
        frameDrawable2.setCornerRadius(0);
        frameDrawable2.setColor(getResources().getColor(R.color.colorPrimary));
        frameDrawable3 = new GradientDrawable();
        frameDrawable3.setShape(GradientDrawable.RECTANGLE);
        frameDrawable3.setCornerRadius(0);
        frameDrawable3.setColor(getResources().getColor(R.color.colorPrimary));
        frameDrawable4 = new GradientDrawable();
        frameDrawable4.setShape(GradientDrawable.RECTANGLE);
        frameDrawable4.setCornerRadius(0);
        frameDrawable4.setColor(getResources().getColor(R.color.colorPrimary));
        frameDrawable5 = new GradientDrawable();
        frameDrawable5.setShape(GradientDrawable.RECTANGLE);
        frameDrawable5.setCornerRadius(0);
        frameDrawable5.setColor(getResources().getColor(R.color.colorPrimary));
        // set image views appearance
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);
        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new ImageLongClickListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(frameDrawable1);
        // From API 21 the view's outline comes from its background drawable, so the image is
        // clipped to the frame's corners; on older versions only the frame behind it rounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image1.setClipToOutline(true);
        image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new ImageLongClickListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(frameDrawable2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image2.setClipToOutline(true);
        image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new ImageLongClickListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(frameDrawable3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image3.setClipToOutline(true);
        image4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new ImageLongClickListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(frameDrawable4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image4.setClipToOutline(true);
        image5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new ImageLongClickListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(frameDrawable5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image5.setClipToOutline(true);
    }

    /**
     * Shared by all five slots; a long-press turns the pressed view into the source of a drag that
     * onDrag handles.
     */
    private final class ImageLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // The clip data carries nothing the drop reads; the source view travels as local state
            // in a DragData, which onDrag checks for before swapping.
            view.startDrag(data, shadowBuilder, new DragData(view), 0);
            // Returning true consumes the long-press, so no click follows it and the edit screen
            // is not opened.
            return true;
        }
    }

    /**
     * Needs at least five entries in imageUris; with fewer, get throws IndexOutOfBoundsException.
     * Each URI's string is used as a file path, and Picasso loads asynchronously, showing ic_add
     * until the 700 x 700 decode finishes or no_image if it fails.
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
        Picasso.with(getActivity())
                .load(new File(imageUris.get(4).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image5);
        // Tags are set right away, not when loading ends, because onClick and onDrag read them as
        // each slot's current URI.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
        image5.setTag(imageUris.get(4));
    }

    public void setContainerMargin(int margin) {
        // The cast requires the container's parent to be a FrameLayout; another parent type would
        // throw ClassCastException.
        FrameLayout.LayoutParams rlp = (FrameLayout.LayoutParams) container.getLayoutParams();
        // Half the margin on each side: margin 15 gives 7 per side through integer division.
        rlp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(rlp);
    }

    public void setBackgroundStyle(int drawable, int color) {
        background.setImageResource(drawable);
        background.setBackgroundColor(color);
    }

    public void setImageMargins(int margin) {
        // Each image gets half the value on every side, so two neighbours sit margin apart: 10
        // gives 5 + 5 = 10, while odd 7 gives 3 + 3 = 6.
        LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) image1.getLayoutParams();
        rlp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image1.setLayoutParams(rlp);
        rlp = (LinearLayout.LayoutParams) image2.getLayoutParams();
        rlp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image2.setLayoutParams(rlp);
        rlp = (LinearLayout.LayoutParams) image3.getLayoutParams();
        rlp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image3.setLayoutParams(rlp);
        rlp = (LinearLayout.LayoutParams) image4.getLayoutParams();
        rlp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image4.setLayoutParams(rlp);
        rlp = (LinearLayout.LayoutParams) image5.getLayoutParams();
        rlp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image5.setLayoutParams(rlp);
    }

    /**
     * Rotation is in degrees, and each margin becomes its absolute value, e.g. -12 tilts each
     * image 12 degrees anticlockwise with 12 on every side. These margins replace those from
     * setImageMargins and vice versa, so whichever call comes last wins.
     */
    public void setImageRotation(int rotation) {
        LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) image1.getLayoutParams();
        rlp.setMargins(Math.abs(rotation), Math.abs(rotation), Math.abs(rotation), Math.abs(rotation));
        image1.setLayoutParams(rlp);
        image1.setRotation(rotation);
        rlp = (LinearLayout.LayoutParams) image2.getLayoutParams();
        rlp.setMargins(Math.abs(rotation), Math.abs(rotation), Math.abs(rotation), Math.abs(rotation));
        image2.setLayoutParams(rlp);
        image2.setRotation(rotation);
        rlp = (LinearLayout.LayoutParams) image3.getLayoutParams();
        rlp.setMargins(Math.abs(rotation), Math.abs(rotation), Math.abs(rotation), Math.abs(rotation));
        image3.setLayoutParams(rlp);
        image3.setRotation(rotation);
        rlp = (LinearLayout.LayoutParams) image4.getLayoutParams();
        rlp.setMargins(Math.abs(rotation), Math.abs(rotation), Math.abs(rotation), Math.abs(rotation));
        image4.setLayoutParams(rlp);
        image4.setRotation(rotation);
        rlp = (LinearLayout.LayoutParams) image5.getLayoutParams();
        rlp.setMargins(Math.abs(rotation), Math.abs(rotation), Math.abs(rotation), Math.abs(rotation));
        image5.setLayoutParams(rlp);
        image5.setRotation(rotation);
    }

    /**
     * Changes the frames' drawables in place; with clip-to-outline on API 21 and later, the images
     * round with them.
     */
    public void setCornerRadius(int radius) {
        frameDrawable1.setCornerRadius(radius);
        frameDrawable2.setCornerRadius(radius);
        frameDrawable3.setCornerRadius(radius);
        frameDrawable4.setCornerRadius(radius);
        frameDrawable5.setCornerRadius(radius);
    }

    /**
     * Local state of a drag started here; onDrag uses its type to recognise such drags and its
     * view as the swap source.
     */
    class DragData {
        View view;

        DragData(View view) {
            this.view = view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Drag events
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps each slot
        // registered to receive the later ACTION_DROP.
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                if (!(event.getLocalState() instanceof DragData)) break;
                ImageView selected = (ImageView) v;
                // Drops whose local state is not this fragment's DragData, such as drags from
                // other apps, are ignored.
                DragData data = (DragData) event.getLocalState();
                ImageView fromImageView = (ImageView) data.view;
                Drawable tempDrawable = fromImageView.getDrawable();
                // Swaps drawables in place, so nothing is reloaded; dropping a view on itself
                // swaps it with itself and changes nothing.
                fromImageView.setImageDrawable(selected.getDrawable());
                selected.setImageDrawable(tempDrawable);
                // Tags swap with the images, so each view's tag still names the image it shows;
                // imageUris keeps its order, and onActivityResult finds entries through these
                // tags.
                Uri tempImageUri = (Uri) v.getTag();
                v.setTag(fromImageView.getTag());
                fromImageView.setTag(tempImageUri);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Each branch names its slot in savedPath and passes its tag URI through the static
        // imageUri field; onActivityResult uses both to write the edited image back into the same
        // slot.
        switch (view.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                // Code 20 is the value onActivityResult checks for before handling a result.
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
            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) image5.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
        }
    }
}
