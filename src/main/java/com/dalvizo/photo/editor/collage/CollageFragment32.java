/*
 * Shows six chosen photos as a collage inside a Fragment. When the view is created, it takes the
 * picker's selected Uris, loads the first six into six TouchImageViews and stores each slot's Uri
 * as that view's tag. Public setters let the host change the outer margin, the gaps between slots,
 * rotation, corner radius and the background image. Tapping a slot passes its Uri and a slot label
 * through DalviZoEditingActivity's static fields and opens TreeImageEditActivity; an OK result
 * puts the edited Uri back into the slot with that label. Long-pressing one slot and dropping it
 * on another swaps their pictures and tags, so the tags must always match what each slot shows.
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
 * Acts as the click and drag listener for all six slots, so onClick and onDrag tell slots apart by
 * view id or by the view passed in.
 */
public class CollageFragment32 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * The inflated layout; initViews looks up every view from it, so it must be set before
     * initViews runs.
     */
    private View rootView;

    /**
     * One view per collage slot. The tag of each holds the Uri it currently shows, and onClick,
     * onActivityResult and onDrag rely on it.
     */
    TouchImageView  imageView1;
    TouchImageView imageView2;
    TouchImageView imageView3;
    TouchImageView imageView4;
    TouchImageView imageView5;

    TouchImageView imageView6;

    /**
     * The view holding all slots. setContainerMargin casts its layout params to
     * FrameLayout.LayoutParams, so it must sit in a FrameLayout.
     */
    LinearLayout container;
    ImageView backgroundImage;

    /**
     * Each slot gets its own drawable. With outline clipping on, the slot is cut to this shape, so
     * setCornerRadius rounds the photo as well as its background.
     */
    GradientDrawable background1;
    GradientDrawable background2;
    GradientDrawable background3;
    GradientDrawable background4;
    GradientDrawable background5;
    GradientDrawable background6;

    /**
     * Static, so it is shared by every instance of this fragment. initViews points it at the
     * picker's list itself, so set() calls in onActivityResult change the picker's list too.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

     @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before loadImages, because it fills imageUris and the slot fields
        // that loadImages uses.
        rootView = inflater.inflate(R.layout.fragment_collage_6_7, container, false);

        initViews();

        loadImages();

        return rootView;
    }

    /**
     * Needs at least six entries in imageUris; with fewer, get() throws IndexOutOfBoundsException.
     * Entries past the sixth are never shown.
     */
    private void loadImages() {

        // Each Uri's string is used as a file path. Picasso shows ic_add while loading, shows
        // no_image if loading fails, and scales the photo to 700 by 700.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView5);
        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView6);

        // The tags record which Uri each slot holds. They are set right away, without waiting for
        // Picasso, so a tap before loading ends still edits the right Uri.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));

    }

    private void initViews() {

        // Field assignment copies only the reference, so this fragment and the picker share one
        // list.
        imageUris = TreeImagePickerActivity.selectedUris;

        // All six drawables start as square-cornered rectangles in the primary color. That color
        // shows around a photo that does not fill its slot.
        background1 = new GradientDrawable();
        background1.setShape(GradientDrawable.RECTANGLE);
        background1.setCornerRadius(0);
        background1.setColor(getResources().getColor(R.color.colorPrimary));

        background2 = new GradientDrawable();
        background2.setShape(GradientDrawable.RECTANGLE);
        background2.setCornerRadius(0);
        background2.setColor(getResources().getColor(R.color.colorPrimary));

        background3 = new GradientDrawable();
        background3.setShape(GradientDrawable.RECTANGLE);
        background3.setCornerRadius(0);
        background3.setColor(getResources().getColor(R.color.colorPrimary));

        background4 = new GradientDrawable();
        background4.setShape(GradientDrawable.RECTANGLE);
        background4.setCornerRadius(0);
        background4.setColor(getResources().getColor(R.color.colorPrimary));

        background5 = new GradientDrawable();
        background5.setShape(GradientDrawable.RECTANGLE);
        background5.setCornerRadius(0);
        background5.setColor(getResources().getColor(R.color.colorPrimary));

        background6 = new GradientDrawable();
        background6.setShape(GradientDrawable.RECTANGLE);
        background6.setCornerRadius(0);
        background6.setColor(getResources().getColor(R.color.colorPrimary));

        container = rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundImage = rootView.findViewById(R.id.iv_Background);

        imageView1 = rootView.findViewById(R.id.iv_Image1);
        // Each slot gets its own DragStartListener. A long press starts a drag, and this fragment
        // handles the tap and the drop.
        imageView1.setOnLongClickListener(new DragStartListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(background1);

        // setClipToOutline exists only from Lollipop on. On older devices the photo is not cut to
        // the rounded background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true);
        }

        imageView2 = rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new DragStartListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(background2);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setClipToOutline(true);
        }

        imageView3 = rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new DragStartListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(background3);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView3.setClipToOutline(true);
        }

        imageView4 = rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new DragStartListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(background4);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView4.setClipToOutline(true);
        }

        imageView5 = rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new DragStartListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setBackground(background5);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView5.setClipToOutline(true);
        }

        imageView6 = rootView.findViewById(R.id.iv_Image6);
        imageView6.setOnLongClickListener(new DragStartListener());
        imageView6.setOnClickListener(this);
        imageView6.setOnDragListener(this);
        imageView6.setBackground(background6);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView6.setClipToOutline(true);
        }

    }

    /**
     * Puts half the value on each side; integer division rounds down, so margin 7 gives 3 on each
     * side.
     */
    public void setContainerMargin(int margin){

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(margin/2,margin/2,margin/2,margin/2);
        container.setLayoutParams(params);
    }

    public void setBackgroundImage(int imageId, int color){

        backgroundImage.setImageResource(imageId);
        backgroundImage.setBackgroundColor(color);
    }

    /**
     * Half the value goes on each side of every slot, so two slots next to each other end up the
     * full value apart: margin 10 gives 5 plus 5. These margins share the layout params that
     * setImageRotation also writes, so whichever runs last decides the margins.
     */
    public void setImageMargins(int margin){

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        layoutParams.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView1.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        layoutParams2.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView2.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        layoutParams3.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView3.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        layoutParams4.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView4.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        layoutParams5.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView5.setLayoutParams(layoutParams5);

        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        layoutParams6.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView6.setLayoutParams(layoutParams6);

    }

    /**
     * Rotation is in degrees. Its absolute value is also used as the margin, in pixels, on every
     * side, so a rotation of -15 gives margin 15 and 15 gives the same. This replaces any gap set
     * by setImageMargins.
     */
    public void setImageRotation(int rotation){

        int margin = Math.abs(rotation);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        layoutParams.setMargins(margin,margin,margin,margin);
        imageView1.setLayoutParams(layoutParams);
        imageView1.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        layoutParams2.setMargins(margin,margin,margin,margin);
        imageView2.setLayoutParams(layoutParams2);
        imageView2.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        layoutParams3.setMargins(margin,margin,margin,margin);
        imageView3.setLayoutParams(layoutParams3);
        imageView3.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        layoutParams4.setMargins(margin,margin,margin,margin);
        imageView4.setLayoutParams(layoutParams4);
        imageView4.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        layoutParams5.setMargins(margin,margin,margin,margin);
        imageView5.setLayoutParams(layoutParams5);
        imageView5.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        layoutParams6.setMargins(margin,margin,margin,margin);
        imageView6.setLayoutParams(layoutParams6);
        imageView6.setRotation(rotation);

    }

    /**
     * Changes the drawables already set as slot backgrounds in initViews, so the slots show the
     * new radius without setting the backgrounds again.
     */
    public void setCornerRadius(int radius){

        background1.setCornerRadius(radius);
        background2.setCornerRadius(radius);
        background3.setCornerRadius(radius);
        background4.setCornerRadius(radius);
        background5.setCornerRadius(radius);
        background6.setCornerRadius(radius);

    }

    /**
     * Every slot uses request code 20. The savedPath label ("img1" to "img6") is what later tells
     * onActivityResult which slot to update.
     */
    @Override
    public void onClick(View v) {

        Intent intent;
        switch (v.getId()) {

            case R.id.iv_Image1:

                DalviZoEditingActivity.savedPath = "img1";
                // The tag is read at tap time. After a drag swap, it is the photo now shown in the
                // slot that gets edited, not the one first loaded there.
                DalviZoEditingActivity.imageUri = (Uri) imageView1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent,20);
                break;

            case R.id.iv_Image2:

                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) imageView2.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent,20);
                break;

            case R.id.iv_Image3:

                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) imageView3.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent,20);
                break;

            case R.id.iv_Image4:

                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) imageView4.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent,20);
                break;

            case R.id.iv_Image5:

                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) imageView5.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent,20);
                break;

            case R.id.iv_Image6:

                DalviZoEditingActivity.savedPath = "img6";
                DalviZoEditingActivity.imageUri = (Uri) imageView6.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent,20);
                break;

        }

    }

    /**
     * Acts only on RESULT_OK with request code 20 and only while
     * DalviZoEditingActivity.isFirstLaunch is true. At most one slot changes per result, picked by
     * savedPath.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20) {

                if (DalviZoEditingActivity.isFirstLaunch) {

                    if (DalviZoEditingActivity.savedPath.equals("img1")){

                        // Finds the slot's old Uri in the shared list and puts the edited Uri in
                        // its place. The list position stays the same even if drags have moved the
                        // photo to another slot, and this only works if the tag is still in the
                        // list. Unlike loadImages, setImageURI loads the photo directly, with no
                        // 700 by 700 resize.
                        imageUris.set(imageUris.indexOf(imageView1.getTag()), DalviZoEditingActivity.imageUri);
                        imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView1.setTag(DalviZoEditingActivity.imageUri);
                        // Clearing the label means no branch here matches until another tap sets
                        // savedPath again.
                        DalviZoEditingActivity.savedPath = "";

                    }
                    else if (DalviZoEditingActivity.savedPath.equals("img2")){

                        imageUris.set(imageUris.indexOf(imageView2.getTag()), DalviZoEditingActivity.imageUri);
                        imageView2.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView2.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";

                    }
                    else if (DalviZoEditingActivity.savedPath.equals("img3")){

                        imageUris.set(imageUris.indexOf(imageView3.getTag()), DalviZoEditingActivity.imageUri);
                        imageView3.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView3.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";

                    }
                    else if (DalviZoEditingActivity.savedPath.equals("img4")){

                        imageUris.set(imageUris.indexOf(imageView4.getTag()), DalviZoEditingActivity.imageUri);
                        imageView4.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView4.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";

                    }
                    else if (DalviZoEditingActivity.savedPath.equals("img5")){

                        imageUris.set(imageUris.indexOf(imageView5.getTag()), DalviZoEditingActivity.imageUri);
                        imageView5.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView5.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";

                    }
                    else if (DalviZoEditingActivity.savedPath.equals("img6")){

                        imageUris.set(imageUris.indexOf(imageView6.getTag()), DalviZoEditingActivity.imageUri);
                        imageView6.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView6.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";

                    }

                    // Set false even when no label matched, so later results are ignored until
                    // isFirstLaunch is set true again.
                    DalviZoEditingActivity.isFirstLaunch = false;

                }
            }
        }
    }

    public void onResume() {
        super.onResume();

    }

    @Override
    public boolean onDrag(View v, DragEvent event) {

        // Returning true on every event, ACTION_DRAG_STARTED included, keeps all slots getting the
        // drag events; only a drop does any work.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragData) {

            // get handle to view being dropped over
            ImageView targetView = (ImageView) v;
            // The local state is the DragData created in DragStartListener. Drops whose local state
            // is not this fragment's DragData, such as drags from other apps, are ignored. Dropping
            // a slot on itself swaps it with itself and changes nothing.
            ImageView sourceView = (ImageView) ((DragData)event.getLocalState()).view;

            // set drawable of view being dropped over, to the view that was dragged
            Drawable image = sourceView.getDrawable();
            // A swap of drawables only. Neither photo is loaded again, and imageUris keeps its
            // order.
            sourceView.setImageDrawable(targetView.getDrawable());
            targetView.setImageDrawable(image);

            // now do the same for the tags
            Uri imageUri = (Uri) v.getTag();
            // Worked case: slot 1 shows A with tag A, and slot 3 shows C with tag C. Dropping slot
            // 1 on slot 3 leaves slot 1 showing C with tag C and slot 3 showing A with tag A, so
            // each tag still matches its picture.
            v.setTag(sourceView.getTag());
            sourceView.setTag(imageUri);

        }
        // true is also returned for drops whose local state is not DragData, so those drops are
        // marked handled even though nothing changes.
        return true;
    }

    /** This data class is used to hold information we move during a drag */
    class DragData{

        /**
         * The slot the drag started from. onDrag reads it as the source of the swap.
         */
        View view;

        DragData(View iv){
            this.view = iv;
        }
    }

    /**
     * Starts the drag. The real data travels as local state, and the empty plain-text ClipData
     * only satisfies startDrag.
     */
    private final class DragStartListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {

            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);

            ClipData data = ClipData.newPlainText("","");

            DragData dragData = new DragData(v);

            // Local state is only seen by views in the activity that started the drag, which is
            // why onDrag can cast it back to DragData. Flags 0 keep the drag inside that activity.
            v.startDrag(data, shadow, dragData, 0);
            // Returning true consumes the long press, so a tap is not also reported when it ends
            // and the editor is not opened.
            return true;
        }
    }
}
