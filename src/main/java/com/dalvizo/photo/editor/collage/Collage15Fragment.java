/*
 * Shows the first Uri from the picker's shared list in one image view and round-trips it through
 * the editor. onCreateView inflates fragment_collage_1_5, initViews wires views and listeners, and
 * loadImage fills and tags the image. The Uri travels between onClick, onActivityResult and onDrag
 * through the view tag, the static images list and static fields of DalviZoEditingActivity. The
 * public setters use views found in onCreateView, so they need it to have run first.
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

public class Collage15Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * initViews points this at the picker's own list object, so set() here changes that same list.
     */
    public static ArrayList<Uri> images = new ArrayList<>();
    LinearLayout containerLayout;
    ImageView backgroundView;
    TouchImageView image1View;
    /**
     * Serves as image1View's background; with outline clipping its radius also rounds the photo,
     * starting square at 0.
     */
    GradientDrawable cornerDrawable;
    private View rootView;

    public Collage15Fragment() {
    }

    private void initViews() {
        images = TreeImagePickerActivity.selectedUris;
        this.cornerDrawable = new GradientDrawable();
        this.cornerDrawable.setShape(GradientDrawable.RECTANGLE);
        this.cornerDrawable.setCornerRadius(0.0F);
        this.cornerDrawable.setColor(this.getResources().getColor(R.color.colorPrimary));
        this.containerLayout = (LinearLayout) this.rootView.findViewById(R.id.fl_Container_Fragment);
        this.backgroundView = (ImageView) this.rootView.findViewById(R.id.iv_Background);
        this.image1View = (TouchImageView) this.rootView.findViewById(R.id.iv_Image1);
        this.image1View.setOnLongClickListener(new Collage15Fragment.ImageDragStarter());
        this.image1View.setOnClickListener(this);
        this.image1View.setOnDragListener(this);
        this.image1View.setBackground(cornerDrawable);
        // Outline clipping needs Lollipop or later; older versions draw the photo unclipped over
        // the rounded background.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1View.setClipToOutline(true);
        }

    }

    /**
     * Reads the first Uri's string as a file path and decodes it at 700 by 700, showing ic_add
     * while loading and no_image on failure; an empty list throws at get(0).
     */
    private void loadImage() {
        Picasso.with(getActivity())
                .load(new File(images.get(0).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image1View);
        // The tag holds the current Uri, which onClick passes to the editor and onDrag swaps along
        // with the drawable.
        image1View.setTag(images.get(0));
    }

    /**
     * Halves the value for each side, so 10 gives 5 and 7 gives 3 by integer division; the
     * container's params must be FrameLayout.LayoutParams.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);
        containerLayout.setLayoutParams(params);
    }

    public void setBackgroundImage(int resId, int color) {
        backgroundView.setImageResource(resId);
        backgroundView.setBackgroundColor(color);
    }

    public void setImageMargin(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1View.getLayoutParams();
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);
        image1View.setLayoutParams(params);
    }

    /**
     * Uses the angle's size as margin on every side, so -15 gives 15 each side and a -15 degree
     * turn; this replaces any margin from setImageMargin.
     */
    public void setImageRotation(int rotate) {
        int margin = Math.abs(rotate);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1View.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image1View.setLayoutParams(params);
        image1View.setRotation(rotate);
    }

    public void setCornerRadius(int roundValue) {
        cornerDrawable.setCornerRadius(roundValue);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 20 matches the request onClick starts; acting only while isFirstLaunch is set, then
        // clearing it, keeps one result from being applied twice.
        if (resultCode == Activity.RESULT_OK && requestCode == 20 && DalviZoEditingActivity.isFirstLaunch) {
            // "img1" is the slot key onClick stored; on a match the edited Uri replaces element 0,
            // the image and the tag, and the key resets to "".
            if (DalviZoEditingActivity.savedPath.equals("img1")) {
                images.set(0, DalviZoEditingActivity.imageUri);
                image1View.setImageURI(DalviZoEditingActivity.imageUri);
                image1View.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }

            DalviZoEditingActivity.isFirstLaunch = false;
        }

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Image1:
                // The Intent carries no extras, so the slot key and current Uri reach the editor
                // through static fields.
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1View.getTag();
                Intent intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_collage_1_5, container, false);
        this.initViews();
        this.loadImage();
        return rootView;
    }

    /**
     * A long press starts a drag with an empty plain-text clip and a DragPayload naming the
     * pressed view; flag 0 keeps the drag inside this app, and returning true consumes the press.
     */
    private final class ImageDragStarter implements View.OnLongClickListener {
        public boolean onLongClick(View view) {
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadow = new View.DragShadowBuilder(view);
            Collage15Fragment.DragPayload dp = new Collage15Fragment.DragPayload(view);
            view.startDrag(dragData, dragShadow, dp, 0);
            return true;
        }
    }

    /**
     * Returns true for every event, including ACTION_DRAG_STARTED, so the view keeps receiving the
     * drop; a view dropped on itself swaps with itself and stays unchanged.
     */
    public boolean onDrag(View v, DragEvent event) {
        // On drop, swap the images and their tags between the dragged and target views
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof Collage15Fragment.DragPayload) {
            ImageView droppedIntoView = (ImageView) v;
            // Drops whose local state is not this fragment's DragPayload, such as drags from other
            // apps, are ignored.
            ImageView draggedFromView = (ImageView) ((Collage15Fragment.DragPayload) event.getLocalState()).view;
            Drawable initialDrawable = draggedFromView.getDrawable();
            draggedFromView.setImageDrawable(droppedIntoView.getDrawable());
            droppedIntoView.setImageDrawable(initialDrawable);

            // Tags swap as well, keeping each view's Uri matched to the picture it now shows.
            Uri imagePath = (Uri) v.getTag();
            v.setTag(draggedFromView.getTag());
            draggedFromView.setTag(imagePath);
        }

        return true;
    }

    class DragPayload {
        View view;

        DragPayload(View draggedFromView) {
            view = draggedFromView;
        }
    }


    public void onResume() {
        super.onResume();
    }
}
