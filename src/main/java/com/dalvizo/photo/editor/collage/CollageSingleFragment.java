/*
 * Shows a one-image collage and lets the user edit and restyle it. onCreateView inflates the
 * layout, initViews wires the single TouchImageView to click, long-click and drag handlers with a
 * GradientDrawable background, and loadImages puts the first URI of the picker's shared list into
 * it and tags the view with that URI. The public setters change margins, rotation, corner radius
 * and background, and they need the views that onCreateView creates. A tap passes the URI to an
 * edit screen through static fields of DalviZoEditingActivity, and onActivityResult stores the
 * edited URI back at list index 0.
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

public class CollageSingleFragment extends Fragment implements View.OnClickListener,
        View.OnDragListener {

    /**
     * Static and shared by every instance. initViews points it at the picker's own list, so the
     * write in onActivityResult also changes TreeImagePickerActivity.selectedUris.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    TouchImageView imageView1;
    LinearLayout container;
    ImageView background;
    GradientDrawable shapeBackground;
    private View rootView;

    private void initViews() {

        imageUris = TreeImagePickerActivity.selectedUris;


        shapeBackground = new GradientDrawable();
        shapeBackground.setShape(GradientDrawable.RECTANGLE);
        shapeBackground.setCornerRadius(0);
        shapeBackground.setColor(getResources().getColor(R.color.colorPrimary));

        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);

        imageView1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        imageView1.setOnLongClickListener(new ImageLongClickListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(shapeBackground);
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP)
        imageView1.setClipToOutline(true);
    }

    /**
     * Needs at least one entry in imageUris. The URI's toString() is opened as a file path,
     * downsized to 700x700, with ic_add shown while loading and no_image shown on failure.
     */
    private void loadImages() {

        Picasso.with(getActivity())
                .load(new File(imageUris.get(0).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image)
                .into(imageView1);
        imageView1.setTag(imageUris.get(0));
    }


    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        containerParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(containerParams);
    }

    public void setBackgroundImage(int bgImage, int color) {
        background.setImageResource(bgImage);
        background.setBackgroundColor(color);
    }

    /**
     * Sets half the value on each side using integer division; for example, 9 gives 4 px.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams image1LayoutParams = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        image1LayoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView1.setLayoutParams(image1LayoutParams);


    }

    /**
     * The margin is |rotation| px and replaces the one from setImageMargins. For example, 30
     * rotates the slot 30 degrees clockwise and insets it by 30 px on every side.
     */
    public void setImageRotation(int rotation) {
        int margin = Math.abs(rotation);
        LinearLayout.LayoutParams image1LayoutParams = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        image1LayoutParams.setMargins(margin, margin, margin, margin);
        imageView1.setLayoutParams(image1LayoutParams);
        imageView1.setRotation(rotation);


    }

    public void setCornerRadius(int radius) {
        shapeBackground.setCornerRadius(radius);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20) {
                // Writes back only while DalviZoEditingActivity.isFirstLaunch is true, and the
                // flag is cleared afterwards whether or not the key matched.
                if (DalviZoEditingActivity.isFirstLaunch) {

                    if (DalviZoEditingActivity.savedPath.equals("img1")) {
                        // There is only one slot, so the fixed index 0 is used here instead of
                        // looking the position up from the tag.
                        imageUris.set(0, DalviZoEditingActivity.imageUri);
                        imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView1.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";

                    }

                    DalviZoEditingActivity.isFirstLaunch = false;
                }
            }

        }
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.iv_Image1:

                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) imageView1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);


                break;


        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_collage_1_13, container, false);
        rootView = view;
        initViews();
        loadImages();
        return view;
    }

    /**
     * Only one view has this listener, so a drop can only land on the view being dragged. The swap
     * then puts each drawable and tag back where it started.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        boolean dragEventResult = true;

        int action = event.getAction();
        if (action == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragData) {
            // Swap images and their URI tags between the drop target and the dragged view
            ImageView destinationImageView = (ImageView) v;
            ImageView sourceImageView = (ImageView) ((DragData) event.getLocalState()).view;

            Drawable temp = sourceImageView.getDrawable();
            sourceImageView.setImageDrawable(destinationImageView.getDrawable());
            destinationImageView.setImageDrawable(temp);

            Uri imgUri = (Uri) v.getTag();
            v.setTag(sourceImageView.getTag());
            sourceImageView.setTag(imgUri);
        }

        return dragEventResult;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /*Local state of a drag: the view being dragged*/
    class DragData {

        View view;

        DragData(View v) {
            view = v;
        }
    }

    private final class ImageLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {

            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            ClipData clipData = ClipData.newPlainText("", "");


            // The DragData local state is what lets onDrag's instanceof check recognise this drag.
            // The empty clip data carries nothing.
            v.startDrag(clipData, shadowBuilder, new DragData(v), 0);
            return true;
        }
    }
}
