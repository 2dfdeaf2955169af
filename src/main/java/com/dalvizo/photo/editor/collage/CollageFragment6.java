/*
 * Shows five photo slots in one collage layout, each filled from the shared list of picked image
 * Uris, and lets the host restyle them through public setters. Tapping a slot puts its id and Uri
 * in static fields on DalviZoEditingActivity and opens the editor. When the editor returns,
 * onActivityResult reads those fields back and replaces that slot's picture, tag and list entry.
 * Long-pressing a slot starts a drag, and dropping it on another slot swaps their drawables and
 * Uri tags. onCreateView must inflate the layout and run initViews before loadImages, and every
 * setter assumes the views already exist.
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
 * Acts as its own click and drag listener for all five slots, so the handlers tell slots apart by
 * view id or by the view passed in.
 */
public class CollageFragment6 extends Fragment implements View.OnClickListener,View.OnDragListener{

    View rootView;
    ImageView background;
    TouchImageView image1;
    TouchImageView image2,image3,image4,image5;
    /**
     * Static, so every instance of this fragment shares it. initViews points it at the picker's
     * list, which makes both names refer to the same ArrayList, and edits made here also change
     * TreeImagePickerActivity.selectedUris.
     */
    public static ArrayList<Uri> images = new ArrayList<>();

    /**
     * One background drawable per slot. setCornerRadius changes all five at once, and the rounding
     * also clips the photo wherever clipToOutline is on.
     */
    GradientDrawable border1,border2,border3,border4,border5;
    /**
     * Its layout params are cast to FrameLayout.LayoutParams in setContainerMargin, so the layout
     * must place it inside a FrameLayout.
     */
    LinearLayout container;

    /**
     * Needs rootView to be inflated first, because every lookup here goes through it.
     */
    private void initViews()
    {
        images = TreeImagePickerActivity.selectedUris;

        // The border is a plain rectangle filled with the primary colour. It shows behind each
        // slot before the photo loads and wherever the photo leaves the slot uncovered.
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

        container = rootView.findViewById(R.id.fl_Container_Fragment);

        background = rootView.findViewById(R.id.iv_Background);

        image1 = rootView.findViewById(R.id.iv_Image1);
        // Each slot does three jobs: a long press starts a drag, a click opens the editor, and the
        // drag listener accepts drops from the other slots.
        image1.setOnLongClickListener(new DragStarter());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(border1);
        // On API 21 and later the slot clips its content to the outline of its background. The
        // corner radius set on border1 then rounds the photo too. On older versions only the
        // background is rounded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new DragStarter());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(border2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new DragStarter());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(border3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new DragStarter());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(border4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }

        image5 = rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new DragStarter());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(border5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image5.setClipToOutline(true);
        }

    }



    /**
     * Reads indexes 0 to 4, so the list needs at least five entries, or ArrayList.get throws
     * IndexOutOfBoundsException. Each Uri's string form is used as a file path. The image is
     * resized to 700 by 700, the add icon shows while it loads, and no_image shows if loading
     * fails.
     */
    private void loadImages() {
        Picasso.with(getActivity())
                .load(new File(images.get(0).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image1);

        Picasso.with(getActivity())
                .load(new File(images.get(1).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image2);

        Picasso.with(getActivity())
                .load(new File(images.get(2).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image3);

        Picasso.with(getActivity())
                .load(new File(images.get(3).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image4);

        Picasso.with(getActivity())
                .load(new File(images.get(4).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image5);



        // Each tag holds the Uri its slot shows. Clicks, drops and onActivityResult all use this
        // tag to find which Uri and which list entry belong to a slot.
        image1.setTag(images.get(0));
        image2.setTag(images.get(1));
        image3.setTag(images.get(2));
        image4.setTag(images.get(3));
        image5.setTag(images.get(4));

    }


    /**
     * Puts half the value on every side of the container. For example, 20 gives 10 on each side.
     */
    public void setContainerMargin(int margin)
    {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(margin/2,margin/2,margin/2,margin/2);
        container.setLayoutParams(params);
    }


    /**
     * Sets both the drawable and the background colour of the backdrop, so the colour shows
     * through any transparent parts of the resource.
     */
    public void setBackgroundImage(int backgroundImage,int color)
    {
        background.setImageResource(backgroundImage);
        background.setBackgroundColor(color);
    }

    /**
     * Each slot gets half the margin on each side, so two neighbours together leave the full gap.
     * Integer division rounds odd values down: 15 gives 7 per side and a gap of 14 between slots.
     */
    public void setImageMargins(int margin)
    {
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params1.setMargins(margin/2,margin/2,margin/2,margin/2);
        image1.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.setMargins(margin/2,margin/2,margin/2,margin/2);
        image2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params3.setMargins(margin/2,margin/2,margin/2,margin/2);
        image3.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params4.setMargins(margin/2,margin/2,margin/2,margin/2);
        image4.setLayoutParams(params4);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params5.setMargins(margin/2,margin/2,margin/2,margin/2);
        image5.setLayoutParams(params5);
    }

    /**
     * The rotation is in degrees. Its absolute value becomes the margin on every side, so -12
     * rotates each slot by -12 and gives it a margin of 12. These margins overwrite those from
     * setImageMargins, and whichever of the two is called last decides the margins.
     */
    public void setImageRotation(int rotation)
    {
        int margin = Math.abs(rotation);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params1.setMargins(margin,margin,margin,margin);
        image1.setLayoutParams(params1);
        image1.setRotation(rotation);


        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.setMargins(margin,margin,margin,margin);
        image2.setLayoutParams(params2);
        image2.setRotation(rotation);


        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params3.setMargins(margin,margin,margin,margin);
        image3.setLayoutParams(params3);
        image3.setRotation(rotation);


        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params4.setMargins(margin,margin,margin,margin);
        image4.setLayoutParams(params4);
        image4.setRotation(rotation);


        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params5.setMargins(margin,margin,margin,margin);
        image5.setLayoutParams(params5);
        image5.setRotation(rotation);
    }

    /**
     * Only changes the five border drawables. Because each slot clips to its background outline on
     * API 21 and later, the photos take on the new rounding there too.
     */
    public void setCornerRadius(int cornerRadius)
    {
        border1.setCornerRadius(cornerRadius);
        border2.setCornerRadius(cornerRadius);
        border3.setCornerRadius(cornerRadius);
        border4.setCornerRadius(cornerRadius);
        border5.setCornerRadius(cornerRadius);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only acts on a successful result with request code 20, which is the code onClick uses.
        // It also needs isFirstLaunch to be set, so the same edit is not applied twice.
        if (resultCode == Activity.RESULT_OK && requestCode == 20){
            if (DalviZoEditingActivity.isFirstLaunch){
                // savedPath names the slot that was tapped. indexOf finds the old Uri in the
                // shared list by equals, so the slot's tag must still be in images, or indexOf
                // returns -1 and set throws.
                if (DalviZoEditingActivity.savedPath.equals("img1")){
                    images.set(images.indexOf(this.image1.getTag()),DalviZoEditingActivity.imageUri);
                    this.image1.setImageURI(DalviZoEditingActivity.imageUri);
                    this.image1.setTag(DalviZoEditingActivity.imageUri);
                    // Cleared so that a later result cannot match this slot again.
                    DalviZoEditingActivity.savedPath = "";
                }else if (DalviZoEditingActivity.savedPath.equals("img2")){

                    images.set(images.indexOf(image2.getTag()),DalviZoEditingActivity.imageUri);
                    image2.setImageURI(DalviZoEditingActivity.imageUri);
                    image2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";

                }else if (DalviZoEditingActivity.savedPath.equals("img3")){
                    images.set(images.indexOf(image3.getTag()),DalviZoEditingActivity.imageUri);
                    image3.setImageURI(DalviZoEditingActivity.imageUri);
                    image3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";

                }else if (DalviZoEditingActivity.savedPath.equals("img4")){
                    images.set(images.indexOf(image4.getTag()),DalviZoEditingActivity.imageUri);
                    image4.setImageURI(DalviZoEditingActivity.imageUri);
                    image4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";

                }else if (DalviZoEditingActivity.savedPath.equals("img5")){
                    images.set(images.indexOf(image5.getTag()),DalviZoEditingActivity.imageUri);
                    image5.setImageURI(DalviZoEditingActivity.imageUri);
                    image5.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";

                }
                // Reset on every pass through this branch, even when savedPath matched no slot.
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The slot id and its Uri travel to the editor through static fields on
        // DalviZoEditingActivity, not through Intent extras. onActivityResult reads them back
        // from there.
        Intent i_edit = null;
        switch (v.getId())
        {
            // Every slot starts the editor with request code 20, which is the only code
            // onActivityResult handles.
            case R.id.iv_Image1:

                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                i_edit = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(i_edit, 20);

                break;
            case R.id.iv_Image2:

                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) image2.getTag();
                i_edit = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(i_edit, 20);

                break;
            case R.id.iv_Image3:

                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) image3.getTag();
                i_edit = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(i_edit, 20);

                break;
            case R.id.iv_Image4:

                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) image4.getTag();
                i_edit = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(i_edit, 20);

                break;
            case R.id.iv_Image5:

                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) image5.getTag();
                i_edit = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(i_edit, 20);

                break;
            default:
                break;
        }

    }

    /**
     * Returning true consumes the long press, so a click does not also fire when the finger lifts.
     */
    private final class DragStarter implements View.OnLongClickListener
    {
        @Override
        public boolean onLongClick(View view)
        {
            // The ClipData is empty. The real payload is the DragData passed as local state, which
            // onDrag checks with instanceof.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new DragData(view), 0);
            return true;
        }
    }


    /**
     * Wraps the source view so onDrag can tell drags started by these slots from any other drag.
     */
    class DragData
    {
        View view;
        DragData(View v)
        {
            view = v;
        }
    }


    /**
     * Uses a layout that holds the container, the backdrop and the five slot views. initViews
     * binds the views before loadImages fills them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collage_5_14,container,false);
        initViews();
        loadImages();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * Returns true for every event, including ACTION_DRAG_STARTED. Android only sends a view the
     * later events of a drag, such as the drop, if it returns true for that first one.
     */
    @Override
    public boolean onDrag(View view, DragEvent dragEvent)
    {
        if(dragEvent.getAction() == DragEvent.ACTION_DROP && dragEvent.getLocalState() instanceof DragData)
        {
            // Assumes the drop target is an ImageView. Drops whose local state is not this
            // fragment's DragData, such as drags from other apps, are ignored.
            ImageView imageView = (ImageView) view;
            DragData state = (DragData)dragEvent.getLocalState();
            ImageView tmpImageView = (ImageView) state.view;

            // Swaps the two drawables through a temporary variable. If a slot is dropped on
            // itself, both writes set the same drawable and nothing changes.
            Drawable tmpDrawable = tmpImageView.getDrawable();
            tmpImageView.setImageDrawable(imageView.getDrawable());

            imageView.setImageDrawable(tmpDrawable);

            // Swaps the tags in the same way so each tag stays with the picture it names. For
            // example, dragging slot 1 (showing A) onto slot 3 (showing C) leaves slot 1 showing C
            // with tag C, and slot 3 showing A with tag A. The images list keeps its order.
            Uri dataA = (Uri) view.getTag();
            Uri dataB = (Uri) tmpImageView.getTag();

            view.setTag(dataB);
            tmpImageView.setTag(dataA);

        }
        return true;
    }
}
