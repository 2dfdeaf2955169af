/*
 * Lays out four chosen photos in a four-slot collage and supports editing, restyling and
 * rearranging them. onCreateView inflates the layout and calls initViews, which hooks up each
 * slot's tap, long-press and drop handling and gives each slot a separate rectangle drawable as
 * its background. loadImages then loads the shared Uri list into the slots and records each slot's
 * Uri as its tag. A tap sends the slot's name and Uri to the editor, and onActivityResult writes
 * the edited Uri into the list, the view and the tag. Dragging one slot onto another swaps their
 * pictures and tags, and the public setters change all four slots together.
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

public class Collage4Fragment2 extends Fragment implements View.OnClickListener,View.OnDragListener {

    /**
     * Used by initViews to find child views, so it has to be set before initViews is called.
     */
    private View rootView;

    /**
     * Static and therefore shared by every instance of this fragment. initViews makes it refer to
     * the picker's own list, so set calls below change that list too.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    LinearLayout container;
    ImageView background;
    /**
     * A slot's tag is the Uri it is showing now; taps, edits and drops read or swap tags, not list
     * positions.
     */
    TouchImageView image1,image2,image3,image4;
    /**
     * Each slot has its own drawable, kept in fields so setCornerRadius can change the shape of
     * the backgrounds already in use.
     */
    GradientDrawable backgroundDrawable1,backgroundDrawable2,backgroundDrawable3,backgroundDrawable4;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order is required: initViews uses rootView, and loadImages uses the image views and
        // the imageUris that initViews assigns.
        rootView = inflater.inflate(R.layout.fragment_collage_4_2, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    private void initViews() {
        // After this reference assignment the field and the picker's list are the same object.
        imageUris= TreeImagePickerActivity.selectedUris;
        //Background
        backgroundDrawable1 = new GradientDrawable();
        // Starts as a plain rectangle with square corners; setCornerRadius later edits these same
        // objects.
        backgroundDrawable1.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable1.setCornerRadius(0f);
        backgroundDrawable1.setColor(getResources().getColor(R.color.colorPrimary));

        backgroundDrawable2 = new GradientDrawable();
        backgroundDrawable2.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable2.setCornerRadius(0f);
        backgroundDrawable2.setColor(getResources().getColor(R.color.colorPrimary));

        backgroundDrawable3 = new GradientDrawable();
        backgroundDrawable3.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable3.setCornerRadius(0f);
        backgroundDrawable3.setColor(getResources().getColor(R.color.colorPrimary));

        backgroundDrawable4 = new GradientDrawable();
        backgroundDrawable4.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable4.setCornerRadius(0f);
        backgroundDrawable4.setColor(getResources().getColor(R.color.colorPrimary));

        // The field is a LinearLayout, but setContainerMargin casts its params to
        // FrameLayout.LayoutParams, so its parent in the layout has to be a FrameLayout.
        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);
        image1 = rootView.findViewById(R.id.iv_Image1);
        // A long press begins a drag, a tap opens the editor, and the drag listener makes this
        // slot a drop target; slots 2 to 4 are wired the same way.
        image1.setOnLongClickListener(new DragStartListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(backgroundDrawable1);
        // On Lollipop and later the view is clipped to its outline, which follows the background
        // by default, so a corner radius rounds the picture as well; earlier versions round only
        // the background.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new DragStartListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(backgroundDrawable2);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new DragStartListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(backgroundDrawable3);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new DragStartListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(backgroundDrawable4);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }

    }

    private void loadImages(){
        // The Uri's string form is treated as a file path. Picasso scales the image to 700x700,
        // shows ic_add until it loads and shows no_image if loading fails. Fewer than four entries
        // in the list makes get throw IndexOutOfBoundsException.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image4);
        // The tags are set immediately, not after the asynchronous loads, so taps and drags have a
        // Uri to work with right away.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The slot name and Uri pass to the editor through static fields of
        // DalviZoEditingActivity, not the Intent. Request code 20 has to match
        // onActivityResult.
        switch (v.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent ,20);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) image2.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent ,20);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) image3.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent ,20);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) image4.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent ,20);
                break;

        }
    }

    public void setContainerMargin(int margin) {
        // Half the given margin goes on every side, and integer division drops the remainder: a
        // margin of 7 yields 3 pixels per side.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(params);
    }

    public void setBackgroundImage(int resourceid, int color) {
        // The colour is drawn behind the image and shows wherever the image is transparent.
        background.setImageResource(resourceid);
        background.setBackgroundColor(color);
    }

    public void setImageMargins(int margin) {
        // Half the value goes on every side of each slot, so adjacent slots are a whole margin
        // apart: a margin of 8 gives 4 per side and 8 between slots. The cast requires each slot
        // to sit in a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image3.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image4.setLayoutParams(params);

    }

    public void setImageRotation(int rotation) {
        // All slots are turned by the same angle in degrees and padded by its absolute value, so a
        // rotation of 20 or -20 gives 20 pixels on every side. This overwrites the margins from
        // setImageMargins, and setImageMargins overwrites these in turn.
        int margin = Math.abs(rotation);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(params);
        image1.setRotation(rotation);

        params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(params);
        image2.setRotation(rotation);

        params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(params);
        image3.setRotation(rotation);

        params = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image4.setLayoutParams(params);
        image4.setRotation(rotation);
    }

    public void setCornerRadius(int radius) {

        // Only the background drawables are changed; the photos are rounded only where initViews
        // enabled clipToOutline.
        backgroundDrawable1.setCornerRadius(radius);
        backgroundDrawable2.setCornerRadius(radius);
        backgroundDrawable3.setCornerRadius(radius);
        backgroundDrawable4.setCornerRadius(radius);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only an OK result with request code 20 while isFirstLaunch is true, then sets
        // that flag to false so further results are skipped until it is set again.
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == 20) {
                if (DalviZoEditingActivity.isFirstLaunch) {
                    // savedPath is the slot name that onClick stored. The slot's tag is looked up
                    // in the list so the right entry is replaced, wherever drags have moved that
                    // Uri.
                    if(DalviZoEditingActivity.savedPath.equals("img1")){
                        imageUris.set(imageUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                        // The edited image is set straight from its Uri, with no 700x700 resize
                        // through Picasso.
                        image1.setImageURI(DalviZoEditingActivity.imageUri);
                        image1.setTag(DalviZoEditingActivity.imageUri);
                        // Emptying the name stops a later result from being applied to this slot
                        // again.
                        DalviZoEditingActivity.savedPath = "";
                    }else if(DalviZoEditingActivity.savedPath.equals("img2")){
                        imageUris.set(imageUris.indexOf(image2.getTag()), DalviZoEditingActivity.imageUri);
                        image2.setImageURI(DalviZoEditingActivity.imageUri);
                        image2.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";
                     }else if(DalviZoEditingActivity.savedPath.equals("img3")){
                        imageUris.set(imageUris.indexOf(image3.getTag()), DalviZoEditingActivity.imageUri);
                        image3.setImageURI(DalviZoEditingActivity.imageUri);
                        image3.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";
                     }else if(DalviZoEditingActivity.savedPath.equals("img4")){
                        imageUris.set(imageUris.indexOf(image4.getTag()), DalviZoEditingActivity.imageUri);
                        image4.setImageURI(DalviZoEditingActivity.imageUri);
                        image4.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";
                    }
                    DalviZoEditingActivity.isFirstLaunch = false;
                }
            }
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Every event returns true; accepting ACTION_DRAG_STARTED is what keeps the framework
        // delivering the rest of the drag, including the drop, to this view.
        int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DROP:
                // A drag that DragStartListener did not start carries no DragState and is ignored
                // here.
                if (!(event.getLocalState() instanceof DragState)) break;
                // imageView2 is the target slot and imageView1 the source slot; if they are the
                // same view, the swap changes nothing.
                ImageView imageView2 = (ImageView) v;
                DragState dragState = (DragState) event.getLocalState();
                ImageView imageView1 = (ImageView)dragState.view;

                // The two drawables are exchanged through a temporary variable.
                Drawable drawable1 = imageView1.getDrawable();
                imageView1.setImageDrawable(imageView2.getDrawable());
                imageView2.setImageDrawable(drawable1);

                // The tags are exchanged as well, so each slot's Uri still matches the picture it
                // shows, as onClick and onActivityResult expect.
                Uri uri1 = (Uri) v.getTag();
                v.setTag(imageView1.getTag());
                imageView1.setTag(uri1);
            default:
                break;
        }
        return true;
    }

    /**
     * Handles a long press. Returning true consumes the press, so onClick does not also fire for
     * it.
     */
    private final class DragStartListener implements View.OnLongClickListener {
        @Override public boolean onLongClick(View view) {
            // Nothing is put in the clip data; the source view is passed as local state, which
            // only views in this app can read.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            DragState dragState = new DragState(view);
            view.startDrag(data, shadowBuilder, dragState, 0);
            return true;
        }
    }

    /**
     * Holds the view a drag started from, passing it from onLongClick to onDrag.
     */
    class DragState {
        View view;
        DragState(View view) {
            this.view = view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
