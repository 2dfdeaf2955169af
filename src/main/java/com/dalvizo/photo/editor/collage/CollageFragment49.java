/*
 * Shows nine picked photos in a collage and lets the user edit, rearrange and style them.
 * onCreateView inflates the layout and then calls initViews and loadImages. initViews wires each
 * of the nine TouchImageView cells for click, long-click and drag, and gives each its own
 * colorPrimary rectangle background. loadImages fills the cells from the shared Uri list and tags
 * each cell with its Uri. That tag is the state the other handlers share: a click hands it to the
 * editor through static fields of DalviZoEditingActivity, onActivityResult writes the edited Uri
 * back, and a drop swaps tags along with images.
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
 * The fragment is itself the click and drag listener for all nine cells, so onClick tells cells
 * apart by view id and onDrag works on whatever view it is passed.
 */
public class CollageFragment49 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private View rootView;
    ImageView backgroundView;
    LinearLayout container;
    /**
     * One background per cell, kept as fields so setCornerRadius can reshape them after the views
     * are built; each starts as a square-cornered rectangle in colorPrimary.
     */
    GradientDrawable background1, background2, background3, background4, background5;
    GradientDrawable background6, background7, background8, background9;
    /**
     * Static, so it is shared by every instance of this fragment; initViews points it at the
     * picker's own list object, so set() calls in onActivityResult also change
     * TreeImagePickerActivity.selectedUris.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    /**
     * The nine collage cells; each cell's tag holds the Uri of the image it currently shows.
     */
    TouchImageView image1, image2, image3, image4, image5, image6, image7, image8, image9;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_collage_9_2, container, false);

        // initViews must run before loadImages, which reads imageUris and the image fields that
        // initViews sets.
        initViews();

        loadImages();

        return rootView;
    }

    /**
     * Must run after inflation because it looks up views in rootView; every cell gets the same
     * wiring, so adding a cell means adding its own background, listeners and clip setup here.
     */
    private void initViews() {
        imageUris = TreeImagePickerActivity.selectedUris;
        // The same drawable objects become the cells' backgrounds, so later changes to them show
        // up without setting the background again.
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

        background7 = new GradientDrawable();
        background7.setShape(GradientDrawable.RECTANGLE);
        background7.setCornerRadius(0);
        background7.setColor(getResources().getColor(R.color.colorPrimary));

        background8 = new GradientDrawable();
        background8.setShape(GradientDrawable.RECTANGLE);
        background8.setCornerRadius(0);
        background8.setColor(getResources().getColor(R.color.colorPrimary));

        background9 = new GradientDrawable();
        background9.setShape(GradientDrawable.RECTANGLE);
        background9.setCornerRadius(0);
        background9.setColor(getResources().getColor(R.color.colorPrimary));

        // The casts need the layout to hold a LinearLayout and an ImageView under these ids; any
        // other type throws ClassCastException here.
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundView = (ImageView) rootView.findViewById(R.id.iv_Background);

        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // Each cell gets its own DragStarter; a long press starts a drag, a short click opens the
        // editor, and drops on the cell come to onDrag.
        image1.setOnLongClickListener(new DragStarter());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(background1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clipping to the outline cuts the image to the background's shape, so a rounded
            // background from setCornerRadius also rounds the photo; the call exists only from
            // Lollipop on, so older devices keep the photo unclipped.
            image1.setClipToOutline(true);
        }

        image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new DragStarter());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(background2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new DragStarter());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(background3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new DragStarter());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(background4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }

        image5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new DragStarter());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(background5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image5.setClipToOutline(true);
        }

        image6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new DragStarter());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setBackground(background6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image6.setClipToOutline(true);
        }

        image7 = (TouchImageView) rootView.findViewById(R.id.iv_Image7);
        image7.setOnLongClickListener(new DragStarter());
        image7.setOnClickListener(this);
        image7.setOnDragListener(this);
        image7.setBackground(background7);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image7.setClipToOutline(true);
        }

        image8 = (TouchImageView) rootView.findViewById(R.id.iv_Image8);
        image8.setOnLongClickListener(new DragStarter());
        image8.setOnClickListener(this);
        image8.setOnDragListener(this);
        image8.setBackground(background8);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image8.setClipToOutline(true);
        }

        image9 = (TouchImageView) rootView.findViewById(R.id.iv_Image9);
        image9.setOnLongClickListener(new DragStarter());
        image9.setOnClickListener(this);
        image9.setOnDragListener(this);
        image9.setBackground(background9);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image9.setClipToOutline(true);
        }
    }

    /**
     * Reads indexes 0 through 8, so imageUris must hold at least nine entries or get throws
     * IndexOutOfBoundsException; any entries past the ninth are ignored.
     */
    private void loadImages() {
        // Each Uri's string form is used directly as a file path, so the load succeeds only when
        // that string is a plain path. Picasso loads in the background, decodes to 700 by 700
        // pixels, shows ic_add until it finishes and no_image if the file cannot be read.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image5);
        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image6);
        Picasso.with(getActivity()).load(new File(imageUris.get(6).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image7);
        Picasso.with(getActivity()).load(new File(imageUris.get(7).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image8);
        Picasso.with(getActivity()).load(new File(imageUris.get(8).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image9);

        // Tags are set at once, before loading finishes, so clicks and drops work on the right Uri
        // even while a placeholder is shown.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
        image5.setTag(imageUris.get(4));
        image6.setTag(imageUris.get(5));
        image7.setTag(imageUris.get(6));
        image8.setTag(imageUris.get(7));
        image9.setTag(imageUris.get(8));
    }

    /**
     * Handles the return from the editor started in onClick. It acts only for request code 20 with
     * RESULT_OK, and only while DalviZoEditingActivity.isFirstLaunch is true, then uses savedPath
     * to find the cell that was sent. For example, after a click on the third cell savedPath is
     * img3, so the entry equal to image3's tag is replaced by the editor's imageUri, and the cell
     * shows that Uri and takes it as its tag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 20 && DalviZoEditingActivity.isFirstLaunch) {
            if (DalviZoEditingActivity.savedPath.equals("img1")) {
                // indexOf finds the first entry equal to the old tag, so if one Uri sits in two
                // entries only the first is replaced; if it is absent, indexOf gives -1 and set
                // throws IndexOutOfBoundsException.
                imageUris.set(imageUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                // setImageURI loads the edited image directly, without the 700 by 700 resize
                // Picasso applies in loadImages.
                image1.setImageURI(DalviZoEditingActivity.imageUri);
                image1.setTag(DalviZoEditingActivity.imageUri);
                // Clearing savedPath keeps a later result from being applied to this cell again.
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
            } else if (DalviZoEditingActivity.savedPath.equals("img7")) {
                imageUris.set(imageUris.indexOf(image7.getTag()), DalviZoEditingActivity.imageUri);
                image7.setImageURI(DalviZoEditingActivity.imageUri);
                image7.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img8")) {
                imageUris.set(imageUris.indexOf(image8.getTag()), DalviZoEditingActivity.imageUri);
                image8.setImageURI(DalviZoEditingActivity.imageUri);
                image8.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img9")) {
                imageUris.set(imageUris.indexOf(image9.getTag()), DalviZoEditingActivity.imageUri);
                image9.setImageURI(DalviZoEditingActivity.imageUri);
                image9.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }

            // Cleared even when savedPath matched no cell, so any further result is ignored until
            // isFirstLaunch is set to true again elsewhere.
            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }

    /**
     * Each cell case does the same three things. It records the chosen cell as img1 to img9 in
     * savedPath and puts the cell's current Uri in imageUri for the editor. It then starts
     * TreeImageEditActivity with request code 20, which onActivityResult checks. Views with other
     * ids fall through the switch and do nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                // The cast holds because loadImages, onActivityResult and onDrag only ever store a
                // Uri as a cell's tag.
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();

                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                // Started from the fragment, so the result also comes back to this fragment's
                // onActivityResult.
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

            case R.id.iv_Image7:
                DalviZoEditingActivity.savedPath = "img7";
                DalviZoEditingActivity.imageUri = (Uri) image7.getTag();

                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;

            case R.id.iv_Image8:
                DalviZoEditingActivity.savedPath = "img8";
                DalviZoEditingActivity.imageUri = (Uri) image8.getTag();

                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;

            case R.id.iv_Image9:
                DalviZoEditingActivity.savedPath = "img9";
                DalviZoEditingActivity.imageUri = (Uri) image9.getTag();

                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;

        }

    }

    /**
     * Returns true for every event; returning true for the drag-start event is what keeps each
     * cell receiving events for that drag, the drop included.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // On drop, swap the image and its Uri tag between the dragged view and the target view
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragData) {
            // The local-state check limits drops to drags begun by DragStarter; the casts need the
            // target and the dragged view to be ImageViews, which holds for the nine cells.
            final ImageView target = (ImageView) v;
            final DragData data = (DragData) event.getLocalState();
            final ImageView source = (ImageView) data.view;

            // Swapping drawables moves the decoded images as they are, without reloading them;
            // dropping a cell on itself swaps it with itself and changes nothing.
            Drawable temp = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(temp);

            // Tags are swapped together with the images so each cell's tag still names the Uri it
            // shows, which onClick relies on.
            Uri temp_ = (Uri) v.getTag();
            v.setTag(source.getTag());
            source.setTag(temp_);
        }

        return true;
    }

    /**
     * The ClipData is empty text because the dragged view travels to onDrag as local state
     * instead.
     */
    private final class DragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {

            ClipData dragData = ClipData.newPlainText("", "");

            // The shadow is a picture of the pressed cell as it is drawn at this moment.
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            final DragData data = new DragData(v);

            // Flags 0 keeps the drag within this app's windows; the DragData passed here is what
            // onDrag gets back from getLocalState.
            v.startDrag(dragData, shadowBuilder, data, 0);

            // Returning true consumes the long press, so the click listener does not also open the
            // editor.
            return true;
        }
    }



    // Local state of a drag: the view the drag started from
    class DragData {
        View view;

        DragData(View view) {
            this.view = view;
        }
    }

    /**
     * Half the value goes on each side, so the outer gap is half of newValue; integer division
     * drops an odd remainder, as in 15 giving 7. The cast needs the container's parent to be a
     * FrameLayout.
     */
    public void setContainerMargin(int newValue) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        int margin = newValue / 2;
        params.setMargins(margin, margin, margin, margin);
        container.setLayoutParams(params);
    }

    /**
     * The color fills the view behind the image, so it shows through wherever the resource is
     * transparent.
     */
    public void setCollageBackground(int resId, int color) {
        backgroundView.setImageResource(resId);
        backgroundView.setBackgroundColor(color);
    }

    /**
     * Each cell gets half the value on every side, so neighbouring cells end up newValue apart
     * while the outer edge gets only half; for 10, each margin is 5 and the gap between cells is
     * 10. This replaces any margins set by setImageRotation, and the casts need each cell's parent
     * to be a LinearLayout.
     */
    public void setImageMargin(int newValue) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        int margin = newValue / 2;
        params.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image4.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image5.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image6.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image6.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image7.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image7.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image8.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image8.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image9.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image9.setLayoutParams(params);
    }

    /**
     * Uses the absolute angle as the margin on every side, so a rotation of -15 degrees gives
     * 15-pixel margins, the same as +15, leaving room for the turned cells. These margins
     * overwrite those from setImageMargin, so whichever of the two runs last wins.
     */
    public void setImageRotation(int newValue) {
        int margin = Math.abs(newValue);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(params);
        // setRotation takes degrees and turns the view around its pivot, which defaults to its
        // center.
        image1.setRotation(newValue);

        params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(params);
        image2.setRotation(newValue);

        params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(params);
        image3.setRotation(newValue);

        params = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image4.setLayoutParams(params);
        image4.setRotation(newValue);

        params = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image5.setLayoutParams(params);
        image5.setRotation(newValue);

        params = (LinearLayout.LayoutParams) image6.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image6.setLayoutParams(params);
        image6.setRotation(newValue);

        params = (LinearLayout.LayoutParams) image7.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image7.setLayoutParams(params);
        image7.setRotation(newValue);

        params = (LinearLayout.LayoutParams) image8.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image8.setLayoutParams(params);
        image8.setRotation(newValue);

        params = (LinearLayout.LayoutParams) image9.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image9.setLayoutParams(params);
        image9.setRotation(newValue);
    }

    /**
     * Changes the shared background drawables rather than the views, so each cell redraws with the
     * new radius in pixels; from Lollipop on, the clip set in initViews also rounds the photos.
     */
    public void setCornerRadius(int newValue) {
        background1.setCornerRadius(newValue);
        background2.setCornerRadius(newValue);
        background3.setCornerRadius(newValue);
        background4.setCornerRadius(newValue);
        background5.setCornerRadius(newValue);
        background6.setCornerRadius(newValue);
        background7.setCornerRadius(newValue);
        background8.setCornerRadius(newValue);
        background9.setCornerRadius(newValue);
    }
}
