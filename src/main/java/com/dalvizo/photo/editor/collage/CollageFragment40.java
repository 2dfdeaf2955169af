/*
 * A fragment that shows seven chosen photos as a collage, lets the user tap one to edit it, drag
 * one onto another to swap them, and restyle the whole collage. onCreateView inflates the layout,
 * then initViews binds the seven image views and gives each its own rectangle background, and then
 * loadImages fills them from the first seven URIs in the static imagePaths list. Each view's tag
 * holds its current URI: onClick hands it to an edit screen through static fields of
 * DalviZoEditingActivity, onActivityResult writes the edited URI back into both the list and the
 * tag, and onDrag swaps tags along with the pictures. The public setters change margins, rotation,
 * corner radius and background on views that already exist, so they work only after onCreateView
 * has run.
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
 * The fragment itself is the click listener and the drag listener for all seven image views, so
 * onClick and onDrag tell the views apart by id or by the view passed in.
 */
public class CollageFragment40 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Kept from onCreateView so that initViews can look up the child views after inflation.
     */
    private View rootView;
    LinearLayout container;
    TouchImageView image1, image2, image3, image4, image5, image6, image7;
    ImageView background;

    /**
     * Each image view gets its own drawable as its background, so setImageCornerRadius can change
     * the radius in place without setting the backgrounds again.
     */
    GradientDrawable frameDrawable1, frameDrawable2, frameDrawable3, frameDrawable4, frameDrawable5, frameDrawable6, frameDrawable7;

    /**
     * A static field, so its contents outlive any one fragment instance and are seen by all of
     * them; initViews replaces it with the picker's list.
     */
    public static ArrayList<Uri> imagePaths = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's view is returned here and added to the
        // container by the fragment framework.
        rootView = inflater.inflate(R.layout.fragment_collage_7_8, container, false);
        // initViews must run first, since loadImages reads imagePaths and the image view fields
        // that initViews assigns.
        initViews();
        loadImages();
        return rootView;
    }

    private void initViews() {
        // This assigns the picker's list itself, not a copy, so later set calls in
        // onActivityResult also change TreeImagePickerActivity.selectedUris, and every instance
        // of this fragment shares the same static list.
        imagePaths = TreeImagePickerActivity.selectedUris;
        frameDrawable1 = new GradientDrawable();
        // Each frame starts as a square rectangle in the primary colour; setImageCornerRadius
        // rounds the corners later.
        frameDrawable1.setShape(GradientDrawable.RECTANGLE);
        frameDrawable1.setCornerRadius(0);
        frameDrawable1.setColor(getResources().getColor(R.color.colorPrimary));

        frameDrawable2 = new GradientDrawable();
        frameDrawable2.setShape(GradientDrawable.RECTANGLE);
        frameDrawable2.setCornerRadius(0);
        frameDrawable2.setColor(getResources().getColor(R.color.colorPrimary));

        frameDrawable3 = new GradientDrawable();
        frameDrawable3.setShape(GradientDrawable.RECTANGLE);
        frameDrawable3.setCornerRadius(0);
        frameDrawable3.setColor(getResources().getColor(R.color.colorPrimary));

        frameDrawable4 = new GradientDrawable();
        frameDrawable4.setShape(GradientDrawable.RECTANGLE);
        frameDrawable4.setCornerRadius(0);
        frameDrawable4.setColor(getResources().getColor(R.color.colorPrimary));

        frameDrawable5 = new GradientDrawable();
        frameDrawable5.setShape(GradientDrawable.RECTANGLE);
        frameDrawable5.setCornerRadius(0);
        frameDrawable5.setColor(getResources().getColor(R.color.colorPrimary));

        frameDrawable6 = new GradientDrawable();
        frameDrawable6.setShape(GradientDrawable.RECTANGLE);
        frameDrawable6.setCornerRadius(0);
        frameDrawable6.setColor(getResources().getColor(R.color.colorPrimary));

        frameDrawable7 = new GradientDrawable();
        frameDrawable7.setShape(GradientDrawable.RECTANGLE);
        frameDrawable7.setCornerRadius(0);
        frameDrawable7.setColor(getResources().getColor(R.color.colorPrimary));

        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);
        image1 = rootView.findViewById(R.id.iv_Image1);
        // Every slot gets the same three handlers: a long press starts a drag, a tap opens the
        // editor, and the view accepts drops from the other slots.
        image1.setOnLongClickListener(new DragStarter());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(frameDrawable1);
        // setClipToOutline exists only from API 21, and it clips the view to the outline of its
        // background, so the image takes on the frame's rounded corners there; older devices draw
        // square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new DragStarter());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(frameDrawable2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new DragStarter());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(frameDrawable3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new DragStarter());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(frameDrawable4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }

        image5 = rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new DragStarter());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(frameDrawable5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image5.setClipToOutline(true);
        }

        image6 = rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new DragStarter());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setBackground(frameDrawable6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image6.setClipToOutline(true);
        }

        image7 = rootView.findViewById(R.id.iv_Image7);
        image7.setOnLongClickListener(new DragStarter());
        image7.setOnClickListener(this);
        image7.setOnDragListener(this);
        image7.setBackground(frameDrawable7);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image7.setClipToOutline(true);
        }

    }

    /**
     * Needs at least seven entries in imagePaths, or get throws IndexOutOfBoundsException before
     * any view is filled. Each URI's string form is opened as a File, the image is scaled to 700
     * by 700 pixels, ic_add shows while it loads and no_image shows if the load fails.
     */
    private void loadImages() {
        Picasso.with(getActivity()).load(new File(imagePaths.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(imagePaths.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File(imagePaths.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image3);
        Picasso.with(getActivity()).load(new File(imagePaths.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image4);
        Picasso.with(getActivity()).load(new File(imagePaths.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image5);
        Picasso.with(getActivity()).load(new File(imagePaths.get(5).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image6);
        Picasso.with(getActivity()).load(new File(imagePaths.get(6).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image7);

        // Picasso loads the images asynchronously, but the tags are set at once, so each slot's
        // URI is ready for onClick and onDrag even before its picture appears.
        image1.setTag(imagePaths.get(0));
        image2.setTag(imagePaths.get(1));
        image3.setTag(imagePaths.get(2));
        image4.setTag(imagePaths.get(3));
        image5.setTag(imagePaths.get(4));
        image6.setTag(imagePaths.get(5));
        image7.setTag(imagePaths.get(6));
    }


    /**
     * Each side gets half the value, using integer division: 10 gives 5 per side and 7 gives 3.
     * This needs the container's layout params to be FrameLayout.LayoutParams, or the cast throws.
     */
    public void setContainerMargin(int margin){
        FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.setMargins(margin/2,margin/2,margin/2,margin/2);
        container.setLayoutParams(layoutParams);
    }

    /**
     * The colour is painted behind the image resource, so it shows wherever that image is
     * transparent or does not cover the view.
     */
    public void setBackgroundImage(int bg_id,int bg_colour){
        background.setImageResource(bg_id);
        background.setBackgroundColor(bg_colour);
    }
    /**
     * Each image gets half the margin on every side, so two neighbours end up the full margin
     * apart: a margin of 10 puts 5 on each of them and leaves 10 between them.
     */
    public void setImageMargins(int margin){
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        layoutParams1.setMargins(margin/2,margin/2,margin/2,margin/2);
        image1.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        layoutParams2.setMargins(margin/2,margin/2,margin/2,margin/2);
        image2.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        layoutParams3.setMargins(margin/2,margin/2,margin/2,margin/2);
        image3.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        layoutParams4.setMargins(margin/2,margin/2,margin/2,margin/2);
        image4.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        layoutParams5.setMargins(margin/2,margin/2,margin/2,margin/2);
        image5.setLayoutParams(layoutParams5);

        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        layoutParams6.setMargins(margin/2,margin/2,margin/2,margin/2);
        image6.setLayoutParams(layoutParams6);

        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) image7.getLayoutParams();
        layoutParams7.setMargins(margin/2,margin/2,margin/2,margin/2);
        image7.setLayoutParams(layoutParams7);
    }

    /**
     * The margin on every side is set to the size of the angle, so that a rotated view has room
     * around it; an angle of -15 gives margins of 15 and a rotation of -15 degrees. This writes
     * over the margins from setImageMargins, and setImageMargins writes over these, so whichever
     * runs last wins.
     */
    public void setImageRotation(int angle){
        int value = Math.abs(angle);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        layoutParams1.setMargins(value,value,value,value);
        image1.setLayoutParams(layoutParams1);
        image1.setRotation(angle);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        layoutParams2.setMargins(value,value,value,value);
        image2.setLayoutParams(layoutParams2);
        image2.setRotation(angle);


        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        layoutParams3.setMargins(value,value,value,value);
        image3.setLayoutParams(layoutParams3);
        image3.setRotation(angle);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        layoutParams4.setMargins(value,value,value,value);
        image4.setLayoutParams(layoutParams4);
        image4.setRotation(angle);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        layoutParams5.setMargins(value,value,value,value);
        image5.setLayoutParams(layoutParams5);
        image5.setRotation(angle);

        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        layoutParams6.setMargins(value,value,value,value);
        image6.setLayoutParams(layoutParams6);
        image6.setRotation(angle);

        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) image7.getLayoutParams();
        layoutParams7.setMargins(value,value,value,value);
        image7.setLayoutParams(layoutParams7);
        image7.setRotation(angle);
    }

    /**
     * Only the shared background drawables change; on API 21 and up the image is clipped to them,
     * so the photo's corners round as well.
     */
    public void setImageCornerRadius(int corner_radius) {
        frameDrawable1.setCornerRadius(corner_radius);
        frameDrawable2.setCornerRadius(corner_radius);
        frameDrawable3.setCornerRadius(corner_radius);
        frameDrawable4.setCornerRadius(corner_radius);
        frameDrawable5.setCornerRadius(corner_radius);
        frameDrawable6.setCornerRadius(corner_radius);
        frameDrawable7.setCornerRadius(corner_radius);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 20 is handled, and only while
        // DalviZoEditingActivity.isFirstLaunch is true; savedPath, set in onClick, chooses the
        // slot.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20 && DalviZoEditingActivity.isFirstLaunch) {
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // indexOf finds the slot's current URI in the list, and set swaps in the
                    // edited one, so the list and the tag stay the same. If the same URI sits in
                    // two slots, indexOf returns the first match, and that entry is the one
                    // replaced.
                    imagePaths.set(imagePaths.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);
                    // savedPath is cleared so that a later result cannot be applied again to this
                    // slot.
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                    imagePaths.set(imagePaths.indexOf(image2.getTag()), DalviZoEditingActivity.imageUri);
                    image2.setImageURI(DalviZoEditingActivity.imageUri);
                    image2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                    imagePaths.set(imagePaths.indexOf(image3.getTag()), DalviZoEditingActivity.imageUri);
                    image3.setImageURI(DalviZoEditingActivity.imageUri);
                    image3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                    imagePaths.set(imagePaths.indexOf(image4.getTag()), DalviZoEditingActivity.imageUri);
                    image4.setImageURI(DalviZoEditingActivity.imageUri);
                    image4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }else if (DalviZoEditingActivity.savedPath.equals("img5")) {
                    imagePaths.set(imagePaths.indexOf(image5.getTag()), DalviZoEditingActivity.imageUri);
                    image5.setImageURI(DalviZoEditingActivity.imageUri);
                    image5.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img6")) {
                    imagePaths.set(imagePaths.indexOf(image6.getTag()), DalviZoEditingActivity.imageUri);
                    image6.setImageURI(DalviZoEditingActivity.imageUri);
                    image6.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img7")) {
                    imagePaths.set(imagePaths.indexOf(image7.getTag()), DalviZoEditingActivity.imageUri);
                    image7.setImageURI(DalviZoEditingActivity.imageUri);
                    image7.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                // Cleared whether or not any slot matched, so further results with code 20 are
                // ignored until isFirstLaunch is set true again.
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The case ids are the seven image view ids bound in initViews; a click from any other
        // view does nothing.
        switch (v.getId()) {
            case R.id.iv_Image1: {
                DalviZoEditingActivity.savedPath = "img1";
                // The slot name and URI go to the editor through static fields of
                // DalviZoEditingActivity, not Intent extras; onActivityResult reads the same
                // fields back to find which view to update.
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;
            }
            case R.id.iv_Image2: {
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) image2.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;
            }
            case R.id.iv_Image3: {
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) image3.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;
            }
            case R.id.iv_Image4: {
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) image4.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;
            }
            case R.id.iv_Image5: {
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) image5.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;
            }
            case R.id.iv_Image6: {
                DalviZoEditingActivity.savedPath = "img6";
                DalviZoEditingActivity.imageUri = (Uri) image6.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;
            }
            case R.id.iv_Image7: {
                DalviZoEditingActivity.savedPath = "img7";
                DalviZoEditingActivity.imageUri = (Uri) image7.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;
            }
        }
    }

    /**
     * The long-click listener attached to all seven image views.
     */
    private final class DragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty text. The source view travels instead as the DragState local
            // state, which only drag listeners in this app can read. Returning true consumes the
            // long press, so no click fires when the finger lifts.
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new DragState(view), 0);
            return true;
        }
    }


    // On drop, swaps the images and their URI tags between the dragged view and the target.
    @Override
    public boolean onDrag(View target, DragEvent event) {
        // Every event returns true, including ACTION_DRAG_STARTED, which Android requires before
        // it will send this view the later drop event. Only the drop event does any work.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragState) {
            ImageView destination = (ImageView) target;
            // The source view arrives only through the local state set by DragStarter; a drag
            // started any other way has no DragState here and is ignored.
            ImageView source = (ImageView) ((DragState) event.getLocalState()).view;
            // The two drawables are swapped through temp. Dropping a view onto itself swaps it
            // with itself and changes nothing.
            Drawable temp = source.getDrawable();
            source.setImageDrawable(destination.getDrawable());
            destination.setImageDrawable(temp);
            // The tags are swapped too, so taps and edit results follow the moved picture.
            // imagePaths keeps its order: if slot 1 holds A and slot 3 holds C, dragging 1 onto 3
            // leaves slot 1 tagged C and slot 3 tagged A, while the list is unchanged.
            Uri uri1 = (Uri) target.getTag();
            target.setTag(source.getTag());
            source.setTag(uri1);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Carries the view a drag started from, so that onDrag can find the source of a drop.
     */
    class DragState {
        View view;

        DragState(View view) {
            this.view = view;
        }
    }
}
