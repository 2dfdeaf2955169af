/*
 * Shows four selected images in a four-cell collage and lets the user restyle, reorder and edit
 * each cell. onCreateView inflates the layout, then initViews wires the views and loadImages fills
 * them; loading needs the views that initViews has found. Each image view's tag holds the Uri that
 * cell currently shows, and clicks, drag-and-drop swaps and edit results all read and rewrite that
 * tag. Editing goes out through static fields on DalviZoEditingActivity with request code 20 and
 * comes back through onActivityResult, which writes the edited Uri into the cell and into
 * imageUris. The public setters restyle all four cells at once.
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

public class Collage410Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Static, so one list is shared by every instance of this fragment and is visible to other
     * classes. initViews points it at the picker's own list object, so later set calls change the
     * list that TreeImagePickerActivity.selectedUris referred to.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * Declared as a LinearLayout, but setContainerMargin casts its layout params to
     * FrameLayout.LayoutParams, so its parent in the layout must be a FrameLayout.
     */
    LinearLayout container;
    ImageView background;
    /**
     * Each cell's tag holds the Uri it currently shows. After a drag swap, the tag, not the
     * position in imageUris, tells which file a cell holds.
     */
    TouchImageView image1, image2, image3, image4;
    /**
     * Each drawable is the background of one cell. Keeping the references lets setBorderRadius
     * round the corners later without looking up the views again.
     */
    GradientDrawable borderDrawable1, borderDrawable2, borderDrawable3, borderDrawable4;
    private View rootView;

    /**
     * Needs rootView to be inflated first, because every view is found through it. Each cell gets
     * a long-click that starts a drag, a click that opens the editor, and this fragment as its
     * drop listener, so any cell can be dragged onto any other.
     */
    private void initViews() {
        imageUris = TreeImagePickerActivity.selectedUris;
        // A flat rectangle in the primary colour with radius 0. The colour shows wherever the
        // image does not cover its view.
        borderDrawable1 = new GradientDrawable();
        borderDrawable1.setShape(GradientDrawable.RECTANGLE);
        borderDrawable1.setCornerRadius(0.0f);
        borderDrawable1.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable2 = new GradientDrawable();
        borderDrawable2.setShape(GradientDrawable.RECTANGLE);
        borderDrawable2.setCornerRadius(0.0f);
        borderDrawable2.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable3 = new GradientDrawable();
        borderDrawable3.setShape(GradientDrawable.RECTANGLE);
        borderDrawable3.setCornerRadius(0.0f);
        borderDrawable3.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable4 = new GradientDrawable();
        borderDrawable4.setShape(GradientDrawable.RECTANGLE);
        borderDrawable4.setCornerRadius(0.0f);
        borderDrawable4.setColor(getResources().getColor(R.color.colorPrimary));

        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);
        image1 = rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new LongClickDragStarter());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(borderDrawable1);
        // Clipping to the outline makes the picture follow the background's rounded corners once
        // setBorderRadius changes them. The call exists only from API 21, so on older devices only
        // the background is rounded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }
        image2 = rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new LongClickDragStarter());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(borderDrawable2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }
        image3 = rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new LongClickDragStarter());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(borderDrawable3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }
        image4 = rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new LongClickDragStarter());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(borderDrawable4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }

    }

    /**
     * Needs at least four entries in imageUris, because get(3) throws IndexOutOfBoundsException on
     * a shorter list. Each Uri's string form is wrapped in a File, so the Uri's text is read as a
     * file path.
     */
    private void loadImages() {

        // Picasso loads in the background and scales to 700 by 700 pixels. It shows ic_add until
        // the picture arrives and no_image if loading fails.
        Picasso.with(getActivity())
                .load(new File(imageUris.get(0).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image1);
        Picasso.with(getActivity())
                .load(new File(imageUris.get(1).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image2);
        Picasso.with(getActivity())
                .load(new File(imageUris.get(2).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image3);
        Picasso.with(getActivity())
                .load(new File(imageUris.get(3).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image4);

        // Tags are set at once, without waiting for Picasso, so clicks and drags made during
        // loading still know each cell's Uri.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));

    }

    /**
     * Half the value goes on each side of the collage container, using integer division. For
     * example, margin 10 gives 5 per side, and margin 7 gives 3.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        int diff = margin / 2;
        layoutParams.setMargins(diff, diff, diff, diff);
        container.setLayoutParams(layoutParams);
    }

    /**
     * The view's background colour is drawn behind the image resource, so any transparent part of
     * res shows color.
     */
    public void setBackgroundImage(int res, int color) {
        background.setImageResource(res);
        background.setBackgroundColor(color);
    }

    /**
     * Each cell gets half the margin on every side, so two neighbouring cells together leave the
     * full margin between them: margin 10 gives 5 + 5 = 10 px. These params are also set by
     * setImageRotation, so whichever of the two runs last decides the margins.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        int diff = margin / 2;
        layoutParams1.setMargins(diff, diff, diff, diff);
        image1.setLayoutParams(layoutParams1);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        layoutParams2.setMargins(diff, diff, diff, diff);
        image2.setLayoutParams(layoutParams2);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        layoutParams3.setMargins(diff, diff, diff, diff);
        image3.setLayoutParams(layoutParams3);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        layoutParams4.setMargins(diff, diff, diff, diff);
        image4.setLayoutParams(layoutParams4);
    }

    /**
     * Rotation is in degrees, and every cell turns by the same amount. For example, rotation -12
     * sets 12 px on each side and turns all four cells 12 degrees anticlockwise, replacing margins
     * from setImageMargins.
     */
    public void setImageRotation(int rotation) {
        // Margins grow with the rotation amount so rotated images stay inside their cells
        int margin = Math.abs(rotation);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        layoutParams1.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(layoutParams1);
        image1.setRotation(rotation);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        layoutParams2.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(layoutParams2);
        image2.setRotation(rotation);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        layoutParams3.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(layoutParams3);
        image3.setRotation(rotation);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        layoutParams4.setMargins(margin, margin, margin, margin);
        image4.setLayoutParams(layoutParams4);
        image4.setRotation(rotation);
    }

    /**
     * Changes only the shared background drawables. With outline clipping, the pictures are cut to
     * the same radius, so 20 rounds each cell's corners by 20 px.
     */
    public void setBorderRadius(int border_radius) {
        float border_radius1 = border_radius;
        borderDrawable1.setCornerRadius(border_radius1);
        borderDrawable2.setCornerRadius(border_radius1);
        borderDrawable3.setCornerRadius(border_radius1);
        borderDrawable4.setCornerRadius(border_radius1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 20, the code that onClick uses, is handled. A
        // cancelled edit leaves the cell as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // Put the edited image back into the slot that opened the editor
            if (DalviZoEditingActivity.isFirstLaunch) {
                // savedPath names the cell that opened the editor. The list entry is found by the
                // cell's current tag, not a fixed index, because drag swaps move tags but leave
                // imageUris in its old order. indexOf returns the first match, and a tag that is
                // not in the list gives -1, which set rejects.
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    imageUris.set(imageUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                    // setImageURI decodes the edited file directly, without Picasso's 700 by 700
                    // resize.
                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);
                    // Clearing savedPath stops a later result from being routed to this cell
                    // again.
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
                }
                // isFirstLaunch is cleared after one update, so a result is applied at most once
                // until other code sets the flag to true again.
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each cell stores its slot key and current Uri in DalviZoEditingActivity's static fields
        // before starting the editor, and onActivityResult reads savedPath to choose the cell. A
        // long press is consumed by LongClickDragStarter, so it starts a drag instead of reaching
        // this method.
        switch (v.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                // The request code 20 must match the check in onActivityResult.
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

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_collage_4_10 without attaching it, because the framework adds the
        // returned view. initViews then loadImages must follow in this order.
        rootView = inflater.inflate(R.layout.fragment_collage_4_10, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * Returns true for every event, so each cell accepts the drag when it starts and keeps
     * receiving events until the drop. Only ACTION_DROP changes anything.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                if (!(event.getLocalState() instanceof DragState)) break;
                // Swap images and their URIs between the drop target and the dragged view
                ImageView droppedOn = (ImageView) v;
                // Drops whose local state is not this fragment's DragState, such as drags from
                // other apps, are ignored above. A drop onto the same view swaps it with itself
                // and changes nothing.
                ImageView sourceImage = (ImageView) ((DragState) event.getLocalState()).view;


                // Both drawables are read before either is set, so neither is lost. For example,
                // dragging cell 1 onto cell 3 leaves cell 1 showing cell 3's picture and cell 3
                // showing cell 1's.
                Drawable tempDroppedOn = droppedOn.getDrawable();
                Drawable tempSource = sourceImage.getDrawable();

                sourceImage.setImageDrawable(tempDroppedOn);
                droppedOn.setImageDrawable(tempSource);

                // The tags move with the pictures, so later clicks open the file now shown.
                // imageUris keeps its order, and onActivityResult finds entries by tag for that
                // reason.
                Uri tempDroppedUri = (Uri) v.getTag();
                Uri tempSourceUri = (Uri) sourceImage.getTag();

                v.setTag(tempSourceUri);
                sourceImage.setTag(tempDroppedUri);

                break;
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Carries the dragged view as the drag's local state. Local state reaches only views in the
     * same activity, so onDrag's instanceof check separates this fragment's drags from others.
     */
    class DragState {
        View view;

        DragState(View view) {
            this.view = view;
        }
    }

    /**
     * Starts a drag with an empty plain-text clip, because the data travels in DragState, and a
     * shadow drawn from the pressed view. Returning true consumes the long press, so the cell's
     * click listener does not fire as well.
     */
    private final class LongClickDragStarter implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new DragState(v), 0);
            return true;
        }
    }
}
