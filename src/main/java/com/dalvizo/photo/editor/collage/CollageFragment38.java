/*
 * A seven-slot collage screen: on view creation it shares the picked image Uri list, gives each
 * slot its own solid rectangular background, wires every slot for long-press drag, drop and tap,
 * then loads the first seven Uris into the slots. Each slot's view tag holds the Uri it currently
 * shows. Drag and drop swaps pictures and tags between two slots. A tap opens an editor, and its
 * result replaces that slot's Uri in the list, in the view and in the tag. Public setters let a
 * host change margins, background, rotation and corner radius once onCreateView has run, and
 * editor state travels through static fields of DalviZoEditingActivity.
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
 * One instance is the click and drag listener for all seven slots, so onClick tells them apart by
 * view id and onDrag acts on whichever view it is handed.
 */
public class CollageFragment38 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private View rootView;

    /**
     * Slot N shows imageUris entry N-1 when first loaded and matches layout id iv_ImageN and
     * editor key "imgN".
     */
    TouchImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7;
    ImageView background;
    LinearLayout container;
    /**
     * Each slot has its own drawable, so setCornerRadius reshapes every slot's background. With
     * clip-to-outline on, the photo is clipped to that shape too. The starting radius of 0 gives
     * square corners.
     */
    GradientDrawable cornerDrawable1, cornerDrawable2, cornerDrawable3, cornerDrawable4, cornerDrawable5, cornerDrawable6,
            cornerDrawable7;

    /**
     * Static and public, and initViews points it at the picker's list, so a set() in
     * onActivityResult writes into that same list object.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_collage_7_5, container, false);
        // initViews must run first: loadImages reads the slot fields and the imageUris reference
        // that it assigns.
        initViews();
        loadImages();
        return rootView;
    }

    private void initViews() {
        // Plain reference assignment, so no copy is made and both classes see the same entries.
        imageUris = TreeImagePickerActivity.selectedUris;

        // Seven identical setups follow, one per slot, all filled with colorPrimary, which shows
        // wherever a photo does not cover its slot.
        cornerDrawable1 = new GradientDrawable();
        cornerDrawable1.setShape(GradientDrawable.RECTANGLE);
        cornerDrawable1.setCornerRadius(0f);
        cornerDrawable1.setColor(getResources().getColor(R.color.colorPrimary));

        cornerDrawable2 = new GradientDrawable();
        cornerDrawable2.setShape(GradientDrawable.RECTANGLE);
        cornerDrawable2.setCornerRadius(0f);
        cornerDrawable2.setColor(getResources().getColor(R.color.colorPrimary));

        cornerDrawable3 = new GradientDrawable();
        cornerDrawable3.setShape(GradientDrawable.RECTANGLE);
        cornerDrawable3.setCornerRadius(0f);
        cornerDrawable3.setColor(getResources().getColor(R.color.colorPrimary));

        cornerDrawable4 = new GradientDrawable();
        cornerDrawable4.setShape(GradientDrawable.RECTANGLE);
        cornerDrawable4.setCornerRadius(0f);
        cornerDrawable4.setColor(getResources().getColor(R.color.colorPrimary));

        cornerDrawable5 = new GradientDrawable();
        cornerDrawable5.setShape(GradientDrawable.RECTANGLE);
        cornerDrawable5.setCornerRadius(0f);
        cornerDrawable5.setColor(getResources().getColor(R.color.colorPrimary));

        cornerDrawable6 = new GradientDrawable();
        cornerDrawable6.setShape(GradientDrawable.RECTANGLE);
        cornerDrawable6.setCornerRadius(0f);
        cornerDrawable6.setColor(getResources().getColor(R.color.colorPrimary));

        cornerDrawable7 = new GradientDrawable();
        cornerDrawable7.setShape(GradientDrawable.RECTANGLE);
        cornerDrawable7.setCornerRadius(0f);
        cornerDrawable7.setColor(getResources().getColor(R.color.colorPrimary));

        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);

        background = (ImageView) rootView.findViewById(R.id.iv_Background);

        // Each slot gets the same wiring: long press starts a drag, tap opens the editor, the slot
        // accepts drops, and its background provides the outline shape.
        imageView1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        imageView1.setOnLongClickListener(new DragStartListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(cornerDrawable1);
        // setClipToOutline exists only from Lollipop (API 21). Below that the rounded background
        // still draws, but the photo is not clipped to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true);
        }

        imageView2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new DragStartListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(cornerDrawable2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setClipToOutline(true);
        }

        imageView3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new DragStartListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(cornerDrawable3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView3.setClipToOutline(true);
        }

        imageView4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new DragStartListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(cornerDrawable4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView4.setClipToOutline(true);
        }

        imageView5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new DragStartListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setBackground(cornerDrawable5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView5.setClipToOutline(true);
        }

        imageView6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        imageView6.setOnLongClickListener(new DragStartListener());
        imageView6.setOnClickListener(this);
        imageView6.setOnDragListener(this);
        imageView6.setBackground(cornerDrawable6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView6.setClipToOutline(true);
        }

        imageView7 = (TouchImageView) rootView.findViewById(R.id.iv_Image7);
        imageView7.setOnLongClickListener(new DragStartListener());
        imageView7.setOnClickListener(this);
        imageView7.setOnDragListener(this);
        imageView7.setBackground(cornerDrawable7);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView7.setClipToOutline(true);
        }
    }

    /**
     * Passed to startDrag as local state, which Android hands back only to views inside the same
     * app. onDrag checks for this type and reads the source view from it.
     */
    class DragPayload {
        View view;


        DragPayload(View v) {
            view = v;
        }
    }

    private final class DragStartListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // The ClipData carries an empty label and empty text because the dragged view travels
            // in the local state. Flags 0 keep the drag within this app's window.
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            DragPayload dragPayload = new DragPayload(view);

            view.startDrag(dragData, shadowBuilder, dragPayload, 0);
            // Returning true marks the long click as handled, so the press does not also count as
            // a click that would open the editor.
            return true;
        }
    }

    /**
     * Each Uri's string form is treated as a file path, and Picasso resizes the decoded image to
     * 700x700. The list must hold at least seven entries; with fewer, get() throws
     * IndexOutOfBoundsException at the first missing index, before any tag is set.
     */
    private void loadImages() {
        // Load each selected image file into its slot at 700x700, with placeholder and error drawables
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView1);

        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView2);

        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView3);

        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView4);

        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView5);

        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView6);

        Picasso.with(getActivity()).load(new File(imageUris.get(6).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView7);

        // Picasso loads asynchronously, but these tags are set right away, so taps and drops made
        // before the pictures appear still find each slot's Uri. onClick, onDrag and
        // onActivityResult all depend on these tags.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));
        imageView7.setTag(imageUris.get(6));
    }

    /* Controller methods */

    public void setContainerMargin(int margin) {
        // The given margin is split in half for each side, using integer division: 10 gives 5 px
        // per side, and 7 gives 3. The cast needs the container's parent to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(params);
    }

    public void setBackgroundImage(int resource, int color) {
        // The resource is drawn as the picture, and the color fills the view behind it, showing
        // through any transparent parts.
        background.setImageResource(resource);
        background.setBackgroundColor(color);
    }

    public void setImageMargin(int margin) {
        // Half the margin goes on every side of every slot, so two neighbours end up a full margin
        // apart. For example, 10 gives 5 + 5 = 10 px between adjacent slots. Each cast needs the
        // slot's parent to be a LinearLayout.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        params1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView1.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        params3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView3.setLayoutParams(params3);

        LinearLayout.LayoutParams params4= (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        params4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView4.setLayoutParams(params4);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        params5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView5.setLayoutParams(params5);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        params6.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView6.setLayoutParams(params6);

        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) imageView7.getLayoutParams();
        params7.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView7.setLayoutParams(params7);
    }

    public void setImageRotation(int intValue) {
        // The absolute angle also becomes each slot's margin on every side, replacing whatever
        // setImageMargin last set. For example, -15 rotates each slot by -15 degrees about its
        // pivot and sets 15 px margins, leaving room for the turned corners.
        int margin = Math.abs(intValue);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        params1.setMargins(margin, margin, margin, margin);
        imageView1.setLayoutParams(params1);
        imageView1.setRotation(intValue);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params2.setMargins(margin, margin, margin, margin);
        imageView2.setLayoutParams(params2);
        imageView2.setRotation(intValue);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        params3.setMargins(margin, margin, margin, margin);
        imageView3.setLayoutParams(params3);
        imageView3.setRotation(intValue);

        LinearLayout.LayoutParams params4= (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        params4.setMargins(margin, margin, margin, margin);
        imageView4.setLayoutParams(params4);
        imageView4.setRotation(intValue);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        params5.setMargins(margin, margin, margin, margin);
        imageView5.setLayoutParams(params5);
        imageView5.setRotation(intValue);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        params6.setMargins(margin, margin, margin, margin);
        imageView6.setLayoutParams(params6);
        imageView6.setRotation(intValue);

        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) imageView7.getLayoutParams();
        params7.setMargins(margin, margin, margin, margin);
        imageView7.setLayoutParams(params7);
        imageView7.setRotation(intValue);
    }

    /**
     * The same radius goes on all four corners of all seven slot backgrounds, and 0 brings back
     * square corners.
     */
    public void setCornerRadius(int intValue) {

        cornerDrawable1.setCornerRadius(intValue);
        cornerDrawable2.setCornerRadius(intValue);
        cornerDrawable3.setCornerRadius(intValue);
        cornerDrawable4.setCornerRadius(intValue);
        cornerDrawable5.setCornerRadius(intValue);
        cornerDrawable6.setCornerRadius(intValue);
        cornerDrawable7.setCornerRadius(intValue);
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {

        // Only a drop whose local state is a DragPayload swaps anything. Returning true for every
        // event, including ACTION_DRAG_STARTED, is what keeps this view registered to receive the
        // later drop.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragPayload) {

            // These locals hide the fields of the same names: here imageView2 is the drop target
            // and imageView1 is the view being dragged.
            ImageView imageView2 = (ImageView) view;
            DragPayload dragPayload = (DragPayload) event.getLocalState();
            ImageView imageView1 = (ImageView) dragPayload.view;// dragged view from the local state

            // Both drawables are read before either is replaced, so neither picture is lost.
            // Dropping a slot onto itself swaps it with itself and changes nothing.
            Drawable dr2 = imageView2.getDrawable();
            Drawable dr1 = imageView1.getDrawable();

            imageView1.setImageDrawable(dr2);
            imageView2.setImageDrawable(dr1);

            // The tags are swapped along with the pictures, so each slot's tag still names what it
            // shows. imageUris keeps its order, since only the views change.
            Uri tag2 = (Uri) view.getTag();
            view.setTag(imageView1.getTag());
            imageView1.setTag(tag2);
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 20 is the request code every onClick branch uses. A result without isFirstLaunch set
            // leaves all slots unchanged.
            if (requestCode == 20 && DalviZoEditingActivity.isFirstLaunch) {

                // savedPath was set by onClick to the slot that opened the editor. The edited Uri
                // replaces the list entry named by that slot's tag, its shown image and its tag.
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // indexOf compares with Uri.equals. If two entries are equal, only the first
                    // match is replaced. The new picture is shown through setImageURI, without
                    // Picasso's 700x700 resize.
                    imageUris.set(imageUris.indexOf(imageView1.getTag()), DalviZoEditingActivity.imageUri);
                    imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView1.setTag(DalviZoEditingActivity.imageUri);
                    // Clearing the key keeps a later result from landing on this slot again.
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                    imageUris.set(imageUris.indexOf(imageView2.getTag()), DalviZoEditingActivity.imageUri);
                    imageView2.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                    imageUris.set(imageUris.indexOf(imageView3.getTag()), DalviZoEditingActivity.imageUri);
                    imageView3.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                    imageUris.set(imageUris.indexOf(imageView4.getTag()), DalviZoEditingActivity.imageUri);
                    imageView4.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img5")) {
                    imageUris.set(imageUris.indexOf(imageView5.getTag()), DalviZoEditingActivity.imageUri);
                    imageView5.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView5.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img6")) {
                    imageUris.set(imageUris.indexOf(imageView6.getTag()), DalviZoEditingActivity.imageUri);
                    imageView6.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView6.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img7")) {
                    imageUris.set(imageUris.indexOf(imageView7.getTag()), DalviZoEditingActivity.imageUri);
                    imageView7.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView7.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }

                // Cleared after every handled result, so the next result changes a slot only if
                // isFirstLaunch is set to true again first.
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A click on any view other than the seven slot ids falls through the switch and does
        // nothing.
        switch (v.getId()) {
            case R.id.iv_Image1:
                // The slot key and the current Uri pass to the editor through static fields of
                // DalviZoEditingActivity. The key must match one of the strings checked in
                // onActivityResult.
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) imageView1.getTag();
                // Starting the editor from the fragment sends its result back to this fragment's
                // onActivityResult, where request code 20 is checked.
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;

            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) imageView2.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;

            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) imageView3.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;

            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) imageView4.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;

            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) imageView5.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;

            case R.id.iv_Image6:
                DalviZoEditingActivity.savedPath = "img6";
                DalviZoEditingActivity.imageUri = (Uri) imageView6.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;

            case R.id.iv_Image7:
                DalviZoEditingActivity.savedPath = "img7";
                DalviZoEditingActivity.imageUri = (Uri) imageView7.getTag();
                startActivityForResult(new Intent(getActivity(), TreeImageEditActivity.class), 20);
                break;
        }
    }

    /**
     * Only passes the call on to the framework and adds no behaviour of its own.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
