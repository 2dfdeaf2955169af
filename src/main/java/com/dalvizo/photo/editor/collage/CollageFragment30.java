/*
 * Shows a six-photo collage, loading the picker's selected images into six touch image views and
 * letting the host adjust spacing, background, rotation and corner rounding. Each view's tag holds
 * the URI of the photo it shows, and that tag links taps, drags and edit results. A tap stores the
 * chosen slot in static fields of DalviZoEditingActivity and opens the edit screen.
 * onActivityResult reads those same fields to replace that slot's photo. A long press starts a
 * drag whose drop swaps photos and tags between two slots. onCreateView must run before any public
 * setter, because the setters use views and drawables created in initViews.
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

public class CollageFragment30 extends Fragment implements View.OnClickListener, View.OnDragListener {


    LinearLayout container;
    ImageView background;
    TouchImageView image1, image2, image3, image4, image5, image6;
    /**
     * Static, so it is shared by every instance of this fragment. initViews points it at the
     * picker's own list object rather than a copy, so replacements made in onActivityResult also
     * change TreeImagePickerActivity.selectedUris.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    private View rootView;
    /**
     * One drawable per slot, each set as that view's background. setImageCornerRadius changes
     * these objects directly, so they must live as long as the views do.
     */
    GradientDrawable frameBackground1, frameBackground2, frameBackground3, frameBackground4, frameBackground5, frameBackground6;
    /**
     * Must run after rootView is inflated, since every lookup goes through it. Each slot gets a
     * long-click listener that starts a drag, a click listener that opens the editor, and a drag
     * listener that accepts drops. The slot also gets a square, colorPrimary background.
     */
    private void initViews() {
        imageUris = TreeImagePickerActivity.selectedUris;

        frameBackground1 = new GradientDrawable();
        frameBackground1.setShape(GradientDrawable.RECTANGLE);
        frameBackground1.setCornerRadius(0);
        frameBackground1.setColor(getResources().getColor(R.color.colorPrimary));

        frameBackground2 = new GradientDrawable();
        frameBackground2.setShape(GradientDrawable.RECTANGLE);
        frameBackground2.setCornerRadius(0);
        frameBackground2.setColor(getResources().getColor(R.color.colorPrimary));

        frameBackground3 = new GradientDrawable();
        frameBackground3.setShape(GradientDrawable.RECTANGLE);
        frameBackground3.setCornerRadius(0);
        frameBackground3.setColor(getResources().getColor(R.color.colorPrimary));

        frameBackground4 = new GradientDrawable();
        frameBackground4.setShape(GradientDrawable.RECTANGLE);
        frameBackground4.setCornerRadius(0);
        frameBackground4.setColor(getResources().getColor(R.color.colorPrimary));

        frameBackground5 = new GradientDrawable();
        frameBackground5.setShape(GradientDrawable.RECTANGLE);
        frameBackground5.setCornerRadius(0);
        frameBackground5.setColor(getResources().getColor(R.color.colorPrimary));

        frameBackground6 = new GradientDrawable();
        frameBackground6.setShape(GradientDrawable.RECTANGLE);
        frameBackground6.setCornerRadius(0);
        frameBackground6.setColor(getResources().getColor(R.color.colorPrimary));


        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);
        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new LongPressDragListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(frameBackground1);

        // setClipToOutline exists only from Lollipop on. Once on, the view's content is clipped to
        // its background's outline, so a later corner radius rounds the photo itself. Older
        // devices round only the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new LongPressDragListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(frameBackground2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new LongPressDragListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(frameBackground3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new LongPressDragListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(frameBackground4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }

        image5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new LongPressDragListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(frameBackground5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image5.setClipToOutline(true);
        }

        image6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new LongPressDragListener());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setBackground(frameBackground6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image6.setClipToOutline(true);
        }

    }

    /**
     * Needs at least six URIs in imageUris; with fewer, get throws IndexOutOfBoundsException. Each
     * URI is turned into a File path through toString, so it is expected to hold a plain file
     * path. Picasso loads each one scaled to 700 by 700 pixels, showing ic_add while loading and
     * no_image if loading fails.
     */
    private void loadImages() {
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image5);
        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image6);

        // Tags are set right away, not when Picasso finishes. A tap before the bitmap appears
        // still sends the right URI to the editor.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
        image5.setTag(imageUris.get(4));
        image6.setTag(imageUris.get(5));
    }

    /**
     * The cast requires the container's parent to be a FrameLayout; any other parent would throw
     * ClassCastException. Half the value goes on each side, using integer division: a margin of 9
     * gives 4 pixels per side.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(params);
    }

    /**
     * image is a drawable resource id drawn over the color. The color shows wherever the image is
     * transparent or does not cover the view.
     */
    public void setBackgroundImageAndColor(int image, int color) {
        background.setImageResource(image);
        background.setBackgroundColor(color);
    }

    /**
     * Each side of each image gets half the value, so two neighbouring images end up about margin
     * apart. For example, 10 gives 5 per side and 10 between them. The cast requires each image's
     * parent to be a LinearLayout.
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
     * The margin equals the absolute angle, so rotation -8 and rotation 8 both give 8 pixels on
     * every side. That space keeps the tilted corners from overlapping neighbours. These margins
     * replace any set by setImageMargins, and the reverse is also true: whichever runs last wins.
     */
    public void setImageRotation(int rotation) {

        int margin = Math.abs(rotation);

        LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        param1.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(param1);
        image1.setRotation(rotation);

        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        param2.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(param2);
        image2.setRotation(rotation);

        LinearLayout.LayoutParams param3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        param3.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(param3);
        image3.setRotation(rotation);

        LinearLayout.LayoutParams param4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        param4.setMargins(margin, margin, margin, margin);
        image4.setLayoutParams(param4);
        image4.setRotation(rotation);

        LinearLayout.LayoutParams param5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        param5.setMargins(margin, margin, margin, margin);
        image5.setLayoutParams(param5);
        image5.setRotation(rotation);

        LinearLayout.LayoutParams param6 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        param6.setMargins(margin, margin, margin, margin);
        image6.setLayoutParams(param6);
        image6.setRotation(rotation);

    }

    /**
     * Changes the shared background drawables, not the views. On Lollipop and later the
     * clip-to-outline set in initViews makes the photos follow the new rounding.
     */
    public void setImageCornerRadius(int radius) {
        frameBackground1.setCornerRadius((float) radius);
        frameBackground2.setCornerRadius((float) radius);
        frameBackground3.setCornerRadius((float) radius);
        frameBackground4.setCornerRadius((float) radius);
        frameBackground5.setCornerRadius((float) radius);
        frameBackground6.setCornerRadius((float) radius);
    }
    /**
     * Acts only when all three checks pass: the result is OK, the request code matches the 20 used
     * in onClick, and isFirstLaunch is true. savedPath picks the slot, and
     * DalviZoEditingActivity.imageUri is used as the new photo. The old URI is found by the slot's
     * current tag, not by a fixed index. After drags have swapped tags between slots, the tag
     * still names the right entry in imageUris. That entry must still be in imageUris, because
     * indexOf would otherwise give -1 and set would throw.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20) {
                if (DalviZoEditingActivity.isFirstLaunch) {
                    if (DalviZoEditingActivity.savedPath.equals("img1")) {
                        imageUris.set(imageUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                        image1.setImageURI(DalviZoEditingActivity.imageUri);
                        image1.setTag(DalviZoEditingActivity.imageUri);
                        // Clearing savedPath stops a later result from replacing this slot a
                        // second time.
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
                    // Cleared even when savedPath matches no slot, so each editing round applies
                    // at most one replacement here.
                    DalviZoEditingActivity.isFirstLaunch = false;
                }
            }
        }

    }

    /**
     * Records the tapped slot as "img1" to "img6" and passes its current URI through static fields
     * before starting the editor. onActivityResult reads those fields, so they must be set before
     * startActivityForResult. A long press returns true from onLongClick, so it starts a drag
     * rather than a tap.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) image2.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) image3.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) image4.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;
            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) image5.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;
            case R.id.iv_Image6:
                DalviZoEditingActivity.savedPath = "img6";
                DalviZoEditingActivity.imageUri = (Uri) image6.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate must come before initViews, and initViews before loadImages. Each step uses the
        // rootView, views, and list the step before it sets up.
        rootView = inflater.inflate(R.layout.fragment_collage_6_5, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * Returning true for every action, including ACTION_DRAG_STARTED, tells the system each slot
     * accepts the drag and will keep receiving its events.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        View dragView;
        ImageView targetView;
        Uri path;
        switch (event.getAction()) {

            case DragEvent.ACTION_DRAG_STARTED:
                break;

            case DragEvent.ACTION_DRAG_ENTERED:
                break;

            case DragEvent.ACTION_DRAG_EXITED:
                break;

            case DragEvent.ACTION_DROP:
                // Drops whose local state is not DragData come from some other drag source and are
                // ignored.
                if (!(event.getLocalState() instanceof DragData)) break;
                // Swap the images and their URI tags between the dragged view and the drop target
                targetView = (ImageView) view;
                dragView = ((DragData) event.getLocalState()).view;
                ImageView source = (ImageView) dragView;
                // The swap moves the already-decoded drawables, so no image is reloaded. Dropping
                // a view on itself swaps it with itself and changes nothing. imageUris keeps its
                // order; only the two tags trade places.
                Drawable background = source.getDrawable();
                source.setImageDrawable(targetView.getDrawable());
                targetView.setImageDrawable(background);
                path = (Uri) view.getTag();
                view.setTag(source.getTag());
                source.setTag(path);
                break;

            case DragEvent.ACTION_DRAG_ENDED:
            default:
                break;
        }
        return true;
    }

    /**
     * The drag carries the source view as local state instead of in its clip data. Only listeners
     * in this same activity can read it, and onDrag uses only that local state.
     */
    private final class LongPressDragListener implements
            View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
             view.startDrag(ClipData.newPlainText("",""), new View.DragShadowBuilder(view), new DragData(view), 0);
            return true;
        }
    }

    /**
     * Holder for the view a drag started from. Its type lets onDrag tell this fragment's drags
     * apart from any other local state.
     */
    class DragData {
        View view;

        DragData(View v) {
            view = v;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
