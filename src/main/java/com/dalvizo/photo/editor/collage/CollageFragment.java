/*
 * Shows five picked photos in a collage layout and lets the user restyle, reorder and edit them.
 * onCreateView inflates the layout, then initViews wires the five image views and loadImages fills
 * them from the shared imageUris list, storing each slot's Uri as that view's tag. The public
 * setters change the container margin, background, image margins, rotation and corner radius on
 * the live views, so they work only after onCreateView has run. A long press starts a drag that
 * swaps two slots' pictures and tags on drop. A tap records the slot in static fields of
 * DalviZoEditingActivity and opens TreeImageEditActivity with request code 20, and
 * onActivityResult reads those same fields to put the edited Uri back into the right slot.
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

public class CollageFragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Static, so every instance of this fragment sees one list. initViews points it at the
     * picker's selectedUris, so the later set() calls in onActivityResult change that same list
     * object.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    private View rootView;
    LinearLayout container;
    ImageView background;
    TouchImageView imageView1;
    TouchImageView imageView2;
    TouchImageView imageView3;
    TouchImageView imageView4;
    TouchImageView imageView5;
    /**
     * Each slot has its own background drawable, and setBorderRadius rounds all five through these
     * references.
     */
    GradientDrawable borderDrawable1;
    GradientDrawable borderDrawable2;
    GradientDrawable borderDrawable3;
    GradientDrawable borderDrawable4;
    GradientDrawable borderDrawable5;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collage_5_10, container, false);

        // initViews must run before loadImages, which uses the image view fields and imageUris
        // that initViews assigns.
        initViews();
        loadImages();

        return rootView;
    }

    private void initViews() {
        // This assigns a reference, not a copy, so both names refer to the same list.
        imageUris = TreeImagePickerActivity.selectedUris;

        // Square corners with a colorPrimary fill, which shows behind any part of the view the
        // picture does not cover. The corner radius set here later also shapes the clip outline.
        borderDrawable1 = new GradientDrawable();
        borderDrawable1.setShape(GradientDrawable.RECTANGLE);
        borderDrawable1.setCornerRadius(0);
        borderDrawable1.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable2 = new GradientDrawable();
        borderDrawable2.setShape(GradientDrawable.RECTANGLE);
        borderDrawable2.setCornerRadius(0);
        borderDrawable2.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable3 = new GradientDrawable();
        borderDrawable3.setShape(GradientDrawable.RECTANGLE);
        borderDrawable3.setCornerRadius(0);
        borderDrawable3.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable4 = new GradientDrawable();
        borderDrawable4.setShape(GradientDrawable.RECTANGLE);
        borderDrawable4.setCornerRadius(0);
        borderDrawable4.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable5 = new GradientDrawable();
        borderDrawable5.setShape(GradientDrawable.RECTANGLE);
        borderDrawable5.setCornerRadius(0);
        borderDrawable5.setColor(getResources().getColor(R.color.colorPrimary));

        container = rootView.findViewById(R.id.fl_Container_Fragment);

        background = rootView.findViewById(R.id.iv_Background);

        imageView1 = rootView.findViewById(R.id.iv_Image1);
        // Long press starts a drag, tap opens the editor, and the view is also a drop target. The
        // same wiring is repeated for all five slots.
        imageView1.setOnLongClickListener(new DragStarter());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(borderDrawable1);
        // setClipToOutline exists only from API 21. The outline comes from the background
        // drawable, so the picture is clipped to its rounded corners. On older versions the
        // picture's corners stay square.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true);
        }

        imageView2 = rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new DragStarter());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(borderDrawable2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setClipToOutline(true);
        }

        imageView3 = rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new DragStarter());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(borderDrawable3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView3.setClipToOutline(true);
        }

        imageView4 = rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new DragStarter());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(borderDrawable4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView4.setClipToOutline(true);
        }

        imageView5 = rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new DragStarter());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setBackground(borderDrawable5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView5.setClipToOutline(true);
        }
    }

    private void loadImages() {
        // Needs at least five entries in imageUris, else get throws IndexOutOfBoundsException.
        // Each Uri's string is used as a file path, and the image is resized to 700 by 700 pixels.
        // ic_add shows while loading and no_image shows if the load fails.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView1);

        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView2);

        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView3);

        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView4);

        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView5);

        // Tags carry each slot's Uri. Drag swaps, onClick and onActivityResult all read the Uri
        // from the tag rather than from the slot number.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
    }

    /**
     * Half of value goes on each side, using integer division. For example, 20 gives 10 px on all
     * four sides, and 5 gives 2.
     */
    public void setContainerMargin(int value) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(value / 2, value / 2, value / 2, value / 2);
        container.setLayoutParams(params);
    }

    /**
     * drawable is a resource id drawn as the background view's image, and color fills that view's
     * own background behind it.
     */
    public void setBackgroundImage(int drawable, int color) {
        background.setImageResource(drawable);
        background.setBackgroundColor(color);
    }

    /**
     * Each image gets value/2 on every side, so two neighbours end up about value apart. For
     * example, 12 puts 6 px on each image and leaves a 12 px gap between them. setImageRotation
     * later overwrites these margins.
     */
    public void setImageMargins(int value) {
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        params1.setMargins(value / 2, value / 2, value / 2, value / 2);
        imageView1.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params2.setMargins(value / 2, value / 2, value / 2, value / 2);
        imageView2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        params3.setMargins(value / 2, value / 2, value / 2, value / 2);
        imageView3.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        params4.setMargins(value / 2, value / 2, value / 2, value / 2);
        imageView4.setLayoutParams(params4);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        params5.setMargins(value / 2, value / 2, value / 2, value / 2);
        imageView5.setLayoutParams(params5);
    }

    /**
     * Rotates each image by value degrees and sets every margin to the absolute value. For
     * example, -15 gives a -15 degree turn with 15 px margins. This replaces any margin from
     * setImageMargins, and a later setImageMargins resets the margin but keeps the rotation.
     */
    public void setImageRotation(int value) {
        int valueMargin = Math.abs(value);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        params1.setMargins(valueMargin, valueMargin, valueMargin, valueMargin);
        imageView1.setLayoutParams(params1);
        imageView1.setRotation(value);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params2.setMargins(valueMargin, valueMargin, valueMargin, valueMargin);
        imageView2.setLayoutParams(params2);
        imageView2.setRotation(value);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        params3.setMargins(valueMargin, valueMargin, valueMargin, valueMargin);
        imageView3.setLayoutParams(params3);
        imageView3.setRotation(value);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        params4.setMargins(valueMargin, valueMargin, valueMargin, valueMargin);
        imageView4.setLayoutParams(params4);
        imageView4.setRotation(value);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        params5.setMargins(valueMargin, valueMargin, valueMargin, valueMargin);
        imageView5.setLayoutParams(params5);
        imageView5.setRotation(value);
    }

    /**
     * The views hold these same drawable objects as backgrounds, so changing them changes every
     * slot. On API 21 and above, the outline clip gives the picture itself the rounded shape.
     */
    public void setBorderRadius(int value) {
        borderDrawable1.setCornerRadius(value);
        borderDrawable2.setCornerRadius(value);
        borderDrawable3.setCornerRadius(value);
        borderDrawable4.setCornerRadius(value);
        borderDrawable5.setCornerRadius(value);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 20 is the request code used in onClick, and any other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // isFirstLaunch must be true for the result to be applied, and it is cleared
            // afterwards. A second result arriving before it is set true again does nothing here.
            if (DalviZoEditingActivity.isFirstLaunch) {
                // savedPath names the slot tapped in onClick. The slot's current tag is found in
                // imageUris with indexOf, which matches by equals and takes the first hit. If two
                // slots hold equal Uris, the earlier list entry is replaced. If the tag is no
                // longer in the list, indexOf returns -1 and set throws. Drag swaps move tags but
                // not list entries, so the lookup still finds the entry wherever it sits.
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    imageUris.set(imageUris.indexOf(imageView1.getTag()), DalviZoEditingActivity.imageUri);
                    // setImageURI shows the edited image directly, without Picasso's 700 by 700
                    // resize.
                    imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView1.setTag(DalviZoEditingActivity.imageUri);
                    // Clearing savedPath keeps a later result from landing in this slot again.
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
                }
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Only the five image slots launch the editor. Any other view returns before
        // startActivityForResult.
        switch (view.getId()) {
            case R.id.iv_Image1:
                // These static fields are the hand-off: onActivityResult reads savedPath to pick
                // the slot and imageUri for the edited picture.
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) imageView1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) imageView2.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) imageView3.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) imageView4.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) imageView5.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            default:
                return;
        }
        // Request code 20 is the value onActivityResult checks for.
        startActivityForResult(intent, 20);
    }

    /**
     * Starts a drag from whichever image view is long-pressed. One instance is created per slot,
     * and it needs no state of its own.
     */
    private final class DragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The ClipData holds only an empty text/plain placeholder. The dragged view travels as
            // local state in DragData, which is available only inside the activity that started
            // the drag.
            ClipData.Item item = new ClipData.Item("");
            ClipData dragData = new ClipData("",
                    new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},
                    item);

            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(dragData, shadowBuilder, new DragData(view), 0);
            // Returning true consumes the long press, so the click listener does not also open the
            // editor.
            return true;
        }
    }

    // On drop, swap the images and their uri tags between the target and the dragged view
    @Override
    public boolean onDrag(View view, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragData) {
            ImageView img1 = (ImageView) view;
            // Drops whose local state is not this fragment's DragData, such as drags from other
            // apps, are ignored. Dropping a view on itself swaps it with itself and changes nothing.
            ImageView img2 = (ImageView) ((DragData) event.getLocalState()).view;

            // The dragged view's drawable is kept before being overwritten, so the two can be
            // exchanged.
            Drawable draw1 = img2.getDrawable();
            img2.setImageDrawable(img1.getDrawable());
            img1.setImageDrawable(draw1);

            // Tags are swapped too, so each slot's tag keeps naming the picture it now shows.
            // onClick and onActivityResult depend on this.
            Uri d1 = (Uri) view.getTag();
            view.setTag(img2.getTag());
            img2.setTag(d1);
        }
        // Returns true for every event, including ACTION_DRAG_STARTED. A view that returned false
        // there would receive no further events and so would never see the drop.
        return true;
    }

    /**
     * Marks local state as coming from this fragment's DragStarter and carries the source view.
     * onDrag checks for this type before casting.
     */
    class DragData {
        View view;

        DragData(View view) {
            this.view = view;
        }
    }
}
