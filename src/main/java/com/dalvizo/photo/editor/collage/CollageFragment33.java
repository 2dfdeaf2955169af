/*
 * Shows a six-photo collage: it inflates the layout, binds six TouchImageView slots and fills them
 * from the first six Uris in the list shared with TreeImagePickerActivity, tagging each slot with
 * the Uri it shows. Public setters adjust container and slot margins, tilt, corner rounding and
 * the background image once the view exists. A tap hands the slot's name and Uri to
 * TreeImageEditActivity through static fields on DalviZoEditingActivity and writes the edited Uri
 * back into the slot and the shared list. A long press starts a drag whose drop swaps two slots'
 * images and Uri tags. onCreateView must run before any setter, since the setters use views and
 * shapes that initViews creates.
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

public class CollageFragment33 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Static list of the collage's image Uris; initViews points it at the picker's list rather
     * than copying it, so set calls in onActivityResult also change
     * TreeImagePickerActivity.selectedUris.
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

    /**
     * One background drawable per slot, kept as fields so setCornerRadius can reshape the
     * already-attached backgrounds later.
     */
    GradientDrawable shape1;
    GradientDrawable shape2;
    GradientDrawable shape3;
    GradientDrawable shape4;
    GradientDrawable shape5;
    GradientDrawable shape6;

    private View rootView;

    /**
     * Needs rootView to be inflated first. Each slot gets its own rectangle shape, a long-press
     * drag starter, this fragment as click and drag listener, and, on Lollipop and later, outline
     * clipping.
     */
    private void initViews() {
        imageUris = TreeImagePickerActivity.selectedUris;
        shape1 = new GradientDrawable();
        shape1.setShape(GradientDrawable.RECTANGLE);
        shape1.setCornerRadius(0);
        shape1.setColor(getResources().getColor(R.color.colorPrimary));

        shape2 = new GradientDrawable();
        shape2.setShape(GradientDrawable.RECTANGLE);
        shape2.setCornerRadius(0);
        shape2.setColor(getResources().getColor(R.color.colorPrimary));

        shape3 = new GradientDrawable();
        shape3.setShape(GradientDrawable.RECTANGLE);
        shape3.setCornerRadius(0);
        shape3.setColor(getResources().getColor(R.color.colorPrimary));

        shape4 = new GradientDrawable();
        shape4.setShape(GradientDrawable.RECTANGLE);
        shape4.setCornerRadius(0);
        shape4.setColor(getResources().getColor(R.color.colorPrimary));

        shape5 = new GradientDrawable();
        shape5.setShape(GradientDrawable.RECTANGLE);
        shape5.setCornerRadius(0);
        shape5.setColor(getResources().getColor(R.color.colorPrimary));

        shape6 = new GradientDrawable();
        shape6.setShape(GradientDrawable.RECTANGLE);
        shape6.setCornerRadius(0);
        shape6.setColor(getResources().getColor(R.color.colorPrimary));

        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);

        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new LongClickDragListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        // With clipToOutline set below, the view's outline comes from this background, so a later
        // corner radius also rounds the photo itself, not just the color behind it.
        image1.setBackground(shape1);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new LongClickDragListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(shape2);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new LongClickDragListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(shape3);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new LongClickDragListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(shape4);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }

        image5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new LongClickDragListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(shape5);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image5.setClipToOutline(true);
        }

        image6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new LongClickDragListener());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setBackground(shape6);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image6.setClipToOutline(true);
        }
    }

    /**
     * Requires imageUris to hold at least six entries; get throws IndexOutOfBoundsException for a
     * shorter list. Each Uri's string form is used as a file path, scaled to 700 by 700 pixels,
     * showing ic_add while loading and no_image if loading fails.
     */
    private void loadImages() {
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
        // The tag records which Uri each slot shows; onClick, onActivityResult and onDrag all read
        // it instead of tracking slot positions.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
        image5.setTag(imageUris.get(4));
        image6.setTag(imageUris.get(5));
    }

    /**
     * Applies half the value on every side, rounded down by integer division: margin 10 gives 5,
     * margin 7 gives 3. The cast requires the container's parent to be a FrameLayout.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(margin/2,margin/2,margin/2,margin/2);
        container.setLayoutParams(params);
    }

    /**
     * Sets the image resource and also a background color behind it, so transparent parts of the
     * drawable show the color.
     */
    public void setBackgroundImage(int drawable, int color) {
        background.setImageResource(drawable);
        background.setBackgroundColor(color);
    }

    /**
     * Each slot gets half the value on every side, so two neighbouring slots end up the full value
     * apart: 12 gives 6 per side and 12 between them. The cast requires the slots to sit in a
     * LinearLayout.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(margin/2,margin/2,margin/2,margin/2);
        image1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params.setMargins(margin/2,margin/2,margin/2,margin/2);
        image2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params.setMargins(margin/2,margin/2,margin/2,margin/2);
        image3.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params.setMargins(margin/2,margin/2,margin/2,margin/2);
        image4.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params.setMargins(margin/2,margin/2,margin/2,margin/2);
        image5.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image6.getLayoutParams();
        params.setMargins(margin/2,margin/2,margin/2,margin/2);
        image6.setLayoutParams(params);
    }

    /**
     * Rotates every slot by the given degrees and sets each margin to its absolute value, so
     * rotation -15 gives 15 on all sides for room for the tilted corners. This replaces any
     * margins set by setImageMargins.
     */
    public void setImageRotation(int rotation) {
        int size = Math.abs(rotation);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(size,size,size,size);
        image1.setLayoutParams(params);
        image1.setRotation(rotation);

        params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params.setMargins(size,size,size,size);
        image2.setLayoutParams(params);
        image2.setRotation(rotation);

        params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params.setMargins(size,size,size,size);
        image3.setLayoutParams(params);
        image3.setRotation(rotation);

        params = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params.setMargins(size,size,size,size);
        image4.setLayoutParams(params);
        image4.setRotation(rotation);

        params = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params.setMargins(size,size,size,size);
        image5.setLayoutParams(params);
        image5.setRotation(rotation);

        params = (LinearLayout.LayoutParams) image6.getLayoutParams();
        params.setMargins(size,size,size,size);
        image6.setLayoutParams(params);
        image6.setRotation(rotation);
    }

    /**
     * Changes the shared shape objects in place, so all six backgrounds, and the clipped photos on
     * Lollipop and later, pick up the new radius.
     */
    public void setCornerRadius(int radius) {
        shape1.setCornerRadius(radius);
        shape2.setCornerRadius(radius);
        shape3.setCornerRadius(radius);
        shape4.setCornerRadius(radius);
        shape5.setCornerRadius(radius);
        shape6.setCornerRadius(radius);
    }

    /**
     * Handles only RESULT_OK for request code 20, the code onClick uses, and only while
     * DalviZoEditingActivity.isFirstLaunch is true; the flag is cleared at the end, so a later
     * result is ignored unless the flag is set again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20 && DalviZoEditingActivity.isFirstLaunch) {
                // savedPath names the tapped slot. The slot's tag locates its current Uri in
                // imageUris by value, which still works after drags moved images between slots;
                // the tag must be in the list, because indexOf gives -1 otherwise and set throws.
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    imageUris.set(imageUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);
                    // Clearing the slot name means a second result cannot overwrite the same slot
                    // by mistake.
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
    public void onClick(View v) {
        // The slot and its Uri are passed through static fields on DalviZoEditingActivity,
        // which onActivityResult reads back.
        Intent intent = null;
        // Each case records the slot name and the Uri taken from that slot's tag, so the editor
        // and the result both refer to whatever image the slot holds now.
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
            case R.id.iv_Image6:
                DalviZoEditingActivity.savedPath = "img6";
                DalviZoEditingActivity.imageUri = (Uri) image6.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            // Ids that are not slots return early, so startActivityForResult is never reached with
            // a null intent.
            default:
                return;
        }
        // Request code 20 is the value onActivityResult checks.
        startActivityForResult(intent, 20);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        // initViews has to come before loadImages, which uses the slot fields and imageUris that
        // initViews sets.
        rootView = inflater.inflate(R.layout.fragment_collage_6_8, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    // On drop, swaps the drawables and URI tags of the dragged view and the target view.
    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragState) {
            ImageView dropView = (ImageView) v;
            // Drops whose local state is not this fragment's DragState, such as drags from other
            // apps, are ignored.
            // Dropping a slot on itself swaps it with itself and changes nothing.
            DragState dragState = (DragState) event.getLocalState();
            ImageView dragView = (ImageView) dragState.view;

            // Holding the dragged drawable in temp keeps it from being lost when the dragged slot
            // is overwritten with the target's drawable.
            Drawable temp = dragView.getDrawable();
            dragView.setImageDrawable(dropView.getDrawable());
            dropView.setImageDrawable(temp);

            // Tags are swapped along with the images so later taps edit the Uri the slot now
            // shows; imageUris itself is not reordered.
            Uri tempUri = (Uri) v.getTag();
            v.setTag(dragView.getTag());
            dragView.setTag(tempUri);
        }
        // Returning true for every action, including ACTION_DRAG_STARTED, keeps each slot
        // registered for the rest of the drag so it can receive the drop.
        return true;
    }

    @Override
    public void onResume() {
        // Only forwards to the base class; no collage state is refreshed here.
        super.onResume();
    }

    /**
     * Shared by all six slots; the view being pressed is the one handed to startDrag.
     */
    private final class LongClickDragListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty because the source view travels in the local state, which
            // reaches drag listeners only within the same activity.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, new DragState(v), 0);
            // Returning true consumes the long press, so the slot's click listener does not also
            // open the editor.
            return true;
        }
    }

    /**
     * Wraps the source view so onDrag can tell its own drags from others by type and find which
     * slot to swap with.
     */
    class DragState {
        View view;
        DragState(View vw) {
            this.view = vw;
        }
    }
}
