/*
 * Shows a six-slot photo collage inside a fragment. On view creation it takes the URI list from
 * the picker, gives each TouchImageView slot its own rectangle background, loads one image per
 * slot with Picasso, and tags each view with its Uri. Public setters let the host change margins,
 * background, rotation and corner radius once the view exists. Tapping a slot stores that slot's
 * key and Uri in static fields of DalviZoEditingActivity and starts TreeImageEditActivity with
 * request code 20, and onActivityResult reads those fields back to replace the slot. Long-pressing
 * a slot starts a drag, and dropping it on another slot swaps their images and tags.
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

public class CollageFragment17 extends Fragment implements View.OnClickListener,View.OnDragListener {

    /**
     * Set in onCreateView before setupViews runs, because setupViews finds every child view
     * through it.
     */
    private View rootView;

    /**
     * The six collage slots, in layout order; each view's tag holds the Uri of the image it
     * currently shows, which onClick and onDrag rely on.
     */
    TouchImageView imageView1, imageView2, imageView3, imageView4, imageView5,imageView6;

    /**
     * Static, so it is shared by every instance of this fragment. setupViews points it at the
     * picker's own list, so slot edits written here are visible through
     * TreeImagePickerActivity.selectedUris as well.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<Uri>();

    LinearLayout container;
    ImageView background;


    /**
     * One separate drawable per slot, each used as that slot's background, so applyCornerRadius
     * can reshape all six at once.
     */
    GradientDrawable background1,background2,background3,background4,background5,background6;


    /**
     * Must run after rootView is inflated and before loadImages, which uses the view fields set
     * here.
     */
    private void setupViews() {

        imageUris = TreeImagePickerActivity.selectedUris;

        /*
            Shape Start
         */
        background1 = new GradientDrawable();
        background1.setShape(GradientDrawable.RECTANGLE);
        background1.setCornerRadius(0f);
        // The primary color shows wherever a slot's image does not cover its bounds, such as
        // around the placeholder.
        background1.setColor(getResources().getColor(R.color.colorPrimary));
        
        /*
            Shape 2
         */
        background2 = new GradientDrawable();
        background2.setShape(GradientDrawable.RECTANGLE);
        background2.setCornerRadius(0f);
        background2.setColor(getResources().getColor(R.color.colorPrimary));

        background3 = new GradientDrawable();
        background3.setShape(GradientDrawable.RECTANGLE);
        background3.setCornerRadius(0f);
        background3.setColor(getResources().getColor(R.color.colorPrimary));



        background4 = new GradientDrawable();
        background4.setShape(GradientDrawable.RECTANGLE);
        background4.setCornerRadius(0f);
        background4.setColor(getResources().getColor(R.color.colorPrimary));

        background5 = new GradientDrawable();
        background5.setShape(GradientDrawable.RECTANGLE);
        background5.setCornerRadius(0f);
        background5.setColor(getResources().getColor(R.color.colorPrimary));

        background6 = new GradientDrawable();
        background6.setShape(GradientDrawable.RECTANGLE);
        background6.setCornerRadius(0f);
        background6.setColor(getResources().getColor(R.color.colorPrimary));

        // setContainerMargin casts this view's layout params to FrameLayout params, so its parent
        // in the layout must be a FrameLayout.
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);

        /*
            Image 1
         */
        imageView1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // A long press starts a drag, a plain tap opens the editor, and the drag listener makes
        // the slot a drop target for drags from the other slots.
        imageView1.setOnLongClickListener(new DragStartListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);

        imageView1.setBackground(background1);

        // setClipToOutline exists only from API 21, so older devices show images without the
        // background's rounded corners.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            imageView1.setClipToOutline(true);
        }

        /*
            Image 2
         */
        imageView2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new DragStartListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);

        imageView2.setBackground(background2);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            imageView2.setClipToOutline(true);
        }

        /*
            Image 3
        */
        imageView3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new DragStartListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);

        imageView3.setBackground(background3);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            imageView3.setClipToOutline(true);
        }
        
        /*
            Image 4
        */

        imageView4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new DragStartListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);

        imageView4.setBackground(background4);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            imageView4.setClipToOutline(true);
        }

        /*
           Image 5
       */

        imageView5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new DragStartListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);

        imageView5.setBackground(background5);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            imageView5.setClipToOutline(true);
        }

        /*
            Image 6
        */

        imageView6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        imageView6.setOnLongClickListener(new DragStartListener());
        imageView6.setOnClickListener(this);
        imageView6.setOnDragListener(this);

        imageView6.setBackground(background6);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            imageView6.setClipToOutline(true);
        }

    }


    /**
     * Requires imageUris to hold at least six entries; indexes 0 to 5 map to slots 1 to 6 in
     * order.
     */
    private void loadImages(){

        // Each Uri's string form is opened as a File path and decoded at 700 by 700 pixels; the
        // add icon shows while loading and the no-image drawable if loading fails.
        Picasso
                .with(getActivity())
                .load(new File(imageUris.get(0).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView1);

        Picasso
                .with(getActivity())
                .load(new File(imageUris.get(1).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView2);

        Picasso
                .with(getActivity())
                .load(new File(imageUris.get(2).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView3);


        Picasso
                .with(getActivity())
                .load(new File(imageUris.get(3).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView4);

        Picasso
                .with(getActivity())
                .load(new File(imageUris.get(4).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView5);

        Picasso
                .with(getActivity())
                .load(new File(imageUris.get(5).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(imageView6);

        // Tags are set right away, without waiting for the asynchronous loads, so taps and drags
        // can read the Uri immediately.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));
    }



    /**
     * Each side gets half the value through integer division, so 5 becomes 2 pixels per side.
     */
    public void setContainerMargin(int margin){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(margin/2,margin/2,margin/2,margin/2);
        container.setLayoutParams(params);
    }

    /**
     * The resource image is drawn over the solid color, so the color shows through wherever the
     * image is transparent.
     */
    public void applyBackground(int image,int color){
        background.setImageResource(image);
        background.setBackgroundColor(color);
    }


    /**
     * Each slot gets half the margin on every side, so two neighbouring slots end up the full
     * margin apart; with 10, each side gets 5 and the gap between two slots is 10. Passing the
     * same value to setContainerMargin makes the outer edge 5 plus 5 as well.
     */
    public void setImageMargins(int margin){

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        params2.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView1.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params3.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView2.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        params4.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView3.setLayoutParams(params4);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        params5.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView4.setLayoutParams(params5);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        params6.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView5.setLayoutParams(params6);

        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        params7.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView6.setLayoutParams(params7);


    }

    /**
     * Margins are set to the magnitude of the angle, so a rotation of -15 gives 15-pixel margins
     * and -15 degrees of rotation. These margins replace any margins set earlier by
     * setImageMargins.
     */
    public void setImageRotation(int degrees){

        // margins use the magnitude, rotation keeps the sign
        int absDegrees = Math.abs(degrees);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        params2.setMargins(absDegrees,absDegrees,absDegrees,absDegrees);
        imageView1.setLayoutParams(params2);
        // View.setRotation takes degrees as a float, so the int is widened once and reused for all
        // six slots.
        float degress = degrees;
        imageView1.setRotation(degress);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params3.setMargins(absDegrees,absDegrees,absDegrees,absDegrees);
        imageView2.setLayoutParams(params3);
        imageView2.setRotation(degress);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        params4.setMargins(absDegrees,absDegrees,absDegrees,absDegrees);
        imageView3.setLayoutParams(params4);
        imageView3.setRotation(degress);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        params5.setMargins(absDegrees,absDegrees,absDegrees,absDegrees);
        imageView4.setLayoutParams(params5);
        imageView4.setRotation(degress);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        params6.setMargins(absDegrees,absDegrees,absDegrees,absDegrees);
        imageView5.setLayoutParams(params6);
        imageView5.setRotation(degress);

        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        params7.setMargins(absDegrees,absDegrees,absDegrees,absDegrees);
        imageView6.setLayoutParams(params7);
        imageView6.setRotation(degress);

    }

    /**
     * Changes only the six background drawables; the slot views use them as backgrounds and, from
     * API 21, as their clip outlines.
     */
    public void applyCornerRadius(int radius){
        background1.setCornerRadius(radius);
        background2.setCornerRadius(radius);
        background3.setCornerRadius(radius);
        background4.setCornerRadius(radius);
        background5.setCornerRadius(radius);
        background6.setCornerRadius(radius);
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20 is the request code used by every case in onClick, and results that are not RESULT_OK
        // change nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {

            // A slot is replaced only while this static flag is true; it is cleared after each OK
            // result, so later results are ignored until other code sets it again.
            if (DalviZoEditingActivity.isFirstLaunch) {

                // savedPath holds the slot key written in onClick, which selects the single slot
                // to update.
                if (DalviZoEditingActivity.savedPath.equals("img1")) {

                    // Finds the list position by the Uri currently tagged on the slot, so that tag
                    // must still be in imageUris. After a drag swap the position can differ from
                    // the slot number.
                    imageUris.set(imageUris.indexOf(imageView1.getTag()),DalviZoEditingActivity.imageUri);

                    imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView1.setTag(DalviZoEditingActivity.imageUri);
                    // Cleared so a later result cannot match this slot again.
                    DalviZoEditingActivity.savedPath = "";

                } else if (DalviZoEditingActivity.savedPath.equals("img2")) {

                    imageUris.set(imageUris.indexOf(imageView2.getTag()),DalviZoEditingActivity.imageUri);

                    imageView2.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";

                } else if (DalviZoEditingActivity.savedPath.equals("img3")) {

                    imageUris.set(imageUris.indexOf(imageView3.getTag()),DalviZoEditingActivity.imageUri);

                    imageView3.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";

                } else if (DalviZoEditingActivity.savedPath.equals("img4")) {

                    imageUris.set(imageUris.indexOf(imageView4.getTag()),DalviZoEditingActivity.imageUri);

                    imageView4.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";

                } else if (DalviZoEditingActivity.savedPath.equals("img5")) {

                    imageUris.set(imageUris.indexOf(imageView5.getTag()),DalviZoEditingActivity.imageUri);
                    imageView5.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView5.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";

                }else if (DalviZoEditingActivity.savedPath.equals("img6")) {

                    imageUris.set(imageUris.indexOf(imageView6.getTag()),DalviZoEditingActivity.imageUri);
                    imageView6.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView6.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";

                }
            }

            // Reached for every OK result with code 20, even when no slot key matched.
            DalviZoEditingActivity.isFirstLaunch = false;
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case is the same except for the slot, so the key and view must stay paired, as in
        // "img3" with imageView3.
        switch (v.getId()){
            case R.id.iv_Image1:


               // The slot key and its current Uri are passed through static fields of
               // DalviZoEditingActivity rather than intent extras, and onActivityResult reads the
               // same fields.
               DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) imageView1.getTag();

                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(intent,20);

                break;

            case R.id.iv_Image2:


                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) imageView2.getTag();

                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent,20);

                break;

            case R.id.iv_Image3:

                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) imageView3.getTag();

                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent,20);

                break;

            case R.id.iv_Image4:

                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) imageView4.getTag();

                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent,20);

                break;

            case R.id.iv_Image5:

                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) imageView5.getTag();

                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent,20);

                break;

            case R.id.iv_Image6:

                DalviZoEditingActivity.savedPath = "img6";
                DalviZoEditingActivity.imageUri = (Uri) imageView6.getTag();

                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent,20);

                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_collage_6_1, container,
                false);

        // Order matters: loadImages uses the view fields that setupViews assigns.
        setupViews();
        loadImages();

        return rootView;
    }


    /**
     * Starts a drag on long press, shared by all six slots.
     */
    private final class DragStartListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // The clip data is an empty plain-text item. The view where the drag began travels as
            // local state in a DragState, which only this app can read during the drag.
            view.startDrag(ClipData.newPlainText("", ""),
                    new View.DragShadowBuilder(view),
                    new DragState(view),
                    0);
            // Returning true consumes the long press, so the slot's click listener does not also
            // open the editor.
            return true;
        }
    }

    /**
     * Holds the view where a drag started, so onDrag can check that a drop came from one of these
     * slots.
     */
    class DragState {
        View view;

        DragState(View v) {
            view = v;
        }
    }


    /**
     * Returning true for every action, including ACTION_DRAG_STARTED, keeps each slot receiving
     * the drag's events, so ACTION_DROP reaches it.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {

        switch (event.getAction()) {

            case DragEvent.ACTION_DROP:
                // Drops whose local state is not a DragState are ignored, leaving both slots
                // unchanged.
                if (!(event.getLocalState() instanceof DragState)) break;
                // Despite its name, src is the slot being dropped on; dsT is the slot where the
                // drag began.
                ImageView src = (ImageView) view;


                DragState ds = (DragState) event.getLocalState();

                ImageView dsT = (ImageView) ds.view;


                Drawable srcDrawable = src.getDrawable();
                Drawable dsTDrawable = dsT.getDrawable();

                // Swapping the drawables moves the images already loaded between the two slots
                // without reloading them. Dropping a slot on itself leaves it unchanged.
                dsT.setImageDrawable(srcDrawable);
                src.setImageDrawable(dsTDrawable);

                // Tags are swapped too, so each slot's tag still names the image it shows;
                // imageUris itself is not reordered.
                Uri srcUri = (Uri)view.getTag();
                view.setTag(dsT.getTag());
                dsT.setTag(srcUri);

                break;




        }

        return true;
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();

    }


}
