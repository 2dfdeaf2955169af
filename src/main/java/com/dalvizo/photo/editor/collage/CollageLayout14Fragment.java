/*
 * Shows four picked photos in a second fixed collage arrangement and lets the user restyle,
 * reorder and edit them. onCreateView inflates fragment_collage_4_14, initViews attaches a
 * background and the click, long-click and drag listeners to each of four TouchImageViews, and
 * loadImages fills them from the picker's list while tagging each view with its Uri. Dropping one
 * slot on another swaps their pictures and tags. Tapping a slot passes its name and Uri to the
 * editor through static fields of DalviZoEditingActivity, and the result handler writes the edited
 * Uri back to that slot and to imageUris.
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

public class CollageLayout14Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Matched in onActivityResult to pick out the editor launched by onClick.
     */
    private static final int ACTION_REQUEST_EDITIMAGE = 20;

    /**
     * Assigned in onCreateView before initViews looks up the child views in it.
     */
    private View rootView;

    LinearLayout
            container;

    ImageView
            background;

    TouchImageView
            image1,
            image2,
            image3,
            image4;

    /**
     * Separate backgrounds for the four slots, all filled with the primary color and rounded
     * together by setFrameCornerRadius.
     */
    GradientDrawable
            frame1,
            frame2,
            frame3,
            frame4;

    /**
     * Static, so all instances share it; after initViews it is the very list held by
     * TreeImagePickerActivity.selectedUris.
     */
    public static ArrayList<Uri> imageUris= new ArrayList<>();

    public CollageLayout14Fragment() {
    }

    private void initViews() {

        // A reference assignment, so edits made in onActivityResult also show in the picker's
        // list.
        imageUris = TreeImagePickerActivity.selectedUris;

        frame1 = new GradientDrawable();
        frame1.setShape(GradientDrawable.RECTANGLE);
        frame1.setCornerRadius(0f);
        frame1.setColor(getResources().getColor(R.color.colorPrimary));

        frame2 = new GradientDrawable();
        frame2.setShape(GradientDrawable.RECTANGLE);
        frame2.setCornerRadius(0f);
        frame2.setColor(getResources().getColor(R.color.colorPrimary));

        frame3 = new GradientDrawable();
        frame3.setShape(GradientDrawable.RECTANGLE);
        frame3.setCornerRadius(0f);
        frame3.setColor(getResources().getColor(R.color.colorPrimary));

        frame4 = new GradientDrawable();
        frame4.setShape(GradientDrawable.RECTANGLE);
        frame4.setCornerRadius(0f);
        frame4.setColor(getResources().getColor(R.color.colorPrimary));

        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);

        image1 = rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new DragStarter());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(frame1);
        // setClipToOutline needs API 21; there it clips the photo to the rounded background, and
        // below it only the background's corners round.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new DragStarter());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(frame2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new DragStarter());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(frame3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new DragStarter());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(frame4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }
    }

    /**
     * Reads indexes 0 to 3 with no size check, so the picker must have supplied four or more Uris.
     * Each Uri's text is used as a file path; Picasso loads it in the background at 700 by 700,
     * showing ic_add meanwhile and no_image on failure.
     */
    private void loadImages() {

        Picasso.with(getActivity())
                .load(new File(imageUris.get(0).toString()))
                .resize(700,700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image1);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(1).toString()))
                .resize(700,700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image2);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(2).toString()))
                .resize(700,700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image3);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(3).toString()))
                .resize(700,700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image4);

        // Tagging does not wait for the loads, so every slot keeps its Uri even when a picture
        // fails to show; later taps, drags and edit results depend on these tags.
        image1.setTag(imageUris.get(0));

        image2.setTag(imageUris.get(1));

        image3.setTag(imageUris.get(2));

        image4.setTag(imageUris.get(3));
    }

    public void setContainerMargin(int margin) {
        // The cast assumes the container's parent is a FrameLayout. Integer halving gives each
        // edge margin/2: 12 gives 6, 5 gives 2.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(params);
    }

    public void setBackdrop(int id_bg, int solid_color) {
        background.setImageResource(id_bg);
        background.setBackgroundColor(solid_color);
    }

    public void setImageMargins(int margins) {
        // Half the value per side means adjacent images sit the full value apart, e.g. 8 gives 4
        // each and 8 between them. setImageRotation writes the same margins, so the later call
        // wins.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        image1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        image2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        image3.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        image4.setLayoutParams(params);
    }

    public void setImageRotation(int degree) {
        // margins use the absolute angle, the rotation keeps its sign
        int abs = Math.abs(degree);

        // Example: degree 20 gives a margin of 20 on each side and a clockwise turn of 20 degrees;
        // -20 gives the same margins turned the other way.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(abs, abs, abs, abs);
        image1.setLayoutParams(params);
        image1.setRotation(degree);

        params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params.setMargins(abs, abs, abs, abs);
        image2.setLayoutParams(params);
        image2.setRotation(degree);

        params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params.setMargins(abs, abs, abs, abs);
        image3.setLayoutParams(params);
        image3.setRotation(degree);

        params = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params.setMargins(abs, abs, abs, abs);
        image4.setLayoutParams(params);
        image4.setRotation(degree);
    }

    public void setFrameCornerRadius(int corner_Radius) {
        // Converted to float; the frames are already the views' backgrounds, so the new radius
        // appears on redraw.
        frame1.setCornerRadius(corner_Radius);
        frame2.setCornerRadius(corner_Radius);
        frame3.setCornerRadius(corner_Radius);
        frame4.setCornerRadius(corner_Radius);
    }

    /**
     * The slot and Uri of the edit arrive through static fields on DalviZoEditingActivity set by
     * onClick, not through the returned Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unrelated result falls through, leaving slots, tags and list as they
        // were.
        if (resultCode == Activity.RESULT_OK && requestCode == ACTION_REQUEST_EDITIMAGE){

            // Each branch finds the list entry by the slot's current tag, so after a drag the
            // right index is still replaced. If the tag is no longer in the list, indexOf returns
            // -1 and set throws.
            if(DalviZoEditingActivity.isFirstLaunch) {
                // "img1".."img4" map to slots 1..4. The list entry holding the slot's Uri, the
                // view and the tag are updated together.
                if (DalviZoEditingActivity.savedPath.equals("img1")) {

                    ///save image Uri here
                    imageUris.set(imageUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);

                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);
                    // Cleared so a later result cannot be routed to this slot by an old name.
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img2")) {

                    ///save image Uri here
                    imageUris.set(imageUris.indexOf(image2.getTag()), DalviZoEditingActivity.imageUri);

                    image2.setImageURI(DalviZoEditingActivity.imageUri);
                    image2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img3")) {

                    ///save image Uri here
                    imageUris.set(imageUris.indexOf(image3.getTag()), DalviZoEditingActivity.imageUri);

                    image3.setImageURI(DalviZoEditingActivity.imageUri);
                    image3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img4")) {

                    ///save image Uri here
                    imageUris.set(imageUris.indexOf(image4.getTag()), DalviZoEditingActivity.imageUri);

                    image4.setImageURI(DalviZoEditingActivity.imageUri);
                    image4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }

                // Cleared whether or not a slot matched, so only one result is applied until the
                // flag is set true again.
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }


    @Override
    public void onClick(View v) {
        Intent intentEdit = null;

        // Each case writes the slot name and its tagged Uri to the shared fields before the editor
        // starts, since the editor and the result handler read them there.
        switch (v.getId()){
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri =  (Uri)image1.getTag();
                intentEdit = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri =  (Uri)image2.getTag();
                intentEdit = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri =  (Uri)image3.getTag();
                intentEdit = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri =  (Uri)image4.getTag();
                intentEdit = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            // Any other view returns early, so a null intent is never launched.
            default:
                return;
        }
        startActivityForResult(intentEdit,ACTION_REQUEST_EDITIMAGE);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Not attached here; the framework places the returned view into the container.
        rootView = inflater.inflate(R.layout.fragment_collage_4_14, container, false);

        // Order matters: loadImages reads imageUris and the image fields that initViews sets.
        initViews();
        loadImages();

        return rootView;
    }

    @Override
    public boolean onDrag(View imageViewAsTarget, DragEvent event) {
        // Returning true for all events, ACTION_DRAG_STARTED included, keeps the slot receiving
        // the drop; false at the start would end its part in that drag.
        boolean result = true;
        // on drop, swap images and their Uri tags between source and target
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragState) {

            // The DragState test above passes only drags begun by DragStarter.
            ImageView targetImageView = (ImageView) imageViewAsTarget;
            ImageView sourceImageView = (ImageView) ((DragState) event.getLocalState()).view;

            Drawable targetImageDrawable = targetImageView.getDrawable();
            Drawable sourceImageDrawable = sourceImageView.getDrawable();

            sourceImageView.setImageDrawable(targetImageDrawable);
            targetImageView.setImageDrawable(sourceImageDrawable);

            // Pictures and tags swap while imageUris keeps its order, which is why edit results
            // look entries up by tag. Example: dropping slot 2 onto slot 4 gives slot 4 picture
            // and tag B and slot 2 picture and tag D; the list still reads A, B, C, D.
            Uri targetImageUri = (Uri) targetImageView.getTag();
            Object sourceImageUri = sourceImageView.getTag();

            sourceImageView.setTag(targetImageUri);
            targetImageView.setTag(sourceImageUri);

        }

        return result;
    }


    /**
     * Long press starts a drag carrying the pressed view as local state; returning true consumes
     * the press so no click opens the editor as well.
     */
    private final class DragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View imageViewAsSource) {
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(imageViewAsSource);
            // Carries no payload that is read here; onDrag takes the source from the local state.
            ClipData clipData = ClipData.newPlainText("", "");
            DragState dragState = new DragState(imageViewAsSource);
            imageViewAsSource.startDrag(clipData, shadowBuilder, dragState, 0);
            return true;
        }
    }

    /**
     * Holds the drag's source view; local state reaches only views in the same activity.
     */
    class DragState {
        View view;
        DragState(View view) {
            this.view = view;
        }
    }



    @Override
    public void onResume() {
        super.onResume();
    }
}
