/*
 * Shows six picked photos as a collage, one per TouchImageView slot, in the fragment_collage_6_14
 * layout, loading them with Picasso and keeping each slot's Uri in its view tag. onCreateView must
 * run first, because it finds the views and binds imageUris to the picker's selectedUris list, and
 * both are shared with all later calls. The public setters change spacing, rotation, background
 * and corner rounding for every slot at once. A tap sends the slot to TreeImageEditActivity and
 * swaps the edited result back in; a long press starts a drag, and a drop swaps two slots' images,
 * tags and list entries.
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
import java.util.Arrays;
import java.util.Collections;

public class CollageFragment22 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Inflated view that initViews searches for the container, background and slot views.
     */
    private View rootView;
    LinearLayout container;
    ImageView backgroundImage;
    /**
     * The six collage slots; each carries its current Uri as its tag, which onClick hands to the
     * editor and onDrag swaps.
     */
    TouchImageView image1, image2, image3, image4, image5, image6;
    /**
     * Public and static, so every instance and any other class reading it see the same list. After
     * initViews it is the same object as TreeImagePickerActivity.selectedUris, so the swaps and
     * sets below also change the picker's list.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * One background drawable per slot, so each view draws its own frame; setCornerRadius later
     * changes the corner radius of all six.
     */
    GradientDrawable frameDrawable1;
    GradientDrawable frameDrawable2;
    GradientDrawable frameDrawable3;
    GradientDrawable frameDrawable4;
    GradientDrawable frameDrawable5;
    GradientDrawable frameDrawable6;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews has to finish before loadImages, since loadImages reads the slot views and
        // imageUris that initViews assigns.
        rootView = inflater.inflate(R.layout.fragment_collage_6_14, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    private void initViews() {
        // A reference assignment, not a copy: the collage reads and writes the picker's own list
        // from here on.
        imageUris = TreeImagePickerActivity.selectedUris;

        // Each frame starts as a square-cornered rectangle filled with colorPrimary, which shows
        // around or behind the photo wherever the image does not cover the view.
        frameDrawable1 = new GradientDrawable();
        frameDrawable1.setShape(GradientDrawable.RECTANGLE);
        frameDrawable1.setCornerRadius(0);
        frameDrawable1.setColor(getResources().getColor(R.color.colorPrimary));

        frameDrawable2 = new GradientDrawable();
        frameDrawable2.setShape(GradientDrawable.RECTANGLE);
        frameDrawable2.setCornerRadius(0);
        frameDrawable2.setColor(getResources().getColor(R.color.colorPrimary));

        frameDrawable3 = new GradientDrawable();
        frameDrawable3.setShape(GradientDrawable.RECTANGLE);
        frameDrawable3.setCornerRadius(0);
        frameDrawable3.setColor(getResources().getColor(R.color.colorPrimary));

        frameDrawable4 = new GradientDrawable();
        frameDrawable4.setShape(GradientDrawable.RECTANGLE);
        frameDrawable4.setCornerRadius(0);
        frameDrawable4.setColor(getResources().getColor(R.color.colorPrimary));

        frameDrawable5 = new GradientDrawable();
        frameDrawable5.setShape(GradientDrawable.RECTANGLE);
        frameDrawable5.setCornerRadius(0);
        frameDrawable5.setColor(getResources().getColor(R.color.colorPrimary));

        frameDrawable6 = new GradientDrawable();
        frameDrawable6.setShape(GradientDrawable.RECTANGLE);
        frameDrawable6.setCornerRadius(0);
        frameDrawable6.setColor(getResources().getColor(R.color.colorPrimary));

        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);

        backgroundImage = (ImageView) rootView.findViewById(R.id.iv_Background);

        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // A long press starts a drag, a tap opens the editor, and this fragment also receives
        // drops on the slot. The same three listeners are attached to all six slots.
        image1.setOnLongClickListener(new LongPressDragListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(frameDrawable1);
        // On API 21 and up the view is clipped to its background's outline, so rounding the
        // GradientDrawable in setCornerRadius also rounds the photo. Older versions keep square
        // image corners.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) image1.setClipToOutline(true);

        image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new LongPressDragListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(frameDrawable2);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) image2.setClipToOutline(true);

        image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new LongPressDragListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(frameDrawable3);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) image3.setClipToOutline(true);

        image4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new LongPressDragListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(frameDrawable4);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) image4.setClipToOutline(true);

        image5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new LongPressDragListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(frameDrawable5);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) image5.setClipToOutline(true);

        image6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new LongPressDragListener());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setBackground(frameDrawable6);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) image6.setClipToOutline(true);
    }

    private void loadImages() {
        // The Uri string is read as a plain file path, and each image is decoded at 700 by 700.
        // ic_add shows while loading and no_image if the file cannot be read. imageUris must hold
        // at least six entries, or get throws IndexOutOfBoundsException before any tag is set.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image5);
        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image6);

        // Tags start in the same order as the list, so slot n matches imageUris index n-1; onDrag
        // and onActivityResult keep this match.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
        image5.setTag(imageUris.get(4));
        image6.setTag(imageUris.get(5));
    }

    /**
     * Half of pad goes on each side of the container. The cast assumes the container's parent is a
     * FrameLayout, so other layout params throw ClassCastException.
     */
    public void setContainerMargin(int pad) {
        FrameLayout.LayoutParams containerLp = (FrameLayout.LayoutParams) container.getLayoutParams();
        containerLp.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        container.setLayoutParams(containerLp);
    }

    /**
     * The resource is drawn over a solid color fill; the color shows wherever the resource is
     * transparent or does not fill the view.
     */
    public void setBackgroundImage(int resourceId, int color) {
        backgroundImage.setImageResource(resourceId);
        backgroundImage.setBackgroundColor(color);
    }

    /**
     * Each slot gets pad/2 on every side, so neighbouring slots end up pad apart and outer slots
     * pad/2 from the container edge. For example, pad 10 gives 5 per side, and pad 7 gives 3 per
     * side through integer division, so 6 between neighbours. A later setImageRotation call
     * overwrites these margins.
     */
    public void setImageMargin(int pad) {
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        lp1.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        image1.setLayoutParams(lp1);

        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        lp2.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        image2.setLayoutParams(lp2);

        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        lp3.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        image3.setLayoutParams(lp3);

        LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        lp4.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        image4.setLayoutParams(lp4);

        LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        lp5.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        image5.setLayoutParams(lp5);

        LinearLayout.LayoutParams lp6 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        lp6.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        image6.setLayoutParams(lp6);
    }

    /**
     * The margin on each side equals the rotation size in pixels, so a tilted slot has room not to
     * overlap its neighbours. For example, rotation -15 turns every slot 15 degrees
     * counter-clockwise and gives it 15 pixels of margin all round. Margins set by setImageMargin
     * are replaced.
     */
    public void setImageRotation(int rotation) {
        int r = Math.abs(rotation);
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        lp1.setMargins(r, r, r, r);
        image1.setLayoutParams(lp1);
        image1.setRotation(rotation);

        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        lp2.setMargins(r, r, r, r);
        image2.setLayoutParams(lp2);
        image2.setRotation(rotation);

        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        lp3.setMargins(r, r, r, r);
        image3.setLayoutParams(lp3);
        image3.setRotation(rotation);

        LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        lp4.setMargins(r, r, r, r);
        image4.setLayoutParams(lp4);
        image4.setRotation(rotation);

        LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        lp5.setMargins(r, r, r, r);
        image5.setLayoutParams(lp5);
        image5.setRotation(rotation);

        LinearLayout.LayoutParams lp6 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        lp6.setMargins(r, r, r, r);
        image6.setLayoutParams(lp6);
        image6.setRotation(rotation);
    }

    /**
     * Changes only the shared frame drawables; the new radius shows on all six slots and, where
     * clipToOutline is on, crops the photos as well.
     */
    public void setCornerRadius(int cornerRadius) {
        frameDrawable1.setCornerRadius(cornerRadius);
        frameDrawable2.setCornerRadius(cornerRadius);
        frameDrawable3.setCornerRadius(cornerRadius);
        frameDrawable4.setCornerRadius(cornerRadius);
        frameDrawable5.setCornerRadius(cornerRadius);
        frameDrawable6.setCornerRadius(cornerRadius);
    }

    @Override
    public void onClick(View view)  {
        // The slot name and its Uri are passed to the editor through static fields on
        // DalviZoEditingActivity, and onActivityResult reads savedPath back to find the slot.
        Intent intent;
        // Each case differs only in slot name and view. Request code 20 is the one
        // onActivityResult checks for.
        switch(view.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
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
            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) image5.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image6:
                DalviZoEditingActivity.savedPath = "img6";
                DalviZoEditingActivity.imageUri = (Uri) image6.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 20 is handled; a cancelled edit leaves the slot untouched.
        if(resultCode == Activity.RESULT_OK && requestCode == 20) {
            // The result is applied only while isFirstLaunch is true, and the flag is set to false
            // afterwards. A second result is therefore ignored until other code sets the flag back
            // to true.
            if(DalviZoEditingActivity.isFirstLaunch) {
                // savedPath names the slot chosen in onClick, for example img3, so the edited Uri
                // replaces index 2 of imageUris, the picture shown in image3 and its tag. Clearing
                // savedPath means a later result cannot match a stale slot name.
                if(DalviZoEditingActivity.savedPath.equals("img1")) {
                    imageUris.set(0, DalviZoEditingActivity.imageUri);
                    // Unlike loadImages, the edited image is set straight from its Uri, with no
                    // resize, placeholder or error drawable.
                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if(DalviZoEditingActivity.savedPath.equals("img2")) {
                    imageUris.set(1, DalviZoEditingActivity.imageUri);
                    image2.setImageURI(DalviZoEditingActivity.imageUri);
                    image2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if(DalviZoEditingActivity.savedPath.equals("img3")) {
                    imageUris.set(2, DalviZoEditingActivity.imageUri);
                    image3.setImageURI(DalviZoEditingActivity.imageUri);
                    image3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if(DalviZoEditingActivity.savedPath.equals("img4")) {
                    imageUris.set(3, DalviZoEditingActivity.imageUri);
                    image4.setImageURI(DalviZoEditingActivity.imageUri);
                    image4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if(DalviZoEditingActivity.savedPath.equals("img5")) {
                    imageUris.set(4, DalviZoEditingActivity.imageUri);
                    image5.setImageURI(DalviZoEditingActivity.imageUri);
                    image5.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if(DalviZoEditingActivity.savedPath.equals("img6")) {
                    imageUris.set(5, DalviZoEditingActivity.imageUri);
                    image6.setImageURI(DalviZoEditingActivity.imageUri);
                    image6.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                // Runs even when savedPath matched no slot, so an unmatched result still uses up
                // the flag.
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    @Override
    public boolean onDrag(View dropTargetView, DragEvent event) {
        // On drop, swap the dragged image and its tag with the drop target's
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragState) {
            // The cast holds because this listener is attached only to the six TouchImageView
            // slots.
            ImageView dropTarget = (ImageView) dropTargetView;
            // The local state is the DragState built in LongPressDragListener; other drops are
            // ignored, so only slots in this fragment are swapped here. Dropping a slot on
            // itself swaps it with itself and changes nothing.
            ImageView draggedImage = (ImageView) ((DragState) event.getLocalState()).view;
            Drawable draggedImageDrawable = draggedImage.getDrawable();
            draggedImage.setImageDrawable(dropTarget.getDrawable());
            dropTarget.setImageDrawable(draggedImageDrawable);
            // The drawables, tags and imageUris entries are swapped together.
            Collections.swap(imageUris, slotIndex(draggedImage), slotIndex(dropTargetView));
            Uri dropTargetTag = (Uri) dropTargetView.getTag();
            dropTargetView.setTag(draggedImage.getTag());
            draggedImage.setTag(dropTargetTag);
        }
        // Returning true for all events, including ACTION_DRAG_STARTED, keeps every slot
        // registered to receive the rest of each drag, so any slot can be a drop target.
        return true;
    }

    /**
     * Index 0 to 5 matches imageUris order; a view that is not one of the six gives -1.
     */
    private int slotIndex(View v) {
        return Arrays.asList(image1, image2, image3, image4, image5, image6).indexOf(v);
    }

    /**
     * Starts a drag carrying the pressed view inside a DragState. The empty ClipData is only a
     * carrier; onDrag reads the local state, not the clip. The shadow is drawn from the pressed
     * view itself. Returning true consumes the long press, so it does not also count as a click.
     */
    private final class LongPressDragListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new DragState(v), 0);
            return true;
        }
    }

    /**
     * Wrapper for the dragged view, so onDrag can tell drags started here from other drags by an
     * instanceof check.
     */
    class DragState {
        View view;
        DragState( View view ) {
            this.view = view;
        }
    }
}
