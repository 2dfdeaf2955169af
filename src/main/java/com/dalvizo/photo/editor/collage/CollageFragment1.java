/*
 * Shows one picked photo in a collage slot and lets the host restyle it. onCreateView inflates the
 * layout, then setupViews finds the views, gives the photo a colored rectangle background and
 * wires the click, long-click and drag listeners, and loadImages draws the first picked URI with
 * Picasso and stores that URI as the view's tag. Tapping the photo puts the slot name and URI in
 * static fields of DalviZoEditingActivity and opens TreeImageEditActivity with request code 20.
 * onActivityResult reads those fields back to replace the slot's list entry, drawable and tag.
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

public class CollageFragment1 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private View rootView;

    LinearLayout container;
    ImageView background;
    TouchImageView firstImage;

    /**
     * Static, so every instance of this class shares it. setupViews points it at the picker's list
     * object itself, not a copy, so the set call in onActivityResult also changes
     * TreeImagePickerActivity.selectedUris.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    /**
     * Kept as a field so setCornerRadius changes the same drawable that is installed as
     * firstImage's background.
     */
    GradientDrawable firstBorder;


    private void setupViews() {
        imageUris = TreeImagePickerActivity.selectedUris;

        firstBorder = new GradientDrawable();
        firstBorder.setShape(GradientDrawable.RECTANGLE);
        firstBorder.setCornerRadius(0);
        firstBorder.setColor(getResources().getColor(R.color.colorPrimary));

        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);
        firstImage = rootView.findViewById(R.id.iv_Image1);
        firstImage.setOnLongClickListener(new DragStarter());
        firstImage.setOnClickListener(this);
        firstImage.setOnDragListener(this);
        firstImage.setBackground(firstBorder);
        // On API 21 and up, the photo is clipped to the outline of its background, so rounded
        // corners apply to the image as well. On older devices only the background itself is
        // rounded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            firstImage.setClipToOutline(true);
        }
    }


    /**
     * Needs rootView already searched by setupViews and at least one entry in imageUris, or get(0)
     * throws. The URI's string form is opened as a file path and scaled to 700x700, showing ic_add
     * while loading and no_image on failure. The tag set here is what onClick and onDrag later
     * read as this slot's URI.
     */
    private void loadImages() {
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(firstImage);
        firstImage.setTag(imageUris.get(0));
    }

    /**
     * Each side gets half the value by integer division, so 10 gives 5 and 7 gives 3. The cast
     * requires the container's parent to be a FrameLayout.
     */
    public void setContainerMargin(int contMargin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.setMargins(contMargin / 2, contMargin / 2, contMargin / 2, contMargin / 2);
        container.setLayoutParams(layoutParams);
    }

    public void setBackgroundImage(int resId, int bgColor) {
        background.setImageResource(resId);
        background.setBackgroundColor(bgColor);
    }

    /**
     * setImageRotation sets these same margins, so whichever of the two methods runs last decides
     * them.
     */
    public void setImageMargin(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) firstImage.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        firstImage.setLayoutParams(params);
    }

    /**
     * The margin equals the absolute angle in pixels. For example, -15 rotates the view by -15
     * degrees and puts 15 on every side.
     */
    public void setImageRotation(int degree) {
        int margin1 = Math.abs(degree);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) firstImage.getLayoutParams();
        params.setMargins(margin1, margin1, margin1, margin1);
        firstImage.setLayoutParams(params);
        firstImage.setRotation(degree);
    }

    /**
     * The radius is in pixels, and 0 gives the square corners that setupViews starts with.
     */
    public void setCornerRadius(int cornerRadius) {
        firstBorder.setCornerRadius(cornerRadius);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20 matches onClick. isFirstLaunch is cleared so only one
        // result is applied.
        if (resultCode == Activity.RESULT_OK && requestCode == 20 && DalviZoEditingActivity.isFirstLaunch) {
            // This layout has only the img1 slot, so the edited URI goes straight to index 0.
            if (DalviZoEditingActivity.savedPath.equals("img1")) {
                imageUris.set(0, DalviZoEditingActivity.imageUri);
                firstImage.setImageURI(DalviZoEditingActivity.imageUri);
                firstImage.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }
            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Request code 20 must match the check in onActivityResult, which reads back the static
        // slot name and URI set here.
        if (v.getId() == R.id.iv_Image1) {
            DalviZoEditingActivity.savedPath = "img1";
            DalviZoEditingActivity.imageUri = (Uri) firstImage.getTag();
            intent = new Intent(getActivity(), TreeImageEditActivity.class);
            startActivityForResult(intent, 20);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupViews must follow inflation because it searches rootView, and loadImages must
        // follow setupViews because it draws into firstImage.
        rootView = inflater.inflate(R.layout.fragment_collage_1_10, container, false);
        setupViews();
        loadImages();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every action, ACTION_DRAG_STARTED included, keeps this view receiving
        // the drag so that ACTION_DROP reaches it. Only a drop does any work. It swaps drawables
        // and URI tags, and imageUris keeps its order.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragData) {
            // Swap the images of the dragged view and the drop target
            ImageView receiver = (ImageView) v;
            ImageView giver = (ImageView) ((DragData) event.getLocalState()).view;
            Drawable holder = giver.getDrawable();
            giver.setImageDrawable(receiver.getDrawable());
            receiver.setImageDrawable(holder);
            //Set Uri's
            Uri previousTag = (Uri) v.getTag();
            v.setTag(giver.getTag());
            giver.setTag(previousTag);
        }
        return true;
    }


    /**
     * Starts a drag of the long-pressed view with an empty clip; the payload that onDrag uses is
     * the DragData local state. Returning true consumes the long press, so onClick does not also
     * fire.
     */
    private final class DragStarter implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {

            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new DragData(view), 0);

            return true;
        }
    }

    /**
     * Carries the dragged view to the drop target; onDrag accepts a drop only when its local state
     * is of this type.
     */
    class DragData {
        View view;

        DragData(View view) {
            this.view = view;
        }
    }

}
