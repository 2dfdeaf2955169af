/*
 * Lays out four selected photos as a collage, with controls to restyle, reorder and edit each one.
 * onCreateView inflates the layout, then initViews wires the views and listeners and loadImages
 * fills the slots, tagging each view with its Uri. The public setters adjust margins, rotation,
 * corners and background on existing views, so they are usable only after onCreateView. Dropping
 * one slot on another swaps their images and tags. Tapping a slot stores its key and Uri in static
 * fields of DalviZoEditingActivity before opening TreeImageEditActivity, and onActivityResult uses
 * those fields to put the edited image back in that slot.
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
 * Serves as click and drag listener for every image view, so a single onClick and onDrag handle
 * all four slots, told apart by the view argument.
 */
public class CollageFourFragment22 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * initViews replaces this with the picker's own list rather than a copy, so the set calls in
     * onActivityResult also change TreeImagePickerActivity.selectedUris.
     */
    public static ArrayList<Uri> selectedUris = new ArrayList<>();
    /**
     * Inflated layout; initViews finds the child views through it.
     */
    private View rootView;
    /**
     * Holds the four image views; setContainerMargin casts its params to FrameLayout.LayoutParams,
     * so it must sit directly in a FrameLayout.
     */
    LinearLayout container;
    ImageView background;
    /**
     * The four slots, whose tags carry the Uri each one currently displays; onClick, onDrag and
     * onActivityResult all rely on that tag.
     */
    TouchImageView imageView1;
    TouchImageView imageView2;
    TouchImageView imageView3;
    TouchImageView imageView4;
    /**
     * A separate background drawable for each slot, kept so setCornerRadius can change all four
     * afterwards.
     */
    GradientDrawable borderDrawable1, borderDrawable2, borderDrawable3, borderDrawable4;

    private void initViews() {

        // Has to happen before loadImages, which reads the list set here.
        selectedUris = TreeImagePickerActivity.selectedUris;
        borderDrawable1 = new GradientDrawable();
        borderDrawable1.setShape(GradientDrawable.RECTANGLE);
        borderDrawable1.setCornerRadius(0f);
        // Primary-colour fill that shows wherever the image leaves the view uncovered, starting
        // with square corners.
        borderDrawable1.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable2 = new GradientDrawable();
        borderDrawable2.setShape(GradientDrawable.RECTANGLE);
        borderDrawable2.setCornerRadius(0f);
        borderDrawable2.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable3 = new GradientDrawable();
        borderDrawable3.setShape(GradientDrawable.RECTANGLE);
        borderDrawable3.setCornerRadius(0f);
        borderDrawable3.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable4 = new GradientDrawable();
        borderDrawable4.setShape(GradientDrawable.RECTANGLE);
        borderDrawable4.setCornerRadius(0f);
        borderDrawable4.setColor(getResources().getColor(R.color.colorPrimary));

        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);

        imageView1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // A long-press listener per slot starts the drag that onDrag ends on the target slot.
        imageView1.setOnLongClickListener(new LongPressDragListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(borderDrawable1);
        // From Lollipop on, the picture is clipped to the background's outline, so a rounded
        // border drawable rounds the image too; older devices only get a rounded background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true);
        }

        imageView2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new LongPressDragListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(borderDrawable2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setClipToOutline(true);
        }

        imageView3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new LongPressDragListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(borderDrawable3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView3.setClipToOutline(true);
        }

        imageView4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new LongPressDragListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(borderDrawable4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView4.setClipToOutline(true);
        }
    }

    /**
     * Requires selectedUris to hold at least four items, because indexes 0 to 3 are read and get
     * throws IndexOutOfBoundsException if any is missing. Each Uri is turned into a file path by
     * its string form, then Picasso loads it scaled to 700 by 700, with ic_add while loading and
     * no_image on failure.
     */
    private void loadImages() {

        Picasso.with(getActivity()).load(new File(selectedUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(
                R.drawable.no_image).into(imageView1);
        Picasso.with(getActivity()).load(new File(selectedUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(
                R.drawable.no_image).into(imageView2);
        Picasso.with(getActivity()).load(new File(selectedUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(
                R.drawable.no_image).into(imageView3);
        Picasso.with(getActivity()).load(new File(selectedUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(
                R.drawable.no_image).into(imageView4);
        // Tags are assigned immediately instead of after loading, so early taps or drags still
        // carry the correct Uri.
        imageView1.setTag(selectedUris.get(0));
        imageView2.setTag(selectedUris.get(1));
        imageView3.setTag(selectedUris.get(2));
        imageView4.setTag(selectedUris.get(3));
    }


    /**
     * Splits the value in half for each side with integer division: 7 gives 3 on every side.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        containerParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(containerParams);
    }

    /**
     * The first argument is treated as a drawable resource id; the colour is painted behind it and
     * shows where the image does not reach.
     */
    public void setBackgroundImage(int imageUrl, int color) {
        background.setImageResource(imageUrl);
        background.setBackgroundColor(color);
    }

    /**
     * Each image gets half the margin per side, so adjacent images sit a full margin apart: 8
     * gives 4 per side and an 8-pixel gap. The casts require a LinearLayout as each image view's
     * parent.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams firstImageParams = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        firstImageParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView1.setLayoutParams(firstImageParams);

        LinearLayout.LayoutParams secondImageParams = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        secondImageParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView2.setLayoutParams(secondImageParams);

        LinearLayout.LayoutParams thirdImageParams = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        thirdImageParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView3.setLayoutParams(thirdImageParams);

        LinearLayout.LayoutParams fourthImageParams = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        fourthImageParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView4.setLayoutParams(fourthImageParams);

    }

    /**
     * Turns all four images by the same angle and uses its absolute value as every side's margin,
     * so -20 and 20 both give 20-pixel margins. Margins from setImageMargins are overwritten, and
     * 0 resets both rotation and margins to 0.
     */
    public void setImageRotation(int rotation) {
        int move = Math.abs(rotation);
        LinearLayout.LayoutParams firstImageParams = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        firstImageParams.setMargins(move, move, move, move);
        imageView1.setLayoutParams(firstImageParams);
        imageView1.setRotation(rotation);

        LinearLayout.LayoutParams secondImageParams = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        secondImageParams.setMargins(move, move, move, move);
        imageView2.setLayoutParams(secondImageParams);
        imageView2.setRotation(rotation);

        LinearLayout.LayoutParams thirdImageParams = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        thirdImageParams.setMargins(move, move, move, move);
        imageView3.setLayoutParams(thirdImageParams);
        imageView3.setRotation(rotation);

        LinearLayout.LayoutParams fourthImageParams = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        fourthImageParams.setMargins(move, move, move, move);
        imageView4.setLayoutParams(fourthImageParams);
        imageView4.setRotation(rotation);
    }

    /**
     * The drawables are updated in place, so views already using them pick up the new radius
     * without setting them again.
     */
    public void setCornerRadius(int radius) {
        borderDrawable1.setCornerRadius((float) radius);
        borderDrawable2.setCornerRadius((float) radius);
        borderDrawable3.setCornerRadius((float) radius);
        borderDrawable4.setCornerRadius((float) radius);
    }

    /**
     * Only a RESULT_OK return with request code 20, the code onClick uses for the editor, is
     * handled; others only reach super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // Runs only while isFirstLaunch is true and then sets it false, so further results are
            // skipped until that flag is true again.
            if (DalviZoEditingActivity.isFirstLaunch) {
                // savedPath holds the slot key written by onClick; an empty or unmatched key
                // changes no slot yet still clears isFirstLaunch.
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // Overwrites the first list entry equal to this slot's current tag, so that
                    // tag must be present in selectedUris. Drags swap tags without reordering the
                    // list, so the matching entry is still found after rearranging; with a
                    // duplicated Uri, the earlier copy is replaced.
                    selectedUris.set(selectedUris.indexOf(this.imageView1.getTag()), DalviZoEditingActivity.imageUri);
                    // Loads the edited image directly from its Uri, without the 700-pixel resize
                    // Picasso applied.
                    imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                    this.imageView1.setTag(DalviZoEditingActivity.imageUri);
                    // Reset so this key cannot steer a later result into the slot again.
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                    selectedUris.set(selectedUris.indexOf(this.imageView2.getTag()), DalviZoEditingActivity.imageUri);
                    imageView2.setImageURI(DalviZoEditingActivity.imageUri);
                    this.imageView2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                    selectedUris.set(selectedUris.indexOf(this.imageView3.getTag()), DalviZoEditingActivity.imageUri);
                    imageView3.setImageURI(DalviZoEditingActivity.imageUri);
                    this.imageView3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                    selectedUris.set(selectedUris.indexOf(this.imageView4.getTag()), DalviZoEditingActivity.imageUri);
                    imageView4.setImageURI(DalviZoEditingActivity.imageUri);
                    this.imageView4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }

    }


    /**
     * Before the editor starts, the tapped slot's key and current tag are written to static
     * fields, which onActivityResult reads to locate the slot.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                // Uses the tag, not selectedUris, so the editor gets whatever image the slot shows
                // after any drags.
                DalviZoEditingActivity.imageUri = (Uri) this.imageView1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                // Request code 20 has to match the one onActivityResult checks.
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) this.imageView2.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) this.imageView3.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) this.imageView4.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collage_4_22, container, false);
        // Order matters: initViews sets selectedUris and the image views, both of which loadImages
        // reads.
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * Every event returns true, ACTION_DRAG_STARTED included, so each slot stays eligible for the
     * drop that follows.
     */
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // On drop, swap the images and their URI tags between the target and the dragged view
        if (dragEvent.getAction() == DragEvent.ACTION_DROP && dragEvent.getLocalState() instanceof DragData) {
            final ImageView imgView1 = (ImageView) view;
            // Drops whose local state is not this fragment's DragData, such as drags from other
            // apps, are ignored. Dropping a slot on itself leaves it unchanged.
            final ImageView imgView2 = (ImageView) ((DragData) dragEvent.getLocalState()).view;

            // Keeps the source drawable aside so both views can trade images without one being
            // lost.
            final Drawable drawable = imgView2.getDrawable();
            imgView2.setImageDrawable(imgView1.getDrawable());
            imgView1.setImageDrawable(drawable);


            // Swapping tags together with drawables keeps each slot's Uri matched to the image it
            // shows; selectedUris order is not touched.
            Uri imageView1Tag=(Uri)imgView1.getTag();
            imgView1.setTag(imgView2.getTag());
            imgView2.setTag(imageView1Tag);
        }

        return true;
    }

    /**
     * Starts a drag from the pressed slot carrying empty clip data, with the view itself passed as
     * local state in a DragData.
     */
    private final class LongPressDragListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            DragData dragData = new DragData(v);
            v.startDrag(data, shadowBuilder, dragData, 0);
            // Consuming the long press stops a click from following it, so the editor stays
            // closed.
            return true;
        }
    }

    /**
     * Does nothing beyond the default behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Carries the dragged view; onDrag's instanceof check uses this type to accept only this
     * fragment's drags.
     */
    class DragData {
        View view;
        DragData(View view) {
            this.view = view;
        }
    }

}
