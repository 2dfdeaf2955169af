/*
 * Lays out the first two photos of the picker's selection as a collage, each in a TouchImageView
 * slot with a coloured rectangle behind it, and supports editing and reordering them. onCreateView
 * inflates fragment_collage_2_3 and must call initViews before loadImages, which reads the slots
 * and photoUris that initViews sets. Tapping a slot hands its name and URI to the editor through
 * DalviZoEditingActivity's static fields, and onActivityResult takes the edited URI back from the
 * same fields. Dragging one slot onto the other exchanges their drawables and URI tags. Public
 * setters adjust spacing, rotation, corner rounding and background for the host.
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

public class Collage2x3Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {
    ImageView background;
    LinearLayout container;
    GradientDrawable border1, border2;
    /**
     * After initViews this is the very list object held in TreeImagePickerActivity.selectedUris,
     * so writes here reach the picker too.
     */
    public static ArrayList<Uri> photoUris = new ArrayList<>();
    private View rootView;
    TouchImageView image1, image2;

    private void initViews() {
        photoUris = TreeImagePickerActivity.selectedUris;
        border1 = new GradientDrawable();
        border1.setShape(GradientDrawable.RECTANGLE);
        border1.setCornerRadius(0f);
        border1.setColor(getResources().getColor(R.color.colorPrimary));
        border2 = new GradientDrawable();
        border2.setShape(GradientDrawable.RECTANGLE);
        border2.setCornerRadius(0f);
        border2.setColor(getResources().getColor(R.color.colorPrimary));
        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);
        image1 = rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new ImageLongClickListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(border1);
        // From API 21 the photo is clipped to the background's outline, so the corner radius set
        // later on border1 also rounds the picture; older versions round only the coloured
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }
        image2 = rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new ImageLongClickListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(border2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }
    }

    /**
     * photoUris must hold two or more entries, otherwise get(1) throws. The URI strings are
     * treated as file paths and scaled to 700 by 700, showing ic_add while loading and no_image on
     * error; the tags keep the URI behind each slot.
     */
    private void loadImages() {
        Picasso.with(getActivity()).load(new File(photoUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(photoUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);
        image1.setTag(photoUris.get(0));
        image2.setTag(photoUris.get(1));
    }

    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        int m = margin / 2;
        params.setMargins(m, m, m, m);
        container.setLayoutParams(params);
    }

    public void setBackgroundImageAndColor(int resId, int color) {
        background.setImageResource(resId);
        background.setBackgroundColor(color);
    }

    /**
     * Half of the value is applied on all sides of each slot, so adjacent slots end up roughly the
     * full value apart, e.g. 8 gives 4 + 4, while 7 gives 3 + 3.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        int m = margin / 2;
        params1.setMargins(m, m, m, m);
        image1.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.setMargins(m, m, m, m);
        image2.setLayoutParams(params2);
    }

    /**
     * Margins take the magnitude of the angle, e.g. 20 or -20 both give 20 px on every side while
     * the sign sets the turn direction; these margins replace those from setImageMargins.
     */
    public void setImageRotation(int rotation) {
        int t = Math.abs(rotation);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params1.setMargins(t, t, t, t);
        image1.setLayoutParams(params1);
        image1.setRotation(rotation);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.setMargins(t, t, t, t);
        image2.setLayoutParams(params2);
        image2.setRotation(rotation);
    }

    public void setCornerRadius(int rad) {
        float radius = (float) rad;
        border1.setCornerRadius(radius);
        border2.setCornerRadius(radius);
    }


    /**
     * The index is found by searching photoUris for the slot's current tag, so a slot that was
     * swapped by dragging updates the list entry of the URI it showed, e.g. image2 showing
     * photoUris[0] rewrites index 0; the tag has to be present in the list. setImageURI loads the
     * result unscaled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20 matches onClick; isFirstLaunch lets one result through and is
        // cleared even if savedPath names neither slot.
        if (resultCode == Activity.RESULT_OK && requestCode == 20 && DalviZoEditingActivity.isFirstLaunch) {
            if (DalviZoEditingActivity.savedPath.equals("img1")) {
                photoUris.set(photoUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                image1.setImageURI(DalviZoEditingActivity.imageUri);
                image1.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                photoUris.set(photoUris.indexOf(image2.getTag()), DalviZoEditingActivity.imageUri);
                image2.setImageURI(DalviZoEditingActivity.imageUri);
                image2.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }
            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }

    /**
     * The editor is started without extras; the chosen slot and its URI sit in
     * DalviZoEditingActivity's static fields until onActivityResult reads them.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                return;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) image2.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collage_2_3, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * Answering true to every event, ACTION_DRAG_STARTED included, is what lets this view get the
     * drop. Local state of any other type is ignored. The swap touches only the views, so
     * photoUris stays in its loaded order; dropping a slot on itself leaves everything as it was.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // On drop, swap the images and their URI tags between the dragged view and the target
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragData) {
            ImageView view2 = (ImageView) v;
            ImageView view = (ImageView) ((DragData) event.getLocalState()).view;
            Drawable tempImage = view.getDrawable();
            view.setImageDrawable(view2.getDrawable());
            view2.setImageDrawable(tempImage);
            Uri tag1 = (Uri) v.getTag();
            v.setTag(view.getTag());
            view.setTag(tag1);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    class DragData {
        View view;

        DragData(View view) {
            this.view = view;
        }
    }

    /**
     * An empty plain-text clip is enough because onDrag reads only the DragData local state.
     * Returning true marks the long press handled, so no click fires and the editor stays closed.
     */
    private final class ImageLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new DragData(view), 0);
            return true;
        }
    }
}
