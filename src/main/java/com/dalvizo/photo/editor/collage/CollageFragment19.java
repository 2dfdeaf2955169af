/*
 * A collage screen of six image tiles that takes its images from the picker's selected Uris and
 * lets the user swap tiles by long-press dragging, open a tile in the image editor, and change
 * margins, rotation, corner radius and background. onCreateView inflates the layout, then
 * initViews wires listeners and tile backgrounds, then loadImages fills the tiles and tags each
 * one with its Uri. That tag is the identity the other paths share: onClick hands it to the editor
 * through static fields of DalviZoEditingActivity, onActivityResult swaps the edited Uri into
 * imageUris, and onDrag exchanges tags along with drawables. The public setters need onCreateView
 * to have run first, because they use the view fields it assigns.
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

public class CollageFragment19 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Inflated in onCreateView and searched by initViews, so it must be set before initViews runs.
     */
    private View rootView;
    /**
     * Uniform Resource Identifier (URI) for all images
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    LinearLayout container;
    ImageView background;
    /**
     * Each tile's tag holds the Uri of the image it currently shows. Clicks, drops and edit
     * results all read or replace that tag.
     */
    TouchImageView image1, image2, image3, image4, image5, image6;
    /**
     * One drawable per tile, kept as fields so setCornerRadius can reshape them later. Because
     * they are the tiles' backgrounds and the tiles clip to their outline, a new radius also
     * rounds the image corners.
     */
    GradientDrawable tileBackground1, tileBackground2, tileBackground3, tileBackground4, tileBackground5, tileBackground6;

    /**
     * Method to initialize all views
     */
    private void initViews() {
        // Plain reference assignment, so imageUris is the same list object as the picker's
        // selectedUris. Later set calls in onActivityResult change the picker's list as well.
        imageUris = TreeImagePickerActivity.selectedUris;

        // Every tile starts square (radius 0) and filled with colorPrimary, which shows wherever
        // the image does not cover the tile.
        tileBackground1 = new GradientDrawable();
        tileBackground1.setShape(GradientDrawable.RECTANGLE);
        tileBackground1.setCornerRadius(0f);
        tileBackground1.setColor(getResources().getColor(R.color.colorPrimary));

        tileBackground2 = new GradientDrawable();
        tileBackground2.setShape(GradientDrawable.RECTANGLE);
        tileBackground2.setCornerRadius(0f);
        tileBackground2.setColor(getResources().getColor(R.color.colorPrimary));

        tileBackground3 = new GradientDrawable();
        tileBackground3.setShape(GradientDrawable.RECTANGLE);
        tileBackground3.setCornerRadius(0f);
        tileBackground3.setColor(getResources().getColor(R.color.colorPrimary));

        tileBackground4 = new GradientDrawable();
        tileBackground4.setShape(GradientDrawable.RECTANGLE);
        tileBackground4.setCornerRadius(0f);
        tileBackground4.setColor(getResources().getColor(R.color.colorPrimary));

        tileBackground5 = new GradientDrawable();
        tileBackground5.setShape(GradientDrawable.RECTANGLE);
        tileBackground5.setCornerRadius(0f);
        tileBackground5.setColor(getResources().getColor(R.color.colorPrimary));

        tileBackground6 = new GradientDrawable();
        tileBackground6.setShape(GradientDrawable.RECTANGLE);
        tileBackground6.setCornerRadius(0f);
        tileBackground6.setColor(getResources().getColor(R.color.colorPrimary));

        // setContainerMargin casts this view's layout params to FrameLayout.LayoutParams, so the
        // layout must place it inside a FrameLayout.
        container = rootView.findViewById(R.id.fl_Container_Fragment);

        background = rootView.findViewById(R.id.iv_Background);

        image1 = rootView.findViewById(R.id.iv_Image1);
        // Long press starts a drag, click opens the editor, and the drag listener makes the tile a
        // drop target. The other five tiles get the same wiring.
        image1.setOnLongClickListener(new LongClickDragListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(tileBackground1);
        // Outline clipping exists only from API 21. On older devices the image is not clipped to
        // the rounded background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new LongClickDragListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(tileBackground2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new LongClickDragListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(tileBackground3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new LongClickDragListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(tileBackground4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }

        image5 = rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new LongClickDragListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(tileBackground5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image5.setClipToOutline(true);
        }

        image6 = rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new LongClickDragListener());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setBackground(tileBackground6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image6.setClipToOutline(true);
        }
    }

    /**
     * Method to load all images
     */
    private void loadImages() {
        // Needs at least six entries in imageUris; fewer makes get throw. Each Uri's string form
        // is opened as a file path and decoded at up to 700 by 700. ic_add shows while loading and
        // no_image if the load fails.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image5);
        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image6);
        // Tags are set right away, whether or not Picasso's load later succeeds, so a tile showing
        // no_image still carries its Uri.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
        image5.setTag(imageUris.get(4));
        image6.setTag(imageUris.get(5));
    }

    /**
     * Method to specify container margin
     *
     * @param value integer value of margin
     */
    public void setContainerMargin(int value) {
        // The cast assumes a FrameLayout parent. The value is halved with integer division, so 20
        // gives 10 px on every side and 5 gives 2.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        value = value / 2;
        params.setMargins(value, value, value, value);
        container.setLayoutParams(params);
    }

    /**
     * Method to set background image and back ground color.
     *
     * @param drawableId drawable resource id for background
     * @param colorCode  color code for background
     */
    public void setBackgroundImage(int drawableId, int colorCode) {
        // The drawable draws over the background color, so the color shows only where the image is
        // transparent or does not fill the view.
        background.setImageResource(drawableId);
        background.setBackgroundColor(colorCode);
    }

    /**
     * Method to set margins for each image
     *
     * @param value integer value of margin
     */
    public void setImageMargins(int value) {
        // Halved because neighbouring tiles each add their own margin. A value of 30 gives 15 per
        // side, so two adjacent tiles end up 30 px apart.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        value = value / 2;
        params1.setMargins(value, value, value, value);
        image1.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.setMargins(value, value, value, value);
        image2.setLayoutParams(params2);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params3.setMargins(value, value, value, value);
        image3.setLayoutParams(params3);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params4.setMargins(value, value, value, value);
        image4.setLayoutParams(params4);
        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params5.setMargins(value, value, value, value);
        image5.setLayoutParams(params5);
        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        params6.setMargins(value, value, value, value);
        image6.setLayoutParams(params6);
    }

    /**
     * Method to specify rotation of Image
     *
     * @param value Integer rotation value
     */
    public void setImageRotation(int value) {
        // margins use the magnitude, rotation keeps the sign
        int margin = Math.abs(value);

        // These margins replace any that setImageMargins set. The magnitude is used without
        // halving: a value of -15 becomes 15 px on each side and a rotation of -15 degrees.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params1.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(params1);
        image1.setRotation(value);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(params2);
        image2.setRotation(value);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params3.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(params3);
        image3.setRotation(value);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params4.setMargins(margin, margin, margin, margin);
        image4.setLayoutParams(params4);
        image4.setRotation(value);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params5.setMargins(margin, margin, margin, margin);
        image5.setLayoutParams(params5);
        image5.setRotation(value);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        params6.setMargins(margin, margin, margin, margin);
        image6.setLayoutParams(params6);
        image6.setRotation(value);
    }

    /**
     * Method to specify corner radius for all images
     *
     * @param value Radius for corner
     */
    public void setCornerRadius(int value) {
        // Radii are in pixels. Only the shared background drawables change; the tiles pick the new
        // shape up through their outline clipping, with no layout-params change.
        tileBackground1.setCornerRadius(value);
        tileBackground2.setCornerRadius(value);
        tileBackground3.setCornerRadius(value);
        tileBackground4.setCornerRadius(value);
        tileBackground5.setCornerRadius(value);
        tileBackground6.setCornerRadius(value);
    }

    /**
     * Method called on activity result
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 20 && DalviZoEditingActivity.isFirstLaunch) {
            if (DalviZoEditingActivity.savedPath.equals("img1")) {
                // The tile's old tag finds its slot in imageUris. After a drag swap that slot
                // belongs to the Uri, not to the tile's original position. If the tag is no longer
                // in the list, indexOf returns -1 and set throws.
                imageUris.set(imageUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                // The edited image is set directly rather than through Picasso, so it skips the
                // 700-pixel resize. Updating the tag lets later edits and drags use the new Uri.
                image1.setImageURI(DalviZoEditingActivity.imageUri);
                image1.setTag(DalviZoEditingActivity.imageUri);
                // Clearing the key means a repeated result cannot match a tile again.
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


    /**
     * OnClick event
     *
     * @param view view which is clicked
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        // The tile key and Uri are passed through static fields of DalviZoEditingActivity.
        // onActivityResult reads savedPath back to find which tile to update.
        switch (view.getId()) {
            // Each case records the tile's key and current Uri, then launches the editor with
            // request code 20. Any other id falls through the switch without effect.
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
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
        }
    }

    /**
     * method called when fragment is first drawn
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must come before loadImages, because loadImages uses the tile fields that
        // initViews assigns.
        rootView = inflater.inflate(R.layout.fragment_collage_6_11, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * Only forwards to the superclass. Tiles are not reloaded on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Method to handle image drop
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // All actions other than a drop carrying a DragSource are passed over. ACTION_DRAG_STARTED
        // still reaches the return true below, which the framework needs in order to keep sending
        // this tile the later events, including the drop.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragSource) {
            ImageView dropTarget = (ImageView) v;
            // LongClickDragListener's local state is a DragSource. Drops whose local state is not
            // this fragment's DragSource, such as drags from other apps, are ignored.
            ImageView dropped = (ImageView) ((DragSource) event.getLocalState()).view;
            // Drawables and tags are swapped together so each tile's tag keeps matching its
            // picture. Dropping a tile on itself swaps it with itself and changes nothing.
            // imageUris keeps its order.
            Drawable dropTargetDrawable = dropTarget.getDrawable();
            Drawable droppedDrawable = dropped.getDrawable();
            dropped.setImageDrawable(dropTargetDrawable);
            dropTarget.setImageDrawable(droppedDrawable);
            Uri dropTargetUri = (Uri) v.getTag();
            Uri droppedUri = (Uri) dropped.getTag();
            v.setTag(droppedUri);
            dropped.setTag(dropTargetUri);
        }
        // Returning true for every event signals that each tile accepts drags and drops.
        return true;
    }

    /**
     * Class to implement long click drag listener
     */
    private final class LongClickDragListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {

            // Create a new ClipData.
            ClipData.Item item = new ClipData.Item((CharSequence) "");
            // The clip holds only an empty plain-text item. The real payload is the DragSource
            // passed as local state, which onDrag checks for.
            ClipData dragData = new ClipData(
                    "",
                    new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},
                    item
            );

            View.DragShadowBuilder shadow = new View.DragShadowBuilder(view);
            // Flags 0 keeps the drag inside this app's window, so the local state is available to
            // onDrag.
            view.startDrag(
                    dragData,
                    shadow,
                    new DragSource(view),
                    0
            );

            // Returning true consumes the long press, so a click does not also fire and the editor
            // does not open after a drag.
            return true;
        }
    }

    /**
     * Class to implement view drag source
     */
    class DragSource {
        View view;

        DragSource(View view) {
            this.view = view;
        }
    }
}
