/*
 * Shows a seven-photo collage and lets the user restyle, reorder and edit its images. onCreateView
 * runs setupViews before loadImages, because loadImages draws into the views that setupViews looks
 * up and reads the list that setupViews binds. Each slot's tag holds the Uri it shows, and the
 * click, edit-result and drag handling all go through those tags. The static savedPath and
 * imageUri fields of DalviZoEditingActivity carry the chosen slot from onClick to
 * onActivityResult. The public setters work on the views and drawables made in setupViews, so they
 * need onCreateView to have run first.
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
 * Acts as the click and drag listener for all seven slots, while long presses go to the inner
 * ImageLongClickListener.
 */
public class SevenImageCollageFragment extends Fragment implements View.OnClickListener, View.OnDragListener {
    private View rootView;
    LinearLayout containerLayout;
    ImageView backgroundView;
    TouchImageView imageView1, imageView2,imageView3, imageView4, imageView5, imageView6, imageView7;
    /**
     * Static, so it is shared by every instance of this fragment. loadImages reads its first seven
     * entries by position, and onActivityResult replaces entries in place.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * One drawable per slot, kept as fields so that setCornerRadius can reshape the backgrounds
     * the views already use.
     */
    GradientDrawable cornerBackground1, cornerBackground2, cornerBackground3, cornerBackground4, cornerBackground5, cornerBackground6, cornerBackground7;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView =
                inflater.inflate(R.layout.fragment_collage_7_3, container, false);
        // Order matters: loadImages writes into the view fields assigned here.
        setupViews();
        loadImages();
        return rootView;
    }

    private void setupViews() {
        // Binds this field to the picker's list object itself, so the set calls in
        // onActivityResult also change what selectedUris holds.
        imageUris = TreeImagePickerActivity.selectedUris;

        // Each slot starts as a square-cornered rectangle filled with colorPrimary, and
        // setCornerRadius later rounds it.
        cornerBackground1 = new GradientDrawable();
        cornerBackground1.setShape(GradientDrawable.RECTANGLE);
        cornerBackground1.setCornerRadius(0);
        cornerBackground1.setColor(getResources().getColor(R.color.colorPrimary));

        cornerBackground2 = new GradientDrawable();
        cornerBackground2.setShape(GradientDrawable.RECTANGLE);
        cornerBackground2.setCornerRadius(0);
        cornerBackground2.setColor(getResources().getColor(R.color.colorPrimary));

        cornerBackground3 = new GradientDrawable();
        cornerBackground3.setShape(GradientDrawable.RECTANGLE);
        cornerBackground3.setCornerRadius(0);
        cornerBackground3.setColor(getResources().getColor(R.color.colorPrimary));

        cornerBackground4 = new GradientDrawable();
        cornerBackground4.setShape(GradientDrawable.RECTANGLE);
        cornerBackground4.setCornerRadius(0);
        cornerBackground4.setColor(getResources().getColor(R.color.colorPrimary));

        cornerBackground5 = new GradientDrawable();
        cornerBackground5.setShape(GradientDrawable.RECTANGLE);
        cornerBackground5.setCornerRadius(0);
        cornerBackground5.setColor(getResources().getColor(R.color.colorPrimary));

        cornerBackground6 = new GradientDrawable();
        cornerBackground6.setShape(GradientDrawable.RECTANGLE);
        cornerBackground6.setCornerRadius(0);
        cornerBackground6.setColor(getResources().getColor(R.color.colorPrimary));

        cornerBackground7 = new GradientDrawable();
        cornerBackground7.setShape(GradientDrawable.RECTANGLE);
        cornerBackground7.setCornerRadius(0);
        cornerBackground7.setColor(getResources().getColor(R.color.colorPrimary));

        containerLayout = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundView = (ImageView) rootView.findViewById(R.id.iv_Background);
        imageView1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // Long press starts a drag, a click opens the editor, and the drag listener accepts drops,
        // so every slot can be both a drag source and a drop target.
        imageView1.setOnLongClickListener(new ImageLongClickListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(cornerBackground1);

        // setClipToOutline exists only from API 21. With it, the photo is clipped to its
        // background's outline, so a corner radius rounds the photo as well. On older versions
        // only the background shape changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true);
        }

        imageView2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new ImageLongClickListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(cornerBackground2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setClipToOutline(true);
        }

        imageView3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new ImageLongClickListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(cornerBackground3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView3.setClipToOutline(true);
        }

        imageView4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new ImageLongClickListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(cornerBackground4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView4.setClipToOutline(true);
        }

        imageView5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new ImageLongClickListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setBackground(cornerBackground5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView5.setClipToOutline(true);
        }

        imageView6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        imageView6.setOnLongClickListener(new ImageLongClickListener());
        imageView6.setOnClickListener(this);
        imageView6.setOnDragListener(this);
        imageView6.setBackground(cornerBackground6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView6.setClipToOutline(true);
        }

        imageView7 = (TouchImageView) rootView.findViewById(R.id.iv_Image7);
        imageView7.setOnLongClickListener(new ImageLongClickListener());
        imageView7.setOnClickListener(this);
        imageView7.setOnDragListener(this);
        imageView7.setBackground(cornerBackground7);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView7.setClipToOutline(true);
        }
    }

    private void loadImages() {
        // Needs at least seven entries, or get throws IndexOutOfBoundsException. Each Uri's string
        // form is used as a file path. The image is resized to 700x700 pixels, shows ic_add while
        // loading and no_image if loading fails.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView5);
        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString())).resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView6);
        Picasso.with(getActivity()).load(new File(imageUris.get(6).toString())).resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView7);
        // Tags record which Uri each slot shows. onClick, onActivityResult and onDrag read them
        // rather than list positions.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));
        imageView7.setTag(imageUris.get(6));
    }

    /**
     * Sets the same margin on all four sides at half the value, using integer division: 41 gives
     * 20 px. The cast assumes the container sits in a FrameLayout, otherwise it throws
     * ClassCastException.
     */
    public void setContainerMargin(int progress1) {
        FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        progress1 = progress1/2;
        l.setMargins(progress1, progress1, progress1, progress1);
        // Changing the params object alone triggers no new layout; passing it back here requests
        // one.
        containerLayout.setLayoutParams(l);
    }

    /**
     * Draws resId as the image, with color filling the view behind it wherever the image does not
     * cover.
     */
    public void setBackgroundImage(int resId, int color) {
        backgroundView.setImageResource(resId);
        backgroundView.setBackgroundColor(color);
    }

    /**
     * Applies IPTView's halved margin to every slot. setImageRotation writes the same margins, so
     * whichever of the two runs last decides them.
     */
    public void setImageMargins(int progress2) {
        LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        IPTView(progress2, l);
        imageView1.setLayoutParams(l);

        LinearLayout.LayoutParams l1 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        IPTView(progress2, l1);
        imageView2.setLayoutParams(l1);

        LinearLayout.LayoutParams l2 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        IPTView(progress2, l2);
        imageView3.setLayoutParams(l2);

        LinearLayout.LayoutParams l3 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        IPTView(progress2, l3);
        imageView4.setLayoutParams(l3);

        LinearLayout.LayoutParams l4 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        IPTView(progress2, l4);
        imageView5.setLayoutParams(l4);

        LinearLayout.LayoutParams l5 = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        IPTView(progress2, l5);
        imageView6.setLayoutParams(l5);

        LinearLayout.LayoutParams l6 = (LinearLayout.LayoutParams) imageView7.getLayoutParams();
        IPTView(progress2, l6);
        imageView7.setLayoutParams(l6);

    }

    /**
     * Halves the value and sets it on all four sides: 30 gives 15 px. Reassigning progress2
     * changes only this local copy. The caller must still hand the params back with
     * setLayoutParams for the change to take effect.
     */
    private void IPTView(int progress2, LinearLayout.LayoutParams params) {
        progress2 = progress2/2;
        params.setMargins(progress2, progress2, progress2, progress2);
    }
    /**
     * Rotates every slot by the value in degrees and sets each margin to its absolute value,
     * without halving. For example, -30 tilts each slot 30 degrees counter-clockwise with a 30 px
     * margin, so slots shrink as the tilt grows.
     */
    public void setImageRotation(int progress3) {
        int rotation = Math.abs(progress3);
        LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        l.setMargins(rotation, rotation, rotation, rotation);
        imageView1.setLayoutParams(l);
        imageView1.setRotation(progress3);

        LinearLayout.LayoutParams l1 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        l1.setMargins(rotation, rotation, rotation, rotation);
        imageView2.setLayoutParams(l1);
        imageView2.setRotation(progress3);

        LinearLayout.LayoutParams l2 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        l2.setMargins(rotation, rotation, rotation, rotation);
        imageView3.setLayoutParams(l2);
        imageView3.setRotation(progress3);

        LinearLayout.LayoutParams l3 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        l3.setMargins(rotation, rotation, rotation, rotation);
        imageView4.setLayoutParams(l3);
        imageView4.setRotation(progress3);

        LinearLayout.LayoutParams l4 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        l4.setMargins(rotation, rotation, rotation, rotation);
        imageView5.setLayoutParams(l4);
        imageView5.setRotation(progress3);

        LinearLayout.LayoutParams l5 = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        l5.setMargins(rotation, rotation, rotation, rotation);
        imageView6.setLayoutParams(l5);
        imageView6.setRotation(progress3);

        LinearLayout.LayoutParams l6 = (LinearLayout.LayoutParams) imageView7.getLayoutParams();
        l6.setMargins(rotation, rotation, rotation, rotation);
        imageView7.setLayoutParams(l6);
        imageView7.setRotation(progress3);
    }
    /**
     * Changes the radius, in pixels, on the drawables already installed as backgrounds, so no view
     * needs its background set again.
     */
    public void setCornerRadius(int progress4) {
        cornerBackground1.setCornerRadius(progress4);
        cornerBackground2.setCornerRadius(progress4);
        cornerBackground3.setCornerRadius(progress4);
        cornerBackground4.setCornerRadius(progress4);
        cornerBackground5.setCornerRadius(progress4);
        cornerBackground6.setCornerRadius(progress4);
        cornerBackground7.setCornerRadius(progress4);
    }

    /**
     * Acts only on RESULT_OK for request code 20, the code onClick uses, and only while
     * isFirstLaunch is true. All other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20) {
                if (DalviZoEditingActivity.isFirstLaunch) {
                    // savedPath must be non-null here, because equals is called on it. Its "imgN"
                    // value, set in onClick, picks slot N, whose tag locates the list entry.
                    if(DalviZoEditingActivity.savedPath.equals("img1")){
                        // indexOf finds the list entry through the slot's current tag, so it still
                        // finds the right entry after drags have moved tags. If the tag is not in
                        // the list, indexOf gives -1 and set throws. If the list holds the same
                        // Uri twice, the first match is replaced. The new image is shown with
                        // setImageURI directly, without the 700x700 resize.
                        imageUris.set(imageUris.indexOf(imageView1.getTag()),DalviZoEditingActivity.imageUri);
                        imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView1.setTag(DalviZoEditingActivity.imageUri);
                        // Clearing savedPath means a later result matches no slot until the next
                        // click sets it again.
                        DalviZoEditingActivity.savedPath = "";
                    }else if(DalviZoEditingActivity.savedPath.equals("img2")){
                        imageUris.set(imageUris.indexOf(imageView2.getTag()),DalviZoEditingActivity.imageUri);
                        imageView2.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView2.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";
                    }else if(DalviZoEditingActivity.savedPath.equals("img3")){
                        imageUris.set(imageUris.indexOf(imageView3.getTag()),DalviZoEditingActivity.imageUri);
                        imageView3.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView3.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";
                    }else if(DalviZoEditingActivity.savedPath.equals("img4")){
                        imageUris.set(imageUris.indexOf(imageView4.getTag()),DalviZoEditingActivity.imageUri);
                        imageView4.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView4.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";
                    }else if(DalviZoEditingActivity.savedPath.equals("img5")){
                        imageUris.set(imageUris.indexOf(imageView5.getTag()),DalviZoEditingActivity.imageUri);
                        imageView5.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView5.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";
                    }else if(DalviZoEditingActivity.savedPath.equals("img6")){
                        imageUris.set(imageUris.indexOf(imageView6.getTag()),DalviZoEditingActivity.imageUri);
                        imageView6.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView6.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";
                    }else if(DalviZoEditingActivity.savedPath.equals("img7")){
                        imageUris.set(imageUris.indexOf(imageView7.getTag()),DalviZoEditingActivity.imageUri);
                        imageView7.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView7.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";
                    }
                    // Cleared even when savedPath matched no slot. This fragment never sets the
                    // flag back to true.
                    DalviZoEditingActivity.isFirstLaunch = false;
                }
            }
        }
    }

    /**
     * Only defers to the base class.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each case stores the slot name and its current Uri in DalviZoEditingActivity's static
     * fields, then opens TreeImageEditActivity. The fragment starts it itself, so the result comes
     * back to this fragment's onActivityResult with code 20. Views with other ids do nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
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

            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) imageView5.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;

            case R.id.iv_Image6:
                DalviZoEditingActivity.savedPath = "img6";
                DalviZoEditingActivity.imageUri = (Uri) imageView6.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;

            case R.id.iv_Image7:
                DalviZoEditingActivity.savedPath = "img7";
                DalviZoEditingActivity.imageUri = (Uri) imageView7.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
        }
    }

    /**
     * Starts a drag that carries the pressed slot to another slot.
     */
    private final class ImageLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty. The source slot travels only as local state, which Android
            // delivers only to views in the same activity.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            DragState dragState = new DragState(v);
            // Flags 0 start a plain drag within this app rather than a global one.
            v.startDrag(data, shadowBuilder, dragState, 0);
            // Returning true consumes the long press, so no click is delivered for it.
            return true;
        }
    }

    /**
     * Returns true for every action. Returning true on ACTION_DRAG_STARTED is what keeps this view
     * receiving the later events of the drag, including ACTION_DROP.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            // Only the drop does work. Other actions fall through to the final return without
            // changing anything.
            case DragEvent.ACTION_DROP:
                if (!(event.getLocalState() instanceof DragState)) break;
                // Swap image and tag between the dragged view and the drop target
                ImageView dropTarget = (ImageView) v;
                // Only ImageLongClickListener puts a DragState into the local state. Drops with any
                // other local state, such as drags from other apps, are ignored above.
                DragState state = (DragState) event.getLocalState();
                // Swaps the drawables first and then the tags, so each Uri stays with its picture.
                // imageUris keeps its order, and onActivityResult handles that by looking entries
                // up with indexOf. Dropping a slot onto itself leaves it unchanged.
                ImageView dragSource = (ImageView) state.view;
                Drawable temp = dragSource.getDrawable();
                dragSource.setImageDrawable(dropTarget.getDrawable());
                dropTarget.setImageDrawable(temp);
                Uri tempTag = (Uri) v.getTag();
                v.setTag(dragSource.getTag());
                dragSource.setTag(tempTag);
                break;
        }
        return true;
    }
    /**
     * Wraps the view that started the drag, so that onDrag can recognise drags begun by
     * ImageLongClickListener through its instanceof check and find their source.
     */
    class DragState {
        View view;
        DragState(View v) {
            this.view = v;
        }
    }
}
