/*
 * Builds a six-slot photo collage from the images picked earlier and lets the user rework it.
 * onCreateView inflates the layout, initViews wires each slot view, and loadImages fills the slots
 * from the static imageUris list, which is the same list object as the picker's selectedUris. Each
 * slot keeps its current Uri as its view tag. A tap hands the slot name and Uri to the editor
 * through static fields on DalviZoEditingActivity, and onActivityResult reads them back to replace
 * that slot's image. A long press starts a drag, and dropping on another slot swaps the two slots'
 * images and tags; public setters let the host change margins, rotation, corner radius and
 * background.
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

public class CollageFragment24 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Replaced in initViews by the picker's list reference, so the set() calls in onActivityResult
     * also change the picker's selectedUris.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * The six collage slots; each slot's tag holds the Uri it currently shows and is read when it
     * is tapped or dragged.
     */
    TouchImageView image2, image3, image4, image1, image5, image6;
    ImageView background;
    LinearLayout container;
    /**
     * One drawable per slot, used as that slot's background; setCornerRadius reshapes all six
     * together.
     */
    GradientDrawable backgroundDrawable1, backgroundDrawable2, backgroundDrawable3, backgroundDrawable4, backgroundDrawable5, backgroundDrawable6;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        rootView = inflater.inflate(R.layout.fragment_collage_6_16, container, false);
        // Must run before loadImages, which dereferences the slot views and reads the imageUris
        // set here.
        initViews();
        loadImages();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        // Copies the reference, not the list, so both names point at one ArrayList.
        imageUris = TreeImagePickerActivity.selectedUris;

        // Radius 0 gives square corners until setCornerRadius is called.
        backgroundDrawable1 = new GradientDrawable();
        backgroundDrawable1.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable1.setCornerRadius(0);
        backgroundDrawable1.setColor(getResources().getColor(R.color.colorPrimary));
        backgroundDrawable2 = new GradientDrawable();
        backgroundDrawable2.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable2.setCornerRadius(0);
        backgroundDrawable2.setColor(getResources().getColor(R.color.colorPrimary));

        backgroundDrawable3 = new GradientDrawable();
        backgroundDrawable3.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable3.setCornerRadius(0);
        backgroundDrawable3.setColor(getResources().getColor(R.color.colorPrimary));
        backgroundDrawable4 = new GradientDrawable();
        backgroundDrawable4.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable4.setCornerRadius(0);
        backgroundDrawable4.setColor(getResources().getColor(R.color.colorPrimary));
        backgroundDrawable5 = new GradientDrawable();
        backgroundDrawable5.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable5.setCornerRadius(0);
        backgroundDrawable5.setColor(getResources().getColor(R.color.colorPrimary));
        backgroundDrawable6 = new GradientDrawable();
        backgroundDrawable6.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable6.setCornerRadius(0);
        backgroundDrawable6.setColor(getResources().getColor(R.color.colorPrimary));



        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);

        image1 = rootView.findViewById(R.id.iv_Image1);
        // Every slot gets the same three handlers: a long press starts a drag, a click opens the
        // editor, and the drag listener accepts drops from the other slots.
        image1.setOnLongClickListener(new LongPressListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(backgroundDrawable1);
        // setClipToOutline exists only from API 21. There the view's outline comes from its
        // background drawable, so image content is clipped to the rounded corners. Older devices
        // keep square images whatever the radius.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new LongPressListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(backgroundDrawable2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new LongPressListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(backgroundDrawable3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new LongPressListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(backgroundDrawable4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }

        image5 = rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new LongPressListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(backgroundDrawable5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image5.setClipToOutline(true);
        }

        image6 = rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new LongPressListener());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setBackground(backgroundDrawable6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image6.setClipToOutline(true);
        }
    }

    private void loadImages() {
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image5);
        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image6);
        // Tags are set at once, not when Picasso finishes, so taps and drags work with the right
        // Uri even before a bitmap appears.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
        image5.setTag(imageUris.get(4));
        image6.setTag(imageUris.get(5));
    }

    /**
     * Each side gets half the value, e.g. 20 gives a 10 px inset on every edge. The cast requires
     * the container's parent to be a FrameLayout.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(params);
    }

    /**
     * The resource is drawn over the background color, so transparent parts of the drawable show
     * the color.
     */
    public void setBackgroundImage(int drawable, int color) {
        background.setImageResource(drawable);
        background.setBackgroundColor(color);
    }

    /**
     * Halved so that two neighbouring slots together leave a gap equal to margin: 12 gives 6 on
     * each side, 12 between slots. The casts require each slot to sit directly in a LinearLayout.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image1.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image3.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image4.setLayoutParams(params4);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image5.setLayoutParams(params5);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        params6.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image6.setLayoutParams(params6);
    }

    /**
     * Margin equals the absolute angle, e.g. -15 degrees gives 15 px on each side. These params
     * are the same ones setImageMargins writes, so whichever of the two runs last decides the
     * margins.
     */
    public void setImageRotation(int rotationAngle) {
        int margin = Math.abs(rotationAngle);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params1.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(params1);
        // setRotation takes degrees and turns the view about its centre by default.
        image1.setRotation(rotationAngle);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(params2);
        image2.setRotation(rotationAngle);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params3.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(params3);
        image3.setRotation(rotationAngle);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params4.setMargins(margin, margin, margin, margin);
        image4.setLayoutParams(params4);
        image4.setRotation(rotationAngle);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params5.setMargins(margin, margin, margin, margin);
        image5.setLayoutParams(params5);
        image5.setRotation(rotationAngle);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        params6.setMargins(margin, margin, margin, margin);
        image6.setLayoutParams(params6);
        image6.setRotation(rotationAngle);
    }

    /**
     * Only the background drawables change. On API 21+ the outline clipping from initViews makes
     * the images follow the new corners.
     */
    public void setCornerRadius(int radius) {
        backgroundDrawable1.setCornerRadius(radius);
        backgroundDrawable2.setCornerRadius(radius);
        backgroundDrawable3.setCornerRadius(radius);
        backgroundDrawable4.setCornerRadius(radius);
        backgroundDrawable5.setCornerRadius(radius);
        backgroundDrawable6.setCornerRadius(radius);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 matches the one onClick passes to startActivityForResult. Cancelled
        // results leave the slots untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20) {
                // The result is applied only while this static flag is true, and the flag is
                // cleared at the end. A later delivery therefore does nothing until other code
                // sets it to true again.
                if (DalviZoEditingActivity.isFirstLaunch) {
                    // Replace the image in the slot that was opened for editing
                    if (DalviZoEditingActivity.savedPath.equals("img1")) {
                        // indexOf finds the slot's old Uri by value, so list order does not
                        // matter. With a duplicate Uri the first match is replaced. If the tag is
                        // not in the list, indexOf gives -1 and set throws. setImageURI loads the
                        // edited image directly, without Picasso's 700x700 resize.
                        imageUris.set(imageUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                        image1.setImageURI(DalviZoEditingActivity.imageUri);
                        image1.setTag(DalviZoEditingActivity.imageUri);
                        // Cleared so a later result cannot be applied to this slot again.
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
                    } else if (DalviZoEditingActivity.savedPath.equals("img6")) {
                        imageUris.set(imageUris.indexOf(image6.getTag()), DalviZoEditingActivity.imageUri);
                        image6.setImageURI(DalviZoEditingActivity.imageUri);
                        image6.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";
                    }

                    // Runs even when savedPath matched no slot, so an unmatched result is still
                    // consumed.
                    DalviZoEditingActivity.isFirstLaunch = false;
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Before starting the editor, each case records the slot name and the slot's current URI
        // in DalviZoEditingActivity's static fields. onActivityResult reads the slot name
        // back.
        Intent intent;
        // Views other than the six slots return early and start no activity.
        switch (v.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                // The tag was set in loadImages or by an earlier edit or drag, and holds the Uri
                // now shown in the slot.
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;

            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) image2.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;

            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) image3.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;

            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) image4.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;

            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) image5.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;

            case R.id.iv_Image6:
                DalviZoEditingActivity.savedPath = "img6";
                DalviZoEditingActivity.imageUri = (Uri) image6.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;

            default:
                return;
        }
        // The editor is expected to leave its output in DalviZoEditingActivity.imageUri, which
        // onActivityResult reads when the result arrives.
        startActivityForResult(intent, 20);
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {

        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragPayload) {
            ImageView dropTarget = (ImageView) v;
            // Drops whose local state is not this fragment's DragPayload, such as drags from other
            // apps, are ignored. A DragPayload's view is the ImageView being dragged. Only image
            // views register this listener, which makes both casts hold.
            ImageView dropped = (ImageView) ((DragPayload) event.getLocalState()).view;

            // Swaps through a temporary. Dropping a slot on itself puts its own drawable back and
            // changes nothing.
            Drawable temp = dropped.getDrawable();
            dropped.setImageDrawable(dropTarget.getDrawable());
            dropTarget.setImageDrawable(temp);

            // The tags are swapped as well, so a later tap edits the image the slot now shows.
            // imageUris is not reordered here, but onActivityResult looks entries up by value, so
            // the edit still finds the right one.
            Uri imageUri = (Uri) v.getTag();
            v.setTag(dropped.getTag());
            dropped.setTag(imageUri);
        }
        // Returns true for every event, including ACTION_DRAG_STARTED, which the framework
        // requires before it will deliver later events such as ACTION_DROP to this view.
        return true;
    }

    /**
     * Starts a drag from the pressed slot and reports the long press as handled, so no click
     * follows it.
     */
    private final class LongPressListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty. The dragged view travels in the local state, which only drag
            // listeners in this app's process receive.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            // Flags 0 keep the drag inside this app's windows.
            v.startDrag(data, shadowBuilder, new DragPayload(v), 0);
            return true;
        }
    }


    /**
     * Wraps the dragged view so onDrag can tell this fragment's drags apart from other local state
     * by an instanceof check.
     */
    class DragPayload {
        View view;

        DragPayload(View view) {
            this.view = view;
        }
    }
}
