/*
 * Shows four of the user's picked photos in the fragment_collage_4_3 layout and lets each one be
 * restyled, swapped or edited. onCreateView inflates the layout, initViews wires the four
 * TouchImageViews to their border drawables and listeners, and loadImages fills them from the
 * first four Uris in the picker's shared list, storing each Uri as its view's tag. A long press
 * starts a drag whose DragState tells onDrag which view to swap pictures and tags with. A tap
 * passes the slot name and Uri to the editor through static fields on DalviZoEditingActivity and
 * starts it with request code 20, and onActivityResult reads those fields back to replace that
 * slot's picture and list entry. The public setters change margins, rotation, corner radius and
 * background once the views exist.
 */
package com.dalvizo.photo.editor.collage;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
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

public class CollageFragment43 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * After initViews this field points at TreeImagePickerActivity.selectedUris itself, so the
     * set() calls in onActivityResult change that same list; being static, the reference is shared
     * by every instance of this class.
     */
    public static ArrayList<Uri> selectedImages = new ArrayList<>();
    LinearLayout container;
    ImageView backgroundView;
    /**
     * One GradientDrawable per image, each used as that image's background, so that
     * setCornerRadius can reshape all four at once.
     */
    GradientDrawable border1, border2, border3, border4;
    private View rootView;
    TouchImageView image1;
    TouchImageView image2;
    TouchImageView image3;
    TouchImageView image4;

    /**
     * Starts a drag with an empty ClipData, so the dragged view travels only in the local state.
     * Returning true consumes the long press, so the same touch does not also fire onClick and
     * open the editor.
     */
    private final class DragStartListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new DragState(view), 0);
            return true;
        }
    }

    /**
     * Holds the view that began a drag. onDrag ignores drops whose local state is not this type,
     * such as drags from other apps.
     */
    class DragState {
        View view = null;

        DragState(View mview) {
            view = mview;
        }
    }

    /**
     * Must run after rootView is assigned and before loadImages, which uses the image fields. Each
     * image gets a long-press drag starter, this fragment as its click and drag listener, and its
     * own border drawable.
     */
    private void initViews() {
        selectedImages = TreeImagePickerActivity.selectedUris;

        border1 = new GradientDrawable();
        border1.setShape(GradientDrawable.RECTANGLE); // set shape
        border1.setCornerRadius(0); // set corner radius
        border1.setColor(getResources().getColor(R.color.colorPrimary));

        border2 = new GradientDrawable();
        border2.setShape(GradientDrawable.RECTANGLE); // set shape
        border2.setCornerRadius(0); // set corner radius
        border2.setColor(getResources().getColor(R.color.colorPrimary));

        border3 = new GradientDrawable();
        border3.setShape(GradientDrawable.RECTANGLE); // set shape
        border3.setCornerRadius(0); // set corner radius
        border3.setColor(getResources().getColor(R.color.colorPrimary));

        border4 = new GradientDrawable();
        border4.setShape(GradientDrawable.RECTANGLE); // set shape
        border4.setCornerRadius(0); // set corner radius
        border4.setColor(getResources().getColor(R.color.colorPrimary));

        container = rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundView = rootView.findViewById(R.id.iv_Background);

        image1 = rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new DragStartListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(border1);
        // From API 21 the view clips its content to the outline of its background, so the photo
        // takes the border's corner radius; on older versions the corners stay square.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new DragStartListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(border2);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new DragStartListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(border3);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new DragStartListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(border4);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }
    }

    /**
     * Needs at least four Uris in selectedImages, since get() throws IndexOutOfBoundsException for
     * a missing index. Each Uri's string is loaded as a file path and scaled to 700 by 700 pixels,
     * with ic_add shown while loading and no_image if the load fails.
     */
    private void loadImages() {
        Picasso.with(getActivity()).load(new File(selectedImages.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(selectedImages.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File(selectedImages.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image3);
        Picasso.with(getActivity()).load(new File(selectedImages.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image4);

        // The tag links each view to its Uri: onClick hands it to the editor, onDrag swaps it, and
        // onActivityResult looks it up in selectedImages.
        image1.setTag(selectedImages.get(0));
        image2.setTag(selectedImages.get(1));
        image3.setTag(selectedImages.get(2));
        image4.setTag(selectedImages.get(3));
    }
    /**
     * Halves the value with integer division and applies it to all four sides of the container,
     * e.g. 30 gives 15 and 7 gives 3. The cast requires the container's layout params to be
     * FrameLayout.LayoutParams.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)container.getLayoutParams();
        margin = margin/2;
        params.setMargins(margin,margin,margin,margin);
        container.setLayoutParams(params);
    }
    public void setBackgroundImage(int imageSrc, int color) {
        backgroundView.setImageResource(imageSrc);
        backgroundView.setBackgroundColor(color);
    }
    /**
     * Each image gets half the value on every side, so two neighbouring images end up about the
     * full value apart: 20 gives 10 + 10. The casts require LinearLayout.LayoutParams on every
     * image.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)image1.getLayoutParams();
        margin = margin/2;
        params.setMargins(margin,margin,margin,margin);
        image1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams)image2.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        image2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams)image3.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        image3.setLayoutParams(params);

        params = (LinearLayout.LayoutParams)image4.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        image4.setLayoutParams(params);
    }
    /**
     * The size of the angle doubles as a margin in pixels on every side, e.g. -12 turns each image
     * 12 degrees counter-clockwise and pads it by 12. These margins replace any set earlier by
     * setImageMargins.
     */
    public void setImageRotation(int rotation) {
        int margin = Math.abs(rotation);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(params);
        image1.setRotation(rotation);

        params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(params);
        image2.setRotation(rotation);

        params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(params);
        image3.setRotation(rotation);

        params = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image4.setLayoutParams(params);
        image4.setRotation(rotation);
    }
    /**
     * Changes the four border drawables in place, with the value in pixels. On API 21 and later
     * the photos are clipped to this outline through setClipToOutline.
     */
    public void setCornerRadius(int value) {
        border1.setCornerRadius(value); // set corner radius
        border2.setCornerRadius(value); // set corner radius
        border3.setCornerRadius(value); // set corner radius
        border4.setCornerRadius(value); // set corner radius
    }
    @Override
    public void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        // Code 20 matches the one onClick passes. The edited Uri comes from static fields on
        // DalviZoEditingActivity, not from data.
        if (res == Activity.RESULT_OK && (req == 20)) {
            // The result is handled only while the static isFirstLaunch flag is true. It is
            // cleared afterwards, so a later result is ignored until the flag is set again.
            if(DalviZoEditingActivity.isFirstLaunch){
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // The slot names must match onClick: img1 is image1 and img4 is image4.
                    selectedImages.set(selectedImages.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);
                    // Clearing savedPath keeps a stale slot name from being matched by a later
                    // result.
                    DalviZoEditingActivity.savedPath = "";
                }else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                    selectedImages.set(selectedImages.indexOf(image2.getTag()), DalviZoEditingActivity.imageUri);
                    image2.setImageURI(DalviZoEditingActivity.imageUri);
                    image2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                    selectedImages.set(selectedImages.indexOf(image3.getTag()), DalviZoEditingActivity.imageUri);
                    image3.setImageURI(DalviZoEditingActivity.imageUri);
                    image3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                    selectedImages.set(selectedImages.indexOf(image4.getTag()), DalviZoEditingActivity.imageUri);
                    image4.setImageURI(DalviZoEditingActivity.imageUri);
                    image4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    /**
     * Returns true for every event, which keeps each image view receiving events after
     * ACTION_DRAG_STARTED so it can get the drop; only ACTION_DROP does any work.
     */
    @Override
    public boolean onDrag(View v, DragEvent event){
        final int action = event.getAction();
        switch(action)
        {
            case DragEvent.ACTION_DROP:
                if (!(event.getLocalState() instanceof DragState)) break;
                // swap image and tag between the dragged view and the drop target
                ImageView linkDrop = (ImageView)v;
                // The local state is the DragState from DragStartListener. Drops whose local state
                // is not this fragment's DragState, such as drags from other apps, are ignored.
                ImageView linkDrag = (ImageView)((DragState) event.getLocalState()).view;
                // Swapping drawables moves the already loaded pictures without reloading them.
                // Example: dragging image1 onto image3 gives image1 the picture and Uri tag of
                // image3, and image3 those of image1; selectedImages keeps its order, which is why
                // onActivityResult finds a slot's list position by value with indexOf.
                Drawable drawable = linkDrag.getDrawable();
                linkDrag.setImageDrawable(linkDrop.getDrawable());
                linkDrop.setImageDrawable(drawable);

                // The tags are swapped too, so each view's Uri still matches the picture it now
                // shows.
                Uri temp = (Uri) v.getTag();
                v.setTag(linkDrag.getTag());
                linkDrag.setTag(temp);
                break;
        }

        return true;
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        // The four cases differ only in the slot name and the view read; an id outside this switch
        // does nothing.
        switch (v.getId()) {
            case R.id.iv_Image1:
                // savedPath names the slot and imageUri holds its picture. Both are static on
                // DalviZoEditingActivity and are read back in onActivityResult.
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                // Request code 20 is the one onActivityResult checks for.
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
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Inflates without attaching to container, since the framework attaches the returned view,
     * then calls initViews and loadImages in that order.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collage_4_3, container, false);
        initViews();
        loadImages();
        return rootView;
    }
}
