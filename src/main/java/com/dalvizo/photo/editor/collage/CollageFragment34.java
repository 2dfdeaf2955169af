/*
 * Builds a six-cell photo collage screen. onCreateView inflates the layout, and initViews binds
 * six TouchImageView cells to their own rounded backgrounds and handlers; loadImages then fills
 * them from the first six Uris of the picker's static list and tags each cell with its Uri. A
 * click hands the cell's name and Uri to the edit activity through static fields of
 * DalviZoEditingActivity, and onActivityResult reads them back to replace that cell's image. A
 * long press starts a drag, and a drop swaps two cells' images and tags. The public setters adjust
 * margins, rotation, corner radius and background, and need initViews to have run first.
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

public class CollageFragment34 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Each cell's tag holds the Uri it currently shows; onClick, onActivityResult and onDrag all
     * read or move it.
     */
    TouchImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6;
    ImageView backgroundView;
    LinearLayout containerLayout;
    /**
     * One GradientDrawable per cell, each kept as that cell's background, so setCornerRadius can
     * reshape all six without setting the backgrounds again.
     */
    GradientDrawable backgroundDrawable1, backgroundDrawable2, backgroundDrawable3, backgroundDrawable4,
            backgroundDrawable5, backgroundDrawable6;
    private View rootView;
    /**
     * Static, so the list is shared by every instance of this fragment and visible to other
     * classes.
     */
    public static ArrayList<Uri> images=new ArrayList<>();

    private void initViews()
    {
        // Assigns a reference, not a copy, so the later images.set calls in onActivityResult also
        // change TreeImagePickerActivity.selectedUris.
        images= TreeImagePickerActivity.selectedUris;

        // Every cell starts as a square rectangle in colorPrimary; setCornerRadius rounds these
        // later.
        backgroundDrawable1=new GradientDrawable();
        backgroundDrawable1.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable1.setCornerRadius(0);
        backgroundDrawable1.setColor(getResources().getColor(R.color.colorPrimary));

        backgroundDrawable2=new GradientDrawable();
        backgroundDrawable2.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable2.setCornerRadius(0);
        backgroundDrawable2.setColor(getResources().getColor(R.color.colorPrimary));

        backgroundDrawable3=new GradientDrawable();
        backgroundDrawable3.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable3.setCornerRadius(0);
        backgroundDrawable3.setColor(getResources().getColor(R.color.colorPrimary));

        backgroundDrawable4=new GradientDrawable();
        backgroundDrawable4.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable4.setCornerRadius(0);
        backgroundDrawable4.setColor(getResources().getColor(R.color.colorPrimary));

        backgroundDrawable5=new GradientDrawable();
        backgroundDrawable5.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable5.setCornerRadius(0);
        backgroundDrawable5.setColor(getResources().getColor(R.color.colorPrimary));

        backgroundDrawable6=new GradientDrawable();
        backgroundDrawable6.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable6.setCornerRadius(0);
        backgroundDrawable6.setColor(getResources().getColor(R.color.colorPrimary));

        containerLayout=(LinearLayout)rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundView=(ImageView)rootView.findViewById(R.id.iv_Background);
        imageView1=(TouchImageView)rootView.findViewById(R.id.iv_Image1);
        // Every cell is both a drag source (long press) and a drop target (drag listener), and a
        // plain click opens the editor.
        imageView1.setOnLongClickListener(new DragStartListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(backgroundDrawable1);
        // setClipToOutline exists only from API 21. There it clips the image to the background's
        // outline, so rounded corners also cut the picture; on older versions only the background
        // is rounded.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true);
        }
        imageView2=(TouchImageView)rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new DragStartListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(backgroundDrawable2);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setClipToOutline(true);
        }
        imageView3=(TouchImageView)rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new DragStartListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(backgroundDrawable3);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView3.setClipToOutline(true);
        }
        imageView4=(TouchImageView)rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new DragStartListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(backgroundDrawable4);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView4.setClipToOutline(true);
        }
        imageView5=(TouchImageView)rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new DragStartListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setBackground(backgroundDrawable5);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView5.setClipToOutline(true);
        }
        imageView6=(TouchImageView)rootView.findViewById(R.id.iv_Image6);
        imageView6.setOnLongClickListener(new DragStartListener());
        imageView6.setOnClickListener(this);
        imageView6.setOnDragListener(this);
        imageView6.setBackground(backgroundDrawable6);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView6.setClipToOutline(true);
        }

    }

    private void loadImages()
    {
        // Needs at least six entries in images, or get throws IndexOutOfBoundsException. The File
        // is built from the Uri's string form, so the Uri is read as a file path. Each image
        // decodes at 700x700 px, shows ic_add while loading and no_image if loading fails.
        Picasso.with(getActivity()).load(new File(images.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(this.imageView1);
        Picasso.with(getActivity()).load(new File(images.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(this.imageView2);
        Picasso.with(getActivity()).load(new File(images.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(this.imageView3);
        Picasso.with(getActivity()).load(new File(images.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(this.imageView4);
        Picasso.with(getActivity()).load(new File(images.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(this.imageView5);
        Picasso.with(getActivity()).load(new File(images.get(5).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(this.imageView6);
        // Tags are set at once, not after Picasso finishes, so a cell has its Uri even while its
        // image is still loading or has failed.
        imageView1.setTag(images.get(0));
        imageView2.setTag(images.get(1));
        imageView3.setTag(images.get(2));
        imageView4.setTag(images.get(3));
        imageView5.setTag(images.get(4));
        imageView6.setTag(images.get(5));

    }


    /**
     * Half of the value goes on each side. For example, 20 gives 10 px all round. The cast
     * requires the container's parent to be a FrameLayout.
     */
    public void setContainerMargin(int margin)
    {
        FrameLayout.LayoutParams params=(FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        params.setMargins(margin/2,margin/2,margin/2,margin/2);
        containerLayout.setLayoutParams(params);
    }



    /**
     * The resource image is drawn over the solid color, which shows through wherever the image is
     * transparent.
     */
    public void setBackground(int drawable_id,int color)
    {
        backgroundView.setImageResource(drawable_id);
        backgroundView.setBackgroundColor(color);
    }

    /**
     * Each cell gets half the value per side, so two neighbouring cells end up a full margin
     * apart. For example, margin 10 puts 5 + 5 = 10 px between them. The casts require the cells
     * to sit in LinearLayouts. setImageRotation overwrites these margins.
     */
    public void setImageMargins(int margin)
    {
        LinearLayout.LayoutParams params1,params2,params3,params4,params5,params6;
        params1=(LinearLayout.LayoutParams)imageView1.getLayoutParams();
        params1.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView1.setLayoutParams(params1);
        params2=(LinearLayout.LayoutParams)imageView2.getLayoutParams();
        params2.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView2.setLayoutParams(params2);
        params3=(LinearLayout.LayoutParams)imageView3.getLayoutParams();
        params3.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView3.setLayoutParams(params3);
        params4=(LinearLayout.LayoutParams)imageView4.getLayoutParams();
        params4.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView4.setLayoutParams(params4);
        params5=(LinearLayout.LayoutParams)imageView5.getLayoutParams();
        params5.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView5.setLayoutParams(params5);
        params6=(LinearLayout.LayoutParams)imageView6.getLayoutParams();
        params6.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView6.setLayoutParams(params6);

    }


    /**
     * Rotation is in degrees, and the margin of |rotation| px per side replaces any margin from
     * setImageMargins. For example, -15 tilts every cell by -15 degrees and sets 15 px on each
     * side.
     */
    public void setImageRotation(int rotation)
    {
        LinearLayout.LayoutParams params1,params2,params3,params4,params5,params6;
        // margins use the magnitude, the rotation keeps its sign
        int margin=Math.abs(rotation);
        params1=(LinearLayout.LayoutParams)imageView1.getLayoutParams();
        params1.setMargins(margin,margin,margin,margin);
        imageView1.setLayoutParams(params1);
        imageView1.setRotation(rotation);
        params2=(LinearLayout.LayoutParams)imageView2.getLayoutParams();
        params2.setMargins(margin,margin,margin,margin);
        imageView2.setLayoutParams(params2);
        imageView2.setRotation(rotation);
        params3=(LinearLayout.LayoutParams)imageView3.getLayoutParams();
        params3.setMargins(margin,margin,margin,margin);
        imageView3.setLayoutParams(params3);
        imageView3.setRotation(rotation);
        params4=(LinearLayout.LayoutParams)imageView4.getLayoutParams();
        params4.setMargins(margin,margin,margin,margin);
        imageView4.setLayoutParams(params4);
        imageView4.setRotation(rotation);
        params5=(LinearLayout.LayoutParams)imageView5.getLayoutParams();
        params5.setMargins(margin,margin,margin,margin);
        imageView5.setLayoutParams(params5);
        imageView5.setRotation(rotation);
        params6=(LinearLayout.LayoutParams)imageView6.getLayoutParams();
        params6.setMargins(margin,margin,margin,margin);
        imageView6.setLayoutParams(params6);
        imageView6.setRotation(rotation);
    }


    /**
     * Only the shared background drawables change; the views already hold these instances, so no
     * setBackground call is needed.
     */
    public void setCornerRadius(int corner)
    {
        backgroundDrawable1.setCornerRadius(corner);
        backgroundDrawable2.setCornerRadius(corner);
        backgroundDrawable3.setCornerRadius(corner);
        backgroundDrawable4.setCornerRadius(corner);
        backgroundDrawable5.setCornerRadius(corner);
        backgroundDrawable6.setCornerRadius(corner);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 20, the code onClick uses to start the editor, is handled.
        switch (requestCode)
        {
            case 20:
                // isFirstLaunch is set to false at the end of this branch, so later results are
                // skipped while it stays false.
                if(resultCode==Activity.RESULT_OK && DalviZoEditingActivity.isFirstLaunch)
                {
                    // savedPath, written by onClick, names the cell the editor was opened for. It
                    // is cleared afterwards so a stale name is not reused.
                    if(DalviZoEditingActivity.savedPath.equals("img1"))
                    {
                        // The cell's old Uri is looked up by value, since drags move tags between
                        // cells without reordering images. If the same Uri appears twice, indexOf
                        // returns the first match and that entry is replaced. The new Uri is read
                        // from DalviZoEditingActivity.imageUri, the same static field onClick
                        // filled before launch.
                        images.set(images.indexOf(imageView1.getTag()),DalviZoEditingActivity.imageUri);
                        // Set directly rather than through Picasso, so this image skips the
                        // 700x700 resize and the placeholder and error images.
                        imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView1.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath="";
                    }
                    else if(DalviZoEditingActivity.savedPath.equals("img2"))
                    {
                        images.set(images.indexOf(imageView2.getTag()),DalviZoEditingActivity.imageUri);
                        imageView2.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView2.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath="";
                    }
                    else if(DalviZoEditingActivity.savedPath.equals("img3"))
                    {
                        images.set(images.indexOf(imageView3.getTag()),DalviZoEditingActivity.imageUri);
                        imageView3.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView3.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath="";
                    }
                    else if(DalviZoEditingActivity.savedPath.equals("img4"))
                    {
                        images.set(images.indexOf(imageView4.getTag()),DalviZoEditingActivity.imageUri);
                        imageView4.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView4.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath="";
                    }
                    else if(DalviZoEditingActivity.savedPath.equals("img5"))
                    {
                        images.set(images.indexOf(imageView5.getTag()),DalviZoEditingActivity.imageUri);
                        imageView5.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView5.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath="";
                    }
                    else if(DalviZoEditingActivity.savedPath.equals("img6"))
                    {
                        images.set(images.indexOf(imageView6.getTag()),DalviZoEditingActivity.imageUri);
                        imageView6.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView6.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath="";
                    }


                    // Cleared after every RESULT_OK result, even when savedPath matched no cell.
                    DalviZoEditingActivity.isFirstLaunch=false;
                }

        }
    }

    @Override
    public void onClick(View view) {
        // Only the six cell ids are handled; a click on any other view falls through and does
        // nothing.
        switch (view.getId())
        {
            case R.id.iv_Image1:
                // The cell name and its Uri go into static fields of DalviZoEditingActivity
                // rather than the Intent, and onActivityResult reads them back from there.
                DalviZoEditingActivity.savedPath="img1";
                // The tag read here is whatever Uri the cell holds now, including one swapped in
                // by a drag or set by an earlier edit.
                DalviZoEditingActivity.imageUri=(Uri)imageView1.getTag();
                // Request code 20 must stay in step with the case in onActivityResult.
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class),20);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath="img2";
                DalviZoEditingActivity.imageUri=(Uri)imageView2.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class),20);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath="img3";
                DalviZoEditingActivity.imageUri=(Uri)imageView3.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class),20);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath="img4";
                DalviZoEditingActivity.imageUri=(Uri)imageView4.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class),20);
                break;
            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath="img5";
                DalviZoEditingActivity.imageUri=(Uri)imageView5.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class),20);
                break;
            case R.id.iv_Image6:
                DalviZoEditingActivity.savedPath="img6";
                DalviZoEditingActivity.imageUri=(Uri)imageView6.getTag();
                startActivityForResult(new Intent(getActivity(),TreeImageEditActivity.class),20);
                break;
        }
    }

    //***********************************************************************************************
    // Fragment Methods

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation must come first because initViews finds every view through rootView. initViews
        // must precede loadImages because it sets images and the cell fields that loadImages uses.
        rootView=inflater.inflate(R.layout.fragment_collage_6_9,container,false);
        initViews();
        loadImages();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returning true for every action, including ACTION_DRAG_STARTED, tells the framework this
     * view wants to keep receiving events for the drag, so each cell can accept a drop.
     */
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {

        // Handles each of the expected events
        switch (dragEvent.getAction()) {

            case DragEvent.ACTION_DROP:
                // A null local state, or one from a drag started by other code, fails instanceof,
                // and the drop is ignored.
                if (!(dragEvent.getLocalState() instanceof DragData)) break;
                // Swaps the drawables and tags of the drop target and the dragged view
                ImageView moveto = (ImageView)view;
                ImageView movefrom = (ImageView)((DragData)dragEvent.getLocalState()).view;
                // to_img holds the source drawable while the source takes the target's. A drop on
                // the cell it started from swaps it with itself and changes nothing.
                Drawable to_img=movefrom.getDrawable();
                movefrom.setImageDrawable(moveto.getDrawable());
                moveto.setImageDrawable(to_img);

                // Tags move with their images, so a later click edits the Uri actually shown. The
                // images list keeps its order; onActivityResult copes with that by looking up the
                // Uri by value.
                Uri firstTag=(Uri)view.getTag();
                view.setTag(movefrom.getTag());
                movefrom.setTag(firstTag);

                break;

        }
        return true;
    }

    /**
     * Long-press handler shared by all six cells. The payload travels as local state rather than
     * in the ClipData, so only drags started within this activity carry it.
     */
    private final class DragStartListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {

            // Create a plain text ClipData with an empty label and text
            ClipData dragData = ClipData.newPlainText("", "");

            // Instantiates the drag shadow builder.
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

            // Starts the drag

            v.startDrag(dragData,  // the data to be dragged
                    myShadow,  // the drag shadow builder
                    new DragData(v),      // local state: the dragged view
                    0          // flags
            );

            // Returning true consumes the long press, so the click listener does not fire and open
            // the editor when a drag begins.
            return true;



        }
    }

    /**
     * Local-state wrapper around the dragged view; onDrag's instanceof check uses its type to
     * recognise drags started by DragStartListener.
     */
    class DragData {
        View view;

        DragData(View v) {
            this.view = v;
        }
    }


}
