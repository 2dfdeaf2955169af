/*
 * Shows an eight-slot photo collage from the picker's selected Uris and lets the hosting screen
 * change spacing, corner rounding, tilt and background. onCreateView inflates the layout.
 * initViews then wires each TouchImageView slot with its own GradientDrawable background and with
 * click, long-click and drag listeners. loadImages fills the slots and tags each view with its
 * Uri. That Uri tag is the shared state: a click sends it to the edit screen through static fields
 * on DalviZoEditingActivity, onActivityResult writes the edited Uri back into the list and the
 * tag, and a drag-drop swaps images and tags between two slots.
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

public class CollageFragment41 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Static, so every instance of this fragment shares it. initViews points it at
     * TreeImagePickerActivity.selectedUris, so both names refer to the same list object, and the
     * set() calls in onActivityResult also change the list the picker holds.
     */
    public static ArrayList<Uri> imageUris = new ArrayList();
    TouchImageView image1;
    TouchImageView image2;
    TouchImageView image3;
    TouchImageView image4;
    TouchImageView image5;
    TouchImageView image6;
    TouchImageView image7;
    TouchImageView image8;
    /**
     * One drawable per slot, used as that view's background. setCornerRadius changes these objects
     * in place, so the views never need a new background set to pick up a new radius.
     */
    GradientDrawable cornerBackground1;
    GradientDrawable cornerBackground2;
    GradientDrawable cornerBackground3;
    GradientDrawable cornerBackground4;
    GradientDrawable cornerBackground5;
    GradientDrawable cornerBackground6;
    GradientDrawable cornerBackground7;
    GradientDrawable cornerBackground8;
    LinearLayout container;
    ImageView backgroundView;
    private View rootView;

    /**
     * Precondition: rootView must already be inflated, which onCreateView does first. This must
     * run before loadImages and before any of the public setters, because those all read the view
     * and drawable fields assigned here and would hit null otherwise.
     */
    private void initViews() {
        this.imageUris = TreeImagePickerActivity.selectedUris;

        // Radius 0 gives square corners until setCornerRadius is called. The colorPrimary fill
        // shows around or behind an image that doesn't cover the whole view.
        cornerBackground1 = new GradientDrawable();
        cornerBackground1.setShape(GradientDrawable.RECTANGLE);
        cornerBackground1.setCornerRadius(0);
        cornerBackground1.setColor(getResources().getColor(R.color.colorPrimary));

        cornerBackground2 = new GradientDrawable();
        cornerBackground2.setShape(GradientDrawable.RECTANGLE);
        cornerBackground2.setCornerRadius(0);
        cornerBackground2.setColor(getResources().getColor(R.color.colorPrimary));

        cornerBackground3 = new GradientDrawable();
        cornerBackground3.setShape(GradientDrawable.RECTANGLE);
        cornerBackground3.setCornerRadius(0);
        cornerBackground3.setColor(getResources().getColor(R.color.colorPrimary));

        cornerBackground4 = new GradientDrawable();
        cornerBackground4.setShape(GradientDrawable.RECTANGLE);
        cornerBackground4.setCornerRadius(0);
        cornerBackground4.setColor(getResources().getColor(R.color.colorPrimary));

        cornerBackground5 = new GradientDrawable();
        cornerBackground5.setShape(GradientDrawable.RECTANGLE);
        cornerBackground5.setCornerRadius(0);
        cornerBackground5.setColor(getResources().getColor(R.color.colorPrimary));

        cornerBackground6 = new GradientDrawable();
        cornerBackground6.setShape(GradientDrawable.RECTANGLE);
        cornerBackground6.setCornerRadius(0);
        cornerBackground6.setColor(getResources().getColor(R.color.colorPrimary));

        cornerBackground7 = new GradientDrawable();
        cornerBackground7.setShape(GradientDrawable.RECTANGLE);
        cornerBackground7.setCornerRadius(0);
        cornerBackground7.setColor(getResources().getColor(R.color.colorPrimary));

        cornerBackground8 = new GradientDrawable();
        cornerBackground8.setShape(GradientDrawable.RECTANGLE);
        cornerBackground8.setCornerRadius(0);
        cornerBackground8.setColor(getResources().getColor(R.color.colorPrimary));

        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundView = (ImageView) rootView.findViewById(R.id.iv_Background);

        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // Each slot gets three roles: a long click starts a drag, a plain click opens the editor,
        // and the drag listener lets the slot accept a drop from another slot.
        image1.setOnLongClickListener(new DragStarter());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(cornerBackground1);
        // setClipToOutline exists only from API 21. There the view's outline, taken from its
        // background, clips the photo to the rounded shape; on older devices the photo is drawn
        // unclipped over the rounded background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }
        image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new DragStarter());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);

        image2.setBackground(cornerBackground2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }
        image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new DragStarter());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);

        image3.setBackground(cornerBackground3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }
        image4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new DragStarter());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);

        image4.setBackground(cornerBackground4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }
        image5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new DragStarter());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);

        image5.setBackground(cornerBackground5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image5.setClipToOutline(true);
        }
        image6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new DragStarter());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);

        image6.setBackground(cornerBackground6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image6.setClipToOutline(true);
        }
        image7 = (TouchImageView) rootView.findViewById(R.id.iv_Image7);
        image7.setOnLongClickListener(new DragStarter());
        image7.setOnClickListener(this);
        image7.setOnDragListener(this);

        image7.setBackground(cornerBackground7);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image7.setClipToOutline(true);
        }
        image8 = (TouchImageView) rootView.findViewById(R.id.iv_Image8);
        image8.setOnLongClickListener(new DragStarter());
        image8.setOnClickListener(this);
        image8.setOnDragListener(this);

        image8.setBackground(cornerBackground8);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image8.setClipToOutline(true);
        }
    }

    /**
     * Requires imageUris to hold at least eight entries; with fewer, get throws
     * IndexOutOfBoundsException and view creation fails. Each Uri's string form is used as a file
     * path. Picasso shows ic_add while loading and no_image if the load fails, and it scales each
     * photo to 700 by 700 pixels before display.
     */
    private void loadImages() {
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image5);
        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image6);
        Picasso.with(getActivity()).load(new File(imageUris.get(6).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image7);
        Picasso.with(getActivity()).load(new File(imageUris.get(7).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image8);

        // The tags are set at once, while the Picasso loads run asynchronously. Each tag is the
        // list entry itself, so the indexOf calls in onActivityResult can later find it by
        // equality.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
        image5.setTag(imageUris.get(4));
        image6.setTag(imageUris.get(5));
        image7.setTag(imageUris.get(6));
        image8.setTag(imageUris.get(7));
    }

    /**
     * Each side gets half the value, and integer division drops the remainder: 10 gives 5 per
     * side, and 7 gives 3. The cast assumes the container sits in a FrameLayout; any other parent
     * type throws ClassCastException. Calling setLayoutParams is what makes the new margins take
     * effect in layout.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        containerParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);

        container.setLayoutParams(containerParams);
    }

    /**
     * Sets both an image resource and a solid colour on the same view; the colour shows wherever
     * the drawable is transparent or doesn't fill the view.
     */
    public void setBackgroundImage(int drawableId, int color) {
        backgroundView.setImageResource(drawableId);
        backgroundView.setBackgroundColor(color);
    }

    /**
     * Each slot gets half the value on every side, so two neighbouring slots together are
     * separated by the full amount. For example, 12 gives 6 per side and a 12-pixel gap between
     * adjacent photos. setImageRotation also replaces these margins, so whichever of the two
     * methods runs last decides the spacing.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) image1.getLayoutParams();
        imageParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image1.setLayoutParams(imageParams);
        imageParams = (LinearLayout.LayoutParams) image2.getLayoutParams();
        imageParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image2.setLayoutParams(imageParams);
        imageParams = (LinearLayout.LayoutParams) image3.getLayoutParams();
        imageParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image3.setLayoutParams(imageParams);
        imageParams = (LinearLayout.LayoutParams) image4.getLayoutParams();
        imageParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image4.setLayoutParams(imageParams);
        imageParams = (LinearLayout.LayoutParams) image5.getLayoutParams();
        imageParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image5.setLayoutParams(imageParams);
        imageParams = (LinearLayout.LayoutParams) image6.getLayoutParams();
        imageParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image6.setLayoutParams(imageParams);
        imageParams = (LinearLayout.LayoutParams) image7.getLayoutParams();
        imageParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image7.setLayoutParams(imageParams);
        imageParams = (LinearLayout.LayoutParams) image8.getLayoutParams();
        imageParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image8.setLayoutParams(imageParams);
    }

    /**
     * The rotation is in degrees and is applied to every slot alike. For example, -15 sets a
     * margin of 15 on all four sides and tilts each photo 15 degrees the other way; 0 restores the
     * upright images but also resets the margins to 0, overwriting whatever setImageMargins set.
     */
    public void setImageRotation(int rotation) {

        // margins grow with the tilt so rotated images stay inside their cells
        int margin = Math.abs(rotation);

        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) image1.getLayoutParams();
        imageParams.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(imageParams);
        image1.setRotation(rotation);

        imageParams = (LinearLayout.LayoutParams) image2.getLayoutParams();
        imageParams.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(imageParams);
        image2.setRotation(rotation);

        imageParams = (LinearLayout.LayoutParams) image3.getLayoutParams();
        imageParams.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(imageParams);
        image3.setRotation(rotation);

        imageParams = (LinearLayout.LayoutParams) image4.getLayoutParams();
        imageParams.setMargins(margin, margin, margin, margin);
        image4.setLayoutParams(imageParams);
        image4.setRotation(rotation);

        imageParams = (LinearLayout.LayoutParams) image5.getLayoutParams();
        imageParams.setMargins(margin, margin, margin, margin);
        image5.setLayoutParams(imageParams);
        image5.setRotation(rotation);

        imageParams = (LinearLayout.LayoutParams) image6.getLayoutParams();
        imageParams.setMargins(margin, margin, margin, margin);
        image6.setLayoutParams(imageParams);
        image6.setRotation(rotation);

        imageParams = (LinearLayout.LayoutParams) image7.getLayoutParams();
        imageParams.setMargins(margin, margin, margin, margin);
        image7.setLayoutParams(imageParams);
        image7.setRotation(rotation);

        imageParams = (LinearLayout.LayoutParams) image8.getLayoutParams();
        imageParams.setMargins(margin, margin, margin, margin);
        image8.setLayoutParams(imageParams);
        image8.setRotation(rotation);
    }

    /**
     * The float radius is applied to all eight drawables alike. Because the views clip to their
     * background outline on API 21 and above, the photos themselves get the same rounding there.
     */
    public void setCornerRadius(int radius) {
        cornerBackground1.setCornerRadius(radius);
        cornerBackground2.setCornerRadius(radius);
        cornerBackground3.setCornerRadius(radius);
        cornerBackground4.setCornerRadius(radius);
        cornerBackground5.setCornerRadius(radius);
        cornerBackground6.setCornerRadius(radius);
        cornerBackground7.setCornerRadius(radius);
        cornerBackground8.setCornerRadius(radius);
    }

    // puts the edited image back into the slot that was clicked
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 20, the code every onClick uses, is
        // handled. The handler also acts only while isFirstLaunch is true and clears it at the
        // end, so further results are ignored until that flag is set to true again.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            if (DalviZoEditingActivity.isFirstLaunch == true) {

                // The keys "img1" to "img8" must match the strings written in onClick; each maps
                // to image1 to image8, and that view's tag locates the list entry. If no key
                // matches, nothing is replaced, but isFirstLaunch is still cleared.
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // indexOf finds the slot's current tag in the list, so the right entry is
                    // replaced even after drag-drops have moved Uris between views. The tag must
                    // still equal some list entry, because indexOf returns -1 otherwise. Clearing
                    // savedPath keeps a later result from matching this branch again.
                    imageUris.set(imageUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);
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
                } else if (DalviZoEditingActivity.savedPath.equals("img7")) {
                    imageUris.set(imageUris.indexOf(image7.getTag()), DalviZoEditingActivity.imageUri);
                    image7.setImageURI(DalviZoEditingActivity.imageUri);
                    image7.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img8")) {
                    imageUris.set(imageUris.indexOf(image8.getTag()), DalviZoEditingActivity.imageUri);
                    image8.setImageURI(DalviZoEditingActivity.imageUri);
                    image8.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The view id picks one of eight identical branches; a click on any other view has no case
        // and does nothing.
        Intent intent;
        // The edited slot and its Uri are passed through static fields on
        // DalviZoEditingActivity instead of intent extras. onActivityResult reads the same
        // fields back.
        switch (v.getId()) {

            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                // The tag holds whichever Uri this slot shows now: the loaded one, one received in
                // a swap, or the one returned by the last edit.
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                // Request code 20 is the only code onActivityResult accepts.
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

            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) image5.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;

            case R.id.iv_Image6:
                DalviZoEditingActivity.savedPath = "img6";
                DalviZoEditingActivity.imageUri = (Uri) image6.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;

            case R.id.iv_Image7:
                DalviZoEditingActivity.savedPath = "img7";
                DalviZoEditingActivity.imageUri = (Uri) image7.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;

            case R.id.iv_Image8:
                DalviZoEditingActivity.savedPath = "img8";
                DalviZoEditingActivity.imageUri = (Uri) image8.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arg2) {
        // attachToRoot is false because the fragment framework adds the returned view itself. The
        // inflated root must be stored before initViews, which looks up every child through it.
        // The container parameter here is the parent ViewGroup, not the container field, which
        // initViews assigns.
        this.rootView = inflater.inflate(R.layout.fragment_collage_8_1, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    // swaps image and tag between the dragged view and the drop target
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only the drop event is handled, and only when its local state is a DragPayload from
        // DragStarter. Returning true for every other event, including the drag start, keeps this
        // view registered to receive the later drop. Dropping a slot onto itself swaps it with
        // itself and changes nothing.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragPayload) {
            ImageView target = (ImageView) v;
            DragPayload droppedPayload = (DragPayload) event.getLocalState();
            ImageView dropped = (ImageView) droppedPayload.view;

            // A temporary holds the dragged view's drawable so it survives until the target
            // receives it. The photos are swapped without reloading anything from disk.
            Drawable tempDrw = dropped.getDrawable();
            dropped.setImageDrawable(target.getDrawable());
            target.setImageDrawable(tempDrw);

            // Swapping the tags along with the drawables keeps each view's Uri matched to the
            // picture it now shows. imageUris is not reordered; only which view points at which
            // entry changes.
            Uri uri = (Uri) v.getTag();
            v.setTag(dropped.getTag());
            dropped.setTag(uri);
        }
        return true;
    }

    @Override
    public void onResume() {
        // Only delegates to the framework; no state is refreshed on resume.
        super.onResume();
    }


    /**
     * Starts a drag from a long-pressed slot. The ClipData is an empty placeholder, because the
     * drop handler reads only the local state. Returning true consumes the long press, so the
     * slot's click handler does not also open the editor.
     */
    private final class DragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");

            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            DragPayload myPayload = new DragPayload(v);
            // The source view travels as local state in the payload, and onDrag uses it to find
            // the other half of the swap. A flags value of 0 sets no extra drag options.
            v.startDrag(data, shadowBuilder, myPayload, 0);

            return true;
        }
    }


    /**
     * Wraps the view a drag started from; onDrag's instanceof check on this type tells drags from
     * DragStarter apart from other drags.
     */
    class DragPayload {

        View view;

        DragPayload(View view) {
            this.view = view;
        }

    }

}
