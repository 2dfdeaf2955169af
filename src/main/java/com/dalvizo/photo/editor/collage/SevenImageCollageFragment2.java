/*
 * Shows seven picked photos as a collage, one per TouchImageView slot, and lets the user edit,
 * swap and restyle them. onCreateView inflates the layout, then initViews wires each slot and
 * loadImages fills it from the first seven entries of the picker's shared Uri list. Each slot's
 * tag holds the Uri it currently shows. Drags swap tags along with drawables, and clicks hand the
 * tag to the editor through static fields of DalviZoEditingActivity. onActivityResult reads those
 * fields back to update the slot and the list, and the public setters restyle all slots at once,
 * so they need initViews to have run.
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
 * Acts as the click and drag listener of every slot, so one onClick switches on the view id and
 * one onDrag serves all seven drop targets.
 */
public class SevenImageCollageFragment2 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private View rootView;

    LinearLayout container;
    /**
     * Static, so all instances of this fragment share one list; the empty list created here is
     * replaced by the picker's list in initViews.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    ImageView background;
    TouchImageView image1;
    TouchImageView image2;
    TouchImageView image3;
    TouchImageView image4;
    TouchImageView image5;
    TouchImageView image6;
    TouchImageView image7;


    /**
     * One drawable per slot. It serves as that slot's background and, with clipToOutline on API 21
     * and later, as its clip outline, so setCornerRadius rounds the image itself.
     */
    GradientDrawable frameDrawable1;
    GradientDrawable frameDrawable2;
    GradientDrawable frameDrawable3;
    GradientDrawable frameDrawable4;
    GradientDrawable frameDrawable5;
    GradientDrawable frameDrawable6;
    GradientDrawable frameDrawable7;

    /**
     * Needs rootView to be inflated first. Creates the seven frame drawables, then finds the
     * container, background and slots and attaches the listeners; every later method reads the
     * fields set here.
     */
    private void initViews()
    {
        // Assigns the reference, so afterward imageUris and TreeImagePickerActivity.selectedUris
        // name the same list object and set() in onActivityResult changes both.
        imageUris = TreeImagePickerActivity.selectedUris;

        frameDrawable1 = new GradientDrawable();
        frameDrawable1.setShape(GradientDrawable.RECTANGLE);
        frameDrawable1.setCornerRadius(0);
        frameDrawable1.setColor(getResources().getColor(R.color.colorPrimary));

        frameDrawable2 = new GradientDrawable();
        frameDrawable2.setShape(GradientDrawable.RECTANGLE);
        frameDrawable2.setCornerRadius(0);
        frameDrawable2.setColor(getResources().getColor(R.color.colorPrimary));

        frameDrawable3 = new GradientDrawable();
        frameDrawable3.setShape(GradientDrawable.RECTANGLE);
        frameDrawable3.setCornerRadius(0);
        frameDrawable3.setColor(getResources().getColor(R.color.colorPrimary));

        frameDrawable4 = new GradientDrawable();
        frameDrawable4.setShape(GradientDrawable.RECTANGLE);
        frameDrawable4.setCornerRadius(0);
        frameDrawable4.setColor(getResources().getColor(R.color.colorPrimary));

        frameDrawable5 = new GradientDrawable();
        frameDrawable5.setShape(GradientDrawable.RECTANGLE);
        frameDrawable5.setCornerRadius(0);
        frameDrawable5.setColor(getResources().getColor(R.color.colorPrimary));

        frameDrawable6 = new GradientDrawable();
        frameDrawable6.setShape(GradientDrawable.RECTANGLE);
        frameDrawable6.setCornerRadius(0);
        frameDrawable6.setColor(getResources().getColor(R.color.colorPrimary));

        frameDrawable7 = new GradientDrawable();
        frameDrawable7.setShape(GradientDrawable.RECTANGLE);
        frameDrawable7.setCornerRadius(0);
        frameDrawable7.setColor(getResources().getColor(R.color.colorPrimary));

        // The container's layout params are later cast to FrameLayout.LayoutParams, so in the
        // layout it must sit directly inside a FrameLayout. Likewise, each slot must sit in a
        // LinearLayout for the margin and rotation setters.
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);

        background = (ImageView) rootView.findViewById(R.id.iv_Background);

        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // Each slot gets its own long-click listener instance, while this fragment handles its
        // clicks and drops.
        image1.setOnLongClickListener(new SevenImageLongClickListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(frameDrawable1);
        // setClipToOutline exists only from API 21; on older devices the guard skips it and images
        // are not clipped to the rounded frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new SevenImageLongClickListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(frameDrawable2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }


        image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new SevenImageLongClickListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(frameDrawable3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }


        image4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new SevenImageLongClickListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(frameDrawable4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }


        image5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new SevenImageLongClickListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(frameDrawable5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image5.setClipToOutline(true);
        }


        image6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new SevenImageLongClickListener());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setBackground(frameDrawable6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image6.setClipToOutline(true);
        }


        image7 = (TouchImageView) rootView.findViewById(R.id.iv_Image7);
        image7.setOnLongClickListener(new SevenImageLongClickListener());
        image7.setOnClickListener(this);
        image7.setOnDragListener(this);
        image7.setBackground(frameDrawable7);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image7.setClipToOutline(true);
        }

    }

    /**
     * Requires imageUris to hold at least seven entries; fewer makes get() throw
     * IndexOutOfBoundsException before any tag is set. Slot n shows entry n-1.
     */
    private void loadImages()
    {
        // Each Uri's string form is opened as a file path and decoded at 700x700 pixels. The add
        // icon shows while loading, and the no-image drawable shows if the file cannot be read.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700) .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700) .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700) .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700) .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image5);
        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString())).resize(700, 700) .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image6);
        Picasso.with(getActivity()).load(new File(imageUris.get(6).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image7);

        // Picasso loads asynchronously, but the tags are set right away, so a click or drag before
        // the bitmap arrives still carries the right Uri.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
        image5.setTag(imageUris.get(4));
        image6.setTag(imageUris.get(5));
        image7.setTag(imageUris.get(6));
    }

    /**
     * Applies half the value as margin on all four sides of the container, using integer division:
     * 10 gives 5 per side, 7 gives 3.
     */
    public void setContainerMargin(int margine)
    {
        FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)container.getLayoutParams();
        layoutParams.setMargins(margine/2,margine/2,margine/2,margine/2);
        container.setLayoutParams(layoutParams);
    }

    /**
     * The resource image is drawn over the solid color, which shows through wherever the image is
     * transparent or doesn't cover the view.
     */
    public void setBackgroundImage(int resourceID, int color)
    {
        background.setImageResource(resourceID);
        background.setBackgroundColor(color);
    }

    /**
     * Each slot gets half the value per side, so two neighbouring slots together leave the full
     * value between them (10 gives 5 + 5), while the gap to the container edge is only half. This
     * overwrites the margins set by setImageRotation, and the other way round.
     */
    public void setImageMargins(int margine)
    {
        LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams) image1.getLayoutParams();
        layoutParams.setMargins(margine/2,margine/2,margine/2,margine/2);
        image1.setLayoutParams(layoutParams);

        layoutParams =(LinearLayout.LayoutParams) image2.getLayoutParams();
        layoutParams.setMargins(margine/2,margine/2,margine/2,margine/2);
        image2.setLayoutParams(layoutParams);

        layoutParams =(LinearLayout.LayoutParams) image3.getLayoutParams();
        layoutParams.setMargins(margine/2,margine/2,margine/2,margine/2);
        image3.setLayoutParams(layoutParams);

        layoutParams =(LinearLayout.LayoutParams) image4.getLayoutParams();
        layoutParams.setMargins(margine/2,margine/2,margine/2,margine/2);
        image4.setLayoutParams(layoutParams);

        layoutParams =(LinearLayout.LayoutParams) image5.getLayoutParams();
        layoutParams.setMargins(margine/2,margine/2,margine/2,margine/2);
        image5.setLayoutParams(layoutParams);

        layoutParams =(LinearLayout.LayoutParams) image6.getLayoutParams();
        layoutParams.setMargins(margine/2,margine/2,margine/2,margine/2);
        image6.setLayoutParams(layoutParams);

        layoutParams =(LinearLayout.LayoutParams) image7.getLayoutParams();
        layoutParams.setMargins(margine/2,margine/2,margine/2,margine/2);
        image7.setLayoutParams(layoutParams);

    }

    /**
     * Rotates every slot by degree around its pivot and sets each margin to the absolute angle in
     * pixels. For example, -15 gives a rotation of -15 degrees and a 15-pixel margin on every
     * side. These margins replace those from setImageMargins, so whichever setter ran last decides
     * the spacing.
     */
    public void setImageRotation(int degree)
    {
        int margin = Math.abs(degree);
        LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams) image1.getLayoutParams();
        layoutParams.setMargins(margin,margin,margin,margin);
        image1.setLayoutParams(layoutParams);
        image1.setRotation(degree);

        layoutParams =(LinearLayout.LayoutParams) image2.getLayoutParams();
        layoutParams.setMargins(margin,margin,margin,margin);
        image2.setLayoutParams(layoutParams);
        image2.setRotation(degree);

        layoutParams =(LinearLayout.LayoutParams) image3.getLayoutParams();
        layoutParams.setMargins(margin,margin,margin,margin);
        image3.setLayoutParams(layoutParams);
        image3.setRotation(degree);

        layoutParams =(LinearLayout.LayoutParams) image4.getLayoutParams();
        layoutParams.setMargins(margin,margin,margin,margin);
        image4.setLayoutParams(layoutParams);
        image4.setRotation(degree);

        layoutParams =(LinearLayout.LayoutParams) image5.getLayoutParams();
        layoutParams.setMargins(margin,margin,margin,margin);
        image5.setLayoutParams(layoutParams);
        image5.setRotation(degree);

        layoutParams =(LinearLayout.LayoutParams) image6.getLayoutParams();
        layoutParams.setMargins(margin,margin,margin,margin);
        image6.setLayoutParams(layoutParams);
        image6.setRotation(degree);

        layoutParams =(LinearLayout.LayoutParams) image7.getLayoutParams();
        layoutParams.setMargins(margin,margin,margin,margin);
        image7.setLayoutParams(layoutParams);
        image7.setRotation(degree);


    }

    /**
     * Changes only the frame drawables. Because they are the slots' backgrounds and outlines, the
     * slots pick up the new radius on API 21 and later without being reassigned. The value is in
     * pixels.
     */
    public void setCornerRadius(int radius)
    {
        frameDrawable1.setCornerRadius(radius);
        frameDrawable2.setCornerRadius(radius);
        frameDrawable3.setCornerRadius(radius);
        frameDrawable4.setCornerRadius(radius);
        frameDrawable5.setCornerRadius(radius);
        frameDrawable6.setCornerRadius(radius);
        frameDrawable7.setCornerRadius(radius);
    }

    /**
     * Request code 20 matches the one onClick uses. The update runs only while
     * DalviZoEditingActivity.isFirstLaunch is true, and any OK result with code 20 then sets it
     * false, so later results are ignored until it is set true again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent){
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // savedPath names the clicked slot. The edited Uri replaces the list entry of that
            // slot's tag, its image and tag together, and savedPath is cleared so the same result
            // is not applied to a slot again.
            if(DalviZoEditingActivity.isFirstLaunch) {
                if(DalviZoEditingActivity.savedPath.equals("img1")) {
                    // indexOf finds where the slot's current Uri sits in the list, which after
                    // drag swaps can differ from the slot number. For example, if slots 1 and 2
                    // were swapped, image1's tag is entry 1, so entry 1 is replaced. The tag must
                    // be in the list, and with duplicates the first match is replaced.
                    SevenImageCollageFragment2.imageUris.set(SevenImageCollageFragment2.imageUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                    // The edited image is loaded with setImageURI directly, without Picasso's
                    // 700x700 resize or error drawable.
                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath ="";
                }
                else  if(DalviZoEditingActivity.savedPath.equals("img2")) {
                    SevenImageCollageFragment2.imageUris.set(SevenImageCollageFragment2.imageUris.indexOf(image2.getTag()), DalviZoEditingActivity.imageUri);
                    image2.setImageURI(DalviZoEditingActivity.imageUri);
                    image2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath ="";
                }
                else  if(DalviZoEditingActivity.savedPath.equals("img3")) {
                    SevenImageCollageFragment2.imageUris.set(SevenImageCollageFragment2.imageUris.indexOf(image3.getTag()), DalviZoEditingActivity.imageUri);
                    image3.setImageURI(DalviZoEditingActivity.imageUri);
                    image3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath ="";
                }
                else  if(DalviZoEditingActivity.savedPath.equals("img4")) {
                    SevenImageCollageFragment2.imageUris.set(SevenImageCollageFragment2.imageUris.indexOf(image4.getTag()), DalviZoEditingActivity.imageUri);
                    image4.setImageURI(DalviZoEditingActivity.imageUri);
                    image4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath ="";
                }
                else  if(DalviZoEditingActivity.savedPath.equals("img5")) {
                    SevenImageCollageFragment2.imageUris.set(SevenImageCollageFragment2.imageUris.indexOf(image5.getTag()), DalviZoEditingActivity.imageUri);
                    image5.setImageURI(DalviZoEditingActivity.imageUri);
                    image5.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath ="";
                }
                else  if(DalviZoEditingActivity.savedPath.equals("img6")) {
                    SevenImageCollageFragment2.imageUris.set(SevenImageCollageFragment2.imageUris.indexOf(image6.getTag()), DalviZoEditingActivity.imageUri);
                    image6.setImageURI(DalviZoEditingActivity.imageUri);
                    image6.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath ="";
                }
                else  if(DalviZoEditingActivity.savedPath.equals("img7")) {
                    SevenImageCollageFragment2.imageUris.set(SevenImageCollageFragment2.imageUris.indexOf(image7.getTag()), DalviZoEditingActivity.imageUri);
                    image7.setImageURI(DalviZoEditingActivity.imageUri);
                    image7.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath ="";
                }
            }
            // Cleared even when savedPath matched no slot or isFirstLaunch was already false.
            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }

    /**
     * Hands the clicked slot to the editor through static fields of DalviZoEditingActivity.
     * savedPath selects the slot in onActivityResult, and the tag supplies the Uri currently
     * shown, including after a drag swap.
     */
    @Override
    public void onClick(View view) {
        Intent intent ;
        switch (view.getId())
        {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath ="img1";
                DalviZoEditingActivity.imageUri = (Uri)image1.getTag();
                intent = new Intent(getActivity(),TreeImageEditActivity.class);
                // Fragment.startActivityForResult routes the result back to this fragment's
                // onActivityResult with code 20.
                startActivityForResult(intent,20);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath ="img2";
                DalviZoEditingActivity.imageUri = (Uri)image2.getTag();
                intent = new Intent(getActivity(),TreeImageEditActivity.class);
                startActivityForResult(intent,20);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath ="img3";
                DalviZoEditingActivity.imageUri = (Uri)image3.getTag();
                intent = new Intent(getActivity(),TreeImageEditActivity.class);
                startActivityForResult(intent,20);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath ="img4";
                DalviZoEditingActivity.imageUri = (Uri)image4.getTag();
                intent = new Intent(getActivity(),TreeImageEditActivity.class);
                startActivityForResult(intent,20);
                break;
            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath ="img5";
                DalviZoEditingActivity.imageUri = (Uri)image5.getTag();
                intent = new Intent(getActivity(),TreeImageEditActivity.class);
                startActivityForResult(intent,20);
                break;
            case R.id.iv_Image6:
                DalviZoEditingActivity.savedPath ="img6";
                DalviZoEditingActivity.imageUri = (Uri)image6.getTag();
                intent = new Intent(getActivity(),TreeImageEditActivity.class);
                startActivityForResult(intent,20);
                break;
            case R.id.iv_Image7:
                DalviZoEditingActivity.savedPath ="img7";
                DalviZoEditingActivity.imageUri = (Uri)image7.getTag();
                intent = new Intent(getActivity(),TreeImageEditActivity.class);
                startActivityForResult(intent,20);
                break;
        }
    }

    /**
     * Starts a drag on long press, with the source view carried as a SevenDragPayload in the
     * drag's local state, which onDrag checks by type.
     */
    private final class SevenImageLongClickListener implements View.OnLongClickListener {
        @Override public boolean onLongClick(View view) {
            // The clip data is empty because the swap uses only the local state.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new SevenDragPayload(view), 0);
            // Returning true consumes the long press, so the slot's click, and with it the editor,
            // doesn't also fire.
            return true;
        }
    }

    /**
     * Order matters: initViews needs rootView, and loadImages needs the views initViews found. The
     * parameter container hides the field of the same name, and passing false leaves attaching the
     * view to the fragment framework.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collage_7_7, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * Returns true for every event, including ACTION_DRAG_STARTED, which a view must accept to
     * receive the later drop; only ACTION_DROP does work.
     */
    @Override public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == android.view.DragEvent.ACTION_DROP && event.getLocalState() instanceof SevenDragPayload) {
            ImageView dragTarget = (ImageView) v;

            // Drops whose local state is not a SevenDragPayload, such as drags from other apps,
            // are ignored.
            SevenDragPayload payload = (SevenDragPayload) event.getLocalState();
            ImageView oldView = (ImageView) payload.view;

            // The source drawable is held before being overwritten so the two slots swap images;
            // dropping a slot on itself leaves it unchanged.
            Drawable anotherImage = oldView.getDrawable();
            oldView.setImageDrawable(dragTarget.getDrawable());
            dragTarget.setImageDrawable(anotherImage);

            // Tags swap with the drawables so each slot's tag still names the Uri it shows; a drag
            // does not change the order of imageUris itself.
            Uri uriTag = (Uri)v.getTag();
            v.setTag(oldView.getTag());
            oldView.setTag(uriTag);
        }
        return true;
    }

    /**
     * Wraps the drag's source view; its type is what onDrag uses to recognise drags started by
     * this fragment.
     */
    class SevenDragPayload {
        View view;
        SevenDragPayload(View view) {
            this.view = view;
        }
    }

    /**
     * Adds nothing beyond the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
