/*
 * Shows the first two picked photos in a collage layout and lets the user swap, edit and restyle
 * them. onCreateView inflates the layout, initViews gives each image view its own background and
 * the same click, long-click and drag listeners, and loadImages draws list entries 0 and 1,
 * storing each URI as its view's tag. Tags follow the pictures: dragging one view onto the other
 * swaps drawables and tags, a click sends the tagged URI to the editor, and onActivityResult uses
 * the tag to find the list entry to replace. The public setters apply one value to both views and
 * only work after onCreateView.
 */
package com.dalvizo.photo.editor.collage;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipDescription;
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

public class TwoImageCollageFragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * initViews makes this the same list object as the picker's selectedUris, so images.set also
     * changes that list.
     */
    public static ArrayList<Uri> images = new ArrayList<>();
    public static int initialSize = 100;
    ImageView background;
    TouchImageView image1;
    TouchImageView image2;
    LinearLayout container;
    /**
     * Each view has its own drawable, so each is a separate rounded background; setCornerRadius
     * changes both in place, and clip-to-outline trims each photo to its shape.
     */
    GradientDrawable drawable1;
    GradientDrawable drawable2;
    private View rootView;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public TwoImageCollageFragment() {
    }

    private void initViews() {
        images = TreeImagePickerActivity.selectedUris;

        drawable1 = new GradientDrawable();
        drawable1.setShape(GradientDrawable.RECTANGLE);
        drawable1.setCornerRadius(0);
        drawable1.setColor(getResources().getColor(R.color.colorPrimary));

        drawable2 = new GradientDrawable();
        drawable2.setShape(GradientDrawable.RECTANGLE);
        drawable2.setCornerRadius(0);
        drawable2.setColor(getResources().getColor(R.color.colorPrimary));

        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);

        image1 = rootView.findViewById(R.id.iv_Image1);
        // Both views get the same three listeners, so either can be dragged onto the other and
        // either can open the editor.
        image1.setOnLongClickListener(new TwoImageCollageFragment.DragStartListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(drawable1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new TwoImageCollageFragment.DragStartListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(drawable2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }
    }

    private void loadImages() {
        // Each URI's string is used as a file path; bitmaps are scaled to 700 by 700, with ic_add
        // while loading and no_image on failure.
        Picasso.with(getActivity()).load
                (new File(images.get(0).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);

        Picasso.with(getActivity()).load
                (new File(images.get(1).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);

        // Tags hold the URIs independent of the drawables; they are set at once because onClick,
        // onDrag and onActivityResult read them, even while Picasso is still loading.
        image1.setTag(images.get(0));
        image2.setTag(images.get(1));
    }

    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        // Needs a FrameLayout parent for the cast; int halving turns 15 into 7 pixels per side.
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(layoutParams);
    }

    public void setBackgroundImage(int res, int color) {
        background.setImageResource(res);
        background.setBackgroundColor(color);
    }

    public void setImageMargins(int margin) {
        // Both parents must be LinearLayouts for these casts; each view gets half the value on
        // every side, so 20 leaves 20 pixels between the two views.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image1.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image2.setLayoutParams(params2);
    }

    public void setImageRotation(int rotateValue) {

        // A rotation of -10 gives each view a 10-pixel margin and -10 degrees. These params are
        // the same ones setImageMargins writes, so the last call decides the margin.
        int margin = Math.abs(rotateValue);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params1.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(params1);
        image1.setRotation(rotateValue);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(params2);
        image2.setRotation(rotateValue);

    }

    public void setCornerRadius(int radius) {
        // Both drawables are already installed as backgrounds, so changing them is enough; 0 gives
        // square corners again.
        drawable1.setCornerRadius(radius);
        drawable2.setCornerRadius(radius);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 20, the one onClick uses, is handled; any other result goes only to
        // the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // An image is replaced only while isFirstLaunch is set; savedPath picks image1 or
            // image2, and that view's tag finds its list entry.
            if (DalviZoEditingActivity.isFirstLaunch) {
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // After a drag swap, image1's tag may be the URI at index 1; indexOf then
                    // returns 1, so the entry for the picture now in image1 is the one replaced.
                    images.set(images.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);
                    // Emptying savedPath keeps a later result from being applied to this slot
                    // again.
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                    images.set(images.indexOf(image2.getTag()), DalviZoEditingActivity.imageUri);
                    image2.setImageURI(DalviZoEditingActivity.imageUri);
                    image2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }

            }
            // Every OK result for request 20 clears the flag, whether or not an image was
            // replaced.
            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }

    @Override
    public void onClick(View v) {
        Intent editor;

        switch (v.getId()) {
            case R.id.iv_Image1:

                // savedPath and imageUri are filled before the editor starts; onActivityResult
                // reads savedPath back to know which view the edited picture belongs to.
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                editor = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(editor, 20);

                break;
            case R.id.iv_Image2:
                // Same steps as image1 but with slot name img2, which onActivityResult matches in
                // its second branch.
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) image2.getTag();
                editor = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(editor, 20);

                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collage_2_1, container, false);

        // initViews must run first, since it sets images, image1 and image2; selectedUris must
        // hold at least two URIs for get(1).
        initViews();
        loadImages();

        return rootView;
    }


    /**
     * Swaps drawables and tags between the drop target and the dragged view. Drops whose local
     * state is not a DragPayload, such as drags from other apps, are ignored.
     */
    @Override
    public boolean onDrag(View target, DragEvent event) {
        //do nothing if action is not drop
        if (event.getAction() != DragEvent.ACTION_DROP || !(event.getLocalState() instanceof TwoImageCollageFragment.DragPayload)) {
            // True is returned for every event, including ACTION_DRAG_STARTED, which keeps both
            // views getting drag events until a drop.
            return true;
        }

        // The view being dragged travels as the drag's local state
        View other = ((TwoImageCollageFragment.DragPayload) event.getLocalState()).view;

        // Dragging image2 onto image1 makes target image1 and other image2; dropping a view on
        // itself swaps it with itself and changes nothing.
        ImageView targetView = (ImageView) target;
        ImageView otherView = (ImageView) other;

        // Swap the images in the ImageViews
        Drawable targetImage = targetView.getDrawable();
        // Both drawables are read before either is set, so neither view is overwritten before its
        // picture is saved.
        Drawable otherContent = otherView.getDrawable();

        otherView.setImageDrawable(targetImage);
        targetView.setImageDrawable(otherContent);

        Uri targetImageUri = (Uri) target.getTag();
        Uri otherImageUri = (Uri) other.getTag();

        // Tags swap with the drawables so each tag still names the picture shown; the images list
        // keeps its order, which is why onActivityResult looks entries up by tag.
        target.setTag(otherImageUri);
        other.setTag(targetImageUri);

        // Returns true. DragEvent.getResult() will return true.
        return true;

    }


    /**
     * Each view gets its own instance, but both behave the same: the view passed in is the one
     * dragged.
     */
    private final class DragStartListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // Create a new ClipData.Item with empty text
            ClipData.Item item = new ClipData.Item("");

            // Create a new ClipData with an empty label, the plain text MIME type, and
            // the already-created item.
            ClipData dragData = new ClipData("",
                    new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);

            // Instantiates the drag shadow builder.
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

            // Starts the drag

            v.startDrag(dragData,   // the data to be dragged
                    myShadow,   // the drag shadow builder
                    new TwoImageCollageFragment.DragPayload(v), // the custom payload
                    0       // flags
            );

            // Returning true consumes the long press, so the click that opens the editor does not
            // also fire.
            return true;
        }
    }

    /**
     * A type of this fragment's own lets onDrag pick out its drags by instanceof and ignore any
     * other local state.
     */
    class DragPayload {
        View view;

        DragPayload(View view) {
            this.view = view;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
