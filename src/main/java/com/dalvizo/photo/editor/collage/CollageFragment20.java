/*
 * Shows a six-slot photo collage and lets the user rearrange, restyle and edit the photos in it.
 * onCreateView calls initViews and then loadImages. initViews wires each slot for long-press drag,
 * tap-to-edit and dropping, and gives it a solid rectangular background. loadImages fills the
 * slots from the first six entries of the shared URI list and tags each slot with its URI. Public
 * setters change margins, rotation, corner radius and background. A tap passes the slot's key and
 * URI to the editor through static fields of DalviZoEditingActivity, and onActivityResult writes
 * the edited URI back into that slot and into the list.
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

public class CollageFragment20 extends Fragment implements
        View.OnClickListener, View.OnDragListener
{
    /**
     * Outer layout of the six slots. setContainerMargin casts its layout params to
     * FrameLayout.LayoutParams, so its parent in the inflated layout must be a FrameLayout.
     */
    LinearLayout container;
    ImageView background;
    TouchImageView imageView1;
    TouchImageView imageView2;
    TouchImageView imageView3;
    TouchImageView imageView4;
    TouchImageView imageView5;
    TouchImageView imageView6;

    /**
     * Static, so it is shared across instances. initViews points it at the picker's selectedUris
     * list, and after that assignment both fields refer to the same list object.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    private View rootView;

    /**
     * One background drawable per slot. setCornerRadius changes all six, and on API 21+ each slot
     * clips its image to its background's outline.
     */
    GradientDrawable borderDrawable1;
    GradientDrawable borderDrawable2;
    GradientDrawable borderDrawable3;
    GradientDrawable borderDrawable4;
    GradientDrawable borderDrawable5;
    GradientDrawable borderDrawable6;
    /**
     * Long-press listener shared by every slot. The ClipData is empty text; the real payload is
     * the DragState local state, which holds the source view. Returning true consumes the long
     * press, so the slot's click listener does not also fire and open the editor.
     */
    private final class DragStarter implements View.OnLongClickListener
    {
        @Override
        public boolean onLongClick(View v)
        {
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new DragState(v), 0);
            return true;
        }
    }
    /**
     * Carries the view a drag started from. onDrag checks for this type, so only drags started by
     * DragStarter are acted on.
     */
    class DragState
    {
        View view;
        DragState(View view) { this.view = view; } }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_collage_6_12, container, false);

        // initViews must run first because loadImages reads the slot fields and imageUris, which
        // initViews assigns.
        initViews();
        loadImages();

        return rootView;
    }

    private void initViews() {
        // The picker must have filled selectedUris before this fragment's view is created, because
        // loadImages reads six entries from it.
        imageUris = TreeImagePickerActivity.selectedUris;

        // Colored rectangle with square corners at first. The radius only changes later through
        // setCornerRadius.
        borderDrawable1 = new GradientDrawable();
        borderDrawable1.setShape(GradientDrawable.RECTANGLE);
        borderDrawable1.setCornerRadius(0);
        borderDrawable1.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable2 = new GradientDrawable();
        borderDrawable2.setShape(GradientDrawable.RECTANGLE);
        borderDrawable2.setCornerRadius(0);
        borderDrawable2.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable3 = new GradientDrawable();
        borderDrawable3.setShape(GradientDrawable.RECTANGLE);
        borderDrawable3.setCornerRadius(0);
        borderDrawable3.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable4 = new GradientDrawable();
        borderDrawable4.setShape(GradientDrawable.RECTANGLE);
        borderDrawable4.setCornerRadius(0);
        borderDrawable4.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable5 = new GradientDrawable();
        borderDrawable5.setShape(GradientDrawable.RECTANGLE);
        borderDrawable5.setCornerRadius(0);
        borderDrawable5.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable6 = new GradientDrawable();
        borderDrawable6.setShape(GradientDrawable.RECTANGLE);
        borderDrawable6.setCornerRadius(0);
        borderDrawable6.setColor(getResources().getColor(R.color.colorPrimary));

        // These casts require the layout ids to name views of exactly these types; a mismatch
        // throws ClassCastException here.
        container   =   (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background  =   (ImageView) rootView.findViewById(R.id.iv_Background);
        imageView1  =   (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // Each slot gets its own DragStarter but shares this fragment as its click and drag
        // listener. onClick and onDrag tell the slots apart by id and by the view passed in.
        imageView1.setOnLongClickListener(new DragStarter());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(borderDrawable1);
        // setClipToOutline exists only from Lollipop. On older devices the image is not clipped to
        // the rounded background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true);
        }
        imageView2  =   (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new DragStarter());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(borderDrawable2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setClipToOutline(true);
        }
        imageView3  =   (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new DragStarter());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(borderDrawable3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView3.setClipToOutline(true);
        }
        imageView4  =   (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new DragStarter());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(borderDrawable4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView4.setClipToOutline(true);
        }
        imageView5  =   (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new DragStarter());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setBackground(borderDrawable5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView5.setClipToOutline(true);
        }
        imageView6  =   (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        imageView6.setOnLongClickListener(new DragStarter());
        imageView6.setOnClickListener(this);
        imageView6.setOnDragListener(this);
        imageView6.setBackground(borderDrawable6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView6.setClipToOutline(true);
        }
    }

    /**
     * Requires imageUris to hold at least six entries; get throws IndexOutOfBoundsException
     * otherwise. Each URI's string form is wrapped in a File, so entries are treated as file
     * paths. Picasso decodes each image at 700x700, shows ic_add while it loads and no_image if
     * loading fails.
     */
    private void loadImages() {
        Picasso.with(getActivity())
                .load(new File(imageUris.get(0).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView1);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(1).toString()))
                .resize(700,700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView2);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(2).toString()))
                .resize(700,700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView3);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(3).toString()))
                .resize(700,700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView4);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(4).toString()))
                .resize(700,700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView5);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(5).toString()))
                .resize(700,700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView6);

        // The tags are set right away, while Picasso loads the images asynchronously. Each tag
        // records which URI a slot currently shows: onClick reads it, onDrag swaps it, and
        // onActivityResult uses it to find the list position.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));
    }

    /**
     * Halves the value with integer division, so 20 gives 10 on every side and 5 gives 2.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);
        container.setLayoutParams(params);
    }

    /**
     * The color shows wherever the image resource is transparent or leaves the view uncovered.
     */
    public void setBackgroundImage(int resId, int color) {
        background.setImageResource(resId);
        background.setBackgroundColor(color);
    }

    /**
     * Each slot gets half the value on every side, so two neighbours are separated by the full
     * amount. For example, 20 gives 10 per side and a 20 gap between slots. setImageRotation
     * overwrites these margins, and this method overwrites the ones that sets.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        margin = margin/2;
        params.setMargins(margin, margin, margin, margin);
        imageView1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        imageView2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        imageView3.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        imageView4.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        imageView5.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        imageView6.setLayoutParams(params);
    }

    /**
     * setRotation takes degrees. The margin on every side is the absolute angle, so both -15 and
     * 15 give margins of 15. Slots therefore shrink as the tilt grows.
     */
    public void setImageRotation(int rotation) {
        int positiveRotation = Math.abs(rotation);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        params.setMargins(positiveRotation, positiveRotation, positiveRotation, positiveRotation);
        imageView1.setLayoutParams(params);
        imageView1.setRotation(rotation);

        params = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params.setMargins(positiveRotation, positiveRotation, positiveRotation, positiveRotation);
        imageView2.setLayoutParams(params);
        imageView2.setRotation(rotation);

        params = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        params.setMargins(positiveRotation, positiveRotation, positiveRotation, positiveRotation);
        imageView3.setLayoutParams(params);
        imageView3.setRotation(rotation);

        params = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        params.setMargins(positiveRotation, positiveRotation, positiveRotation, positiveRotation);
        imageView4.setLayoutParams(params);
        imageView4.setRotation(rotation);

        params = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        params.setMargins(positiveRotation, positiveRotation, positiveRotation, positiveRotation);
        imageView5.setLayoutParams(params);
        imageView5.setRotation(rotation);

        params = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        params.setMargins(positiveRotation, positiveRotation, positiveRotation, positiveRotation);
        imageView6.setLayoutParams(params);
        imageView6.setRotation(rotation);
    }

    /**
     * GradientDrawable.setCornerRadius takes pixels. The same value goes to all six backgrounds,
     * and on API 21+ the clipped images follow the new corners.
     */
    public void setCornerRadius(int degrees) {
        borderDrawable1.setCornerRadius(degrees);
        borderDrawable2.setCornerRadius(degrees);
        borderDrawable3.setCornerRadius(degrees);
        borderDrawable4.setCornerRadius(degrees);
        borderDrawable5.setCornerRadius(degrees);
        borderDrawable6.setCornerRadius(degrees);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 is the one onClick passes to startActivityForResult; other codes and
        // canceled results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // Results are applied only while this flag is true, and it is set false at the end of
            // the block. A second result is therefore ignored until the flag is set true again.
            if (DalviZoEditingActivity.isFirstLaunch) {
                // savedPath was set by onClick to the tapped slot's key. Each branch resets it to
                // the empty string so the same key cannot match again.
                if(DalviZoEditingActivity.savedPath.equals("img1")) {
                    // The slot's tag, not its position, picks the list index to replace. For
                    // example, if a drag moved the URI at index 4 into the second slot, editing
                    // that slot replaces index 4.
                    imageUris.set(imageUris.indexOf(imageView1.getTag()), DalviZoEditingActivity.imageUri);
                    // Loads the edited image directly, not through Picasso, so the 700x700 resize
                    // and the placeholders do not apply here.
                    imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView1.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                else if(DalviZoEditingActivity.savedPath.equals("img2")) {
                    imageUris.set(imageUris.indexOf(imageView2.getTag()), DalviZoEditingActivity.imageUri);
                    imageView2.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                else if(DalviZoEditingActivity.savedPath.equals("img3")) {
                    imageUris.set(imageUris.indexOf(imageView3.getTag()), DalviZoEditingActivity.imageUri);
                    imageView3.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                else if(DalviZoEditingActivity.savedPath.equals("img4")) {
                    imageUris.set(imageUris.indexOf(imageView4.getTag()), DalviZoEditingActivity.imageUri);
                    imageView4.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                else if(DalviZoEditingActivity.savedPath.equals("img5")) {
                    imageUris.set(imageUris.indexOf(imageView5.getTag()), DalviZoEditingActivity.imageUri);
                    imageView5.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView5.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                else if(DalviZoEditingActivity.savedPath.equals("img6")) {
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
    public boolean onDrag(View view, DragEvent event) {
        // The method returns true for every event, including the drag-start event, so each slot
        // keeps receiving events for the drag and sees the drop.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragState) {
            ImageView target = (ImageView) view;
            // Drops whose local state is not this fragment's DragState, such as drags from other
            // apps, are ignored. Dropping a slot on itself swaps it with itself and leaves it
            // unchanged.
            ImageView left = (ImageView) ((DragState) event.getLocalState()).view;
            // Swaps the already-loaded images, so nothing is reloaded. If slot A shows X and slot
            // B shows Y, dropping A on B leaves A with Y and B with X.
            Drawable td = target.getDrawable();
            Drawable ld = left.getDrawable();
            left.setImageDrawable(td);
            target.setImageDrawable(ld);

            // Swaps the URI tags so each URI stays with its image. imageUris itself keeps its
            // order.
            Uri tagTemp = (Uri)view.getTag();
            view.setTag(left.getTag());
            left.setTag(tagTemp);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Each case stores the slot's key and current URI in static fields of
        // DalviZoEditingActivity, which onActivityResult reads back. It then starts the editor
        // with request code 20. Fragment.startActivityForResult sends the result to this
        // fragment's onActivityResult.
        switch (v.getId())
        {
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
}
