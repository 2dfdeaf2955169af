/*
 * Shows a five-cell photo collage and lets the user edit or rearrange the photos in it.
 * onCreateView inflates the layout, initViews wires the five TouchImageViews with click,
 * long-click and drag listeners and a square colored frame, and loadImages fills them from the
 * first five Uris of the picker's list, storing each Uri as its view's tag. The public setters
 * adjust the container margin, background, cell margins, rotation and corner radius after the
 * views exist. Tapping a cell sends its key and Uri to TreeImageEditActivity through static fields
 * on DalviZoEditingActivity, and onActivityResult reads them back to replace that cell. Dropping
 * one cell onto another swaps their drawables and tags.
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

public class CollageFragment11 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Static, so it outlives this fragment. initViews points it at the picker's own list object
     * rather than a copy, so the replacements done in onActivityResult also change
     * TreeImagePickerActivity.selectedUris.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    LinearLayout container;
    ImageView background;
    TouchImageView imageView1, imageView2, imageView3, imageView4, imageView5;
    /**
     * Kept as fields because each one stays installed as its cell's background, and
     * setCornerRadius later changes these same instances. Giving each cell its own drawable keeps
     * the frames independent.
     */
    GradientDrawable frameDrawable1, frameDrawable2, frameDrawable3, frameDrawable4, frameDrawable5;
    private View rootView;

    private void initViews() {
        // This must run before loadImages, which indexes into this list.
        imageUris = TreeImagePickerActivity.selectedUris;
        frameDrawable1 = new GradientDrawable();
        frameDrawable1.setShape(GradientDrawable.RECTANGLE);
        // Frames start square. Only a later setCornerRadius call rounds them.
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

        // setContainerMargin casts this view's layout params to FrameLayout.LayoutParams, so the
        // layout must place it inside a FrameLayout.
        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);
        imageView1 = rootView.findViewById(R.id.iv_Image1);
        imageView1.setOnLongClickListener(new ImageLongClickListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(frameDrawable1);
        // On API 21 and up, clipping to the outline trims the photo to the frame's rounded shape.
        // Below that the rounding shows only in the background behind the photo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true);
        }

        imageView2 = rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new ImageLongClickListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(frameDrawable2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setClipToOutline(true);
        }

        imageView3 = rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new ImageLongClickListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(frameDrawable3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView3.setClipToOutline(true);
        }

        imageView4 = rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new ImageLongClickListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(frameDrawable4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView4.setClipToOutline(true);
        }

        imageView5 = rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new ImageLongClickListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setBackground(frameDrawable5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView5.setClipToOutline(true);
        }

    }

    /**
     * The list needs at least five entries, since a shorter list makes get throw
     * IndexOutOfBoundsException. Each Uri string is used directly as a file path. When that path
     * is not a readable file, Picasso shows no_image in place of ic_add. Every image is scaled to
     * 700 by 700 pixels whatever its source size.
     */
    private void loadImages() {
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView5);

        // The tag is the only link between a cell and its photo's Uri. onClick, onActivityResult
        // and onDrag all read it, so it must change whenever the cell's picture changes.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
    }

    /**
     * The margin is halved with integer division, so 20 gives 10 pixels on every side and 7 gives
     * 3. The call depends on initViews having set container.
     */
    public void setContainerMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);
        container.setLayoutParams(params);
    }

    public void setBackgroundImage(int background_id, int bg_color) {
        background.setImageResource(background_id);
        background.setBackgroundColor(bg_color);
    }

    /**
     * Each cell takes half the gap. With 20, each cell gets 10 on every side, so two neighbours
     * end up 20 apart and the outer cells sit 10 from the edge. The casts require each cell's
     * parent to be a LinearLayout.
     */
    public void setImageMargins(int margin2) {
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        margin2 = margin2 / 2;
        params2.setMargins(margin2, margin2, margin2, margin2);
        imageView1.setLayoutParams(params2);

        params2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params2.setMargins(margin2, margin2, margin2, margin2);
        imageView2.setLayoutParams(params2);

        params2 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        params2.setMargins(margin2, margin2, margin2, margin2);
        imageView3.setLayoutParams(params2);

        params2 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        params2.setMargins(margin2, margin2, margin2, margin2);
        imageView4.setLayoutParams(params2);

        params2 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        params2.setMargins(margin2, margin2, margin2, margin2);
        imageView5.setLayoutParams(params2);
    }

    /**
     * This writes the same margins that setImageMargins writes, without halving. Whichever of the
     * two is called last wins, so an angle of -15 leaves 15 pixels on every side.
     */
    public void setImageRotation(int angle) {
        // Margins use the absolute angle so rotated images stay inside their cells
        int margin = Math.abs(angle);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        params2.setMargins(margin, margin, margin, margin);
        imageView1.setLayoutParams(params2);
        imageView1.setRotation(angle);

        params2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params2.setMargins(margin, margin, margin, margin);
        imageView2.setLayoutParams(params2);
        imageView2.setRotation(angle);

        params2 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        params2.setMargins(margin, margin, margin, margin);
        imageView3.setLayoutParams(params2);
        imageView3.setRotation(angle);

        params2 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        params2.setMargins(margin, margin, margin, margin);
        imageView4.setLayoutParams(params2);
        imageView4.setRotation(angle);

        params2 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        params2.setMargins(margin, margin, margin, margin);
        imageView5.setLayoutParams(params2);
        imageView5.setRotation(angle);
    }

    /**
     * Changing the installed drawables redraws the frames in place. On API 21 and up the photos
     * follow the new corners through setClipToOutline.
     */
    public void setCornerRadius(int corner) {
        frameDrawable1.setCornerRadius(corner);
        frameDrawable2.setCornerRadius(corner);
        frameDrawable3.setCornerRadius(corner);
        frameDrawable4.setCornerRadius(corner);
        frameDrawable5.setCornerRadius(corner);
    }

    @Override
    public void onActivityResult(int i, int resultCode, Intent intent) {
        super.onActivityResult(i, resultCode, intent);
        // Request code 20 matches the one used in onClick. Any other result, or a cancelled edit,
        // is ignored.
        if (resultCode == Activity.RESULT_OK && i == 20) {
            // Nothing happens unless the flag is true, and it is cleared at the end whether or not
            // a key matched. A second result is therefore ignored until something sets the flag
            // again.
            if (DalviZoEditingActivity.isFirstLaunch) {
                String str = DalviZoEditingActivity.savedPath;
                // savedPath still holds the key that onClick stored. The cell's current tag must
                // still be in imageUris, because indexOf would otherwise return -1 and set(-1, …)
                // throws.
                if (str.equals("img1")) {
                    imageUris.set(imageUris.indexOf(imageView1.getTag()), DalviZoEditingActivity.imageUri);
                    // This loads the image directly, without Picasso's 700 by 700 scaling or its
                    // error drawable.
                    imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView1.setTag(DalviZoEditingActivity.imageUri);
                    str = "";
                    // Clearing the key stops a later result from reapplying the edit to the same
                    // cell.
                    DalviZoEditingActivity.savedPath = str;
                } else {
                    str = DalviZoEditingActivity.savedPath;
                    if (str.equals("img2")) {
                        imageUris.set(imageUris.indexOf(imageView2.getTag()), DalviZoEditingActivity.imageUri);
                        imageView2.setImageURI(DalviZoEditingActivity.imageUri);
                        imageView2.setTag(DalviZoEditingActivity.imageUri);
                        str = "";
                        DalviZoEditingActivity.savedPath = str;
                    } else {
                        str = DalviZoEditingActivity.savedPath;
                        if (str.equals("img3")) {
                            imageUris.set(imageUris.indexOf(imageView3.getTag()), DalviZoEditingActivity.imageUri);
                            imageView3.setImageURI(DalviZoEditingActivity.imageUri);
                            imageView3.setTag(DalviZoEditingActivity.imageUri);
                            str = "";
                            DalviZoEditingActivity.savedPath = str;
                        } else {
                            str = DalviZoEditingActivity.savedPath;
                            if (str.equals("img4")) {
                                imageUris.set(imageUris.indexOf(imageView4.getTag()), DalviZoEditingActivity.imageUri);
                                imageView4.setImageURI(DalviZoEditingActivity.imageUri);
                                imageView4.setTag(DalviZoEditingActivity.imageUri);
                                str = "";
                                DalviZoEditingActivity.savedPath = str;
                            } else {
                                str = DalviZoEditingActivity.savedPath;
                                if (str.equals("img5")) {
                                    imageUris.set(imageUris.indexOf(imageView5.getTag()), DalviZoEditingActivity.imageUri);
                                    imageView5.setImageURI(DalviZoEditingActivity.imageUri);
                                    imageView5.setTag(DalviZoEditingActivity.imageUri);
                                    str = "";
                                    DalviZoEditingActivity.savedPath = str;
                                }
                            }
                        }
                    }
                }
                // This runs after any branch, including when savedPath matched no cell.
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    @Override
    public void onClick(final View view) {
        Intent intent;
        // The cell key and its current Uri go through static fields on DalviZoEditingActivity,
        // and onActivityResult reads them back. Views with other ids return without launching
        // anything.
        switch (view.getId()) {
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                // imageUri carries the cell's current photo to the editor. onActivityResult later
                // treats the value found there as the edited photo's Uri.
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
            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri = (Uri) imageView5.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            default:
                return;
        }
        // Because the fragment itself starts the activity, the result comes back to this
        // fragment's onActivityResult.
        startActivityForResult(intent, 20);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews and loadImages both read rootView, so it must be assigned before they run.
        rootView = inflater.inflate(R.layout.fragment_collage_5_5, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps each cell
        // registered to receive the rest of the drag. Without that, ACTION_DROP would never
        // arrive.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragData) {
            // Swap images and tags between the drop target and the dragged view
            ImageView dragTarget = (ImageView) v;
            // The source view arrives as local state from ImageLongClickListener. Drops whose local
            // state is not this fragment's DragData, such as drags from other apps, are ignored.
            DragData dragData = (DragData) event.getLocalState();
            ImageView dragSource = (ImageView) dragData.view;

            // The source's drawable is saved first so the exchange loses neither picture. After
            // dragging cell A onto B, A shows B's photo and B shows A's.
            Drawable backupDrawable = dragSource.getDrawable();
            dragSource.setImageDrawable(dragTarget.getDrawable());
            dragTarget.setImageDrawable(backupDrawable);

            // v is the drop target. The tags are swapped as well, so each Uri follows its picture.
            // The order of imageUris itself stays the same. Dropping a cell on itself swaps it
            // with itself and changes nothing.
            Uri uri = (Uri) v.getTag();
            v.setTag(dragSource.getTag());
            dragSource.setTag(uri);
        }
        return true;
    }

    /**
     * Wraps the view being dragged, so onDrag can tell this fragment's drags apart from any other
     * local state by checking the type.
     */
    class DragData {
        View view;

        DragData(View view) {
            this.view = view;
        }
    }

    private final class ImageLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The clip is left empty because onDrag never reads it. The source travels only as
            // local state.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            DragData dragData = new DragData(v);

            // The shadow is drawn from the pressed view itself. dragData comes back through
            // event.getLocalState() in every onDrag call.
            v.startDrag(data, shadowBuilder, dragData, 0);
            // Returning true consumes the long press, so the click listener does not also open the
            // editor when the finger lifts.
            return true;
        }
    }

    @Override
    public void onResume() {
        // This only forwards to the superclass. Images are not reloaded on resume.
        super.onResume();
    }
}
