/*
 * Shows nine selected photos in a collage grid and lets the user restyle, edit and rearrange them.
 * onCreateView inflates the layout, initViews binds the nine TouchImageView cells and gives each
 * its own flat-colour background drawable, and loadImages fills the cells from the shared
 * imageUris list, tagging each cell with its Uri. Public setters let outside code change the
 * container margin, cell margins, rotation, corner radius and background. A click hands the cell's
 * Uri to TreeImageEditActivity through static fields on DalviZoEditingActivity, and
 * onActivityResult writes the edited Uri back; a long press starts a drag, and the drop swaps two
 * cells' images and tags.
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
 * Acts as the click and drag listener for all nine cells itself, so onClick tells cells apart by
 * view id and onDrag by the view it is given.
 */
public class CollageFragment52 extends Fragment implements View.OnClickListener, View.OnDragListener
{
    /**
     * Static, so every instance and any other class see one list. initViews replaces it with the
     * picker's selectedUris reference, so the set() calls in onActivityResult change that same
     * list object rather than a copy.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * One drawable per cell, each used as that cell's background; setCornerRadius reshapes all
     * nine in place, and with clip-to-outline on, the rounding also crops the photo.
     */
    GradientDrawable frameDrawable1, frameDrawable2, frameDrawable3, frameDrawable4,
        frameDrawable5, frameDrawable6, frameDrawable7, frameDrawable8, frameDrawable9;

    /**
     * Holds the grid of cells; setContainerMargin requires its parent to be a FrameLayout, because
     * it casts the layout params to that type.
     */
    LinearLayout containerLayout;
    ImageView backgroundView;
    /**
     * The nine cells, looked up in initViews. Each one carries the Uri of the photo it shows as
     * its view tag, which onClick, onActivityResult and onDrag read and update.
     */
    TouchImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9;
    /**
     * Inflated layout; it must be assigned before initViews runs because every view lookup goes
     * through it.
     */
    private View rootView;

    /**
     * Needs rootView assigned and the fragment attached, since getResources supplies the frame
     * colour. Every cell is wired the same way: a long press starts a drag, a click opens the
     * editor, a drop swaps photos, and the background is its own frame drawable.
     */
    private void initViews()
    {
        // Must happen before loadImages, which reads the nine entries from this list.
        imageUris = TreeImagePickerActivity.selectedUris;

        // Each drawable starts as a square-cornered rectangle filled with colorPrimary; the radius
        // of 0 is what setCornerRadius later changes.
        frameDrawable1 = new GradientDrawable();
        frameDrawable1.setShape(GradientDrawable.RECTANGLE);
        frameDrawable1.setCornerRadius(0);
        frameDrawable1.setColor(getResources().getColor(R.color.colorPrimary));
        frameDrawable2 = new GradientDrawable();
        frameDrawable2.setShape(GradientDrawable.RECTANGLE);
        frameDrawable2.setCornerRadius(0);
        frameDrawable2.setColor(getResources().getColor(R.color.colorPrimary));
        frameDrawable3 = new GradientDrawable();
        frameDrawable3.setShape(GradientDrawable.RECTANGLE);
        frameDrawable3.setCornerRadius(0);
        frameDrawable3.setColor(getResources().getColor(R.color.colorPrimary));
        frameDrawable4 = new GradientDrawable();
        frameDrawable4.setShape(GradientDrawable.RECTANGLE);
        frameDrawable4.setCornerRadius(0);
        frameDrawable4.setColor(getResources().getColor(R.color.colorPrimary));
        frameDrawable5 = new GradientDrawable();
        frameDrawable5.setShape(GradientDrawable.RECTANGLE);
        frameDrawable5.setCornerRadius(0);
        frameDrawable5.setColor(getResources().getColor(R.color.colorPrimary));
        frameDrawable6 = new GradientDrawable();
        frameDrawable6.setShape(GradientDrawable.RECTANGLE);
        frameDrawable6.setCornerRadius(0);
        frameDrawable6.setColor(getResources().getColor(R.color.colorPrimary));
        frameDrawable7 = new GradientDrawable();
        frameDrawable7.setShape(GradientDrawable.RECTANGLE);
        frameDrawable7.setCornerRadius(0);
        frameDrawable7.setColor(getResources().getColor(R.color.colorPrimary));
        frameDrawable8 = new GradientDrawable();
        frameDrawable8.setShape(GradientDrawable.RECTANGLE);
        frameDrawable8.setCornerRadius(0);
        frameDrawable8.setColor(getResources().getColor(R.color.colorPrimary));
        frameDrawable9 = new GradientDrawable();
        frameDrawable9.setShape(GradientDrawable.RECTANGLE);
        frameDrawable9.setCornerRadius(0);
        frameDrawable9.setColor(getResources().getColor(R.color.colorPrimary));
        // The cast must match the container's type in the inflated layout, or it throws
        // ClassCastException.
        containerLayout = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);

        backgroundView = (ImageView) rootView.findViewById(R.id.iv_Background);

        imageView1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // A new DragStarter per cell; it keeps no state, so all cells behave alike.
        imageView1.setOnLongClickListener(new DragStarter());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(frameDrawable1);
        // setClipToOutline exists only from Lollipop on, so on older devices the photo stays
        // square even after setCornerRadius rounds the background.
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

        imageView7 = (TouchImageView) rootView.findViewById(R.id.iv_Image7);
        imageView7.setOnLongClickListener(new DragStarter());
        imageView7.setOnClickListener(this);
        imageView7.setOnDragListener(this);
        imageView7.setBackground(frameDrawable7);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView7.setClipToOutline(true);
        }

        imageView8 = (TouchImageView) rootView.findViewById(R.id.iv_Image8);
        imageView8.setOnLongClickListener(new DragStarter());
        imageView8.setOnClickListener(this);
        imageView8.setOnDragListener(this);
        imageView8.setBackground(frameDrawable8);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView8.setClipToOutline(true);
        }

        imageView9 = (TouchImageView) rootView.findViewById(R.id.iv_Image9);
        imageView9.setOnLongClickListener(new DragStarter());
        imageView9.setOnClickListener(this);
        imageView9.setOnDragListener(this);
        imageView9.setBackground(frameDrawable9);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView9.setClipToOutline(true);
        }
    }

    /**
     * Requires imageUris to hold at least nine entries: get(8) throws IndexOutOfBoundsException
     * otherwise. Each Uri's string form is used as a plain file path. Loads run asynchronously:
     * ic_add shows until each one finishes, and no_image shows if it fails.
     */
    private void loadImages()
    {
        // resize(700, 700) decodes each photo to 700 by 700 pixels, so the memory used by nine
        // bitmaps stays bounded whatever the source size.
        Picasso.with(getActivity()).load(new File(this.imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(this.imageView1);
        Picasso.with(getActivity()).load(new File(this.imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(this.imageView2);
        Picasso.with(getActivity()).load(new File(this.imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(this.imageView3);
        Picasso.with(getActivity()).load(new File(this.imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(this.imageView4);
        Picasso.with(getActivity()).load(new File(this.imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(this.imageView5);
        Picasso.with(getActivity()).load(new File(this.imageUris.get(5).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(this.imageView6);
        Picasso.with(getActivity()).load(new File(this.imageUris.get(6).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(this.imageView7);
        Picasso.with(getActivity()).load(new File(this.imageUris.get(7).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(this.imageView8);
        Picasso.with(getActivity()).load(new File(this.imageUris.get(8).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(this.imageView9);
        // Tags are set at once, not when the loads finish, so a click before a photo appears still
        // passes the right Uri to the editor.
        this.imageView1.setTag(this.imageUris.get(0));
        this.imageView2.setTag(this.imageUris.get(1));
        this.imageView3.setTag(this.imageUris.get(2));
        this.imageView4.setTag(this.imageUris.get(3));
        this.imageView5.setTag(this.imageUris.get(4));
        this.imageView6.setTag(this.imageUris.get(5));
        this.imageView7.setTag(this.imageUris.get(6));
        this.imageView8.setTag(this.imageUris.get(7));
        this.imageView9.setTag(this.imageUris.get(8));
    }

    /**
     * Applies half of margin to each side of the grid. Integer division drops an odd remainder:
     * margin 9 gives 4 on every side. The params object is changed and set back so the layout is
     * requested again.
     */
    public void setContainerMargin(int margin)
    {
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) this.containerLayout.getLayoutParams();
        int halfMargin = margin / 2;
        containerParams.setMargins(halfMargin, halfMargin, halfMargin, halfMargin);
        this.containerLayout.setLayoutParams(containerParams);
    }

    /**
     * The resource image is drawn over the background colour, so the colour shows only where the
     * image leaves gaps or is transparent.
     */
    public void setBackgroundImage(int imageResId, int backgroundColor)
    {
        this.backgroundView.setImageResource(imageResId);
        this.backgroundView.setBackgroundColor(backgroundColor);
    }

    /**
     * Each cell gets margin / 2 on every side, so neighbouring cells end up margin apart while
     * outer cells sit margin / 2 from the grid edge. For example, margin 10 gives 5 per side and a
     * 10-pixel gutter. The casts require every cell to sit directly in a LinearLayout.
     * setImageRotation writes these same margins, so whichever of the two runs last decides them.
     */
    public void setImageMargin(int margin)
    {
        LinearLayout.LayoutParams imageParams1 = (LinearLayout.LayoutParams) this.imageView1.getLayoutParams();
        int halfMargin = margin / 2;
        imageParams1.setMargins(halfMargin, halfMargin, halfMargin, halfMargin);
        this.imageView1.setLayoutParams(imageParams1);
        LinearLayout.LayoutParams imageParams2 = (LinearLayout.LayoutParams) this.imageView2.getLayoutParams();
        imageParams2.setMargins(halfMargin, halfMargin, halfMargin, halfMargin);
        this.imageView2.setLayoutParams(imageParams2);
        LinearLayout.LayoutParams imageParams3 = (LinearLayout.LayoutParams) this.imageView3.getLayoutParams();
        imageParams3.setMargins(halfMargin, halfMargin, halfMargin, halfMargin);
        this.imageView3.setLayoutParams(imageParams3);
        LinearLayout.LayoutParams imageParams4 = (LinearLayout.LayoutParams) this.imageView4.getLayoutParams();
        imageParams4.setMargins(halfMargin, halfMargin, halfMargin, halfMargin);
        this.imageView4.setLayoutParams(imageParams4);
        LinearLayout.LayoutParams imageParams5 = (LinearLayout.LayoutParams) this.imageView5.getLayoutParams();
        imageParams5.setMargins(halfMargin, halfMargin, halfMargin, halfMargin);
        this.imageView5.setLayoutParams(imageParams5);
        LinearLayout.LayoutParams imageParams6 = (LinearLayout.LayoutParams) this.imageView6.getLayoutParams();
        imageParams6.setMargins(halfMargin, halfMargin, halfMargin, halfMargin);
        this.imageView6.setLayoutParams(imageParams6);
        LinearLayout.LayoutParams imageParams7 = (LinearLayout.LayoutParams) this.imageView7.getLayoutParams();
        imageParams7.setMargins(halfMargin, halfMargin, halfMargin, halfMargin);
        this.imageView7.setLayoutParams(imageParams7);
        LinearLayout.LayoutParams imageParams8 = (LinearLayout.LayoutParams) this.imageView8.getLayoutParams();
        imageParams8.setMargins(halfMargin, halfMargin, halfMargin, halfMargin);
        this.imageView8.setLayoutParams(imageParams8);
        LinearLayout.LayoutParams imageParams9 = (LinearLayout.LayoutParams) this.imageView9.getLayoutParams();
        imageParams9.setMargins(halfMargin, halfMargin, halfMargin, halfMargin);
        this.imageView9.setLayoutParams(imageParams9);
    }

    /**
     * Rotates every cell by the same number of degrees about its centre. Negative and positive
     * angles give the same margin: -15 and 15 both set 15 pixels per side, and this replaces any
     * margin from setImageMargin.
     */
    public void setImageRotation(int rotation)
    {
        // Margin grows with the angle so rotated images keep room inside their cells
        int margin = Math.abs(rotation);
        LinearLayout.LayoutParams imageParams1 = (LinearLayout.LayoutParams) this.imageView1.getLayoutParams();
        imageParams1.setMargins(margin, margin, margin, margin);
        this.imageView1.setLayoutParams(imageParams1);
        this.imageView1.setRotation(rotation);
        LinearLayout.LayoutParams imageParams2 = (LinearLayout.LayoutParams) this.imageView2.getLayoutParams();
        imageParams2.setMargins(margin, margin, margin, margin);
        this.imageView2.setLayoutParams(imageParams2);
        this.imageView2.setRotation(rotation);
        LinearLayout.LayoutParams imageParams3 = (LinearLayout.LayoutParams) this.imageView3.getLayoutParams();
        imageParams3.setMargins(margin, margin, margin, margin);
        this.imageView3.setLayoutParams(imageParams3);
        this.imageView3.setRotation(rotation);
        LinearLayout.LayoutParams imageParams4 = (LinearLayout.LayoutParams) this.imageView4.getLayoutParams();
        imageParams4.setMargins(margin, margin, margin, margin);
        this.imageView4.setLayoutParams(imageParams4);
        this.imageView4.setRotation(rotation);
        LinearLayout.LayoutParams imageParams5 = (LinearLayout.LayoutParams) this.imageView5.getLayoutParams();
        imageParams5.setMargins(margin, margin, margin, margin);
        this.imageView5.setLayoutParams(imageParams5);
        this.imageView5.setRotation(rotation);
        LinearLayout.LayoutParams imageParams6 = (LinearLayout.LayoutParams) this.imageView6.getLayoutParams();
        imageParams6.setMargins(margin, margin, margin, margin);
        this.imageView6.setLayoutParams(imageParams6);
        this.imageView6.setRotation(rotation);
        LinearLayout.LayoutParams imageParams7 = (LinearLayout.LayoutParams) this.imageView7.getLayoutParams();
        imageParams7.setMargins(margin, margin, margin, margin);
        this.imageView7.setLayoutParams(imageParams7);
        this.imageView7.setRotation(rotation);
        LinearLayout.LayoutParams imageParams8 = (LinearLayout.LayoutParams) this.imageView8.getLayoutParams();
        imageParams8.setMargins(margin, margin, margin, margin);
        this.imageView8.setLayoutParams(imageParams8);
        this.imageView8.setRotation(rotation);
        LinearLayout.LayoutParams imageParams9 = (LinearLayout.LayoutParams) this.imageView9.getLayoutParams();
        imageParams9.setMargins(margin, margin, margin, margin);
        this.imageView9.setLayoutParams(imageParams9);
        this.imageView9.setRotation(rotation);
    }

    /**
     * Changes the nine frame drawables in place. Each view already holds its own drawable as its
     * background, so no lookups or re-setting are needed. A radius of 0 restores square corners.
     */
    public void setCornerRadius(int radius)
    {
        this.frameDrawable1.setCornerRadius(radius);
        this.frameDrawable2.setCornerRadius(radius);
        this.frameDrawable3.setCornerRadius(radius);
        this.frameDrawable4.setCornerRadius(radius);
        this.frameDrawable5.setCornerRadius(radius);
        this.frameDrawable6.setCornerRadius(radius);
        this.frameDrawable7.setCornerRadius(radius);
        this.frameDrawable8.setCornerRadius(radius);
        this.frameDrawable9.setCornerRadius(radius);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Runs when TreeImageEditActivity returns to one of the startActivityForResult calls in
        // onClick.
        super.onActivityResult(requestCode, resultCode, data);
        // 20 is the request code used in onClick. The result is
        // applied only while DalviZoEditingActivity.isFirstLaunch is true. It is set false at
        // the end, so later results are ignored until the flag is set true again.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 20) && (DalviZoEditingActivity.isFirstLaunch))
        {
            // Picks the cell recorded in savedPath by onClick. The value in
            // DalviZoEditingActivity.imageUri goes into the shared list, the view and its tag.
            // savedPath is then cleared, so a repeated result cannot write to the same cell.
            if (DalviZoEditingActivity.savedPath.equals("img1")) {
                // indexOf finds the cell's old Uri by value, because onDrag swaps tags without
                // reordering imageUris, so list position and cell number may differ. If the same
                // Uri appears twice, the first copy is replaced. If the tag is not in the list,
                // indexOf gives -1 and set throws.
                this.imageUris.set(this.imageUris.indexOf(this.imageView1.getTag()), DalviZoEditingActivity.imageUri);
                // The edited image is loaded straight from the Uri, without Picasso's 700-pixel
                // resize.
                this.imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                this.imageView1.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }
            else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                this.imageUris.set(this.imageUris.indexOf(this.imageView2.getTag()), DalviZoEditingActivity.imageUri);
                this.imageView2.setImageURI(DalviZoEditingActivity.imageUri);
                this.imageView2.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }
            else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                this.imageUris.set(this.imageUris.indexOf(this.imageView3.getTag()), DalviZoEditingActivity.imageUri);
                this.imageView3.setImageURI(DalviZoEditingActivity.imageUri);
                this.imageView3.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }
            else if (DalviZoEditingActivity.savedPath.equals("img4")) {
                this.imageUris.set(this.imageUris.indexOf(this.imageView4.getTag()), DalviZoEditingActivity.imageUri);
                this.imageView4.setImageURI(DalviZoEditingActivity.imageUri);
                this.imageView4.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }
            else if (DalviZoEditingActivity.savedPath.equals("img5")) {
                this.imageUris.set(this.imageUris.indexOf(this.imageView5.getTag()), DalviZoEditingActivity.imageUri);
                this.imageView5.setImageURI(DalviZoEditingActivity.imageUri);
                this.imageView5.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }
            else if (DalviZoEditingActivity.savedPath.equals("img6")) {
                this.imageUris.set(this.imageUris.indexOf(this.imageView6.getTag()), DalviZoEditingActivity.imageUri);
                this.imageView6.setImageURI(DalviZoEditingActivity.imageUri);
                this.imageView6.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }
            else if (DalviZoEditingActivity.savedPath.equals("img7")) {
                this.imageUris.set(this.imageUris.indexOf(this.imageView7.getTag()), DalviZoEditingActivity.imageUri);
                this.imageView7.setImageURI(DalviZoEditingActivity.imageUri);
                this.imageView7.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }
            else if (DalviZoEditingActivity.savedPath.equals("img8")) {
                this.imageUris.set(this.imageUris.indexOf(this.imageView8.getTag()), DalviZoEditingActivity.imageUri);
                this.imageView8.setImageURI(DalviZoEditingActivity.imageUri);
                this.imageView8.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }
            else if (DalviZoEditingActivity.savedPath.equals("img9")) {
                this.imageUris.set(this.imageUris.indexOf(this.imageView9.getTag()), DalviZoEditingActivity.imageUri);
                this.imageView9.setImageURI(DalviZoEditingActivity.imageUri);
                this.imageView9.setTag(DalviZoEditingActivity.imageUri);
                DalviZoEditingActivity.savedPath = "";
            }


            // Reached whether or not savedPath matched a cell, so a result that matches no cell
            // still uses up the flag.
            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }

    /**
     * All nine cells share request code 20, so onActivityResult relies on savedPath, not the
     * request code, to tell them apart.
     */
    @Override
    public void onClick(View view)
    {
        // The edit intent carries no extras. The chosen cell ("img1".."img9") and its Uri go
        // through static fields on DalviZoEditingActivity, and onActivityResult reads them
        // back. Clicks on any other id do nothing.
        Intent editIntent = new Intent(getActivity(), TreeImageEditActivity.class);

        switch (view.getId())
        {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                // The tag was set by loadImages and may since have been replaced by
                // onActivityResult or swapped by onDrag, so it names the photo now in this cell,
                // not the one first loaded there.
                DalviZoEditingActivity.imageUri = (Uri)this.imageView1.getTag();

                startActivityForResult(editIntent, 20);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri)this.imageView2.getTag();

                startActivityForResult(editIntent, 20);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri)this.imageView3.getTag();

                startActivityForResult(editIntent, 20);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri = (Uri)this.imageView4.getTag();

                startActivityForResult(editIntent, 20);
                break;
            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri)this.imageView5.getTag();

                startActivityForResult(editIntent, 20);
                break;
            case R.id.iv_Image6:
                DalviZoEditingActivity.savedPath = "img6";
                DalviZoEditingActivity.imageUri = (Uri)this.imageView6.getTag();

                startActivityForResult(editIntent, 20);
                break;
            case R.id.iv_Image7:
                DalviZoEditingActivity.savedPath = "img7";
                DalviZoEditingActivity.imageUri = (Uri)this.imageView7.getTag();

                startActivityForResult(editIntent, 20);
                break;
            case R.id.iv_Image8:
                DalviZoEditingActivity.savedPath = "img8";
                DalviZoEditingActivity.imageUri = (Uri)this.imageView8.getTag();

                startActivityForResult(editIntent, 20);
                break;
            case R.id.iv_Image9:
                DalviZoEditingActivity.savedPath = "img9";
                DalviZoEditingActivity.imageUri = (Uri)this.imageView9.getTag();

                startActivityForResult(editIntent, 20);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; passing container still lets the layout params of the root resolve.
        rootView = inflater.inflate(R.layout.fragment_collage_9_6, container, false);
        // Order matters: initViews needs rootView, and loadImages needs the cell fields and the
        // imageUris reference that initViews sets. Each time the view is rebuilt, the cells reload
        // from imageUris, including any Uris replaced by onActivityResult.
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * Returns true for every event, including ACTION_DRAG_STARTED; a view whose listener returns
     * false there gets no more events for that drag, so the drop would never arrive. The
     * local-state check skips drags whose local state is not a DragState, such as ones with null
     * local state.
     */
    @Override
    public boolean onDrag(View view, DragEvent event)
    {
        // On drop: swap image and tag between the dragged view and the drop target
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragState)
        {
            ImageView destView = (ImageView)view;
            ImageView src = (ImageView)((DragState)event.getLocalState()).view;
            Drawable srcDrawable = src.getDrawable();
            Drawable destDrawable = destView.getDrawable();
            // Drawables are exchanged as they are, with no reload. Dropping a cell on itself
            // changes nothing, because src and destView are then the same view.
            src.setImageDrawable(destDrawable);
            destView.setImageDrawable(srcDrawable);

            // Despite the names, srcTag holds the drop target's Uri and dstTag holds the dragged
            // view's. The tags move with the drawables so each cell's tag still names the photo it
            // shows. imageUris keeps its old order.
            Uri srcTag = (Uri) view.getTag();
            Object dstTag = src.getTag();
            view.setTag(dstTag);
            src.setTag(srcTag);
        }
        return true;
    }

    /**
     * Adds nothing to the base class; images load in onCreateView, so returning to the fragment
     * does not reload them.
     */
    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Local state passed to startDrag. It stays in this process and comes back through
     * DragEvent.getLocalState, which gives onDrag the view that started the drag. As a non-static
     * inner class, it also keeps a reference to the fragment.
     */
    class DragState
    {
        View view;

        DragState(View view)
        {
            this.view = view;
        }
    }

    /**
     * Long-press handler that turns a held cell into a drag source.
     */
    private final class DragStarter
            implements View.OnLongClickListener
    {
        private DragStarter() {}

        /**
         * The ClipData is empty and never read, because onDrag gets the source view from the
         * DragState instead. The shadow is drawn from the pressed view, and flags 0 asks for no
         * special drag behaviour. Returning true consumes the long press, so the click that would
         * open the editor does not also fire on release.
         */
        @Override
        public boolean onLongClick(View view) {
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new CollageFragment52.DragState(view), 0);
            return true;
        }
    }
}
