/*
 * Shows one picked photo in a collage frame and opens the editor when it is tapped. Its public
 * setters change margin, rotation, corner radius and background. onCreateView inflates the layout,
 * initViews wires the single view, and loadImages shows the first Uri of the picker's list and
 * stores it as the view's tag. A tap hands that tag to the editor through static fields on
 * DalviZoEditingActivity, and onActivityResult writes the edited Uri back to index 0 and to the
 * view. The setters use fields assigned in onCreateView, so they must be called after it.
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

public class SingleImageCollageFragment2 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Reassigned in initViews to the picker's list object, so the update in onActivityResult
     * changes that list as well.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    LinearLayout container;
    ImageView background;
    TouchImageView imageView1;
    GradientDrawable border1;
    private View rootView;

    private void initViews() {
        imageUris = TreeImagePickerActivity.selectedUris;
        border1 = new GradientDrawable();
        border1.setShape(GradientDrawable.RECTANGLE);
        border1.setCornerRadius(0);
        // The fill color shows around the photo where the image does not cover the view.
        border1.setColor(getResources().getColor(R.color.colorPrimary));

        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);
        imageView1 = rootView.findViewById(R.id.iv_Image1);
        imageView1.setOnLongClickListener(new SingleImageLongClickListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(border1);
        // On Lollipop and later the photo is clipped to the background's outline, so
        // setCornerRadius rounds the image as well as its frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true);
        }

    }

    private void loadImages() {
        // Needs at least one Uri, or get throws. Only index 0 is shown, decoded at 700 by 700
        // pixels, with ic_add while loading and no_image on failure.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView1);
        imageView1.setTag(imageUris.get(0));
    }

    /**
     * Set margin of image container
     * -> Fragment container
     *
     * @param parameter take margin value
     */
    public void setContainerMargin(int parameter) {
        // The cast requires the container's parent to be a FrameLayout. Each side gets half the
        // value, so 20 gives 10 pixels and 15 gives 7.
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
        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        linearParams1.setMargins(param / 2, param / 2, param / 2, param / 2);
        imageView1.setLayoutParams(linearParams1);
    }

    /**
     * Set image rotation; the absolute value is also used as margin
     *
     * @param param take rotation value
     */
    public void setImageRotation(int param) {
        // The absolute value keeps negative angles spaced too: -30 turns the image 30 degrees
        // counterclockwise with a margin of 30 on every side, replacing the setImageMargin value.
        int margin = Math.abs(param);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        linearParams.setMargins(margin, margin, margin, margin);
        imageView1.setLayoutParams(linearParams);
        imageView1.setRotation(param);
    }

    /**
     * Set image corner
     *
     * @param param take corner radius value
     */
    public void setCornerRadius(int param) {
        border1.setCornerRadius(param);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // The result applies only while the static flag is true. The flag is cleared even if
            // savedPath does not match, so a repeated result is ignored until it is set again.
            if (DalviZoEditingActivity.isFirstLaunch) {
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // Only one slot exists, so the edited Uri always replaces index 0.
                    imageUris.set(0, DalviZoEditingActivity.imageUri);
                    imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView1.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // No extras go with the intent. The key and the current Uri are left in static fields for
        // onActivityResult to read back after request code 20 returns.
        if (view.getId() == R.id.iv_Image1) {
            DalviZoEditingActivity.savedPath = "img1";
            DalviZoEditingActivity.imageUri = (Uri) imageView1.getTag();

            Intent intentImageAdd = new Intent(getActivity(), TreeImageEditActivity.class);
            startActivityForResult(intentImageAdd, 20);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before loadImages, because it assigns both the view and the Uri list
        // that loadImages reads.
        rootView = inflater.inflate(R.layout.fragment_collage_1_11, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // The only view here is imageView1, so a drop of its own drag swaps it with itself and
        // leaves the drawable and tag unchanged.
        if (dragEvent.getAction() == DragEvent.ACTION_DROP && dragEvent.getLocalState() instanceof SingleImageDragData) {
            ImageView target = (ImageView) view;

            SingleImageDragData data = (SingleImageDragData) dragEvent.getLocalState();
            ImageView source = (ImageView) data.view;
//          keep the source drawable to set it on the target view later
            Drawable drawable = source.getDrawable();
//          set drawable from target view to source view
            source.setImageDrawable(target.getDrawable());
//			set drawable from temp variable to target view
            target.setImageDrawable(drawable);

            Uri uri = (Uri) view.getTag();
            view.setTag(source.getTag());
            source.setTag(uri);
        }
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps the view eligible
        // to receive the drop.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    class SingleImageDragData {
        View view;

        SingleImageDragData(View view) {
            this.view = view;
        }
    }

    private final class SingleImageLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            //create data for drag and drop
            ClipData data = ClipData.newPlainText("", "");

//            create shadow
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

            // The drop reads the pressed view from this local state, not from the unused clip
            // text. Flags of 0 keep the drag within this app.
            SingleImageDragData imageData = new SingleImageDragData(view);
            //now do drag
            view.startDrag(data, shadowBuilder, imageData, 0);
            // Consuming the long press stops a click from also opening the editor.
            return true;
        }
    }
}
