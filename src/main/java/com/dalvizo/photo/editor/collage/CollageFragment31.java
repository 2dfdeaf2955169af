/*
 * Shows six picked photos in a collage layout and lets the user rearrange and edit them.
 * onCreateView inflates the layout, initViews gives each image slot its own rectangular frame
 * drawable plus click, long-click and drag listeners, and loadImages then fills slots 0 to 5 from
 * the static uris list and tags each view with its Uri. A long press drags a slot, and dropping it
 * on another slot swaps their drawables, their tags and the matching list entries, so view i, its
 * tag and uris.get(i) stay in step. A tap hands the slot's Uri to the image editor through static
 * fields, and the result writes the edited Uri back into the same slot. The public setters read
 * the views and drawables built in onCreateView, so they only work after it has run.
 */
package com.dalvizo.photo.editor.collage;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.TreeActivity.TreeImageEditActivity;
import com.dalvizo.photo.editor.TreeCustom.TouchImageView;

import java.io.File;
import java.util.ArrayList;

public class CollageFragment31 extends Fragment implements View.OnClickListener ,View.OnDragListener{
    /**
     * Once initViews runs, this holds the same list object as the picker's selectedUris, so swaps
     * and replacements made here also change that list. Index i belongs to imageViewN with N = i +
     * 1.
     */
    public static ArrayList<Uri> uris=new ArrayList<>();
    TouchImageView imageView1,imageView2,imageView3,imageView4,imageView5,imageView6;
    LinearLayout container;
    /**
     * One fill drawable per slot, each used as that view's background. setCornerRadius changes
     * them later to round the frames.
     */
    android.graphics.drawable.GradientDrawable frameDrawable1,frameDrawable2,frameDrawable3,frameDrawable4,frameDrawable5,frameDrawable6;

    ImageView backgroundImage;
    private View rootView;

    /**
     * Must run after rootView is inflated, because every lookup below goes through it.
     */
    private void initViews() {
        uris=com.dalvizo.photo.editor.treemultiselect.TreeImagePickerActivity.selectedUris;
        frameDrawable1 = new android.graphics.drawable.GradientDrawable();
        frameDrawable1.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
        frameDrawable1.setCornerRadius(0f);
        // Starts as a square-cornered rectangle filled with colorPrimary. Slots 2 to 6 repeat the
        // same setup with their own drawable.
        frameDrawable1.setColor(getResources().getColor(R.color.colorPrimary));

        frameDrawable2 = new android.graphics.drawable.GradientDrawable();
        frameDrawable2.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
        frameDrawable2.setCornerRadius(0f);
        frameDrawable2.setColor(getResources().getColor(R.color.colorPrimary));

        frameDrawable3 = new android.graphics.drawable.GradientDrawable();
        frameDrawable3.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
        frameDrawable3.setCornerRadius(0f);
        frameDrawable3.setColor(getResources().getColor(R.color.colorPrimary));

        frameDrawable4 = new android.graphics.drawable.GradientDrawable();
        frameDrawable4.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
        frameDrawable4.setCornerRadius(0f);
        frameDrawable4.setColor(getResources().getColor(R.color.colorPrimary));

        frameDrawable5 = new android.graphics.drawable.GradientDrawable();
        frameDrawable5.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
        frameDrawable5.setCornerRadius(0f);
        frameDrawable5.setColor(getResources().getColor(R.color.colorPrimary));


        frameDrawable6 = new android.graphics.drawable.GradientDrawable();
        frameDrawable6.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
        frameDrawable6.setCornerRadius(0f);
        frameDrawable6.setColor(getResources().getColor(R.color.colorPrimary));

        // container is cast to LinearLayout here but its params are read as FrameLayout params in
        // setContainerMargin, so its parent in the layout has to be a FrameLayout.
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundImage = (ImageView) rootView.findViewById(R.id.iv_Background);

        imageView1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // Each slot gets the same three roles: long press starts a drag, tap opens the editor, and
        // the view accepts drops from other slots.
        imageView1.setOnLongClickListener(new DragStarter());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(frameDrawable1);
        // setClipToOutline exists only from API 21. There it clips the image to the background's
        // outline, so the corner radius set later also rounds the picture. On older versions only
        // the background is rounded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true);
        }

        imageView2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new DragStarter());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(frameDrawable2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setClipToOutline(true);
        }

        imageView3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new DragStarter());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(frameDrawable3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView3.setClipToOutline(true);
        }

        imageView4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new DragStarter());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(frameDrawable4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView4.setClipToOutline(true);
        }

        imageView5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new DragStarter());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setBackground(frameDrawable5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView5.setClipToOutline(true);
        }

        imageView6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        imageView6.setOnLongClickListener(new DragStarter());
        imageView6.setOnClickListener(this);
        imageView6.setOnDragListener(this);
        imageView6.setBackground(frameDrawable6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView6.setClipToOutline(true);
        }
    }

    // Swaps image and Uri tag between the dragged view and the drop target
    @Override
    public boolean onDrag(View v, DragEvent event){
        // Only a drop that carries a DragData counts, which means it started from a DragStarter
        // long press. Every other event falls through to return true.
        if(event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragData){
            Drawable temp ;
            android.net.Uri uri;
            ImageView target = (ImageView) v;
            ImageView source = (ImageView) ((DragData) event.getLocalState()).view;
            temp = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(temp);

            uri=(android.net.Uri)v.getTag();
            v.setTag(source.getTag());
            source.setTag(uri);
            // slotIndex turns both views into list positions. For example, dragging slot 1 onto
            // slot 4 swaps uris entries 0 and 3, matching the swapped tags.
            java.util.Collections.swap(uris, slotIndex(source), slotIndex(v));
        }
        // Returning true for every action, including ACTION_DRAG_STARTED, is what keeps the view
        // receiving the later events of the drag, ACTION_DROP among them.
        return true;
    }

    /**
     * Gives the view's position among the six slots, 0 to 5 in the same order as uris. It returns
     * -1 for any other view.
     */
    private int slotIndex(View v) {
        return java.util.Arrays.asList(imageView1, imageView2, imageView3, imageView4, imageView5, imageView6).indexOf(v);
    }

    /**
     * Wraps the view that started the drag. It travels as the drag's local state, which onDrag
     * uses both to find the source and to reject drags from elsewhere.
     */
    class DragData{
        View view;
        DragData(View v){
            this.view = v;
        }
    }

    private final class DragStarter implements View.OnLongClickListener{
        @Override
        public boolean onLongClick(View v) {
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            // The clip data is an empty placeholder text. onDrag reads only the local state, never
            // the clip.
            v.startDrag(ClipData.newPlainText("","") ,shadow , new DragData(v),0);
            // Returning true consumes the long press, so the slot's click listener does not also
            // fire and open the editor.
            return true;
        }
    }

    /**
     * Needs uris to hold at least six entries, because get(5) throws otherwise. Each Uri's string
     * form is used as a file path.
     */
    private void loadImages() {

        // Picasso scales each image to 700 by 700. It shows ic_add while loading and no_image if
        // the file cannot be decoded or found.
        Picasso.with(getActivity()).load(new File(uris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView1);
        Picasso.with(getActivity()).load(new File(uris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView2);
        Picasso.with(getActivity()).load(new File(uris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView3);
        Picasso.with(getActivity()).load(new File(uris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView4);
        Picasso.with(getActivity()).load(new File(uris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView5);
        Picasso.with(getActivity()).load(new File(uris.get(5).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView6);

        // Tags hold the Uri of each slot's image. onClick reads them to tell the editor which
        // image to open, and onDrag swaps them.
        imageView1.setTag(uris.get(0));
        imageView2.setTag(uris.get(1));
        imageView3.setTag(uris.get(2));
        imageView4.setTag(uris.get(3));
        imageView5.setTag(uris.get(4));
        imageView6.setTag(uris.get(5));

    }

    /**
     * Halves the given value for each side. For example, 10 gives 5 on all four edges, and an odd
     * 7 gives 3 through integer division.
     */
    public void setContainerMargin(int margin) {

        android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) container.getLayoutParams();
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);
        container.setLayoutParams(params);
    }

    public void setBackgroundImage(int bgImageResource, int bgColor) {

        // The colour fills the view behind the image, so it shows through any transparent parts of
        // the resource.
        backgroundImage.setImageResource(bgImageResource);
        backgroundImage.setBackgroundColor(bgColor);
    }

    /**
     * Each slot gets half the value on every side, so two neighbouring slots end up the full value
     * apart. For example, 12 gives 6 per side and 12 between neighbours. Calling setImageRotation
     * afterwards overwrites these margins.
     */
    public void setImageMargin(int margin) {

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        margin = margin / 2;
        params1.setMargins(margin, margin, margin, margin);
        imageView1.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params2.setMargins(margin, margin, margin, margin);
        imageView2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        params3.setMargins(margin, margin, margin, margin);
        imageView3.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        params4.setMargins(margin, margin, margin, margin);
        imageView4.setLayoutParams(params4);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        params5.setMargins(margin, margin, margin, margin);
        imageView5.setLayoutParams(params5);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        params6.setMargins(margin, margin, margin, margin);
        imageView6.setLayoutParams(params6);
    }

    public void setImageRotation(int rotate) {

        // The margin grows with the angle's magnitude. For example, rotate -15 turns every slot 15
        // degrees anticlockwise and sets a 15-pixel margin on each side. These margins replace any
        // set by setImageMargin, so whichever setter runs last decides the spacing.
        int i = Math.abs(rotate);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        params1.setMargins(i, i, i, i);
        imageView1.setLayoutParams(params1);
        imageView1.setRotation(rotate);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params2.setMargins(i, i, i, i);
        imageView2.setLayoutParams(params2);
        imageView2.setRotation(rotate);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        params3.setMargins(i, i, i, i);
        imageView3.setLayoutParams(params3);
        imageView3.setRotation(rotate);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        params4.setMargins(i, i, i, i);
        imageView4.setLayoutParams(params4);
        imageView4.setRotation(rotate);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        params5.setMargins(i, i, i, i);
        imageView5.setLayoutParams(params5);
        imageView5.setRotation(rotate);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        params6.setMargins(i, i, i, i);
        imageView6.setLayoutParams(params6);
        imageView6.setRotation(rotate);
    }

    /**
     * Changing the radius on the drawables redraws every slot's frame. With outline clipping on
     * API 21 and above, the images themselves get the same rounded corners.
     */
    public void setCornerRadius(int corners) {

        frameDrawable1.setCornerRadius((float) corners);
        frameDrawable2.setCornerRadius((float) corners);
        frameDrawable3.setCornerRadius((float) corners);
        frameDrawable4.setCornerRadius((float) corners);
        frameDrawable5.setCornerRadius((float) corners);
        frameDrawable6.setCornerRadius((float) corners);

    }

    // Request code 20 comes from the image editor started in onClick
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK for request 20 while the shared isFirstLaunch flag is true.
        // The flag is cleared after the first matching result, so later results are ignored until
        // it is set true again.
        if (resultCode == Activity.RESULT_OK && requestCode == 20 && com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.isFirstLaunch) {
            // savedPath names the slot that onClick opened, so only that slot is updated. It is
            // then reset, so a stray later result cannot match any slot.
            if (com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.savedPath.equals("img1")) {
                uris.set(0,com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri);
                // This uses setImageURI directly rather than Picasso, so the edited image is not
                // resized to 700 by 700 like those from loadImages.
                imageView1.setImageURI(com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri);
                imageView1.setTag(com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri);
                com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.savedPath = "";
            }
            else if (com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.savedPath.equals("img2")) {
                uris.set(1,com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri);
                imageView2.setImageURI(com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri);
                imageView2.setTag(com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri);
                com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.savedPath = "";
            }
            else if (com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.savedPath.equals("img3")) {
                uris.set(2,com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri);
                imageView3.setImageURI(com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri);
                imageView3.setTag(com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri);
                com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.savedPath = "";
            }
            else if (com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.savedPath.equals("img4")) {
                uris.set(3,com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri);
                imageView4.setImageURI(com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri);
                imageView4.setTag(com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri);
                com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.savedPath = "";
            }
            else if (com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.savedPath.equals("img5")) {
                uris.set(4,com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri);
                imageView5.setImageURI(com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri);
                imageView5.setTag(com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri);
                com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.savedPath = "";
            }
            else if (com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.savedPath.equals("img6")) {
                uris.set(5,com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri);
                imageView6.setImageURI(com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri);
                imageView6.setTag(com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri);
                com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.savedPath = "";

            }
            com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.isFirstLaunch = false;
        }

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_Image1:
                com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.savedPath = "img1";
                // The Uri and slot name go to the editor through static fields on
                // DalviZoEditingActivity, not through the intent. A null tag passes on as a
                // null imageUri.
                com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri = (Uri) imageView1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                return;
            case R.id.iv_Image2:
                com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.savedPath = "img2";
                com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri = (Uri) imageView2.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                return;
            case R.id.iv_Image3:
                com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.savedPath = "img3";
                com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri = (Uri) imageView3.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                return;
            case R.id.iv_Image4:
                com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.savedPath = "img4";
                com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri = (Uri) imageView4.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                return;
            case R.id.iv_Image5:
                com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.savedPath = "img5";
                com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri = (Uri) imageView5.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                return;
            case R.id.iv_Image6:
                com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.savedPath = "img6";
                com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity.imageUri = (Uri) imageView6.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                return;
            // Clicks from any other view are ignored.
            default:
                return;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: rootView has to exist before initViews looks up views, and initViews
        // fills uris before loadImages reads it.
        rootView = inflater.inflate(R.layout.fragment_collage_6_6, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
