/*
 * Shows four picked photos in the fragment_collage_4_4 layout and lets the user restyle, rearrange
 * and edit them. onCreateView inflates the layout, initViews binds the four TouchImageViews with
 * their own border drawables and listeners, and loadImages fills them from the first four Uris of
 * the picker's shared list while tagging each view with its Uri. Long-pressing a view starts a
 * drag, and onDrag swaps picture and tag between the dragged view and the drop target. Tapping a
 * view sends its slot name and Uri to the editor through static fields on DalviZoEditingActivity
 * under request code 20, and onActivityResult reads them back to update that slot. The public
 * setters adjust margins, rotation, corner radius and background after the views exist.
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

public class CollageFragment44 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * initViews replaces this with a reference to TreeImagePickerActivity.selectedUris, so edits
     * made here through set() land in the picker's own list; the field is static and shared by all
     * instances of this class.
     */
    public static ArrayList<Uri> selectedImages = new ArrayList<>();
    LinearLayout container;
    ImageView backgroundView;
    /**
     * Each image has its own GradientDrawable as background, which setCornerRadius later reshapes.
     */
    GradientDrawable border1,border2,border3,border4;
    private View rootView;
    TouchImageView image1;
    TouchImageView image2;
    TouchImageView image3;
    TouchImageView image4;
    /**
     * The ClipData is empty; the view being dragged is passed only as local state. Returning true
     * consumes the long press so it does not also count as a click that opens the editor.
     */
    private final class DragStartListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            view.startDrag(ClipData.newPlainText("",""), new View.DragShadowBuilder(view), new DragState(view), 0);
            return true;
        }
    }
    /**
     * Carries the dragging view. onDrag ignores drops whose local state is not one of these.
     */
    class DragState{
        View view = null;
        DragState(View mview){view = mview;}
    }
    /**
     * Reads rootView, so onCreateView must assign it first, and sets the image fields that
     * loadImages then uses. Every image is given a drag starter, this fragment as click and drag
     * listener, and its own border.
     */
    private void initViews() {
        selectedImages = TreeImagePickerActivity.selectedUris;

        border1 = new GradientDrawable();
        border1.setShape(GradientDrawable.RECTANGLE); // set shape
        border1.setCornerRadius(0); // set corner radius
        border1.setColor(getResources().getColor(R.color.colorPrimary));

        border2 = new GradientDrawable();
        border2.setShape(GradientDrawable.RECTANGLE); // set shape
        border2.setCornerRadius(0); // set corner radius
        border2.setColor(getResources().getColor(R.color.colorPrimary));

        border3 = new GradientDrawable();
        border3.setShape(GradientDrawable.RECTANGLE); // set shape
        border3.setCornerRadius(0); // set corner radius
        border3.setColor(getResources().getColor(R.color.colorPrimary));

        border4 = new GradientDrawable();
        border4.setShape(GradientDrawable.RECTANGLE); // set shape
        border4.setCornerRadius(0); // set corner radius
        border4.setColor(getResources().getColor(R.color.colorPrimary));

        container = rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundView = rootView.findViewById(R.id.iv_Background);

        image1 = rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new DragStartListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(border1);
        // On API 21 and later the photo is clipped to its background's outline and so follows the
        // corner radius; earlier versions keep square corners.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)image1.setClipToOutline(true);

        image2 = rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new DragStartListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(border2);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)image2.setClipToOutline(true);

        image3 = rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new DragStartListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(border3);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)image3.setClipToOutline(true);

        image4 = rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new DragStartListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(border4);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)image4.setClipToOutline(true);
    }
    /**
     * At least four Uris must be present, as get() throws IndexOutOfBoundsException for a missing
     * index. Each Uri string is loaded as a file path at 700 by 700 pixels, showing ic_add while
     * loading and no_image on failure.
     */
    private void loadImages() {
        Picasso.with(getActivity()).load(new File(selectedImages.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(selectedImages.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File(selectedImages.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image3);
        Picasso.with(getActivity()).load(new File(selectedImages.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image4);

        // These tags are how onClick, onDrag and onActivityResult know which Uri a view currently
        // shows.
        image1.setTag(selectedImages.get(0));
        image2.setTag(selectedImages.get(1));
        image3.setTag(selectedImages.get(2));
        image4.setTag(selectedImages.get(3));
    }
    /**
     * Integer division halves the value before it is applied to all four sides, e.g. 25 becomes
     * 12. The container's layout params must be FrameLayout.LayoutParams for the cast to succeed.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)container.getLayoutParams();
        margin = margin/2;
        params.setMargins(margin,margin,margin,margin);
        container.setLayoutParams(params);
    }
    public void setBackgroundImage(int imageSrc, int color) {
        backgroundView.setImageResource(imageSrc);
        backgroundView.setBackgroundColor(color);
    }
    /**
     * Half the value on every side of each image puts about the full value between neighbours,
     * e.g. 16 gives 8 + 8. Every image's layout params must be LinearLayout.LayoutParams.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)image1.getLayoutParams();
        margin = margin/2;
        params.setMargins(margin,margin,margin,margin);
        image1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams)image2.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        image2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams)image3.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        image3.setLayoutParams(params);

        params = (LinearLayout.LayoutParams)image4.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        image4.setLayoutParams(params);
    }
    /**
     * The absolute angle is reused as a pixel margin on every side, so 15 and -15 both pad by 15
     * while turning the images opposite ways. This overwrites any margins from setImageMargins.
     */
    public void setImageRotation(int rotation) {
        int margin = Math.abs(rotation);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)image1.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        image1.setLayoutParams(params);
        image1.setRotation(rotation);

        params = (LinearLayout.LayoutParams)image2.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        image2.setLayoutParams(params);
        image2.setRotation(rotation);

        params = (LinearLayout.LayoutParams)image3.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        image3.setLayoutParams(params);
        image3.setRotation(rotation);

        params = (LinearLayout.LayoutParams)image4.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        image4.setLayoutParams(params);
        image4.setRotation(rotation);
    }
    /**
     * Updates the four border drawables in place, value in pixels; on API 21 and later the clipped
     * photos take the same rounding.
     */
    public void setCornerRadius(int value) {
        border1.setCornerRadius(value); // set corner radius
        border2.setCornerRadius(value); // set corner radius
        border3.setCornerRadius(value); // set corner radius
        border4.setCornerRadius(value); // set corner radius
    }
    @Override
    public void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        // Only results for request 20 are handled. The new Uri is read from
        // DalviZoEditingActivity's static fields, and data goes unused.
        if (res == Activity.RESULT_OK && (req == 20)) {
            // Only a result that arrives while isFirstLaunch is true is applied; the flag is reset
            // afterwards, so further results are skipped until it is set again.
            if(DalviZoEditingActivity.isFirstLaunch){
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // The names here must match the ones onClick writes: img1 is image1, img2 is
                    // image2, img3 is image3 and img4 is image4.
                    selectedImages.set(selectedImages.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);
                    // Emptying savedPath stops a later result from matching this slot again.
                    DalviZoEditingActivity.savedPath = "";
                }else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                    selectedImages.set(selectedImages.indexOf(image2.getTag()), DalviZoEditingActivity.imageUri);
                    image2.setImageURI(DalviZoEditingActivity.imageUri);
                    image2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                    selectedImages.set(selectedImages.indexOf(image3.getTag()), DalviZoEditingActivity.imageUri);
                    image3.setImageURI(DalviZoEditingActivity.imageUri);
                    image3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                    selectedImages.set(selectedImages.indexOf(image4.getTag()), DalviZoEditingActivity.imageUri);
                    image4.setImageURI(DalviZoEditingActivity.imageUri);
                    image4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    /**
     * Returning true for every event keeps each image view receiving the drag after
     * ACTION_DRAG_STARTED, so the drop reaches it; only ACTION_DROP is acted on.
     */
    @Override
    public boolean onDrag(View v, DragEvent event){
        final int action = event.getAction();
        switch(action)
        {
            case DragEvent.ACTION_DROP:
                if (!(event.getLocalState() instanceof DragState)) break;
                // swap image and tag between the dragged view and the drop target
                ImageView linkDrop = (ImageView)v;
                // Drops whose local state is not this fragment's DragState, such as drags from
                // other apps, are ignored.
                ImageView linkDrag = (ImageView)((DragState) event.getLocalState()).view;
                // The pictures move without a reload by swapping drawables. Example: dropping
                // image2 on image4 leaves image2 with image4's picture and tag and image4 with
                // image2's; selectedImages is not reordered, so onActivityResult locates a slot's
                // entry by value through indexOf.
                Drawable drawable = linkDrag.getDrawable();
                linkDrag.setImageDrawable(linkDrop.getDrawable());
                linkDrop.setImageDrawable(drawable);

                // Swapping the tags as well keeps each view's Uri in step with its new picture.
                Uri temp = (Uri) v.getTag();
                v.setTag(linkDrag.getTag());
                linkDrag.setTag(temp);
                break;
        }
        return true;
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case sets the slot name and Uri for one view before starting the editor; other ids
        // fall through and nothing happens.
        switch (v.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                // The slot name and Uri are handed over through static fields on
                // DalviZoEditingActivity, and onActivityResult reads them back.
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                // onActivityResult handles only this request code, 20.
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
    public void onResume() {
        super.onResume();
    }

    /**
     * The layout is inflated without attaching it to container, since the framework attaches the
     * returned view; initViews must come before loadImages.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collage_4_4, container, false);
        initViews();
        loadImages();
        return rootView;
    }
}
