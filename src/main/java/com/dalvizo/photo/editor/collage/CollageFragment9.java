/*
 * Shows five images from the image picker's selected list in one collage layout and lets the user
 * rearrange and edit them. Each image sits in a TouchImageView whose background is its own
 * GradientDrawable, so the public setters can change margins, rotation and corner radius from
 * outside. A long press starts a drag, and dropping on another slot swaps the two images along
 * with the Uri tags that record what each slot shows. A tap stores the slot name and its Uri in
 * static fields of DalviZoEditingActivity and opens the editor. onActivityResult then reads those
 * fields back to replace that one slot's image and list entry.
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

public class CollageFragment9 extends Fragment implements View.OnClickListener, View.OnDragListener{

    /**
     * Static and shared by every instance. initViews points it at the picker's own list object, so
     * set() calls in onActivityResult also change TreeImagePickerActivity.selectedUris.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    private View rootView;
    LinearLayout container;
    ImageView background;
    TouchImageView imageView1;
    TouchImageView imageView2;
    TouchImageView imageView3;
    TouchImageView imageView4;
    TouchImageView imageView5;
    GradientDrawable borderDrawable1;
    GradientDrawable borderDrawable2;
    GradientDrawable borderDrawable3;
    GradientDrawable borderDrawable4;
    GradientDrawable borderDrawable5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before loadImages, because loadImages reads imageUris and the view
        // fields that initViews assigns.
        rootView = inflater.inflate(R.layout.fragment_collage_5_2, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    private void initViews() {

        // This is a reference assignment, not a copy.
        imageUris = TreeImagePickerActivity.selectedUris;

        // Each slot gets a separate drawable, so setBorderRadius can change every corner radius
        // later and redraw without touching the layout; the fill colour shows wherever the image
        // does not cover the view.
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

        borderDrawable5 = new GradientDrawable();
        borderDrawable5.setShape(GradientDrawable.RECTANGLE);
        borderDrawable5.setCornerRadius(0f);
        borderDrawable5.setColor(getResources().getColor(R.color.colorPrimary));

        // The cast to LinearLayout fixes the layout type; setContainerMargin also casts this
        // view's params to FrameLayout.LayoutParams, so its parent must be a FrameLayout.
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);
        imageView1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // Each slot gets the same three handlers: long press starts a drag, onDrag receives drops,
        // and onClick opens the editor.
        imageView1.setOnLongClickListener(new DragStarter());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(borderDrawable1);

        // setClipToOutline exists from API 21 and clips drawing to the outline that the background
        // drawable provides, so the corner radius rounds the picture as well; older versions show
        // square image corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true);
        }

        imageView2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new DragStarter());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(borderDrawable2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setClipToOutline(true);
        }

        imageView3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new DragStarter());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(borderDrawable3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView3.setClipToOutline(true);
        }

        imageView4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new DragStarter());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(borderDrawable4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView4.setClipToOutline(true);
        }

        imageView5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new DragStarter());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setBackground(borderDrawable5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView5.setClipToOutline(true);
        }
    }

    /**
     * Reads indexes 0 to 4 without a size check, so imageUris must hold at least five entries or
     * get() throws IndexOutOfBoundsException.
     */
    private void loadImages() {

        // The Uri's string form is passed to new File, so it is treated as a file path. Picasso
        // scales the picture to 700 by 700, shows ic_add while loading and no_image if loading
        // fails.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).
                resize(700, 700).placeholder(R.drawable.ic_add).
                error(R.drawable.no_image)
                .into(imageView1);

        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).
                resize(700, 700).placeholder(R.drawable.ic_add).
                error(R.drawable.no_image)
                .into(imageView2);

        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).
                resize(700, 700).placeholder(R.drawable.ic_add).
                error(R.drawable.no_image)
                .into(imageView3);

        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).
                resize(700, 700).placeholder(R.drawable.ic_add).
                error(R.drawable.no_image)
                .into(imageView4);

        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).
                resize(700, 700).placeholder(R.drawable.ic_add).
                error(R.drawable.no_image)
                .into(imageView5);

        // The tag is each slot's record of which Uri it currently shows; onClick, onDrag and
        // onActivityResult all go by the tag rather than by list position.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
    }

    /**
     * Half the value goes on each side, so margin 20 gives 10 pixels on all four sides of the
     * container.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                container.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(params);
    }

    public void setBackgroundImage(int resourceId, int color) {
        background.setImageResource(resourceId);
        background.setBackgroundColor(color);
    }

    /**
     * Two neighbouring images each add margin / 2, so the gap between them is about the full
     * value; with integer division, 15 gives 7 per side and a 14-pixel gap.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams transformation = (LinearLayout.LayoutParams)
                imageView1.getLayoutParams();
        transformation.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView1.setLayoutParams(transformation);

        LinearLayout.LayoutParams transformation2 = (LinearLayout.LayoutParams)
                imageView2.getLayoutParams();
        transformation2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView2.setLayoutParams(transformation2);

        LinearLayout.LayoutParams transformation3 = (LinearLayout.LayoutParams)
                imageView3.getLayoutParams();
        transformation3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView3.setLayoutParams(transformation3);

        LinearLayout.LayoutParams transformation4 = (LinearLayout.LayoutParams)
                imageView4.getLayoutParams();
        transformation4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView4.setLayoutParams(transformation4);

        LinearLayout.LayoutParams transformation5 = (LinearLayout.LayoutParams)
                imageView5.getLayoutParams();
        transformation5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView5.setLayoutParams(transformation5);
    }

    /**
     * This writes the same margin fields as setImageMargins, so whichever setter runs last decides
     * the margins. For example, rotation -12 gives margins of 12 on every side and a tilt of -12
     * degrees.
     */
    public void setImageRotation(int rotation) {
        // Margins use the magnitude, the rotation keeps its sign
        int margin = Math.abs(rotation);
        LinearLayout.LayoutParams transformation = (LinearLayout.LayoutParams)
                imageView1.getLayoutParams();
        transformation.setMargins(margin, margin, margin, margin);
        imageView1.setLayoutParams(transformation);
        imageView1.setRotation(rotation);

        LinearLayout.LayoutParams transformation2 = (LinearLayout.LayoutParams)
                imageView2.getLayoutParams();
        transformation2.setMargins(margin, margin, margin, margin);
        imageView2.setLayoutParams(transformation2);
        imageView2.setRotation(rotation);

        LinearLayout.LayoutParams transformation3 = (LinearLayout.LayoutParams)
                imageView3.getLayoutParams();
        transformation3.setMargins(margin, margin, margin, margin);
        imageView3.setLayoutParams(transformation3);
        imageView3.setRotation(rotation);

        LinearLayout.LayoutParams transformation4 = (LinearLayout.LayoutParams)
                imageView4.getLayoutParams();
        transformation4.setMargins(margin, margin, margin, margin);
        imageView4.setLayoutParams(transformation4);
        imageView4.setRotation(rotation);

        LinearLayout.LayoutParams transformation5 = (LinearLayout.LayoutParams)
                imageView5.getLayoutParams();
        transformation5.setMargins(margin, margin, margin, margin);
        imageView5.setLayoutParams(transformation5);
        imageView5.setRotation(rotation);
    }

    /**
     * Only the background drawables change; on API 21 and above the clip set in initViews makes
     * the images follow the new corners.
     */
    public void setBorderRadius(int radius) {
        borderDrawable1.setCornerRadius(radius);
        borderDrawable2.setCornerRadius(radius);
        borderDrawable3.setCornerRadius(radius);
        borderDrawable4.setCornerRadius(radius);
        borderDrawable5.setCornerRadius(radius);
    }

    /**
     * Acts only on a successful result with request code 20 (the code onClick uses) and only while
     * isFirstLaunch is true; it sets that flag to false at the end, so later results are ignored
     * until other code sets it again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 20 && DalviZoEditingActivity.isFirstLaunch) {
            // savedPath holds the slot name that onClick stored before opening the editor.
            if (DalviZoEditingActivity.savedPath.equals("img1")) {
                // indexOf finds the slot's current position in the list from its tag; the tag must
                // still be present, because -1 would make set() throw.
                imageUris.set(imageUris.indexOf(imageView1.getTag()), DalviZoEditingActivity.imageUri);
                // The edited image is shown straight from its Uri, without Picasso's 700 by 700
                // resize.
                imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                imageView1.setTag(DalviZoEditingActivity.imageUri);
                // savedPath is cleared after use, so the same slot is not matched again by a later
                // result.
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                imageUris.set(imageUris.indexOf(imageView2.getTag()), DalviZoEditingActivity.imageUri);
                imageView2.setImageURI(DalviZoEditingActivity.imageUri);
                imageView2.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                imageUris.set(imageUris.indexOf(imageView3.getTag()), DalviZoEditingActivity.imageUri);
                imageView3.setImageURI(DalviZoEditingActivity.imageUri);
                imageView3.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                imageUris.set(imageUris.indexOf(imageView4.getTag()), DalviZoEditingActivity.imageUri);
                imageView4.setImageURI(DalviZoEditingActivity.imageUri);
                imageView4.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }else if (DalviZoEditingActivity.savedPath.equals("img5")) {
                imageUris.set(imageUris.indexOf(imageView5.getTag()), DalviZoEditingActivity.imageUri);
                imageView5.setImageURI(DalviZoEditingActivity.imageUri);
                imageView5.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }
            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }

    @Override
    public void onClick(View v) {
        // savedPath and imageUri are static fields on DalviZoEditingActivity. They carry the
        // chosen slot and its Uri to the editor and back to onActivityResult.
        Intent intent = null;
        // The default case returns before startActivityForResult, so intent is never null when it
        // is started.
        switch (v.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                // The slot's tag is the Uri handed to the editor, so after a swap the editor opens
                // the image that the slot actually shows.
                DalviZoEditingActivity.imageUri = (Uri) imageView1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) imageView2.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) imageView3.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) imageView4.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) imageView5.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            default:
                return;
        }
        // Request code 20 must match the check in onActivityResult, or the edited image is never
        // applied.
        startActivityForResult(intent, 20);
    }


    /**
     * Returns true for every event, including ACTION_DRAG_STARTED, so each slot stays subscribed
     * and gets the later drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // On drop, swap the images and their URI tags between the dragged view and the target
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragData) {
            ImageView target = (ImageView) v;
            DragData dragData = (DragData) event.getLocalState();
            ImageView source = (ImageView) dragData.view;
            // A plain three-way swap through tempDrawable. Dropping a slot onto itself swaps it
            // with itself and leaves it unchanged.
            Drawable tempDrawable = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(tempDrawable);

            // Swapping the tags as well keeps each slot's Uri matched to the image it now shows.
            // The order of imageUris does not change, which is why onActivityResult looks slots up
            // by tag.
            Uri tempUri = (Uri) v.getTag();
            v.setTag(source.getTag());
            source.setTag(tempUri);
        }
        return true;
    }

    /**
     * Carries the dragged view as the drag's local state, so onDrag can find the source slot
     * without reading the clip data.
     */
    class DragData {
        DragData(View view) {
            this.view = view;
        }

        View view;
    }

    private final class DragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The clip is an empty plain-text placeholder, because startDrag requires ClipData;
            // the real payload travels as local state.
            ClipData clipData = ClipData.newPlainText("", "");
            // The shadow is drawn from the pressed view itself, and flag 0 requests no special
            // drag options.
            v.startDrag(clipData, new View.DragShadowBuilder(v), new DragData(v), 0);
            return true;
        }
    }

    /**
     * Only calls the superclass; the fragment does no extra work on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
