/*
 * Shows a six-slot photo collage in which each slot is a TouchImageView holding one picked image,
 * framed by its own rectangular GradientDrawable and tagged with that image's Uri. onCreateView
 * inflates the layout, then initViews wires the slots and loadImages fills them from the Uri list
 * held in TreeImagePickerActivity.selectedUris. Tapping a slot hands its Uri to
 * TreeImageEditActivity through static fields of DalviZoEditingActivity, and onActivityResult
 * writes the edited Uri back to that slot and to the list. Long-pressing starts a drag whose drop
 * swaps images and tags between two slots. The public setters change spacing, rotation, corner
 * rounding and backdrop, and need onCreateView to have run first.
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

public class CollageFragment26 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Once initViews runs, this holds the same list object as
     * TreeImagePickerActivity.selectedUris, so the set calls in onActivityResult change the
     * picker's list as well. Being static, it is shared by every instance of this fragment.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    LinearLayout container;
    ImageView background;
    TouchImageView imageView1;
    TouchImageView imageView2;
    TouchImageView imageView3;
    TouchImageView imageView4;
    TouchImageView imageView5;
    TouchImageView imageView6;
    /**
     * One background per slot, kept as fields so setCornerRadius can reshape all six after the
     * views are built.
     */
    GradientDrawable frame1;
    GradientDrawable frame2;
    GradientDrawable frame3;
    GradientDrawable frame4;
    GradientDrawable frame5;
    GradientDrawable frame6;
    /**
     * The inflated layout; initViews looks up every view from it, so it must be assigned before
     * initViews is called.
     */
    private View rootView;

    /**
     * Creates six identical frames, filled with colorPrimary and with square corners, and attaches
     * one to each slot together with the long-click, click and drag listeners. On API 21 and up
     * setClipToOutline makes each image follow its background's outline, which is what lets
     * setCornerRadius round the visible corners; on older versions the image is not clipped to the
     * frame.
     */
    private void initViews() {

        imageUris = TreeImagePickerActivity.selectedUris;

        frame1 = new GradientDrawable();
        frame1.setShape(GradientDrawable.RECTANGLE);
        frame1.setCornerRadius(0);
        frame1.setColor(getResources().getColor(R.color.colorPrimary));

        frame2 = new GradientDrawable();
        frame2.setShape(GradientDrawable.RECTANGLE);
        frame2.setCornerRadius(0);
        frame2.setColor(getResources().getColor(R.color.colorPrimary));

        frame3 = new GradientDrawable();
        frame3.setShape(GradientDrawable.RECTANGLE);
        frame3.setCornerRadius(0);
        frame3.setColor(getResources().getColor(R.color.colorPrimary));

        frame4 = new GradientDrawable();
        frame4.setShape(GradientDrawable.RECTANGLE);
        frame4.setCornerRadius(0);
        frame4.setColor(getResources().getColor(R.color.colorPrimary));

        frame5 = new GradientDrawable();
        frame5.setShape(GradientDrawable.RECTANGLE);
        frame5.setCornerRadius(0);
        frame5.setColor(getResources().getColor(R.color.colorPrimary));

        frame6 = new GradientDrawable();
        frame6.setShape(GradientDrawable.RECTANGLE);
        frame6.setCornerRadius(0);
        frame6.setColor(getResources().getColor(R.color.colorPrimary));


        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);
        imageView1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // Each slot gets its own DragStartListener, while this fragment serves as click listener
        // and drop target for all six.
        imageView1.setOnLongClickListener(new DragStartListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(frame1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true);
        }
        imageView2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new DragStartListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(frame2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setClipToOutline(true);
        }
        imageView3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new DragStartListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(frame3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView3.setClipToOutline(true);
        }
        imageView4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new DragStartListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(frame4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView4.setClipToOutline(true);
        }
        imageView5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new DragStartListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setBackground(frame5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView5.setClipToOutline(true);
        }
        imageView6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        imageView6.setOnLongClickListener(new DragStartListener());
        imageView6.setOnClickListener(this);
        imageView6.setOnDragListener(this);
        imageView6.setBackground(frame6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView6.setClipToOutline(true);
        }

    }

    /**
     * Needs at least six entries in imageUris, since indexes 0 to 5 are read without a size check
     * and fewer entries throw IndexOutOfBoundsException. Each Uri's string form is used as a file
     * path, the image is scaled to 700 by 700, ic_add shows while loading and no_image shows if
     * loading fails.
     */
    private void loadImages() {
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView5);
        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView6);
        // These tags are what onClick sends to the editor and what onDrag swaps, and
        // onActivityResult finds a slot's list entry by looking up its tag.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));
    }

    public void setContainerMargin(int margin) {

        // The cast requires the container's parent in the layout to be a FrameLayout. Each side
        // gets margin / 2 with integer division, so 10 gives 5 and 7 gives 3.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(layoutParams);

    }

    /**
     * The resource is drawn as the image and the color fills the view behind it, so the color
     * shows wherever the resource is transparent or does not cover the view.
     */
    public void setBackgroundImage(int resId, int color) {

        background.setImageResource(resId);
        background.setBackgroundColor(color);

    }

    /**
     * Each slot gets margin / 2 on every side, so two neighbouring slots end up about margin
     * apart; for 12 that is 6 per side and a 12-pixel gap. Only the slot margins change, not the
     * container's.
     */
    public void setImageMargin(int margin) {
        LinearLayout.LayoutParams layoutParams;

        layoutParams = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView1.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView2.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView3.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView4.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView5.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView6.setLayoutParams(layoutParams);

    }

    public void setImageRotation(int rotation) {

        LinearLayout.LayoutParams layoutParams;

        // The margin equals the size of the angle, so -15 and 15 both give 15 pixels per side,
        // giving each turned slot space around it. These margins replace any set by
        // setImageMargin, and a later setImageMargin call replaces them in turn.
        int Mrotation = Math.abs(rotation);

        layoutParams = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        layoutParams.setMargins(Mrotation, Mrotation, Mrotation, Mrotation);
        imageView1.setLayoutParams(layoutParams);
        imageView1.setRotation(rotation);
        layoutParams = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        layoutParams.setMargins(Mrotation, Mrotation, Mrotation, Mrotation);
        imageView2.setLayoutParams(layoutParams);
        imageView2.setRotation(rotation);
        layoutParams = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        layoutParams.setMargins(Mrotation, Mrotation, Mrotation, Mrotation);
        imageView3.setLayoutParams(layoutParams);
        imageView3.setRotation(rotation);
        layoutParams = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        layoutParams.setMargins(Mrotation, Mrotation, Mrotation, Mrotation);
        imageView4.setLayoutParams(layoutParams);
        imageView4.setRotation(rotation);
        layoutParams = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        layoutParams.setMargins(Mrotation, Mrotation, Mrotation, Mrotation);
        imageView5.setLayoutParams(layoutParams);
        imageView5.setRotation(rotation);
        layoutParams = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        layoutParams.setMargins(Mrotation, Mrotation, Mrotation, Mrotation);
        imageView6.setLayoutParams(layoutParams);
        imageView6.setRotation(rotation);

    }

    /**
     * Rounds the corners of all six frames. Because each frame is its slot's background and, on
     * API 21 and up, its clip outline, the image corners are rounded with it; passing 0 restores
     * square corners.
     */
    public void setCornerRadius(int cornerRadius) {

        frame1.setCornerRadius((float) cornerRadius);
        frame2.setCornerRadius((float) cornerRadius);
        frame3.setCornerRadius((float) cornerRadius);
        frame4.setCornerRadius((float) cornerRadius);
        frame5.setCornerRadius((float) cornerRadius);
        frame6.setCornerRadius((float) cornerRadius);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20 is the request code onClick passes to startActivityForResult, so results from other
        // requests and cancelled edits leave the slots unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // isFirstLaunch gates the write-back and is cleared at the end of this block, so a
            // result is applied once until the flag is set to true again.
            if (DalviZoEditingActivity.isFirstLaunch) {
                // equals() is called on savedPath, so it must be non-null here; onClick always
                // sets it before launching. Keys img1 to img6 map to imageView1 to imageView6, and
                // the list entry written is the one holding that view's tag.
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // indexOf finds the entry by the view's current tag rather than by slot
                    // position, so it still hits the right entry after drags have moved Uris
                    // between slots. The tag has to be present in the list, because indexOf
                    // returns -1 otherwise and set would reject that index.
                    imageUris.set(imageUris.indexOf(imageView1.getTag()), DalviZoEditingActivity.imageUri);
                    imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView1.setTag(DalviZoEditingActivity.imageUri);
                    // Clearing savedPath means a repeated result cannot match any slot key.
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
                }

                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }


    }

    @Override
    public void onClick(View v) {
        // savedPath and imageUri are static fields on DalviZoEditingActivity, used to hand the
        // slot and its Uri to the editor and back. They must be set before startActivityForResult.
        Intent intent;
        // Only the six slot ids are handled; a click from any other view falls through and starts
        // nothing.
        switch (v.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri)imageView1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri)imageView2.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri)imageView3.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri)imageView4.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri)imageView5.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image6:
                DalviZoEditingActivity.savedPath = "img6";
                DalviZoEditingActivity.imageUri = (Uri)imageView6.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_collage_6_18, container, false);

        // initViews must run before loadImages, because loadImages reads imageUris and fills the
        // views that initViews assigns.
        initViews();
        loadImages();

        return rootView;
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Every drag event returns true, including ACTION_DRAG_STARTED, which keeps each slot
        // registered to receive the later drop. Only the drop itself does any work.
        if (dragEvent.getAction() == DragEvent.ACTION_DROP && dragEvent.getLocalState() instanceof DragPayload) {

            ImageView targetImageView = (ImageView) view;
            // Drops whose local state is not this fragment's DragPayload, such as drags from other
            // apps, are ignored.
            DragPayload payload = (DragPayload) dragEvent.getLocalState();
            ImageView draggedImageView = (ImageView) payload.view;

            // The dragged drawable is saved first because the next line overwrites it with the
            // target's. Dropping a slot on itself swaps it with itself and changes nothing.
            Drawable draggedImage = draggedImageView.getDrawable();

            draggedImageView.setImageDrawable(targetImageView.getDrawable());
            targetImageView.setImageDrawable(draggedImage);

            //swap tags
            Uri tag = (Uri) view.getTag();
            // Tags move with the drawables so each view's tag keeps naming the image it shows;
            // imageUris itself is not reordered.
            view.setTag(draggedImageView.getTag());
            draggedImageView.setTag(tag);

        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Carries the source view as the drag's local state, which is only available to views within
     * this app's process, so onDrag can find the slot the drag began in.
     */
    class DragPayload {
        View view;

        DragPayload(View v) {
            view = v;
        }
    }

    private final class DragStartListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {

            // The ClipData is empty text because the drop reads nothing from it, only the local
            // state. Returning true consumes the long press, so no click follows when the finger
            // lifts.
            v.startDrag(ClipData.newPlainText("", ""),
                    new View.DragShadowBuilder(v), new DragPayload(v), 0);
            return true;
        }
    }
}
