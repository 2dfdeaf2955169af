/*
 * Shows six picked photos in a fixed collage grid and lets the user restyle, swap and edit them.
 * onCreateView inflates the layout, initViews gives each of the six TouchImageView cells its own
 * rectangle background plus click, long-click and drag handlers, and loadImages fills the cells
 * from the first six entries of imageUris, storing each Uri as the view's tag. The public setters
 * change margins, rotation, corner radius and background, and need onCreateView to have run first
 * because they dereference those view and drawable fields. A long press starts a drag whose drop
 * swaps drawables and tags between two cells. A click passes the cell's tag Uri to the edit screen
 * through static fields of DalviZoEditingActivity, and onActivityResult writes the edited Uri back
 * into the list, the view and its tag.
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

public class CollageFragment29 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Inflated layout root, set in onCreateView and read by initViews to look up every child view.
     */
    private View rootView;

    /**
     * Static, so it is shared by all instances; after initViews it refers to the same list object
     * as TreeImagePickerActivity.selectedUris, so edits made here also change that list.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    /**
     * Outer grid holder; setContainerMargin casts its layout params to FrameLayout.LayoutParams,
     * so its parent must be a FrameLayout.
     */
    LinearLayout container;
    ImageView background;

    TouchImageView imageView1;
    TouchImageView imageView2;
    TouchImageView imageView3;
    TouchImageView imageView4;
    TouchImageView imageView5;
    TouchImageView imageView6;

    /**
     * One drawable per cell, kept as fields so setCornerRadius can reshape each cell's background
     * after setup.
     */
    GradientDrawable borderDrawable1;
    GradientDrawable borderDrawable2;
    GradientDrawable borderDrawable3;
    GradientDrawable borderDrawable4;
    GradientDrawable borderDrawable5;
    GradientDrawable borderDrawable6;

    private void initViews() {
        // Assigns the reference, not a copy, so later set calls in onActivityResult write into the
        // picker's list too.
        imageUris = TreeImagePickerActivity.selectedUris;

        // Each cell gets a separate GradientDrawable because a drawable's state is shared by every
        // view that uses it; all six start as square-cornered rectangles filled with colorPrimary.
        borderDrawable1 = new GradientDrawable();
        borderDrawable1.setShape(GradientDrawable.RECTANGLE);
        borderDrawable1.setCornerRadius(0f);
        borderDrawable1.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable2 = new GradientDrawable();
        borderDrawable2.setShape(GradientDrawable.RECTANGLE);
        borderDrawable2.setCornerRadius(0f);
        borderDrawable2.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable3 = new GradientDrawable();
        borderDrawable3.setShape(GradientDrawable.RECTANGLE);
        borderDrawable3.setCornerRadius(0f);
        borderDrawable3.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable4 = new GradientDrawable();
        borderDrawable4.setShape(GradientDrawable.RECTANGLE);
        borderDrawable4.setCornerRadius(0f);
        borderDrawable4.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable5 = new GradientDrawable();
        borderDrawable5.setShape(GradientDrawable.RECTANGLE);
        borderDrawable5.setCornerRadius(0f);
        borderDrawable5.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable6 = new GradientDrawable();
        borderDrawable6.setShape(GradientDrawable.RECTANGLE);
        borderDrawable6.setCornerRadius(0f);
        borderDrawable6.setColor(getResources().getColor(R.color.colorPrimary));

        // Lookups must come after inflation; rootView is null before onCreateView assigns it.
        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);

        imageView1 = rootView.findViewById(R.id.iv_Image1);
        // Each cell gets a fresh long-click listener that starts a drag, while click and drag
        // events go to this fragment's onClick and onDrag.
        imageView1.setOnLongClickListener(new LongClickDragListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(borderDrawable1);
        // setClipToOutline exists only from API 21; there the image is clipped to the background's
        // outline, so corner radii from setCornerRadius also round the photo. Older devices keep
        // square image corners.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true);
        }

        imageView2 = rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new LongClickDragListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(borderDrawable2);
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setClipToOutline(true);
        }

        imageView3 = rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new LongClickDragListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(borderDrawable3);
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
            imageView3.setClipToOutline(true);
        }

        imageView4 = rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new LongClickDragListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(borderDrawable4);
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
            imageView4.setClipToOutline(true);
        }

        imageView5 = rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new LongClickDragListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setBackground(borderDrawable5);
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
            imageView5.setClipToOutline(true);
        }

        imageView6 = rootView.findViewById(R.id.iv_Image6);
        imageView6.setOnLongClickListener(new LongClickDragListener());
        imageView6.setOnClickListener(this);
        imageView6.setOnDragListener(this);
        imageView6.setBackground(borderDrawable6);
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
            imageView6.setClipToOutline(true);
        }
    }

    /**
     * Needs at least six entries in imageUris; ArrayList.get throws IndexOutOfBoundsException for
     * a shorter list.
     */
    private void loadImages() {

        // The Uri's string form is used as a plain file path. Each image is decoded at 700 by 700
        // pixels, shows ic_add while loading and no_image if loading fails.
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

        Picasso.with(getActivity())
                .load(new File(imageUris.get(5).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView6);

        // The tag is the cell's link to its source Uri; onClick reads it, onDrag swaps it, and
        // onActivityResult uses it to find the list entry to replace.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));
    }

    /**
     * Halves the given margin on every side using integer division, so 10 gives 5 on each edge and
     * 7 gives 3.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        margin = margin / 2;
        layoutParams.setMargins(margin, margin, margin, margin);
        container.setLayoutParams(layoutParams);
    }

    /**
     * Sets both the foreground resource and the solid color behind it on the background ImageView.
     */
    public void setBackgroundStyle(int resId, int color) {

        background.setImageResource(resId);
        background.setBackgroundColor(color);
    }

    /**
     * Every cell gets half the margin on each side, so two neighbouring cells are separated by the
     * full value: with margin 10, each side is 5 and the gap between cells is 5 + 5 = 10.
     */
    public void setImageMargin(int margin) {

        // The casts require each cell's parent to be a LinearLayout. One LayoutParams variable is
        // reused, but each assignment fetches that view's own params object.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        margin = margin / 2;
        layoutParams.setMargins(margin, margin, margin, margin);
        imageView1.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        imageView2.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        imageView3.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        imageView4.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        imageView5.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        imageView6.setLayoutParams(layoutParams);
    }

    /**
     * Shares the margins with setImageMargin, so whichever of the two runs last decides the cell
     * margins.
     */
    public void setImageRotation(int rotation) {
        // margins grow with the rotation angle so rotated images stay inside their cells
        int margin = Math.abs(rotation);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        imageView1.setLayoutParams(layoutParams);
        imageView1.setRotation(rotation);

        layoutParams = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        imageView2.setLayoutParams(layoutParams);
        imageView2.setRotation(rotation);

        layoutParams = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        imageView3.setLayoutParams(layoutParams);
        imageView3.setRotation(rotation);

        layoutParams = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        imageView4.setLayoutParams(layoutParams);
        imageView4.setRotation(rotation);

        layoutParams = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        imageView5.setLayoutParams(layoutParams);
        imageView5.setRotation(rotation);

        layoutParams = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        imageView6.setLayoutParams(layoutParams);
        imageView6.setRotation(rotation);
    }

    /**
     * Only updates the six background drawables; the views show the change because those drawables
     * are their backgrounds, and on API 21 and later the outline clip rounds the photo as well.
     */
    public void setCornerRadius(int radius) {
        borderDrawable1.setCornerRadius(radius);
        borderDrawable2.setCornerRadius(radius);
        borderDrawable3.setCornerRadius(radius);
        borderDrawable4.setCornerRadius(radius);
        borderDrawable5.setCornerRadius(radius);
        borderDrawable6.setCornerRadius(radius);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 20, the code used by onCLickImageview, with RESULT_OK are
        // applied; a cancelled edit leaves the cell unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // Runs only while isFirstLaunch is true, and clears it at the end, so one result is
            // applied at most once until that flag is set true again.
            if (DalviZoEditingActivity.isFirstLaunch) {
                // savedPath holds the cell chosen in onCLickImageview; after a handled result it
                // is reset to an empty string so a later result does not match any cell.
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // The list position is found by the cell's current tag, not by a fixed index,
                    // because drag swaps change which Uri each cell shows without reordering the
                    // list. indexOf returns the first match, so with duplicate Uris the earliest
                    // entry is replaced, and a tag missing from the list gives -1, which set
                    // rejects with an exception.
                    imageUris.set(imageUris.indexOf(imageView1.getTag()), DalviZoEditingActivity.imageUri);
                    // The edited image is set directly from the Uri instead of through Picasso, so
                    // it is not resized to 700 by 700.
                    imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                    // Updating the tag keeps a later click, drag or edit on this cell pointing at
                    // the edited Uri.
                    imageView1.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                    imageUris.set(imageUris.indexOf(imageView2.getTag()), DalviZoEditingActivity.imageUri);
                    imageView2.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                    imageUris.set(imageUris.indexOf(imageView3.getTag()), DalviZoEditingActivity.imageUri);
                    imageView3.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                    imageUris.set(imageUris.indexOf(imageView4.getTag()), DalviZoEditingActivity.imageUri);
                    imageView4.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img5")) {
                    imageUris.set(imageUris.indexOf(imageView5.getTag()), DalviZoEditingActivity.imageUri);
                    imageView5.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView5.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img6")) {
                    imageUris.set(imageUris.indexOf(imageView6.getTag()), DalviZoEditingActivity.imageUri);
                    imageView6.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView6.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }

                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    // LongClickListener for imageViews
    private final class LongClickDragListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty; the source view travels as local state in a DragPayload,
            // which onDrag checks for.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(view);
            // Flags of 0 make the drag local to this app window; returning true consumes the long
            // press so no click follows it.
            view.startDrag(data, shadow, new DragPayload(view), 0);
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        // Every cell shares this handler; onCLickImageview picks the cell by view id.
        onCLickImageview(v);
    }

    // OnClick imageviews
    private void onCLickImageview(View view) {
        // The state is handed to the edit screen through static fields of
        // DalviZoEditingActivity, not intent extras. savedPath records which cell the result
        // belongs to.
        Intent intent = null;
        // Any id not matching a cell falls through the switch without starting an activity.
        switch (view.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                // The tag Uri set in loadImages, or the one left by an earlier swap or edit, is
                // what the edit screen receives.
                DalviZoEditingActivity.imageUri = (Uri) imageView1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                // Request code 20 must match the check in onActivityResult, or the edited result
                // is ignored.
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
        }
    }

    // dragListener for imageViews: swaps the images and their uri tags on drop
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps each cell
        // registered for the rest of the drag so it can receive ACTION_DROP.
        boolean result = true;
        // Drags whose local state is not a DragPayload, such as those started outside this
        // fragment, are ignored.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragPayload) {
            // v is the cell under the finger at drop time, and the local state holds the cell
            // where the long press started.
            ImageView dragImgView = (ImageView) v;
            ImageView droppedImgView = (ImageView) ((DragPayload) event.getLocalState()).view;
            // The source drawable is saved first because the next line overwrites it; dropping a
            // cell onto itself swaps it with itself and changes nothing.
            Drawable draggedImage = droppedImgView.getDrawable();
            droppedImgView.setImageDrawable(dragImgView.getDrawable());
            dragImgView.setImageDrawable(draggedImage);

            // Tags are swapped along with the drawables so each cell's tag still names the image
            // it shows; the order of imageUris itself is not changed.
            Uri uri = (Uri) v.getTag();
            v.setTag(droppedImgView.getTag());
            droppedImgView.setTag(uri);

        }
        return result;
    }

    // imageView for drag drop
    class DragPayload {
        View view;

        DragPayload(View view) {
            this.view = view;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, since the fragment manager adds the
        // returned view itself.
        rootView = inflater.inflate(R.layout.fragment_collage_6_4, container, false);

        // initViews must run before loadImages, because loadImages draws into and tags the view
        // fields that initViews assigns.
        initViews();
        loadImages();

        return rootView;
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the base lifecycle handling; images are loaded once, when the view
        // is created.
        super.onResume();
    }
}
