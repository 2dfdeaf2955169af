/*
 * Lays out two picked photos in a collage where a long-press drag swaps them and a tap opens one
 * in the image editor. initViews must run before loadImages, since loading reads the list and the
 * views it prepares. The Uri a view currently shows lives in its tag, which onClick, onDrag and
 * onActivityResult use to locate that photo. onClick records the slot name and Uri in static
 * fields on DalviZoEditingActivity before starting the editor with request code 20, and
 * onActivityResult reads the same fields back. Public setters adjust margins, background, rotation
 * and corner radius from the host.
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

public class CollageFragment2_6 extends Fragment implements View.OnClickListener , View.OnDragListener {

    /**
     * initViews makes this the very list held by the picker, not a copy, so replacing an entry
     * here changes it there too; as a static it is shared by all instances.
     */
    public static ArrayList<Uri> images = new ArrayList<>();

    TouchImageView image1, image2;
    LinearLayout container;
    ImageView background;
    /**
     * Each photo has its own background drawable, held here so setCornerRadius can change it
     * later.
     */
    GradientDrawable border1, border2;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collage_2_6, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    private void initViews() {

        images = TreeImagePickerActivity.selectedUris;

        border1 = new GradientDrawable();
        border1.setShape(GradientDrawable.RECTANGLE);
        border1.setCornerRadius(0);
        border1.setColor(getResources().getColor(R.color.colorPrimary));

        border2 = new GradientDrawable();
        border2.setShape(GradientDrawable.RECTANGLE);
        border2.setCornerRadius(0);
        border2.setColor(getResources().getColor(R.color.colorPrimary));

        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);

        image1 = rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new LongClickDragStarter());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        // From API 21 the view clips its content to the outline this background provides, so the
        // photo follows the frame's corners; earlier versions round only the background.
        image1.setBackground(border1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image1.setClipToOutline(true);

        image2 = rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new LongClickDragStarter());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(border2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            image2.setClipToOutline(true);
    }

    private void loadImages() {
        // At least two Uris must be in the list, or get throws IndexOutOfBoundsException. Each
        // Uri's string is read as a file path and resized to 700 by 700, showing ic_add while
        // loading and no_image if loading fails.
        Picasso.with(getActivity()).load(new File(images.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(images.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);
        // Tags are set at once, not when the asynchronous loads complete, and every later click,
        // drop and edit result relies on them.
        image1.setTag(images.get(0));
        image2.setTag(images.get(1));
    }

    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        // Each side gets half the value, rounded down: 9 gives 4 px. The container's parent must
        // be a FrameLayout for this cast.
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        // Passing the params back requests a new layout.
        container.setLayoutParams(params);
    }

    public void setBackgroundImage(int resID, int color) {
        background.setImageResource(resID);
        background.setBackgroundColor(color);
    }

    public void setImageMargins(int margin) {

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        // Half per side means neighbouring photos sit a full margin apart: 8 gives 4 per side and
        // 8 between them.
        params1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image1.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image2.setLayoutParams(params2);
    }

    public void setImageRotation(int degrees) {
        // The absolute angle replaces every margin set by setImageMargins: 20 and -20 both give 20
        // px margins, with the photos turned 20 or -20 degrees.
        int abs = Math.abs(degrees);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params1.setMargins(abs, abs, abs, abs);
        image1.setLayoutParams(params1);
        image1.setRotation((float)degrees);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.setMargins(abs, abs, abs, abs);
        image2.setLayoutParams(params2);
        image2.setRotation((float)degrees);
    }

    public void setCornerRadius(int corner) {
        // Both installed backgrounds are edited in place, so the frames stay alike.
        border1.setCornerRadius(corner);
        border2.setCornerRadius(corner);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 20, the one onClick uses, and with RESULT_OK are handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // Applied only while isFirstLaunch is true; the flag is cleared at the end, so a
            // further result is dropped until something sets it again.
            if (DalviZoEditingActivity.isFirstLaunch) {
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // The old tag is looked up by equals; the first equal entry is replaced, and a
                    // tag missing from the list gives -1, which makes set throw.
                    images.set(images.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);
                    // Resetting the slot name stops a later result from landing in this view.
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                    images.set(images.indexOf(image2.getTag()), DalviZoEditingActivity.imageUri);
                    image2.setImageURI(DalviZoEditingActivity.imageUri);
                    image2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_Image1:
                // The chosen slot and its current Uri go into static fields for onActivityResult
                // to read when the editor returns.
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = ((Uri) image1.getTag());
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = ((Uri) image2.getTag());
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            default:
                return;
        }
        // The default case returns first, so intent is never null here.
        startActivityForResult(intent, 20);
    }

    private final class LongClickDragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // Nothing useful is put in the clip; the dragged view rides along as local state,
            // visible only to views in the same activity.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, new DragData(v), 0);
            // True marks the long press as handled.
            return true;
        }
    }

    /**
     * Returning true for every event, ACTION_DRAG_STARTED included, keeps this view receiving the
     * drag until the drop.
     */
    @Override
    public boolean onDrag(View source, DragEvent event) {
        // On drop, swap images and their uri tags between the target and the dragged view
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragData) {
            ImageView view = (ImageView) source;
            ImageView value = (ImageView) ((DragData) event.getLocalState()).view;
            Drawable valueDrawable = value.getDrawable();
            value.setImageDrawable(view.getDrawable());
            view.setImageDrawable(valueDrawable);
            // The swap moves only drawables and tags, leaving the images list in its order; each
            // tag stays with its picture, so later lookups by tag still match. A drop onto the
            // dragged view itself leaves everything unchanged.
            Uri valueTag = (Uri) source.getTag();
            source.setTag(value.getTag());
            value.setTag(valueTag);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Holds the view being dragged; onDrag acts only when the local state is of this class.
     */
    class DragData {
        View view;

        DragData(View view){
            this.view = view;
        }
    }

}
