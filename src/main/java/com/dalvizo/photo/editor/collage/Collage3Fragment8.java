/*
 * Shows a three-photo collage built from the fragment_collage_3_8 layout and lets the user
 * restyle, rearrange and edit its photos. onCreateView runs setupViews and then loadImages. The
 * first binds the three TouchImageView slots, their backgrounds and listeners; the second fills
 * each slot from the picker's first three Uris and tags it with its Uri. Those tags carry the
 * state: a drop swaps two slots' drawables and tags, and a tap sends the tagged Uri to
 * TreeImageEditActivity through static fields on DalviZoEditingActivity, which onActivityResult
 * reads back to replace that slot. The public setters change margins, rotation, corner radius and
 * background on the live views.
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

public class Collage3Fragment8 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private View rootView;
    /**
     * Static, so all instances of this class share one list; setupViews makes it the picker's own
     * list object, so images.set in onActivityResult also changes
     * TreeImagePickerActivity.selectedUris.
     */
    public static ArrayList<Uri> images = new ArrayList<>();
    /**
     * Each slot's tag holds the Uri it currently shows, kept in step by loadImages, onDrag and
     * onActivityResult.
     */
    TouchImageView image1, image2, image3;
    /**
     * Kept as fields so setImageCornerRadius can reshape them after they are attached.
     */
    GradientDrawable image1Background, image2Background, image3Background;
    LinearLayout container;
    ImageView background;

    public Collage3Fragment8() {

    }

    private void setupViews() {

        images = TreeImagePickerActivity.selectedUris;

        image1Background = new GradientDrawable();
        image1Background.setShape(GradientDrawable.RECTANGLE);
        image1Background.setCornerRadius(0);
        image1Background.setColor(getResources().getColor(R.color.colorPrimary));

        image2Background = new GradientDrawable();
        image2Background.setShape(GradientDrawable.RECTANGLE);
        image2Background.setCornerRadius(0);
        image2Background.setColor(getResources().getColor(R.color.colorPrimary));

        image3Background = new GradientDrawable();
        image3Background.setShape(GradientDrawable.RECTANGLE);
        image3Background.setCornerRadius(0);
        image3Background.setColor(getResources().getColor(R.color.colorPrimary));

        // setContainerMargin casts this view's params to FrameLayout.LayoutParams, so the layout
        // must place it inside a FrameLayout.
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);

        background = (ImageView) rootView.findViewById(R.id.iv_Background);

         image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
         // Each slot starts drags, opens the editor on tap and accepts drops, so any slot can swap
         // with any other.
         image1.setOnLongClickListener(new DragStarter());
         image1.setOnClickListener(this);
         image1.setOnDragListener(this);
         image1.setBackground(image1Background);
         // From API 21 the view is clipped to its background's outline, so the corner radius
         // rounds the photo too; below that only the background rounds.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
             image1.setClipToOutline(true);
         }


         image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
         image2.setOnLongClickListener(new DragStarter());
         image2.setOnClickListener(this);
         image2.setOnDragListener(this);
         image2.setBackground(image2Background);
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
             image2.setClipToOutline(true);
         }


         image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
         image3.setOnLongClickListener(new DragStarter());
         image3.setOnClickListener(this);
         image3.setOnDragListener(this);
         image3.setBackground(image3Background);
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
             image3.setClipToOutline(true);
         }

    }

    private void loadImages() {

        // Needs at least three entries in images, or get throws IndexOutOfBoundsException. Each
        // Uri's string is read as a file path, scaled to 700x700, with ic_add while loading and
        // no_image on failure.
        Picasso.with(getActivity()).load(new File(images.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(images.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File(images.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image3);

        image1.setTag(images.get(0));
        image2.setTag(images.get(1));
        image3.setTag(images.get(2));
    }


    /**
     * Halves the value for each side: margin 20 gives 10 px on all four edges.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);
        container.setLayoutParams(params);
    }

    /**
     * The second argument goes straight to setBackgroundColor, so it is a color value, not a
     * resource id.
     */
    public void setBackgroundImageAndColor(int resId, int BackgroundColorId) {
        background.setImageResource(resId);
        background.setBackgroundColor(BackgroundColorId);
    }

    public void setImageMargins(int margin) {

        LinearLayout.LayoutParams image1Params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        margin = margin / 2;
        image1Params.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(image1Params);


        LinearLayout.LayoutParams image2Params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        image2Params.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(image2Params);


        LinearLayout.LayoutParams image3Params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        image3Params.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(image3Params);

    }


    /**
     * The margin is the absolute angle: degree -15 rotates every slot by -15 and sets 15 px
     * margins, replacing any from setImageMargins.
     */
    public void rotateImages(int degree) {

        int margin = Math.abs(degree);
        LinearLayout.LayoutParams image1Params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        image1Params.setMargins(margin, margin, margin, margin);
         image1.setLayoutParams(image1Params);
         image1.setRotation(degree);

        LinearLayout.LayoutParams image2Params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        image2Params.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(image2Params);
        image2.setRotation(degree);

        LinearLayout.LayoutParams image3Params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        image3Params.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(image3Params);
        image3.setRotation(degree);

    }

    public void setImageCornerRadius(int radius) {

        image1Background.setCornerRadius(radius);

        image2Background.setCornerRadius(radius);

        image3Background.setCornerRadius(radius);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result for request 20 while isFirstLaunch is true; clearing
        // the flag below makes a repeat delivery do nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 20 && DalviZoEditingActivity.isFirstLaunch == true) {

            if (DalviZoEditingActivity.savedPath.equals("img1")) {
                // indexOf locates the old Uri by the slot's tag; drags swap tags but leave images
                // in order, so the entry holding that Uri is replaced wherever it now shows.
                images.set(images.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                image1.setImageURI(DalviZoEditingActivity.imageUri);
                image1.setTag(DalviZoEditingActivity.imageUri);
                // Cleared so a later result without a new tap matches no slot.
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                images.set(images.indexOf(image2.getTag()), DalviZoEditingActivity.imageUri);
                image2.setImageURI(DalviZoEditingActivity.imageUri);
                image2.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                images.set(images.indexOf(image3.getTag()), DalviZoEditingActivity.imageUri);
                image3.setImageURI(DalviZoEditingActivity.imageUri);
                image3.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }

            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }


    @Override
    public void onClick(View v) {

        Intent imageEdit;

        switch (v.getId()) {

            case R.id.iv_Image1:
                // The slot and its Uri travel through static fields on DalviZoEditingActivity
                // rather than intent extras. onActivityResult reads savedPath back to choose the
                // slot.
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                imageEdit = new Intent(getActivity(), TreeImageEditActivity.class);

                startActivityForResult(imageEdit, 20);
                break;

            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) image2.getTag();
                imageEdit = new Intent(getActivity(), TreeImageEditActivity.class);

                startActivityForResult(imageEdit, 20);
                break;

            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) image3.getTag();
                imageEdit = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(imageEdit, 20);
                break;

        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_collage_3_8, container, false);

        // loadImages reads the slot fields and images that setupViews assigns, so this order is
        // required.
        setupViews();
        loadImages();

        return rootView;

    }

    /**
     * Carried as the drag's local state so onDrag can find the slot the drag began on.
     */
    class DragData {
        View view;

        DragData(View view) {
            this.view = view;
        }
    }

    private final class DragStarter implements View.OnLongClickListener {
        DragStarter() {
        }

        public boolean onLongClick(View clickedView) {
            // The clip data is empty; only the local state is used. Returning true consumes the
            // long press so the editor click doesn't also fire.
            clickedView.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(clickedView), new DragData(clickedView), 0);
            return true;
        }
    }

    @Override
    public boolean onDrag(View targetView, DragEvent event) {

        // Dropping a slot on itself swaps it with itself and changes nothing.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragData) {

            ImageView targetImageView = (ImageView) targetView;
            ImageView sourceImageView = (ImageView) ((DragData) event.getLocalState()).view;

            // Drawables and tags swap together so each tag keeps naming the photo shown, which
            // onClick and onActivityResult rely on.
            Drawable currentDrawable = sourceImageView.getDrawable();
            sourceImageView.setImageDrawable(targetImageView.getDrawable());
            targetImageView.setImageDrawable(currentDrawable);

            Uri tmpURI = (Uri) targetView.getTag();
            targetView.setTag(sourceImageView.getTag());
            sourceImageView.setTag(tmpURI);

        }

        // Returning true for every event, ACTION_DRAG_STARTED included, keeps each slot eligible
        // for the later drop.
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


}
