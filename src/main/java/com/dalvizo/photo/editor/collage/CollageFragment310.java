/*
 * Presents one picked photo in a collage cell from fragment_collage_1_3, with public setters the
 * host uses for margins, background, rotation and corner radius. onCreateView inflates the layout,
 * initViews gives the single TouchImageView its click, long-press and drag handlers, and loadImage
 * draws the first picker entry into it. A tap passes the cell's Uri to TreeImageEditActivity
 * through static fields on DalviZoEditingActivity, which onActivityResult reads back to show the
 * edited photo.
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

public class CollageFragment310 extends Fragment implements View.OnClickListener, View.OnDragListener {

    ImageView backgroundView;
    LinearLayout container;
    /**
     * Static, so every instance sees it; initViews assigns the picker's own list object, meaning
     * the set() in onActivityResult also alters TreeImagePickerActivity.selectedUris.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    TouchImageView touchImageView;
    private View rootView;
    GradientDrawable shapeDrawable;

    // Carries the view a drag started from, so the drop target can swap images with it
    class DragPayload {
        View targetView;

        DragPayload(View targetView) {
            this.targetView = targetView;
        }
    }


    public CollageFragment310() {

    }




    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        imageUris = TreeImagePickerActivity.selectedUris;
        shapeDrawable = new GradientDrawable();
        shapeDrawable.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable.setCornerRadius(0);
        shapeDrawable.setColor(getResources().getColor(R.color.colorPrimary));

        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundView = (ImageView) rootView.findViewById(R.id.iv_Background);
        touchImageView =  (TouchImageView) this.rootView.findViewById(R.id.iv_Image1);
        touchImageView.setOnLongClickListener(new DragStartListener());
        touchImageView.setOnClickListener(this);
        touchImageView.setOnDragListener(this);
        touchImageView.setBackground(shapeDrawable);
        // setClipToOutline needs API 21; on older devices the rounded corners apply to the
        // background only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            touchImageView.setClipToOutline(true);
        }
    }

    private void loadImage() {


        // The Uri's string is taken as a file path, and get(0) throws when the list is empty.
        // Picasso decodes at 700x700, showing ic_add while loading and no_image when loading
        // fails.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(touchImageView);
        touchImageView.setTag(imageUris.get(0));

    }

    private final class DragStartListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // The dragged view is passed as local state, leaving the ClipData empty; returning
            // true consumes the long-press so the editor click does not also run.
            view.startDrag(ClipData.newPlainText("", ""), shadowBuilder, new DragPayload(view), 0);

            return true;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(
                R.layout.fragment_collage_1_3, container, false);


        initViews();
        loadImage();
        return rootView;
    }




    /**
     * Every side gets half the value by integer division, e.g. 7 gives 3 px; the container's
     * parent must provide FrameLayout.LayoutParams or the cast fails.
     */
    public void setContainerMargin(int margin)
    {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
        lp.setMargins(margin/2,margin/2,margin/2,margin/2);
        container.setLayoutParams(lp);
    }

    public void setBackgroundImage(int image , int color)
    {
        backgroundView.setImageResource(image);
        backgroundView.setBackgroundColor(color);
    }

    public void setImageMargin(int margin)
    {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) touchImageView.getLayoutParams();
        lp.setMargins(margin/2,margin/2,margin/2,margin/2);
        touchImageView.setLayoutParams(lp);
    }

    /**
     * Degrees and pixel margin share one value: 45 rotates the photo 45 degrees clockwise with 45
     * px margins on every side, overriding any margin set by setImageMargin.
     */
    public void setImageRotation(int rotation)
    {
        int margin;

        margin = Math.abs(rotation);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) touchImageView.getLayoutParams();
        lp.setMargins(margin,margin,margin,margin);
        touchImageView.setLayoutParams(lp);


        touchImageView.setRotation(rotation);

    }


    public void setCornerRadius(int radius)
    {
        shapeDrawable.setCornerRadius(radius);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        // Only a successful request 20 while isFirstLaunch is true is handled, and the flag is
        // cleared even when the slot differs, so later results are ignored while it remains false.
        if(resultCode == Activity.RESULT_OK && requestCode == 20 && DalviZoEditingActivity.isFirstLaunch) {

            // savedPath is reset so the result is applied once; setImageURI decodes directly,
            // without the 700x700 resize or placeholders used by loadImage.
            if (DalviZoEditingActivity.savedPath.equals("img1")) {
                imageUris.set(0, DalviZoEditingActivity.imageUri);
                touchImageView.setImageURI(DalviZoEditingActivity.imageUri);
                touchImageView.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }
            DalviZoEditingActivity.isFirstLaunch = false;

        }
    }

    @Override
    public void onClick(View view) {

        // Static fields receive the slot name and current Uri before launch so onActivityResult
        // can match them on return; its request code check expects 20.
        switch (view.getId()) {
            case R.id.iv_Image1: {
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) touchImageView.getTag();
                Intent intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);

                break;
            }
            default: {
                break;
            }
        }

    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        // Returning true for every event keeps the view receiving the drag until the drop; the
        // instanceof accepts only this class's own DragPayload, so drags from other collage
        // classes pass through untouched.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragPayload) {
            final ImageView destimgview = (ImageView) view;
            DragPayload dragPayload = (DragPayload) event.getLocalState();
            final ImageView sourceimgview = (ImageView) dragPayload.targetView;
            final Drawable image;


            // The temporary makes a drop of the cell onto itself leave it as it was.
            image = sourceimgview.getDrawable();
            sourceimgview.setImageDrawable(destimgview.getDrawable());
            destimgview.setImageDrawable(image);

            // Tags are swapped alongside the drawables so each tag still names the Uri its view
            // shows; imageUris keeps its order.
            final Uri imageUri = (Uri) view.getTag();
            Uri sourceUri = (Uri) sourceimgview.getTag();



            view.setTag(sourceUri);
            sourceimgview.setTag(imageUri);

        }

        return true;

    }



}
