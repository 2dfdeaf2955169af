/*
 * Shows a three-picture collage from a different layout, using the picker's shared Uri list and
 * the same click, long-press and drop wiring on each cell. onCreateView inflates the layout,
 * attaches listeners to the cells, loads the first three Uris and tags each cell with its Uri. A
 * click hands the cell name and Uri to the editor through DalviZoEditingActivity's static fields,
 * using request code 20, and onActivityResult uses them to replace that cell's picture. Drops swap
 * pictures and tags between cells but leave the list in its original order. For that reason an
 * edit result locates its list entry by value rather than by cell position.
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

public class Collage37Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Inflated layout, used by initViews for every child lookup.
     */
    private View rootView;

    LinearLayout containerLayout;
    ImageView backgroundView;
    TouchImageView image1View, image2View, image3View;
    /**
     * Per-cell background drawables. setCornerRadius changes these instances in place, which
     * redraws the cells.
     */
    GradientDrawable image1Background, image2Background, image3Background;

    /**
     * Static and shared by every instance. Once initViews runs, it is the picker's list itself, so
     * set() calls change that list too.
     */
    public static ArrayList<Uri> selectedImages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_collage_3_7, container, false);
        // initViews must run first, because loadImages needs the list and the views it assigns.
        initViews();
        loadImages();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {

        // Reference assignment: no copy is made.
        selectedImages = TreeImagePickerActivity.selectedUris;

        // Flat primary-colour rectangle with square corners. It is the visible backdrop of the
        // cell and the outline used for clipping.
        image1Background=new GradientDrawable();
        image1Background.setShape(GradientDrawable.RECTANGLE);
        image1Background.setCornerRadius(0);
        image1Background.setColor(getResources().getColor(R.color.colorPrimary));

        image2Background=new GradientDrawable();
        image2Background.setShape(GradientDrawable.RECTANGLE);
        image2Background.setCornerRadius(0);
        image2Background.setColor(getResources().getColor(R.color.colorPrimary));

        image3Background=new GradientDrawable();
        image3Background.setShape(GradientDrawable.RECTANGLE);
        image3Background.setCornerRadius(0);
        image3Background.setColor(getResources().getColor(R.color.colorPrimary));

        containerLayout=rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundView=rootView.findViewById(R.id.iv_Background);
        image1View =rootView.findViewById(R.id.iv_Image1);
        // A separate long-press listener per cell. Click and drag events all go to this fragment.
        image1View.setOnLongClickListener(new LongPressDragListener());
        image1View.setOnClickListener(this);
        image1View.setOnDragListener(this);
        image1View.setBackground(image1Background);
        // setClipToOutline is available only from API 21. Older devices keep square picture
        // corners even after setCornerRadius.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1View.setClipToOutline(true);
        }

        image2View =rootView.findViewById(R.id.iv_Image2);
        image2View.setOnLongClickListener(new LongPressDragListener());
        image2View.setOnClickListener(this);
        image2View.setOnDragListener(this);
        image2View.setBackground(image2Background);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2View.setClipToOutline(true);
        }

        image3View =rootView.findViewById(R.id.iv_Image3);
        image3View.setOnLongClickListener(new LongPressDragListener());
        image3View.setOnClickListener(this);
        image3View.setOnDragListener(this);
        image3View.setBackground(image3Background);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3View.setClipToOutline(true);
        }
    }

    private void loadImages(){
        // The Uri string is treated as a file path. At least three entries are required, or get()
        // throws. Pictures are downscaled to 700x700, with ic_add shown while pending and no_image
        // on failure.
        Picasso.with(getActivity()).load(new File(selectedImages.get(0).toString()))
                .resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1View);

        Picasso.with(getActivity()).load(new File(selectedImages.get(1).toString()))
                .resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2View);

        Picasso.with(getActivity()).load(new File(selectedImages.get(2).toString()))
                .resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image3View);

        // The tags, not the list, say which Uri a cell currently shows. They are set while the
        // loads are still in flight.
        image1View.setTag(selectedImages.get(0));
        image2View.setTag(selectedImages.get(1));
        image3View.setTag(selectedImages.get(2));
    }

    /**
     * Integer half of the value on each side; for example, 9 gives 4 px. The container must sit in
     * a FrameLayout for the cast to succeed.
     */
    public void setContainerMargin(int margin){
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        layoutParams.setMargins(margin/2, margin/2, margin/2, margin/2);
        containerLayout.setLayoutParams(layoutParams);
    }

    public void setBackgroundImageAndColor(int imageRes, int color){
        backgroundView.setImageResource(imageRes);
        backgroundView.setBackgroundColor(color);
    }

    /**
     * Each cell gets half the value on each side, so 10 gives 5 px and adjacent cells end up 10 px
     * apart. Each cell's parent must be a LinearLayout.
     */
    public void setImageMargins(int margin){
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) image1View.getLayoutParams();
        layoutParams.setMargins(margin/2, margin/2, margin/2, margin/2);
        image1View.setLayoutParams(layoutParams);

        layoutParams= (LinearLayout.LayoutParams) image2View.getLayoutParams();
        layoutParams.setMargins(margin/2, margin/2, margin/2, margin/2);
        image2View.setLayoutParams(layoutParams);

        layoutParams= (LinearLayout.LayoutParams) image3View.getLayoutParams();
        layoutParams.setMargins(margin/2, margin/2, margin/2, margin/2);
        image3View.setLayoutParams(layoutParams);
    }

    /**
     * Margins become the absolute angle on every side; for example, rotation 8 gives 8 px margins
     * and an 8 degree clockwise turn. This overwrites what setImageMargins set.
     */
    public void setImagesRotation(int rotation){
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) image1View.getLayoutParams();
        layoutParams.setMargins(Math.abs(rotation),Math.abs(rotation),Math.abs(rotation),Math.abs(rotation));
        image1View.setLayoutParams(layoutParams);
        image1View.setRotation(rotation);

        layoutParams= (LinearLayout.LayoutParams) image2View.getLayoutParams();
        layoutParams.setMargins(Math.abs(rotation),Math.abs(rotation),Math.abs(rotation),Math.abs(rotation));
        image2View.setLayoutParams(layoutParams);
        image2View.setRotation(rotation);

        layoutParams= (LinearLayout.LayoutParams) image3View.getLayoutParams();
        layoutParams.setMargins(Math.abs(rotation),Math.abs(rotation),Math.abs(rotation),Math.abs(rotation));
        image3View.setLayoutParams(layoutParams);
        image3View.setRotation(rotation);
    }

    /**
     * Pixel radius shared by all three cells. The pictures are rounded only where outline clipping
     * is on.
     */
    public void setCornerRadius(int cornerRadius){
        image1Background.setCornerRadius(cornerRadius);
        image2Background.setCornerRadius(cornerRadius);
        image3Background.setCornerRadius(cornerRadius);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only OK results carrying the request code that onClick uses are handled.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20) {

                // Runs only while isFirstLaunch is true. It is cleared afterwards, so a duplicate
                // result makes no second change.
                if(DalviZoEditingActivity.isFirstLaunch){

                    if(DalviZoEditingActivity.savedPath.equals("img1")){
                        // indexOf finds the entry equal to the cell's current tag, because drags
                        // here do not reorder the list. For example, after swapping cells 1 and 2
                        // over [a, b, c], cell 1's tag is b, so index 1 is replaced. If the same
                        // Uri appears twice, the first match is replaced.
                        selectedImages.set(selectedImages.indexOf(image1View.getTag()),DalviZoEditingActivity.imageUri);
                        image1View.setImageURI(DalviZoEditingActivity.imageUri);
                        image1View.setTag(DalviZoEditingActivity.imageUri);
                        // Reset so that no cell matches until the next click sets it.
                        DalviZoEditingActivity.savedPath="";
                    }
                    else if(DalviZoEditingActivity.savedPath.equals("img2")){
                        selectedImages.set(selectedImages.indexOf(image2View.getTag()),DalviZoEditingActivity.imageUri);
                        image2View.setImageURI(DalviZoEditingActivity.imageUri);
                        image2View.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath="";
                    }
                    else if(DalviZoEditingActivity.savedPath.equals("img3")){
                        selectedImages.set(selectedImages.indexOf(image3View.getTag()),DalviZoEditingActivity.imageUri);
                        image3View.setImageURI(DalviZoEditingActivity.imageUri);
                        image3View.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath="";
                    }
                    DalviZoEditingActivity.isFirstLaunch=false;
                }
            }
        }
    }

    // Starting Image Edit Activity on Click of a collage image
    @Override
    public void onClick(View view) {
        Intent intent;

        // Clicks on any view other than the three cells fall to the default case and launch
        // nothing.
        switch (view.getId()) {

            case R.id.iv_Image1:
                // These static fields are the hand-off for the edit. onActivityResult reads them
                // back to know which cell to update.
                DalviZoEditingActivity.savedPath="img1";
                DalviZoEditingActivity.imageUri=(Uri)image1View.getTag();
                intent=new Intent(getActivity(), TreeImageEditActivity.class);
                break;

            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath="img2";
                DalviZoEditingActivity.imageUri=(Uri)image2View.getTag();
                intent=new Intent(getActivity(), TreeImageEditActivity.class);
                break;

            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath="img3";
                DalviZoEditingActivity.imageUri=(Uri)image3View.getTag();
                intent=new Intent(getActivity(), TreeImageEditActivity.class);
                break;

            default:
                return;
        }

        // Staring Activity
        startActivityForResult(intent, 20);
    }

    // Starting Drag event on Image Long Pressed
    private final class LongPressDragListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // Empty clip data; the drop reads only the local state.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // DragData hands the source view to onDrag. Returning true consumes the long press, so
            // onClick does not also fire.
            view.startDrag(data, shadowBuilder, new DragData(view), 0);
            return true;
        }
    }

    // Swapping image and tag of the dragged view with the drop target
    @Override
    public boolean onDrag(View dropView, DragEvent event) {
        // Every event returns true, which keeps each cell receiving the drag up to the drop. Only
        // a drop whose local state is DragData changes anything, and a cell dropped on itself is
        // left as it was.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragData) {
            ImageView dropped = (ImageView) dropView;
            DragData dState = (DragData) event.getLocalState();
            ImageView dragged = (ImageView) dState.view;
            // The decoded drawables are exchanged directly instead of reloading from the Uris.
            Drawable draggedDraw = dragged.getDrawable();
            dragged.setImageDrawable(dropped.getDrawable());
            dropped.setImageDrawable(draggedDraw);
            Uri dragged_ImageURI = (Uri) dropView.getTag();
            dropView.setTag(dragged.getTag());
            // The list is not updated after the swap, so list order and cell order can drift
            // apart. onActivityResult handles this by searching for the tag's value.
            dragged.setTag(dragged_ImageURI);
        }
        return true;
    }

    // Holds a reference to the dragged view
    class DragData {
        /**
         * The view that started the drag, set once when the drag begins.
         */
        View view;

        DragData(View view) {
            this.view = view;
        }
    }
}
