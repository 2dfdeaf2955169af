/*
 * Shows a nine-cell photo collage filled from a shared static list of image Uris, and lets the
 * user edit or rearrange the cells. onCreateView inflates the layout, then initViews binds the
 * nine TouchImageViews, gives each its own rectangular GradientDrawable background and wires
 * click, long-click and drag listeners, and loadImages fills the cells with Picasso and stores
 * each cell's Uri as its view tag. The tag links a cell to its list entry: a tap hands the tag to
 * the edit screen through static fields of DalviZoEditingActivity, and onActivityResult writes the
 * edited Uri back into the list and the tag. A long press starts a drag, and a drop swaps
 * drawables and tags between two cells. The public setters change an already created view, so
 * onCreateView must have run first.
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

public class CollageFragment51 extends Fragment implements View.OnClickListener, View.OnDragListener
{

    /**
     * Static, so one list is shared by every instance of this fragment; initViews points it at
     * TreeImagePickerActivity.selectedUris, so both names refer to the same list object and the
     * set calls in onActivityResult change the picker's list too.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * One drawable per cell, so each TouchImageView owns its background; setCornerRadius changes
     * all nine, and on Lollipop and later each view clips its content to this outline, which is
     * how rounded corners reach the photos.
     */
    GradientDrawable cornerBackground1, cornerBackground2, cornerBackground3, cornerBackground4, cornerBackground5,
                    cornerBackground6, cornerBackground7, cornerBackground8, cornerBackground9;
    TouchImageView imageView1, imageView2, imageView3, imageView4, imageView5,
                    imageView6, imageView7, imageView8, imageView9;
    /**
     * Layer drawn under the grid of cells; setBackgroundImage changes both its drawable and its
     * fill color.
     */
    ImageView backgroundView;
    /**
     * Parent of the nine cells; setContainerMargin casts its layout params to
     * FrameLayout.LayoutParams, so the layout must place it directly inside a FrameLayout.
     */
    LinearLayout container;
    /**
     * Inflated layout root; it must be assigned before initViews, which finds every view through
     * it.
     */
    private View rootView;

    public CollageFragment51()
    {
    }

    /**
     * Must run after rootView is inflated and before loadImages, which draws into the imageView
     * fields assigned here. Each cell gets the same wiring: a long press starts a drag, a tap
     * opens the editor through onClick, and drops on it are handled by onDrag.
     */
    private void initViews()
    {
        // A reference assignment, not a copy: while the picker's field still holds this object,
        // changes made through either name show in both.
        imageUris = TreeImagePickerActivity.selectedUris;

        // A rectangle with radius 0 and the primary color, so cells start with square corners;
        // this color shows wherever the photo does not cover the view.
        cornerBackground1 = new GradientDrawable();
        cornerBackground1.setShape(GradientDrawable.RECTANGLE);
        cornerBackground1.setCornerRadius(0f);
        cornerBackground1.setColor(
                        getResources().getColor(R.color.colorPrimary));

        cornerBackground2 = new GradientDrawable();
        cornerBackground2.setShape(GradientDrawable.RECTANGLE);
        cornerBackground2.setCornerRadius(0f);
        cornerBackground2.setColor(
                        getResources().getColor(R.color.colorPrimary));

        cornerBackground3 = new GradientDrawable();
        cornerBackground3.setShape(GradientDrawable.RECTANGLE);
        cornerBackground3.setCornerRadius(0f);
        cornerBackground3.setColor(
                        getResources().getColor(R.color.colorPrimary));

        cornerBackground4 = new GradientDrawable();
        cornerBackground4.setShape(GradientDrawable.RECTANGLE);
        cornerBackground4.setCornerRadius(0f);
        cornerBackground4.setColor(
                        getResources().getColor(R.color.colorPrimary));

        cornerBackground5 = new GradientDrawable();
        cornerBackground5.setShape(GradientDrawable.RECTANGLE);
        cornerBackground5.setCornerRadius(0f);
        cornerBackground5.setColor(
                        getResources().getColor(R.color.colorPrimary));

        cornerBackground6 = new GradientDrawable();
        cornerBackground6.setShape(GradientDrawable.RECTANGLE);
        cornerBackground6.setCornerRadius(0f);
        cornerBackground6.setColor(
                        getResources().getColor(R.color.colorPrimary));

        cornerBackground7 = new GradientDrawable();
        cornerBackground7.setShape(GradientDrawable.RECTANGLE);
        cornerBackground7.setCornerRadius(0f);
        cornerBackground7.setColor(
                        getResources().getColor(R.color.colorPrimary));

        cornerBackground8 = new GradientDrawable();
        cornerBackground8.setShape(GradientDrawable.RECTANGLE);
        cornerBackground8.setCornerRadius(0f);
        cornerBackground8.setColor(
                        getResources().getColor(R.color.colorPrimary));

        cornerBackground9 = new GradientDrawable();
        cornerBackground9.setShape(GradientDrawable.RECTANGLE);
        cornerBackground9.setCornerRadius(0f);
        cornerBackground9.setColor(
                        getResources().getColor(R.color.colorPrimary));

        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundView = (ImageView) rootView.findViewById(R.id.iv_Background);

        // The cast requires iv_Image1 to be a TouchImageView in fragment_collage_9_5; if the id
        // were missing, findViewById would return null and the next call would throw.
        imageView1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        imageView1.setOnLongClickListener(new DragStartListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(cornerBackground1);

        // setClipToOutline only exists from API 21; below that, setCornerRadius still rounds the
        // background but the photo keeps square corners.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            imageView1.setClipToOutline(true);

        imageView2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new DragStartListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(cornerBackground2);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            imageView2.setClipToOutline(true);

        imageView3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new DragStartListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(cornerBackground3);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            imageView3.setClipToOutline(true);

        imageView4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new DragStartListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(cornerBackground4);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            imageView4.setClipToOutline(true);

        imageView5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new DragStartListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setBackground(cornerBackground5);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            imageView5.setClipToOutline(true);

        imageView6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        imageView6.setOnLongClickListener(new DragStartListener());
        imageView6.setOnClickListener(this);
        imageView6.setOnDragListener(this);
        imageView6.setBackground(cornerBackground6);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            imageView6.setClipToOutline(true);

        imageView7 = (TouchImageView) rootView.findViewById(R.id.iv_Image7);
        imageView7.setOnLongClickListener(new DragStartListener());
        imageView7.setOnClickListener(this);
        imageView7.setOnDragListener(this);
        imageView7.setBackground(cornerBackground7);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            imageView7.setClipToOutline(true);

        imageView8 = (TouchImageView) rootView.findViewById(R.id.iv_Image8);
        imageView8.setOnLongClickListener(new DragStartListener());
        imageView8.setOnClickListener(this);
        imageView8.setOnDragListener(this);
        imageView8.setBackground(cornerBackground8);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            imageView8.setClipToOutline(true);

        imageView9 = (TouchImageView) rootView.findViewById(R.id.iv_Image9);
        imageView9.setOnLongClickListener(new DragStartListener());
        imageView9.setOnClickListener(this);
        imageView9.setOnDragListener(this);
        imageView9.setBackground(cornerBackground9);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            imageView9.setClipToOutline(true);
    }

    /**
     * Requires imageUris to hold at least nine entries; a shorter list makes get throw
     * IndexOutOfBoundsException out of onCreateView, after the earlier cells were already queued.
     * Each Uri's toString() is handed to File as a path, so only Uris whose string form is a bare
     * filesystem path resolve to a file. Picasso shows ic_add while loading, no_image if the file
     * cannot be decoded, and decodes at 700 by 700 pixels.
     */
    private void loadImages()
    {
        Picasso.with(getActivity()).load(new File((imageUris.get(0).toString()))).resize(700, 700).
                        placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView1);
        Picasso.with(getActivity()).load(new File((imageUris.get(1).toString()))).resize(700, 700).
                        placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView2);
        Picasso.with(getActivity()).load(new File((imageUris.get(2).toString()))).resize(700, 700).
                        placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView3);
        Picasso.with(getActivity()).load(new File((imageUris.get(3).toString()))).resize(700, 700).
                        placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView4);
        Picasso.with(getActivity()).load(new File((imageUris.get(4).toString()))).resize(700, 700).
                        placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView5);
        Picasso.with(getActivity()).load(new File((imageUris.get(5).toString()))).resize(700, 700).
                        placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView6);
        Picasso.with(getActivity()).load(new File((imageUris.get(6).toString()))).resize(700, 700).
                        placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView7);
        Picasso.with(getActivity()).load(new File((imageUris.get(7).toString()))).resize(700, 700).
                        placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView8);
        Picasso.with(getActivity()).load(new File((imageUris.get(8).toString()))).resize(700, 700).
                        placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView9);

        // Tags are set as soon as the loads are queued, not when they finish, so a cell's tag
        // names its Uri even while the placeholder shows; onClick, onDrag and onActivityResult all
        // read these tags.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));
        imageView7.setTag(imageUris.get(6));
        imageView8.setTag(imageUris.get(7));
        imageView9.setTag(imageUris.get(8));

    }

    /**
     * Halves the value for each side, e.g. 20 gives 10 pixels on every edge; integer division
     * drops the remainder, so 15 gives 7. container is only assigned in initViews, so this needs
     * onCreateView to have run.
     */
    public void setContainerMargin(int margin)
    {
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) container.getLayoutParams();
        param.setMargins(margin / 2, margin / 2,
                        margin / 2, margin / 2);
        container.setLayoutParams(param);
    }

    /**
     * id is a drawable resource shown by backgroundView; color fills the view behind it and is
     * visible wherever that drawable is transparent.
     */
    public void setBackgroundImage(int id, int color)
    {
        backgroundView.setImageResource(id);
        backgroundView.setBackgroundColor(color);
    }

    /**
     * Each cell gets value / 2 on every side, so two side-by-side cells sit value apart, e.g. 12
     * gives 6 per side and a 12 pixel gap. It writes the same margin fields as setImageRotation,
     * so whichever of the two runs last decides the margins. The casts require every cell's parent
     * to be a LinearLayout.
     */
    public void setImageMargins(int value)
    {
        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        imageParams.setMargins(value / 2, value / 2,
                        value / 2, value / 2);
        imageView1.setLayoutParams(imageParams);


        LinearLayout.LayoutParams imageParams2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        imageParams2.setMargins(value / 2, value / 2,
                        value / 2, value / 2);
        imageView2.setLayoutParams(imageParams2);

        LinearLayout.LayoutParams imageParams3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        imageParams3.setMargins(value / 2, value / 2,
                        value / 2, value / 2);
        imageView3.setLayoutParams(imageParams3);

        LinearLayout.LayoutParams imageParams4 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        imageParams4.setMargins(value / 2, value / 2,
                        value / 2, value / 2);
        imageView4.setLayoutParams(imageParams4);

        LinearLayout.LayoutParams imageParams5 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        imageParams5.setMargins(value / 2, value / 2,
                        value / 2, value / 2);
        imageView5.setLayoutParams(imageParams5);

        LinearLayout.LayoutParams imageParams6 = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        imageParams6.setMargins(value / 2, value / 2,
                        value / 2, value / 2);
        imageView6.setLayoutParams(imageParams6);

        LinearLayout.LayoutParams imageParams7 = (LinearLayout.LayoutParams) imageView7.getLayoutParams();
        imageParams7.setMargins(value / 2, value / 2,
                        value / 2, value / 2);
        imageView7.setLayoutParams(imageParams7);

        LinearLayout.LayoutParams imageParams8 = (LinearLayout.LayoutParams) imageView8.getLayoutParams();
        imageParams8.setMargins(value / 2, value / 2,
                        value / 2, value / 2);
        imageView8.setLayoutParams(imageParams8);

        LinearLayout.LayoutParams imageParams9 = (LinearLayout.LayoutParams) imageView9.getLayoutParams();
        imageParams9.setMargins(value / 2, value / 2,
                        value / 2, value / 2);
        imageView9.setLayoutParams(imageParams9);

    }

    /**
     * Rotates every cell by value degrees and sets each side's margin to the absolute angle in
     * pixels, e.g. -15 gives a rotation of -15 degrees and 15 pixel margins, so larger tilts in
     * either direction get larger gaps. This replaces any margin set by setImageMargins.
     */
    public void setImageRotation(int value)
    {
        int margin = Math.abs(value);
        // The view's own LayoutParams object is edited and then passed back through
        // setLayoutParams, which requests a new layout pass so the margin takes effect.
        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        imageParams.setMargins(margin, margin,
                        margin, margin);
        imageView1.setLayoutParams(imageParams);

        // setRotation only changes how the view is drawn; its layout box stays upright and sized
        // by the margins set just above.
        imageView1.setRotation(value);

        LinearLayout.LayoutParams imageParams2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        imageParams2.setMargins(margin, margin,
                        margin, margin);
        imageView2.setLayoutParams(imageParams2);

        imageView2.setRotation(value);

        LinearLayout.LayoutParams imageParams3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        imageParams3.setMargins(margin, margin,
                        margin, margin);
        imageView3.setLayoutParams(imageParams3);

        imageView3.setRotation(value);

        LinearLayout.LayoutParams imageParams4 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        imageParams4.setMargins(margin, margin,
                        margin, margin);
        imageView4.setLayoutParams(imageParams4);

        imageView4.setRotation(value);

        LinearLayout.LayoutParams imageParams5 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        imageParams5.setMargins(margin, margin,
                        margin, margin);
        imageView5.setLayoutParams(imageParams5);

        imageView5.setRotation(value);

        LinearLayout.LayoutParams imageParams6 = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        imageParams6.setMargins(margin, margin,
                        margin, margin);
        imageView6.setLayoutParams(imageParams6);

        imageView6.setRotation(value);

        LinearLayout.LayoutParams imageParams7 = (LinearLayout.LayoutParams) imageView7.getLayoutParams();
        imageParams7.setMargins(margin, margin,
                        margin, margin);
        imageView7.setLayoutParams(imageParams7);

        imageView7.setRotation(value);

        LinearLayout.LayoutParams imageParams8 = (LinearLayout.LayoutParams) imageView8.getLayoutParams();
        imageParams8.setMargins(margin, margin,
                        margin, margin);
        imageView8.setLayoutParams(imageParams8);

        imageView8.setRotation(value);

        LinearLayout.LayoutParams imageParams9 = (LinearLayout.LayoutParams) imageView9.getLayoutParams();
        imageParams9.setMargins(margin, margin,
                        margin, margin);
        imageView9.setLayoutParams(imageParams9);

        imageView9.setRotation(value);

    }
    /**
     * Sets the radius in pixels on all nine background drawables; the views hold these same
     * objects, so the change shows without setting the backgrounds again, and 0 returns to square
     * corners.
     */
    public void setCornerRadius(int radius)
    {
        cornerBackground1.setCornerRadius(radius);
        cornerBackground2.setCornerRadius(radius);
        cornerBackground3.setCornerRadius(radius);
        cornerBackground4.setCornerRadius(radius);
        cornerBackground5.setCornerRadius(radius);
        cornerBackground6.setCornerRadius(radius);
        cornerBackground7.setCornerRadius(radius);
        cornerBackground8.setCornerRadius(radius);
        cornerBackground9.setCornerRadius(radius);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 matches the one onClick passes to startActivityForResult; other codes
        // and cancelled results leave the cells and the list unchanged.
        if(resultCode == Activity.RESULT_OK && requestCode == 20)
        {
            // Slot updates only happen while this flag is true, and the flag is cleared after
            // every OK result for request 20, whether or not a slot matched.
            if(DalviZoEditingActivity.isFirstLaunch)
            {
                // savedPath "imgN" picks slot N, whose tag locates its list entry, e.g. "img3" maps
                // to imageView3. Any other value, including "", changes nothing here.
                if (DalviZoEditingActivity.savedPath.equals("img1"))
                {
                    // indexOf must run before setTag, since it finds the list position by the
                    // cell's old Uri; e.g. if drags left imageView1 holding the Uri stored at
                    // index 4, index 4 is replaced. indexOf compares with equals, so with
                    // duplicate Uris the first equal entry is replaced. The edited image is shown
                    // with setImageURI directly, not through Picasso, so it is not scaled to 700
                    // pixels.
                    imageUris.set(imageUris.indexOf(imageView1.getTag()), DalviZoEditingActivity.imageUri);
                    imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView1.setTag(DalviZoEditingActivity.imageUri);
                    // Clearing savedPath means a later result that arrives without a new tap
                    // matches no branch.
                    DalviZoEditingActivity.savedPath = "";
                }
                else if (DalviZoEditingActivity.savedPath.equals("img2"))
                {
                    imageUris.set(imageUris.indexOf(imageView2.getTag()), DalviZoEditingActivity.imageUri);
                    imageView2.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView2.setTag(DalviZoEditingActivity.imageUri);

                    DalviZoEditingActivity.savedPath = "";
                }
                else if (DalviZoEditingActivity.savedPath.equals("img3"))
                {
                    imageUris.set(imageUris.indexOf(imageView3.getTag()), DalviZoEditingActivity.imageUri);
                    imageView3.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                else if (DalviZoEditingActivity.savedPath.equals("img4"))
                {
                    imageUris.set(imageUris.indexOf(imageView4.getTag()), DalviZoEditingActivity.imageUri);
                    imageView4.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView4.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                else if (DalviZoEditingActivity.savedPath.equals("img5"))
                {
                    imageUris.set(imageUris.indexOf(imageView5.getTag()), DalviZoEditingActivity.imageUri);
                    imageView5.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView5.setTag(DalviZoEditingActivity.imageUri);

                    DalviZoEditingActivity.savedPath = "";
                }
                else if (DalviZoEditingActivity.savedPath.equals("img6"))
                {
                    imageUris.set(imageUris.indexOf(imageView6.getTag()), DalviZoEditingActivity.imageUri);
                    imageView6.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView6.setTag(DalviZoEditingActivity.imageUri);

                    DalviZoEditingActivity.savedPath = "";
                }
                else if (DalviZoEditingActivity.savedPath.equals("img7"))
                {
                    imageUris.set(imageUris.indexOf(imageView7.getTag()), DalviZoEditingActivity.imageUri);
                    imageView7.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView7.setTag(DalviZoEditingActivity.imageUri);

                    DalviZoEditingActivity.savedPath = "";
                }
                else if (DalviZoEditingActivity.savedPath.equals("img8"))
                {
                    imageUris.set(imageUris.indexOf(imageView8.getTag()), DalviZoEditingActivity.imageUri);
                    imageView8.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView8.setTag(DalviZoEditingActivity.imageUri);

                    DalviZoEditingActivity.savedPath = "";
                }
                else if (DalviZoEditingActivity.savedPath.equals("img9"))
                {
                    imageUris.set(imageUris.indexOf(imageView9.getTag()), DalviZoEditingActivity.imageUri);
                    imageView9.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView9.setTag(DalviZoEditingActivity.imageUri);

                    DalviZoEditingActivity.savedPath = "";
                }
            }
            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }

    @Override
    public void onClick(View v)
    {
        // The slot id and its current Uri go into static fields on DalviZoEditingActivity, and
        // onActivityResult reads them back to know which slot to update.
        Intent intent = null;
        // initViews registers this fragment as click listener on the nine cells; any other id
        // falls to default and starts nothing.
        switch (v.getId())
        {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                // The tag is cast to Uri; loadImages, onDrag and onActivityResult only store Uris
                // from imageUris or the edit result in it.
                DalviZoEditingActivity.imageUri = (Uri) imageView1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult with code 20.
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

            case R.id.iv_Image9:
                DalviZoEditingActivity.savedPath = "img9";
                DalviZoEditingActivity.imageUri = (Uri) imageView9.getTag();

                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);

                break;

            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // Passing false leaves attaching to the framework, which adds the returned view to the
        // parent itself; the parameter named container here hides the field of the same name.
        rootView = inflater.inflate(R.layout.fragment_collage_9_5, container, false);
        // Order matters: initViews needs rootView, and loadImages needs the views initViews
        // assigns.
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * Returns true for every event, including ACTION_DRAG_STARTED, which keeps each cell receiving
     * the later events of that drag, the drop among them. Only a drop whose local state is a
     * DragState acts, so drags carrying other local state pass through with no change.
     */
    @Override
    public boolean onDrag(View view, DragEvent event)
    {
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragState)
        {
            // view is the cell dropped on and state.view the cell the drag began at; both were set
            // up in initViews.
            ImageView first = (ImageView) view;

            DragState state = (DragState) event.getLocalState();
            ImageView second = (ImageView) state.view;

            // Swapping drawables and tags together moves the picture with its Uri, so a later tap
            // on either cell edits the photo it shows. imageUris keeps its order, since
            // onActivityResult finds entries by tag, not by position. Dropping a cell on itself
            // swaps a view with itself and changes nothing.
            Drawable firstDrawable = first.getDrawable();
            Drawable secondDrawable = second.getDrawable();

            second.setImageDrawable(firstDrawable);
            first.setImageDrawable(secondDrawable);

            // One tag is cast to Uri and the other kept as Object; both are only handed back to
            // setTag, so the swap works the same either way.
            Uri tempFirst = (Uri) first.getTag();
            Object tempSecond = second.getTag();

            first.setTag(tempSecond);
            second.setTag(tempFirst);

        }

        return true;
    }

    /**
     * Adds no work on resume; images are loaded once in onCreateView.
     */
    @Override
    public void onResume()
    {
        super.onResume();

    }

    /**
     * Carries the view a drag began at from DragStartListener to onDrag as the drag's local state;
     * onDrag checks for this type with instanceof before casting.
     */
    class DragState
    {
        View view;

        DragState(View v)
        {
            this.view = v;
        }
    }

    /**
     * Attached to each cell by initViews; its long press begins the drag that onDrag completes.
     */
    private final class DragStartListener implements View.OnLongClickListener
    {

        @Override
        public boolean onLongClick(View v)
        {
            // The clip data holds nothing that onDrag reads; the source view travels in the
            // DragState local state instead, which only views in the same activity can read. Flags
            // 0 keep the drag within this window, and returning true consumes the long press so
            // onClick does not also fire.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, new DragState(v), 0);
            return true;
        }
    }


}
