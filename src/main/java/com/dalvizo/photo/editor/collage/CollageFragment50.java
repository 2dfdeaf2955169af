/*
 * A nine-slot photo collage screen: it inflates a layout, gives each of nine TouchImageViews its
 * own rectangular GradientDrawable background, and fills the slots from the first nine entries of
 * the image picker's static Uri list. Each view's tag holds the Uri it currently shows, and that
 * tag ties a view back to its list entry when the image is edited or swapped. Tapping a slot
 * stores its key and Uri in static fields on DalviZoEditingActivity and starts the editor for a
 * result, which onActivityResult reads back into the same slot. A long press starts a drag whose
 * local state carries the source view, and a drop swaps images and tags between two slots. Public
 * setters let the host change the container margin, slot margins, rotation, corner radius and
 * background after the view exists.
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
 * The fragment is the click and drag listener for all nine slots: onClick picks the slot by view
 * id, and onDrag acts on whichever view receives the drop.
 */
public class CollageFragment50 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * One shape per slot, so setCornerRadius can change all corners at once; each shape is also
     * the outline that setClipToOutline clips the image to on API 21 and later.
     */
    GradientDrawable shape1,shape2,shape3,shape4,shape5,shape6,shape7,shape8,shape9;

    /**
     * initViews points this at TreeImagePickerActivity.selectedUris, so writes made in
     * onActivityResult go into that same list object. loadImages needs at least nine entries, or
     * get() throws IndexOutOfBoundsException.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();

    ImageView background;
    /**
     * Each view's tag is a Uri, set in loadImages and moved by onActivityResult and onDrag;
     * onClick casts it back to Uri.
     */
    TouchImageView image1, image2, image3, image4, image5,image6, image7, image8,image9;

    LinearLayout container;
    /**
     * Set in onCreateView before initViews runs, because every findViewById call in initViews
     * searches it.
     */
    private View rootView;

    /**
     * Must run after rootView is inflated and while the fragment is attached, since getResources
     * is used. The shapes are built before the views, so each view gets a ready background. All
     * start square-cornered in colorPrimary.
     */
    private void initViews(){
        imageUris = TreeImagePickerActivity.selectedUris;

        shape1 =new GradientDrawable();
        shape1.setShape(GradientDrawable.RECTANGLE);
        shape1.setCornerRadius( 0);
        shape1.setColor(getResources().getColor(R.color.colorPrimary));

        shape2 =new GradientDrawable();
        shape2.setShape(GradientDrawable.RECTANGLE);
        shape2.setCornerRadius( 0);
        shape2.setColor(getResources().getColor(R.color.colorPrimary));

        shape3 =new GradientDrawable();
        shape3.setShape(GradientDrawable.RECTANGLE);
        shape3.setCornerRadius( 0);
        shape3.setColor(getResources().getColor(R.color.colorPrimary));

        shape4 =new GradientDrawable();
        shape4.setShape(GradientDrawable.RECTANGLE);
        shape4.setCornerRadius( 0);
        shape4.setColor(getResources().getColor(R.color.colorPrimary));

        shape5 =new GradientDrawable();
        shape5.setShape(GradientDrawable.RECTANGLE);
        shape5.setCornerRadius( 0);
        shape5.setColor(getResources().getColor(R.color.colorPrimary));

        shape6 =new GradientDrawable();
        shape6.setShape(GradientDrawable.RECTANGLE);
        shape6.setCornerRadius( 0);
        shape6.setColor(getResources().getColor(R.color.colorPrimary));

        shape7 =new GradientDrawable();
        shape7.setShape(GradientDrawable.RECTANGLE);
        shape7.setCornerRadius( 0);
        shape7.setColor(getResources().getColor(R.color.colorPrimary));

        shape8 =new GradientDrawable();
        shape8.setShape(GradientDrawable.RECTANGLE);
        shape8.setCornerRadius( 0);
        shape8.setColor(getResources().getColor(R.color.colorPrimary));

        shape9 =new GradientDrawable();
        shape9.setShape(GradientDrawable.RECTANGLE);
        shape9.setCornerRadius( 0);
        shape9.setColor(getResources().getColor(R.color.colorPrimary));

        // The container is read as a LinearLayout here, while setContainerMargin casts its layout
        // params to FrameLayout.LayoutParams, so the layout must place it directly inside a
        // FrameLayout.
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);


        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // Each slot gets three listeners: a long press starts a drag, a tap opens the editor, and
        // the drag listener takes drops from other slots.
        image1.setOnLongClickListener(new DragStartListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(shape1);
        // setClipToOutline exists only from API 21, so older devices skip it and draw images
        // without rounded clipping.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
            image1.setClipToOutline(true);
        }
        image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new DragStartListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(shape2);
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
            image2.setClipToOutline(true);
        }
        image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new DragStartListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(shape3);
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
            image3.setClipToOutline(true);
        }
        image4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new DragStartListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(shape4);
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
            image4.setClipToOutline(true);
        }
        image5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new DragStartListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(shape5);
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
            image5.setClipToOutline(true);
        }
        image6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new DragStartListener());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setBackground(shape6);
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
            image6.setClipToOutline(true);
        }
        image7 = (TouchImageView) rootView.findViewById(R.id.iv_Image7);
        image7.setOnLongClickListener(new DragStartListener());
        image7.setOnClickListener(this);
        image7.setOnDragListener(this);
        image7.setBackground(shape7);
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
            image7.setClipToOutline(true);
        }
        image8 = (TouchImageView) rootView.findViewById(R.id.iv_Image8);
        image8.setOnLongClickListener(new DragStartListener());
        image8.setOnClickListener(this);
        image8.setOnDragListener(this);
        image8.setBackground(shape8);
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
            image8.setClipToOutline(true);
        }
        image9 = (TouchImageView) rootView.findViewById(R.id.iv_Image9);
        image9.setOnLongClickListener(new DragStartListener());
        image9.setOnClickListener(this);
        image9.setOnDragListener(this);
        image9.setBackground(shape9);
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
            image9.setClipToOutline(true);
        }
    }

    /**
     * Each entry's string form is used directly as a file path for Picasso. Images are scaled to
     * 700 by 700 pixels, show ic_add while loading and no_image if loading fails.
     */
    private void loadImages() {
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString()) ).resize( 700, 700).placeholder( R.drawable.ic_add).error( R.drawable.no_image).into( this.image1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString()) ).resize(700, 700).placeholder(R.drawable.ic_add).error( R.drawable.no_image).into( this.image2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString()) ).resize(700, 700).placeholder(R.drawable.ic_add).error( R.drawable.no_image).into( this.image3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString()) ).resize(700, 700).placeholder(R.drawable.ic_add).error( R.drawable.no_image).into( this.image4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString()) ).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into( this.image5);
        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString()) ).resize(700, 700).placeholder(R.drawable.ic_add).error( R.drawable.no_image).into( this.image6);
        Picasso.with(getActivity()).load(new File(imageUris.get(6).toString()) ).resize(700, 700).placeholder(R.drawable.ic_add).error( R.drawable.no_image).into( this.image7);
        Picasso.with(getActivity()).load(new File(imageUris.get(7).toString()) ).resize(700, 700).placeholder(R.drawable.ic_add).error( R.drawable.no_image).into( this.image8);
        Picasso.with(getActivity()).load(new File(imageUris.get(8).toString()) ).resize(700, 700).placeholder(R.drawable.ic_add).error( R.drawable.no_image).into( this.image9);

        // Tags are set at once, without waiting for the loads. They use the same Uri objects as
        // the list, so indexOf in onActivityResult can find them by equals.
        this.image1.setTag(this.imageUris.get(0));
        this.image2.setTag(this.imageUris.get(1));
        this.image3.setTag(this.imageUris.get(2));
        this.image4.setTag(this.imageUris.get(3));
        this.image5.setTag(this.imageUris.get(4));
        this.image6.setTag(this.imageUris.get(5));
        this.image7.setTag(this.imageUris.get(6));
        this.image8.setTag(this.imageUris.get(7));
        this.image9.setTag(this.imageUris.get(8));
    }

    /**
     * The margin is halved on each side with integer division, for example 10 gives 5 and 7 gives
     * 3. Must be called after onCreateView, when container exists.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.container.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        this.container.setLayoutParams(params);
    }

    /**
     * ph is a drawable resource id shown in the background view, and n is a colour int painted
     * behind it.
     */
    public void setPlaceholder(int ph, int n) {
        this.background.setImageResource(ph);
        this.background.setBackgroundColor(n);
    }

    /**
     * Each side gets half the margin, so two neighbouring slots together leave the full margin
     * between them: with 10, the gap is 5 + 5 = 10. Pairing this with setContainerMargin(10) gives
     * the outer edge 5 + 5 = 10 as well, keeping all gaps even.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) this.image1.getLayoutParams();
        params1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        this.image1.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) this.image2.getLayoutParams();
        params2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        this.image2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) this.image3.getLayoutParams();
        params3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        this.image3.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) this.image4.getLayoutParams();
        params4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        this.image4.setLayoutParams(params4);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) this.image5.getLayoutParams();
        params5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        this.image5.setLayoutParams(params5);
        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) this.image6.getLayoutParams();
        params6.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        this.image6.setLayoutParams(params6);

        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) this.image7.getLayoutParams();
        params7.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        this.image7.setLayoutParams(params7);

        LinearLayout.LayoutParams params8 = (LinearLayout.LayoutParams) this.image8.getLayoutParams();
        params8.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        this.image8.setLayoutParams(params8);

        LinearLayout.LayoutParams params9 = (LinearLayout.LayoutParams) this.image9.getLayoutParams();
        params9.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        this.image9.setLayoutParams(params9);
    }

    /**
     * Rotation is in degrees, and every side's margin is replaced with its absolute value in
     * pixels. For example, -15 tilts each slot 15 degrees counter-clockwise and sets all margins
     * to 15, which overwrites any margins from setImageMargins until that is called again.
     */
    public void setImageRotation(int rotation) {

        // abs keeps the margin non-negative when the rotation is negative.
        int deg = Math.abs(rotation);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) this.image1.getLayoutParams();
        params1.setMargins(deg, deg, deg, deg);
        this.image1.setLayoutParams(params1);
        this.image1.setRotation((float) rotation);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) this.image2.getLayoutParams();
        params2.setMargins(deg, deg, deg, deg);
        this.image2.setLayoutParams(params2);
        this.image2.setRotation((float) rotation);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) this.image3.getLayoutParams();
        params3.setMargins(deg, deg, deg, deg);
        this.image3.setLayoutParams(params3);
        this.image3.setRotation((float) rotation);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) this.image4.getLayoutParams();
        params4.setMargins(deg, deg, deg, deg);
        this.image4.setLayoutParams(params4);
        this.image4.setRotation((float) rotation);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) this.image5.getLayoutParams();
        params5.setMargins(deg, deg, deg, deg);
        this.image5.setLayoutParams(params5);
        this.image5.setRotation((float) rotation);
        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) this.image6.getLayoutParams();
        params6.setMargins(deg, deg, deg, deg);
        this.image6.setLayoutParams(params6);
        this.image6.setRotation((float) rotation);

        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) this.image7.getLayoutParams();
        params7.setMargins(deg, deg, deg, deg);
        this.image7.setLayoutParams(params7);
        this.image7.setRotation((float) rotation);

        LinearLayout.LayoutParams params8 = (LinearLayout.LayoutParams) this.image8.getLayoutParams();
        params8.setMargins(deg, deg, deg, deg);
        this.image8.setLayoutParams(params8);
        this.image8.setRotation((float) rotation);

        LinearLayout.LayoutParams params9 = (LinearLayout.LayoutParams) this.image9.getLayoutParams();
        params9.setMargins(deg, deg, deg, deg);
        this.image9.setLayoutParams(params9);
        this.image9.setRotation((float) rotation);
    }

    /**
     * The shapes are the slot backgrounds, so this changes the corners of all nine slots. On API
     * 21 and later the clip outline follows, and the images are rounded too.
     */
    public void setCornerRadius(int rad) {
        this.shape1.setCornerRadius((float) rad);
        this.shape2.setCornerRadius((float) rad);
        this.shape3.setCornerRadius((float) rad);
        this.shape4.setCornerRadius((float) rad);
        this.shape5.setCornerRadius((float) rad);
        this.shape6.setCornerRadius((float) rad);
        this.shape7.setCornerRadius((float) rad);
        this.shape8.setCornerRadius((float) rad);
        this.shape9.setCornerRadius((float) rad);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20 matches the request code passed in onClick. Any other
        // result, including a cancelled edit, leaves the slots unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // The result is applied only while isFirstLaunch is true, and the flag is cleared
            // afterwards whichever branch ran. This code never sets it back to true, so a later
            // result is ignored until the flag is set again elsewhere.
            if (DalviZoEditingActivity.isFirstLaunch) {
                // If the slot's tag is no longer in the list, indexOf returns -1 and set throws.
                // If two slots hold equal Uris, indexOf finds the first entry, which may be the
                // other slot's.
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // The number in savedPath names the slot, e.g. "img3" is image3, whose tag
                    // locates the entry. This replaces that entry in the shared list and sets the
                    // view's image and tag together, keeping them in step.
                    this.imageUris.set(this.imageUris.indexOf(this.image1.getTag()), DalviZoEditingActivity.imageUri);
                    // setImageURI decodes the edited image directly, without Picasso's 700 by 700
                    // resize or placeholders.
                    this.image1.setImageURI(DalviZoEditingActivity.imageUri);
                    this.image1.setTag(DalviZoEditingActivity.imageUri);
                    // Clearing the key keeps a stale value from matching a slot on a later result.
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                    this.imageUris.set(this.imageUris.indexOf(this.image2.getTag()), DalviZoEditingActivity.imageUri);
                    this.image2.setImageURI(DalviZoEditingActivity.imageUri);
                    this.image2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                    this.imageUris.set(this.imageUris.indexOf(this.image3.getTag()), DalviZoEditingActivity.imageUri);
                    this.image3.setImageURI(DalviZoEditingActivity.imageUri);
                    this.image3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                    this.imageUris.set(this.imageUris.indexOf(this.image4.getTag()), DalviZoEditingActivity.imageUri);
                    this.image4.setImageURI(DalviZoEditingActivity.imageUri);
                    this.image4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img5")) {
                    this.imageUris.set(this.imageUris.indexOf(this.image5.getTag()), DalviZoEditingActivity.imageUri);
                    this.image5.setImageURI(DalviZoEditingActivity.imageUri);
                    this.image5.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }else if (DalviZoEditingActivity.savedPath.equals("img6")) {
                    this.imageUris.set(this.imageUris.indexOf(this.image6.getTag()), DalviZoEditingActivity.imageUri);
                    this.image6.setImageURI(DalviZoEditingActivity.imageUri);
                    this.image6.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }else if (DalviZoEditingActivity.savedPath.equals("img7")) {
                    this.imageUris.set(this.imageUris.indexOf(this.image7.getTag()), DalviZoEditingActivity.imageUri);
                    this.image7.setImageURI(DalviZoEditingActivity.imageUri);
                    this.image7.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }else if (DalviZoEditingActivity.savedPath.equals("img8")) {
                    this.imageUris.set(this.imageUris.indexOf(this.image8.getTag()), DalviZoEditingActivity.imageUri);
                    this.image8.setImageURI(DalviZoEditingActivity.imageUri);
                    this.image8.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }else if (DalviZoEditingActivity.savedPath.equals("img9")) {
                    this.imageUris.set(this.imageUris.indexOf(this.image9.getTag()), DalviZoEditingActivity.imageUri);
                    this.image9.setImageURI(DalviZoEditingActivity.imageUri);
                    this.image9.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                // Cleared even when savedPath matched no slot, so that result is dropped.
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }
    /**
     * The slot key and its current Uri are left in static fields on DalviZoEditingActivity.
     * onActivityResult reads them back to know which slot the edited image replaces.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        // Any view id other than the nine slots returns before an activity starts.
        switch (v.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                // The cast relies on the tag always being a Uri, as every place in this class that
                // sets it keeps it.
                DalviZoEditingActivity.imageUri = (Uri) this.image1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) this.image2.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) this.image3.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri) this.image4.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) this.image5.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image6:
                DalviZoEditingActivity.savedPath = "img6";
                DalviZoEditingActivity.imageUri = (Uri) this.image6.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image7:
                DalviZoEditingActivity.savedPath = "img7";
                DalviZoEditingActivity.imageUri = (Uri) this.image7.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image8:
                DalviZoEditingActivity.savedPath = "img8";
                DalviZoEditingActivity.imageUri = (Uri) this.image8.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image9:
                DalviZoEditingActivity.savedPath = "img9";
                DalviZoEditingActivity.imageUri = (Uri) this.image9.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            default:
                return;
        }
        // 20 is the request code that onActivityResult checks before touching any slot.
        startActivityForResult(intent, 20);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself. rootView must be set before initViews, and initViews must run before loadImages,
        // which uses the views it finds.
        this.rootView = inflater.inflate(R.layout.fragment_collage_9_4, container, false);
        initViews();
        loadImages();
        return this.rootView;
    }

    // On drop, swap the images and their Uri tags between the dragged view and the target.
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every action is what keeps this view receiving events after
        // ACTION_DRAG_STARTED, so the drop arrives at all.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragState) {
            // Drags whose local state is not a DragState are ignored. A drop on the view the drag
            // started from swaps it with itself and changes nothing. Dragging image2 onto image5
            // gives image5 image2's drawable and Uri, and image2 gets image5's. The list order is
            // left as is, and tags move with their images, so indexOf still finds the right entry
            // later.
            ImageView frag = (ImageView) v;
            DragState state = (DragState) event.getLocalState();
            ImageView other = (ImageView) state.view;
            Drawable drawable = other.getDrawable();
            other.setImageDrawable(frag.getDrawable());
            frag.setImageDrawable(drawable);
            Uri tag = (Uri) v.getTag();
            v.setTag(other.getTag());
            other.setTag(tag);
        }
        return true;
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the framework's own resume handling.
        super.onResume();
    }

    /**
     * One instance per slot; it has no state, and the view comes from the callback.
     */
    private final class DragStartListener implements View.OnLongClickListener {
        private DragStartListener() {
        }

        @Override
        public boolean onLongClick(View v) {
            // The ClipData is an empty placeholder, and the real payload is the DragState local
            // state, which reaches only views in this same activity. The shadow is a copy of the
            // pressed view.
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new DragState(v), 0);
            // Returning true consumes the long press, so a tap does not also fire and open the
            // editor when the finger lifts.
            return true;
        }
    }

    /**
     * Holds the view where the drag started, so onDrag can find the other slot to swap with.
     */
    class DragState {

        View view;

        DragState(View view) {
            this.view = view;
        }
    }

}
