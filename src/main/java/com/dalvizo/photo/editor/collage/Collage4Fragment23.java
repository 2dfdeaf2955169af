/*
 * Displays a four-cell collage built from the first four picked images and lets the user rearrange
 * and edit them. onCreateView inflates the layout, then initViews wires each cell and loadImages
 * fills it, so the public setters for margins, rotation, corner radius and background only work
 * after that has run. Each cell's view tag holds the Uri it currently shows. A long press starts a
 * drag that swaps two cells' images and tags. A tap hands that tag to the editor through static
 * fields of DalviZoEditingActivity, and the edited Uri comes back in onActivityResult, which
 * writes it into the picker's shared Uri list.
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
 * Serves as the click and drag listener of the four cells, so onClick and onDrag only receive
 * views that initViews registered.
 */
public class Collage4Fragment23 extends Fragment implements View.OnClickListener, View.OnDragListener {

    LinearLayout container;
    ImageView background;
    TouchImageView image1, image2, image3, image4;
    private View rootView;
    /**
     * Static, so it is shared by every instance of this class; once initViews runs it refers to
     * the picker's list object itself, and writes here change that list.
     */
    public static ArrayList<Uri> selectedUris = new ArrayList<>();
    /**
     * One drawable per cell, because a drawable holds a single set of bounds and each cell has its
     * own size.
     */
    GradientDrawable border1, border2, border3, border4;

    public Collage4Fragment23() {
    }

    private void initViews() {
        // Only the reference is copied, so both classes now point at the same ArrayList.
        selectedUris = TreeImagePickerActivity.selectedUris;

        border1 = new GradientDrawable();
        border1.setShape(GradientDrawable.RECTANGLE);
        border1.setCornerRadius(0);
        // Each border starts square with radius 0 and a colorPrimary fill, which shows wherever
        // the cell's image does not cover it.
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

        // Kept for setContainerMargin; its parent must be a FrameLayout for the cast there to
        // succeed.
        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);

        image1 = rootView.findViewById(R.id.iv_Image1);
        // Long press starts a drag, tap opens the editor, and the drag listener lets this cell
        // receive drops; the same three bindings repeat for every cell.
        image1.setOnLongClickListener(new DragStartListener());
        image1.setOnClickListener(Collage4Fragment23.this);
        image1.setOnDragListener(Collage4Fragment23.this);
        // The border drawable becomes the view's background, which also supplies the outline that
        // clipping uses.
        image1.setBackground(border1);

        // setClipToOutline exists from API 21; on older devices the images are not clipped to the
        // border's shape.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new DragStartListener());
        image2.setOnClickListener(Collage4Fragment23.this);
        image2.setOnDragListener(Collage4Fragment23.this);
        image2.setBackground(border2);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new DragStartListener());
        image3.setOnClickListener(Collage4Fragment23.this);
        image3.setOnDragListener(Collage4Fragment23.this);
        image3.setBackground(border3);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new DragStartListener());
        image4.setOnClickListener(Collage4Fragment23.this);
        image4.setOnDragListener(Collage4Fragment23.this);
        image4.setBackground(border4);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }
    }

    /**
     * Needs at least four entries in selectedUris, or get throws IndexOutOfBoundsException. Each
     * Uri's string form is opened as a file path, so a Uri whose text is not a plain path fails to
     * load and the cell shows no_image.
     */
    private void loadImages() {
        // Loads run asynchronously; each bitmap is decoded to 700 by 700 pixels, with ic_add shown
        // until it arrives.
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

        // Tags are set without waiting for the loads and are what onClick, onDrag and
        // onActivityResult read to know which Uri a cell holds.
        image1.setTag(selectedUris.get(0));
        image2.setTag(selectedUris.get(1));
        image3.setTag(selectedUris.get(2));
        image4.setTag(selectedUris.get(3));
    }

    /**
     * Applies half the value on each side of the container: 20 gives 10 on every side, and an odd
     * 15 gives 7 after integer division.
     */
    public void setContainerMargin(int getMargin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(getMargin / 2, getMargin / 2, getMargin / 2, getMargin / 2); //substitute parameters for left, top, right, bottom
        container.setLayoutParams(params);
    }

    /**
     * The color is the view's background, drawn beneath the image resource, so it shows through
     * wherever the image is transparent.
     */
    public void setBackgroundImage(int image, int color) {
        background.setImageResource(image);
        background.setBackgroundColor(color);
    }

    /**
     * Gives each cell half the value on all sides; neighbouring margins add up, so 20 leaves 10 at
     * the outer edges and 20 between two cells. setImageRotation overwrites these margins, so
     * whichever runs last decides.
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
     * Rotates every cell by the given degrees and sets a margin equal to its absolute value in
     * pixels: -15 turns each cell 15 degrees counter-clockwise and sets a margin of 15 on every
     * side, replacing any margin from setImageMargins.
     */
    public void setImageRotation(int getRotation) {

        LinearLayout.LayoutParams params;
        ViewGroup.MarginLayoutParams mp;

        int g = Math.abs(getRotation);

        params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        // The cast returns the same object, so setMargins on mp changes params before it is set
        // back on the view.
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
     * Changes the four border drawables in place, so the cells' backgrounds take the new radius,
     * given in pixels.
     */
    public void setCornerRadius(int getRadius) {
        border1.setCornerRadius(getRadius);
        border2.setCornerRadius(getRadius);
        border3.setCornerRadius(getRadius);
        border4.setCornerRadius(getRadius);
    }

    /**
     * Handles only results for request code 20, the code onClick uses, and only while
     * isFirstLaunch is true; savedPath names the cell the editor was opened from.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 20 && DalviZoEditingActivity.isFirstLaunch) {
            if (DalviZoEditingActivity.savedPath.equals("img1")) {
                // Drags swap tags but leave selectedUris in pick order, so indexOf finds the slot
                // that holds this cell's current Uri: if image2 shows the first pick after a swap,
                // its tag equals entry 0 and entry 0 is replaced. With duplicate Uris, indexOf
                // picks the first match.
                selectedUris.set(selectedUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                // The edited image is set straight from the Uri, without Picasso's 700 by 700
                // decode.
                image1.setImageURI(DalviZoEditingActivity.imageUri);
                image1.setTag(DalviZoEditingActivity.imageUri);
                // Clearing savedPath leaves no cell selected until the next tap sets it again.
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                selectedUris.set(selectedUris.indexOf(image2.getTag()), DalviZoEditingActivity.imageUri);
                image2.setImageURI(DalviZoEditingActivity.imageUri);
                image2.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                selectedUris.set(selectedUris.indexOf(image3.getTag()), DalviZoEditingActivity.imageUri);
                image3.setImageURI(DalviZoEditingActivity.imageUri);
                image3.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                selectedUris.set(selectedUris.indexOf(image4.getTag()), DalviZoEditingActivity.imageUri);
                image4.setImageURI(DalviZoEditingActivity.imageUri);
                image4.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }

            // Reset whether or not a branch matched, so later results are skipped here unless
            // isFirstLaunch is set true again.
            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }

    /**
     * Hands the editor the cell's slot and current Uri through static fields of
     * DalviZoEditingActivity. The tag already reflects any earlier swaps.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        // Views other than the four cells fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                // Starting from the fragment routes the result back to this fragment's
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

        // attachToRoot is false because the framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_collage_4_23, container, false);

        // initViews must run first: it binds the cells and the Uri list that loadImages reads.
        initViews();
        loadImages();

        return rootView;
    }

    /**
     * Returns true for every event; returning true for ACTION_DRAG_STARTED is what keeps a cell
     * receiving the rest of that drag, including the drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent e) {
        // Swap the images and their URIs between the dragged and the target view
        if (e.getAction() == DragEvent.ACTION_DROP && e.getLocalState() instanceof DragData) {
            // Only the four cells register this fragment as drag listener, so v is one of them.
            ImageView imgDropped = (ImageView) v;
            // Drops whose local state is not this fragment's DragData, such as drags from other
            // apps, are ignored. Dropping a cell on itself swaps it with itself and changes nothing.
            ImageView imgDrop = (ImageView) ((DragData) e.getLocalState()).view;
            // Both drawables are read before either is replaced, otherwise the first set would
            // lose one image.
            final Drawable image = imgDrop.getDrawable();
            final Drawable anotherImage = imgDropped.getDrawable();
            imgDrop.setImageDrawable(anotherImage);
            imgDropped.setImageDrawable(image);

            // The tags swap with the images so each tag still names the Uri on screen;
            // selectedUris keeps its order, which is why onActivityResult looks slots up by value.
            Uri t = (Uri) v.getTag();
            v.setTag(imgDrop.getTag());
            imgDrop.setTag(t);

        }

        return true;
    }

    /**
     * Only calls the superclass; nothing is restored here.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Local state of a drag, holding the view the drag started from; onDrag's instanceof check
     * recognises this app's drags by this type.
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
            // startDrag needs ClipData, so an empty plain-text clip is passed; the source travels
            // in DragData, the shadow is a copy of the cell, and flags 0 keep the drag within this
            // app. Returning true consumes the long press, so no click follows.
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new DragData(v), 0);
            return true;
        }
    }
}
