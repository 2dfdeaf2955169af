/*
 * Lays out eight picked photos as a collage and lets the user restyle, swap and edit each cell.
 * onCreateView inflates the layout; initViews wires each of the eight TouchImageView cells to this
 * fragment's click and drag handlers and gives each its own rectangular GradientDrawable
 * background; then loadImages fills the cells from the first eight entries of the shared static
 * selectedUris list and tags each cell with its Uri. The public setters change margins, rotation,
 * corner radius and the background image, and they rely on the views that onCreateView set up. A
 * click passes the cell's Uri to the editor through static fields on DalviZoEditingActivity, and
 * onActivityResult writes the edited Uri back. A long press starts a drag, and dropping it on
 * another cell swaps the two cells' pictures and tags.
 */
package com.dalvizo.photo.editor.collage;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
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
 * The fragment itself is the click and drag listener for all eight cells, while long presses go to
 * separate DragStarter instances that begin the drag.
 */
public class CollageFragment42 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Kept after inflation so that initViews can look up the child views from it.
     */
    private View rootView;
    LinearLayout container;
    ImageView background;
    /**
     * These are null until onCreateView has run, so calling any public setter before then throws a
     * NullPointerException.
     */
    TouchImageView image1, image2, image3, image4, image5, image6, image7, image8;

    /**
     * There is one drawable per cell, and each is installed as that cell's background.
     * setCornerRadius changes these same objects, so the cells pick up the new radius without
     * being given a new background.
     */
    GradientDrawable background1, background2, background3, background4, background5, background6, background7, background8;

    /**
     * Static, so every instance of this fragment shares it. initViews replaces it with a reference
     * to TreeImagePickerActivity.selectedUris, so the set calls in onActivityResult change the
     * picker's list object as well.
     */
    public static ArrayList<Uri> selectedUris = new ArrayList<>();

    /**
     * Android recreates fragments through a public no-argument constructor, so this one has to
     * exist even though it is empty.
     */
    public CollageFragment42() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to its
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_collage_8_2, container, false);

        // initViews must run first, because loadImages reads selectedUris and the image fields
        // that initViews assigns.
        initViews();
        loadImages();

        return rootView;
    }

    private void initViews() {
        // This is a reference assignment, so the list is the same object the picker filled, not a
        // copy.
        selectedUris = TreeImagePickerActivity.selectedUris;
        // Each background starts as a square-cornered rectangle in the primary colour;
        // setCornerRadius later rounds all eight at once.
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

        // The container is a LinearLayout, but setContainerMargin casts its layout params to
        // FrameLayout.LayoutParams, so its parent in the layout has to be a FrameLayout.
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);
        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // Each cell gets the same three handlers: a long press starts a drag, a click opens the
        // editor, and the drag listener accepts drops from other cells.
        image1.setOnLongClickListener(new DragStarter());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(background1);
        // On API 21 and later the default outline comes from the background drawable, so clipping
        // to it makes the photo take the drawable's rounded corners. Below that level only the
        // background shape is drawn, and the photo is not clipped.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            image1.setClipToOutline(true);

        image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new DragStarter());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(background2);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            image2.setClipToOutline(true);

        image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new DragStarter());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(background3);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            image3.setClipToOutline(true);

        image4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new DragStarter());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(background4);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            image4.setClipToOutline(true);

        image5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new DragStarter());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(background5);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            image5.setClipToOutline(true);

        image6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new DragStarter());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setBackground(background6);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            image6.setClipToOutline(true);

        image7 = (TouchImageView) rootView.findViewById(R.id.iv_Image7);
        image7.setOnLongClickListener(new DragStarter());
        image7.setOnClickListener(this);
        image7.setOnDragListener(this);
        image7.setBackground(background7);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            image7.setClipToOutline(true);

        image8 = (TouchImageView) rootView.findViewById(R.id.iv_Image8);
        image8.setOnLongClickListener(new DragStarter());
        image8.setOnClickListener(this);
        image8.setOnDragListener(this);
        image8.setBackground(background8);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            image8.setClipToOutline(true);

    }

    /**
     * The list needs at least eight entries. With five, for example, get(5) throws
     * IndexOutOfBoundsException after five loads have started and before any tag is set.
     */
    private void loadImages() {

        // The Uri's string form is passed as a file path. Indexes 0 to 7 map to image1 to image8
        // in order; onActivityResult finds a cell's entry by its tag instead.
        Picasso.with(getActivity()).load(new File(selectedUris.get(0).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(selectedUris.get(1).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File(selectedUris.get(2).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image3);
        Picasso.with(getActivity()).load(new File(selectedUris.get(3).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image4);
        Picasso.with(getActivity()).load(new File(selectedUris.get(4).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image5);
        Picasso.with(getActivity()).load(new File(selectedUris.get(5).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image6);
        Picasso.with(getActivity()).load(new File(selectedUris.get(6).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image7);
        Picasso.with(getActivity()).load(new File(selectedUris.get(7).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image8);

        // The tags are the Uri objects themselves. onClick reads them, onDrag swaps them between
        // cells, and onActivityResult finds them in the list with indexOf, which compares using
        // equals.
        image1.setTag(selectedUris.get(0));
        image2.setTag(selectedUris.get(1));
        image3.setTag(selectedUris.get(2));
        image4.setTag(selectedUris.get(3));
        image5.setTag(selectedUris.get(4));
        image6.setTag(selectedUris.get(5));
        image7.setTag(selectedUris.get(6));
        image8.setTag(selectedUris.get(7));

    }


    /**
     * Each side gets half of the value through integer division; for example, 15 gives 7 pixels on
     * every side.
     */
    public void setContainerMargin(int padding) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        container.setLayoutParams(params);
    }

    /**
     * The first argument is used as a drawable resource id, and the colour fills the view behind
     * any transparent parts of that drawable.
     */
    public void setBackgroundImage(int pos, int bgColor) {
        background.setImageResource(pos);
        background.setBackgroundColor(bgColor);
    }

    /**
     * Each cell gets half the value on every side, so two neighbouring cells end up a full value
     * apart. For example, 9 gives 4 per side and an 8-pixel gap. setImageRotation writes the same
     * margins, so whichever of the two is called last decides them.
     */
    public void setImageMargin(int radius) {


        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params1.setMargins(radius / 2, radius / 2, radius / 2, radius / 2);
        image1.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.setMargins(radius / 2, radius / 2, radius / 2, radius / 2);
        image2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params3.setMargins(radius / 2, radius / 2, radius / 2, radius / 2);
        image3.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params4.setMargins(radius / 2, radius / 2, radius / 2, radius / 2);
        image4.setLayoutParams(params4);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params5.setMargins(radius / 2, radius / 2, radius / 2, radius / 2);
        image5.setLayoutParams(params5);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        params6.setMargins(radius / 2, radius / 2, radius / 2, radius / 2);
        image6.setLayoutParams(params6);

        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) image7.getLayoutParams();
        params7.setMargins(radius / 2, radius / 2, radius / 2, radius / 2);
        image7.setLayoutParams(params7);

        LinearLayout.LayoutParams params8 = (LinearLayout.LayoutParams) image8.getLayoutParams();
        params8.setMargins(radius / 2, radius / 2, radius / 2, radius / 2);
        image8.setLayoutParams(params8);

    }

    public void setImageRotation(int angle) {

        // The margin is the absolute angle in pixels, so a rotated cell has room to tilt inside
        // its slot. For example, -12 gives a 12-pixel margin on each side and a rotation of -12
        // degrees. This replaces any margin that setImageMargin set.
        int dividedAngle = Math.abs(angle);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params1.setMargins(dividedAngle, dividedAngle, dividedAngle, dividedAngle);
        image1.setLayoutParams(params1);
        image1.setRotation(angle);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.setMargins(dividedAngle, dividedAngle, dividedAngle, dividedAngle);
        image2.setLayoutParams(params2);
        image2.setRotation(angle);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params3.setMargins(dividedAngle, dividedAngle, dividedAngle, dividedAngle);
        image3.setLayoutParams(params3);
        image3.setRotation(angle);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params4.setMargins(dividedAngle, dividedAngle, dividedAngle, dividedAngle);
        image4.setLayoutParams(params4);
        image4.setRotation(angle);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params5.setMargins(dividedAngle, dividedAngle, dividedAngle, dividedAngle);
        image5.setLayoutParams(params5);
        image5.setRotation(angle);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        params6.setMargins(dividedAngle, dividedAngle, dividedAngle, dividedAngle);
        image6.setLayoutParams(params6);
        image6.setRotation(angle);

        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) image7.getLayoutParams();
        params7.setMargins(dividedAngle, dividedAngle, dividedAngle, dividedAngle);
        image7.setLayoutParams(params7);
        image7.setRotation(angle);

        LinearLayout.LayoutParams params8 = (LinearLayout.LayoutParams) image8.getLayoutParams();
        params8.setMargins(dividedAngle, dividedAngle, dividedAngle, dividedAngle);
        image8.setLayoutParams(params8);
        image8.setRotation(angle);

    }

    /**
     * The radius is in pixels and is applied to all eight background drawables. Together with
     * clip-to-outline it rounds the photos themselves on API 21 and later.
     */
    public void setCornerRadius(int cornerRadius) {

        background1.setCornerRadius(cornerRadius);
        background2.setCornerRadius(cornerRadius);
        background3.setCornerRadius(cornerRadius);
        background4.setCornerRadius(cornerRadius);
        background5.setCornerRadius(cornerRadius);
        background6.setCornerRadius(cornerRadius);
        background7.setCornerRadius(cornerRadius);
        background8.setCornerRadius(cornerRadius);

    }

    /**
     * Before starting the editor, this records in static fields which cell was clicked and that
     * cell's current Uri. onActivityResult reads the same fields back to decide where the edited
     * image goes.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) image2.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) image3.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) image4.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) image5.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image6:
                DalviZoEditingActivity.savedPath = "img6";
                DalviZoEditingActivity.imageUri = (Uri) image6.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image7:
                DalviZoEditingActivity.savedPath = "img7";
                DalviZoEditingActivity.imageUri = (Uri) image7.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;

            case R.id.iv_Image8:
                DalviZoEditingActivity.savedPath = "img8";
                DalviZoEditingActivity.imageUri = (Uri) image8.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;

            // Views other than the eight cells return here, so startActivityForResult is never
            // called with a null intent.
            default:
                return;
        }
        // Request code 20 has to match the check in onActivityResult, or the edited image is never
        // applied.
        startActivityForResult(intent, 20);
    }

    /**
     * Applies an edit only when the result is OK, the request code is 20 and
     * DalviZoEditingActivity.isFirstLaunch is true. Any other result leaves the cells and the list
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // The flag is cleared at the end of this block, so any later result is ignored until
            // other code sets it back to true.
            if (DalviZoEditingActivity.isFirstLaunch) {
                // savedPath picks the cell that was clicked. Looking the entry up by tag matters
                // after drags: if cells 1 and 4 were swapped, image1's tag is at index 3 of the
                // list, and that entry is the one replaced.
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // The list, the shown image and the tag are all updated together, keeping the
                    // list entry, picture and tag in agreement.
                    selectedUris.set(selectedUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                    // The edited image is loaded directly, without Picasso's 700 by 700 resize,
                    // placeholder or error image.
                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                    // indexOf returns the first match, so if the same Uri appears more than once
                    // in the list, only its first occurrence is replaced. If the tag is not in the
                    // list at all, indexOf gives -1 and set throws.
                    selectedUris.set(selectedUris.indexOf(image2.getTag()), DalviZoEditingActivity.imageUri);
                    image2.setImageURI(DalviZoEditingActivity.imageUri);
                    image2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                    selectedUris.set(selectedUris.indexOf(image3.getTag()), DalviZoEditingActivity.imageUri);
                    image3.setImageURI(DalviZoEditingActivity.imageUri);
                    image3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                    selectedUris.set(selectedUris.indexOf(image4.getTag()), DalviZoEditingActivity.imageUri);
                    image4.setImageURI(DalviZoEditingActivity.imageUri);
                    image4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img5")) {
                    selectedUris.set(selectedUris.indexOf(image5.getTag()), DalviZoEditingActivity.imageUri);
                    image5.setImageURI(DalviZoEditingActivity.imageUri);
                    image5.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img6")) {
                    selectedUris.set(selectedUris.indexOf(image6.getTag()), DalviZoEditingActivity.imageUri);
                    image6.setImageURI(DalviZoEditingActivity.imageUri);
                    image6.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img7")) {
                    selectedUris.set(selectedUris.indexOf(image7.getTag()), DalviZoEditingActivity.imageUri);
                    image7.setImageURI(DalviZoEditingActivity.imageUri);
                    image7.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img8")) {
                    selectedUris.set(selectedUris.indexOf(image8.getTag()), DalviZoEditingActivity.imageUri);
                    image8.setImageURI(DalviZoEditingActivity.imageUri);
                    image8.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                // This sits outside the cell branches, so the flag is cleared even when savedPath
                // matched none of the eight cells.
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    /**
     * Swaps the picture and the Uri tag between the dragged cell and the cell it is dropped on.
     * The list itself keeps its order, which is why onActivityResult finds entries by tag.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {

        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof CollageFragment42.DragData) {
            ImageView targetView = (ImageView) view;
            // Drops whose local state is not this fragment's DragData, such as drags from other
            // apps, are ignored. Dropping a cell on itself swaps it with itself and changes
            // nothing.
            CollageFragment42.DragData data = (CollageFragment42.DragData) event.getLocalState();
            ImageView sourceView = (ImageView) data.view;
            // This is a three-step swap through a temporary variable; assigning the target's
            // drawable first would lose the source's picture.
            Drawable tmp = sourceView.getDrawable();
            sourceView.setImageDrawable(targetView.getDrawable());
            targetView.setImageDrawable(tmp);

            // Tags are swapped along with the pictures so that a later click still opens the
            // editor with the Uri of the picture actually shown in that cell.
            Uri tmpTag = (Uri) view.getTag();
            view.setTag(sourceView.getTag());
            sourceView.setTag(tmpTag);

        }
        // Returning true for every event, including ACTION_DRAG_STARTED, tells the framework that
        // this view wants the rest of the drag. Without it, the view would never receive
        // ACTION_DROP.
        return true;
    }


    /**
     * Starts a drag from a long-pressed cell, carrying the source view in a DragData as the drag's
     * local state so that onDrag can find it on drop.
     */
    private final class DragStarter implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The clip holds empty text because the drop handler uses only the local state, never
            // the clip contents.
            ClipData clipData = ClipData.newPlainText("", "");

            View.DragShadowBuilder dsb = new View.DragShadowBuilder(v);

            CollageFragment42.DragData data = new CollageFragment42.DragData(v);

            // With flags 0, DRAG_FLAG_GLOBAL is not set, so the drag is not offered to other
            // windows.
            v.startDrag(clipData, dsb, data, 0);

            // Returning true consumes the long press, so the cell's click handler does not also
            // open the editor when the finger lifts.
            return true;
        }
    }

    /**
     * Wraps the source view of a drag; onDrag checks the local state's type against this class
     * before swapping.
     */
    class DragData {
        View view;

        DragData(View view) {
            this.view = view;
        }
    }

    /**
     * Adds nothing beyond the superclass call, so the cells are not reloaded on resume and keep
     * whatever onCreateView, edits and drops left in them.
     */
    @Override
    public void onResume() {
        super.onResume();

    }
}
