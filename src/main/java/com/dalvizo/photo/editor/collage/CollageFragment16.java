/*
 * Shows five picked photos in a collage and lets the user restyle, edit and rearrange them.
 * onCreateView inflates the layout, then initViews gives each of the five TouchImageView slots its
 * own square background drawable and click, long-click and drag listeners, and loadImages fills
 * the slots from the first five Uris of the picker's shared list. Public setters change spacing,
 * rotation, corner rounding and the backdrop. A click sends a slot's Uri to an edit screen through
 * static fields of DalviZoEditingActivity, and onActivityResult writes the returned Uri back into
 * that slot. A long-press drag swaps two slots' pictures, tags and list entries.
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

public class CollageFragment16 extends Fragment implements View.OnClickListener , View.OnDragListener {

    private View rootView;

    /**
     * Static, so every instance of this fragment sees one list. initViews points it at the
     * picker's selectedUris list, so the set and swap calls below change that same list object.
     */
    public static ArrayList<Uri> photoUris = new ArrayList<>();

    TouchImageView image1, image2, image3, image4, image5;
    LinearLayout container;
    ImageView background;
    /**
     * Each slot has its own drawable so it can serve as that view's background and outline.
     * setCornerRadius changes all five alike.
     */
    GradientDrawable border1 , border2 , border3 ,border4 , border5;

    /**
     * The borders must exist before they are set as backgrounds. The container and background
     * views are looked up here because the public setters use them later. This must run before
     * loadImages, which writes into the image fields.
     */
    private void initViews() {
        photoUris = TreeImagePickerActivity.selectedUris;

        border1 = new GradientDrawable();
        border1.setShape(GradientDrawable.RECTANGLE);
        border1.setCornerRadius(0);
        border1.setColor(getResources().getColor(R.color.colorPrimary));


        border2 = new GradientDrawable();
        border2.setShape(GradientDrawable.RECTANGLE);
        border2.setCornerRadius(0);
        border2.setColor(getResources().getColor(R.color.colorPrimary));


        border3 = new GradientDrawable();
        border3.setShape(GradientDrawable.RECTANGLE);
        border3.setCornerRadius(0);
        border3.setColor(getResources().getColor(R.color.colorPrimary));


        border4 = new GradientDrawable();
        border4.setShape(GradientDrawable.RECTANGLE);
        border4.setCornerRadius(0);
        border4.setColor(getResources().getColor(R.color.colorPrimary));


        border5 = new GradientDrawable();
        border5.setShape(GradientDrawable.RECTANGLE);
        border5.setCornerRadius(0);
        border5.setColor(getResources().getColor(R.color.colorPrimary));

        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);

        image1 = rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new DragStartListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(border1);

        // setClipToOutline exists from API 21. There it clips the photo to the background
        // drawable's outline, so a later corner radius also rounds the picture. Older devices
        // round only the background.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new DragStartListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(border2);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new DragStartListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(border3);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new DragStartListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(border4);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }

        image5 = rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new DragStartListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(border5);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image5.setClipToOutline(true);
        }
    }



    /**
     * Slot n shows photoUris index n-1, so the list needs at least five entries. With fewer, get
     * throws IndexOutOfBoundsException before any tag is set.
     */
    private void loadImages(){

        // Picasso decodes each file at 700 by 700. It shows ic_add while loading and no_image if
        // the file cannot be read. The Uri string is used as the file path.
        Picasso.with(getActivity()).load(new File(photoUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(photoUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File(photoUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image3);
        Picasso.with(getActivity()).load(new File(photoUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image4);
        Picasso.with(getActivity()).load(new File(photoUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image5);

        // The tag holds the slot's Uri. onClick reads it to choose what to edit, and onDrag swaps
        // it along with the picture.
        image1.setTag(photoUris.get(0));
        image2.setTag(photoUris.get(1));
        image3.setTag(photoUris.get(2));

        image4.setTag(photoUris.get(3));
        image5.setTag(photoUris.get(4));
    }

    /**
     * Integer division halves the size on every side, e.g. size 9 gives 4 pixels of margin all
     * round the container.
     */
    public void setContainerMargin(int size) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.setMargins(size / 2, size / 2, size / 2, size / 2);
        container.setLayoutParams(layoutParams);

    }

    /**
     * The drawable is drawn over the solid colour, so a transparent drawable lets the colour show
     * through.
     */
    public void setImageAndBackgroundColor(int drawable, int color) {
        background.setImageResource(drawable);
        background.setBackgroundColor(color);
    }

    /**
     * Each image gets half the size on every side. Neighbouring images therefore sit a full size
     * apart, e.g. size 10 gives 5 at each edge and 10 between two images. Size 7 gives 3 and 6,
     * because of integer division.
     */
    public void setImageMargins(int size) {
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        layoutParams1.setMargins(size / 2, size / 2, size / 2, size / 2);
        image1.setLayoutParams(layoutParams1);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        layoutParams2.setMargins(size / 2, size / 2, size / 2, size / 2);
        image2.setLayoutParams(layoutParams2);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        layoutParams3.setMargins(size / 2, size / 2, size / 2, size / 2);
        image3.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        layoutParams4.setMargins(size / 2, size / 2, size / 2, size / 2);
        image4.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        layoutParams5.setMargins(size / 2, size / 2, size / 2, size / 2);
        image5.setLayoutParams(layoutParams5);

    }

    /**
     * Uses the absolute rotation as the margin so tilted images get room, e.g. -15 gives a 15
     * pixel margin and a -15 degree turn. It overwrites margins from setImageMargins, and the same
     * holds the other way round, so the later call wins.
     */
    public void setImageRotation(int rotation) {

        int margins = Math.abs(rotation);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        layoutParams1.setMargins(margins, margins, margins, margins);
        image1.setLayoutParams(layoutParams1);
        image1.setRotation((float) rotation);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        layoutParams2.setMargins(margins, margins, margins, margins);
        image2.setLayoutParams(layoutParams2);
        image2.setRotation((float) rotation);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        layoutParams3.setMargins(margins, margins, margins, margins);
        image3.setLayoutParams(layoutParams3);
        image3.setRotation((float) rotation);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        layoutParams4.setMargins(margins, margins, margins, margins);
        image4.setLayoutParams(layoutParams4);
        image4.setRotation((float) rotation);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        layoutParams5.setMargins(margins, margins, margins, margins);
        image5.setLayoutParams(layoutParams5);
        image5.setRotation((float) rotation);

    }

    /**
     * The value is applied as a radius to all five borders. Through clip-to-outline it rounds the
     * photos as well on API 21 and up.
     */
    public void setCornerRadius(int rotation) {
        border1.setCornerRadius(rotation);
        border2.setCornerRadius(rotation);
        border3.setCornerRadius(rotation);
        border4.setCornerRadius(rotation);
        border5.setCornerRadius(rotation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 20 with RESULT_OK, and only while isFirstLaunch is true. The
        // flag is cleared at the end, so a later result is ignored until the flag is set true
        // again.
        if (resultCode == Activity.RESULT_OK && requestCode == 20 && DalviZoEditingActivity.isFirstLaunch == true) {
            // savedPath picks the slot, e.g. "img3" updates photoUris index 2 and image3.
            // Resetting it to "" keeps a later pass from writing to a slot again. A value matching
            // no slot changes no view but still clears the flag.
            if (DalviZoEditingActivity.savedPath.equals("img1")) {
                photoUris.set(0, DalviZoEditingActivity.imageUri);
                image1.setImageURI(DalviZoEditingActivity.imageUri);
                image1.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                photoUris.set(1, DalviZoEditingActivity.imageUri);
                image2.setImageURI(DalviZoEditingActivity.imageUri);
                image2.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                photoUris.set(2, DalviZoEditingActivity.imageUri);
                image3.setImageURI(DalviZoEditingActivity.imageUri);
                image3.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                photoUris.set(3, DalviZoEditingActivity.imageUri);
                image4.setImageURI(DalviZoEditingActivity.imageUri);
                image4.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img5")) {
                photoUris.set(4, DalviZoEditingActivity.imageUri);
                image5.setImageURI(DalviZoEditingActivity.imageUri);
                image5.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }
            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }


    @Override
    public void onClick(View view) {

        Intent intent;
        // Each case sets the slot name that onActivityResult matches and copies that slot's tag
        // into imageUri.
        switch (view.getId()) {
            case R.id.iv_Image1:
                // The slot name and the slot's current Uri are passed through static fields of
                // DalviZoEditingActivity, not through the Intent. onActivityResult reads them
                // back when request code 20 returns.
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                // The Intent carries no extras. TreeImageEditActivity works from the static fields
                // set just above.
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
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is returned for the framework to attach. initViews
        // runs before loadImages because loadImages needs the found views and the assigned list.
        rootView = inflater.inflate(R.layout.fragment_collage_5_9, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * Wraps the dragged view as drag local state. onDrag uses the instanceof check to accept only
     * drags started here.
     */
    class DragState {
        View view;
        DragState(View view) {
            this.view = view;
        }
    }

    /**
     * Returning true consumes the long press, so no click, and no edit screen, follows the drag.
     */
    private final class DragStartListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // Start the drag and drop process for the long-pressed image.

            // ClipData: an empty plain-text payload carried with the drag.
            ClipData dragData = ClipData.newPlainText("", "");

            // Bundle the dragData with the shadow and the DragState holding the dragged view.
            // DragShadowBuilder(view) draws a shadow that looks like the view itself.
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
            DragState dragState = new DragState(view);
            // Flags 0 starts no global drag, so the drag stays within this app's windows.
            view.startDrag(dragData, myShadow, dragState, 0);
            return true;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent e) {

        // The method returns true for every action, including ACTION_DRAG_STARTED. Each slot
        // therefore keeps receiving events for the drag and gets the drop.
        if (e.getAction() == DragEvent.ACTION_DROP && e.getLocalState() instanceof DragState) {
            // The drag and drop operation ended here. event.getLocalState() contains the
            // view we dragged, as we put it in the DragState that we bundled with the event.
            ImageView currentImage = (ImageView) v;
            // The local state is the DragState set in DragStartListener. Drops whose local state
            // is not this fragment's DragState, such as drags from other apps, are ignored.
            DragState state = (DragState) e.getLocalState();
            ImageView view = (ImageView) state.view;
            Drawable drawable = view.getDrawable();
            // Swaps pictures between source and target, e.g. dragging image1 onto image4 trades
            // their drawables, photoUris entries 0 and 3, and tags. Dropping a slot on itself
            // leaves everything as it was.
            view.setImageDrawable(currentImage.getDrawable());
            currentImage.setImageDrawable(drawable);
            //swapping uri
            Uri uri = (Uri) v.getTag();
            // Tags are swapped so that a later click edits the image now shown in each slot.
            // The matching photoUris entries are swapped as well.
            Collections.swap(photoUris, slotIndex(v), slotIndex(view));
            v.setTag(view.getTag());
            view.setTag(uri);

        }
        return true;
    }

    /**
     * Gives a view's position in the fixed order image1 to image5, which is also its photoUris
     * index, e.g. image4 gives 3. Views compare by identity here, and any other view gives -1.
     */
    private int slotIndex(View v) {
        return Arrays.asList(image1, image2, image3, image4, image5).indexOf(v);
    }

    /**
     * Adds nothing to the superclass behaviour. Slots are filled only in onCreateView and
     * onActivityResult.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
