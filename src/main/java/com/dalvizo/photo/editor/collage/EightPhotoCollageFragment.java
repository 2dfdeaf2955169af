/*
 * Shows eight chosen photos in a collage layout and lets the user restyle them, swap any two by
 * long-press dragging, or tap one to edit it. onCreateView inflates the layout, then initViews
 * binds the views and their shapes, and then loadImages fills them from the shared imageUris list.
 * That order matters because loadImages uses the image fields that initViews assigns. Each image
 * view's tag holds the URI it shows, and that tag ties the view to its entry in imageUris. onClick
 * passes the tapped slot's key and URI through static fields of DalviZoEditingActivity, and
 * onActivityResult reads them back to replace that entry.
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

public class EightPhotoCollageFragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Static, so every instance of this fragment shares one list. initViews points it at
     * TreeImagePickerActivity.selectedUris, so set() calls in onActivityResult change that same
     * list object.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<Uri>();
    ImageView background;
    TouchImageView image1, image2, image3, image4, image5, image6, image7, image8;
    LinearLayout container;
    /**
     * Each image has its own GradientDrawable as its background, so setCornerRadius can later
     * restyle all eight in place without setting the backgrounds again.
     */
    GradientDrawable cornerShape1, cornerShape2, cornerShape3, cornerShape4, cornerShape5, cornerShape6, cornerShape7, cornerShape8;
    private View rootView;

    /**
     * Needs rootView to be inflated already, so it is only called from onCreateView after inflate.
     * Every image is wired the same way: long-press starts a drag, tap opens the editor, and the
     * fragment receives drops on it.
     */
    private void initViews() {
        // Copies the reference, not the elements, so both names refer to the same list from here
        // on.
        imageUris = TreeImagePickerActivity.selectedUris;

        // A radius of 0 gives square corners until setCornerRadius is called. The primary colour
        // shows wherever the photo does not cover the view.
        cornerShape1 = new GradientDrawable();
        cornerShape1.setShape(GradientDrawable.RECTANGLE);
        cornerShape1.setCornerRadius(0);
        cornerShape1.setColor(getResources().getColor(R.color.colorPrimary));

        cornerShape2 = new GradientDrawable();
        cornerShape2.setShape(GradientDrawable.RECTANGLE);
        cornerShape2.setCornerRadius(0);
        cornerShape2.setColor(getResources().getColor(R.color.colorPrimary));

        cornerShape3 = new GradientDrawable();
        cornerShape3.setShape(GradientDrawable.RECTANGLE);
        cornerShape3.setCornerRadius(0);
        cornerShape3.setColor(getResources().getColor(R.color.colorPrimary));

        cornerShape4 = new GradientDrawable();
        cornerShape4.setShape(GradientDrawable.RECTANGLE);
        cornerShape4.setCornerRadius(0);
        cornerShape4.setColor(getResources().getColor(R.color.colorPrimary));

        cornerShape5 = new GradientDrawable();
        cornerShape5.setShape(GradientDrawable.RECTANGLE);
        cornerShape5.setCornerRadius(0);
        cornerShape5.setColor(getResources().getColor(R.color.colorPrimary));

        cornerShape6 = new GradientDrawable();
        cornerShape6.setShape(GradientDrawable.RECTANGLE);
        cornerShape6.setCornerRadius(0);
        cornerShape6.setColor(getResources().getColor(R.color.colorPrimary));

        cornerShape7 = new GradientDrawable();
        cornerShape7.setShape(GradientDrawable.RECTANGLE);
        cornerShape7.setCornerRadius(0);
        cornerShape7.setColor(getResources().getColor(R.color.colorPrimary));

        cornerShape8 = new GradientDrawable();
        cornerShape8.setShape(GradientDrawable.RECTANGLE);
        cornerShape8.setCornerRadius(0);
        cornerShape8.setColor(getResources().getColor(R.color.colorPrimary));

        // The cast says the container is a LinearLayout, while setContainerMargin casts its layout
        // params to FrameLayout.LayoutParams, so the layout must place it inside a FrameLayout.
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);

        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // A new DragStarter is made for each view. It keeps no state, so sharing one would behave
        // the same.
        image1.setOnLongClickListener(new DragStarter());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(cornerShape1);
        // setClipToOutline exists only from API 21. With it, the view's outline follows its
        // background shape, so the corner radius also rounds the photo. On older devices only the
        // background is rounded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new DragStarter());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(cornerShape2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new DragStarter());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(cornerShape3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new DragStarter());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(cornerShape4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }

        image5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new DragStarter());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(cornerShape5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image5.setClipToOutline(true);
        }

        image6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new DragStarter());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setBackground(cornerShape6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image6.setClipToOutline(true);
        }

        image7 = (TouchImageView) rootView.findViewById(R.id.iv_Image7);
        image7.setOnLongClickListener(new DragStarter());
        image7.setOnClickListener(this);
        image7.setOnDragListener(this);
        image7.setBackground(cornerShape7);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image7.setClipToOutline(true);
        }

        image8 = (TouchImageView) rootView.findViewById(R.id.iv_Image8);
        image8.setOnLongClickListener(new DragStarter());
        image8.setOnClickListener(this);
        image8.setOnDragListener(this);
        image8.setBackground(cornerShape8);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image8.setClipToOutline(true);
        }
    }

    /**
     * Expects at least eight entries in imageUris; fewer throws IndexOutOfBoundsException at the
     * first missing index. Each URI's string form is used as a file path, so an entry such as a
     * content or file scheme URI names no existing file and Picasso shows its error drawable
     * instead.
     */
    private void loadImages() {
        // Picasso loads asynchronously and decodes to 700 by 700 pixels. The add icon shows until
        // loading finishes, and no_image shows if loading fails.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image5);
        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image6);
        Picasso.with(getActivity()).load(new File(imageUris.get(6).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image7);
        Picasso.with(getActivity()).load(new File(imageUris.get(7).toString()))
                .resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image8);

        // Tags are set right away, before Picasso finishes, so taps and drags made during loading
        // already see the right URI.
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
     * Splits the value evenly over the four sides using integer division. For example, margin 10
     * gives 5 px on each side, and margin 7 gives 3.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(layoutParams);
    }

    /**
     * The image resource is drawn over the solid colour, so the colour shows only where the image
     * is transparent or does not cover the view.
     */
    public void setBackgroundImage(int imageId, int color) {
        background.setImageResource(imageId);
        background.setBackgroundColor(color);
    }

    /**
     * Each image gets half the value on every side, so two neighbours together leave the full
     * value between them. For margin 12, each side gets 6 and the gap between adjacent photos is 6
     * + 6 = 12. This overwrites any margins set by setImageRotation, and that method overwrites
     * these.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image1.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image1.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) image2.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image2.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) image3.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image3.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) image4.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image4.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) image5.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image5.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) image6.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image6.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) image7.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image7.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) image8.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image8.setLayoutParams(layoutParams);
    }

    /**
     * The margin is the absolute angle, so a tilted photo gets room in pixels that grows with the
     * tilt. For example, degree -15 gives 15 px on every side and a -15° rotation around the
     * view's pivot. This replaces margins set by setImageMargins.
     */
    public void setImageRotation(int degree) {
        int margin = Math.abs(degree);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image1.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(layoutParams);
        image1.setRotation(degree);

        layoutParams = (LinearLayout.LayoutParams) image2.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(layoutParams);
        image2.setRotation(degree);

        layoutParams = (LinearLayout.LayoutParams) image3.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(layoutParams);
        image3.setRotation(degree);

        layoutParams = (LinearLayout.LayoutParams) image4.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        image4.setLayoutParams(layoutParams);
        image4.setRotation(degree);

        layoutParams = (LinearLayout.LayoutParams) image5.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        image5.setLayoutParams(layoutParams);
        image5.setRotation(degree);

        layoutParams = (LinearLayout.LayoutParams) image6.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        image6.setLayoutParams(layoutParams);
        image6.setRotation(degree);

        layoutParams = (LinearLayout.LayoutParams) image7.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        image7.setLayoutParams(layoutParams);
        image7.setRotation(degree);

        layoutParams = (LinearLayout.LayoutParams) image8.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        image8.setLayoutParams(layoutParams);
        image8.setRotation(degree);
    }

    /**
     * Changes the shape objects that are already set as backgrounds, so all eight views are
     * affected at once. Negative values are passed straight through.
     */
    public void setCornerRadius(int radius) {
        cornerShape1.setCornerRadius(radius);
        cornerShape2.setCornerRadius(radius);
        cornerShape3.setCornerRadius(radius);
        cornerShape4.setCornerRadius(radius);
        cornerShape5.setCornerRadius(radius);
        cornerShape6.setCornerRadius(radius);
        cornerShape7.setCornerRadius(radius);
        cornerShape8.setCornerRadius(radius);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 matches the one used in onClick. Any other request, or a cancelled edit,
        // leaves everything unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // The result is applied only while this flag is true. It is cleared at the end, so
            // this method does not apply the same result twice.
            if (DalviZoEditingActivity.isFirstLaunch) {
                // savedPath names the slot that onClick sent to the editor. If it matches no slot,
                // for example "", nothing is replaced but the flag is still cleared.
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // Finds the list position by the view's current tag, not by slot number, so it
                    // stays correct after drags have moved URIs between views. If the same URI
                    // appears twice in the list, indexOf returns the first match, which may not be
                    // this slot's entry. A tag that is not in the list gives -1, and set then
                    // throws.
                    imageUris.set(imageUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                    // Loads the edited image directly instead of through Picasso, so the 700 by
                    // 700 resize does not apply here.
                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);
                    // Clears the slot key so a stale value cannot select a slot on a later result.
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
                // Set whether or not a slot matched, so the next result is ignored until the flag
                // is true again.
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    /**
     * Each case records a slot key and the view's current URI in DalviZoEditingActivity's static
     * fields, then starts the editor with request code 20. onActivityResult depends on both values
     * to find which view and list entry to update.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                // Reads the tag at tap time, so after a drag swap the editor gets the photo the
                // view now shows.
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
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

            default:
                break;
        }
    }

    /**
     * Inflates the layout, then calls initViews, then loadImages. Calling them in another order
     * would read null views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment framework adds the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.fragment_collage_8_6, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * Returns true for every event. Accepting ACTION_DRAG_STARTED is what lets each view receive
     * the later drop. The drop case then falls through to default, which only breaks.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // A drop where the local state is not a DragData exits the switch without changing
                // anything, but the method still returns true.
                if (!(event.getLocalState() instanceof DragData)) break;
                // swap drawables and tagged URIs between the dragged view and the drop target
                ImageView targetView = (ImageView) v;
                // Drops whose local state is not this fragment's DragData, such as drags from
                // other apps, are ignored above. The ClipData carries nothing; the view reference
                // travels only in the local state.
                ImageView sourceView = (ImageView) ((DragData) event.getLocalState()).view;
                // Keeps the source drawable before it is overwritten, so the two views trade
                // pictures. Dropping a view onto itself leaves it as it was.
                Drawable sourceDrawable = sourceView.getDrawable();
                sourceView.setImageDrawable(targetView.getDrawable());
                targetView.setImageDrawable(sourceDrawable);
                // Swaps the tags along with the pictures so that each view's tag still names the
                // photo it shows. The order of imageUris is not changed.
                Uri target = (Uri) v.getTag();
                v.setTag(sourceView.getTag());
                sourceView.setTag(target);
            default:
                break;
        }
        return true;
    }

    /**
     * Only calls the superclass and adds no behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Wraps the dragged view as the drag's local state, so onDrag can find the source view and
     * ignore drops that did not start here.
     */
    class DragData {
        View view;

        DragData(View view) {
            this.view = view;
        }
    }

    /**
     * Starts a drag on long-press, with the pressed view itself as the drag shadow.
     */
    private final class DragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The ClipData is empty text because onDrag never reads it.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            // Flags of 0 leave out DRAG_FLAG_GLOBAL, so the drag stays within this app's window.
            v.startDrag(data, shadow, new DragData(v), 0);
            // Returning true consumes the long press, so releasing the finger does not also
            // trigger onClick and open the editor.
            return true;
        }
    }
}
