/*
 * Shows a nine-slot photo collage filled from the picker's shared Uri list and lets the user swap
 * and edit the pictures. onCreateView inflates the layout, then setupViews gives each
 * TouchImageView a rectangular background and this fragment's click and drag listeners, and
 * loadImages fills slots 0 to 8 from the list and tags each view with its Uri. A long press starts
 * a drag carrying a DragState, and a drop swaps drawables, tags and list entries between two
 * slots. A click hands the slot's Uri to an edit activity through static fields, and
 * onActivityResult writes the returned Uri back into the same slot. Public setters let the host
 * change margins, rotation, corner radius and background.
 */
package com.dalvizo.photo.editor.collage;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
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
import java.util.Arrays;

/**
 * The fragment itself is the click and drag listener for all nine slots, so onClick tells slots
 * apart by view id and onDrag by view identity.
 */
public class CollageFragment53 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Assigned in onCreateView before setupViews runs, because setupViews finds every child view
     * through it.
     */
    private View rootView;

    /**
     * Slot imageN matches index N-1 of uris, and each view's tag holds the Uri currently shown in
     * that slot.
     */
    TouchImageView image1, image2, image3, image4, image5, image6, image7, image8, image9;
    LinearLayout container;
    ImageView backgroundView;
    /**
     * Static, so one list is shared by every instance of this fragment; setupViews makes it the
     * same list object as the picker's, so the set calls in onDrag and onActivityResult also
     * change that list.
     */
    public static ArrayList<Uri> uris = new ArrayList<>();
    /**
     * Kept as fields so setCornerRadius can reshape each slot's background after the views are set
     * up.
     */
    GradientDrawable background1, background2, background3, background4,
            background5, background6, background7, background8, background9;

    /**
     * Fragments need a public no-argument constructor because the framework recreates them by
     * reflection.
     */
    public CollageFragment53() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returning true consumes the long press, so no click, and so no editor launch, follows the
     * drag.
     */
    private final class ImageLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {

            // The ClipData is empty; the dragged view travels only as local state, and with flags
            // 0 the drag stays inside this app.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                    view);
            view.startDrag(data, shadowBuilder, new DragState(view), 0);

            return true;
        }
    }

    /**
     * Wraps the drag source so onDrag can check with instanceof that a drop came from one of this
     * fragment's long presses.
     */
    class DragState {
        View view;

        DragState(View v) {
            view = v;
        }
    }

    private void setupViews() {

        // Reference assignment, not a copy: from here on uris and the picker's selectedUris are
        // the same list.
        uris = TreeImagePickerActivity.selectedUris;

        // Each background is a square-cornered rectangle in the primary colour; on Lollipop and
        // later it also serves as the view's outline, so later corner radius changes round the
        // picture itself.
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
        background6 = new GradientDrawable();
        background6.setShape(GradientDrawable.RECTANGLE);
        background6.setCornerRadius(0);
        background6.setColor(getResources().getColor(R.color.colorPrimary));
        background7 = new GradientDrawable();
        background7.setShape(GradientDrawable.RECTANGLE);
        background7.setCornerRadius(0);
        background7.setColor(getResources().getColor(R.color.colorPrimary));
        background8 = new GradientDrawable();
        background8.setShape(GradientDrawable.RECTANGLE);
        background8.setCornerRadius(0);
        background8.setColor(getResources().getColor(R.color.colorPrimary));
        background9 = new GradientDrawable();
        background9.setShape(GradientDrawable.RECTANGLE);
        background9.setCornerRadius(0);
        background9.setColor(getResources().getColor(R.color.colorPrimary));

        // setContainerMargin casts this view's layout params to FrameLayout.LayoutParams, so the
        // layout must place the container inside a FrameLayout.
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundView = (ImageView) rootView.findViewById(R.id.iv_Background);

        // Each slot gets a long press to start a drag, a click to open the editor, and a drag
        // listener to receive drops.
        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new ImageLongClickListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(background1);
        // setClipToOutline exists only from API 21; on older devices the image is not clipped and
        // rounded corners show only in the background.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new ImageLongClickListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(background2);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new ImageLongClickListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(background3);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new ImageLongClickListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(background4);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }

        image5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new ImageLongClickListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(background5);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image5.setClipToOutline(true);
        }

        image6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new ImageLongClickListener());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setBackground(background6);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image6.setClipToOutline(true);
        }

        image7 = (TouchImageView) rootView.findViewById(R.id.iv_Image7);
        image7.setOnLongClickListener(new ImageLongClickListener());
        image7.setOnClickListener(this);
        image7.setOnDragListener(this);
        image7.setBackground(background7);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image7.setClipToOutline(true);
        }

        image8 = (TouchImageView) rootView.findViewById(R.id.iv_Image8);
        image8.setOnLongClickListener(new ImageLongClickListener());
        image8.setOnClickListener(this);
        image8.setOnDragListener(this);
        image8.setBackground(background8);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image8.setClipToOutline(true);
        }

        image9 = (TouchImageView) rootView.findViewById(R.id.iv_Image9);
        image9.setOnLongClickListener(new ImageLongClickListener());
        image9.setOnClickListener(this);
        image9.setOnDragListener(this);
        image9.setBackground(background9);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image9.setClipToOutline(true);
        }
    }

    /**
     * Reads indices 0 through 8, so uris must hold at least nine entries, or get throws
     * IndexOutOfBoundsException.
     */
    private void loadImages() {

        // new File(uri.toString()) treats the Uri text as a plain file path; each picture is
        // decoded at 700 by 700, ic_add shows while it loads, and no_image shows if it fails.
        Picasso.with(getActivity()).load(new File(uris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(uris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File(uris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image3);
        Picasso.with(getActivity()).load(new File(uris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image4);
        Picasso.with(getActivity()).load(new File(uris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image5);
        Picasso.with(getActivity()).load(new File(uris.get(5).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image6);
        Picasso.with(getActivity()).load(new File(uris.get(6).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image7);
        Picasso.with(getActivity()).load(new File(uris.get(7).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image8);
        Picasso.with(getActivity()).load(new File(uris.get(8).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image9);

        // Tags are set at once while Picasso loads in the background; onClick and onDrag rely on
        // the tag, not the drawable, to learn a slot's Uri.
        image1.setTag(uris.get(0));
        image2.setTag(uris.get(1));
        image3.setTag(uris.get(2));
        image4.setTag(uris.get(3));
        image5.setTag(uris.get(4));
        image6.setTag(uris.get(5));
        image7.setTag(uris.get(6));
        image8.setTag(uris.get(7));
        image9.setTag(uris.get(8));
    }

    /**
     * Half the value goes on every side of the container: a margin of 10 gives 5 on each side, and
     * an odd 7 gives 3 by integer division.
     */
    public void setContainerMargin(int margin) {

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(lp);
    }

    /**
     * The resource is drawn as the image content and the colour fills the view's background behind
     * it.
     */
    public void setBackgroundImage(int resId, int color) {

        backgroundView.setImageResource(resId);
        backgroundView.setBackgroundColor(color);
    }

    /**
     * Each image gets half the margin on every side, so two neighbours add up to the full value
     * between them: 20 gives 10 per side, a 20 gap between adjacent slots and 10 to the container
     * edge.
     */
    public void setImageMargins(int margin) {

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) image1.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image1.setLayoutParams(lp);
        lp = (LinearLayout.LayoutParams) image2.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image2.setLayoutParams(lp);
        lp = (LinearLayout.LayoutParams) image3.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image3.setLayoutParams(lp);
        lp = (LinearLayout.LayoutParams) image4.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image4.setLayoutParams(lp);
        lp = (LinearLayout.LayoutParams) image5.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image5.setLayoutParams(lp);
        lp = (LinearLayout.LayoutParams) image6.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image6.setLayoutParams(lp);
        lp = (LinearLayout.LayoutParams) image7.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image7.setLayoutParams(lp);
        lp = (LinearLayout.LayoutParams) image8.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image8.setLayoutParams(lp);
        lp = (LinearLayout.LayoutParams) image9.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image9.setLayoutParams(lp);

    }

    /**
     * Rotation is in degrees about each view's centre, and these margins replace any set by
     * setImageMargins: -15 turns every slot by -15 and gives it 15 on each side.
     */
    public void setImageRotation(int rotation) {
        // each image gets a margin as wide as the absolute rotation angle
        int abs_rotation = Math.abs(rotation);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) image1.getLayoutParams();
        lp.setMargins(abs_rotation, abs_rotation, abs_rotation, abs_rotation);
        image1.setLayoutParams(lp);
        image1.setRotation(rotation);

        lp = (LinearLayout.LayoutParams) image2.getLayoutParams();
        lp.setMargins(abs_rotation, abs_rotation, abs_rotation, abs_rotation);
        image2.setLayoutParams(lp);
        image2.setRotation(rotation);

        lp = (LinearLayout.LayoutParams) image3.getLayoutParams();
        lp.setMargins(abs_rotation, abs_rotation, abs_rotation, abs_rotation);
        image3.setLayoutParams(lp);
        image3.setRotation(rotation);

        lp = (LinearLayout.LayoutParams) image4.getLayoutParams();
        lp.setMargins(abs_rotation, abs_rotation, abs_rotation, abs_rotation);
        image4.setLayoutParams(lp);
        image4.setRotation(rotation);

        lp = (LinearLayout.LayoutParams) image5.getLayoutParams();
        lp.setMargins(abs_rotation, abs_rotation, abs_rotation, abs_rotation);
        image5.setLayoutParams(lp);
        image5.setRotation(rotation);

        lp = (LinearLayout.LayoutParams) image6.getLayoutParams();
        lp.setMargins(abs_rotation, abs_rotation, abs_rotation, abs_rotation);
        image6.setLayoutParams(lp);
        image6.setRotation(rotation);

        lp = (LinearLayout.LayoutParams) image7.getLayoutParams();
        lp.setMargins(abs_rotation, abs_rotation, abs_rotation, abs_rotation);
        image7.setLayoutParams(lp);
        image7.setRotation(rotation);

        lp = (LinearLayout.LayoutParams) image8.getLayoutParams();
        lp.setMargins(abs_rotation, abs_rotation, abs_rotation, abs_rotation);
        image8.setLayoutParams(lp);
        image8.setRotation(rotation);

        lp = (LinearLayout.LayoutParams) image9.getLayoutParams();
        lp.setMargins(abs_rotation, abs_rotation, abs_rotation, abs_rotation);
        image9.setLayoutParams(lp);
        image9.setRotation(rotation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: setupViews needs rootView, and loadImages needs both the image fields
        // and the uris list that setupViews assigns.
        rootView = inflater.inflate(R.layout.fragment_collage_9_7, container, false);
        setupViews();
        loadImages();
        return rootView;
    }

    @Override
    public void onClick(View v) {

        // The default branch returns early, so startActivityForResult is only reached with a
        // non-null intent.
        Intent intent = null;
        // Slot and Uri are handed over through static fields of DalviZoEditingActivity, not
        // intent extras, and onActivityResult reads them back.
        switch (v.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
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
            case R.id.iv_Image8:
                DalviZoEditingActivity.savedPath = "img8";
                DalviZoEditingActivity.imageUri = (Uri) image8.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image9:
                DalviZoEditingActivity.savedPath = "img9";
                DalviZoEditingActivity.imageUri = (Uri) image9.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            default:
                return;
        }
        // Request code 20 is the value onActivityResult checks before it applies the edited Uri.
        startActivityForResult(intent, 20);
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {

        // Every other drag event falls through to the final return true without changing anything.
        if (dragEvent.getAction() == DragEvent.ACTION_DROP && dragEvent.getLocalState() instanceof DragState) {
            ImageView secondView = (ImageView) view;
            // Drops whose local state is not this fragment's DragState, such as drags from other
            // apps, are ignored. A drop onto the view it started from swaps the view with itself
            // and leaves it unchanged.
            ImageView imageView = (ImageView) ((DragState) dragEvent.getLocalState()).view;
            // Swaps whatever each view shows right now, so a slot still showing the placeholder or
            // error image swaps that image.
            Drawable temp = imageView.getDrawable();
            imageView.setImageDrawable(secondView.getDrawable());
            secondView.setImageDrawable(temp);

            // Tags and list entries are swapped along with the pictures. Dragging slot 2 onto slot
            // 5 puts slot 2's old Uri at uris index 4 and slot 5's old Uri at index 1.
            Uri tempUri = (Uri) view.getTag();
            view.setTag(imageView.getTag());
            imageView.setTag(tempUri);
            uris.set(slotIndex(view), (Uri) view.getTag());
            uris.set(slotIndex(imageView), (Uri) imageView.getTag());
        }
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps each view receiving
        // later events of the drag, which the drop handling depends on.
        return true;
    }

    /**
     * Matches by identity, since View keeps Object's equals, and gives -1 for any other view.
     * onDrag only passes the nine slots, because only they have this drag listener and only their
     * long presses create a DragState.
     */
    private int slotIndex(View v) {
        return Arrays.asList(image1, image2, image3, image4, image5, image6, image7, image8, image9).indexOf(v);
    }

    /**
     * The radius is in pixels and goes to all nine backgrounds; the picture itself is clipped to
     * it only where setupViews enabled clipToOutline.
     */
    public void setCornerRadius(int radius) {
        background1.setCornerRadius(radius);
        background2.setCornerRadius(radius);
        background3.setCornerRadius(radius);
        background4.setCornerRadius(radius);
        background5.setCornerRadius(radius);
        background6.setCornerRadius(radius);
        background7.setCornerRadius(radius);
        background8.setCornerRadius(radius);
        background9.setCornerRadius(radius);
    }

    /**
     * Acts only on RESULT_OK for request 20 while the static isFirstLaunch flag is true. The flag
     * is cleared afterwards, so later results are ignored until something sets it true again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20 && DalviZoEditingActivity.isFirstLaunch) {

                // savedPath, set by onClick, picks the slot. The returned Uri replaces the list
                // entry, the picture and the tag together, so later drags and clicks see the
                // edited image. setImageURI bypasses Picasso's 700 by 700 resize, and clearing
                // savedPath means a repeated result without a new click matches no slot.
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    uris.set(0, DalviZoEditingActivity.imageUri);
                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                    uris.set(1, DalviZoEditingActivity.imageUri);
                    image2.setImageURI(DalviZoEditingActivity.imageUri);
                    image2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                    uris.set(2, DalviZoEditingActivity.imageUri);
                    image3.setImageURI(DalviZoEditingActivity.imageUri);
                    image3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                    uris.set(3, DalviZoEditingActivity.imageUri);
                    image4.setImageURI(DalviZoEditingActivity.imageUri);
                    image4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img5")) {
                    uris.set(4, DalviZoEditingActivity.imageUri);
                    image5.setImageURI(DalviZoEditingActivity.imageUri);
                    image5.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img6")) {
                    uris.set(5, DalviZoEditingActivity.imageUri);
                    image6.setImageURI(DalviZoEditingActivity.imageUri);
                    image6.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img7")) {
                    uris.set(6, DalviZoEditingActivity.imageUri);
                    image7.setImageURI(DalviZoEditingActivity.imageUri);
                    image7.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img8")) {
                    uris.set(7, DalviZoEditingActivity.imageUri);
                    image8.setImageURI(DalviZoEditingActivity.imageUri);
                    image8.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img9")) {
                    uris.set(8, DalviZoEditingActivity.imageUri);
                    image9.setImageURI(DalviZoEditingActivity.imageUri);
                    image9.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }

                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }
}
