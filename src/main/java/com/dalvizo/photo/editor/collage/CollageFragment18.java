/*
 * Shows a six-slot photo collage filled from the list picked in TreeImagePickerActivity, and lets
 * the user restyle, reorder and edit the slots. onCreateView inflates the layout, initViews binds
 * the six TouchImageViews and their rounded backgrounds, and loadImages draws each picture with
 * Picasso and stores its Uri as the view tag. The tag links a slot to its entry in the static
 * imageUris list: drag-and-drop swaps tags along with drawables, and an edit result replaces the
 * list entry found by the old tag. Editing goes through static fields of DalviZoEditingActivity,
 * set in onClick before the editor is launched with request code 20 and read back in
 * onActivityResult. The public setters change margins, rotation, corner radius and backdrop once
 * the view exists.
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
 * Acts as the click and drag listener for all six slots, so onClick tells slots apart by view id
 * and onDrag by the view passed in.
 */
public class CollageFragment18 extends Fragment implements View.OnClickListener,View.OnDragListener{
    /**
     * Set in onCreateView before initViews runs, which needs it for every findViewById.
     */
    private View rootView;
    LinearLayout container;
    ImageView background;
    TouchImageView image1, image2, image3, image4, image5, image6;
    /**
     * Static, so every instance of this fragment shares it; initViews replaces it with the
     * picker's own list object rather than a copy, so setting an entry here also changes
     * TreeImagePickerActivity.selectedUris.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * One drawable per slot, kept as fields so setSlotCornerRadius can reshape the slots after
     * they are shown.
     */
    GradientDrawable slotBackground1, slotBackground2, slotBackground3, slotBackground4, slotBackground5, slotBackground6;
    /**
     * Must run after rootView is inflated and before loadImages, which writes into the views bound
     * here.
     */
    private void initViews() {
        imageUris = TreeImagePickerActivity.selectedUris;

        // Six separate drawables start out identical, as square-cornered rectangles in
        // colorPrimary.
        slotBackground1 = new GradientDrawable();
        slotBackground1.setShape(GradientDrawable.RECTANGLE);
        slotBackground1.setCornerRadius(0f);
        slotBackground1.setColor(getResources().getColor(R.color.colorPrimary));
        slotBackground2 = new GradientDrawable();
        slotBackground2.setShape(GradientDrawable.RECTANGLE);
        slotBackground2.setCornerRadius(0f);
        slotBackground2.setColor(getResources().getColor(R.color.colorPrimary));
        slotBackground3 = new GradientDrawable();
        slotBackground3.setShape(GradientDrawable.RECTANGLE);
        slotBackground3.setCornerRadius(0f);
        slotBackground3.setColor(getResources().getColor(R.color.colorPrimary));
        slotBackground4 = new GradientDrawable();
        slotBackground4.setShape(GradientDrawable.RECTANGLE);
        slotBackground4.setCornerRadius(0f);
        slotBackground4.setColor(getResources().getColor(R.color.colorPrimary));
        slotBackground5 = new GradientDrawable();
        slotBackground5.setShape(GradientDrawable.RECTANGLE);
        slotBackground5.setCornerRadius(0f);
        slotBackground5.setColor(getResources().getColor(R.color.colorPrimary));
        slotBackground6 = new GradientDrawable();
        slotBackground6.setShape(GradientDrawable.RECTANGLE);
        slotBackground6.setCornerRadius(0f);
        slotBackground6.setColor(getResources().getColor(R.color.colorPrimary));
        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);
        image1 = rootView.findViewById(R.id.iv_Image1);
        // Every slot gets the same three listeners: a long press starts a drag, a tap opens the
        // editor, and the slot accepts drops from the others.
        image1.setOnLongClickListener(new LongClickDragListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(slotBackground1);
        // Clipping to the outline, available from Lollipop, makes the picture follow the
        // background's rounded corners; on older versions only the background itself is rounded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image1.setClipToOutline(true);
        image2 = rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new LongClickDragListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(slotBackground2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                image2.setClipToOutline(true);
        image3 = rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new LongClickDragListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(slotBackground3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                image3.setClipToOutline(true);
        image4 = rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new LongClickDragListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(slotBackground4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                image4.setClipToOutline(true);
        image5 = rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new LongClickDragListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(slotBackground5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                image5.setClipToOutline(true);
        image6 = rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new LongClickDragListener());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setBackground(slotBackground6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                image6.setClipToOutline(true);
    }

    /**
     * Needs at least six entries in imageUris; a shorter list makes get throw
     * IndexOutOfBoundsException before any tag is set. Each Uri's string form is used as a file
     * path, and Picasso decodes it at 700 by 700 pixels, showing ic_add while loading and no_image
     * if the file can't be read.
     */
    private void loadImages() {
        Picasso.with(getActivity())
                .load(new File(imageUris.get(0).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity())
                .load(new File(imageUris.get(1).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity())
                .load(new File(imageUris.get(2).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image3);
        Picasso.with(getActivity())
                .load(new File(imageUris.get(3).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image4);
        Picasso.with(getActivity())
                .load(new File(imageUris.get(4).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image5);
        Picasso.with(getActivity())
                .load(new File(imageUris.get(5).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image).into(image6);

        // Tags hold each slot's current Uri: onClick hands it to the editor, onDrag swaps it, and
        // onActivityResult looks it up in imageUris to find which entry to replace.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
        image5.setTag(imageUris.get(4));
        image6.setTag(imageUris.get(5));
    }

    /**
     * Halves the value for every side with integer division, so i = 15 gives 7 px all round; the
     * cast needs the container's parent to be a FrameLayout.
     */
    public void setContainerMargin(int i){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(i/2, i/2, i/2, i/2);
        container.setLayoutParams(params);
    }

    /**
     * The image resource is drawn over the background color, so transparent parts of the resource
     * let the color show.
     */
    public void setBackdrop (int resId, int color){
        background.setImageResource(resId);
        background.setBackgroundColor(color);
    }

    /**
     * Each slot gets i/2 on every side, so two neighbours are separated by i/2 + i/2: i = 10 gives
     * 5 px each and a 10 px gap, while an odd i = 7 gives 3 px each and a 6 px gap. The casts need
     * each slot's parent to be a LinearLayout.
     */
    public void setImageMargins(int i){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(i/2, i/2, i/2, i/2);
        image1.setLayoutParams(params);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.setMargins(i/2, i/2, i/2, i/2);
        image2.setLayoutParams(params2);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params3.setMargins(i/2, i/2, i/2, i/2);
        image3.setLayoutParams(params3);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params4.setMargins(i/2, i/2, i/2, i/2);
        image4.setLayoutParams(params4);
        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params5.setMargins(i/2, i/2, i/2, i/2);
        image5.setLayoutParams(params5);
        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        params6.setMargins(i/2, i/2, i/2, i/2);
        image6.setLayoutParams(params6);
    }

    /**
     * Rotates every slot by i degrees around its center, positive being clockwise, so i = -12
     * turns each slot 12 degrees counterclockwise and gives it 12 px on every side; this replaces
     * any margin set by setImageMargins.
     */
    public void setImageRotation (int i){
        // Margins use the magnitude, rotation keeps the sign
        int margin = Math.abs(i);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(params);
        image1.setRotation(i);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(params2);
        image2.setRotation(i);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params3.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(params3);
        image3.setRotation(i);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params4.setMargins(margin, margin, margin, margin);
        image4.setLayoutParams(params4);
        image4.setRotation(i);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params5.setMargins(margin, margin, margin, margin);
        image5.setLayoutParams(params5);
        image5.setRotation(i);


        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        params6.setMargins(margin, margin, margin, margin);
        image6.setLayoutParams(params6);
        image6.setRotation(i);
    }

    /**
     * Changing these drawables is enough to reshape the slots, because each is already the
     * background of its slot and, from Lollipop, the source of its clipping outline; i = 0
     * restores square corners.
     */
    public void setSlotCornerRadius(int i){
        slotBackground1.setCornerRadius(i);
        slotBackground2.setCornerRadius(i);
        slotBackground3.setCornerRadius(i);
        slotBackground4.setCornerRadius(i);
        slotBackground5.setCornerRadius(i);
        slotBackground6.setCornerRadius(i);
    }

    /**
     * Applies an edit made in TreeImageEditActivity to the slot that launched it; the slot is
     * identified by the savedPath string that onClick stored, not by anything in data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // The result is applied only while isFirstLaunch is true, and the flag is cleared
            // afterwards, so later results for code 20 do nothing until the flag is set true
            // again.
            if (DalviZoEditingActivity.isFirstLaunch) {
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // The entry is found by the slot's current tag, which must be in imageUris
                    // because indexOf feeds set directly; since drags move tags with the pictures,
                    // this is the entry now shown in this slot.
                    imageUris.set(imageUris.indexOf(image1.getTag()),DalviZoEditingActivity.imageUri);
                    // setImageURI decodes the edited image directly, without Picasso's 700 px
                    // resize.
                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                    imageUris.set(imageUris.indexOf(image2.getTag()),DalviZoEditingActivity.imageUri);
                    image2.setImageURI(DalviZoEditingActivity.imageUri);
                    image2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                    imageUris.set(imageUris.indexOf(image3.getTag()),DalviZoEditingActivity.imageUri);
                    image3.setImageURI(DalviZoEditingActivity.imageUri);
                    image3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                    imageUris.set(imageUris.indexOf(image4.getTag()),DalviZoEditingActivity.imageUri);
                    image4.setImageURI(DalviZoEditingActivity.imageUri);
                    image4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img5")) {
                    imageUris.set(imageUris.indexOf(image5.getTag()),DalviZoEditingActivity.imageUri);
                    image5.setImageURI(DalviZoEditingActivity.imageUri);
                    image5.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img6")) {
                    imageUris.set(imageUris.indexOf(image6.getTag()),DalviZoEditingActivity.imageUri);
                    image6.setImageURI(DalviZoEditingActivity.imageUri);
                    image6.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                // Cleared even when savedPath matched no slot, in which case the result is
                // dropped.
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    /**
     * Shared by all six slots; each press creates a drag whose local state remembers the pressed
     * view.
     */
    private final class LongClickDragListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The ClipData is an empty placeholder: the source view travels in the DragPayload
            // local state that onDrag checks for, and the shadow is a picture of the pressed slot.
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new DragPayload(view), 0);
            // Returning true consumes the long press, so the tap listener does not also open the
            // editor.
            return true;
        }
    }

    /**
     * Wraps the dragged view so onDrag can tell its own drags from others by type and reach the
     * source slot.
     */
    class DragPayload {
        View view;
        DragPayload(View view) {
            this.view = view;
        }
    }

    /**
     * Records which slot and which Uri are being edited in static fields of
     * DalviZoEditingActivity, then starts the editor; onActivityResult reads the same fields back.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri)image1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri)image2.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri)image3.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri)image4.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri)image5.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image6:
                DalviZoEditingActivity.savedPath = "img6";
                DalviZoEditingActivity.imageUri = (Uri)image6.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            // Views other than the six slots start nothing, which also keeps intent from being
            // used unassigned.
            default:
                return;
        }
        // Code 20 must match the check in onActivityResult; starting from the fragment sends the
        // result back to this fragment.
        startActivityForResult(intent, 20);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, as the Fragment API expects; the parameter named container
        // hides the container field, which initViews fills on its own.
        rootView = inflater.inflate(R.layout.fragment_collage_6_10, container, false);
        // The order matters: initViews binds the views and imageUris that loadImages then uses.
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * Returning true for every action, including ACTION_DRAG_STARTED, keeps this view receiving
     * the drag until ACTION_DROP. Drops whose local state is not this fragment's DragPayload, such
     * as drags from other apps, are ignored.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragPayload) {
            // Swap the images
            ImageView newView = (ImageView) view;
            // The payload's view is the slot where the long press began and view is the slot it
            // was dropped on; both may be the same slot, in which case the swap changes nothing.
            ImageView oldView = (ImageView) ((DragPayload) event.getLocalState()).view;
            Drawable newImage = newView.getDrawable();
            Drawable oldImage = oldView.getDrawable();
            // Drawables are swapped as they are, so each picture keeps whatever Picasso or
            // setImageURI last drew and nothing is reloaded.
            oldView.setImageDrawable(newImage);
            newView.setImageDrawable(oldImage);

            // Tags move with the pictures while imageUris keeps its order, so a tag still finds
            // its entry by indexOf: dropping slot 1 onto slot 3 leaves the Uri from position 0
            // tagged on slot 3.
            Uri selectedUri = (Uri)view.getTag();
            view.setTag(oldView.getTag());
            oldView.setTag(selectedUri);
        }
        return true;
    }

    /**
     * Only forwards to the superclass; the slots are not reloaded on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
