/*
 * Shows four picked photos in a collage and lets the user restyle, edit and rearrange them.
 * onCreateView inflates the layout. initViews binds the four TouchImageViews and points imageUris
 * at the picker's selection. loadImages then fills the slots from the first four entries and tags
 * each view with its Uri. Public setters restyle the slots. A tap hands the slot's Uri to the
 * editor through static fields of DalviZoEditingActivity, and onActivityResult writes the edited
 * Uri back; a long press starts a drag whose drop swaps pictures and tags between two slots.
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

public class Collage45Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    private View rootView;
    /**
     * Static, so all instances share it. initViews makes it refer to the picker's own list object,
     * so set calls made here change that list as well.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    LinearLayout container;
    ImageView background;
    TouchImageView image1;
    TouchImageView image2;
    TouchImageView image3;
    TouchImageView image4;

    /**
     * One drawable per slot, kept as fields so setCornerRadius can reshape each slot's background
     * after setup.
     */
    GradientDrawable borderDrawable1,borderDrawable2,borderDrawable3,borderDrawable4;
    /**
     * Needs rootView already inflated, and must run before loadImages, which reads imageUris and
     * the image fields assigned here.
     */
    private void initViews() {
        imageUris = TreeImagePickerActivity.selectedUris;

        borderDrawable1 = new GradientDrawable();
        borderDrawable1.setShape(GradientDrawable.RECTANGLE);
        borderDrawable1.setCornerRadius(0);
        borderDrawable1.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable2 = new GradientDrawable();
        borderDrawable2.setShape(GradientDrawable.RECTANGLE);
        borderDrawable2.setCornerRadius(0);
        borderDrawable2.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable3 = new GradientDrawable();
        borderDrawable3.setShape(GradientDrawable.RECTANGLE);
        borderDrawable3.setCornerRadius(0);
        borderDrawable3.setColor(getResources().getColor(R.color.colorPrimary));

        borderDrawable4 = new GradientDrawable();
        borderDrawable4.setShape(GradientDrawable.RECTANGLE);
        borderDrawable4.setCornerRadius(0);
        borderDrawable4.setColor(getResources().getColor(R.color.colorPrimary));

        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);

        image1 = rootView.findViewById(R.id.iv_Image1);
        // Each slot gets its own long-click listener, while this fragment handles taps and drops
        // for all four slots.
        image1.setOnLongClickListener(new LongClickDragListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(borderDrawable1);
        // From API 21 the view clips its content to its outline, which the background drawable
        // provides, so rounding the drawable also rounds the picture; older versions keep square
        // picture corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new LongClickDragListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(borderDrawable2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new LongClickDragListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(borderDrawable3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new LongClickDragListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(borderDrawable4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }
    }

    /**
     * Requires at least four entries in imageUris, since get throws IndexOutOfBoundsException
     * otherwise. Each Uri's string form is used as a file path. Picasso resizes the decoded
     * picture to 700 by 700 pixels, shows ic_add while loading and shows no_image if loading
     * fails.
     */
    private void loadImages() {
        Picasso.with(getActivity())
                .load(new File(imageUris.get(0).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image1);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(1).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image2);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(2).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image3);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(3).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image4);

        // Set at once, while the loads above finish later. The tags record which Uri each slot
        // shows, and the click, result and drag handlers track photos through them rather than
        // through the drawables.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
    }

    /**
     * Each side gets half the value, so margin 10 gives 5 on every edge, and integer division
     * drops odd remainders: 7 gives 3. The cast needs the container's parent to be a FrameLayout.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(params);

    }

    public void setBackgroundStyle(int id, int bgColor) {
        background.setImageResource(id);
        background.setBackgroundColor(bgColor);
    }

    /**
     * Half the value goes on each side, so adjacent images end up a full margin apart: 12 gives 6
     * per side. The casts need each image's parent to be a LinearLayout. This method and
     * setImageRotation overwrite each other's margins, so the later call wins.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image3.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image4.setLayoutParams(params);
    }

    /**
     * Turns every image by angle degrees and sets all its margins to the absolute angle: angle -15
     * gives rotation -15 and a margin of 15 on each side. Any margins from setImageMargins are
     * replaced.
     */
    public void setImageRotation(int angle) {
        int margin = Math.abs(angle);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(params);
        image1.setRotation((float) angle);

        params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(params);
        image2.setRotation((float) angle);

        params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(params);
        image3.setRotation((float) angle);

        params = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image4.setLayoutParams(params);
        image4.setRotation((float) angle);
    }

    /**
     * Changes the drawables already set as backgrounds, so all four slots redraw without a new
     * setBackground; with clipping on, the pictures take the same corners.
     */
    public void setCornerRadius(int radius) {
        borderDrawable1.setCornerRadius(radius);
        borderDrawable2.setCornerRadius(radius);
        borderDrawable3.setCornerRadius(radius);
        borderDrawable4.setCornerRadius(radius);
    }


    @Override
    public void onClick(View view) {
        Intent i;
        // The slot is passed to the editor through static fields, not through the Intent:
        // savedPath names the slot and imageUri holds its tagged Uri. Request code 20 is what
        // onActivityResult checks.
        switch (view.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(i, 20);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) image2.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(i, 20);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) image3.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(i, 20);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) image4.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(i, 20);
                break;
        }
    }

    @Override
    public void onActivityResult(int request, int result, Intent i) {
        super.onActivityResult(request, result, i);
        // Only accepted results for request 20 are handled. The edited Uri is read back from the
        // static imageUri, and the Intent is unused.
        if (result == Activity.RESULT_OK && request == 20) {
            // isFirstLaunch is cleared below whichever slot matched, so a later result is ignored
            // until the flag is true again.
            if (DalviZoEditingActivity.isFirstLaunch) {
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // Finds the entry by the slot's old tag, not by its position, because onDrag
                    // swaps tags without reordering imageUris. indexOf returns the first equal
                    // entry; if the old tag is absent it returns -1 and set throws.
                    imageUris.set(imageUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);
                    // Clears the slot name so no branch matches until the next tap sets it again.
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
                }
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    /**
     * Returning true consumes the long press, so the click listener does not also fire for it.
     */
    private final class LongClickDragListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // Start the drag, passing the source view as local state
            ClipData clipdata = ClipData.newPlainText("", "");
            v.startDrag(clipdata, new View.DragShadowBuilder(v), new DragState(v), 0);
            return true;
        }
    }

    /**
     * Wrapping the source view lets onDrag tell this fragment's drags apart from others with an
     * instanceof check.
     */
    class DragState {
        View view;

        DragState(View v) {
            view = v;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragState) {
            // v is the view dropped onto, and the local state holds the view the drag began on.
            // The first cast assumes every listening view is an ImageView. Drops whose local state
            // is not this fragment's DragState, such as drags from other apps, are ignored.
            ImageView draggedImage = (ImageView) v;
            ImageView Image = (ImageView) ((DragState) event.getLocalState()).view;
            Drawable tempImage;
            tempImage = Image.getDrawable();
            Image.setImageDrawable(draggedImage.getDrawable());
            draggedImage.setImageDrawable(tempImage);



            // Swaps the tags as well, so each tag still names the photo its slot now shows;
            // imageUris keeps its old order.
            Uri tempUri = (Uri) v.getTag();
            v.setTag(Image.getTag());
            Image.setTag(tempUri);


            return true;
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_collage_4_5, container, false);

        // initViews reads rootView and assigns the fields and list that loadImages uses, so it
        // must come first.
        initViews();
        loadImages();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
