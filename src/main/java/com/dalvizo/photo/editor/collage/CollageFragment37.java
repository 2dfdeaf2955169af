/*
 * Builds a seven-photo collage screen: onCreateView inflates the layout, initViews binds seven
 * TouchImageView slots and wires their listeners, and loadImages fills each slot from the shared
 * selectedUris list. Each slot keeps its current Uri in its view tag, and every change to a slot
 * (editing, swapping) writes that Uri back into the same index of selectedUris. The host can call
 * the public setters for margins, rotation, corner radius and background at any time after
 * onCreateView. Tapping a slot sends it to an editor through static fields on
 * DalviZoEditingActivity, and the result comes back in onActivityResult. Long-pressing a slot
 * starts a drag, and dropping it on another slot swaps the two slots.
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

public class CollageFragment37 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private View rootView;

    /**
     * Static, so every instance of this fragment shares one list; initViews points it at the
     * picker's list object, and slot i (image1 is slot 0) always reads and writes index i.
     */
    public static ArrayList<Uri> selectedUris = new ArrayList<>();
    LinearLayout container;
    ImageView background;
    TouchImageView image1;
    TouchImageView image2;
    TouchImageView image3;
    TouchImageView image4;
    TouchImageView image5;
    TouchImageView image6;
    TouchImageView image7;
    /**
     * One rounded-rectangle background per slot; they are kept as fields so setCornerRadius can
     * change them after the views are built.
     */
    GradientDrawable border1;
    GradientDrawable border2;
    GradientDrawable border3;
    GradientDrawable border4;
    GradientDrawable border5;
    GradientDrawable border6;
    GradientDrawable border7;

    /**
     * Must run after rootView is inflated, since every findViewById here reads from it; loadImages
     * depends on the views and list prepared here.
     */
    private void initViews() {
        // Assigns the reference, not a copy, so the set() calls in onActivityResult and onDrag
        // also change the list held by TreeImagePickerActivity.
        selectedUris = TreeImagePickerActivity.selectedUris;

        border1 = new GradientDrawable();
        border1.setShape(GradientDrawable.RECTANGLE);
        border1.setCornerRadius(0);
        border1.setColor(getResources().getColor(R.color.colorPrimary));

        border2 = new GradientDrawable();
        border2.setShape(GradientDrawable.RECTANGLE);
        border2.setCornerRadius(0);
        border2.setColor(getResources().getColor(R.color.colorPrimary));

        border3 = new GradientDrawable();
        border3.setShape(GradientDrawable.RECTANGLE);
        border3.setCornerRadius(0);
        border3.setColor(getResources().getColor(R.color.colorPrimary));

        border4 = new GradientDrawable();
        border4.setShape(GradientDrawable.RECTANGLE);
        border4.setCornerRadius(0);
        border4.setColor(getResources().getColor(R.color.colorPrimary));

        border5 = new GradientDrawable();
        border5.setShape(GradientDrawable.RECTANGLE);
        border5.setCornerRadius(0);
        border5.setColor(getResources().getColor(R.color.colorPrimary));

        border6 = new GradientDrawable();
        border6.setShape(GradientDrawable.RECTANGLE);
        border6.setCornerRadius(0);
        border6.setColor(getResources().getColor(R.color.colorPrimary));

        border7 = new GradientDrawable();
        border7.setShape(GradientDrawable.RECTANGLE);
        border7.setCornerRadius(0);
        border7.setColor(getResources().getColor(R.color.colorPrimary));

        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);
        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new DragStarter());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        // The border drawable is the slot's background, so its shape also gives the view outline
        // used by the clip below.
        image1.setBackground(border1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, clipping to the outline trims the photo to the background's shape,
            // so a corner radius set later rounds the image as well as the border.
            image1.setClipToOutline(true);
        }

        image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new DragStarter());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(border2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new DragStarter());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(border3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new DragStarter());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(border4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }

        image5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new DragStarter());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(border5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image5.setClipToOutline(true);
        }

        image6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new DragStarter());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setBackground(border6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image6.setClipToOutline(true);
        }

        image7 = (TouchImageView) rootView.findViewById(R.id.iv_Image7);
        image7.setOnLongClickListener(new DragStarter());
        image7.setOnClickListener(this);
        image7.setOnDragListener(this);
        image7.setBackground(border7);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image7.setClipToOutline(true);
        }
    }

    /**
     * Requires selectedUris to hold at least seven entries; get(i) throws
     * IndexOutOfBoundsException if there are fewer. Each Uri's string form is treated as a file
     * path, decoded down to 700x700, showing ic_add while it loads and no_image if loading fails.
     */
    private void loadImages() {
        Picasso.with(getActivity()).load(new File(selectedUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image1);
        Picasso.with(getActivity()).load(new File(selectedUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image2);
        Picasso.with(getActivity()).load(new File(selectedUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image3);
        Picasso.with(getActivity()).load(new File(selectedUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image4);
        Picasso.with(getActivity()).load(new File(selectedUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image5);
        Picasso.with(getActivity()).load(new File(selectedUris.get(5).toString())).resize(700, 700).placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image6);
        Picasso.with(getActivity()).load(new File(selectedUris.get(6).toString())).resize(700, 700).placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image7);

        // The tags are the single source of each slot's Uri for onClick and onDrag, so they must
        // match the list order: slot i is tagged with selectedUris.get(i).
        image1.setTag(selectedUris.get(0));
        image2.setTag(selectedUris.get(1));
        image3.setTag(selectedUris.get(2));
        image4.setTag(selectedUris.get(3));
        image5.setTag(selectedUris.get(4));
        image6.setTag(selectedUris.get(5));
        image7.setTag(selectedUris.get(6));
    }

    /**
     * The margin is half the value on every side, using integer division: padding 5 gives 2 pixels
     * per side, and padding 1 gives none. The cast requires the container's parent to be a
     * FrameLayout.
     */
    public void setContainerMargin(int padding) {
        FrameLayout.LayoutParams paramsMain = (FrameLayout.LayoutParams) container.getLayoutParams();
        paramsMain.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        container.setLayoutParams(paramsMain);
    }

    /**
     * The resource is drawn as the image and the color fills behind it, so a transparent or
     * missing image lets the color show.
     */
    public void setBackgroundImage(int pathId, int color) {
        background.setImageResource(pathId);
        background.setBackgroundColor(color);
    }

    /**
     * Half the value goes on each side of every slot, so two neighbouring slots are separated by
     * about the full value (for example 10 gives 5 + 5). These margins are overwritten by
     * setImageRotation, which sets the same fields, so the last call wins.
     */
    public void setImageMargins(int padding) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        image1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        image2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        image3.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        image4.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        image5.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image6.getLayoutParams();
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        image6.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image7.getLayoutParams();
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        image7.setLayoutParams(params);
    }

    /**
     * Each slot is rotated by the signed angle in degrees, and its margins are set to the angle's
     * absolute value to make room for the tilted corners. For example, rotate -15 tilts every slot
     * 15 degrees the other way and sets a 15 pixel margin on all four sides.
     */
    public void setImageRotation(int rotate) {
        int rotation = Math.abs(rotate);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(rotation, rotation, rotation, rotation);
        image1.setLayoutParams(params);
        image1.setRotation(rotate);

        params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params.setMargins(rotation, rotation, rotation, rotation);
        image2.setLayoutParams(params);
        image2.setRotation(rotate);

        params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params.setMargins(rotation, rotation, rotation, rotation);
        image3.setLayoutParams(params);
        image3.setRotation(rotate);

        params = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params.setMargins(rotation, rotation, rotation, rotation);
        image4.setLayoutParams(params);
        image4.setRotation(rotate);

        params = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params.setMargins(rotation, rotation, rotation, rotation);
        image5.setLayoutParams(params);
        image5.setRotation(rotate);

        params = (LinearLayout.LayoutParams) image6.getLayoutParams();
        params.setMargins(rotation, rotation, rotation, rotation);
        image6.setLayoutParams(params);
        image6.setRotation(rotate);

        params = (LinearLayout.LayoutParams) image7.getLayoutParams();
        params.setMargins(rotation, rotation, rotation, rotation);
        image7.setLayoutParams(params);
        image7.setRotation(rotate);
    }

    /**
     * Changing the drawables in place updates the borders, and with outline clipping on API 21 and
     * up also the clipped photo corners, without rebinding the views.
     */
    public void setCornerRadius(int r) {
        border1.setCornerRadius(r);
        border2.setCornerRadius(r);
        border3.setCornerRadius(r);
        border4.setCornerRadius(r);
        border5.setCornerRadius(r);
        border6.setCornerRadius(r);
        border7.setCornerRadius(r);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 matches every launch in onClick; other results and cancelled edits are
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {

            // The slot is found through the static savedPath key that onClick stored before
            // launching the editor, and the edited image is read from the static imageUri. Nothing
            // happens unless isFirstLaunch is true, and it is reset to false afterwards so the
            // same result is not applied twice.
            if (DalviZoEditingActivity.isFirstLaunch) {
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // List, displayed image and tag are all updated together so the slot, its tag
                    // and the shared list keep the same Uri; clearing savedPath stops the key from
                    // matching on a later result.
                    selectedUris.set(0, DalviZoEditingActivity.imageUri);
                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                    selectedUris.set(1, DalviZoEditingActivity.imageUri);
                    image2.setImageURI(DalviZoEditingActivity.imageUri);
                    image2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                    selectedUris.set(2, DalviZoEditingActivity.imageUri);
                    image3.setImageURI(DalviZoEditingActivity.imageUri);
                    image3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";

                } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                    selectedUris.set(3, DalviZoEditingActivity.imageUri);
                    image4.setImageURI(DalviZoEditingActivity.imageUri);
                    image4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";

                } else if (DalviZoEditingActivity.savedPath.equals("img5")) {
                    selectedUris.set(4, DalviZoEditingActivity.imageUri);
                    image5.setImageURI(DalviZoEditingActivity.imageUri);
                    image5.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";

                } else if (DalviZoEditingActivity.savedPath.equals("img6")) {
                    selectedUris.set(5, DalviZoEditingActivity.imageUri);
                    image6.setImageURI(DalviZoEditingActivity.imageUri);
                    image6.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }else if (DalviZoEditingActivity.savedPath.equals("img7")) {
                    selectedUris.set(6, DalviZoEditingActivity.imageUri);
                    image7.setImageURI(DalviZoEditingActivity.imageUri);
                    image7.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                // Reset even if no key matched, so an unknown savedPath also clears the flag.
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    /**
     * Each case stores its slot key and the slot's current Uri in the static fields before
     * launching, because onActivityResult reads them back to decide which slot gets the edited
     * image.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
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
            case R.id.iv_Image7:
                DalviZoEditingActivity.savedPath = "img7";
                DalviZoEditingActivity.imageUri = (Uri) image7.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;

        }
    }

    /**
     * The order matters: initViews needs rootView, and loadImages needs the views and list that
     * initViews prepares.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collage_7_4, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * Returns true for every event, including ACTION_DRAG_STARTED, so each slot accepts drags;
     * only a drop that carries a DragData local state, as DragStarter creates, changes anything.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragData) {
            // Swap the drawables and the URI tags of the drop target and the dragged view
            ImageView vv = (ImageView) v;
            // The dragged view comes from the local state set in DragStarter, not from the
            // ClipData, which is empty.
            ImageView dragImage = (ImageView) ((DragData) event.getLocalState()).view;
            Drawable tempDrawable = dragImage.getDrawable();
            dragImage.setImageDrawable(vv.getDrawable());
            vv.setImageDrawable(tempDrawable);

            Uri tempTagUri = (Uri) v.getTag();
            v.setTag(dragImage.getTag());
            dragImage.setTag(tempTagUri);
            // After the swap each tag is written to the list index of its own slot. For example,
            // dragging image2 onto image5 puts image2's old Uri at index 4 and image5's old Uri at
            // index 1. Dropping a slot onto itself swaps it with itself and leaves everything as
            // it was.
            selectedUris.set(slotIndex(v), (Uri) v.getTag());
            selectedUris.set(slotIndex(dragImage), (Uri) dragImage.getTag());
        }
        return true;
    }

    /**
     * Maps a slot view to its index in selectedUris; any id other than the first six gives 6,
     * which is image7's index.
     */
    private int slotIndex(View v) {
        switch (v.getId()) {
            case R.id.iv_Image1: return 0;
            case R.id.iv_Image2: return 1;
            case R.id.iv_Image3: return 2;
            case R.id.iv_Image4: return 3;
            case R.id.iv_Image5: return 4;
            case R.id.iv_Image6: return 5;
            default: return 6;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Attached as a separate instance to each slot; the view passed in becomes both the drag
     * shadow and the DragData payload.
     */
    private final class DragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty because onDrag only reads the local state, which is passed
            // only to views in this app.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            DragData dragData = new DragData(v);
            v.startDrag(data, shadow, dragData, 0);
            // Returning true consumes the long press, so the click that would open the editor does
            // not also fire.
            return true;
        }
    }

    /**
     * Carries the source view of a drag so onDrag can find the slot to swap with; its type also
     * lets onDrag ignore drags started elsewhere.
     */
    class DragData {
        View view;

        DragData(View v) {
            view = v;
        }
    }
}
