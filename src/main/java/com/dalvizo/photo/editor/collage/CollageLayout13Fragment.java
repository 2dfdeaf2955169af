/*
 * Shows four picked photos in one fixed collage layout and lets the user restyle, reorder and edit
 * them. onCreateView inflates the layout. initViews gives each of the four TouchImageViews its own
 * rectangle background and the click, long-click and drag listeners. loadImages then fills the
 * views from the shared picker list and tags each view with its Uri. A long press starts a drag
 * whose drop swaps pictures and tags between two slots; a tap stores the slot and Uri in static
 * fields of DalviZoEditingActivity, opens the editor, and onActivityResult writes the edited Uri
 * back into that slot and into imageUris.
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

public class CollageLayout13Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Request code for the editor launched in onClick; onActivityResult ignores results that carry
     * any other code.
     */
    private static final int ACTION_REQUEST_EDITIMAGE = 20;

    /**
     * Set in onCreateView and read by initViews, so it holds nothing until the view is being
     * created.
     */
    private View rootView;

    LinearLayout
            container;

    ImageView
            background;

    TouchImageView
            image1,
            image2,
            image3,
            image4;

    /**
     * One background per slot. setFrameCornerRadius rounds all four alike, and on Lollipop and
     * later the clipped outline makes the photo follow the rounded shape.
     */
    GradientDrawable
            frame1,
            frame2,
            frame3,
            frame4;

    /**
     * Static, so one list is shared by every instance of this class; initViews points it at the
     * picker's list, so later set calls here change that same list.
     */
    public static ArrayList<Uri> imageUris= new ArrayList<>();

    public CollageLayout13Fragment() {
    }

    private void initViews() {

        // Assigns the reference without copying, so from here on this fragment and
        // TreeImagePickerActivity read and write the same list object.
        imageUris = TreeImagePickerActivity.selectedUris;

        // Each frame starts as a square-cornered rectangle filled with the primary color and is
        // drawn behind its image.
        frame1 = new GradientDrawable();
        frame1.setShape(GradientDrawable.RECTANGLE);
        frame1.setCornerRadius(0f);
        frame1.setColor(getResources().getColor(R.color.colorPrimary));

        frame2 = new GradientDrawable();
        frame2.setShape(GradientDrawable.RECTANGLE);
        frame2.setCornerRadius(0f);
        frame2.setColor(getResources().getColor(R.color.colorPrimary));

        frame3 = new GradientDrawable();
        frame3.setShape(GradientDrawable.RECTANGLE);
        frame3.setCornerRadius(0f);
        frame3.setColor(getResources().getColor(R.color.colorPrimary));

        frame4 = new GradientDrawable();
        frame4.setShape(GradientDrawable.RECTANGLE);
        frame4.setCornerRadius(0f);
        frame4.setColor(getResources().getColor(R.color.colorPrimary));

        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);

        image1 = rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new DragStarter());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(frame1);
        // setClipToOutline exists from API 21; it clips the drawn photo to the background's
        // outline, so corner rounding reaches the image itself, while older devices round only the
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new DragStarter());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(frame2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new DragStarter());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(frame3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new DragStarter());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(frame4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }
    }

    /**
     * Needs at least four entries in imageUris, because indexes 0 to 3 are read without a size
     * check. Each Uri's string form is treated as a file path; Picasso loads it asynchronously,
     * scales it to 700 by 700, shows ic_add while loading and no_image if the file cannot be
     * decoded.
     */
    private void loadImages() {

        Picasso.with(getActivity())
                .load(new File(imageUris.get(0).toString()))
                .resize(700,700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image1);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(1).toString()))
                .resize(700,700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image2);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(2).toString()))
                .resize(700,700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image3);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(3).toString()))
                .resize(700,700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image4);

        // Tags are set right away, not when loading completes, so each slot is bound to its Uri
        // even if its load fails; onClick, onDrag and onActivityResult all read the Uri back from
        // these tags.
        image1.setTag(imageUris.get(0));

        image2.setTag(imageUris.get(1));

        image3.setTag(imageUris.get(2));

        image4.setTag(imageUris.get(3));
    }

    public void setContainerMargin(int margin) {
        // The cast requires the container's parent to be a FrameLayout. Each side gets half the
        // value, rounded down: 10 gives 5 on every edge, 7 gives 3.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(params);
    }

    public void setBackdrop(int id_bg, int solid_color) {
        background.setImageResource(id_bg);
        background.setBackgroundColor(solid_color);
    }

    public void setImageMargins(int margins) {
        // Each image gets half the gap on every side, so two neighbours end up the full value
        // apart: margins 10 gives 5 each and 10 between them. setImageRotation overwrites these
        // same margins, so whichever of the two runs last decides them.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        image1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        image2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        image3.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        image4.setLayoutParams(params);
    }

    public void setImageRotation(int degree) {
        // margins use the absolute angle, the rotation keeps its sign
        int abs = Math.abs(degree);

        // Example: degree -15 sets a margin of 15 on every side and a rotation of 15 degrees
        // counter-clockwise; degree 15 gives the same margins with a clockwise turn.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(abs, abs, abs, abs);
        image1.setLayoutParams(params);
        image1.setRotation(degree);

        params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params.setMargins(abs, abs, abs, abs);
        image2.setLayoutParams(params);
        image2.setRotation(degree);

        params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params.setMargins(abs, abs, abs, abs);
        image3.setLayoutParams(params);
        image3.setRotation(degree);

        params = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params.setMargins(abs, abs, abs, abs);
        image4.setLayoutParams(params);
        image4.setRotation(degree);
    }

    public void setFrameCornerRadius(int corner_Radius) {
        // The int is widened to float. Because the frames are the views' live backgrounds, the new
        // radius shows on redraw without setting the backgrounds again.
        frame1.setCornerRadius(corner_Radius);
        frame2.setCornerRadius(corner_Radius);
        frame3.setCornerRadius(corner_Radius);
        frame4.setCornerRadius(corner_Radius);
    }

    /**
     * Slot choice travels through static fields on DalviZoEditingActivity that onClick set,
     * not through the result Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the editor started in onClick is handled; a cancelled edit
        // leaves the slot, its tag and the list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == ACTION_REQUEST_EDITIMAGE){

            // The list entry is found by the slot's tag, not a fixed index, so the update stays
            // right after drags: if slot 1 now holds the Uri at index 2, index 2 is replaced. The
            // tag must still be in the list, or indexOf gives -1 and set throws.
            if(DalviZoEditingActivity.isFirstLaunch) {
                // Each branch maps "img1".."img4" to its slot and updates the list entry holding
                // the slot's Uri, the view and the tag together.
                if (DalviZoEditingActivity.savedPath.equals("img1")) {

                    ///save image Uri here
                    imageUris.set(imageUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);

                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);
                    // Cleared so a stale slot name cannot send a later result to this slot.
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img2")) {

                    ///save image Uri here
                    imageUris.set(imageUris.indexOf(image2.getTag()), DalviZoEditingActivity.imageUri);


                    image2.setImageURI(DalviZoEditingActivity.imageUri);
                    image2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img3")) {

                    ///save image Uri here
                    imageUris.set(imageUris.indexOf(image3.getTag()), DalviZoEditingActivity.imageUri);


                    image3.setImageURI(DalviZoEditingActivity.imageUri);
                    image3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img4")) {

                    ///save image Uri here
                    imageUris.set(imageUris.indexOf(image4.getTag()), DalviZoEditingActivity.imageUri);


                    image4.setImageURI(DalviZoEditingActivity.imageUri);
                    image4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }

                // Reset even when savedPath matched no slot, so any further result is skipped
                // until the flag is true again.
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }


    @Override
    public void onClick(View v) {
        Intent intentEdit = null;

        // Each case stores the slot name and its Uri before launching, because the editor and
        // onActivityResult read them from those static fields. The cast relies on the tag holding
        // a Uri, as loadImages and onDrag keep it.
        switch (v.getId()){
            case R.id.iv_Image1:
                    DalviZoEditingActivity.savedPath = "img1";
                    DalviZoEditingActivity.imageUri =  (Uri)image1.getTag();
                    intentEdit = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image2:
                    DalviZoEditingActivity.savedPath = "img2";
                    DalviZoEditingActivity.imageUri =  (Uri)image2.getTag();
                    intentEdit = new Intent(getActivity(), TreeImageEditActivity.class);

                break;
            case R.id.iv_Image3:
                    DalviZoEditingActivity.savedPath = "img3";
                    DalviZoEditingActivity.imageUri =  (Uri)image3.getTag();
                    intentEdit = new Intent(getActivity(), TreeImageEditActivity.class);

                break;
            case R.id.iv_Image4:
                    DalviZoEditingActivity.savedPath = "img4";
                    DalviZoEditingActivity.imageUri =  (Uri)image4.getTag();
                    intentEdit = new Intent(getActivity(), TreeImageEditActivity.class);

                break;
            // Views other than the four slots return here, so startActivityForResult never
            // receives the null intent.
            default:
                return;
        }
        startActivityForResult(intentEdit,ACTION_REQUEST_EDITIMAGE);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_collage_4_13, container, false);

        // initViews must run first: it assigns imageUris and the image fields that loadImages
        // reads.
        initViews();
        loadImages();

        return rootView;
    }

    @Override
    public boolean onDrag(View imageViewAsTarget, DragEvent event) {
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps each slot receiving
        // the later drop; returning false at the start would stop further events for that drag.
        boolean result = true;
        // on drop, swap images and their Uri tags between source and target
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragState) {

            // Only drags started by DragStarter carry a DragState, so the test above limits
            // swapping to them.
            ImageView targetImageView = (ImageView) imageViewAsTarget;
            ImageView sourceImageView = (ImageView) ((DragState) event.getLocalState()).view;

            Drawable targetImageDrawable = targetImageView.getDrawable();
            Drawable sourceImageDrawable = sourceImageView.getDrawable();

            sourceImageView.setImageDrawable(targetImageDrawable);
            targetImageView.setImageDrawable(sourceImageDrawable);

            // Only the tags move; imageUris keeps its order, which is why onActivityResult looks
            // entries up by tag. Example: dragging slot 1 onto slot 3 leaves slot 3 showing the
            // first picture with tag A and slot 1 the third with tag C, while the list stays A, B,
            // C, D. Dropping a slot on itself changes nothing.
            Uri targetImageUri = (Uri) targetImageView.getTag();
            Object sourceImageUri = sourceImageView.getTag();

            sourceImageView.setTag(targetImageUri);
            targetImageView.setTag(sourceImageUri);

        }

        return result;
    }


    /**
     * Starts a drag on long press with the pressed view as local state, so onDrag can find the
     * source. Returning true consumes the long press, so the tap that opens the editor does not
     * also fire.
     */
    private final class DragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View imageViewAsSource) {
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(imageViewAsSource);
            // The clip carries no payload that is read here; the source view travels in the local
            // state instead.
            ClipData clipData = ClipData.newPlainText("", "");
            DragState dragState = new DragState(imageViewAsSource);
            imageViewAsSource.startDrag(clipData, shadowBuilder, dragState, 0);
            return true;
        }
    }

    /**
     * Holds the source view of a drag; local state reaches only views in the same activity as the
     * drag.
     */
    class DragState {
        View view;
        DragState(View view) {
            this.view = view;
        }
    }



    @Override
    public void onResume() {
        super.onResume();
    }
}
