/*
 * Shows a four-image collage in the same way, but imageUris positions 0 to 3 always stay matched
 * to slots 1 to 4. On creation it takes the picker's Uri list, loads the first four Uris into four
 * touch image views and tags each view with its Uri. A tap records the slot name and Uri in static
 * fields of DalviZoEditingActivity and opens the editor; onActivityResult writes the edited Uri
 * back into that slot's fixed list position. A drop swaps the pictures and tags of two views and
 * then writes both tags back into the list through slotIndex. The public setters need onCreateView
 * to have run first, because the views and drawables are null until then.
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

public class CollageFragment4x16 extends Fragment implements View.OnClickListener, View.OnDragListener {

    // Root View
    private View rootView;

    // Views
    LinearLayout container;
    ImageView background;
    TouchImageView imageView1;
    TouchImageView imageView2;
    TouchImageView imageView3;
    TouchImageView imageView4;

    /**
     * One background drawable per slot. Each is a colorPrimary rectangle with square corners until
     * setCornerRadius gives all four the same radius.
     */
    GradientDrawable borderDrawable1;
    GradientDrawable borderDrawable2;
    GradientDrawable borderDrawable3;
    GradientDrawable borderDrawable4;

    // List of Image URI
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    /**
     * initViews has to come first, because loadImages uses the list and the views that initViews
     * sets up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Create View
        rootView = inflater.inflate(R.layout.fragment_collage_4_16, container, false);
        // Initialize Views
        initViews();
        // Load Images
        loadImages();
        return rootView;
    }

    /**
     * Reference assignment: imageUris becomes the picker's list object itself, so the set calls in
     * onActivityResult and onDrag change that shared list.
     */
    private void initViews() {
        // List of URI Get
        imageUris = TreeImagePickerActivity.selectedUris;
        borderDrawable1 = new GradientDrawable();
        borderDrawable1.setShape(GradientDrawable.RECTANGLE);
        borderDrawable1.setCornerRadius(0f);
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

        // setContainerMargin casts this view's layout params to FrameLayout.LayoutParams, so the
        // layout must place it inside a FrameLayout.
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);

        background = (ImageView) rootView.findViewById(R.id.iv_Background);;
        imageView1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);;
        // Each slot is wired the same way: long press drags, tap edits, drop swaps.
        imageView1.setOnLongClickListener(new ImageLongClickListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(borderDrawable1);
        // With clipToOutline, API 21 and later clip the picture to its background's rounded
        // outline. Older versions round only the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true);
        }
        imageView2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);;
        imageView2.setOnLongClickListener(new ImageLongClickListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(borderDrawable2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setClipToOutline(true);
        }
        imageView3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new ImageLongClickListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(borderDrawable3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView3.setClipToOutline(true);
        }
        imageView4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new ImageLongClickListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(borderDrawable4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView4.setClipToOutline(true);
        }
    }

    /**
     * Index 3 is read, so the list needs at least four entries or get throws
     * IndexOutOfBoundsException. Each Uri string is opened as a file path and loaded
     * asynchronously at 700 by 700, with ic_add while loading and no_image on failure.
     */
    private void loadImages() {
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView4);
        // The tag of slot n starts as list entry n-1, and onDrag and onActivityResult keep that
        // match.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
    }

    /**
     * Each side gets margin / 2: 12 gives 6 on every side, and odd values lose the remainder.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        mParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(mParams);
    }

    public void setContainerBackground(int background_id, int color) {
        background.setImageResource(background_id);
        background.setBackgroundColor(color);
    }

    /**
     * With half the margin on each side, adjacent images sit one full margin apart: 8 gives 4 + 4.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams mParam = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        mParam.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView1.setLayoutParams(mParam);
        mParam = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        mParam.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView2.setLayoutParams(mParam);
        mParam = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        mParam.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView3.setLayoutParams(mParam);
        mParam = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        mParam.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView4.setLayoutParams(mParam);
    }

    /**
     * The margin is |rotation| pixels, so 20 or -20 gives 20 pixels per side, and it overwrites
     * the setImageMargins values.
     */
    public void setImageRotation(int rotation) {
        int margin = Math.abs(rotation);
        LinearLayout.LayoutParams mParam = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        mParam.setMargins(margin, margin, margin, margin);
        imageView1.setLayoutParams(mParam);
        imageView1.setRotation(rotation);
        mParam = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        mParam.setMargins(margin, margin, margin, margin);
        imageView2.setLayoutParams(mParam);
        imageView2.setRotation(rotation);
        mParam = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        mParam.setMargins(margin, margin, margin, margin);
        imageView3.setLayoutParams(mParam);
        imageView3.setRotation(rotation);
        mParam = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        mParam.setMargins(margin, margin, margin, margin);
        imageView4.setLayoutParams(mParam);
        imageView4.setRotation(rotation);
    }

    /**
     * Rounds only the backgrounds; the pictures follow them on API 21 and later through
     * clipToOutline.
     */
    public void setCornerRadius(int corner) {
        borderDrawable1.setCornerRadius(corner);
        borderDrawable2.setCornerRadius(corner);
        borderDrawable3.setCornerRadius(corner);
        borderDrawable4.setCornerRadius(corner);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires request code 20, RESULT_OK and isFirstLaunch still set. The flag is cleared
        // below, so a repeated result is skipped.
        if (resultCode == Activity.RESULT_OK && requestCode == 20 && DalviZoEditingActivity.isFirstLaunch) {
            if (DalviZoEditingActivity.savedPath.equals("img1")) {
                // A fixed index works here because onDrag keeps list position n-1 matched to slot
                // n.
                imageUris.set(0, DalviZoEditingActivity.imageUri);
                imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                imageView1.setTag(DalviZoEditingActivity.imageUri);
                // Clearing the slot name stops a later result from matching this slot again.
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                imageUris.set(1, DalviZoEditingActivity.imageUri);
                imageView2.setImageURI(DalviZoEditingActivity.imageUri);
                imageView2.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                imageUris.set(2, DalviZoEditingActivity.imageUri);
                imageView3.setImageURI(DalviZoEditingActivity.imageUri);
                imageView3.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                imageUris.set(3, DalviZoEditingActivity.imageUri);
                imageView4.setImageURI(DalviZoEditingActivity.imageUri);
                imageView4.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }
            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // The slot name and current Uri are parked in static fields of DalviZoEditingActivity
        // before launch. onActivityResult uses savedPath to find the slot.
        switch (view.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) imageView1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                // Request code 20 ties this launch to onActivityResult.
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
        }
    }

    /**
     * Returns true for every event so drop events keep arriving. Only a DragData started here
     * triggers a swap.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragData) {
            // The drop target and the drag source swap drawables and then tags.
            ImageView imageView_one = (ImageView) view;
            ImageView imageView_two = ((ImageView) ((DragData) event.getLocalState()).view);
            Drawable temp = imageView_two.getDrawable();
            imageView_two.setImageDrawable(imageView_one.getDrawable());
            imageView_one.setImageDrawable(temp);
            Uri tempTag = (Uri) view.getTag();
            view.setTag(imageView_two.getTag());
            imageView_two.setTag(tempTag);
            // Writes both swapped tags back to their slots' positions. For example, dragging slot
            // 1 onto slot 3 swaps list entries 0 and 2.
            imageUris.set(slotIndex(view), (Uri) view.getTag());
            imageUris.set(slotIndex(imageView_two), (Uri) imageView_two.getTag());
        }
        return true;
    }

    /**
     * The pressed view is the drag shadow and, wrapped in DragData, the local state. Returning
     * true consumes the press so it does not also count as a click.
     */
    private final class ImageLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View imageView) {
            // The clip data is left empty because the drop handler uses only the local state.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(imageView);
            imageView.startDrag(data, shadowBuilder, new DragData(imageView), 0);
            return true;
        }
    }

    /**
     * Maps a slot view to its list position. Any view that is not one of the first three maps to
     * 3.
     */
    private int slotIndex(View v) {
        if (v == imageView1) return 0;
        if (v == imageView2) return 1;
        if (v == imageView3) return 2;
        return 3;
    }

    /**
     * Lets onDrag recognise drags started by this fragment and find the source view.
     */
    class DragData {
        View view;

        DragData(View v) {
            view = v;
        }
    }

    /**
     * Does nothing beyond the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
