/*
 * Shows five picked photos in a collage layout. The user can rearrange them by long-press drag and
 * drop, and tapping one opens the editor. onCreateView inflates the layout, initViews wires the
 * listeners and bordered backgrounds, and loadImages fills each view from the picker's shared Uri
 * list and stores each Uri as that view's tag. The tags tie the interactions together: a drop
 * swaps tags along with drawables, a click hands the tagged Uri to the editor through static
 * fields on DalviZoEditingActivity, and onActivityResult uses the tag to find which list entry to
 * replace. The public setters change margins, rotation, corner radius and background, and they
 * work only after onCreateView has assigned the views.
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
 * The fragment is itself the click and drag listener, so one onClick and one onDrag serve all five
 * image views, told apart by view id or by the view passed in.
 */
public class FiveImageCollageFragment2 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Static, and reassigned in initViews to the picker's list object, so the set calls in
     * onActivityResult change that same list, and the value outlives any single fragment instance.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    LinearLayout container;
    ImageView background;
    TouchImageView imageView1, imageView2, imageView3, imageView4, imageView5;
    /**
     * Each image view has its own drawable as its background, so setCornerRadius can reshape every
     * frame by changing these objects directly.
     */
    GradientDrawable border1, border2, border3, border4, border5;
    private View rootView;

    /**
     * Must run after rootView is inflated, because every lookup goes through it. Each image view
     * gets the same setup: a long press starts a drag, a tap opens the editor, onDrag handles
     * drops, and its own border drawable becomes the background.
     */
    private void initViews() {
        imageUris = TreeImagePickerActivity.selectedUris;
        border1 = new GradientDrawable();
        border1.setShape(GradientDrawable.RECTANGLE);
        border1.setCornerRadius(0);
        // The fill color shows wherever the photo does not cover the view, so it acts as the frame
        // color.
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

        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);
        imageView1 = rootView.findViewById(R.id.iv_Image1);
        imageView1.setOnLongClickListener(new ImageLongClickListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(border1);
        // On Lollipop and later the view clips its content to the background's outline, so a
        // corner radius on the border rounds the photo too. On older versions only the background
        // is rounded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true);
        }

        imageView2 = rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new ImageLongClickListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(border2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setClipToOutline(true);
        }

        imageView3 = rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new ImageLongClickListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(border3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView3.setClipToOutline(true);
        }

        imageView4 = rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new ImageLongClickListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(border4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView4.setClipToOutline(true);
        }

        imageView5 = rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new ImageLongClickListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setBackground(border5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView5.setClipToOutline(true);
        }
    }

    /**
     * Needs at least five Uris in the list, or get throws IndexOutOfBoundsException. Each Uri's
     * string is used as a file path and decoded at 700 by 700 pixels. ic_add shows while loading,
     * and no_image shows if loading fails.
     */
    private void loadImages() {

        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView5);
        // Tags are set at once rather than when loading ends, so clicks and drags already carry
        // the right Uri while the bitmap is still loading.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));

    }

    /**
     * Set margin of image container
     * -> Fragment container
     *
     * @param parameter take margin value
     */
    public void setContainerMargin(int parameter) {
        // The cast requires the container's parent to be a FrameLayout. The value is halved on
        // each side, so 20 gives 10 pixels all round, and an odd 15 gives 7 by integer division.
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        frameParams.setMargins(parameter / 2, parameter / 2, parameter / 2, parameter / 2);
        container.setLayoutParams(frameParams);
    }

    /**
     * Set background image and color
     *
     * @param backgroundImage take Background image by resource id[R.drawable.X]
     * @param backgroundColor take background color
     */
    public void setBackgroundImage(int backgroundImage, int backgroundColor) {
        background.setImageResource(backgroundImage);
        background.setBackgroundColor(backgroundColor);
    }

    /**
     * Set margin of Images
     *
     * @param param parameter take margin value
     */
    public void setImageMargin(int param) {
        // Each image gets half the value on every side, so two neighboring images end up the full
        // value apart: 20 gives 10 on each and a 20 pixel gap between them.
        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        linearParams1.setMargins(param / 2, param / 2, param / 2, param / 2);
        imageView1.setLayoutParams(linearParams1);

        LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        linearParams2.setMargins(param / 2, param / 2, param / 2, param / 2);
        imageView2.setLayoutParams(linearParams2);

        LinearLayout.LayoutParams linearParams3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        linearParams3.setMargins(param / 2, param / 2, param / 2, param / 2);
        imageView3.setLayoutParams(linearParams3);

        LinearLayout.LayoutParams linearParams4 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        linearParams4.setMargins(param / 2, param / 2, param / 2, param / 2);
        imageView4.setLayoutParams(linearParams4);

        LinearLayout.LayoutParams linearParams5 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        linearParams5.setMargins(param / 2, param / 2, param / 2, param / 2);
        imageView5.setLayoutParams(linearParams5);
    }

    /**
     * Set image rotation; the absolute value is also used as margin
     *
     * @param param take rotation value
     */
    public void setImageRotation(int param) {
        // The absolute value keeps negative rotations spaced too: -15 turns the image 15 degrees
        // counterclockwise and sets a margin of 15 on every side. This replaces any margin set
        // earlier by setImageMargin.
        int margin = Math.abs(param);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        linearParams.setMargins(margin, margin, margin, margin);
        imageView1.setLayoutParams(linearParams);
        imageView1.setRotation(param);

        LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        linearParams2.setMargins(margin, margin, margin, margin);
        imageView2.setLayoutParams(linearParams2);
        imageView2.setRotation(param);

        LinearLayout.LayoutParams linearParams3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        linearParams3.setMargins(margin, margin, margin, margin);
        imageView3.setLayoutParams(linearParams3);
        imageView3.setRotation(param);

        LinearLayout.LayoutParams linearParams4 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        linearParams4.setMargins(margin, margin, margin, margin);
        imageView4.setLayoutParams(linearParams4);
        imageView4.setRotation(param);

        LinearLayout.LayoutParams linearParams5 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        linearParams5.setMargins(margin, margin, margin, margin);
        imageView5.setLayoutParams(linearParams5);
        imageView5.setRotation(param);

    }

    /**
     * Set image corner
     *
     * @param param take corner radius value
     */
    public void setCornerRadius(int param) {
        // Only the background drawables change. With outline clipping on Lollipop and later, the
        // visible photo follows the new corners too.
        border1.setCornerRadius(param);
        border2.setCornerRadius(param);
        border3.setCornerRadius(param);
        border4.setCornerRadius(param);
        border5.setCornerRadius(param);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20 is the request code used by onClick. The edited image is read from static fields on
        // DalviZoEditingActivity, not from data.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // The static flag must be true for the result to apply. It is cleared afterwards even
            // when savedPath names no view, so a repeated result is ignored until the flag is set
            // again.
            if (DalviZoEditingActivity.isFirstLaunch) {
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // The list index comes from the view's current tag, not its position, because
                    // drags swap tags without reordering the list. Example: after dragging image 1
                    // onto image 2, imageView1 holds the second Uri, so editing it replaces index
                    // 1. If the list holds duplicate Uris, indexOf picks the first match.
                    imageUris.set(imageUris.indexOf(imageView1.getTag()), DalviZoEditingActivity.imageUri);
                    imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView1.setTag(DalviZoEditingActivity.imageUri);
                    // Clearing the key means a later pass through this block matches no view
                    // unless onClick sets it again.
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
        // The editor intent carries no extras. The view key and its current Uri go through static
        // fields, which onActivityResult reads back when request code 20 returns.
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) imageView1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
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
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initViews looks up views in rootView and assigns the Uri list, and
        // loadImages needs both.
        rootView = inflater.inflate(R.layout.fragment_collage_5_8, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Only drops carrying this fragment's drag data are handled; all other events fall through
        // to the return.
        if (dragEvent.getAction() == DragEvent.ACTION_DROP && dragEvent.getLocalState() instanceof ImageDragData) {
            ImageView target = (ImageView) view;

            // The local state is the ImageDragData created in ImageLongClickListener. Drops with
            // any other local state, such as drags from other apps, are ignored.
            ImageDragData  data = (ImageDragData) dragEvent.getLocalState();
            // The source is the view pressed in ImageLongClickListener, and the target is the view
            // dropped on.
            ImageView source = (ImageView) data.view;
//          keep the source drawable to set it on the target view later
            Drawable drawable = source.getDrawable();
//          set drawable from target view to source view
            source.setImageDrawable(target.getDrawable());
//			set drawable from temp variable to target view
            target.setImageDrawable(drawable);

            // Tags are swapped along with the drawables, so each Uri stays with the picture shown,
            // while the list order stays unchanged. Dropping a view on itself swaps it with itself
            // and changes nothing.
            Uri uri = (Uri) view.getTag();
            view.setTag(source.getTag());
            source.setTag(uri);
        }

        // Returning true for every event, including ACTION_DRAG_STARTED, keeps each image view
        // signed up to receive the later drop.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Marks a drag as started by this fragment and carries the pressed view, which onDrag uses as
     * the swap source.
     */
    class ImageDragData {
        View view;

        ImageDragData(View view) {
            this.view = view;
        }
    }

    /**
     * One instance per image view. The pressed view arrives as the argument, so the same code
     * serves all five.
     */
    private final class ImageLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            //create data for drag and drop
            ClipData data = ClipData.newPlainText("", "");

//            create shadow
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

            // The clip text is never read; the drop reads the view from this local state instead.
            // Flags of 0 keep the drag inside this app, where local state is delivered.
            ImageDragData imageData = new ImageDragData(view);
            //now do drag
            view.startDrag(data, shadowBuilder, imageData, 0);
            // Consuming the long press keeps a click, and so the editor, from firing when the
            // press ends.
            return true;
        }
    }
}
