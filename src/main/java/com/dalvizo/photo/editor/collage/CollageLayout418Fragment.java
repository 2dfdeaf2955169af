/*
 * Lays out four picked images from fragment_collage_4_18 as touch-enabled image views, each on its
 * own rectangular frame drawable, for styling, editing and reordering. onCreateView inflates the
 * layout, initViews attaches listeners and frames, and loadImages fills the views from a shared
 * static Uri list and records each view's Uri as its tag. A tap stores the slot name and Uri in
 * static fields of DalviZoEditingActivity and starts TreeImageEditActivity with request code 20.
 * onActivityResult reads those fields to replace the slot. A long press begins a drag, and a drop
 * swaps drawables and tags between two views; the public setters adjust existing views.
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
 * A simple {@link Fragment} subclass.
 */
public class CollageLayout418Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Typed as LinearLayout, yet setContainerMargin casts its params to FrameLayout.LayoutParams,
     * so its parent in the layout must be a FrameLayout.
     */
    LinearLayout container;
    ImageView background;
    TouchImageView imageView1;
    TouchImageView imageView2;
    TouchImageView imageView3;
    TouchImageView imageView4;
    private View rootView;
    /**
     * Each view owns one of these as its background, so setCornerRadius can reshape all four
     * frames in place.
     */
    GradientDrawable frameDrawable1, frameDrawable2, frameDrawable3, frameDrawable4;
    /**
     * Shared by all instances because it is static; initViews makes it refer to the very list held
     * in TreeImagePickerActivity.selectedUris, so replacements made here show up there too.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    public CollageLayout418Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_collage_4_18, container, false);

        // Order matters: loadImages uses imageUris and the image view fields, which are only
        // assigned inside initViews.
        initViews();
        loadImages();

        return rootView;
    }

    private void initViews() {

        imageUris = TreeImagePickerActivity.selectedUris;

        // Frames begin with zero corner radius and a colorPrimary fill, visible where an image
        // leaves part of its view uncovered.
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

        // Stored for the later setContainerMargin and setBackgroundImageAndColor calls.
        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);

        imageView1 = rootView.findViewById(R.id.iv_Image1);
        // Click and drag events from all four views come back to this fragment and are told apart
        // by id in onClick and by the view passed to onDrag.
        imageView1.setOnLongClickListener(new LongClickDragStarter());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(frameDrawable1);
        // setClipToOutline is API 21 and up; below that the guard skips it and corners stay
        // unclipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true);
        }

        imageView2 = rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new LongClickDragStarter());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(frameDrawable2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setClipToOutline(true);
        }

        imageView3 = rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new LongClickDragStarter());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(frameDrawable3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView3.setClipToOutline(true);
        }

        imageView4 = rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new LongClickDragStarter());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(frameDrawable4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView4.setClipToOutline(true);
        }
    }

    private void loadImages() {
        // imageUris must hold at least four Uris, or get throws IndexOutOfBoundsException. Each is
        // read as a file path via its string form and decoded at 700 by 700; ic_add shows while
        // loading and no_image on failure.
        Picasso.with(getActivity())
                .load(new File(imageUris.get(0).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView1);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(1).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView2);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(2).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView3);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(3).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView4);

        // Each image view's tag holds the Uri of the image it shows
        imageView1.setTag(imageUris.get(0));
        // Because Picasso loads in the background, the tags are set before the images appear;
        // clicks, drops and edit results all depend on them.
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
    }

    /**
     * Applies half the value per side: 20 gives 10, and 5 gives 2 because of integer division.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(params);
    }

    /**
     * img is a drawable resource id and color an ARGB int painted behind it.
     */
    public void setBackgroundImageAndColor(int img, int color) {
        background.setImageResource(img);
        background.setBackgroundColor(color);
    }

    /**
     * Half the margin on every side of every view, so adjacent views sit one whole margin apart: 8
     * gives 4 + 4 = 8 pixels. Each view's parent must be a LinearLayout for the casts to hold.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView1.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        params3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView3.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        params4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView4.setLayoutParams(params4);
    }

    /**
     * Uses the rotation's magnitude as margin, so 20 gives 20-pixel margins and a 20-degree
     * clockwise turn. It overwrites margins from setImageMargins, and setImageMargins later
     * overwrites these but leaves the rotation.
     */
    public void setImageRotation(int rotation) {
        int margin = Math.abs(rotation);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        imageView1.setLayoutParams(params);
        imageView1.setRotation(rotation);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params2.setMargins(margin, margin, margin, margin);
        imageView2.setLayoutParams(params2);
        imageView2.setRotation(rotation);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        params3.setMargins(margin, margin, margin, margin);
        imageView3.setLayoutParams(params3);
        imageView3.setRotation(rotation);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        params4.setMargins(margin, margin, margin, margin);
        imageView4.setLayoutParams(params4);
        imageView4.setRotation(rotation);
    }

    /**
     * Updates the drawables already serving as backgrounds; on API 21 and up the images are
     * clipped to the same corners.
     */
    public void setCornerRadius(int radius) {
        frameDrawable1.setCornerRadius(radius);
        frameDrawable2.setCornerRadius(radius);
        frameDrawable3.setCornerRadius(radius);
        frameDrawable4.setCornerRadius(radius);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 20, as sent by onClick, is handled, and only while
        // DalviZoEditingActivity.isFirstLaunch is true. Setting it false afterwards blocks repeats
        // until it is set true again.
        if (resultCode == Activity.RESULT_OK && requestCode == 20 && DalviZoEditingActivity.isFirstLaunch) {

            // The slot comes from savedPath as set by onClick, and the replacement image comes
            // from DalviZoEditingActivity.imageUri rather than the result Intent.
            if (DalviZoEditingActivity.savedPath.equals("img1")) {
                // The Uri's position is looked up by value because drops swap tags but leave
                // imageUris in its old order. A missing Uri makes indexOf return -1 and set throw;
                // with duplicates only the first is replaced.
                imageUris.set(imageUris.indexOf(imageView1.getTag()), DalviZoEditingActivity.imageUri);
                // Loaded straight from the Uri, skipping Picasso's resize.
                imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                imageView1.setTag(DalviZoEditingActivity.imageUri);
                // Emptying savedPath stops a later result from matching a slot unless another
                // click sets it.
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                imageUris.set(imageUris.indexOf(imageView2.getTag()), DalviZoEditingActivity.imageUri);
                imageView2.setImageURI(DalviZoEditingActivity.imageUri);
                imageView2.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                imageUris.set(imageUris.indexOf(imageView3.getTag()), DalviZoEditingActivity.imageUri);
                imageView3.setImageURI(DalviZoEditingActivity.imageUri);
                imageView3.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                imageUris.set(imageUris.indexOf(imageView4.getTag()), DalviZoEditingActivity.imageUri);
                imageView4.setImageURI(DalviZoEditingActivity.imageUri);
                imageView4.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }
            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each branch records which slot was tapped and its current Uri in static fields that
        // onActivityResult reads back, then launches the editor; the request code here must stay
        // equal to the one checked there.
        switch (v.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) imageView1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) imageView2.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) imageView3.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) imageView4.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
        }
    }

    /**
     * Begins a system drag carrying an empty plain-text clip, a shadow of the pressed view and a
     * DragState naming it. Returning true consumes the long press, so the click handler does not
     * also run.
     */
    private final class LongClickDragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v),
                    new DragState(v), 0);
            return true;
        }
    }

    /**
     * Lets onDrag recover the source view and skip drags whose local state is not one of these.
     */
    class DragState {
        View dragView;

        DragState(View dragView) {
            this.dragView = dragView;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every event keeps the view registered for the drag after
        // ACTION_DRAG_STARTED, which it needs to receive the drop at all. Only ACTION_DROP acts.
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // Drags started outside LongClickDragStarter carry other local state and are
                // skipped.
                if (!(event.getLocalState() instanceof DragState)) break;
                // Swap image and Uri between the dragged view and the drop target
                ImageView newImageView = (ImageView) v;
                ImageView oldImageView = (ImageView) ((DragState) event.getLocalState()).dragView;

                // d2 keeps the source drawable before it is replaced. A view dropped on itself
                // trades with itself, leaving everything as it was.
                Drawable d2 = oldImageView.getDrawable();
                oldImageView.setImageDrawable(newImageView.getDrawable());
                newImageView.setImageDrawable(d2);
                // Swapping tags with the drawables keeps each tag matching its view's image, while
                // imageUris stays in its old order.
                Uri imgUri = (Uri) v.getTag();
                v.setTag(oldImageView.getTag());
                oldImageView.setTag(imgUri);
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
