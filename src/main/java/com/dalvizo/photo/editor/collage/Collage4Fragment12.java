/*
 * Lays out four picked images in a collage whose slots can be edited, swapped by drag and
 * restyled. The view is built by onCreateView, then initViews attaches handlers and a separate
 * rounded background to each slot, and loadImages fills the slots from imageUris and tags them
 * with their URIs. Tapping a slot leaves the slot name and URI in DalviZoEditingActivity's static
 * fields and opens the editor; when it returns, onActivityResult uses those fields to write the
 * edited URI back. A drop swaps pictures, tags and the two matching imageUris entries, so position
 * i in the list always belongs to slot i. The styling setters depend on fields set in initViews
 * and so only work after the view exists.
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
import java.util.Collections;

public class Collage4Fragment12 extends Fragment implements View.OnClickListener, View.OnDragListener {

    View view;
    /**
     * Shared by all instances because it is static; after initViews it is the picker's own list,
     * so reordering or replacing entries here alters that list.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    TouchImageView imageView1;
    TouchImageView imageView2;
    TouchImageView imageView3;
    TouchImageView imageView4;

    /**
     * Each slot owns one of these backgrounds; setBorderRadius updates all four at once.
     */
    GradientDrawable gd,gd1,gd2,gd3;
    LinearLayout container;
    ImageView background;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code 20 that onClick starts the editor with; the Intent's data is
        // ignored and the edited URI is read from DalviZoEditingActivity.imageUri.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            if (DalviZoEditingActivity.isFirstLaunch) {
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // A fixed index is enough because drops swap imageUris along with the tags;
                    // e.g. after slots 1 and 4 swap, index 0 holds the URI slot 1 now shows.
                    imageUris.set(0, DalviZoEditingActivity.imageUri);
                    imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView1.setTag(DalviZoEditingActivity.imageUri);
                    // Resetting savedPath prevents a later result from being written into this
                    // slot too.
                    DalviZoEditingActivity.savedPath = "";
                }
                else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                    imageUris.set(1, DalviZoEditingActivity.imageUri);
                    imageView2.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                    imageUris.set(2, DalviZoEditingActivity.imageUri);
                    imageView3.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                    imageUris.set(3, DalviZoEditingActivity.imageUri);
                    imageView4.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
            }
            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        // Only the four slot ids lead to the editor; other views fall to the default branch and
        // return.
        switch (view.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                // The URI comes from the tag, which drags keep in step with the slot's entry in
                // imageUris.
                DalviZoEditingActivity.imageUri = (Uri) imageView1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) imageView2.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) imageView3.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) imageView4.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            default:
                return;
        }
        // Code 20 links the editor's result back to onActivityResult; this needs the fragment
        // attached so getActivity() is non-null.
        startActivityForResult(intent, 20);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: loadImages reads imageUris and the slot fields, which initViews sets.
        view = inflater.inflate(R.layout.fragment_collage_4_12, container, false);
        initViews();
        loadImages();
        return view;
    }

    private void initViews() {
        // Both names refer to one list object, not a copy.
        imageUris= TreeImagePickerActivity.selectedUris;

        gd = new GradientDrawable();
        // 0 is GradientDrawable.RECTANGLE; corners stay square until setBorderRadius gives a
        // radius.
        gd.setShape(0);
        gd.setCornerRadius(0);
        gd.setColor(getResources().getColor(R.color.colorPrimary));

        gd1 = new GradientDrawable();
        gd1.setShape(0);
        gd1.setCornerRadius(0);
        gd1.setColor(getResources().getColor(R.color.colorPrimary));

        gd2 = new GradientDrawable();
        gd2.setShape(0);
        gd2.setCornerRadius(0);
        gd2.setColor(getResources().getColor(R.color.colorPrimary));

        gd3 = new GradientDrawable();
        gd3.setShape(0);
        gd3.setCornerRadius(0);
        gd3.setColor(getResources().getColor(R.color.colorPrimary));

        container = (LinearLayout) view.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) view.findViewById(R.id.iv_Background);

        imageView1 = (TouchImageView) view.findViewById(R.id.iv_Image1);
        imageView1.setOnLongClickListener(new DragStartListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(gd);
        // On API 21 and up the picture is clipped to its background's outline, so rounding the
        // background rounds the image as well; older versions get no clipping and keep square
        // image corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            imageView1.setClipToOutline(true);
        imageView2 = (TouchImageView) view.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new DragStartListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(gd1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            imageView2.setClipToOutline(true);
        imageView3 = (TouchImageView) view.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new DragStartListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(gd2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            imageView3.setClipToOutline(true);
        imageView4 = (TouchImageView) view.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new DragStartListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(gd3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            imageView4.setClipToOutline(true);
    }

    private void loadImages() {
        // Fewer than four entries in imageUris makes get throw IndexOutOfBoundsException. Every
        // URI is turned into a file path via its string form, decoded at 700 by 700, and shows
        // ic_add while loading or no_image on failure; Picasso loads in the background, so
        // pictures may arrive after this returns.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView4);


        // Tags are assigned immediately, before Picasso finishes, and are the per-slot URI that
        // clicks and drops read and swap later.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));


    }

    public void setContainerMargin(int margin) {
        // This cast only holds if the container sits inside a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        // Half the margin goes on each side using integer division: 30 gives 15, 9 gives 4.
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        container.setLayoutParams(params);
    }

    public void setBackgroundImage(int resId,int bcolor) {
        background.setImageResource(resId);
        background.setBackgroundColor(bcolor);
    }


    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        // Half on every side means adjacent images are separated by the full value, e.g. margin 12
        // gives 6 + 6. This and setImageRotation overwrite each other's margins, so the later call
        // wins.
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView1.setLayoutParams(params);
        params=(LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView2.setLayoutParams(params);
        params=(LinearLayout.LayoutParams) imageView3.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView3.setLayoutParams(params);
        params=(LinearLayout.LayoutParams) imageView4.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView4.setLayoutParams(params);
    }
    public void setImageRotation(int angle) {
        // The angle's absolute value is reused as a pixel margin so a rotated image has space
        // around it: angle 10 gives margins of 10 and a 10 degree rotation, and -10 gives the same
        // margins with the opposite tilt.
        int ang=Math.abs(angle);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        params.setMargins(ang , ang , ang, ang);
        imageView1.setLayoutParams(params);
        imageView1.setRotation(angle);

        params=(LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params.setMargins(ang , ang , ang, ang);
        imageView2.setLayoutParams(params);
        imageView2.setRotation(angle);

        params=(LinearLayout.LayoutParams) imageView3.getLayoutParams();
        params.setMargins(ang , ang, ang, ang);
        imageView3.setLayoutParams(params);
        imageView3.setRotation(angle);

        params=(LinearLayout.LayoutParams) imageView4.getLayoutParams();
        params.setMargins(ang , ang , ang, ang);
        imageView4.setLayoutParams(params);
        imageView4.setRotation(angle);
    }

    public void setBorderRadius(int radius){
        // Changing the drawables in place updates the slots they already back.
        gd.setCornerRadius(radius);
        gd1.setCornerRadius(radius);
        gd2.setCornerRadius(radius);
        gd3.setCornerRadius(radius);
    }






    // On drop, swap the drawables and URI tags of the drop target and the dragged view
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Drops whose local state is not this fragment's DragState, such as drags from other
        // apps, are ignored. Dropping a slot on itself swaps it with itself and changes nothing.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragState) {
            // itemSrc is the drop target v; itemDest is the dragged view taken from the local
            // state set when the drag began.
            ImageView itemSrc = (ImageView) v;
            ImageView itemDest = (ImageView) ((DragState) event.getLocalState()).view;
            // The dragged view's picture is held aside before it is replaced.
            Drawable temp = itemDest.getDrawable();
            itemDest.setImageDrawable(itemSrc.getDrawable());
            itemSrc.setImageDrawable(temp);
            // The tags are exchanged so each slot's tag still names the picture it shows.
            Uri uri=(Uri) v.getTag();
            v.setTag(itemDest.getTag());
            itemDest.setTag(uri);
            // The list entries are exchanged too, keeping entry i tied to slot i so
            // onActivityResult can write by fixed index. Example: dragging imageView1 onto
            // imageView3 gives slotIndex 2 for v and 0 for the dragged view, so entries 0 and 2
            // swap; since this is the picker's list, its order changes as well.
            Collections.swap(imageUris, slotIndex(v), slotIndex(itemDest));
        }
        // True for every event, including ACTION_DRAG_STARTED, so each slot stays a drop target
        // for the whole drag.
        return true;
    }


    /**
     * Maps a slot to its index in imageUris; any view that is not one of the first three,
     * imageView4 included, maps to 3. Both the drop target and the dragged view are always slots,
     * since only the four slots get this drag listener and DragStartListener.
     */
    private int slotIndex(View v) {
        if (v == imageView1) return 0;
        if (v == imageView2) return 1;
        if (v == imageView3) return 2;
        return 3;
    }

    /**
     * A long press on a slot starts a drag carrying that slot.
     */
    private final class DragStartListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // No clip data is needed; the dragged view is passed as local state, readable only by
            // listeners in the same activity.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, new DragState(v), 0);
            // Consuming the long press keeps it from also counting as a click that would open the
            // editor.
            return true;
        }
    }

    /**
     * Holds the dragged view; onDrag's type check uses it to accept only drags started here.
     */
    class DragState {
        View view;

        DragState(View imageView) {
            this.view = imageView;
        }
    }
}
