/*
 * Lays out four picked images as a collage whose cells can be swapped by dragging and opened in
 * the editor by tapping. onCreateView inflates the view, then initViews binds the cells and
 * loadImages fills them, so the public setters for margins, rotation, corner radius and background
 * depend on that having run. Each cell's tag holds its current Uri, and every swap also rewrites
 * the two matching entries of selectedUris, keeping index 0 to 3 tied to image1 to image4. Because
 * of that, onActivityResult can store an edited Uri at a fixed index; the slot and Uri reach the
 * editor through static fields of DalviZoEditingActivity.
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

/**
 * Acts as the click and drag listener of each of the four cells.
 */
public class Collage4Fragment24 extends Fragment implements View.OnClickListener, View.OnDragListener {

    LinearLayout container;
    ImageView background;
    TouchImageView image1, image2, image3, image4;
    private View rootView;
    /**
     * Static and so shared among instances; after initViews it points at the picker's own list, so
     * the swaps and edits below reorder and rewrite that list.
     */
    public static ArrayList<Uri> selectedUris = new ArrayList<>();
    /**
     * Separate drawables per cell, since one drawable keeps one set of bounds.
     */
    GradientDrawable border1, border2, border3, border4;

    public Collage4Fragment24() {
    }

    private void initViews() {
        // Copies the reference, not the contents.
        selectedUris = TreeImagePickerActivity.selectedUris;

        border1 = new GradientDrawable();
        border1.setShape(GradientDrawable.RECTANGLE);
        border1.setCornerRadius(0);
        // Each border starts square with a colorPrimary fill, visible wherever the image leaves
        // the cell uncovered.
        border1.setColor(getResources().getColor(R.color.colorPrimary));

        border2 = new GradientDrawable();
        border2.setShape(GradientDrawable.RECTANGLE);
        border2.setCornerRadius(0);
        border2.setColor(getResources().getColor(R.color.colorPrimary));

        border3 = new GradientDrawable();
        border3.setShape(GradientDrawable.RECTANGLE);
        border3.setCornerRadius(0);
        border3.setColor(getResources().getColor(R.color.colorPrimary));

        border4 = new GradientDrawable();
        border4.setShape(GradientDrawable.RECTANGLE);
        border4.setCornerRadius(0);
        border4.setColor(getResources().getColor(R.color.colorPrimary));

        // setContainerMargin casts this view's layout params to FrameLayout's, so it must sit
        // inside a FrameLayout.
        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);

        image1 = rootView.findViewById(R.id.iv_Image1);
        // Each cell gets the same three bindings: long press to drag, tap to edit, and drop
        // handling.
        image1.setOnLongClickListener(new DragStartListener());
        image1.setOnClickListener(Collage4Fragment24.this);
        image1.setOnDragListener(Collage4Fragment24.this);
        // As the background, the border also defines the outline used by clipping below.
        image1.setBackground(border1);

        // Outline clipping arrives in API 21; earlier versions skip it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new DragStartListener());
        image2.setOnClickListener(Collage4Fragment24.this);
        image2.setOnDragListener(Collage4Fragment24.this);
        image2.setBackground(border2);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new DragStartListener());
        image3.setOnClickListener(Collage4Fragment24.this);
        image3.setOnDragListener(Collage4Fragment24.this);
        image3.setBackground(border3);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new DragStartListener());
        image4.setOnClickListener(Collage4Fragment24.this);
        image4.setOnDragListener(Collage4Fragment24.this);
        image4.setBackground(border4);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }
    }

    /**
     * Reads entries 0 to 3, so fewer than four picks make get throw IndexOutOfBoundsException. The
     * Uri text is opened as a file path; when no file exists there, Picasso shows no_image.
     */
    private void loadImages() {
        // Picasso loads in the background and decodes to 700 by 700 pixels, showing ic_add
        // meanwhile.
        Picasso.with(getActivity())
                .load(new File(selectedUris.get(0).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image1);

        Picasso.with(getActivity())
                .load(new File(selectedUris.get(1).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image2);

        Picasso.with(getActivity())
                .load(new File(selectedUris.get(2).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image3);

        Picasso.with(getActivity())
                .load(new File(selectedUris.get(3).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image4);

        // Tags are assigned at once, not after loading, and cell n's tag starts equal to entry n-1
        // of selectedUris.
        image1.setTag(selectedUris.get(0));
        image2.setTag(selectedUris.get(1));
        image3.setTag(selectedUris.get(2));
        image4.setTag(selectedUris.get(3));
    }

    /**
     * Halves the value for each side: a margin of 30 puts 15 on every edge of the container, and
     * integer division turns 31 into 15 as well.
     */
    public void setContainerMargin(int getMargin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(getMargin / 2, getMargin / 2, getMargin / 2, getMargin / 2); //substitute parameters for left, top, right, bottom
        container.setLayoutParams(params);
    }

    /**
     * The color fills the view's background beneath the image resource and shows through its
     * transparent parts.
     */
    public void setBackgroundImage(int image, int color) {
        background.setImageResource(image);
        background.setBackgroundColor(color);
    }

    /**
     * Because neighbouring margins add, each cell takes half: 16 yields 8 at the outer edges and
     * 16 between cells. A later setImageRotation replaces these margins.
     */
    public void setImageMargins(int getMargin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image1.getLayoutParams();
        layoutParams.setMargins(getMargin / 2, getMargin / 2, getMargin / 2, getMargin / 2);
        image1.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) image2.getLayoutParams();
        layoutParams.setMargins(getMargin / 2, getMargin / 2, getMargin / 2, getMargin / 2);
        image2.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) image3.getLayoutParams();
        layoutParams.setMargins(getMargin / 2, getMargin / 2, getMargin / 2, getMargin / 2);
        image3.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) image4.getLayoutParams();
        layoutParams.setMargins(getMargin / 2, getMargin / 2, getMargin / 2, getMargin / 2);
        image4.setLayoutParams(layoutParams);
    }

    /**
     * Sets the same rotation on all four cells and uses its absolute value as a pixel margin, so a
     * cell turned by 10 or -10 degrees gets 10 on each side. It overwrites margins set by
     * setImageMargins.
     */
    public void setImageRotation(int getRotation) {

        LinearLayout.LayoutParams params;
        ViewGroup.MarginLayoutParams mp;

        int g = Math.abs(getRotation);

        params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        // The cast yields the same params object, so the margins set through mp are the ones
        // applied.
        mp = ViewGroup.MarginLayoutParams.class.cast(params);
        mp.setMargins(g, g, g, g);
        image1.setLayoutParams(params);

        image1.setRotation(getRotation);

        params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        mp = ViewGroup.MarginLayoutParams.class.cast(params);
        mp.setMargins(g, g, g, g);
        image2.setLayoutParams(params);

        image2.setRotation(getRotation);

        params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        mp = ViewGroup.MarginLayoutParams.class.cast(params);
        mp.setMargins(g, g, g, g);
        image3.setLayoutParams(params);

        image3.setRotation(getRotation);

        params = (LinearLayout.LayoutParams) image4.getLayoutParams();
        mp = ViewGroup.MarginLayoutParams.class.cast(params);
        mp.setMargins(g, g, g, g);
        image4.setLayoutParams(params);

        image4.setRotation(getRotation);
    }

    /**
     * Updates the four background drawables in place to the given radius in pixels.
     */
    public void setCornerRadius(int getRadius) {
        border1.setCornerRadius(getRadius);
        border2.setCornerRadius(getRadius);
        border3.setCornerRadius(getRadius);
        border4.setCornerRadius(getRadius);
    }

    /**
     * Acts only on request code 20 from onClick, only while isFirstLaunch is true, and uses
     * savedPath to pick the cell.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 20 && DalviZoEditingActivity.isFirstLaunch) {
            if (DalviZoEditingActivity.savedPath.equals("img1")) {
                // A fixed index works because onDrag keeps selectedUris in cell order: entry 0
                // always matches image1's tag.
                selectedUris.set(0, DalviZoEditingActivity.imageUri);
                // The edit is shown straight from its Uri, without Picasso's 700 by 700 decode.
                image1.setImageURI(DalviZoEditingActivity.imageUri);
                image1.setTag(DalviZoEditingActivity.imageUri);
                // Cleared so no cell stays selected until the next tap.
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                selectedUris.set(1, DalviZoEditingActivity.imageUri);
                image2.setImageURI(DalviZoEditingActivity.imageUri);
                image2.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                selectedUris.set(2, DalviZoEditingActivity.imageUri);
                image3.setImageURI(DalviZoEditingActivity.imageUri);
                image3.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                selectedUris.set(3, DalviZoEditingActivity.imageUri);
                image4.setImageURI(DalviZoEditingActivity.imageUri);
                image4.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }

            // Cleared even when savedPath matched no cell, so further results are skipped until
            // isFirstLaunch is true again.
            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }

    /**
     * Passes the cell's slot and current Uri to the editor through static fields of
     * DalviZoEditingActivity. Because the tag follows swaps, the Uri is the one currently
     * shown.
     */
    @Override
    public void onClick(View v) {

        Intent intent;
        // Any other view id reaches default and is ignored.
        switch (v.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                // Called on the fragment so the result comes back to this fragment's
                // onActivityResult.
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
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Not attached to the parent here; the framework adds the returned view.
        rootView = inflater.inflate(R.layout.fragment_collage_4_24, container, false);

        // Order matters: initViews finds the cells and sets selectedUris before loadImages reads
        // them.
        initViews();
        loadImages();

        return rootView;
    }

    /**
     * Every event returns true; a true result for ACTION_DRAG_STARTED is what lets the cell go on
     * receiving that drag up to the drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent e) {
        // Swap the images and their URIs between the dragged and the target view
        if (e.getAction() == DragEvent.ACTION_DROP && e.getLocalState() instanceof DragData) {
            // Only the four cells use this listener, so v is one of them.
            ImageView imgDropped = (ImageView)v;
            // Drops whose local state is not this fragment's DragData, such as drags from other
            // apps, are ignored. A drop onto the source cell leaves it unchanged.
            ImageView imgDrop = (ImageView) ((DragData) e.getLocalState()).view;
            // Both drawables are captured first so neither is lost by the first set.
            final Drawable image = imgDrop.getDrawable();
            final Drawable anotherImage = imgDropped.getDrawable();
            imgDrop.setImageDrawable(anotherImage);
            imgDropped.setImageDrawable(image);

            // Tags and the matching selectedUris slots are exchanged together.
            Uri t = (Uri)v.getTag();
            // Example: dragging image1 (first pick A) onto image3 (third pick C) makes v image3
            // and imgDrop image1; image3's tag becomes A and image1's becomes C.
            v.setTag(imgDrop.getTag());
            imgDrop.setTag(t);
            // slotOf maps each cell to its index, so the example writes A to entry 2 and C to
            // entry 0, matching the tags. Dropping a cell on itself writes its own Uri back.
            selectedUris.set(slotOf(v), (Uri) v.getTag());
            selectedUris.set(slotOf(imgDrop), (Uri) imgDrop.getTag());

        }

        return true;
    }

    @Override
    public void onResume() {
        // Only defers to the superclass.
        super.onResume();
    }

    /**
     * Compares by identity against the cells; any view other than image1 to image3 yields 3.
     */
    private int slotOf(View v) {
        if (v == image1) return 0;
        if (v == image2) return 1;
        if (v == image3) return 2;
        return 3;
    }

    /**
     * Drag local state holding the view the drag began on, which onDrag recognises by its type.
     */
    class DragData {
        View view;
        DragData(View v) {
            view = v;
        }
    }

    private final class DragStartListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The empty plain-text clip only fills startDrag's required argument; the source cell
            // rides in DragData, the shadow is a copy of the cell, and flags 0 keep the drag
            // inside this app. Returning true consumes the long press so it does not also count as
            // a tap.
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new DragData(v), 0);
            return true;
        }
    }
}
