/*
 * Shows four picked photos in collage slots that the user can edit by tapping and rearrange by
 * dragging. onCreateView inflates the layout, then setupViews gives each slot its own colored
 * rectangle background and the same click, long-click and drag listeners, and loadImages draws the
 * first four picked URIs with Picasso and tags each view with its URI. A tap stores the slot name
 * and URI in static fields of DalviZoEditingActivity and opens TreeImageEditActivity.
 * onActivityResult uses those fields to find the slot and its list entry, and replaces both. The
 * public setters apply the same margin, rotation or corner radius to all four slots together.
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

public class CollageFragment4 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private View rootView;

    LinearLayout container;
    ImageView background;
    /**
     * Each view's tag holds the URI it currently shows. Drag swaps move tags between views, so a
     * slot's tag need not match the list entry at the same index.
     */
    TouchImageView firstImage, secondImage, thirdImage, fourthImage;

    /**
     * Static and shared by every instance of this class. setupViews points it at the picker's list
     * object, not a copy, so replacements made here change TreeImagePickerActivity.selectedUris
     * too.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    /**
     * One drawable per slot, kept as fields so setCornerRadius can reshape the installed
     * backgrounds later.
     */
    GradientDrawable firstBorder, secondBorder, thirdBorder, fourthBorder;


    private void setupViews() {
        imageUris = TreeImagePickerActivity.selectedUris;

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

        fourthBorder = new GradientDrawable();
        fourthBorder.setShape(GradientDrawable.RECTANGLE);
        fourthBorder.setCornerRadius(0);
        fourthBorder.setColor(getResources().getColor(R.color.colorPrimary));

        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);
        firstImage = rootView.findViewById(R.id.iv_Image1);
        firstImage.setOnLongClickListener(new DragStarter());
        firstImage.setOnClickListener(this);
        firstImage.setOnDragListener(this);
        firstImage.setBackground(firstBorder);
        // On API 21 and up, each photo is clipped to its background's outline so that the corner
        // radius shapes the image. Earlier versions round only the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            firstImage.setClipToOutline(true);
        }

        secondImage = rootView.findViewById(R.id.iv_Image2);
        secondImage.setOnLongClickListener(new DragStarter());
        secondImage.setOnClickListener(this);
        secondImage.setOnDragListener(this);
        secondImage.setBackground(secondBorder);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            secondImage.setClipToOutline(true);
        }

        thirdImage = rootView.findViewById(R.id.iv_Image3);
        thirdImage.setOnLongClickListener(new DragStarter());
        thirdImage.setOnClickListener(this);
        thirdImage.setOnDragListener(this);
        thirdImage.setBackground(thirdBorder);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            thirdImage.setClipToOutline(true);
        }

        fourthImage = rootView.findViewById(R.id.iv_Image4);
        fourthImage.setOnLongClickListener(new DragStarter());
        fourthImage.setOnClickListener(this);
        fourthImage.setOnDragListener(this);
        fourthImage.setBackground(fourthBorder);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fourthImage.setClipToOutline(true);
        }
    }

    /**
     * Needs at least four entries in imageUris, or get throws IndexOutOfBoundsException; entries
     * past index 3 are never shown. Each URI's string form is opened as a file path and scaled to
     * 700x700, with ic_add while loading and no_image on failure. The tags are set right away,
     * independent of whether Picasso has finished loading.
     */
    private void loadImages() {
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(firstImage);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(secondImage);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(thirdImage);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(fourthImage);
        firstImage.setTag(imageUris.get(0));
        secondImage.setTag(imageUris.get(1));
        thirdImage.setTag(imageUris.get(2));
        fourthImage.setTag(imageUris.get(3));
    }

    /**
     * Each side gets half the value by integer division, so 10 gives 5 and 7 gives 3. The cast
     * assumes the container sits in a FrameLayout.
     */
    public void setContainerMargin(int contMargin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.setMargins(contMargin / 2, contMargin / 2, contMargin / 2, contMargin / 2);
        container.setLayoutParams(layoutParams);
    }

    public void setBackgroundImage(int resId, int bgColor) {
        background.setImageResource(resId);
        background.setBackgroundColor(bgColor);
    }

    /**
     * Every slot gets half the value on each side, so 20 gives 10. setImageRotation writes the
     * same margins, so whichever call runs last wins.
     */
    public void setImageMargin(int margin) {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) firstImage.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        firstImage.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) secondImage.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        secondImage.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) thirdImage.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        thirdImage.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) fourthImage.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fourthImage.setLayoutParams(params);
    }

    /**
     * The margin equals the absolute angle in pixels, and all four slots turn by the same angle.
     * For example, 30 or -30 both give margins of 30, with rotations of 30 and -30.
     */
    public void setImageRotation(int degree) {
        int margin1 = Math.abs(degree);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) firstImage.getLayoutParams();
        params.setMargins(margin1, margin1, margin1, margin1);
        firstImage.setLayoutParams(params);
        firstImage.setRotation(degree);

        params = (LinearLayout.LayoutParams) secondImage.getLayoutParams();
        params.setMargins(margin1, margin1, margin1, margin1);
        secondImage.setLayoutParams(params);
        secondImage.setRotation(degree);

        params = (LinearLayout.LayoutParams) thirdImage.getLayoutParams();
        params.setMargins(margin1, margin1, margin1, margin1);
        thirdImage.setLayoutParams(params);
        thirdImage.setRotation(degree);

        params = (LinearLayout.LayoutParams) fourthImage.getLayoutParams();
        params.setMargins(margin1, margin1, margin1, margin1);
        fourthImage.setLayoutParams(params);
        fourthImage.setRotation(degree);
    }

    /**
     * The radius is in pixels and applies to all four backgrounds at once; 0 restores the square
     * corners from setupViews.
     */
    public void setCornerRadius(int cornerRadius) {
        firstBorder.setCornerRadius(cornerRadius);
        secondBorder.setCornerRadius(cornerRadius);
        thirdBorder.setCornerRadius(cornerRadius);
        fourthBorder.setCornerRadius(cornerRadius);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20 is the request code used in onClick. isFirstLaunch lets
        // only one result through; it is cleared below even when savedPath matches no slot.
        if (resultCode == Activity.RESULT_OK && requestCode == 20 && DalviZoEditingActivity.isFirstLaunch) {
            // savedPath tells which slot was tapped. The list index is found by the slot's current
            // tag rather than by slot number, because a drag may have moved that URI to a
            // different view. The tag must still be in imageUris for indexOf to return a real
            // index.
            if (DalviZoEditingActivity.savedPath.equals("img1")) {
                imageUris.set(imageUris.indexOf(firstImage.getTag()), DalviZoEditingActivity.imageUri);
                firstImage.setImageURI(DalviZoEditingActivity.imageUri);
                firstImage.setTag(DalviZoEditingActivity.imageUri);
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
            } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                imageUris.set(imageUris.indexOf(fourthImage.getTag()), DalviZoEditingActivity.imageUri);
                fourthImage.setImageURI(DalviZoEditingActivity.imageUri);
                fourthImage.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }
            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case records the slot name and that view's current tag, so a slot filled by a drag
        // opens with the URI it now shows. Request code 20 must match the check in
        // onActivityResult.
        switch (v.getId()) {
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
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) fourthImage.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupViews must follow inflation because it searches rootView, and loadImages must
        // follow setupViews because it draws into the four views.
        rootView = inflater.inflate(R.layout.fragment_collage_4_20, container, false);
        setupViews();
        loadImages();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every action keeps each slot receiving the drag through to
        // ACTION_DROP. Only a drop changes anything.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragData) {
            // Swap the images of the dragged view and the drop target
            ImageView receiver = (ImageView) v;
            // The local state is the DragData made in DragStarter. Drops whose local state is not
            // this fragment's DragData, such as drags from other apps, are ignored. Dropping a view
            // on itself swaps with itself and changes nothing.
            ImageView giver = (ImageView) ((DragData) event.getLocalState()).view;
            // The drawable is held in a local so both views can be swapped without reloading from
            // disk. The list itself stays in its original order.
            Drawable holder = giver.getDrawable();
            giver.setImageDrawable(receiver.getDrawable());
            receiver.setImageDrawable(holder);
            //Set Uri's
            Uri previousTag = (Uri) v.getTag();
            v.setTag(giver.getTag());
            giver.setTag(previousTag);
        }
        return true;
    }


    /**
     * A long press on any slot starts the drag, with this view's shadow following the finger.
     * Returning true consumes the long press so onClick does not also fire.
     */
    private final class DragStarter implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {

            // The clip is empty because onDrag never reads it; the source view travels as the
            // DragData local state.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new DragData(view), 0);

            return true;
        }
    }

    /**
     * Carries the dragged view to the drop target; onDrag checks for this type before swapping.
     */
    class DragData {
        View view;

        DragData(View view) {
            this.view = view;
        }
    }

}
