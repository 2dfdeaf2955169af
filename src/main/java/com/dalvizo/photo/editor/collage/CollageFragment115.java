/*
 * Shows the first picked photo in a collage slot whose margins, rotation, corner radius and
 * background the host can change. onCreateView inflates the layout, initViews finds the views,
 * wires click, long-click and drag listeners and builds the rounded background, then loadImage
 * draws the first uri and stores it as the image's tag. That tag is the slot's current uri: a
 * click sends it to the editor, a successful result replaces it, and a drop swaps it with the
 * dragged view's.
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

public class CollageFragment115 extends Fragment implements View.OnClickListener
        , View.OnDragListener {

    private View rootView;

    /**
     * Static, so every instance of this class shares it; initViews points it at the picker's own
     * list object, so set() in onActivityResult changes that list too.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    GradientDrawable shapeDrawable;
    ImageView background;
    LinearLayout container;


    TouchImageView mainImage;

    private void initViews() {

        imageUris = TreeImagePickerActivity.selectedUris;

        shapeDrawable = new GradientDrawable();
        shapeDrawable.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable.setCornerRadius(0);
        shapeDrawable.setColor(getResources().getColor(R.color.colorPrimary));

        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);

        mainImage = rootView.findViewById(R.id.iv_Image1);

        mainImage.setOnLongClickListener(new DragStartListener());
        mainImage.setOnClickListener(this);
        mainImage.setOnDragListener(this);

        mainImage.setBackground(shapeDrawable);

        // Outline clipping needs API 21; below it only the background rounds and the photo keeps
        // square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mainImage.setClipToOutline(true);
        }
    }

    private void loadImage() {

        // Needs at least one selected uri, since get(0) on an empty list throws. The uri's string
        // is read as a file path and decoded at 700 by 700 pixels, with ic_add shown while loading
        // and no_image on failure.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(mainImage);

        mainImage.setTag(imageUris.get(0));

    }

    /**
     * Each side gets half of progress by integer division: 40 gives 20 and 5 gives 2. The cast
     * needs the container's parent to be a FrameLayout.
     */
    public void setContainerMargin(int progress) {

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(progress / 2, progress / 2, progress / 2, progress / 2);
        container.setLayoutParams(params);
    }

    public void setBackgroundImage(int imageId, int color) {
        background.setImageResource(imageId);
        background.setBackgroundColor(color);
    }

    public void setImageMargin(int progress) {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mainImage.getLayoutParams();

        params.setMargins(progress / 2, progress / 2, progress / 2, progress / 2);
        mainImage.setLayoutParams(params);
    }

    public void setImageRotation(int progress) {

        // Unlike setImageMargin, the margin is the full absolute angle, so turning either way
        // shrinks the image: -30 gives margins of 30 and a rotation of -30 degrees.
        int realProgress = Math.abs(progress);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mainImage.getLayoutParams();

        params.setMargins(realProgress, realProgress, realProgress, realProgress);

        mainImage.setLayoutParams(params);

        mainImage.setRotation(progress);

    }

    public void setImageCornerRadius(int progress) {

        shapeDrawable.setCornerRadius(progress);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful return from onClick's request 20 while the shared
        // isFirstLaunch flag is true; the flag is cleared whether or not this slot matched, so a
        // repeated result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 20 && DalviZoEditingActivity.isFirstLaunch) {
            if (DalviZoEditingActivity.savedPath.equals("img1")) {

                imageUris.set(0, DalviZoEditingActivity.imageUri);
                mainImage.setImageURI(DalviZoEditingActivity.imageUri);
                mainImage.setTag(DalviZoEditingActivity.imageUri);

                // Clearing the marker stops a later result from being written here until a new
                // click sets it again.
                DalviZoEditingActivity.savedPath = "";
            }
            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_Image1) {
            // The slot name and current uri go through static fields of the editing activity, not
            // intent extras; after a drop the tag may differ from imageUris.
            DalviZoEditingActivity.savedPath = "img1";
            DalviZoEditingActivity.imageUri = (Uri) mainImage.getTag();
            startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_collage_1_15, container, false);

        // Order matters: initViews needs rootView, and loadImage needs the list and mainImage that
        // initViews sets.
        initViews();
        loadImage();

        return rootView;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {

        // On drop, swap the images and their uri tags between the dragged view and this one
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragState) {
            ImageView currentImageView = (ImageView) view;
            // Drops whose local state is not this fragment's DragState, such as drags from other
            // apps, are ignored. Its view must be an ImageView, or the cast throws.
            ImageView localImageView = (ImageView) ((DragState) event.getLocalState()).view;

            Drawable currentImage = localImageView.getDrawable();
            localImageView.setImageDrawable(currentImageView.getDrawable());
            currentImageView.setImageDrawable(currentImage);

            Uri tempUri = (Uri) view.getTag();
            view.setTag(localImageView.getTag());
            localImageView.setTag(tempUri);
        }

        // Returning true for every event, including ACTION_DRAG_STARTED, keeps this view receiving
        // events up to the drop.
        return true;
    }

    private final class DragStartListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The clip is empty because onDrag reads only the local state.
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);

            DragState dragState = new DragState(v);
            // With flags of 0 the drag stays within this app, where the local state is readable.
            v.startDrag(clipData, dragShadowBuilder, dragState, 0);

            return true;
        }
    }

    /**
     * Marks drags started here; onDrag checks for this type, and view is the source whose image
     * and tag get swapped.
     */
    class DragState {
        View view;

        DragState(View v) {
            this.view = v;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
