/*
 * Builds a six-slot photo collage screen: it inflates the layout, wires every slot for editing and
 * drag-and-drop, and fills the slots from the picker's shared Uri list. Each slot's view tag holds
 * the Uri currently shown in it, and clicks, edit results and drops all read or swap that tag. A
 * click stores the slot name and Uri in static fields of DalviZoEditingActivity and starts the
 * editor with request code 20; onActivityResult reads the same fields to find which slot to
 * update. A long press starts a drag whose local state is a DragState, and a drop swaps drawables
 * and tags between the two slots. The public setters change margins, rotation, corner radius and
 * background, and need onCreateView to have run first.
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

public class CollageFragment27 extends Fragment implements View.OnDragListener, View.OnClickListener {

    /**
     * Each slot's tag holds the Uri shown in it, set in loadImages and changed by edits and drops.
     */
    TouchImageView image1, image2, image3, image4, image5, image6;
    /**
     * Static, so every instance of this fragment shares it; initViews points it at the picker's
     * selectedUris list, so later set() calls change that same list object.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    ImageView background;
    LinearLayout container;
    /**
     * One background per slot, kept as fields so setCornerRadius can reshape them after setup.
     */
    GradientDrawable frame1, frame2, frame3, frame4, frame5, frame6;
    private View rootView;


    private void initViews() {
        imageUris = TreeImagePickerActivity.selectedUris;
        // All six frames start as square rectangles filled with colorPrimary; only setCornerRadius
        // changes their corners later.
        frame1 = new GradientDrawable();
        frame1.setShape(GradientDrawable.RECTANGLE);
        frame1.setCornerRadius(0);
        frame1.setColor(getResources().getColor(R.color.colorPrimary));

        frame2 = new GradientDrawable();
        frame2.setShape(GradientDrawable.RECTANGLE);
        frame2.setCornerRadius(0);
        frame2.setColor(getResources().getColor(R.color.colorPrimary));

        frame3 = new GradientDrawable();
        frame3.setShape(GradientDrawable.RECTANGLE);
        frame3.setCornerRadius(0);
        frame3.setColor(getResources().getColor(R.color.colorPrimary));

        frame4 = new GradientDrawable();
        frame4.setShape(GradientDrawable.RECTANGLE);
        frame4.setCornerRadius(0);
        frame4.setColor(getResources().getColor(R.color.colorPrimary));

        frame5 = new GradientDrawable();
        frame5.setShape(GradientDrawable.RECTANGLE);
        frame5.setCornerRadius(0);
        frame5.setColor(getResources().getColor(R.color.colorPrimary));

        frame6 = new GradientDrawable();
        frame6.setShape(GradientDrawable.RECTANGLE);
        frame6.setCornerRadius(0);
        frame6.setColor(getResources().getColor(R.color.colorPrimary));


        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);

        // Every slot gets the same wiring: a long press starts a drag, a click opens the editor,
        // it accepts drops, and it uses its own frame as its background.
        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new LongPressDragListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(frame1);

        // setClipToOutline exists only from API 21, so on older devices the image is drawn without
        // being clipped to the frame's shape.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new LongPressDragListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(frame2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new LongPressDragListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(frame3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new LongPressDragListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(frame4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }

        image5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new LongPressDragListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(frame5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image5.setClipToOutline(true);
        }

        image6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new LongPressDragListener());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setBackground(frame6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image6.setClipToOutline(true);
        }
    }

    /**
     * imageUris must hold at least six entries, because indexes 0 to 5 are read with no size
     * check. Each Uri's string form is used as a file path, and the image is decoded at 700 by 700
     * pixels. ic_add shows while loading and no_image shows if the load fails.
     */
    private void loadImages() {
        Picasso.with((getActivity())).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into((image1));

        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);

        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image3);

        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image4);

        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image5);

        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image6);

        // Tags are set right away, before Picasso finishes loading, so a click or drag during
        // loading already carries the right Uri.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
        image5.setTag(imageUris.get(4));
        image6.setTag(imageUris.get(5));
    }


    /**
     * Each side gets half the value, and integer division rounds it down: margin 10 gives 5 pixels
     * per side, margin 5 gives 2. The cast needs the container's parent to be a FrameLayout.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(params);
    }

    public void setBackgroundImage(int resId, int color) {
        background.setImageResource(resId);
        background.setBackgroundColor(color);
    }


    /**
     * Each slot gets half the margin on every side, so two neighbouring slots together leave the
     * full gap: margin 12 gives 6 plus 6, which is 12 pixels between them. These margins replace
     * any that setImageRotation set, and the reverse is also true, so the last call wins.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) image1.getLayoutParams();
        imgParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image1.setLayoutParams(imgParams);

        LinearLayout.LayoutParams imgParams1 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        imgParams1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image2.setLayoutParams(imgParams1);

        LinearLayout.LayoutParams imgParams2 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        imgParams2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image3.setLayoutParams(imgParams2);

        LinearLayout.LayoutParams imgParams3 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        imgParams3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image4.setLayoutParams(imgParams3);

        LinearLayout.LayoutParams imgParams4 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        imgParams4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image5.setLayoutParams(imgParams4);

        LinearLayout.LayoutParams imgParams5 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        imgParams5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image6.setLayoutParams(imgParams5);
    }

    public void setImageRotation(int rotation) {
        // margins use the absolute angle, the rotation keeps its sign
        int margin = Math.abs(rotation);

        // Rotation -15 gives every slot a 15-pixel margin on each side and a rotation of -15
        // degrees. The margin grows with the angle to keep room around the tilted views.
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) image1.getLayoutParams();
        imgParams.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(imgParams);
        image1.setRotation(rotation);

        LinearLayout.LayoutParams imgParams1 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        imgParams1.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(imgParams1);
        image2.setRotation(rotation);


        LinearLayout.LayoutParams imgParams2 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        imgParams2.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(imgParams2);
        image3.setRotation(rotation);


        LinearLayout.LayoutParams imgParams3 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        imgParams3.setMargins(margin, margin, margin, margin);
        image4.setLayoutParams(imgParams3);
        image4.setRotation(rotation);


        LinearLayout.LayoutParams imgParams4 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        imgParams4.setMargins(margin, margin, margin, margin);
        image5.setLayoutParams(imgParams4);
        image5.setRotation(rotation);


        LinearLayout.LayoutParams imgParams5 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        imgParams5.setMargins(margin, margin, margin, margin);
        image6.setLayoutParams(imgParams5);
        image6.setRotation(rotation);

    }

    /**
     * The frames are the slots' backgrounds, so on API 21 and later, where clipToOutline is on,
     * the radius rounds the clipped photo as well as the frame.
     */
    public void setCornerRadius(int corner) {
        frame1.setCornerRadius(corner);
        frame2.setCornerRadius(corner);
        frame3.setCornerRadius(corner);
        frame4.setCornerRadius(corner);
        frame5.setCornerRadius(corner);
        frame6.setCornerRadius(corner);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result is handled only if it is OK, carries request code 20 from onClick, and
        // isFirstLaunch is still true. isFirstLaunch is then cleared even when no slot name
        // matched.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            if (DalviZoEditingActivity.isFirstLaunch) {
                // The slot is found by the name onClick stored, not by the request code, since all
                // six slots use code 20.
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // The old Uri is found by value with indexOf rather than by slot position, so
                    // the update still lands right after drops have swapped tags without
                    // reordering the list. The slot's tag must still be in imageUris. If a Uri
                    // appears twice, the first occurrence is replaced.
                    imageUris.set(imageUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                    // setImageURI loads the edited image directly, without Picasso's 700-pixel
                    // resize or its placeholders.
                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);
                    // Clearing the name means a later result with no new click matches no slot.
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
    }

    /**
     * Before opening the editor, the slot name and its current Uri are put in static fields of
     * DalviZoEditingActivity. onActivityResult reads them back to find the slot to update, so
     * the names here must match the ones checked there.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        // The clicked view's id picks the slot, and ids outside the six slots do nothing. The tag
        // cast needs each slot's tag to be a Uri, which loadImages, onActivityResult and onDrag
        // all keep true.
        switch (view.getId()) {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it, because the framework adds the returned
        // view to the container itself.
        rootView = inflater.inflate(R.layout.fragment_collage_6_2, container, false);
        // initViews must run first, because loadImages writes into the image views it finds and
        // reads the list it assigns.
        initViews();
        loadImages();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Every action other than a drop returns true. Returning true on ACTION_DRAG_STARTED is
        // what keeps this view receiving the later drop event for the drag.
        if (event.getAction() != DragEvent.ACTION_DROP || !(event.getLocalState() instanceof DragState)) {
            return true;
        }
        // The source view arrives only through the local state set in LongPressDragListener.
        // Drops whose local state is not this fragment's DragState, such as drags from other
        // apps, are ignored above.
        ImageView draggedImageView = (ImageView) ((DragState) event.getLocalState()).view;
        // The two slots trade drawables, so the photos change places without reloading. Dropping a
        // slot onto itself swaps it with itself and changes nothing.
        Drawable draggedImageDrawable = draggedImageView.getDrawable();
        Drawable oldDrawable = ((ImageView) v).getDrawable();
        draggedImageView.setImageDrawable(oldDrawable);
        ((ImageView) v).setImageDrawable(draggedImageDrawable);
        // Tags are swapped along with the drawables, so a later click or edit result acts on the
        // Uri that is now on screen in each slot.
        Uri temp = (Uri) v.getTag();
        v.setTag(draggedImageView.getTag());
        draggedImageView.setTag(temp);
        return true;
    }

    /**
     * Wraps the dragged view so onDrag can tell this fragment's drags from any other drag that
     * reaches the view.
     */
    class DragState {
        View view;

        DragState(View view) {
            this.view = view;
        }
    }

    private final class LongPressDragListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty; the drop handler uses only the DragState local state, which
            // is delivered only within this app.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new DragState(view), 0);
            // Returning true consumes the long press, so the slot's click handler does not also
            // open the editor.
            return true;
        }
    }
}
