/*
 * Shows a nine-slot photo collage: the slots are filled from the shared picker selection, a tap
 * opens an image editor for that slot, and a long press drags one slot onto another to swap their
 * photos. onCreateView must run first, because initViews assigns the views, borders and list that
 * every other method uses; the host's setter calls then change margins, rotation, corner radius
 * and background. Each slot's tag holds the URI it currently shows, and onClick, onActivityResult
 * and onDrag read and update those tags. The editor round trip passes the slot name and URI
 * through static fields of DalviZoEditingActivity, and imageUris is the same list object as the
 * picker's selectedUris.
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
import java.util.Collections;

public class CollageNineFragment2 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Static, and replaced in initViews by a reference to TreeImagePickerActivity.selectedUris, so
     * the set and swap calls below change the picker's list as well. It must hold at least nine
     * entries before loadImages runs, or get(8) throws IndexOutOfBoundsException.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    LinearLayout container;
    ImageView background;
    TouchImageView image1;
    TouchImageView image2;
    TouchImageView image3;
    TouchImageView image4;
    TouchImageView image5;
    TouchImageView image6;
    TouchImageView image7;
    TouchImageView image8;
    TouchImageView image9;

    /**
     * Each slot has its own background drawable, so setCornerRadius can reshape all nine, and
     * clipToOutline can clip each image to its drawable's outline.
     */
    GradientDrawable border1;
    GradientDrawable border2;
    GradientDrawable border3;
    GradientDrawable border4;
    GradientDrawable border5;
    GradientDrawable border6;
    GradientDrawable border7;
    GradientDrawable border8;
    GradientDrawable border9;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false, because the fragment framework adds the
        // returned view to the container itself.
        rootView = inflater.inflate(R.layout.fragment_collage_9_3, container, false);
        // The order matters: loadImages reads imageUris and image1 to image9, which only exist
        // once initViews has run.
        initViews();
        loadImages();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        // Only the reference is copied here, not the entries, so both names point at one list from
        // now on.
        imageUris = TreeImagePickerActivity.selectedUris;
        // Each border starts as a rectangle with square corners filled with the primary color; the
        // color shows wherever the loaded image leaves the view uncovered.
        border1 = new GradientDrawable();
        border1.setShape(GradientDrawable.RECTANGLE); // the default, so you don't really need this
        border1.setCornerRadius(0f);
        border1.setColor(getResources().getColor(R.color.colorPrimary));

        border2 = new GradientDrawable();
        border2.setShape(GradientDrawable.RECTANGLE); // the default, so you don't really need this
        border2.setCornerRadius(0f);
        border2.setColor(getResources().getColor(R.color.colorPrimary));

        border3 = new GradientDrawable();
        border3.setShape(GradientDrawable.RECTANGLE); // the default, so you don't really need this
        border3.setCornerRadius(0f);
        border3.setColor(getResources().getColor(R.color.colorPrimary));

        border4 = new GradientDrawable();
        border4.setShape(GradientDrawable.RECTANGLE); // the default, so you don't really need this
        border4.setCornerRadius(0f);
        border4.setColor(getResources().getColor(R.color.colorPrimary));

        border5 = new GradientDrawable();
        border5.setShape(GradientDrawable.RECTANGLE); // the default, so you don't really need this
        border5.setCornerRadius(0f);
        border5.setColor(getResources().getColor(R.color.colorPrimary));

        border6 = new GradientDrawable();
        border6.setShape(GradientDrawable.RECTANGLE); // the default, so you don't really need this
        border6.setCornerRadius(0f);
        border6.setColor(getResources().getColor(R.color.colorPrimary));

        border7 = new GradientDrawable();
        border7.setShape(GradientDrawable.RECTANGLE); // the default, so you don't really need this
        border7.setCornerRadius(0f);
        border7.setColor(getResources().getColor(R.color.colorPrimary));

        border8 = new GradientDrawable();
        border8.setShape(GradientDrawable.RECTANGLE); // the default, so you don't really need this
        border8.setCornerRadius(0f);
        border8.setColor(getResources().getColor(R.color.colorPrimary));

        border9 = new GradientDrawable();
        border9.setShape(GradientDrawable.RECTANGLE); // the default, so you don't really need this
        border9.setCornerRadius(0f);
        border9.setColor(getResources().getColor(R.color.colorPrimary));
        // The container is typed as a LinearLayout, but setContainerMargin casts its layout params
        // to FrameLayout.LayoutParams, so its parent in the layout must be a FrameLayout.
        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);
        image1 = rootView.findViewById(R.id.iv_Image1);
        // Every slot gets the same three handlers: a long press starts a drag, a tap opens the
        // editor, and the drag listener lets the slot accept drops from the other slots.
        image1.setOnLongClickListener(new LongPressDragListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(border1);
        // setClipToOutline exists only from API 21. On older devices the rounded corners apply to
        // the background alone, and the photo is drawn unclipped over them.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }
        image2 = rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new LongPressDragListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(border2);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }
        image3 = rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new LongPressDragListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(border3);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }
        image4 = rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new LongPressDragListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(border4);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }
        image5 = rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new LongPressDragListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(border5);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image5.setClipToOutline(true);
        }
        image6 = rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new LongPressDragListener());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setBackground(border6);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image6.setClipToOutline(true);
        }
        image7 = rootView.findViewById(R.id.iv_Image7);
        image7.setOnLongClickListener(new LongPressDragListener());
        image7.setOnClickListener(this);
        image7.setOnDragListener(this);
        image7.setBackground(border7);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image7.setClipToOutline(true);
        }
        image8 = rootView.findViewById(R.id.iv_Image8);
        image8.setOnLongClickListener(new LongPressDragListener());
        image8.setOnClickListener(this);
        image8.setOnDragListener(this);
        image8.setBackground(border8);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image8.setClipToOutline(true);
        }
        image9 = rootView.findViewById(R.id.iv_Image9);
        image9.setOnLongClickListener(new LongPressDragListener());
        image9.setOnClickListener(this);
        image9.setOnDragListener(this);
        image9.setBackground(border9);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image9.setClipToOutline(true);
        }
    }

    private void loadImages() {
        // The URI's string form is passed to File as a path, and the decoded image is resized to
        // 700 by 700 pixels. The add icon shows while the load is pending, and the no_image
        // drawable shows if it fails. The load is asynchronous, so this method returns before any
        // photo is displayed.
        Picasso.with(getActivity())
                .load(new File(imageUris.get(0).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image1);
        Picasso.with(getActivity())
                .load(new File(imageUris.get(1).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image2);
        Picasso.with(getActivity())
                .load(new File(imageUris.get(2).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image3);
        Picasso.with(getActivity())
                .load(new File(imageUris.get(3).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image4);
        Picasso.with(getActivity())
                .load(new File(imageUris.get(4).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image5);
        Picasso.with(getActivity())
                .load(new File(imageUris.get(5).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image6);
        Picasso.with(getActivity())
                .load(new File(imageUris.get(6).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image7);
        Picasso.with(getActivity())
                .load(new File(imageUris.get(7).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image8);
        Picasso.with(getActivity())
                .load(new File(imageUris.get(8).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image9);
        // The tags record which URI each slot holds. onClick sends the tag to the editor, and
        // onDrag swaps tags along with drawables, so a tag, not the slot number, identifies the
        // photo.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
        image5.setTag(imageUris.get(4));
        image6.setTag(imageUris.get(5));
        image7.setTag(imageUris.get(6));
        image8.setTag(imageUris.get(7));
        image9.setTag(imageUris.get(8));
    }

    /**
     * Half the margin goes on each side, using integer division; for margin 15, each side gets 7
     * pixels. The layout params are changed in place and then set again so that the container is
     * laid out afresh.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(params);
    }

    /**
     * The drawable resource is drawn as the image content, over the color that fills the view's
     * background, so the color shows through any transparent parts of the drawable.
     */
    public void setBackgroundImage(int drawable, int color) {
        background.setImageResource(drawable);
        background.setBackgroundColor(color);
    }

    /**
     * Each image gets half the margin on all four sides, so two neighboring images end up 2 *
     * (margin / 2) apart. Margin 10 gives 5 + 5 = 10, and margin 11 also gives a gap of 10. These
     * margins replace the ones setImageRotation sets, and the reverse, so the later call wins.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image1.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image2.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image3.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image4.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image5.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) image6.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image6.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) image7.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image7.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) image8.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image8.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) image9.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image9.setLayoutParams(params);
    }

    /**
     * The same signed angle, in degrees, is applied to all nine views. For rotation -12, each view
     * turns 12 degrees counterclockwise and gets margins of 12 on every side. This overwrites any
     * spacing set by setImageMargins.
     */
    public void setImageRotation(int rotation) {
        LinearLayout.LayoutParams params;
        // margins grow with the rotation angle; the rotation itself keeps its sign
        int margin = Math.abs(rotation);
        params = (LinearLayout.LayoutParams) image1.getLayoutParams();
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
        params = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image5.setLayoutParams(params);
        image5.setRotation(rotation);
        params = (LinearLayout.LayoutParams) image6.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image6.setLayoutParams(params);
        image6.setRotation(rotation);
        params = (LinearLayout.LayoutParams) image7.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image7.setLayoutParams(params);
        image7.setRotation(rotation);
        params = (LinearLayout.LayoutParams) image8.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image8.setLayoutParams(params);
        image8.setRotation(rotation);
        params = (LinearLayout.LayoutParams) image9.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image9.setLayoutParams(params);
        image9.setRotation(rotation);
    }

    /**
     * The radius is widened from int to float and set on the drawables each view already uses as
     * its background, so no view has to be reassigned.
     */
    public void setCornerRadius(int radius) {
        border1.setCornerRadius(radius);
        border2.setCornerRadius(radius);
        border3.setCornerRadius(radius);
        border4.setCornerRadius(radius);
        border5.setCornerRadius(radius);
        border6.setCornerRadius(radius);
        border7.setCornerRadius(radius);
        border8.setCornerRadius(radius);
        border9.setCornerRadius(radius);
    }

    /**
     * Only request code 20, the code onClick uses, is handled. The result is applied only while
     * DalviZoEditingActivity.isFirstLaunch is true, and savedPath, set by onClick to "img1" to
     * "img9", picks the slot.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed edit leaves savedPath, imageUri and isFirstLaunch exactly as
        // onClick left them.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20) {
                if (DalviZoEditingActivity.isFirstLaunch) {
                    // Stays null when savedPath names no slot, and that case skips the tag update
                    // and the clearing of savedPath.
                    TouchImageView view;
                    if (DalviZoEditingActivity.savedPath.equals("img1")) {
                        imageUris.set(0, DalviZoEditingActivity.imageUri);
                        // setImageURI shows the edited image directly, without Picasso's 700 by
                        // 700 resize or its placeholder and error images.
                        image1.setImageURI(DalviZoEditingActivity.imageUri);
                        view = image1;
                    } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                        imageUris.set(1, DalviZoEditingActivity.imageUri);
                        image2.setImageURI(DalviZoEditingActivity.imageUri);
                        view = image2;
                    } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                        imageUris.set(2, DalviZoEditingActivity.imageUri);
                        image3.setImageURI(DalviZoEditingActivity.imageUri);
                        view = image3;
                    } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                        imageUris.set(3, DalviZoEditingActivity.imageUri);
                        image4.setImageURI(DalviZoEditingActivity.imageUri);
                        view = image4;
                    } else if (DalviZoEditingActivity.savedPath.equals("img5")) {
                        imageUris.set(4, DalviZoEditingActivity.imageUri);
                        image5.setImageURI(DalviZoEditingActivity.imageUri);
                        view = image5;
                    } else if (DalviZoEditingActivity.savedPath.equals("img6")) {
                        imageUris.set(5, DalviZoEditingActivity.imageUri);
                        image6.setImageURI(DalviZoEditingActivity.imageUri);
                        view = image6;
                    } else if (DalviZoEditingActivity.savedPath.equals("img7")) {
                        imageUris.set(6, DalviZoEditingActivity.imageUri);
                        image7.setImageURI(DalviZoEditingActivity.imageUri);
                        view = image7;
                    } else if (DalviZoEditingActivity.savedPath.equals("img8")) {
                        imageUris.set(7, DalviZoEditingActivity.imageUri);
                        image8.setImageURI(DalviZoEditingActivity.imageUri);
                        view = image8;
                    } else if (DalviZoEditingActivity.savedPath.equals("img9")) {
                        imageUris.set(8, DalviZoEditingActivity.imageUri);
                        image9.setImageURI(DalviZoEditingActivity.imageUri);
                        view = image9;
                    } else {
                        view = null;
                    }
                    if (view != null) {
                        // The tag and the list entry both take the edited URI, so a later tap or
                        // drag of this slot uses the edited image.
                        view.setTag(DalviZoEditingActivity.imageUri);
                        // savedPath is cleared only after a slot has matched, so a later result
                        // cannot land in the same slot through a stale name.
                        DalviZoEditingActivity.savedPath = "";
                    }
                }
                // This runs for every successful result with code 20, whether or not a slot
                // matched, so the next result is ignored unless other code sets isFirstLaunch back
                // to true.
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    /**
     * The slot name and its current URI go into static fields of DalviZoEditingActivity before
     * the editor starts; onActivityResult reads savedPath back to find the slot to update. The URI
     * comes from the tag, so it follows any drag swaps.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        // A view whose id matches none of the cases falls through the switch, and nothing is
        // started.
        switch (view.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                // Request code 20 is the only code onActivityResult acts on. Because the
                // fragment's own startActivityForResult is used, the result comes back to this
                // fragment's onActivityResult.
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
            case R.id.iv_Image7:
                DalviZoEditingActivity.savedPath = "img7";
                DalviZoEditingActivity.imageUri = (Uri) image7.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image8:
                DalviZoEditingActivity.savedPath = "img8";
                DalviZoEditingActivity.imageUri = (Uri) image8.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image9:
                DalviZoEditingActivity.savedPath = "img9";
                DalviZoEditingActivity.imageUri = (Uri) image9.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
        }
    }

    /**
     * One instance is created for each slot. Returning true consumes the long press, so the tap
     * handler does not also open the editor when the press ends.
     */
    private final class LongPressDragListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty. The dragged view travels as local state instead, which only
            // listeners in this app's process can read.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // onDrag relies on this wrapper type: its instanceof check is what tells a drag that
            // began in a slot apart from any other drag.
            DragPayload payload = new DragPayload(view);
            // With no flags set, the drag is not global, so it cannot be dropped into other apps'
            // windows.
            int flags = 0;
            view.startDrag(data, shadowBuilder, payload, flags);
            return true;
        }
    }

    /**
     * Returning true for every action, not just ACTION_DROP, is what keeps each view receiving
     * events for the drag; a view that returns false for ACTION_DRAG_STARTED gets no drop. Both
     * casts assume the target and the dragged view are ImageViews, which holds because only image1
     * to image9 register this listener and only LongPressDragListener makes a DragPayload. Drops
     * whose local state is not a DragPayload, such as drags from other apps, are ignored. Dropping
     * a view on itself swaps it with itself and changes nothing.
     */
    @Override
    public boolean onDrag(View targetView, DragEvent dragEvent) {
        if (dragEvent.getAction() == DragEvent.ACTION_DROP && dragEvent.getLocalState() instanceof DragPayload) {
            ImageView target = (ImageView) targetView;
            // The source view comes from the payload, not from the event's clip data, which
            // carries no view.
            ImageView source = (ImageView) ((DragPayload) dragEvent.getLocalState()).view;
            // Drawable and tag are swapped together so each view's tag keeps naming the photo it
            // now shows. The imageUris entries of both slots are swapped too, so the list order
            // keeps matching what is on screen.
            Drawable temp = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(temp);
            // The target's URI is kept aside before its tag is overwritten, because the source's
            // tag is read on the next line.
            Uri uri = (Uri) targetView.getTag();
            targetView.setTag(source.getTag());
            source.setTag(uri);
            // The list positions follow the views, not their tags. Dragging image2 onto image5
            // swaps entries 1 and 4, so the list order again matches the grid on screen.
            Collections.swap(imageUris, slotIndex(source), slotIndex(target));
        }
        return true;
    }

    /**
     * Finds a view's position by reference among the nine slot fields, so image1 gives 0 and
     * image9 gives 8; a view that is none of them gives -1.
     */
    private int slotIndex(View view) {
        View[] slots = {image1, image2, image3, image4, image5, image6, image7, image8, image9};
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == view) {
                return i;
            }
        }
        return -1;
    }

    /**
     * An inner, non-static class, so each payload also holds a reference to the fragment. Its only
     * job is to carry the view a drag started from to onDrag.
     */
    class DragPayload {
        View view;

        DragPayload(View view) {
            this.view = view;
        }
    }
}
