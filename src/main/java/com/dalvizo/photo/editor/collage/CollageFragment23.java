/*
 * Shows six photos in a collage layout and lets the host change its spacing, rotation, corner
 * rounding and backdrop. On creation, setupViews builds the cell backgrounds and wires each image
 * view, then loadImages fills the cells from the shared URI list and stores each URI as the view's
 * tag. Those tags travel with the pictures: a long press starts a drag, and dropping on another
 * cell swaps both images and tags. A tap records the cell in static fields of
 * DalviZoEditingActivity and opens TreeImageEditActivity, and onActivityResult reads those same
 * fields back to replace that cell's picture.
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

public class CollageFragment23 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Static, so it outlives the fragment; setupViews points it at
     * TreeImagePickerActivity.selectedUris, making both names refer to one list, so the set calls
     * in onActivityResult change the picker's list as well.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    private View rootView;

    LinearLayout container;
    ImageView background;

    /**
     * One view per collage cell; each carries its current picture's Uri as its tag.
     */
    TouchImageView imageView1, imageView2, imageView3, imageView4,
            imageView5, imageView6;

    /**
     * Each cell gets its own drawable so setCornerRadius can reshape all six, and with outline
     * clipping the photo is cut to the same rounded shape.
     */
    GradientDrawable cellBackground1;
    GradientDrawable cellBackground2;
    GradientDrawable cellBackground3;
    GradientDrawable cellBackground4;
    GradientDrawable cellBackground5;
    GradientDrawable cellBackground6;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain the container, the background and the six image ids looked up in
        // setupViews, or the field assignments leave nulls that later calls dereference.
        rootView = inflater.inflate(R.layout.fragment_collage_6_15, container, false);

        // setupViews must run first: loadImages reads imageUris and the image view fields it
        // assigns.
        setupViews();
        loadImages();
        return rootView;
    }

    private void setupViews() {

        // Reassigns the static list rather than copying it; at least six entries are needed by
        // loadImages.
        imageUris = TreeImagePickerActivity.selectedUris;

        // Square corners (radius 0) until setCornerRadius is called.
        cellBackground1 = new GradientDrawable();
        cellBackground1.setShape(GradientDrawable.RECTANGLE);
        cellBackground1.setCornerRadius(0);
        cellBackground1.setColor(getResources().getColor(R.color.colorPrimary));

        cellBackground2 = new GradientDrawable();
        cellBackground2.setShape(GradientDrawable.RECTANGLE);
        cellBackground2.setCornerRadius(0);
        cellBackground2.setColor(getResources().getColor(R.color.colorPrimary));

        cellBackground3 = new GradientDrawable();
        cellBackground3.setShape(GradientDrawable.RECTANGLE);
        cellBackground3.setCornerRadius(0);
        cellBackground3.setColor(getResources().getColor(R.color.colorPrimary));

        cellBackground4 = new GradientDrawable();
        cellBackground4.setShape(GradientDrawable.RECTANGLE);
        cellBackground4.setCornerRadius(0);
        cellBackground4.setColor(getResources().getColor(R.color.colorPrimary));

        cellBackground5 = new GradientDrawable();
        cellBackground5.setShape(GradientDrawable.RECTANGLE);
        cellBackground5.setCornerRadius(0);
        cellBackground5.setColor(getResources().getColor(R.color.colorPrimary));

        cellBackground6 = new GradientDrawable();
        cellBackground6.setShape(GradientDrawable.RECTANGLE);
        cellBackground6.setCornerRadius(0);
        cellBackground6.setColor(getResources().getColor(R.color.colorPrimary));

        // The container is cast to FrameLayout.LayoutParams in setContainerMargin, so its parent
        // in the layout must be a FrameLayout.
        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);

        imageView1 = rootView.findViewById(R.id.iv_Image1);
        // A new listener per view; the long press starts a drag carrying this view, and returning
        // true from it keeps the same press from also firing onClick.
        imageView1.setOnLongClickListener(new LongClickListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(cellBackground1);
        // setClipToOutline exists only from Lollipop on; with it, the photo is clipped to the
        // GradientDrawable outline, which is what makes the corner radius visible on the image
        // itself. On older versions only the background is rounded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true);
        }

        imageView2 = rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new LongClickListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(cellBackground2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setClipToOutline(true);
        }

        imageView3 = rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new LongClickListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(cellBackground3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView3.setClipToOutline(true);
        }

        imageView4 = rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new LongClickListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(cellBackground4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView4.setClipToOutline(true);
        }

        imageView5 = rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new LongClickListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setBackground(cellBackground5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView5.setClipToOutline(true);
        }

        imageView6 = rootView.findViewById(R.id.iv_Image6);
        imageView6.setOnLongClickListener(new LongClickListener());
        imageView6.setOnClickListener(this);
        imageView6.setOnDragListener(this);
        imageView6.setBackground(cellBackground6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView6.setClipToOutline(true);
        }
    }

    private void loadImages() {
        // Each URI's string form is opened as a file path, scaled to 700 by 700 pixels, with
        // ic_add shown while loading and no_image if loading fails. Fewer than six URIs makes get
        // throw before any tag is set.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView5);
        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView6);

        // Tags are set right after the loads are queued, so onClick and onDrag can read a cell's
        // URI even before its picture has appeared.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Applies half the value on every side, using integer division: a margin of 15 becomes 7 on
     * each edge, so odd values lose one pixel.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        int halfMargin = margin / 2;
        layoutParams.setMargins(halfMargin, halfMargin, halfMargin, halfMargin);
        container.setLayoutParams(layoutParams);
    }

    /**
     * The position argument is used directly as a drawable resource id for the background image,
     * and the color fills behind it where the image is transparent or absent.
     */
    public void setBackgroundImageAndColor(int position, int color) {
        background.setImageResource(position);
        background.setBackgroundColor(color);
    }

    /**
     * Half the value goes on each side of every cell, so two neighbouring cells together are
     * separated by about the full margin; for margin 20, each cell gets 10 and the gap is 20.
     */
    public void setImageMargins(int margin) {

        // The casts require each image view to sit inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        int marginHalf = margin / 2;
        layoutParams1.setMargins(marginHalf, marginHalf, marginHalf, marginHalf);
        imageView1.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        layoutParams2.setMargins(marginHalf, marginHalf, marginHalf, marginHalf);
        imageView2.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        layoutParams3.setMargins(marginHalf, marginHalf, marginHalf, marginHalf);
        imageView3.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        layoutParams4.setMargins(marginHalf, marginHalf, marginHalf, marginHalf);
        imageView4.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        layoutParams5.setMargins(marginHalf, marginHalf, marginHalf, marginHalf);
        imageView5.setLayoutParams(layoutParams5);

        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        layoutParams6.setMargins(marginHalf, marginHalf, marginHalf, marginHalf);
        imageView6.setLayoutParams(layoutParams6);
    }

    /**
     * Margins are set to the absolute rotation so a tilted cell has room to turn; rotation -12
     * gives 12 pixels on each side and a -12 degree tilt. These margins replace those set by
     * setImageMargins, and whichever method runs last wins.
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

        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        layoutParams6.setMargins(absRotation, absRotation, absRotation, absRotation);
        imageView6.setLayoutParams(layoutParams6);
        imageView6.setRotation(rotation);
    }

    /**
     * Only the drawables change; on Lollipop and later the clipped photos follow their new
     * outlines.
     */
    public void setCornerRadius(int cornerRadius) {
        cellBackground1.setCornerRadius(cornerRadius);
        cellBackground2.setCornerRadius(cornerRadius);
        cellBackground3.setCornerRadius(cornerRadius);
        cellBackground4.setCornerRadius(cornerRadius);
        cellBackground5.setCornerRadius(cornerRadius);
        cellBackground6.setCornerRadius(cornerRadius);
    }

    /**
     * Local state for a drag, carrying the view the drag started from so onDrag can find the
     * source cell.
     */
    class DragPayload {
        View view;

        DragPayload(View view) {
            this.view = view;
        }
    }

    private final class LongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            DragPayload dragPayload = new DragPayload(v);
            // The ClipData is empty; the source view travels only in the local state, which onDrag
            // checks before swapping.
            v.startDrag(ClipData.newPlainText("", ""), dragShadowBuilder, dragPayload, 0);
            return true;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only the drop is acted on; returning true for every event, including the drag start,
        // keeps each cell registered to receive the rest of the drag and the drop.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragPayload) {
            // Swap the images and their URI tags between the dragged view and the drop target.
            ImageView target = (ImageView) v;
            // Dropping a cell on itself makes target and received the same view, so the swap
            // leaves it unchanged.
            ImageView received = (ImageView) ((DragPayload) event.getLocalState()).view;
            Drawable drawable = received.getDrawable();
            received.setImageDrawable(target.getDrawable());
            target.setImageDrawable(drawable);
            // The URI tags are swapped along with the drawables so that each tag still names the
            // picture its view shows; onClick and onActivityResult depend on that pairing.
            Uri pictureUri = (Uri) v.getTag();
            v.setTag(received.getTag());
            received.setTag(pictureUri);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 20 is the request code onClick uses to open TreeImageEditActivity, so only results from
        // that editor are handled here.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {

            // The isFirstLaunch check lets this update run only while that flag is set, and it is
            // cleared at the end, so a second result does nothing until something else sets the
            // flag again.
            if (DalviZoEditingActivity.isFirstLaunch) {

                // savedPath names the cell chosen in onClick. The new image comes from
                // DalviZoEditingActivity.imageUri, not from the result Intent.
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // indexOf finds the old URI by the cell's tag, so the list slot is replaced in
                    // place and keeps the list in step with the cells even after drags have
                    // changed their order.
                    imageUris.set(imageUris.indexOf(imageView1.getTag()), DalviZoEditingActivity.imageUri);
                    imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView1.setTag(DalviZoEditingActivity.imageUri);
                    // Clearing savedPath means a later result without a new onClick matches no
                    // cell branch.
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
                // Cleared whether or not any branch matched.
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;

        // Each case stores which cell was tapped and its current URI in static fields, then opens
        // the editor; onActivityResult reads the same two fields when the editor returns.
        switch (view.getId()) {

            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                // The tag, not the list position, is used, because drags can move URIs between
                // cells.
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
        }
    }
}
