/*
 * Displays three picked images in the collage layout inflated from fragment_collage_3_2, and lets
 * the user restyle, edit and rearrange them. onCreateView inflates the layout, then initViews
 * wires each TouchImageView to a shared click listener, a shared drag listener and its own
 * rectangular GradientDrawable background. loadImages then fills the views from the first three
 * URIs and tags each view with its URI. The public setters change margins, rotation, corner radius
 * and background whenever they are called. A tap stores the slot name and URI in static fields of
 * DalviZoEditingActivity before starting the editor, and onActivityResult reads those same fields
 * back. A long press starts a drag, and the drop swaps drawables and tags between two slots.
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

public class CollageLayout32Fragment extends Fragment implements View.OnClickListener,  View.OnDragListener {

    /**
     * Static, so every instance of this fragment shares it; initViews replaces it with the
     * picker's list.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    private View rootView;
    LinearLayout container;
    ImageView background;
    /**
     * Each view's tag holds the Uri it currently shows; onClick, onDrag and onActivityResult all
     * rely on that tag rather than on list positions.
     */
    TouchImageView firstImage, secondImage, thirdImage;
    /**
     * Each view gets its own drawable so setCornerRadius can reshape all three; on API 21+ the
     * images are clipped to its outline.
     */
    GradientDrawable firstBorder, secondBorder, thirdBorder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collage_3_2, container, false);

        // initViews must run first, because loadImages reads imageUris and the image fields that
        // initViews assigns.
        initViews();

        loadImages();
        return rootView;
    }

    private void initViews() {
        // Assigns a reference, not a copy, so the set calls in onActivityResult also change
        // TreeImagePickerActivity.selectedUris.
        imageUris = TreeImagePickerActivity.selectedUris;

        // Corners start square (radius 0) until setCornerRadius is called.
        firstBorder = new GradientDrawable();
        firstBorder.setShape(GradientDrawable.RECTANGLE);
        firstBorder.setCornerRadius(0);
        firstBorder.setColor(getResources().getColor(R.color.colorPrimary));

        secondBorder = new GradientDrawable();
        secondBorder.setShape(GradientDrawable.RECTANGLE);
        secondBorder.setCornerRadius(0);
        secondBorder.setColor(getResources().getColor(R.color.colorPrimary));

        thirdBorder = new GradientDrawable();
        thirdBorder.setShape(GradientDrawable.RECTANGLE);
        thirdBorder.setCornerRadius(0);
        thirdBorder.setColor(getResources().getColor(R.color.colorPrimary));

        container = rootView.findViewById(R.id.fl_Container_Fragment);

        background = rootView.findViewById(R.id.iv_Background);

        firstImage = rootView.findViewById(R.id.iv_Image1);
        firstImage.setOnLongClickListener(new LongClickDragStarter());
        firstImage.setOnClickListener(this);
        firstImage.setOnDragListener(this);
        firstImage.setBackground(firstBorder);
        // setClipToOutline exists only from Lollipop; on older devices the call is skipped and
        // images are not clipped to rounded corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            firstImage.setClipToOutline(true);

        secondImage = rootView.findViewById(R.id.iv_Image2);
        secondImage.setOnLongClickListener(new LongClickDragStarter());
        secondImage.setOnClickListener(this);
        secondImage.setOnDragListener(this);
        secondImage.setBackground(secondBorder);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            secondImage.setClipToOutline(true);

        thirdImage = rootView.findViewById(R.id.iv_Image3);
        thirdImage.setOnLongClickListener(new LongClickDragStarter());
        thirdImage.setOnClickListener(this);
        thirdImage.setOnDragListener(this);
        thirdImage.setBackground(thirdBorder);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            thirdImage.setClipToOutline(true);
    }

    private void loadImages() {
        // Requires at least three URIs, otherwise get throws IndexOutOfBoundsException. The URI
        // string is used as a file path; ic_add shows while loading and no_image if the load
        // fails.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(firstImage);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(secondImage);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(thirdImage);

        // Tags are set immediately rather than when Picasso finishes, so a tap before the image
        // appears still targets the right URI.
        firstImage.setTag(imageUris.get(0));
        secondImage.setTag(imageUris.get(1));
        thirdImage.setTag(imageUris.get(2));
    }

    /**
     * Puts half the value on every side, for example 30 gives 15 each; odd values truncate, so 7
     * gives 3. The container's parent must use FrameLayout.LayoutParams or the cast throws.
     */
    public void setContainerMargin(int value) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.setMargins(value / 2, value / 2, value / 2, value / 2);
        container.setLayoutParams(layoutParams);
    }

    public void setBackgroundImage(int drawable, int color) {
        background.setImageResource(drawable);
        background.setBackgroundColor(color);
    }

    /**
     * Each image gets value/2 on all sides, so adjacent images end up value apart: 20 gives 10 per
     * side and 20 between neighbours. This overwrites margins set by setImageRotation.
     */
    public void setImageMargins(int value) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) firstImage.getLayoutParams();
        layoutParams.setMargins(value / 2, value / 2, value / 2, value / 2);
        firstImage.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) secondImage.getLayoutParams();
        layoutParams1.setMargins(value / 2, value / 2, value / 2, value / 2);
        secondImage.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) thirdImage.getLayoutParams();
        layoutParams2.setMargins(value / 2, value / 2, value / 2, value / 2);
        thirdImage.setLayoutParams(layoutParams2);
    }

    /**
     * The margin equals the absolute angle, giving a tilted image room. For example, -15 gives 15
     * on every side and a rotation of -15 degrees. This replaces margins from setImageMargins.
     */
    public void setImageRotation(int value) {
        int margins = Math.abs(value);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) firstImage.getLayoutParams();
        layoutParams.setMargins(margins, margins, margins, margins);
        firstImage.setLayoutParams(layoutParams);
        firstImage.setRotation(value);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) secondImage.getLayoutParams();
        layoutParams1.setMargins(margins, margins, margins, margins);
        secondImage.setLayoutParams(layoutParams1);
        secondImage.setRotation(value);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) thirdImage.getLayoutParams();
        layoutParams2.setMargins(margins, margins, margins, margins);
        thirdImage.setLayoutParams(layoutParams2);
        thirdImage.setRotation(value);
    }

    /**
     * Changes the three background drawables in place, so each view's clipped outline follows the
     * new radius.
     */
    public void setCornerRadius(int value) {
        firstBorder.setCornerRadius(value);
        secondBorder.setCornerRadius(value);
        thirdBorder.setCornerRadius(value);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request code 20, the code onClick uses, are handled; a
        // cancelled edit changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // The flag is cleared at the end, so a later result is ignored unless the flag is set
            // true again.
            if (DalviZoEditingActivity.isFirstLaunch) {
                // savedPath, written by onClick, picks the slot. indexOf finds the tag's current
                // list position, which after drags can differ from the slot number; a tag missing
                // from the list gives -1 and set throws.
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    imageUris.set(imageUris.indexOf(firstImage.getTag()), DalviZoEditingActivity.imageUri);
                    firstImage.setImageURI(DalviZoEditingActivity.imageUri);
                    firstImage.setTag(DalviZoEditingActivity.imageUri);
                    // Resetting savedPath keeps a repeated result from matching a slot again.
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                    imageUris.set(imageUris.indexOf(secondImage.getTag()), DalviZoEditingActivity.imageUri);
                    secondImage.setImageURI(DalviZoEditingActivity.imageUri);
                    secondImage.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                    imageUris.set(imageUris.indexOf(thirdImage.getTag()), DalviZoEditingActivity.imageUri);
                    thirdImage.setImageURI(DalviZoEditingActivity.imageUri);
                    thirdImage.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Each case records the slot name and the view's current tag URI in static fields, which
        // onActivityResult reads when the editor returns.
        switch (view.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) firstImage.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;

            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) secondImage.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;

            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) thirdImage.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Returning true for every event keeps each view receiving drag events and accepting
        // drops. Only a drop whose local state is a DragPayload from this fragment does anything.
        if (dragEvent.getAction() == DragEvent.ACTION_DROP && dragEvent.getLocalState() instanceof DragPayload) {
            // Swap the images and their URI tags between the dragged view and the drop target
            ImageView destination = (ImageView) view;
            DragPayload dragPayload = (DragPayload) dragEvent.getLocalState();
            ImageView source = (ImageView) dragPayload.v;

            // The source drawable is saved before it is overwritten; without that, both views
            // would end up showing the destination image. Dropping a view onto itself leaves it
            // unchanged.
            Drawable sourceDrawable = source.getDrawable();
            source.setImageDrawable(destination.getDrawable());
            destination.setImageDrawable(sourceDrawable);

            // Tags move with the drawables so a later tap edits the image actually shown;
            // imageUris keeps its order.
            Uri tempUri = (Uri) destination.getTag();
            destination.setTag(source.getTag());
            source.setTag(tempUri);
        }
        return true;
    }

    /**
     * Starts a drag with empty clip data and passes the pressed view as local state inside a
     * DragPayload. Returning true consumes the long press so no click follows.
     */
    private final class LongClickDragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View imageView) {
            imageView.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(imageView), new DragPayload(imageView), 0);
            return true;
        }
    }

    /**
     * Wraps the dragged view so onDrag can use instanceof to recognise drags started by
     * LongClickDragStarter.
     */
    class DragPayload {
        View v;

        DragPayload(View view) {
            v = view;
        }
    }

}
