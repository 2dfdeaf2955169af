/*
 * Shows eight picked photos in a fixed collage layout, lets the user swap any two tiles by
 * long-press drag, and opens an editor for a tapped tile. initViews binds the eight tiles and
 * gives each its own rectangular background, then loadImages fills them from the shared imageUris
 * list and stores each tile's Uri as its view tag. The tags are what the drag swap, onClick and
 * onActivityResult read to know which photo a tile holds, so they must move together with the
 * drawables. onClick hands the tile name and Uri to the editor through static fields of
 * DalviZoEditingActivity, and onActivityResult reads the edited Uri back from the same fields. The
 * public setters restyle margins, rotation, corner radius and background, and they work only after
 * onCreateView has bound the views.
 */
package com.dalvizo.photo.editor.collage;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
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
 * The fragment registers itself as the click and drag listener of every tile, so one onClick and
 * one onDrag serve all eight.
 */
public class CollageGridFragment extends Fragment implements View.OnClickListener, View.OnDragListener{

    /**
     * Inflated layout root. initViews looks up every view through it, so it must be set before
     * initViews runs.
     */
    private View rootView;

    /**
     * Static, so it is shared by every instance of this fragment. initViews points it at the
     * picker's selectedUris list object, so a set in onActivityResult changes that list too. Drag
     * swaps do not reorder it.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();



    /**
     * Parent of the tile grid. setContainerMargin casts its layout params to FrameLayout ones, so
     * its own parent in the layout must be a FrameLayout.
     */
    LinearLayout container;

    ImageView background;
    /**
     * Each tile's tag holds the Uri of the photo it shows. loadImages sets it, and onDrag and
     * onActivityResult keep it in step with the drawable.
     */
    TouchImageView image1, image2, image3, image4, image5, image6, image7, image8;

    /**
     * Each tile has its own drawable instance. setTileCornerRadius restyles all eight by editing
     * these objects in place.
     */
    GradientDrawable tileBackground1, tileBackground2, tileBackground3, tileBackground4, tileBackground5, tileBackground6, tileBackground7, tileBackground8;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view itself. initViews
        // must run before loadImages, which uses the tiles and imageUris that initViews sets.
        rootView = inflater.inflate(R.layout.fragment_collage_8_8, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        int action = event.getAction();
        // tile1 and tile2 both name the drop target. The dragged tile comes from the payload.
        final View tile1 = view;
        switch (action) {
            case DragEvent.ACTION_DROP:
                if (!(event.getLocalState() instanceof DragPayload)) break;
                // Swap drawables and tags between the dragged tile and the drop target
                ImageView tile2 = (ImageView) view;
                // Only TileLongClickListener sets a DragPayload. Drops with any other local state,
                // such as drags from other apps, are ignored above.
                DragPayload state = (DragPayload) event.getLocalState();
                // The source view from the payload. Dropping a tile onto itself swaps each value
                // with itself and leaves it unchanged.
                ImageView tile = (ImageView) state.view;
                Drawable draw = tile.getDrawable();
                tile.setImageDrawable(tile2.getDrawable());
                tile2.setImageDrawable(draw);
                // Tags are swapped like the drawables so each tile's tag still names the photo it
                // shows. Example: tile A shows x with tag x and tile B shows y with tag y; after
                // dropping A on B, A holds y with tag y and B holds x with tag x. imageUris is not
                // touched.
                Uri uri = (Uri) tile1.getTag();
                tile1.setTag(tile.getTag());
                tile.setTag(uri);
            // The drop case falls through to here and just leaves the switch.
            default:
                break;
        }
        // True is returned for every action, including ACTION_DRAG_STARTED. A view that returns
        // false there gets no further events of that drag, so it would never see the drop.
        return true;
    }

    /**
     * Starts a drag from a long-pressed tile. The class keeps no state, and a new instance is made
     * for each tile.
     */
    private final class TileLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty text, because the drop handler reads only the local state,
            // which carries the source view. Returning true consumes the long press, so the tile's
            // click does not also fire and open the editor.
            view.startDrag(ClipData.newPlainText("", ""),
                    new View.DragShadowBuilder(view),
                    new DragPayload(view), 0);
            return true;
        }
    }

    /**
     * Wraps the tile that started a drag, so onDrag can tell these drags apart by type and reach
     * the source view.
     */
    class DragPayload {
        View view;

        DragPayload(View view) {
            this.view = view;
        }
    }

    private void initViews()
    {
        // A reference assignment: from here on, imageUris and the picker's selectedUris are the
        // same list object.
        imageUris = TreeImagePickerActivity.selectedUris;

        // Every tile starts with a square-cornered fill in the primary color, which shows wherever
        // no photo pixels cover the tile.
        tileBackground1 = new GradientDrawable();
        tileBackground1.setShape(GradientDrawable.RECTANGLE);
        tileBackground1.setCornerRadius(0f);
        tileBackground1.setColor(getResources().getColor(R.color.colorPrimary));

        tileBackground2 = new GradientDrawable();
        tileBackground2.setShape(GradientDrawable.RECTANGLE);
        tileBackground2.setCornerRadius(0f);
        tileBackground2.setColor(getResources().getColor(R.color.colorPrimary));

        tileBackground3 = new GradientDrawable();
        tileBackground3.setShape(GradientDrawable.RECTANGLE);
        tileBackground3.setCornerRadius(0f);
        tileBackground3.setColor(getResources().getColor(R.color.colorPrimary));

        tileBackground4 = new GradientDrawable();
        tileBackground4.setShape(GradientDrawable.RECTANGLE);
        tileBackground4.setCornerRadius(0f);
        tileBackground4.setColor(getResources().getColor(R.color.colorPrimary));

        tileBackground5 = new GradientDrawable();
        tileBackground5.setShape(GradientDrawable.RECTANGLE);
        tileBackground5.setCornerRadius(0f);
        tileBackground5.setColor(getResources().getColor(R.color.colorPrimary));

        tileBackground6 = new GradientDrawable();
        tileBackground6.setShape(GradientDrawable.RECTANGLE);
        tileBackground6.setCornerRadius(0f);
        tileBackground6.setColor(getResources().getColor(R.color.colorPrimary));

        tileBackground7 = new GradientDrawable();
        tileBackground7.setShape(GradientDrawable.RECTANGLE);
        tileBackground7.setCornerRadius(0f);
        tileBackground7.setColor(getResources().getColor(R.color.colorPrimary));

        tileBackground8 = new GradientDrawable();
        tileBackground8.setShape(GradientDrawable.RECTANGLE);
        tileBackground8.setCornerRadius(0f);
        tileBackground8.setColor(getResources().getColor(R.color.colorPrimary));


        // Looked up only so setContainerMargin can change its margins.
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);

        background = (ImageView) rootView.findViewById(R.id.iv_Background);

        // Each tile gets the same wiring: a long press starts a drag, a tap opens the editor,
        // drops land in onDrag, and it gets its own background drawable.
        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new CollageGridFragment.TileLongClickListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setBackground(tileBackground1);
        // Clipping to the outline, on Lollipop and later, cuts the photo to the background's
        // shape, so a corner radius rounds the image too. On older versions only the background
        // corners round.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new CollageGridFragment.TileLongClickListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setBackground(tileBackground2);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new CollageGridFragment.TileLongClickListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setBackground(tileBackground3);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }

        image4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new CollageGridFragment.TileLongClickListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setBackground(tileBackground4);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image4.setClipToOutline(true);
        }

        image5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new CollageGridFragment.TileLongClickListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setBackground(tileBackground5);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image5.setClipToOutline(true);
        }

        image6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new CollageGridFragment.TileLongClickListener());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setBackground(tileBackground6);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image6.setClipToOutline(true);
        }

        image7 = (TouchImageView) rootView.findViewById(R.id.iv_Image7);
        image7.setOnLongClickListener(new CollageGridFragment.TileLongClickListener());
        image7.setOnClickListener(this);
        image7.setOnDragListener(this);
        image7.setBackground(tileBackground7);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image7.setClipToOutline(true);
        }

        image8 = (TouchImageView) rootView.findViewById(R.id.iv_Image8);
        image8.setOnLongClickListener(new CollageGridFragment.TileLongClickListener());
        image8.setOnClickListener(this);
        image8.setOnDragListener(this);
        image8.setBackground(tileBackground8);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            image8.setClipToOutline(true);
        }
    }

    private void loadImages()
    {
        // Needs at least eight entries, or get throws IndexOutOfBoundsException. Each Uri's string
        // is used as a file path and the image is resized to 700 by 700 pixels. The add icon shows
        // while loading and the no-image drawable shows if loading fails. Loading is asynchronous,
        // so a tile may still show the placeholder after this method returns.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image5);
        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image6);
        Picasso.with(getActivity()).load(new File(imageUris.get(6).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image7);
        Picasso.with(getActivity()).load(new File(imageUris.get(7).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(image8);


        // Tags are set at once, before the loads finish, so clicks and drops can read them right
        // away.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
        image5.setTag(imageUris.get(4));
        image6.setTag(imageUris.get(5));
        image7.setTag(imageUris.get(6));
        image8.setTag(imageUris.get(7));
    }

    /**
     * The value is halved for each side: 20 gives 10 on every side, and 15 gives 7 by integer
     * division. This must be called after onCreateView, or container is still null.
     */
    public void setContainerMargin(int containerMargin)
    {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(containerMargin / 2, containerMargin / 2, containerMargin / 2, containerMargin / 2);
        container.setLayoutParams(params);
    }


    /**
     * backgroundDrawable is a drawable resource id, while backgroundColor is a color value, not a
     * resource id. The color fills the view behind the image and shows through its transparent
     * parts.
     */
    public void setBackgroundImage(int backgroundDrawable, int backgroundColor)
    {
        background.setImageResource(backgroundDrawable);
        background.setBackgroundColor(backgroundColor);
    }

    /**
     * Each tile gets half the value on all four sides, so two neighbors together leave the full
     * value between them. 10 gives 5 per side and a gap of 10, while 7 gives 3 per side and a gap
     * of 6. The cast needs each tile's parent to be a LinearLayout.
     */
    public void setTileMargins(int tileMargin)
    {
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params1.setMargins(tileMargin / 2, tileMargin / 2, tileMargin / 2, tileMargin / 2);
        image1.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.setMargins(tileMargin / 2, tileMargin / 2, tileMargin / 2, tileMargin / 2);
        image2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params3.setMargins(tileMargin / 2, tileMargin / 2, tileMargin / 2, tileMargin / 2);
        image3.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params4.setMargins(tileMargin / 2, tileMargin / 2, tileMargin / 2, tileMargin / 2);
        image4.setLayoutParams(params4);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params5.setMargins(tileMargin / 2, tileMargin / 2, tileMargin / 2, tileMargin / 2);
        image5.setLayoutParams(params5);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        params6.setMargins(tileMargin / 2, tileMargin / 2, tileMargin / 2, tileMargin / 2);
        image6.setLayoutParams(params6);

        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) image7.getLayoutParams();
        params7.setMargins(tileMargin / 2, tileMargin / 2, tileMargin / 2, tileMargin / 2);
        image7.setLayoutParams(params7);

        LinearLayout.LayoutParams params8 = (LinearLayout.LayoutParams) image8.getLayoutParams();
        params8.setMargins(tileMargin / 2, tileMargin / 2, tileMargin / 2, tileMargin / 2);
        image8.setLayoutParams(params8);
    }

    /**
     * Uses the absolute angle as the margin on every side, so -12 turns each tile 12 degrees
     * counterclockwise about its center and sets margins of 12. This overwrites the margins from
     * setTileMargins, and setTileMargins overwrites these, so whichever runs last wins.
     */
    public void setTileRotation(int tileRotation)
    {
        int absTileRotatio = Math.abs(tileRotation);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params1.setMargins(absTileRotatio, absTileRotatio, absTileRotatio, absTileRotatio);
        image1.setLayoutParams(params1);
        image1.setRotation(tileRotation);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.setMargins(absTileRotatio, absTileRotatio, absTileRotatio, absTileRotatio);
        image2.setLayoutParams(params2);
        image2.setRotation(tileRotation);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params3.setMargins(absTileRotatio, absTileRotatio, absTileRotatio, absTileRotatio);
        image3.setLayoutParams(params3);
        image3.setRotation(tileRotation);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params4.setMargins(absTileRotatio, absTileRotatio, absTileRotatio, absTileRotatio);
        image4.setLayoutParams(params4);
        image4.setRotation(tileRotation);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params5.setMargins(absTileRotatio, absTileRotatio, absTileRotatio, absTileRotatio);
        image5.setLayoutParams(params5);
        image5.setRotation(tileRotation);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        params6.setMargins(absTileRotatio, absTileRotatio, absTileRotatio, absTileRotatio);
        image6.setLayoutParams(params6);
        image6.setRotation(tileRotation);

        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) image7.getLayoutParams();
        params7.setMargins(absTileRotatio, absTileRotatio, absTileRotatio, absTileRotatio);
        image7.setLayoutParams(params7);
        image7.setRotation(tileRotation);

        LinearLayout.LayoutParams params8 = (LinearLayout.LayoutParams) image8.getLayoutParams();
        params8.setMargins(absTileRotatio, absTileRotatio, absTileRotatio, absTileRotatio);
        image8.setLayoutParams(params8);
        image8.setRotation(tileRotation);
    }

    /**
     * Edits the drawables already set as tile backgrounds, so nothing is reassigned. With the
     * outline clipping from initViews, the photos round too on Lollipop and later. Zero restores
     * the square corners set at start.
     */
    public void setTileCornerRadius(int tileCornerRadius)
    {
        tileBackground1.setCornerRadius(tileCornerRadius);
        tileBackground2.setCornerRadius(tileCornerRadius);
        tileBackground3.setCornerRadius(tileCornerRadius);
        tileBackground4.setCornerRadius(tileCornerRadius);
        tileBackground5.setCornerRadius(tileCornerRadius);
        tileBackground6.setCornerRadius(tileCornerRadius);
        tileBackground7.setCornerRadius(tileCornerRadius);
        tileBackground8.setCornerRadius(tileCornerRadius);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only results with request code 20, the code onClick uses, and RESULT_OK are handled. A
        // cancelled edit leaves every tile as it was.
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 20)
            {
                // The edited result is read from static fields of DalviZoEditingActivity, not
                // from data. It is applied only while isFirstLaunch is true, and that flag is
                // cleared below. A second result is therefore ignored until something sets the
                // flag again.
                if(DalviZoEditingActivity.isFirstLaunch)
                {
                    // savedPath names the tile tapped in onClick, "img1" through "img8". The list
                    // slot is the one holding that tile's current tag. An unmatched value changes
                    // no tile, but the flag is still cleared.
                    if(DalviZoEditingActivity.savedPath.equals("img1"))
                    {
                        // The slot is found by the tile's tag rather than by tile number, because
                        // drags swap tags but not list order. If the same Uri appears twice,
                        // indexOf returns the first. The new image is set straight from the Uri,
                        // without the 700 by 700 resize that loadImages uses.
                        imageUris.set(imageUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                        image1.setImageURI(DalviZoEditingActivity.imageUri);
                        image1.setTag(DalviZoEditingActivity.imageUri);
                        // With savedPath cleared, a later result that comes without a new tap
                        // matches no tile.
                        DalviZoEditingActivity.savedPath="";
                    }
                    else if(DalviZoEditingActivity.savedPath.equals("img2"))
                    {
                        imageUris.set(imageUris.indexOf(image2.getTag()), DalviZoEditingActivity.imageUri);
                        image2.setImageURI(DalviZoEditingActivity.imageUri);
                        image2.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath="";
                    }
                    else if(DalviZoEditingActivity.savedPath.equals("img3"))
                    {
                        imageUris.set(imageUris.indexOf(image3.getTag()), DalviZoEditingActivity.imageUri);
                        image3.setImageURI(DalviZoEditingActivity.imageUri);
                        image3.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath="";
                    }
                    else if(DalviZoEditingActivity.savedPath.equals("img4"))
                    {
                        imageUris.set(imageUris.indexOf(image4.getTag()), DalviZoEditingActivity.imageUri);
                        image4.setImageURI(DalviZoEditingActivity.imageUri);
                        image4.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath="";
                    }
                    else if(DalviZoEditingActivity.savedPath.equals("img5"))
                    {
                        imageUris.set(imageUris.indexOf(image5.getTag()), DalviZoEditingActivity.imageUri);
                        image5.setImageURI(DalviZoEditingActivity.imageUri);
                        image5.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath="";
                    }
                    else if(DalviZoEditingActivity.savedPath.equals("img6"))
                    {
                        imageUris.set(imageUris.indexOf(image6.getTag()), DalviZoEditingActivity.imageUri);
                        image6.setImageURI(DalviZoEditingActivity.imageUri);
                        image6.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath="";
                    }
                    else if(DalviZoEditingActivity.savedPath.equals("img7"))
                    {
                        imageUris.set(imageUris.indexOf(image7.getTag()), DalviZoEditingActivity.imageUri);
                        image7.setImageURI(DalviZoEditingActivity.imageUri);
                        image7.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath="";
                    }
                    else if(DalviZoEditingActivity.savedPath.equals("img8"))
                    {
                        imageUris.set(imageUris.indexOf(image8.getTag()), DalviZoEditingActivity.imageUri);
                        image8.setImageURI(DalviZoEditingActivity.imageUri);
                        image8.setTag(DalviZoEditingActivity.imageUri);
                        DalviZoEditingActivity.savedPath="";
                    }
                    DalviZoEditingActivity.isFirstLaunch=false;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Stays null only on the else path, which returns before startActivityForResult, so the
        // launch never gets a null intent.
        Intent intent = null;
        int i = view.getId();
        if (i == R.id.iv_Image1) {
            // The editor gets its input through these static fields, not through intent extras.
            // savedPath records which tile to update when the result comes back.
            DalviZoEditingActivity.savedPath="img1";
            DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
            intent = new Intent(getActivity(), TreeImageEditActivity.class);
        } else if (i == R.id.iv_Image2) {
            DalviZoEditingActivity.savedPath = "img2";
            DalviZoEditingActivity.imageUri = (Uri) image2.getTag();
            intent = new Intent(getActivity(), TreeImageEditActivity.class);
        } else if (i == R.id.iv_Image3) {
            DalviZoEditingActivity.savedPath = "img3";
            DalviZoEditingActivity.imageUri = (Uri) image3.getTag();
            intent = new Intent(getActivity(), TreeImageEditActivity.class);
        } else if (i == R.id.iv_Image4) {
            DalviZoEditingActivity.savedPath = "img4";
            DalviZoEditingActivity.imageUri = (Uri) image4.getTag();
            intent = new Intent(getActivity(), TreeImageEditActivity.class);
        } else if (i == R.id.iv_Image5) {
            DalviZoEditingActivity.savedPath = "img5";
            DalviZoEditingActivity.imageUri = (Uri) image5.getTag();
            intent = new Intent(getActivity(), TreeImageEditActivity.class);
        } else if (i == R.id.iv_Image6) {
            DalviZoEditingActivity.savedPath = "img6";
            DalviZoEditingActivity.imageUri = (Uri) image6.getTag();
            intent = new Intent(getActivity(), TreeImageEditActivity.class);
        } else if (i == R.id.iv_Image7) {
            DalviZoEditingActivity.savedPath = "img7";
            DalviZoEditingActivity.imageUri = (Uri) image7.getTag();
            intent = new Intent(getActivity(), TreeImageEditActivity.class);
        } else if (i == R.id.iv_Image8) {
            DalviZoEditingActivity.savedPath = "img8";
            DalviZoEditingActivity.imageUri = (Uri) image8.getTag();
            intent = new Intent(getActivity(), TreeImageEditActivity.class);
        } else {
            return;
        }
        // Because this is the fragment's own startActivityForResult, the result is routed back to
        // this fragment's onActivityResult with code 20.
        startActivityForResult(intent, 20);


    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
