/*
 * Shows one picked photo in a single TouchImageView slot that can be edited, dragged and restyled.
 * onCreateView inflates the layout, initViews wires the slot, and loadImages fills it from the
 * first entry of the picker's shared Uri list and tags it with that Uri. A click passes the tag to
 * the editor through static fields of DalviZoEditingActivity. onActivityResult then writes the
 * edited Uri back to the slot and to list entry 0.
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

public class SingleImageCollageFragment3 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private View rootView;

    LinearLayout container;
    /**
     * Static and shared by all instances. initViews replaces it with a reference to the picker's
     * list, so writes here also change TreeImagePickerActivity.selectedUris.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    ImageView background;
    TouchImageView image1;


    GradientDrawable frameDrawable1;

    /**
     * Needs rootView inflated first; sets the frame drawable, container, background and slot that
     * every later method uses.
     */
    private void initViews()
    {
        imageUris = TreeImagePickerActivity.selectedUris;

        frameDrawable1 = new GradientDrawable();
        frameDrawable1.setShape(GradientDrawable.RECTANGLE);
        frameDrawable1.setCornerRadius(0);
        frameDrawable1.setColor(getResources().getColor(R.color.colorPrimary));

        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);

        background = (ImageView) rootView.findViewById(R.id.iv_Background);

        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new SingleImageLongClickListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(frameDrawable1);
        // setClipToOutline exists only from API 21, so older devices skip the clip and the corner
        // radius does not shape the image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }
    }

    /**
     * Requires at least one Uri in imageUris, otherwise get(0) throws. The Uri string is opened as
     * a file path and decoded at 700x700.
     */
    private void loadImages()
    {
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add) .error(R.drawable.no_image).into(image1);
        image1.setTag(imageUris.get(0));

    }

    /**
     * Half the value goes on each side of the container: 10 gives 5, and 7 gives 3 by integer
     * division. The container's parent must be a FrameLayout for the cast.
     */
    public void setContainerMargin(int margine)
    {
        FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)container.getLayoutParams();
        layoutParams.setMargins(margine/2,margine/2,margine/2,margine/2);
        container.setLayoutParams(layoutParams);
    }

    public void setBackgroundImage(int resourceID, int color)
    {
        background.setImageResource(resourceID);
        background.setBackgroundColor(color);
    }

    /**
     * Half the value per side; this replaces any margin set by setImageRotation.
     */
    public void setImageMargins(int margine)
    {
        LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams) image1.getLayoutParams();
        layoutParams.setMargins(margine/2,margine/2,margine/2,margine/2);
        image1.setLayoutParams(layoutParams);

    }

    /**
     * Rotates the slot by degree and sets its margin to the absolute angle in pixels, so -20 gives
     * a 20-pixel margin. This replaces the margin from setImageMargins.
     */
    public void setImageRotation(int degree)
    {
        int margin = Math.abs(degree);
        LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams) image1.getLayoutParams();
        layoutParams.setMargins(margin,margin,margin,margin);
        image1.setLayoutParams(layoutParams);
        image1.setRotation(degree);
    }

    /**
     * Takes effect through the slot's background and, on API 21 and later, its outline clip.
     */
    public void setCornerRadius(int radius)
    {
        frameDrawable1.setCornerRadius(radius);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent){
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 20 matches onClick. The update runs only while isFirstLaunch is true, and
        // each OK result with code 20 sets it false afterward.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            if(DalviZoEditingActivity.isFirstLaunch) {
                if(DalviZoEditingActivity.savedPath.equals("img1")) {
                    // With one slot the edited Uri always goes to entry 0, whatever the tag was.
                    SingleImageCollageFragment3.imageUris.set(0, DalviZoEditingActivity.imageUri);
                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath ="";
                }
            }
            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent ;
        switch (view.getId())
        {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath ="img1";
                DalviZoEditingActivity.imageUri = (Uri)image1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent,20);
                break;
        }
    }

    private final class SingleImageLongClickListener implements View.OnLongClickListener {
        /**
         * Starts a drag whose local state wraps this view; returning true keeps the click from
         * also firing.
         */
        @Override public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new SingleDragPayload(view), 0);
            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews needs rootView and loadImages needs the slot, so this order is required.
        rootView = inflater.inflate(R.layout.fragment_collage_1_12, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * Returns true for every event so the drop is delivered. With one slot the only drop acted on
     * is onto itself, and the swap leaves it unchanged. Drops whose local state is not a
     * SingleDragPayload, such as drags from other apps, are ignored.
     */
    @Override public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == android.view.DragEvent.ACTION_DROP && event.getLocalState() instanceof SingleImageCollageFragment3.SingleDragPayload) {
            ImageView dragTarget = (ImageView) v;

            SingleImageCollageFragment3.SingleDragPayload payload = (SingleImageCollageFragment3.SingleDragPayload) event.getLocalState();
            ImageView oldView = (ImageView) payload.view;

            Drawable anotherImage = oldView.getDrawable();
            oldView.setImageDrawable(dragTarget.getDrawable());
            dragTarget.setImageDrawable(anotherImage);

            Uri uriTag = (Uri)v.getTag();
            v.setTag(oldView.getTag());
            oldView.setTag(uriTag);
        }
        return true;
    }

    /**
     * Holds the view that started the drag, which onDrag swaps with the drop target.
     */
    class SingleDragPayload {
        View view;
        SingleDragPayload(View view) {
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
