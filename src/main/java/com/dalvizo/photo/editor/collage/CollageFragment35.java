/*
 * Fills seven touch image slots of an inflated collage layout with picked images and lets the user
 * rearrange and edit them. onCreateView wires each slot for click, long press and drag in
 * initViews, then loads the first seven URIs of the shared list in loadImages and keeps each
 * slot's current URI in its view tag. A long press starts a drag whose local state names the
 * source slot, and onDrag swaps images and tags with the drop target. A click stores the slot key
 * and URI in static fields of DalviZoEditingActivity and starts the editor; onActivityResult reads
 * those same fields back to replace that slot's image and list entry. The public setters let
 * outside code restyle margins, rotation, corners and background.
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

public class CollageFragment35 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Static, so every instance shares one list; after initViews it refers to the picker's
     * selectedUris list itself, not a copy, so the set calls in onActivityResult change that list
     * as well.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    TouchImageView imageSlot1, imageSlot2, imageSlot3, imageSlot4, imageSlot5, imageSlot6, imageSlot7;
    /**
     * One drawable per slot, installed as that slot's background; setSlotCornerRadius later
     * changes these same objects to round the slots.
     */
    GradientDrawable slotBackground1, slotBackground2, slotBackground3, slotBackground4, slotBackground5, slotBackground6, slotBackground7;
    ImageView background;
    LinearLayout container;
    private View rootView;

    /**
     * Must run after rootView is inflated, since every lookup goes through it. Builds a flat,
     * square, primary-colour background for each slot, then gives every slot the same three
     * listeners: a long press starts a drag, a click opens the editor and drag events go to
     * onDrag.
     */
    private void initViews() {

        imageUris = TreeImagePickerActivity.selectedUris;

        slotBackground1 = new GradientDrawable();
        slotBackground1.setShape(GradientDrawable.RECTANGLE);
        slotBackground1.setCornerRadius(0);
        slotBackground1.setColor(this.getResources().getColor(R.color.colorPrimary));

        slotBackground2 = new GradientDrawable();
        slotBackground2.setShape(GradientDrawable.RECTANGLE);
        slotBackground2.setCornerRadius(0);
        slotBackground2.setColor(this.getResources().getColor(R.color.colorPrimary));

        slotBackground3 = new GradientDrawable();
        slotBackground3.setShape(GradientDrawable.RECTANGLE);
        slotBackground3.setCornerRadius(0);
        slotBackground3.setColor(this.getResources().getColor(R.color.colorPrimary));

        slotBackground4 = new GradientDrawable();
        slotBackground4.setShape(GradientDrawable.RECTANGLE);
        slotBackground4.setCornerRadius(0);
        slotBackground4.setColor(this.getResources().getColor(R.color.colorPrimary));

        slotBackground5 = new GradientDrawable();
        slotBackground5.setShape(GradientDrawable.RECTANGLE);
        slotBackground5.setCornerRadius(0);
        slotBackground5.setColor(this.getResources().getColor(R.color.colorPrimary));

        slotBackground6 = new GradientDrawable();
        slotBackground6.setShape(GradientDrawable.RECTANGLE);
        slotBackground6.setCornerRadius(0);
        slotBackground6.setColor(this.getResources().getColor(R.color.colorPrimary));

        slotBackground7 = new GradientDrawable();
        slotBackground7.setShape(GradientDrawable.RECTANGLE);
        slotBackground7.setCornerRadius(0);
        slotBackground7.setColor(this.getResources().getColor(R.color.colorPrimary));

        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);

        imageSlot1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        imageSlot1.setOnLongClickListener(new DragStartListener());
        imageSlot1.setOnClickListener(this);
        imageSlot1.setOnDragListener(this);
        imageSlot1.setBackground(slotBackground1);

        // setClipToOutline exists only from API 21; with it the slot's outline follows its
        // GradientDrawable background, so a corner radius set later also clips the image. Older
        // devices keep square image corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageSlot1.setClipToOutline(true);
        }

        imageSlot2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        imageSlot2.setOnLongClickListener(new DragStartListener());
        imageSlot2.setOnClickListener(this);
        imageSlot2.setOnDragListener(this);
        imageSlot2.setBackground(slotBackground2);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageSlot2.setClipToOutline(true);
        }

        imageSlot3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        imageSlot3.setOnLongClickListener(new DragStartListener());
        imageSlot3.setOnClickListener(this);
        imageSlot3.setOnDragListener(this);
        imageSlot3.setBackground(slotBackground3);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageSlot3.setClipToOutline(true);
        }

        imageSlot4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        imageSlot4.setOnLongClickListener(new DragStartListener());
        imageSlot4.setOnClickListener(this);
        imageSlot4.setOnDragListener(this);
        imageSlot4.setBackground(slotBackground4);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageSlot4.setClipToOutline(true);
        }

        imageSlot5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        imageSlot5.setOnLongClickListener(new DragStartListener());
        imageSlot5.setOnClickListener(this);
        imageSlot5.setOnDragListener(this);
        imageSlot5.setBackground(slotBackground5);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageSlot5.setClipToOutline(true);
        }

        imageSlot6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        imageSlot6.setOnLongClickListener(new DragStartListener());
        imageSlot6.setOnClickListener(this);
        imageSlot6.setOnDragListener(this);
        imageSlot6.setBackground(slotBackground6);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageSlot6.setClipToOutline(true);
        }

        imageSlot7 = (TouchImageView) rootView.findViewById(R.id.iv_Image7);
        imageSlot7.setOnLongClickListener(new DragStartListener());
        imageSlot7.setOnClickListener(this);
        imageSlot7.setOnDragListener(this);
        imageSlot7.setBackground(slotBackground7);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageSlot7.setClipToOutline(true);
        }

    }

    /**
     * Needs at least seven entries in imageUris, since get(6) throws IndexOutOfBoundsException
     * otherwise; entries past the seventh are ignored. Each URI's string form is used as a file
     * path and decoded at 700 by 700, showing the add icon while loading and the no-image drawable
     * if loading fails.
     */
    private void loadImages() {

        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageSlot1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageSlot2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageSlot3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageSlot4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageSlot5);
        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageSlot6);
        Picasso.with(getActivity()).load(new File(imageUris.get(6).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageSlot7);

        // The tags record which URI each slot shows; onClick, onDrag and onActivityResult all read
        // or swap them, so they must match the entries loaded above.
        imageSlot1.setTag(imageUris.get(0));
        imageSlot2.setTag(imageUris.get(1));
        imageSlot3.setTag(imageUris.get(2));
        imageSlot4.setTag(imageUris.get(3));
        imageSlot5.setTag(imageUris.get(4));
        imageSlot6.setTag(imageUris.get(5));
        imageSlot7.setTag(imageUris.get(6));
    }

    /**
     * Each side gets half the value by integer division, e.g. 15 gives 7 on all four sides. The
     * cast requires the container's parent to be a FrameLayout, and initViews must have run first
     * or container is null.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(params);
    }

    public void setBackgroundImage(int backgroundImage, int backgroundColor) {
        background.setImageResource(backgroundImage);
        background.setBackgroundColor(backgroundColor);
    }

    /**
     * Each slot gets half the value per side, so two neighbouring slots end up the full value
     * apart: 20 gives 10 + 10 = 20 pixels between them, while an odd 15 gives 7 + 7 = 14. The
     * casts require each slot's parent to be a LinearLayout.
     */
    public void setSlotMargins(int margins) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageSlot1.getLayoutParams();
        params.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        imageSlot1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) imageSlot2.getLayoutParams();
        params.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        imageSlot2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) imageSlot3.getLayoutParams();
        params.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        imageSlot3.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) imageSlot4.getLayoutParams();
        params.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        imageSlot4.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) imageSlot5.getLayoutParams();
        params.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        imageSlot5.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) imageSlot6.getLayoutParams();
        params.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        imageSlot6.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) imageSlot7.getLayoutParams();
        params.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        imageSlot7.setLayoutParams(params);

    }

    /**
     * Margins are set to the absolute angle and the slots turned by the signed angle; e.g. -12
     * gives 12 pixels on every side and turns each slot 12 degrees counter-clockwise. This
     * overwrites margins from setSlotMargins and the reverse also holds, so whichever call runs
     * last decides the margins.
     */
    public void setSlotRotation(int rotation) {

        int m = Math.abs(rotation);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageSlot1.getLayoutParams();
        params.setMargins(m, m, m, m);
        imageSlot1.setLayoutParams(params);
        imageSlot1.setRotation(rotation);

        params = (LinearLayout.LayoutParams) imageSlot2.getLayoutParams();
        params.setMargins(m, m, m, m);
        imageSlot2.setLayoutParams(params);
        imageSlot2.setRotation(rotation);

        params = (LinearLayout.LayoutParams) imageSlot3.getLayoutParams();
        params.setMargins(m, m, m, m);
        imageSlot3.setLayoutParams(params);
        imageSlot3.setRotation(rotation);

        params = (LinearLayout.LayoutParams) imageSlot4.getLayoutParams();
        params.setMargins(m, m, m, m);
        imageSlot4.setLayoutParams(params);
        imageSlot4.setRotation(rotation);

        params = (LinearLayout.LayoutParams) imageSlot5.getLayoutParams();
        params.setMargins(m, m, m, m);
        imageSlot5.setLayoutParams(params);
        imageSlot5.setRotation(rotation);

        params = (LinearLayout.LayoutParams) imageSlot6.getLayoutParams();
        params.setMargins(m, m, m, m);
        imageSlot6.setLayoutParams(params);
        imageSlot6.setRotation(rotation);

        params = (LinearLayout.LayoutParams) imageSlot7.getLayoutParams();
        params.setMargins(m, m, m, m);
        imageSlot7.setLayoutParams(params);
        imageSlot7.setRotation(rotation);

    }

    /**
     * Changes the background drawables attached in initViews, so no new setBackground call is
     * needed; on API 21 and up the outline clipping also rounds the images.
     */
    public void setSlotCornerRadius(int cornerRadius) {
        slotBackground1.setCornerRadius(cornerRadius);
        slotBackground2.setCornerRadius(cornerRadius);
        slotBackground3.setCornerRadius(cornerRadius);
        slotBackground4.setCornerRadius(cornerRadius);
        slotBackground5.setCornerRadius(cornerRadius);
        slotBackground6.setCornerRadius(cornerRadius);
        slotBackground7.setCornerRadius(cornerRadius);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 20 is the one onClick uses; cancelled results and other requests leave the
        // slots and list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // The block runs only while this static flag is true and clears it at the end whether
            // or not a slot key matched, so further results are skipped until other code sets it
            // again.
            if (DalviZoEditingActivity.isFirstLaunch) {
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // indexOf finds the slot's current list position through its tag, which onDrag
                    // may have moved: after slots 1 and 3 swap, slot 1's tag is the third URI, so
                    // index 2 is replaced. The tag must still be in the list, or indexOf gives -1
                    // and set throws. Unlike loadImages, setImageURI shows the edited image
                    // without the 700 by 700 resize, and savedPath is reset so the key cannot
                    // match again.
                    imageUris.set(imageUris.indexOf(imageSlot1.getTag()), DalviZoEditingActivity.imageUri);
                    imageSlot1.setImageURI(DalviZoEditingActivity.imageUri);
                    imageSlot1.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                    imageUris.set(imageUris.indexOf(imageSlot2.getTag()), DalviZoEditingActivity.imageUri);
                    imageSlot2.setImageURI(DalviZoEditingActivity.imageUri);
                    imageSlot2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                    imageUris.set(imageUris.indexOf(imageSlot3.getTag()), DalviZoEditingActivity.imageUri);
                    imageSlot3.setImageURI(DalviZoEditingActivity.imageUri);
                    imageSlot3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                    imageUris.set(imageUris.indexOf(imageSlot4.getTag()), DalviZoEditingActivity.imageUri);
                    imageSlot4.setImageURI(DalviZoEditingActivity.imageUri);
                    imageSlot4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img5")) {
                    imageUris.set(imageUris.indexOf(imageSlot5.getTag()), DalviZoEditingActivity.imageUri);
                    imageSlot5.setImageURI(DalviZoEditingActivity.imageUri);
                    imageSlot5.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img6")) {
                    imageUris.set(imageUris.indexOf(imageSlot6.getTag()), DalviZoEditingActivity.imageUri);
                    imageSlot6.setImageURI(DalviZoEditingActivity.imageUri);
                    imageSlot6.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img7")) {
                    imageUris.set(imageUris.indexOf(imageSlot7.getTag()), DalviZoEditingActivity.imageUri);
                    imageSlot7.setImageURI(DalviZoEditingActivity.imageUri);
                    imageSlot7.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent myIntent;
        // Each case records which slot was tapped and its current URI in static fields, then
        // starts the editor with request code 20; onActivityResult reads these fields back rather
        // than the returned Intent, so they are the only link between tap and result.
        switch (v.getId()) {

            case R.id.iv_Image1:

                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) imageSlot1.getTag();

                myIntent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(myIntent, 20);
                break;

            case R.id.iv_Image2:

                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) imageSlot2.getTag();

                myIntent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(myIntent, 20);
                break;

            case R.id.iv_Image3:

                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) imageSlot3.getTag();

                myIntent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(myIntent, 20);
                break;

            case R.id.iv_Image4:

                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) imageSlot4.getTag();

                myIntent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(myIntent, 20);
                break;

            case R.id.iv_Image5:

                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) imageSlot5.getTag();

                myIntent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(myIntent, 20);
                break;

            case R.id.iv_Image6:

                DalviZoEditingActivity.savedPath = "img6";
                DalviZoEditingActivity.imageUri = (Uri) imageSlot6.getTag();

                myIntent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(myIntent, 20);
                break;

            case R.id.iv_Image7:

                DalviZoEditingActivity.savedPath = "img7";
                DalviZoEditingActivity.imageUri = (Uri) imageSlot7.getTag();

                myIntent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(myIntent, 20);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view itself; the
        // container parameter here is the host's parent view, which shadows the container field.
        rootView = inflater.inflate(R.layout.fragment_collage_7_1, container, false);

        // initViews must come first because loadImages writes into the slot fields it assigns and
        // reads the list it sets.
        initViews();
        loadImages();

        return rootView;
    }

    /**
     * Returning true for every event, including ACTION_DRAG_STARTED, keeps each slot registered
     * for the rest of the drag so it receives ACTION_DROP. The instanceof check ignores drags not
     * started by DragStartListener, and dropping a slot on itself swaps it with itself and changes
     * nothing. Only drawables and tags move while imageUris keeps its order, which is why
     * onActivityResult finds positions by tag.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {

        // swap the images and their URI tags between the dragged slot and the drop target
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragPayload) {

            // The payload holds the slot where the drag began; the cast assumes that view is an
            // ImageView.
            ImageView droppedView = (ImageView) ((DragPayload) event.getLocalState()).view;

            Drawable temp = droppedView.getDrawable();
            droppedView.setImageDrawable(((ImageView) view).getDrawable());
            ((ImageView) view).setImageDrawable(temp);

            Uri tempUri = (Uri) view.getTag();
            view.setTag(droppedView.getTag());
            droppedView.setTag(tempUri);

        }
        return true;
    }

    /**
     * Adds nothing to the superclass; slots are not reloaded here, so their images stay as
     * loading, drops and edit results left them.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Wraps the view that started a drag so onDrag can recognise its own drags by type and reach
     * the source slot; it exists only as drag local state.
     */
    class DragPayload {
        View view;

        DragPayload(View view) {
            this.view = view;
        }
    }

    /**
     * Attached to every slot in initViews as the start of the swap gesture handled by onDrag.
     */
    private final class DragStartListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // The clip data is a placeholder the drop never reads; the source view travels as
            // local state instead, which the framework delivers only inside the same activity, and
            // flags 0 requests no extra drag options.
            view.startDrag(ClipData.newPlainText("", ""), shadowBuilder, new DragPayload(view), 0);
            // Returning true consumes the long press, so releasing the finger does not also fire
            // the slot's click listener and open the editor.
            return true;
        }
    }

}
