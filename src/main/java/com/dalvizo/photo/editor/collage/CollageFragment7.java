/*
 * Shows a five-slot photo collage whose photos can be edited, swapped and restyled. onCreateView
 * inflates the layout, then initViews wires each slot and loadImages fills the slots from the
 * picker's shared URI list. Each slot's view tag holds the URI it shows, and every later step
 * keeps the tag and imageUris in step. A tap stores the slot key and URI in static fields of
 * DalviZoEditingActivity and opens the editor, and onActivityResult reads them back to refresh
 * that slot. A long press starts a drag, and a drop swaps two slots; the public setters let the
 * host change margins, rotation, corner radius and background.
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

public class CollageFragment7 extends Fragment implements View.OnClickListener, View.OnDragListener {

    ImageView background;
    /**
     * Parent of the five slots; setContainerMargin casts its layout params to
     * FrameLayout.LayoutParams, so its parent in the layout must be a FrameLayout.
     */
    LinearLayout container;

    TouchImageView imageView1;
    TouchImageView imageView2;
    TouchImageView imageView3;
    TouchImageView imageView4;
    TouchImageView imageView5;

    /**
     * Kept as fields because each is a slot's background, and setCornerRadius changes them after
     * creation.
     */
    GradientDrawable slotDrawable1;
    GradientDrawable slotDrawable2;
    GradientDrawable slotDrawable3;
    GradientDrawable slotDrawable4;
    GradientDrawable slotDrawable5;

    /**
     * Assigned in onCreateView before initViews runs, which needs it for every findViewById.
     */
    private View rootView;

    /**
     * Static, so it is shared by every instance of this fragment. initViews replaces it, and the
     * drop and result handlers write to it.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    private void initViews() {

        // Assigns the picker's list object itself, not a copy, so every set() in this class also
        // changes TreeImagePickerActivity.selectedUris. loadImages reads indices 0 to 4, so the
        // list needs at least five entries when the view is created.
        imageUris = TreeImagePickerActivity.selectedUris;

        // create a rounded rectangle:
        slotDrawable1 = new GradientDrawable();
        slotDrawable1.setShape(GradientDrawable.RECTANGLE);
        // Radius 0 gives square corners until setCornerRadius is called.
        slotDrawable1.setCornerRadius(0);
        slotDrawable1.setColor(getResources().getColor(R.color.colorPrimary));
        // create a rounded rectangle:
        slotDrawable2 = new GradientDrawable();
        slotDrawable2.setShape(GradientDrawable.RECTANGLE);
        slotDrawable2.setCornerRadius(0);
        slotDrawable2.setColor(getResources().getColor(R.color.colorPrimary));
        // create a rounded rectangle:
        slotDrawable3 = new GradientDrawable();
        slotDrawable3.setShape(GradientDrawable.RECTANGLE);
        slotDrawable3.setCornerRadius(0);
        slotDrawable3.setColor(getResources().getColor(R.color.colorPrimary));
        // create a rounded rectangle:
        slotDrawable4 = new GradientDrawable();
        slotDrawable4.setShape(GradientDrawable.RECTANGLE);
        slotDrawable4.setCornerRadius(0);
        slotDrawable4.setColor(getResources().getColor(R.color.colorPrimary));
        // create a rounded rectangle:
        slotDrawable5 = new GradientDrawable();
        slotDrawable5.setShape(GradientDrawable.RECTANGLE);
        slotDrawable5.setCornerRadius(0);
        slotDrawable5.setColor(getResources().getColor(R.color.colorPrimary));

        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);

        imageView1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // Each slot is both a drag source (long press) and a drop target, and a tap opens the
        // editor for it.
        imageView1.setOnLongClickListener(new DragStartListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        // With clipToOutline, the photo is clipped to this drawable's outline, so a later corner
        // radius rounds the image too and not just the backing colour.
        imageView1.setBackground(slotDrawable1);
        // View outline clipping exists only from API 21, so on older devices just the background
        // corners follow the radius.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true); // if you want to enable rounded corners for image view
        }

        imageView2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new DragStartListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(slotDrawable2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setClipToOutline(true); // if you want to enable rounded corners for image view
        }

        imageView3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new DragStartListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(slotDrawable3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView3.setClipToOutline(true); // if you want to enable rounded corners for image view
        }

        imageView4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new DragStartListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(slotDrawable4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView4.setClipToOutline(true); // if you want to enable rounded corners for image view
        }

        imageView5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new DragStartListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setBackground(slotDrawable5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView5.setClipToOutline(true); // if you want to enable rounded corners for image view
        }
    }

    private void loadImages() {
        // The URI's string form is used as a file path, so list entries are expected to hold plain
        // paths. The resize to 700 by 700 bounds decoded bitmap memory; the placeholder shows
        // while loading and the error image if loading fails.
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
        Picasso.with(getActivity())
                .load(new File(imageUris.get(4).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView5);
        // Tags are set as soon as the loads are queued, so onClick and onDrag can read a slot's
        // URI before its image has arrived.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
    }

    /**
     * Half of i goes on each side, for example i = 20 gives 10 px on all four sides; odd values
     * round down by integer division, so 5 gives 2.
     */
    public void setContainerMargin(int i) {

        FrameLayout.LayoutParams loutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        loutParams.setMargins(i/2, i/2, i/2, i/2);
        container.setLayoutParams(loutParams);

    }

    /**
     * i is a drawable resource id and j a colour int; the colour fills the view's background
     * behind the image.
     */
    public void setBackgroundImage(int i,int j){

        background.setImageResource(i);
        background.setBackgroundColor(j);

    }

    /**
     * Half of i on every side of each slot makes two neighbouring slots sum to a full i between
     * them, for example i = 10 gives 5 at each outer edge and 10 between slots. This overwrites
     * the margins set by setImageRotation, and the reverse.
     */
    public void setImageMargins(int i){

        LinearLayout.LayoutParams loutParams = (LinearLayout.LayoutParams ) imageView1.getLayoutParams();
        loutParams.setMargins(i/2, i/2, i/2, i/2);
        imageView1.setLayoutParams(loutParams);

        loutParams = (LinearLayout.LayoutParams ) imageView2.getLayoutParams();
        loutParams.setMargins(i/2, i/2, i/2, i/2);
        imageView2.setLayoutParams(loutParams);

        loutParams = (LinearLayout.LayoutParams ) imageView3.getLayoutParams();
        loutParams.setMargins(i/2, i/2, i/2, i/2);
        imageView3.setLayoutParams(loutParams);

        loutParams = (LinearLayout.LayoutParams ) imageView4.getLayoutParams();
        loutParams.setMargins(i/2, i/2, i/2, i/2);
        imageView4.setLayoutParams(loutParams);

        loutParams = (LinearLayout.LayoutParams ) imageView5.getLayoutParams();
        loutParams.setMargins(i/2, i/2, i/2, i/2);
        imageView5.setLayoutParams(loutParams);

    }

    /**
     * Rotation is in degrees. The margin is set to its absolute value so a tilted slot shrinks
     * away from its neighbours whichever way it turns, for example i = -15 gives margins of 15 and
     * a rotation of -15.
     */
    public void setImageRotation(int i){

        int img = Math.abs(i);

        LinearLayout.LayoutParams loutParams = (LinearLayout.LayoutParams ) imageView1.getLayoutParams();
        loutParams.setMargins(img, img, img, img);
        imageView1.setLayoutParams(loutParams);
        imageView1.setRotation(i);

        loutParams = (LinearLayout.LayoutParams ) imageView2.getLayoutParams();
        loutParams.setMargins(img, img, img, img);
        imageView2.setLayoutParams(loutParams);
        imageView2.setRotation(i);

        loutParams = (LinearLayout.LayoutParams ) imageView3.getLayoutParams();
        loutParams.setMargins(img, img, img, img);
        imageView3.setLayoutParams(loutParams);
        imageView3.setRotation(i);

        loutParams = (LinearLayout.LayoutParams ) imageView4.getLayoutParams();
        loutParams.setMargins(img, img, img, img);
        imageView4.setLayoutParams(loutParams);
        imageView4.setRotation(i);

        loutParams = (LinearLayout.LayoutParams ) imageView5.getLayoutParams();
        loutParams.setMargins(img, img, img, img);
        imageView5.setLayoutParams(loutParams);
        imageView5.setRotation(i);

    }

    /**
     * Changing the shared drawables reaches all five slots at once, because each is a slot
     * background used for outline clipping.
     */
    public void setCornerRadius(int i){

        slotDrawable1.setCornerRadius(i);
        slotDrawable2.setCornerRadius(i);
        slotDrawable3.setCornerRadius(i);
        slotDrawable4.setCornerRadius(i);
        slotDrawable5.setCornerRadius(i);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 20 matches onClick. Applies only while the static flag is true, and clears
        // it afterwards, so a repeated result is ignored until something sets the flag again.
        if (resultCode == Activity.RESULT_OK && requestCode == 20 && DalviZoEditingActivity.isFirstLaunch) {
            // savedPath, written by onClick, picks the slot. The edited URI then updates the list,
            // the view and its tag together, so later drags and taps see it.
            if(DalviZoEditingActivity.savedPath.equals("img1")){
                imageUris.set(0,DalviZoEditingActivity.imageUri);
                // setImageURI loads directly and skips Picasso, so the 700 by 700 resize from
                // loadImages does not apply to edited images.
                imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                imageView1.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }else if(DalviZoEditingActivity.savedPath.equals("img2")){
                imageUris.set(1,DalviZoEditingActivity.imageUri);
                imageView2.setImageURI(DalviZoEditingActivity.imageUri);
                imageView2.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }else if(DalviZoEditingActivity.savedPath.equals("img3")){
                imageUris.set(2,DalviZoEditingActivity.imageUri);
                imageView3.setImageURI(DalviZoEditingActivity.imageUri);
                imageView3.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }else if(DalviZoEditingActivity.savedPath.equals("img4")){
                imageUris.set(3,DalviZoEditingActivity.imageUri);
                imageView4.setImageURI(DalviZoEditingActivity.imageUri);
                imageView4.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }else if(DalviZoEditingActivity.savedPath.equals("img5")){
                imageUris.set(4,DalviZoEditingActivity.imageUri);
                imageView5.setImageURI(DalviZoEditingActivity.imageUri);
                imageView5.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }
            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }

    @Override
    public void onClick(View v) {
        // The slot key and the slot's current URI, taken from its tag, pass through static fields
        // rather than intent extras; onActivityResult uses the same key to find the slot to
        // update.
        switch (v.getId()){
            case R.id.iv_Image1: {
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri)imageView1.getTag();
                Intent launchNextActivity;
                launchNextActivity = new Intent(getActivity(), TreeImageEditActivity.class);
                // Calling the fragment's own startActivityForResult routes the result back to this
                // fragment's onActivityResult.
                startActivityForResult(launchNextActivity, 20);
                break;
            }
            case R.id.iv_Image2: {
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri)imageView2.getTag();
                Intent launchNextActivity;
                launchNextActivity = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(launchNextActivity, 20);
                break;
            }
            case R.id.iv_Image3: {
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri)imageView3.getTag();
                Intent launchNextActivity;
                launchNextActivity = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(launchNextActivity, 20);
                break;
            }
            case R.id.iv_Image4: {
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri)imageView4.getTag();
                Intent launchNextActivity;
                launchNextActivity = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(launchNextActivity, 20);
                break;
            }
            case R.id.iv_Image5: {
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri)imageView5.getTag();
                Intent launchNextActivity;
                launchNextActivity = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(launchNextActivity, 20);
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initViews needs rootView, and loadImages needs the views that initViews
        // looks up.
        rootView = inflater.inflate(R.layout.fragment_collage_5_15, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only ACTION_DROP does work. Returning true for every event, ACTION_DRAG_STARTED
        // included, tells the system this view wants the rest of the drag; without that it would
        // not receive the drop.
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                if (!(event.getLocalState() instanceof DragPayload)) break;
                // The cast holds because this listener is attached only to the five slot image
                // views.
                ImageView destination = (ImageView) v;
                {
                    // Drops whose local state is not this fragment's DragPayload, such as drags
                    // from other apps, are ignored above. Dropping a slot on itself swaps a view
                    // with itself and changes nothing.
                    ImageView source = (ImageView) ((DragPayload) event.getLocalState()).view;
                    // Drawables and tags are swapped together, so each slot's tag keeps naming the
                    // image it now shows and a later tap edits the right one.
                    Drawable temp = source.getDrawable();
                    source.setImageDrawable(destination.getDrawable());
                    destination.setImageDrawable(temp);
                    Uri tag = (Uri)v.getTag();
                    v.setTag(source.getTag());
                    source.setTag(tag);
                    // Example: dragging slot 2 onto slot 4 puts slot 2's old URI at index 3 and
                    // slot 4's old URI at index 1, so imageUris matches the new screen order.
                    imageUris.set(slotIndex(v), (Uri) v.getTag());
                    imageUris.set(slotIndex(source), (Uri) source.getTag());
                }
                break;
        }
        return true;
    }

    /**
     * Any view other than the first four maps to index 4; only the five slots reach this method,
     * so that case is imageView5.
     */
    private int slotIndex(View v) {
        if (v == imageView1) return 0;
        if (v == imageView2) return 1;
        if (v == imageView3) return 2;
        if (v == imageView4) return 3;
        return 4;
    }

    private final class DragStartListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty; the real payload is the local state object, which is visible
            // only inside this app's process, so onDrag can recognise its own drags. The shadow is
            // drawn from the dragged view, and flags 0 request no special drag behaviour.
            v.startDrag(
                    ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new DragPayload(v), 0);
            return true;
        }
    }

    /**
     * Carries the source slot to the drop target; onDrag checks for this type with instanceof
     * before swapping.
     */
    class DragPayload {
        View view;

        DragPayload(View v) {
            this.view = v;
        }
    }

    /**
     * Only calls super, so resuming reloads nothing; slot contents persist from onCreateView and
     * the handlers above.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
