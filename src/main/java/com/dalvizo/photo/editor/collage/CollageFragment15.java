/*
 * Shows a five-photo collage and lets the user restyle, rearrange and edit its slots. onCreateView
 * inflates the layout and wires each of the five TouchImageView slots with drag, click and drop
 * listeners. It then loads the first five Uris of the picker's list with Picasso and stores each
 * Uri as its slot's tag. From then on the tag identifies the slot's photo: a drop swaps drawables
 * and tags between two slots, and a click passes the tag to the edit screen through static fields
 * on DalviZoEditingActivity, which onActivityResult reads back. The public setters change spacing,
 * rotation, corner radius and background once the view exists.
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
 * The fragment is the click and drag listener for all five slots, so onClick and onDrag tell slots
 * apart by view id or by the view passed in.
 */
public class CollageFragment15 extends Fragment implements View.OnClickListener, View.OnDragListener{

    /**
     * initViews points this at the picker's own list object, so the replacements made in
     * onActivityResult change that shared list too.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    TouchImageView imageView1, imageView2, imageView3, imageView4, imageView5;
    ImageView backgroundImage;
    LinearLayout container;
    /**
     * Each slot has its own GradientDrawable as its background, and setCornerRadius reshapes all
     * five of them.
     */
    GradientDrawable backgroundDrawable1, backgroundDrawable2, backgroundDrawable3, backgroundDrawable4, backgroundDrawable5;

    private View rootView;

    /**
     * Long-press handler that starts a drag carrying the pressed view. The ClipData is empty
     * because onDrag reads the source only from the local state.
     */
    private final class DragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            final ClipData data = ClipData.newPlainText("", "");
            final View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            final DragPayload payLoad = new DragPayload(v);
            // The payload is passed as local state, which only reaches listeners in this app's
            // process; onDrag uses it to tell its own drags from foreign ones.
            v.startDrag(data, shadowBuilder, payLoad, 0);

            // Returning true consumes the long press, so the slot's click listener does not also
            // fire and open the editor.
            return true;
        }
    }

    /**
     * Wraps the view being dragged, so onDrag can find the source slot from the drop event.
     */
    class DragPayload {
        View view;
        DragPayload(View view) {
            this.view = view;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The third argument is false because the Fragment attaches the returned view itself;
        // passing true would add it to the container twice.
        rootView = inflater.inflate(R.layout.fragment_collage_5_7, container, false);
        // initViews must run before loadImages, because loadImages reads imageUris and the five
        // slot fields that initViews assigns.
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * Looks up the views and gives each slot its listeners and its rectangular background, with
     * corner radius 0 until setCornerRadius changes it.
     */
    private void initViews(){

        imageUris = TreeImagePickerActivity.selectedUris;

        backgroundDrawable1 = new GradientDrawable();
        backgroundDrawable1.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable1.setCornerRadius(0);
        backgroundDrawable1.setColor(getResources().getColor(R.color.colorPrimary));

        backgroundDrawable2 = new GradientDrawable();
        backgroundDrawable2.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable2.setCornerRadius(0);
        backgroundDrawable2.setColor(getResources().getColor(R.color.colorPrimary));

        backgroundDrawable3 = new GradientDrawable();
        backgroundDrawable3.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable3.setCornerRadius(0);
        backgroundDrawable3.setColor(getResources().getColor(R.color.colorPrimary));

        backgroundDrawable4 = new GradientDrawable();
        backgroundDrawable4.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable4.setCornerRadius(0);
        backgroundDrawable4.setColor(getResources().getColor(R.color.colorPrimary));

        backgroundDrawable5 = new GradientDrawable();
        backgroundDrawable5.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable5.setCornerRadius(0);
        backgroundDrawable5.setColor(getResources().getColor(R.color.colorPrimary));


        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);

        backgroundImage = (ImageView) rootView.findViewById(R.id.iv_Background);

        imageView1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        imageView1.setOnLongClickListener(new DragStarter());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(backgroundDrawable1);
        // On API 21 and above, clipping to the outline makes the image follow its background's
        // shape, so rounded corners also cut the photo. Below that, only the background is
        // rounded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        imageView1.setClipToOutline(true);

        imageView2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new DragStarter());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(backgroundDrawable2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        imageView2.setClipToOutline(true);

        imageView3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new DragStarter());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(backgroundDrawable3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        imageView3.setClipToOutline(true);

        imageView4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new DragStarter());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(backgroundDrawable4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        imageView4.setClipToOutline(true);

        imageView5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new DragStarter());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setBackground(backgroundDrawable5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        imageView5.setClipToOutline(true);

    }

    /**
     * Needs at least five entries in imageUris; with fewer, get throws IndexOutOfBoundsException
     * and the fragment's view is not created.
     */
    private void loadImages() {

        // Each Uri's string form is used as a file path. Picasso decodes the image at 700 by 700
        // pixels, shows ic_add while loading and no_image if loading fails.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView5);

        // The tags hold the Uris themselves, not indexes, so onActivityResult can find an entry by
        // value after drags have moved tags between slots.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
    }

    /**
     * The cast needs the container's parent to be a FrameLayout. Integer halving drops odd
     * remainders: a margin of 5 gives 2 pixels on every side.
     */
    public void setContainerMargin(int margin){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(margin/2, margin/2, margin/2, margin/2);
        container.setLayoutParams(params);
    }

    public void setBackgroundImage(int resId, int color){
        backgroundImage.setImageResource(resId);
        backgroundImage.setBackgroundColor(color);
    }

    /**
     * Each slot gets half the margin on every side, so two neighbouring slots are a full margin
     * apart: 10 gives 5 + 5 = 10, while 7 gives 3 + 3 = 6.
     */
    public void setImageMargins(int margin){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        params.setMargins(margin/2, margin/2, margin/2, margin/2);
        imageView1.setLayoutParams(params);


        params = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params.setMargins(margin/2, margin/2, margin/2, margin/2);
        imageView2.setLayoutParams(params);


        params = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        params.setMargins(margin/2, margin/2, margin/2, margin/2);
        imageView3.setLayoutParams(params);


        params = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        params.setMargins(margin/2, margin/2, margin/2, margin/2);
        imageView4.setLayoutParams(params);


        params = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        params.setMargins(margin/2, margin/2, margin/2, margin/2);
        imageView5.setLayoutParams(params);
    }

    /**
     * Rotates every slot by the same number of degrees and sets each margin to the rotation's
     * size: -15 gives 15 pixels on every side and a tilt of -15 degrees. These margins write over
     * any set by setImageMargins, and setImageMargins in turn writes over these.
     */
    public void setImageRotation(int rotation){

        int margin = Math.abs(rotation);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        imageView1.setLayoutParams(params);
        imageView1.setRotation(rotation);


        params = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        imageView2.setLayoutParams(params);
        imageView2.setRotation(rotation);

        params = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        imageView3.setLayoutParams(params);
        imageView3.setRotation(rotation);

        params = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        imageView4.setLayoutParams(params);
        imageView4.setRotation(rotation);


        params = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        imageView5.setLayoutParams(params);
        imageView5.setRotation(rotation);
    }

    /**
     * Changes the five shared background drawables in place rather than replacing them, so each
     * slot keeps its current background object.
     */
    public void  setCornerRadius(int radius){
        backgroundDrawable1.setCornerRadius(radius);
        backgroundDrawable2.setCornerRadius(radius);
        backgroundDrawable3.setCornerRadius(radius);
        backgroundDrawable4.setCornerRadius(radius);
        backgroundDrawable5.setCornerRadius(radius);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == Activity.RESULT_OK){
            // 20 is the request code that onClick passes to startActivityForResult. The result is
            // applied only while isFirstLaunch is true, and that flag is cleared below.
            if (requestCode == 20 && DalviZoEditingActivity.isFirstLaunch) {
                // savedPath names the slot that onClick recorded, for example "img3" maps to
                // imageView3 and the index of its tag. Clearing it after use stops a later result
                // from landing in the same slot.
                if(DalviZoEditingActivity.savedPath.equals("img1")){
                    // indexOf finds the slot's current Uri in the list by value. If the tag is not
                    // in the list, indexOf returns -1 and set throws. The edited image is then
                    // shown with setImageURI, without the 700-pixel resize that loadImages
                    // applies.
                    imageUris.set(imageUris.indexOf(imageView1.getTag()), DalviZoEditingActivity.imageUri);
                    imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView1.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath="";
                } else if(DalviZoEditingActivity.savedPath.equals("img2")){
                    imageUris.set(imageUris.indexOf(imageView2.getTag()), DalviZoEditingActivity.imageUri);
                    imageView2.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath="";
                } else if(DalviZoEditingActivity.savedPath.equals("img3")){
                    imageUris.set(imageUris.indexOf(imageView3.getTag()), DalviZoEditingActivity.imageUri);
                    imageView3.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath="";
                } else if(DalviZoEditingActivity.savedPath.equals("img4")){
                    imageUris.set(imageUris.indexOf(imageView4.getTag()), DalviZoEditingActivity.imageUri);
                    imageView4.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath="";
                } else if(DalviZoEditingActivity.savedPath.equals("img5")){
                    imageUris.set(imageUris.indexOf(imageView5.getTag()), DalviZoEditingActivity.imageUri);
                    imageView5.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView5.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath="";
                }

                // This flag is cleared even when savedPath matches no slot, so any later
                // request-20 result is skipped until other code sets the flag again.
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Only the five slot ids create an intent; any other view returns early, so
        // startActivityForResult is never given a null intent.
        Intent intent = null;
        switch (v.getId()){
            case R.id.iv_Image1:
                // savedPath and imageUri are static fields on DalviZoEditingActivity.
                // onActivityResult reads them back to find the slot and its new Uri.
                DalviZoEditingActivity.savedPath="img1";
                // The Uri travels only in the static field; the intent carries no extras.
                DalviZoEditingActivity.imageUri = (Uri) imageView1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath="img2";
                DalviZoEditingActivity.imageUri = (Uri) imageView2.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath="img3";
                DalviZoEditingActivity.imageUri = (Uri) imageView3.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath="img4";
                DalviZoEditingActivity.imageUri = (Uri) imageView4.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath="img5";
                DalviZoEditingActivity.imageUri = (Uri) imageView5.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            default:
                return;

        }
        startActivityForResult(intent, 20);
    }

    @Override
    public boolean onDrag(View target, DragEvent event) {

        // The handler returns true for every action, including ACTION_DRAG_STARTED. On Android, a
        // view that declines that event gets no further events from the drag, including the drop.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragPayload) {

            ImageView targetView = (ImageView) target;

            // Drops whose local state is not this fragment's DragPayload, such as drags from
            // other apps, are ignored, so the source is one of the five slots. Dropping a slot on
            // itself swaps it with itself and changes nothing.
            DragPayload payLoad = (DragPayload) event.getLocalState();
            ImageView sourceView = (ImageView) payLoad.view;


            // The source's drawable is saved first because the next line replaces it; without that
            // step both slots would end up showing the target's image.
            Drawable sourceDrawable = sourceView.getDrawable();
            sourceView.setImageDrawable(targetView.getDrawable());
            targetView.setImageDrawable(sourceDrawable);

            //swap tag, tag information will be use on image click

            Uri sourceTag = (Uri) target.getTag();
            // sourceTag actually holds the target's old Uri, which is passed to the source slot so
            // each tag stays with the drawable it describes.
            target.setTag(sourceView.getTag());
            sourceView.setTag(sourceTag);

        }
        return true;
    }

    @Override
    public void onResume() {
        // Nothing is reloaded on resume; images are loaded only when onCreateView builds the view.
        super.onResume();

    }


}
