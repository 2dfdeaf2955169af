/*
 * Shows a six-slot collage built from the first six picked image files, and lets the host change
 * container margin, slot margins, rotation, corner radius and background through public setters.
 * onCreateView inflates the layout, initViews wires each TouchImageView slot with its own
 * colorPrimary GradientDrawable background and click, long-click and drag listeners, and
 * loadImages then loads the pictures with Picasso and tags each slot with its Uri. A tap passes
 * the slot's key and Uri through static fields of DalviZoEditingActivity to TreeImageEditActivity
 * with request code 20, and onActivityResult reads those fields back to replace that slot's
 * picture. A long press starts a drag whose drop swaps pictures and tags between two slots.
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

/**
 * Acts as the one click and drag listener for all six slots, so onClick tells them apart by view
 * id and onDrag by the view it is handed.
 */
public class CollageFragment28 extends Fragment implements  View.OnClickListener, View.OnDragListener{

    /**
     * Each slot's tag holds the Uri of the picture it shows; onClick, onActivityResult and onDrag
     * all read or rewrite these tags, so a tag must move whenever its picture moves.
     */
    TouchImageView image1, image2, image3, image4, image5, image6;
    /**
     * Static, so every instance shares it; initViews points it at the same list object as
     * TreeImagePickerActivity.selectedUris, so the set calls in onActivityResult change that list
     * too.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    LinearLayout container;
    ImageView backgroundImage;

    /**
     * One drawable per slot, so setSlotCornerRadius can reshape every slot's background in place;
     * with clipping to outline on Lollipop and later, the picture follows the same corners.
     */
    GradientDrawable slotDrawable1;
    GradientDrawable slotDrawable2;
    GradientDrawable slotDrawable3;
    GradientDrawable slotDrawable4;
    GradientDrawable slotDrawable5;
    GradientDrawable slotDrawable6;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated without attaching because the framework adds the returned view itself;
        // initViews must run before loadImages, since loadImages writes into the slot fields that
        // initViews fills.
        rootView = inflater.inflate(R.layout.fragment_collage_6_3, container, false);

        initViews();
        loadImages();

        return rootView;
    }

    /**
     * Needs rootView already set, because every lookup goes through it. Each slot gets the same
     * setup: its own square-cornered colorPrimary rectangle, a fresh long-click listener that
     * starts a drag, and this fragment as click and drag listener.
     */
    private void initViews() {

        imageUris = TreeImagePickerActivity.selectedUris;
        slotDrawable1 = new GradientDrawable();
        slotDrawable1.setShape(GradientDrawable.RECTANGLE);
        slotDrawable1.setCornerRadius(0);
        slotDrawable1.setColor(getResources().getColor(R.color.colorPrimary));

        slotDrawable2 = new GradientDrawable();
        slotDrawable2.setShape(GradientDrawable.RECTANGLE);
        slotDrawable2.setCornerRadius(0);
        slotDrawable2.setColor(getResources().getColor(R.color.colorPrimary));

        slotDrawable3 = new GradientDrawable();
        slotDrawable3.setShape(GradientDrawable.RECTANGLE);
        slotDrawable3.setCornerRadius(0);
        slotDrawable3.setColor(getResources().getColor(R.color.colorPrimary));

        slotDrawable4 = new GradientDrawable();
        slotDrawable4.setShape(GradientDrawable.RECTANGLE);
        slotDrawable4.setCornerRadius(0);
        slotDrawable4.setColor(getResources().getColor(R.color.colorPrimary));

        slotDrawable5 = new GradientDrawable();
        slotDrawable5.setShape(GradientDrawable.RECTANGLE);
        slotDrawable5.setCornerRadius(0);
        slotDrawable5.setColor(getResources().getColor(R.color.colorPrimary));

        slotDrawable6 = new GradientDrawable();
        slotDrawable6.setShape(GradientDrawable.RECTANGLE);
        slotDrawable6.setCornerRadius(0);
        slotDrawable6.setColor(getResources().getColor(R.color.colorPrimary));

        // container is cast to LinearLayout here and its params to FrameLayout.LayoutParams in
        // setContainerMargin, so the layout needs a LinearLayout with this id placed inside a
        // FrameLayout.
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundImage = (ImageView) rootView.findViewById(R.id.iv_Background);

        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new LongClickDragListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(slotDrawable1);
        // setClipToOutline exists only from API 21, so older devices skip the clipping and the
        // picture is not cut to the rounded background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new LongClickDragListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(slotDrawable2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new LongClickDragListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(slotDrawable3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new LongClickDragListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(slotDrawable4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }

        image5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new LongClickDragListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(slotDrawable5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image5.setClipToOutline(true);
        }

        image6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new LongClickDragListener());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setBackground(slotDrawable6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image6.setClipToOutline(true);
        }
    }

    /**
     * Needs imageUris to hold at least six entries; with fewer, get throws
     * IndexOutOfBoundsException. Each Uri's string form is used directly as a file path, and each
     * picture is scaled to 700 by 700 pixels, showing ic_add while loading and no_image if the
     * load fails.
     */
    private void loadImages() {

        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image5);
        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image6);

        // Tags are set straight away while Picasso loads in the background, so a tap before a
        // picture arrives still hands the right Uri to the editor.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
        image5.setTag(imageUris.get(4));
        image6.setTag(imageUris.get(5));
    }

    /**
     * Returning true consumes the long press, so the same touch does not also fire the slot's
     * click listener.
     */
    private final class LongClickDragListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The clip data carries nothing; drop handling reads only the local state, which stays
            // in this process and holds the source view.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // A new DragState per drag records which slot is the source; onDrag checks for this
            // type before casting.
            DragState dragState = new DragState(v);
            // With flags 0 the drag is not global, so only views in this app's window receive its
            // events.
            v.startDrag(data, shadowBuilder, dragState, 0);
            return true;
        }
    }

    // Carries the dragged view to the drop target.
    class DragState {
        /**
         * The slot the drag began on; onDrag casts it to ImageView, so only image views should be
         * put here.
         */
        View view;

        DragState(View v) {
            view = v;
        }
    }


    /**
     * Set margins of the collage container
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        // Half the value goes on each side and integer division drops an odd pixel, so margin 5
        // gives 2 on every side of the container.
        int divided = margin / 2;
        layoutParams.setMargins(divided, divided, divided, divided);
        container.setLayoutParams(layoutParams);
    }

    /**
     * Set Background Image and background color of collage
     */
    public void setBackgroundImage(int backgroundImageResource, int background_color) {
        // The colour is the view's background, so it shows wherever the image resource is
        // transparent or does not cover the view.
        backgroundImage.setImageResource(backgroundImageResource);
        backgroundImage.setBackgroundColor(background_color);
    }

    /**
     * Set margins of imageviews of collage
     */
    public void setImageMargins(int margin) {
        // Each slot's params are cast to LinearLayout.LayoutParams, so every slot must sit
        // directly inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image1.getLayoutParams();
        // Two neighbouring slots each give half, so the gap between them adds back up to margin;
        // for example margin 10 puts 5 on each slot and a 10 pixel gap between them.
        int divided = margin / 2;
        layoutParams.setMargins(divided, divided, divided, divided);
        image1.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) image2.getLayoutParams();
        layoutParams.setMargins(divided, divided, divided, divided);
        image2.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) image3.getLayoutParams();
        layoutParams.setMargins(divided, divided, divided, divided);
        image3.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) image4.getLayoutParams();
        layoutParams.setMargins(divided, divided, divided, divided);
        image4.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) image5.getLayoutParams();
        layoutParams.setMargins(divided, divided, divided, divided);
        image5.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) image6.getLayoutParams();
        layoutParams.setMargins(divided, divided, divided, divided);
        image6.setLayoutParams(layoutParams);
    }

    /**
     * Set image Rotation of collage
     * Each image is rotated and its margins are set to the
     * absolute rotation value
     */
    public void setImageRotation(int rotation) {
        //Margin grows with the rotation angle
        int margin = Math.abs(rotation);

        // This margin replaces whatever setImageMargins set rather than adding to it: rotation -15
        // leaves 15 pixels on every side, and a later setImageMargins call overrides it again.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image1.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(layoutParams);
        // setRotation turns the slot clockwise in degrees about its pivot, by default the view
        // centre; the slot's background and clipping outline turn with it.
        image1.setRotation(rotation);

        layoutParams = (LinearLayout.LayoutParams) image2.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(layoutParams);
        image2.setRotation(rotation);

        layoutParams = (LinearLayout.LayoutParams) image3.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(layoutParams);
        image3.setRotation(rotation);

        layoutParams = (LinearLayout.LayoutParams) image4.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        image4.setLayoutParams(layoutParams);
        image4.setRotation(rotation);

        layoutParams = (LinearLayout.LayoutParams) image5.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        image5.setLayoutParams(layoutParams);
        image5.setRotation(rotation);

        layoutParams = (LinearLayout.LayoutParams) image6.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        image6.setLayoutParams(layoutParams);
        image6.setRotation(rotation);
    }

    /**
     * Mutates the drawables already in use as backgrounds; GradientDrawable invalidates itself on
     * the change, so the slots redraw without calling setBackground again. The radius is in
     * pixels, and 0 restores the square corners set in initViews.
     */
    public void setSlotCornerRadius(int radius) {
        slotDrawable1.setCornerRadius(radius);
        slotDrawable2.setCornerRadius(radius);
        slotDrawable3.setCornerRadius(radius);
        slotDrawable4.setCornerRadius(radius);
        slotDrawable5.setCornerRadius(radius);
        slotDrawable6.setCornerRadius(radius);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every slot starts the editor with request code 20, so the slot to update comes from
        // savedPath, not from the request code.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // The edit is applied only while isFirstLaunch is true and the flag is cleared
            // afterwards, so later results are skipped until other code sets it true again.
            if (DalviZoEditingActivity.isFirstLaunch) {
                // Put the edited image back into the slot it was opened from
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // The list entry is found by the tag's value rather than by slot number, since
                    // drags move Uris between slots; if the tag were not in the list, indexOf
                    // would give -1 and set would throw.
                    imageUris.set(imageUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);
                    // Clearing the key means no later result matches any slot until onClick stores
                    // a key again.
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
                } else if (DalviZoEditingActivity.savedPath.equals("img6")) {
                    imageUris.set(imageUris.indexOf(image6.getTag()), DalviZoEditingActivity.imageUri);
                    image6.setImageURI(DalviZoEditingActivity.imageUri);
                    image6.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }

                DalviZoEditingActivity.isFirstLaunch = false;
            }


        }
    }

    @Override
    public void onClick(View view) {
        // Each case stores a slot key and that slot's current Uri in static fields before starting
        // the editor, since the Intent carries no extras; onActivityResult matches the same key to
        // find the slot to update.
        switch (view.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                Intent i = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(i, 20);

                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) image2.getTag();
                Intent i2 = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(i2, 20);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) image3.getTag();
                Intent i3 = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(i3, 20);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) image4.getTag();
                Intent i4 = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(i4, 20);
                break;
            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) image5.getTag();
                Intent i5 = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(i5, 20);
                break;
            case R.id.iv_Image6:
                DalviZoEditingActivity.savedPath = "img6";
                DalviZoEditingActivity.imageUri = (Uri) image6.getTag();
                Intent i6 = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(i6, 20);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only ACTION_DROP changes anything; every other action just returns true, which on
        // ACTION_DRAG_STARTED is what keeps this slot receiving the rest of the drag's events.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragState) {
            // Swap images and their URIs between drag source and drop target
            ImageView dropTarget = (ImageView) v;
            // Drops whose local state is not this fragment's DragState, such as drags from other
            // apps, are ignored, so the drag started on one of these slots. Dropping a slot onto
            // itself swaps it with itself and changes nothing.
            DragState state = (DragState) event.getLocalState();
            ImageView dragSource = (ImageView) state.view;
            // Held first because the next line overwrites the source's drawable.
            Drawable tempDrawable = dragSource.getDrawable();


            dragSource.setImageDrawable(dropTarget.getDrawable());
            dropTarget.setImageDrawable(tempDrawable);
            // Swapping the tags keeps each slot's Uri matching its picture, which onClick and
            // onActivityResult rely on; the order of imageUris itself is left unchanged.
            Uri temp = (Uri) v.getTag();
            v.setTag(dragSource.getTag());
            dragSource.setTag(temp);
        }
        return true;
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the framework call.
        super.onResume();
    }

}
