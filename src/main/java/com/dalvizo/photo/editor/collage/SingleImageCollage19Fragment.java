/*
 * Places a single picked photo in a one-image collage frame and lets the host restyle it or send
 * it to the editor. onCreateView inflates the layout, initViews looks up the views and attaches
 * listeners, and loadImages shows the first URI of the picker list in image1, keeping that URI as
 * the view's tag. The tag carries the picture's identity: a click hands it to the editor via
 * static fields of DalviZoEditingActivity, onActivityResult stores the edited URI, and a drop
 * swaps drawables together with tags. The public setters touch views set up in initViews, so they
 * need onCreateView to have run.
 */
package com.dalvizo.photo.editor.collage;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipDescription;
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

public class SingleImageCollage19Fragment extends Fragment implements View.OnClickListener, View.OnDragListener
{
    /**
     * After initViews this is the same list object as the picker's selectedUris, so writing
     * through images also changes that list.
     */
    public static ArrayList<Uri> images = new ArrayList<>();

    ImageView background;
    TouchImageView image1;

    LinearLayout container;

    /**
     * Held as a field so setCornerRadius can change image1's background without replacing it; with
     * clip-to-outline the photo follows the rounded shape.
     */
    GradientDrawable cornerDrawable;

    private View rootView;

    /**
     * Fragments are rebuilt by the framework through a public no-argument constructor, so it must
     * remain.
     */
    public SingleImageCollage19Fragment()
    {
    }

    private void initViews() {
        images = TreeImagePickerActivity.selectedUris;

        cornerDrawable = new GradientDrawable();
        cornerDrawable.setShape(GradientDrawable.RECTANGLE);
        cornerDrawable.setCornerRadius(0);
        cornerDrawable.setColor(getResources().getColor(R.color.colorPrimary));

        container = rootView.findViewById(R.id.fl_Container_Fragment);

        background = rootView.findViewById(R.id.iv_Background);

        image1 = rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new DragStartListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(cornerDrawable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

    }

    private void loadImages()
    {
        // The Uri's string is taken as a file path; Picasso scales to 700 by 700 and shows ic_add
        // while loading, no_image when loading fails.
        Picasso.with(getActivity()).load
                (new File(images.get(0).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);

        // The tag, not the drawable, is what onClick and onDrag read, so it is set immediately
        // even before Picasso finishes.
        image1.setTag(images.get(0));

    }

    public void setContainerMargin(int margin)
    {
        // This cast requires a FrameLayout parent; integer halving makes a margin of 9 into 4
        // pixels per side.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.setMargins(margin/2, margin/2, margin/2, margin/2);
        container.setLayoutParams(layoutParams);
    }

    public void setBackgroundImage(int res, int color)
    {
        background.setImageResource(res);
        background.setBackgroundColor(color);
    }

    public void setImageMargin(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(margin/2, margin/2, margin/2, margin/2);
        image1.setLayoutParams(params);

    }

    public void setImageRotation(int rotateValue)
    {
        // Rotation needs space at the edges: a value of -8 gives an 8-pixel margin on every side
        // and -8 degrees. The same params as setImageMargin are overwritten, with the full value,
        // not half.
        int margin = Math.abs(rotateValue);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params1.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(params1);
        image1.setRotation(rotateValue);
    }

    public void setCornerRadius(int radius)
    {
        cornerDrawable.setCornerRadius(radius);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK && requestCode == 20)
        {
            // Replacement happens only while isFirstLaunch is set and savedPath equals img1. Any
            // OK result for request 20 clears isFirstLaunch, and emptying savedPath stops the same
            // edit being applied twice.
            if (DalviZoEditingActivity.isFirstLaunch)
            {
                if (DalviZoEditingActivity.savedPath.equals("img1"))
                {
                    images.set(0, DalviZoEditingActivity.imageUri);
                    image1.setImageURI(DalviZoEditingActivity.imageUri);

                    image1.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }

            } DalviZoEditingActivity.isFirstLaunch = false;
        }
    }

    @Override
    public void onClick(View v) {
        Intent editor;

        switch (v.getId())
        {
            case R.id.iv_Image1:

                // Both static fields are set before the editor starts; onActivityResult then
                // checks savedPath for the slot and takes imageUri as the edited picture.
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                editor = new Intent(getActivity(), TreeImageEditActivity .class);
                startActivityForResult(editor, 20);

                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collage_1_9, container, false);

        initViews();
        // initViews must run first, since it sets images and image1 for loadImages; selectedUris
        // must hold at least one URI for get(0).
        loadImages();

        return rootView;
    }


    /**
     * Swaps drawables and tags between the drop target and the dragged view. Drops whose local
     * state is not a DragPayload, such as drags from other apps, are ignored.
     */
    @Override
    public boolean onDrag(View target, DragEvent event)
    {
        //do nothing if action is not drop
        if (event.getAction() != DragEvent.ACTION_DROP || !(event.getLocalState() instanceof DragPayload)) {
            // Every event returns true, ACTION_DRAG_STARTED included, which keeps this view
            // getting drag events until the drop.
            return true;
        }

        // The view being dragged travels as the drag's local state
        View other = ((DragPayload)event.getLocalState()).view;

        // In this fragment image1 is the only view that starts and accepts drags, so target and
        // other are normally the same view and nothing changes.
        ImageView targetView = (ImageView)target;
        ImageView otherView = (ImageView)other;

        // Swap the images in the ImageViews
        Drawable targetImage = targetView.getDrawable();
        Drawable otherContent = otherView.getDrawable();

        otherView.setImageDrawable(targetImage);
        targetView.setImageDrawable(otherContent);

        Uri targetImageUri = (Uri)target.getTag();
        Uri otherImageUri = (Uri)other.getTag();

        // Tags are exchanged with the drawables so each still names the picture it shows; the
        // images list is not reordered.
        target.setTag(otherImageUri);
        other.setTag(targetImageUri);

        // Returns true. DragEvent.getResult() will return true.
        return true;

    }


    /**
     * The ClipData is just empty text; the dragged view travels as local state inside a
     * DragPayload, which is what onDrag reads.
     */
    private final class DragStartListener implements View.OnLongClickListener
    {
        @Override
        public boolean onLongClick(View v) {
            // Create a new ClipData.Item with empty text
            ClipData.Item item = new ClipData.Item("" );

            // Create a new ClipData with an empty label, the plain text MIME type, and
            // the already-created item.
            ClipData dragData = new ClipData("",
                    new String[] { ClipDescription.MIMETYPE_TEXT_PLAIN }, item);

            // Instantiates the drag shadow builder.
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

            // Starts the drag

            v.startDrag(dragData,   // the data to be dragged
                    myShadow,   // the drag shadow builder
                    new DragPayload(v), // the custom payload
                    0       // flags
            );

            // Returning true consumes the long press, so the editor-opening click is not fired as
            // well.
            return true;
        }
    }

    /**
     * Being a type of this fragment's own, it lets onDrag recognise its drags by instanceof and
     * skip other local state.
     */
    class DragPayload {
        View view;
        DragPayload(View view) {
            this.view = view;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
