/*
 * Shows an eight-slot photo collage and lets the user edit, rearrange and restyle the slots.
 * onCreateView inflates the layout, then initViews gives each slot a rectangle background and
 * click, long-click and drag listeners, and loadImages fills the slots from the first eight URIs
 * chosen in the picker, tagging each view with its Uri. A click stores the slot key and that Uri
 * in static fields of DalviZoEditingActivity and starts the editor with request code 20, and
 * onActivityResult reads them back to replace the slot's image and its entry in imageUris. A long
 * press starts a drag, and a drop swaps images and tags between two slots. The public setters
 * change margins, background, rotation and corner radius, and they need onCreateView to have run
 * first because the view fields are null until then.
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

public class CollageFragment46 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * The eight slots. Each view's tag holds the Uri of the image it shows, and onClick,
     * onActivityResult and the drag swap all read or move that tag.
     */
    TouchImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8;
    ImageView background;
    LinearLayout container;
    private View rootView;
    /**
     * Static, so it is shared by every instance. initViews points it at the picker's list, so the
     * set calls in onActivityResult change that same list object.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    /**
     * Each slot has its own drawable so that setSlotCornerRadius can reshape all eight later. Each
     * drawable is a slot's background, and outline clipping trims the image to it.
     */
    GradientDrawable slotBackground1, slotBackground2, slotBackground3, slotBackground4, slotBackground5, slotBackground6, slotBackground7, slotBackground8;

    public CollageFragment46() { }

    private void initViews() {

        // The list must hold at least eight entries, because loadImages reads indices 0 to 7 and a
        // shorter list throws IndexOutOfBoundsException.
        imageUris = TreeImagePickerActivity.selectedUris;

        // Starts with square corners and a colorPrimary fill, which shows around or behind each
        // slot's image.
        slotBackground1 = new GradientDrawable();
        slotBackground1.setShape(GradientDrawable.RECTANGLE);
        slotBackground1.setCornerRadius(0);
        slotBackground1.setColor(getResources().getColor(R.color.colorPrimary));

        slotBackground2 = new GradientDrawable();
        slotBackground2.setShape(GradientDrawable.RECTANGLE);
        slotBackground2.setCornerRadius(0);
        slotBackground2.setColor(getResources().getColor(R.color.colorPrimary));

        slotBackground3 = new GradientDrawable();
        slotBackground3.setShape(GradientDrawable.RECTANGLE);
        slotBackground3.setCornerRadius(0);
        slotBackground3.setColor(getResources().getColor(R.color.colorPrimary));

        slotBackground4 = new GradientDrawable();
        slotBackground4.setShape(GradientDrawable.RECTANGLE);
        slotBackground4.setCornerRadius(0);
        slotBackground4.setColor(getResources().getColor(R.color.colorPrimary));

        slotBackground5 = new GradientDrawable();
        slotBackground5.setShape(GradientDrawable.RECTANGLE);
        slotBackground5.setCornerRadius(0);
        slotBackground5.setColor(getResources().getColor(R.color.colorPrimary));

        slotBackground6 = new GradientDrawable();
        slotBackground6.setShape(GradientDrawable.RECTANGLE);
        slotBackground6.setCornerRadius(0);
        slotBackground6.setColor(getResources().getColor(R.color.colorPrimary));

        slotBackground7 = new GradientDrawable();
        slotBackground7.setShape(GradientDrawable.RECTANGLE);
        slotBackground7.setCornerRadius(0);
        slotBackground7.setColor(getResources().getColor(R.color.colorPrimary));

        slotBackground8 = new GradientDrawable();
        slotBackground8.setShape(GradientDrawable.RECTANGLE);
        slotBackground8.setCornerRadius(0);
        slotBackground8.setColor(getResources().getColor(R.color.colorPrimary));

        // rootView must already be inflated, so this runs only from onCreateView after inflate.
        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);

        imageView1 = rootView.findViewById(R.id.iv_Image1);
        // Every slot gets the same three roles: a long press starts a drag, a click opens the
        // editor, and the drag listener lets the slot take a drop from any other slot.
        imageView1.setOnLongClickListener(new DragStarter());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(slotBackground1);
        // setClipToOutline exists only from API 21. On older devices the image is not clipped to
        // the rounded background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true);
        }

        imageView2 = rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new DragStarter());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(slotBackground2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setClipToOutline(true);
        }

        imageView3 = rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new DragStarter());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(slotBackground3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView3.setClipToOutline(true);
        }

        imageView4 = rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new DragStarter());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(slotBackground4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView4.setClipToOutline(true);
        }

        imageView5 = rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new DragStarter());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setBackground(slotBackground5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView5.setClipToOutline(true);
        }

        imageView6 = rootView.findViewById(R.id.iv_Image6);
        imageView6.setOnLongClickListener(new DragStarter());
        imageView6.setOnClickListener(this);
        imageView6.setOnDragListener(this);
        imageView6.setBackground(slotBackground6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView6.setClipToOutline(true);
        }

        imageView7 = rootView.findViewById(R.id.iv_Image7);
        imageView7.setOnLongClickListener(new DragStarter());
        imageView7.setOnClickListener(this);
        imageView7.setOnDragListener(this);
        imageView7.setBackground(slotBackground7);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView7.setClipToOutline(true);
        }

        imageView8 = rootView.findViewById(R.id.iv_Image8);
        imageView8.setOnLongClickListener(new DragStarter());
        imageView8.setOnClickListener(this);
        imageView8.setOnDragListener(this);
        imageView8.setBackground(slotBackground8);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView8.setClipToOutline(true);
        }

    }

    private void loadImages() {
        // The Uri's string form is used as a file path, so it loads only when that string is a
        // plain filesystem path. The placeholder shows while loading and the error drawable shows
        // on failure.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView1);

        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView2);

        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView3);

        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView4);

        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView5);

        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView6);

        Picasso.with(getActivity()).load(new File(imageUris.get(6).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView7);

        Picasso.with(getActivity()).load(new File(imageUris.get(7).toString())).resize(700, 700)
                .placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView8);


        // The tags are the same Uri objects as the list entries. That is what lets
        // imageUris.indexOf(tag) in onActivityResult find them.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));
        imageView7.setTag(imageUris.get(6));
        imageView8.setTag(imageUris.get(7));
    }


    /**
     * setMargins takes pixels, so marginDp is used as pixels, half on each side. For example, 20
     * gives 10 on every edge. The cast needs the container to sit in a FrameLayout.
     */
    public void setContainerMargin(int marginDp) {
        FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams)
                container.getLayoutParams();
        ll.setMargins(marginDp / 2, marginDp / 2, marginDp / 2, marginDp / 2);
        container.setLayoutParams(ll);

    }

    /**
     * colorID goes straight to setBackgroundColor, which takes a packed color value rather than a
     * resource id.
     */
    public void setBackgroundImage(int imageID, int colorID) {
        background.setImageResource(imageID);
        background.setBackgroundColor(colorID);
    }

    /**
     * Each slot gets half the value on every side, so two neighbouring slots end up marginDp
     * apart. For example, 16 gives 8 per side and 16 between them. This overwrites the margins set
     * by setImageRotation, and that method overwrites these. Each cast needs the slot's parent to
     * be a LinearLayout.
     */
    public void setImageMargins(int marginDp) {

        LinearLayout.LayoutParams ll_tgv_img1 = (LinearLayout.LayoutParams)
                imageView1.getLayoutParams();
        ll_tgv_img1.setMargins(marginDp / 2, marginDp / 2, marginDp / 2, marginDp / 2);
        imageView1.setLayoutParams(ll_tgv_img1);

        LinearLayout.LayoutParams ll_tgv_img2 = (LinearLayout.LayoutParams)
                imageView2.getLayoutParams();
        ll_tgv_img2.setMargins(marginDp / 2, marginDp / 2, marginDp / 2, marginDp / 2);
        imageView2.setLayoutParams(ll_tgv_img2);

        LinearLayout.LayoutParams ll_tgv_img3 = (LinearLayout.LayoutParams)
                imageView3.getLayoutParams();
        ll_tgv_img3.setMargins(marginDp / 2, marginDp / 2, marginDp / 2, marginDp / 2);
        imageView3.setLayoutParams(ll_tgv_img3);

        LinearLayout.LayoutParams ll_tgv_img4 = (LinearLayout.LayoutParams)
                imageView4.getLayoutParams();
        ll_tgv_img4.setMargins(marginDp / 2, marginDp / 2, marginDp / 2, marginDp / 2);
        imageView4.setLayoutParams(ll_tgv_img4);

        LinearLayout.LayoutParams ll_tgv_img5 = (LinearLayout.LayoutParams)
                imageView5.getLayoutParams();
        ll_tgv_img5.setMargins(marginDp / 2, marginDp / 2, marginDp / 2, marginDp / 2);
        imageView5.setLayoutParams(ll_tgv_img5);

        LinearLayout.LayoutParams ll_tgv_img6 = (LinearLayout.LayoutParams)
                imageView6.getLayoutParams();
        ll_tgv_img6.setMargins(marginDp / 2, marginDp / 2, marginDp / 2, marginDp / 2);
        imageView6.setLayoutParams(ll_tgv_img6);

        LinearLayout.LayoutParams ll_tgv_img7 = (LinearLayout.LayoutParams)
                imageView7.getLayoutParams();
        ll_tgv_img7.setMargins(marginDp / 2, marginDp / 2, marginDp / 2, marginDp / 2);
        imageView7.setLayoutParams(ll_tgv_img7);

        LinearLayout.LayoutParams ll_tgv_img8 = (LinearLayout.LayoutParams)
                imageView8.getLayoutParams();
        ll_tgv_img8.setMargins(marginDp / 2, marginDp / 2, marginDp / 2, marginDp / 2);
        imageView8.setLayoutParams(ll_tgv_img8);

    }

    public void setImageRotation(int degree) {

        //image 1
        int m1 = Math.abs((degree));
        // The margin is the absolute tilt, so -15 and 15 both give 15 px on each side. This pulls
        // each slot inward to make room for its rotated corners. All eight slots get the same
        // angle and margin.
        LinearLayout.LayoutParams llimg1 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        llimg1.setMargins(m1, m1, m1, m1);
        imageView1.setLayoutParams(llimg1);
        imageView1.setRotation(degree);

        //image2
        LinearLayout.LayoutParams llimg2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        llimg2.setMargins(m1, m1, m1, m1);
        imageView2.setLayoutParams(llimg2);
        imageView2.setRotation(degree);

        //image3
        LinearLayout.LayoutParams llimg3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        llimg3.setMargins(m1, m1, m1, m1);

        imageView3.setLayoutParams(llimg3);
        imageView3.setRotation(degree);

        //image4

        LinearLayout.LayoutParams llimg4 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        llimg4.setMargins(m1, m1, m1, m1);
        imageView4.setLayoutParams(llimg4);
        imageView4.setRotation(degree);


        //image5
        LinearLayout.LayoutParams llimg5 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        llimg5.setMargins(m1, m1, m1, m1);
        imageView5.setLayoutParams(llimg5);
        imageView5.setRotation(degree);


        //image6
        LinearLayout.LayoutParams llimg6 = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        llimg6.setMargins(m1, m1, m1, m1);
        imageView6.setLayoutParams(llimg6);
        imageView6.setRotation(degree);


        //image7
        LinearLayout.LayoutParams llimg7 = (LinearLayout.LayoutParams) imageView7.getLayoutParams();
        llimg7.setMargins(m1, m1, m1, m1);
        imageView7.setLayoutParams(llimg7);
        imageView7.setRotation(degree);

        //image8
        LinearLayout.LayoutParams llimg8 = (LinearLayout.LayoutParams) imageView8.getLayoutParams();
        llimg8.setMargins(m1, m1, m1, m1);
        imageView8.setLayoutParams(llimg8);
        imageView8.setRotation(degree);



    }


    /**
     * This changes the drawables already set as backgrounds, so the slot shapes and, on API 21 and
     * up, the clipped images follow the new radius. Called before initViews, the fields are null
     * and it throws.
     */
    public void setSlotCornerRadius(int radius) {

        slotBackground1.setCornerRadius(radius);
        slotBackground2.setCornerRadius(radius);
        slotBackground3.setCornerRadius(radius);
        slotBackground4.setCornerRadius(radius);
        slotBackground5.setCornerRadius(radius);
        slotBackground6.setCornerRadius(radius);
        slotBackground7.setCornerRadius(radius);
        slotBackground8.setCornerRadius(radius);

    }

    /**
     * Handles only results for request code 20, the code onClick uses. It also needs
     * DalviZoEditingActivity.isFirstLaunch to be true, and that flag is cleared at the end, so
     * only one result is taken per set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 20 && DalviZoEditingActivity.isFirstLaunch) {
            // savedPath names the slot that was clicked, "img1" to "img8" for slots 1 to 8.
            // It is cleared after use so a later result cannot hit the same slot. If no key
            // matches, no slot changes, but the flag is still cleared.
            if (DalviZoEditingActivity.savedPath.equals("img1")) {
                // Because a drag swaps tags without reordering imageUris, a slot's list index may
                // differ from its number, and indexOf finds the current entry. The tag must be in
                // the list, since indexOf would return -1 and set would throw.
                imageUris.set(imageUris.indexOf(imageView1.getTag()), DalviZoEditingActivity.imageUri);
                // Loaded directly with setImageURI rather than through Picasso, so the 700x700
                // resize does not apply to the edited image.
                imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                imageView1.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                imageUris.set(imageUris.indexOf(imageView2.getTag()), DalviZoEditingActivity.imageUri);
                imageView2.setImageURI(DalviZoEditingActivity.imageUri);
                imageView2.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                imageUris.set(imageUris.indexOf(imageView3.getTag()), DalviZoEditingActivity.imageUri);
                imageView3.setImageURI(DalviZoEditingActivity.imageUri);
                imageView3.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                imageUris.set(imageUris.indexOf(imageView4.getTag()), DalviZoEditingActivity.imageUri);
                imageView4.setImageURI(DalviZoEditingActivity.imageUri);
                imageView4.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img5")) {
                imageUris.set(imageUris.indexOf(imageView5.getTag()), DalviZoEditingActivity.imageUri);
                imageView5.setImageURI(DalviZoEditingActivity.imageUri);
                imageView5.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img6")) {
                imageUris.set(imageUris.indexOf(imageView6.getTag()), DalviZoEditingActivity.imageUri);
                imageView6.setImageURI(DalviZoEditingActivity.imageUri);
                imageView6.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img7")) {
                imageUris.set(imageUris.indexOf(imageView7.getTag()), DalviZoEditingActivity.imageUri);
                imageView7.setImageURI(DalviZoEditingActivity.imageUri);
                imageView7.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            } else if (DalviZoEditingActivity.savedPath.equals("img8")) {
                imageUris.set(imageUris.indexOf(imageView8.getTag()), DalviZoEditingActivity.imageUri);
                imageView8.setImageURI(DalviZoEditingActivity.imageUri);
                imageView8.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }
            // Cleared whether or not a slot key matched.
            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case records which slot was clicked and its current Uri in the shared static fields
        // before launching the editor. onActivityResult depends on those two values when the
        // result comes back.
        switch (v.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) imageView1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                // Calling the fragment's own startActivityForResult sends the result to this
                // fragment's onActivityResult, where code 20 is checked.
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) imageView2.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) imageView3.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) imageView4.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) imageView5.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image6:
                DalviZoEditingActivity.savedPath = "img6";
                DalviZoEditingActivity.imageUri = (Uri) imageView6.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image7:
                DalviZoEditingActivity.savedPath = "img7";
                DalviZoEditingActivity.imageUri = (Uri) imageView7.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image8:
                DalviZoEditingActivity.savedPath = "img8";
                DalviZoEditingActivity.imageUri = (Uri) imageView8.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the parent
        // itself.
        rootView = inflater.inflate(R.layout.fragment_collage_8_4, container, false);

        // The order matters: loadImages uses the views and the imageUris list that initViews sets.
        initViews();
        loadImages();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private final class DragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            View.DragShadowBuilder shadowBuilder;
            ClipData data;

            // The shadow draws the pressed view. The clip data is empty, and the source view
            // travels in the local state as DragData, which onDrag checks for.
            shadowBuilder = new View.DragShadowBuilder(v);
            data = ClipData.newPlainText("", "");
            v.startDrag(data, shadowBuilder, new DragData(v), 0);
            // Returning true consumes the long press, so onClick does not also fire when the
            // finger lifts.
            return true;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only a drop whose local state is DragData, meaning one started by DragStarter, changes
        // anything. Every other drag event falls through to return true.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragData) {
            // swap drawables and uri tags between the dragged view and the drop target
            ImageView target, source;
            target = (ImageView) v;
            source = (ImageView) ((DragData) event.getLocalState()).view;

            // Swaps the images through a temporary. Dropping a slot onto itself swaps it with
            // itself and changes nothing. imageUris keeps its order, which is why onActivityResult
            // looks up entries by tag.
            Drawable d = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(d);

            // The tags swap with the images, so a later click on either slot edits the image it
            // now shows.
            Uri temp = (Uri) v.getTag();
            v.setTag(source.getTag());
            source.setTag(temp);


        }
        // Returning true for ACTION_DRAG_STARTED is what makes every slot accept the drop events
        // that follow.
        return true;
    }

    /**
     * Carries the drag's source view from onLongClick to onDrag through the drag's local state.
     */
    class DragData {
        View view;

        DragData(View view) {
            this.view = view;
        }
    }


}
