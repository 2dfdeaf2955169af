/*
 * Shows a five-image collage. initViews takes the shared URI list from the image picker, finds the
 * five image views and gives each one its own rectangular GradientDrawable background. loadImages
 * then fills each view and stores that view's URI as its tag. The host calls the public setters to
 * change container margin, image margins, rotation, corner radius and background. Tapping an image
 * opens the editor with request code 20, passing the slot and URI through static fields on
 * DalviZoEditingActivity, and onActivityResult writes the edited URI back. A long press starts a
 * drag, and dropping onto another image swaps both drawables and tags.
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
 * One instance serves as the click and drag listener for all five images, so both callbacks must
 * tell the views apart by id or by the view passed in.
 */
public class CollageFragment3 extends Fragment implements View.OnClickListener, View.OnDragListener {

    //views
    private View rootView;
    /**
     * Each image's tag holds the URI it currently shows; the edit and drag code relies on tags
     * staying in step with the displayed images.
     */
    TouchImageView image1, image2, image3, image4, image5;
    ImageView background;
    LinearLayout container;

    //drawable for image shape
    GradientDrawable borderDrawable1, borderDrawable2, borderDrawable3, borderDrawable4, borderDrawable5;

    //array of images
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept because initViews and every setter look up or use views
        // through it.
        rootView = inflater.inflate(R.layout.fragment_collage_5_12, container, false);

        // initViews must run first: loadImages uses imageUris and the image fields that initViews
        // assigns, and would throw NullPointerException without them.
        initViews();
        loadImages();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {

        //get images
        imageUris = TreeImagePickerActivity.selectedUris;

        //initialize drawables for image shape
        borderDrawable1 = new GradientDrawable();
        // With setClipToOutline on the view, the outline follows this background, so its corner
        // radius also rounds the clipped image.
        borderDrawable1.setShape(GradientDrawable.RECTANGLE);
        borderDrawable1.setCornerRadius(0f);
        // The fill colour shows wherever the image does not cover the view.
        borderDrawable1.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable2 = new GradientDrawable();
        borderDrawable2.setShape(GradientDrawable.RECTANGLE);
        borderDrawable2.setCornerRadius(0f);
        borderDrawable2.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable3 = new GradientDrawable();
        borderDrawable3.setShape(GradientDrawable.RECTANGLE);
        borderDrawable3.setCornerRadius(0f);
        borderDrawable3.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable4 = new GradientDrawable();
        borderDrawable4.setShape(GradientDrawable.RECTANGLE);
        borderDrawable4.setCornerRadius(0f);
        borderDrawable4.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable5 = new GradientDrawable();
        borderDrawable5.setShape(GradientDrawable.RECTANGLE);
        borderDrawable5.setCornerRadius(0f);
        borderDrawable5.setColor(getResources().getColor(R.color.colorPrimary));

        // setContainerMargin casts this view's layout params to FrameLayout.LayoutParams, so its
        // parent in the layout must be a FrameLayout.
        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);
        image1 = rootView.findViewById(R.id.iv_Image1);
        // The long press starts a drag; the drag listener lets this view receive drops, and the
        // click listener opens the editor.
        image1.setOnLongClickListener(new LongPressDragStarter());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(borderDrawable1);
        // Clipping to the outline exists only from Lollipop on; on older devices the corner radius
        // changes just the background, not the image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) image1.setClipToOutline(true);

        image2 = rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new LongPressDragStarter());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(borderDrawable2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) image2.setClipToOutline(true);

        image3 = rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new LongPressDragStarter());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(borderDrawable3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) image3.setClipToOutline(true);

        image4 = rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new LongPressDragStarter());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(borderDrawable4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) image4.setClipToOutline(true);

        image5 = rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new LongPressDragStarter());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(borderDrawable5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) image5.setClipToOutline(true);

    }

    /**
     * Needs at least five entries in imageUris, and a shorter list throws
     * IndexOutOfBoundsException. Each URI's string form is opened as a file path and decoded at
     * 700x700, with a placeholder while it loads and an error image if it fails.
     */
    private void loadImages() {

        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image1);

        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image2);

        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image3);

        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image4);

        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image5);

        // Picasso loads asynchronously, but the tags are set right away, so a tap before the image
        // appears still carries the right URI.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
        image5.setTag(imageUris.get(4));

    }

    //set margin of container
    public void setContainerMargin(int margin) {

        // The margin is split in half on each side, so 20 gives 10 on all four sides. Integer
        // division drops odd remainders, so 5 gives 2.
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        containerParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(containerParams);

    }

    //set background image
    public void setBackgroundImage(int imagePosition, int color) {

        // imagePosition is passed to setImageResource, so callers must pass a drawable resource
        // id; the colour is drawn behind that image.
        background.setImageResource(imagePosition);
        background.setBackgroundColor(color);

    }

    //set margin of collage images
    public void setImageMargins(int margin) {

        // Each image gets half the margin on every side, so two neighbours end up a full margin
        // apart: 20 gives 10 each, and a gap of 20. This replaces any margin set by
        // setImageRotation.
        LinearLayout.LayoutParams imageParams1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        imageParams1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image1.setLayoutParams(imageParams1);

        LinearLayout.LayoutParams imageParams2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        imageParams2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image2.setLayoutParams(imageParams2);

        LinearLayout.LayoutParams imageParams3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        imageParams3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image3.setLayoutParams(imageParams3);

        LinearLayout.LayoutParams imageParams4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        imageParams4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image4.setLayoutParams(imageParams4);

        LinearLayout.LayoutParams imageParams5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        imageParams5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image5.setLayoutParams(imageParams5);

    }

    //sets rotation of images within their frames
    public void setImageRotation(int degree) {

        // The margin grows with the angle's size in either direction: -15 and 15 both give 15 on
        // every side. It overwrites the margins from setImageMargins, so whichever of the two runs
        // last wins.
        int margin = Math.abs(degree);
        LinearLayout.LayoutParams collageIV1_params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        collageIV1_params.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(collageIV1_params);
        // Rotation turns the whole view, its background and clipped outline included, about its
        // pivot.
        image1.setRotation(degree);

        LinearLayout.LayoutParams collageIV2_params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        collageIV2_params.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(collageIV2_params);
        image2.setRotation(degree);

        LinearLayout.LayoutParams collageIV3_params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        collageIV3_params.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(collageIV3_params);
        image3.setRotation(degree);

        LinearLayout.LayoutParams collageIV4_params = (LinearLayout.LayoutParams) image4.getLayoutParams();
        collageIV4_params.setMargins(margin, margin, margin, margin);
        image4.setLayoutParams(collageIV4_params);
        image4.setRotation(degree);

        LinearLayout.LayoutParams collageIV5_params = (LinearLayout.LayoutParams) image5.getLayoutParams();
        collageIV5_params.setMargins(margin, margin, margin, margin);
        image5.setLayoutParams(collageIV5_params);
        image5.setRotation(degree);

    }

    //set corner radius of images
    public void setImageCornerRadius(int radius) {

        // These are the same drawable objects already set as backgrounds in initViews, so changing
        // their radius reshapes the views without setting the backgrounds again.
        borderDrawable1.setCornerRadius(radius);
        borderDrawable2.setCornerRadius(radius);
        borderDrawable3.setCornerRadius(radius);
        borderDrawable4.setCornerRadius(radius);
        borderDrawable5.setCornerRadius(radius);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 20 matches the one used in onClick, so only results from the image editor
        // are handled here.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {

            // Handling runs only while isFirstLaunch is true, and the flag is cleared at the end
            // of this block, so one result is applied at most once until the flag is set true
            // again.
            if (DalviZoEditingActivity.isFirstLaunch) {

                // savedPath was set in onClick to name the tapped slot; it picks which view
                // receives the edited URI.
                if (DalviZoEditingActivity.savedPath.equals("img1")) {

                    // imageUris is the same list object as the picker's selectedUris, so this
                    // write changes that list too. The slot is found by the old URI in the tag,
                    // not by view number, because drag swaps change tags but not list order.
                    // indexOf returns the first match, and -1 if the tag is absent, in which case
                    // set throws.
                    imageUris.set(imageUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                    // setImageURI decodes directly and skips the Picasso resize used at first
                    // load.
                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);

                    // Clearing savedPath means a later result with no new tap matches no branch.
                    DalviZoEditingActivity.savedPath = "";

                } else if (DalviZoEditingActivity.savedPath.equals("img2")) {

                    imageUris.set(imageUris.indexOf(image2.getTag()), DalviZoEditingActivity.imageUri);
                    image2.setImageURI(DalviZoEditingActivity.imageUri);
                    image2.setTag(DalviZoEditingActivity.imageUri);

                    DalviZoEditingActivity.savedPath = "";

                } else if (DalviZoEditingActivity.savedPath.equals("img3")) {

                    imageUris.set(imageUris.indexOf(image3.getTag()), DalviZoEditingActivity.imageUri);
                    image3.setImageURI(DalviZoEditingActivity.imageUri);
                    image3.setTag(DalviZoEditingActivity.imageUri);

                    DalviZoEditingActivity.savedPath = "";

                } else if (DalviZoEditingActivity.savedPath.equals("img4")) {

                    imageUris.set(imageUris.indexOf(image4.getTag()), DalviZoEditingActivity.imageUri);
                    image4.setImageURI(DalviZoEditingActivity.imageUri);
                    image4.setTag(DalviZoEditingActivity.imageUri);

                    DalviZoEditingActivity.savedPath = "";

                } else if (DalviZoEditingActivity.savedPath.equals("img5")) {

                    imageUris.set(imageUris.indexOf(image5.getTag()), DalviZoEditingActivity.imageUri);
                    image5.setImageURI(DalviZoEditingActivity.imageUri);
                    image5.setTag(DalviZoEditingActivity.imageUri);

                    DalviZoEditingActivity.savedPath = "";

                }

                // The flag is cleared even when savedPath matched no slot.
                DalviZoEditingActivity.isFirstLaunch = false;

            }

        }

    }

    @Override
    public void onClick(View view) {

        // Only the five image ids are listed; any other view that used this listener would do
        // nothing.
        switch (view.getId()) {

            case R.id.iv_Image1:

                // The editor slot and the source URI pass through static fields, not intent
                // extras; onActivityResult later reads savedPath back to find this slot.
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();

                Intent intent = new Intent(getActivity(), TreeImageEditActivity.class);
                // Calling the fragment's own startActivityForResult sends the result to this
                // fragment's onActivityResult.
                startActivityForResult(intent, 20);
                break;

            case R.id.iv_Image2:

                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) image2.getTag();

                Intent intent1 = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent1, 20);
                break;

            case R.id.iv_Image3:

                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) image3.getTag();

                Intent intent2 = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent2, 20);
                break;

            case R.id.iv_Image4:

                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) image4.getTag();

                Intent intent3 = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent3, 20);
                break;

            case R.id.iv_Image5:

                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) image5.getTag();

                Intent intent4 = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent4, 20);
                break;

        }

    }

    /**
     * Carries the source view as the drag's local state, which onDrag uses to find the image being
     * dragged.
     */
    class DragData {
        View view;

        DragData(View view) {
            this.view = view;
        }
    }

    private final class LongPressDragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The ClipData is empty; the only payload is the DragData local state, and the source
            // view itself is used as the drag shadow.
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(
                    view), new DragData(view), 0);
            // Returning true consumes the long press, so the click listener does not also open the
            // editor.
            return true;
        }
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        // Only the drop is acted on; drag start, enter, exit and end events fall through to the
        // return below.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragData) {
            // The cast assumes this listener is set only on image views, as initViews does.
            ImageView targetImageView = (ImageView) view;
            // The local state is the DragData set by LongPressDragStarter. Drops whose local state
            // is not this fragment's DragData, such as drags from other apps, are ignored.
            ImageView draggedImageView = (ImageView) ((DragData) event
                    .getLocalState()).view;
            // The drawables are swapped through a temporary. Dropping an image on itself swaps it
            // with itself and changes nothing.
            Drawable draggedImage = draggedImageView.getDrawable();
            draggedImageView.setImageDrawable(targetImageView.getDrawable());
            targetImageView.setImageDrawable(draggedImage);

            // Swapping tags with the drawables keeps each view's tag equal to the image it shows,
            // so later taps and edits use the right URI. imageUris itself keeps its order.
            Uri targetImageUri = (Uri) view.getTag();
            view.setTag(draggedImageView.getTag());
            draggedImageView.setTag(targetImageUri);
        }
        // Returning true for every event, including drag start, is what lets each image go on to
        // receive the drop.
        return true;
    }

}
