/*
 * Shows an eight-slot photo collage whose slots are filled from the picker's shared Uri list and
 * can be restyled, opened in an editor, or swapped by dragging. onCreateView inflates the layout,
 * then initViews wires each TouchImageView to its own rectangle background and to this fragment's
 * click and drag listeners, and loadImages fills the slots and stores each slot's Uri as its view
 * tag. That tag is what click, edit-result and drop handling read and write, so it must stay in
 * step with the picture shown. Editing goes through static fields on DalviZoEditingActivity:
 * onClick writes a slot key and Uri there before starting the editor, and onActivityResult reads
 * them back to update the slot and the shared list. The public setters dereference the views and
 * shapes, so they can only be called after onCreateView has run.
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

public class CollageFragment48 extends Fragment implements View.OnClickListener, View.OnDragListener{
    private View rootView;
    /**
     * Static and public, so it outlives this fragment; initViews replaces it with the picker's
     * selectedUris list itself, so the set calls in onActivityResult change that same list object
     * the picker class holds.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<Uri>();

    /**
     * One background drawable per slot, kept as fields so setCornerRadius can reshape them in
     * place after they are attached; each starts as a square-cornered colorPrimary rectangle.
     */
    GradientDrawable shape1, shape2, shape3, shape4,shape5, shape6, shape7, shape8;

    /**
     * The eight slots, each paired with the shape of the same number; each slot's tag holds the
     * Uri it currently shows.
     */
    TouchImageView image1, image2, image3, image4,image5, image6, image7, image8;
    ImageView background;
    LinearLayout container;

    /**
     * Must run after rootView is inflated and before loadImages, since it assigns the view and
     * shape fields that loadImages and every setter use; it also rebinds imageUris, so loadImages
     * reads the picker's current selection.
     */
    private void initViews(){
        imageUris = TreeImagePickerActivity.selectedUris;
        shape1 = new GradientDrawable();
        shape1.setShape(GradientDrawable.RECTANGLE);
        shape1.setCornerRadius(0);
        shape1.setColor(getResources().getColor(R.color.colorPrimary));

        shape2 = new GradientDrawable();
        shape2.setShape(GradientDrawable.RECTANGLE);
        shape2.setCornerRadius(0);
        shape2.setColor(getResources().getColor(R.color.colorPrimary));

        shape3 = new GradientDrawable();
        shape3.setShape(GradientDrawable.RECTANGLE);
        shape3.setCornerRadius(0);
        shape3.setColor(getResources().getColor(R.color.colorPrimary));

        shape4 = new GradientDrawable();
        shape4.setShape(GradientDrawable.RECTANGLE);
        shape4.setCornerRadius(0);
        shape4.setColor(getResources().getColor(R.color.colorPrimary));

        shape5 = new GradientDrawable();
        shape5.setShape(GradientDrawable.RECTANGLE);
        shape5.setCornerRadius(0);
        shape5.setColor(getResources().getColor(R.color.colorPrimary));

        shape6 = new GradientDrawable();
        shape6.setShape(GradientDrawable.RECTANGLE);
        shape6.setCornerRadius(0);
        shape6.setColor(getResources().getColor(R.color.colorPrimary));

        shape7 = new GradientDrawable();
        shape7.setShape(GradientDrawable.RECTANGLE);
        shape7.setCornerRadius(0);
        shape7.setColor(getResources().getColor(R.color.colorPrimary));

        shape8 = new GradientDrawable();
        shape8.setShape(GradientDrawable.RECTANGLE);
        shape8.setCornerRadius(0);
        shape8.setColor(getResources().getColor(R.color.colorPrimary));

        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);
        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // Each slot gets its own DragStarter so a long press drags from that slot, while this
        // fragment is the drop listener for all eight, so any slot can be dropped onto any other.
        image1.setOnLongClickListener(new DragStarter());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(shape1);
        // clipToOutline exists only from Lollipop; with it the picture is clipped to the
        // background's outline, so setCornerRadius rounds the photo itself, while on older
        // versions the photo keeps square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }
        image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new DragStarter());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(shape2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }
        image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new DragStarter());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(shape3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }
        image4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new DragStarter());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(shape4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }
        image5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new DragStarter());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(shape5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image5.setClipToOutline(true);
        }
        image6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new DragStarter());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setBackground(shape6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image6.setClipToOutline(true);
        }
        image7 = (TouchImageView) rootView.findViewById(R.id.iv_Image7);
        image7.setOnLongClickListener(new DragStarter());
        image7.setOnClickListener(this);
        image7.setOnDragListener(this);
        image7.setBackground(shape7);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image7.setClipToOutline(true);
        }
        image8 = (TouchImageView) rootView.findViewById(R.id.iv_Image8);
        image8.setOnLongClickListener(new DragStarter());
        image8.setOnClickListener(this);
        image8.setOnDragListener(this);
        image8.setBackground(shape8);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image8.setClipToOutline(true);
        }
    }

    ///For attaching Image URIs to imageviews
    private void loadImages(){
        // The Uri's string form is treated as a plain file path. Indexes 0 to 7 are read with no
        // size check, so the list needs at least eight entries or an IndexOutOfBoundsException is
        // thrown. Picasso decodes each image at 700 by 700 pixels, shows ic_add until it loads and
        // no_image if loading fails.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString()))
                .resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString()))
                .resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString()))
                .resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString()))
                .resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString()))
                .resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image5);
        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString()))
                .resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image6);
        Picasso.with(getActivity()).load(new File(imageUris.get(6).toString()))
                .resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image7);
        Picasso.with(getActivity()).load(new File(imageUris.get(7).toString()))
                .resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image8);

        // Tags are set right away, while Picasso is still loading in the background, so a click or
        // drop during loading already carries the right Uri; onClick, onActivityResult and onDrag
        // all rely on these tags rather than on list positions.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
        image5.setTag(imageUris.get(4));
        image6.setTag(imageUris.get(5));
        image7.setTag(imageUris.get(6));
        image8.setTag(imageUris.get(7));
    }

    ///Margins/Corner Radius
    public void setContainerMargin(int margin) {
        // Each side gets half the value, so margin 10 gives 5 per side and an odd 7 gives 3
        // through integer division; the cast requires the container's parent to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(params);

    }

    /**
     * The color fills the view behind the resource image, so it shows through any transparent
     * parts of that image.
     */
    public void setBackgroundImage(int resId, int color) {
        background.setImageResource(resId);
        background.setBackgroundColor(color);
    }


    /**
     * Each slot gets half the value on every side, so two neighbouring slots in the same
     * LinearLayout end up the full margin apart: 10 gives 5 plus 5. These margins and those set by
     * setImageRotation overwrite each other, so whichever was called last wins.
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

        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) image7.getLayoutParams();
        params7.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image7.setLayoutParams(params7);

        LinearLayout.LayoutParams params8 = (LinearLayout.LayoutParams) image8.getLayoutParams();
        params8.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image8.setLayoutParams(params8);

    }


    public void setImageRotation(int rotation) {
        // The size of the rotation doubles as a margin in pixels, pulling each tilted slot inward:
        // a rotation of -15 gives a 15 pixel margin on every side and a 15 degree anticlockwise
        // turn. Tags and drawables are not touched.
        int margin = Math.abs(rotation);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params1.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(params1);
        image1.setRotation(rotation);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(params2);
        image2.setRotation(rotation);


        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params3.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(params3);
        image3.setRotation(rotation);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params4.setMargins(margin, margin, margin, margin);
        image4.setLayoutParams(params4);
        image4.setRotation(rotation);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params5.setMargins(margin, margin, margin, margin);
        image5.setLayoutParams(params5);
        image5.setRotation(rotation);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        params6.setMargins(margin, margin, margin, margin);
        image6.setLayoutParams(params6);
        image6.setRotation(rotation);

        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) image7.getLayoutParams();
        params7.setMargins(margin, margin, margin, margin);
        image7.setLayoutParams(params7);
        image7.setRotation(rotation);

        LinearLayout.LayoutParams params8 = (LinearLayout.LayoutParams) image8.getLayoutParams();
        params8.setMargins(margin, margin, margin, margin);
        image8.setLayoutParams(params8);
        image8.setRotation(rotation);

    }


    public void setCornerRadius(int radius) {
        // These are the very drawables set as slot backgrounds, so changing them in place updates
        // every slot without setting backgrounds again; the radius is in pixels, and 0 restores
        // square corners.
        shape1.setCornerRadius(radius);
        shape2.setCornerRadius(radius);
        shape3.setCornerRadius(radius);
        shape4.setCornerRadius(radius);
        shape5.setCornerRadius(radius);
        shape6.setCornerRadius(radius);
        shape7.setCornerRadius(radius);
        shape8.setCornerRadius(radius);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, as a fragment's returned view must be; initViews and then
        // loadImages must follow in this order, since loading writes into the fields initViews
        // assigns.
        rootView = inflater.inflate(R.layout.fragment_collage_8_7, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    //Onclick of a pic opens editing page
    @Override
    public void onClick(View v) {
        // Each case records a slot key and that slot's current Uri in DalviZoEditingActivity's
        // static fields, which is how the editor learns what to open and how onActivityResult
        // later knows which slot the result belongs to.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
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
            case R.id.iv_Image7:
                DalviZoEditingActivity.savedPath = "img7";
                DalviZoEditingActivity.imageUri = (Uri) image7.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image8:
                DalviZoEditingActivity.savedPath = "img8";
                DalviZoEditingActivity.imageUri = (Uri) image8.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            // Clicks from any other view return here, so startActivityForResult is never reached
            // with a null intent.
            default:
                return;
        }
        // Request code 20 is the only one onActivityResult acts on.
        startActivityForResult(intent, 20);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    //Whatever actions need to happen after going back to fragment
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits and other request codes leave the slot, its tag, the shared list and
        // isFirstLaunch as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20) {
                // A slot is updated only while isFirstLaunch is true; the flag is cleared below
                // after every OK result for code 20, so later results change nothing until it is
                // set true again.
                if (DalviZoEditingActivity.isFirstLaunch) {
                    if (DalviZoEditingActivity.savedPath.equals("img1")) {
                        // indexOf compares with equals, so the entry equal to the slot's current
                        // tag is replaced, and with duplicate Uris the first equal entry is the
                        // one replaced. After drag swaps this still finds the right entry, because
                        // swaps move tags, not list positions.
                        imageUris.set(imageUris.indexOf(image1.getTag()),DalviZoEditingActivity.imageUri);
                        // The edited image is shown with setImageURI directly rather than through
                        // Picasso, so it is not resized to 700 pixels; the tag is updated so a
                        // later click or drop carries the edited Uri.
                        image1.setImageURI(DalviZoEditingActivity.imageUri);
                        image1.setTag(DalviZoEditingActivity.imageUri);
                        // Clearing the key stops a repeated result from matching this slot again.
                        DalviZoEditingActivity.savedPath = "";
                    }
                    else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                        imageUris.set(imageUris.indexOf(image2.getTag()),DalviZoEditingActivity.imageUri);
                        image2.setImageURI(DalviZoEditingActivity.imageUri);
                        image2.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";
                    }
                    else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                        imageUris.set(imageUris.indexOf(image3.getTag()),DalviZoEditingActivity.imageUri);
                        image3.setImageURI(DalviZoEditingActivity.imageUri);
                        image3.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";
                    }
                    else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                        imageUris.set(imageUris.indexOf(image4.getTag()),DalviZoEditingActivity.imageUri);
                        image4.setImageURI(DalviZoEditingActivity.imageUri);
                        image4.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";
                    }
                    else if (DalviZoEditingActivity.savedPath.equals("img5")) {
                        imageUris.set(imageUris.indexOf(image5.getTag()),DalviZoEditingActivity.imageUri);
                        image5.setImageURI(DalviZoEditingActivity.imageUri);
                        image5.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";
                    }
                    else if (DalviZoEditingActivity.savedPath.equals("img6")) {
                        imageUris.set(imageUris.indexOf(image6.getTag()),DalviZoEditingActivity.imageUri);
                        image6.setImageURI(DalviZoEditingActivity.imageUri);
                        image6.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";
                    }
                    else if (DalviZoEditingActivity.savedPath.equals("img7")) {
                        imageUris.set(imageUris.indexOf(image7.getTag()),DalviZoEditingActivity.imageUri);
                        image7.setImageURI(DalviZoEditingActivity.imageUri);
                        image7.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";
                    }
                    else if (DalviZoEditingActivity.savedPath.equals("img8")) {
                        imageUris.set(imageUris.indexOf(image8.getTag()),DalviZoEditingActivity.imageUri);
                        image8.setImageURI(DalviZoEditingActivity.imageUri);
                        image8.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath = "";
                    }
                }
                // Cleared for every OK result with code 20, whether or not a slot key matched.
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }


    /**
     * The ClipData is empty text; the swap uses only the local state, a DragData carrying the
     * source slot. Returning true consumes the long press, so the slot's click listener does not
     * also open the editor.
     */
    private final class DragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, new DragData(v), 0);
            return true;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragData) {
            // Only image1 to image8 register this listener, so the target is always a slot. Drops
            // whose local state is not this fragment's DragData, such as drags from other apps, are
            // ignored.
            ImageView targetView = (ImageView) v;
            DragData data = (DragData) event.getLocalState();
            ImageView sourceView = (ImageView) data.view;

            // The source drawable is saved first because the next line overwrites it; dropping a
            // slot onto itself swaps it with itself and changes nothing.
            Drawable sourceDrawable = sourceView.getDrawable();
            sourceView.setImageDrawable(targetView.getDrawable());
            targetView.setImageDrawable(sourceDrawable);

            // Tags are swapped along with drawables so each slot's tag keeps naming the picture it
            // shows; imageUris keeps its original order.
            Uri targetResId = (Uri) v.getTag();
            v.setTag(sourceView.getTag());
            sourceView.setTag(targetResId);

        }
        // Returning true for every action, including ACTION_DRAG_STARTED, keeps each slot
        // receiving events for the rest of the drag; returning false at the start would stop that
        // slot from getting the drop.
        return true;
    }


    /**
     * Wraps the dragged slot as the drag's local state; its type is what onDrag checks before
     * accepting a drop, and view is the slot whose drawable and tag are swapped with the target's.
     */
    class DragData {
        View view;

        DragData(View v) {
            view = v;
        }
    }
}
