/*
 * Shows five picked photos in a collage layout and lets the user restyle, rearrange and edit them.
 * onCreateView inflates the layout, initViews wires each of the five TouchImageViews to its own
 * border drawable and to this fragment's click and drag listeners, then loadImages fills them from
 * the picker's shared URI list and records each URI as the view's tag. A long press starts a drag,
 * and the drop swaps drawables and tags between two views. A click opens the editor with request
 * code 20, and onActivityResult writes the edited URI back into the clicked view and the list. The
 * public setters change margins, rotation, corner radius and background, and all of them need
 * onCreateView to have run first because they use fields it assigns.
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

public class CollageFragment12 extends Fragment implements View.OnDragListener, View.OnClickListener {

    /**
     * Static, so it is shared by every instance. initViews points it at the picker's selectedUris
     * list itself rather than a copy, so the set calls in onActivityResult also change that list.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * There is one drawable per slot so each can be the background of one view; setCornerRadius
     * changes all five together.
     */
    GradientDrawable border1;
    GradientDrawable border2;
    GradientDrawable border3;
    GradientDrawable border4;
    GradientDrawable border5;
    private View rootView;
    LinearLayout container;
    ImageView background;
    TouchImageView image1, image2, image3, image4, image5;

    private void loadImages() {
        // Needs at least five URIs, because get(4) throws when the list is shorter. Each URI's
        // string form is used as a file path. Picasso scales the result to 700 by 700 pixels,
        // shows ic_add while loading and shows no_image if loading fails.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image5);
        // The tag records which URI the view shows. onDrag swaps it, and onClick and
        // onActivityResult read it.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
        image5.setTag(imageUris.get(4));
    }

    /**
     * Must run after rootView is inflated and before loadImages, which uses the list and the views
     * set here.
     */
    private void initViews() {
        imageUris = TreeImagePickerActivity.selectedUris;

        // Flat rectangles in the primary colour. With a radius of zero they show as
        // square-cornered backgrounds until setCornerRadius is called.
        border1 = new GradientDrawable();
        border1.setShape(GradientDrawable.RECTANGLE);
        border1.setCornerRadius(0.0F);
        border1.setColor(getResources().getColor(R.color.colorPrimary));

        border2 = new GradientDrawable();
        border2.setShape(GradientDrawable.RECTANGLE);
        border2.setCornerRadius(0.0F);
        border2.setColor(getResources().getColor(R.color.colorPrimary));

        border3 = new GradientDrawable();
        border3.setShape(GradientDrawable.RECTANGLE);
        border3.setCornerRadius(0.0F);
        border3.setColor(getResources().getColor(R.color.colorPrimary));

        border4 = new GradientDrawable();
        border4.setShape(GradientDrawable.RECTANGLE);
        border4.setCornerRadius(0.0F);
        border4.setColor(getResources().getColor(R.color.colorPrimary));

        border5 = new GradientDrawable();
        border5.setShape(GradientDrawable.RECTANGLE);
        border5.setCornerRadius(0.0F);
        border5.setColor(getResources().getColor(R.color.colorPrimary));

        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);

        image1 = rootView.findViewById(R.id.iv_Image1);
        // Every slot gets its own long-click listener, this fragment as click and drag listener,
        // and its own border; the same steps repeat for images two to five.
        image1.setOnLongClickListener(new CollageFragment12.LongClickDragListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(border1);
        // From API 21 the view is clipped to its outline, which by default follows the background
        // drawable, so a corner radius on the border also rounds the photo. On older versions the
        // photo itself is not clipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new CollageFragment12.LongClickDragListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(border2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new CollageFragment12.LongClickDragListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(border3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new CollageFragment12.LongClickDragListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(border4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }

        image5 = rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new CollageFragment12.LongClickDragListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(border5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image5.setClipToOutline(true);
        }

    }

    /**
     * Uses half the value on each side, with integer division, so 15 gives 7 pixels per side. The
     * cast assumes the container sits in a FrameLayout.
     */
    public void setContainerMargin(int i) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.setMargins(i / 2, i / 2, i / 2, i / 2);
        container.setLayoutParams(layoutParams);
    }

    public void setBackgroundImage(int i, int i2) {
        // The first argument is a drawable resource id, and the second is a colour int shown
        // behind it.
        background.setImageResource(i);
        background.setBackgroundColor(i2);
    }

    /**
     * Half the value goes on every side of each image, so two neighbouring images end up the full
     * value apart: 10 gives 5 per side and a 10 pixel gap. This overwrites any margins set by
     * setImageRotation, and setImageRotation likewise overwrites these.
     */
    public void setImageMargins(int i) {
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        layoutParams1.setMargins(i / 2, i / 2, i / 2, i / 2);
        image1.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        layoutParams2.setMargins(i / 2, i / 2, i / 2, i / 2);
        image2.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        layoutParams3.setMargins(i / 2, i / 2, i / 2, i / 2);
        image3.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        layoutParams4.setMargins(i / 2, i / 2, i / 2, i / 2);
        image4.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        layoutParams5.setMargins(i / 2, i / 2, i / 2, i / 2);
        image5.setLayoutParams(layoutParams5);

    }

    /**
     * Margins equal the absolute angle so a tilted image has room to turn. For example, -12
     * rotates each image 12 degrees anticlockwise with 12 pixel margins. The value is in degrees
     * and goes to View.setRotation unchanged.
     */
    public void setImageRotation(int i) {
        int abs = Math.abs(i);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image1.getLayoutParams();
        layoutParams.setMargins(abs, abs, abs, abs);
        image1.setLayoutParams(layoutParams);
        image1.setRotation((float) i);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        layoutParams2.setMargins(abs, abs, abs, abs);
        image2.setLayoutParams(layoutParams2);
        image2.setRotation((float) i);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        layoutParams3.setMargins(abs, abs, abs, abs);
        image3.setLayoutParams(layoutParams3);
        image3.setRotation((float) i);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        layoutParams4.setMargins(abs, abs, abs, abs);
        image4.setLayoutParams(layoutParams4);
        image4.setRotation((float) i);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        layoutParams5.setMargins(abs, abs, abs, abs);
        image5.setLayoutParams(layoutParams5);
        image5.setRotation((float) i);

    }

    /**
     * The radius is in pixels and goes to all five border drawables. Through clipToOutline it also
     * rounds the photos on API 21 and later.
     */
    public void setCornerRadius(int i) {
        float i1=(float)i;
        border1.setCornerRadius(i1);
        border2.setCornerRadius(i1);
        border3.setCornerRadius(i1);
        border4.setCornerRadius(i1);
        border5.setCornerRadius(i1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the editor launched with request code 20 is handled, and
        // only while isFirstLaunch is true. Clearing that flag at the end makes later results
        // ignored until it is set to true again. savedPath, set in onClick, picks which slot to
        // update.
        if (resultCode == Activity.RESULT_OK && requestCode == 20 && DalviZoEditingActivity.isFirstLaunch) {
            if (DalviZoEditingActivity.savedPath.equals("img1")) {
                // indexOf finds the list position that holds the view's current tag, which may
                // differ from the slot number after drag swaps; with duplicate URIs the first
                // match is replaced. setImageURI bypasses Picasso, so no resize, placeholder or
                // error drawable applies to the edited image.
                imageUris.set(imageUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                image1.setImageURI(DalviZoEditingActivity.imageUri);
                image1.setTag(DalviZoEditingActivity.imageUri);
                // Clearing the slot name means a later result that arrives without a new click
                // matches no branch.
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                imageUris.set(imageUris.indexOf(image2.getTag()), DalviZoEditingActivity.imageUri);
                image2.setImageURI(DalviZoEditingActivity.imageUri);
                image2.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                imageUris.set(imageUris.indexOf(image3.getTag()), DalviZoEditingActivity.imageUri);
                image3.setImageURI(DalviZoEditingActivity.imageUri);
                image3.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                imageUris.set(imageUris.indexOf(image4.getTag()), DalviZoEditingActivity.imageUri);
                image4.setImageURI(DalviZoEditingActivity.imageUri);
                image4.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img5")) {
                imageUris.set(imageUris.indexOf(image5.getTag()), DalviZoEditingActivity.imageUri);
                image5.setImageURI(DalviZoEditingActivity.imageUri);
                image5.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }
            // Cleared even when savedPath matched no slot.
            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The slot name and the URI go into static fields of DalviZoEditingActivity before
        // launching. onActivityResult reads them back to find which view to update. The URI comes
        // from the view tag, which follows drag swaps; imageUris does not.
        switch (v.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) image2.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) image3.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) image4.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) image5.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            // Clicks from any other view start nothing.
            default:
                return;
        }
        // Request code 20 must match the check in onActivityResult.
        startActivityForResult(intent, 20);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container , Bundle savedInstanceState) {
        // The container parameter here is the parent ViewGroup and shadows the field of the same
        // name, which initViews assigns. The order matters: the views and the list must exist
        // before loadImages uses them.
        rootView = inflater.inflate(R.layout.fragment_collage_5_6, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps this view receiving
        // the later drop event. Dropping a view onto itself swaps it with itself and changes
        // nothing.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof CollageFragment12.DragState) {
            // Swap the images and their URI tags between the dragged view and the drop target
            ImageView dropTargetImageView = (ImageView) v;
            // LongClickDragListener passes a DragState as local state. Drops whose local state is
            // not this fragment's DragState, such as drags from other apps, are ignored.
            ImageView draggedImageView = (ImageView) ((CollageFragment12.DragState) event.getLocalState()).view;

            // Example: image1 shows A with tag uA and is dropped on image3, which shows B with tag
            // uB. Afterwards image1 shows B tagged uB and image3 shows A tagged uA, while
            // imageUris keeps its order.
            Drawable dropTargetDrawable = dropTargetImageView.getDrawable();
            Drawable draggedDrawable = draggedImageView.getDrawable();
            draggedImageView.setImageDrawable(dropTargetDrawable);
            dropTargetImageView.setImageDrawable(draggedDrawable);

            Uri dropTargetUri = (Uri) v.getTag();
            v.setTag(draggedImageView.getTag());
            draggedImageView.setTag(dropTargetUri);
        }
        return true;
    }


    /**
     * Returning true consumes the long press, so the click listener does not also open the editor.
     */
    private final class LongClickDragListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty because the dragged view travels as local state, and flag 0
            // keeps the drag inside this app.
            ClipData data = ClipData.newPlainText("", "");
            v.startDrag(data, new View.DragShadowBuilder(v), new CollageFragment12.DragState(v), 0);
            return true;
        }
    }

    /**
     * Carries the view a drag started from, so onDrag can recognise its own drags by type and find
     * the source view.
     */
    class DragState {
        View view;
        DragState(View view) {
            this.view = view;
        }
    }

    /**
     * Adds nothing to Fragment.onResume. Images load only in onCreateView, so resuming does not
     * reload them.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

}
