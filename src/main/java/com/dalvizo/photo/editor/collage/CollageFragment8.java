/*
 * Builds a five-photo collage screen in which each slot shows one of the first five Uris picked
 * earlier, can be styled from outside, and can be edited or swapped with another slot.
 * onCreateView inflates the layout, then initViews wires listeners and backgrounds, then
 * loadImages fills the slots, so the views exist before anything touches them. Each slot's view
 * tag holds its current Uri, and this tag is what gets read by the editor launch, swapped by drag
 * and drop, and looked up in imageUris when an edited image returns. The editing round trip passes
 * its state through static fields on DalviZoEditingActivity.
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
 * The fragment is its own click and drop handler for all five slots, and a DragStarter on each
 * slot begins the drags that onDrag later completes.
 */
public class CollageFragment8 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Inflated once in onCreateView; initViews finds every child view through it.
     */
    private View rootView;
    /**
     * Its parent must be a FrameLayout, because setContainerMargin casts its layout params to
     * FrameLayout.LayoutParams.
     */
    LinearLayout containerLayout;

    ImageView backgroundView;

    /**
     * The five slots, listed in the same order as indexes 0 to 4 of imageUris in loadImages.
     */
    TouchImageView imageView1;
    TouchImageView imageView2;
    TouchImageView imageView3;
    TouchImageView imageView4;
    TouchImageView imageView5;

    /**
     * Static, so it is shared by every instance. initViews points it at the picker's own list
     * object rather than a copy, so the set calls in onActivityResult change that list as well.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<Uri>();
    /**
     * Each slot gets its own drawable instance, because a Drawable keeps a single set of bounds
     * and so cannot be shared between views. setCornerRadius later reshapes all five.
     */
    GradientDrawable background1, background2, background3, background4, background5;



    /**
     * Must run after rootView is inflated and before loadImages, which needs the slot fields and
     * the imageUris reference assigned here.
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


        containerLayout = rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundView = rootView.findViewById(R.id.iv_Background);

        imageView1 = rootView.findViewById(R.id.iv_Image1);
        // A long press starts a drag, a tap opens the editor, and a drop onto this slot swaps it
        // with the dragged slot. The same three handlers are set on the other four slots.
        imageView1.setOnLongClickListener(new DragStarter());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(background1);
        // On API 21 and above, clipping to the outline makes the image follow the background's
        // shape, so corner radii from setCornerRadius also round the photo. On older versions only
        // the background is rounded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            imageView1.setClipToOutline(true);

        imageView2 = rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new DragStarter());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(background2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            imageView2.setClipToOutline(true);

        imageView3 = rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new DragStarter());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(background3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            imageView3.setClipToOutline(true);

        imageView4 = rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new DragStarter());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(background4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            imageView4.setClipToOutline(true);

        imageView5 = rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new DragStarter());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setBackground(background5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            imageView5.setClipToOutline(true);

    }

    /**
     * Needs at least five entries in imageUris, or get throws IndexOutOfBoundsException. Each
     * Uri's string form is used as a file path, and each image is decoded at 700 by 700 pixels,
     * with a placeholder while loading and a fallback image on error.
     */
    private void loadImages() {
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView5);

        // The tags keep the Uri that belongs to each slot, and the click, drop and result handlers
        // rely on them.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
    }

    /**
     * Halves the value on every side, using integer division, so a margin of 11 gives 5 pixels per
     * side.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        containerLayout.setLayoutParams(layoutParams);
    }

    public void setBackgroundImage(int resource, int color) {
        backgroundView.setImageResource(resource);
        backgroundView.setBackgroundColor(color);
    }

    /**
     * Each image takes half the margin on every side, so two neighbouring images end up a full
     * margin apart. For example, 10 gives 5 per side and a gap of 10 between them.
     * setImageRotation rewrites the same margins, so whichever of the two runs last decides the
     * spacing.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        layoutParams1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView1.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        layoutParams2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView2.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        layoutParams3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView3.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        layoutParams4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView4.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        layoutParams5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView5.setLayoutParams(layoutParams5);
    }

    /**
     * The rotation in degrees is also used as the margin in pixels, so -15 rotates each slot 15
     * degrees counterclockwise and gives it a margin of 15 on all sides. This leaves room for the
     * turned corners.
     */
    public void setImageRotation(int rotation) {
        int absRotation = Math.abs(rotation);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        layoutParams1.setMargins(absRotation, absRotation, absRotation, absRotation);
        imageView1.setLayoutParams(layoutParams1);
        imageView1.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        layoutParams2.setMargins(absRotation, absRotation, absRotation, absRotation);
        imageView2.setLayoutParams(layoutParams2);
        imageView2.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        layoutParams3.setMargins(absRotation, absRotation, absRotation, absRotation);
        imageView3.setLayoutParams(layoutParams3);
        imageView3.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        layoutParams4.setMargins(absRotation, absRotation, absRotation, absRotation);
        imageView4.setLayoutParams(layoutParams4);
        imageView4.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        layoutParams5.setMargins(absRotation, absRotation, absRotation, absRotation);
        imageView5.setLayoutParams(layoutParams5);
        imageView5.setRotation(rotation);

    }

    /**
     * Changes the shared background drawables in place instead of creating new ones. The views
     * keep drawing from them, and on API 21 and above their clipping follows the new radius.
     */
    public void setCornerRadius(int corner) {

        background1.setCornerRadius(corner);
        background2.setCornerRadius(corner);
        background3.setCornerRadius(corner);
        background4.setCornerRadius(corner);
        background5.setCornerRadius(corner);


    }


    /**
     * Handles only request code 20, the code used by onClick, and only while
     * DalviZoEditingActivity.isFirstLaunch is true, which the code clears once handling is done.
     * savedPath tells which slot started the edit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20 && DalviZoEditingActivity.isFirstLaunch) {
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // indexOf looks the slot's Uri up by value, so the edited Uri replaces the
                    // right list entry even after drags have moved Uris between slots. If the same
                    // Uri appears twice, the first match is used. If the tag is not in the list,
                    // indexOf returns -1 and set throws. The edited image is set directly rather
                    // than through the 700-pixel load.
                    imageUris.set(imageUris.indexOf(imageView1.getTag()), DalviZoEditingActivity.imageUri);
                    imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView1.setTag(DalviZoEditingActivity.imageUri);
                    // Clearing savedPath means a later result cannot apply this edit to the slot
                    // again.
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
                }

                DalviZoEditingActivity.isFirstLaunch = false;

            }

        }
    }

    /**
     * Every slot sends the same request code, 20, so the slot is told apart only by savedPath.
     */
    @Override
    public void onClick(View view) {
        // The slot name and its current Uri are passed through static fields on
        // DalviZoEditingActivity rather than intent extras; onActivityResult reads them back.
        Intent intent;

        switch (view.getId()) {
            case R.id.iv_Image1:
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
        }
    }


    /**
     * The order matters: initViews must find the views before loadImages fills them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collage_5_16, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * Returns true for every event, including ACTION_DRAG_STARTED, which a view must accept to
     * receive the drop. Only the drop does any work.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                if (!(event.getLocalState() instanceof DragState)) break;

                ImageView view = (ImageView) v; // view on which we drop

                // Drops whose local state is not this fragment's DragState, such as drags from
                // other apps, are ignored above.
                DragState state = (DragState) event.getLocalState();

                ImageView dragView = (ImageView) state.view; // view from which we drag

                Drawable myDrawable = dragView.getDrawable();

                // Swaps the drawables already on screen, so nothing is reloaded. Dropping a slot
                // onto itself leaves it unchanged.
                dragView.setImageDrawable(view.getDrawable());

                view.setImageDrawable(myDrawable);

                Uri temp = (Uri) v.getTag();

                // The tags are swapped along with the images, so each slot's tag still names what
                // it shows. The order of imageUris stays the same.
                v.setTag(dragView.getTag());
                dragView.setTag(temp);
                break;

        }
        return true;
    }

    /**
     * Carries the source view as the drag's local state. Local state only exists for drags started
     * in the same activity, which is how onDrag recognises its own drags.
     */
    class DragState {

        View view;

        DragState(View _view) {

            view = _view;
        }

    }

    /**
     * Registered on each slot, so any of them can be dragged onto another.
     */
    private final class DragStarter implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {

            View.DragShadowBuilder builder = new View.DragShadowBuilder(v);

            // The clip data is empty and only fills a required argument, since the drop reads the
            // source from DragState instead.
            ClipData data = ClipData.newPlainText("", "");

            DragState state = new DragState(v); // pass the View to be dragged

            v.startDrag(data, builder, state, 0);

            // Returning true consumes the long press, so the slot's click handler does not also
            // open the editor.
            return true;

        }

    }

    /**
     * Does nothing beyond the superclass; the slots are filled once, in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
