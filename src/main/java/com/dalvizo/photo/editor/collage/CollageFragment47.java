/*
 * Shows a collage of eight photo cells, fills them from the first eight picked URIs, and lets the
 * user restyle, rearrange and edit them. onCreateView inflates the layout. initViews then wires
 * each cell to click, long-press and drag handlers and gives it its own rectangular frame
 * drawable, and loadImages fills the cells and tags each with its URI. Public setters let outside
 * callers adjust the container margin, background, cell margins, rotation and corner radius. The
 * URI tag on each view is the shared state: a drag swaps tags and pictures between two cells, and
 * a tap hands the tagged URI to the editor through static fields. onActivityResult then writes the
 * edited URI back into both the view and the shared list.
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
 * The fragment is its own click and drag listener, so onClick and onDrag receive events from all
 * eight cells and tell them apart by view id or by the view passed in.
 */
public class CollageFragment47 extends Fragment implements View.OnClickListener, View.OnDragListener{
    private View rootView;
    /**
     * Static, so the list outlives any one fragment instance; after initViews it refers to the
     * same list object as the picker's selectedUris, so set() calls in onActivityResult change
     * that list too.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    ImageView background;
    LinearLayout container;
    TouchImageView imageView1;
    TouchImageView imageView2;
    TouchImageView imageView3;
    TouchImageView imageView4;
    TouchImageView imageView5;
    TouchImageView imageView6;
    TouchImageView imageView7;
    TouchImageView imageView8;
    /**
     * Kept as fields, one per cell, so setCornerRadius can change the frames after initViews
     * installs them as backgrounds.
     */
    GradientDrawable frameShape1;
    GradientDrawable frameShape2;
    GradientDrawable frameShape3;
    GradientDrawable frameShape4;
    GradientDrawable frameShape5;
    GradientDrawable frameShape6;
    GradientDrawable frameShape7;
    GradientDrawable frameShape8;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // initViews must run before loadImages, because loading needs both the found views and the
        // URI list that initViews assigns.
        rootView = inflater.inflate(R.layout.fragment_collage_8_5, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    private void initViews() {

        // Plain reference assignment, not a copy; loadImages later reads indices 0 to 7 from this
        // list.
        imageUris = TreeImagePickerActivity.selectedUris;
        // Each cell gets its own drawable rather than one shared instance, since a Drawable's
        // bounds are set by the view drawing it; all start as square-cornered rectangles in the
        // primary color.
        frameShape1 = new GradientDrawable();
        frameShape1.setShape(GradientDrawable.RECTANGLE);
        frameShape1.setCornerRadius(0);
        frameShape1.setColor(getResources().getColor(R.color.colorPrimary));
        frameShape2 = new GradientDrawable();
        frameShape2.setShape(GradientDrawable.RECTANGLE);
        frameShape2.setCornerRadius(0);
        frameShape2.setColor(getResources().getColor(R.color.colorPrimary));
        frameShape3 = new GradientDrawable();
        frameShape3.setShape(GradientDrawable.RECTANGLE);
        frameShape3.setCornerRadius(0);
        frameShape3.setColor(getResources().getColor(R.color.colorPrimary));
        frameShape4 = new GradientDrawable();
        frameShape4.setShape(GradientDrawable.RECTANGLE);
        frameShape4.setCornerRadius(0);
        frameShape4.setColor(getResources().getColor(R.color.colorPrimary));
        frameShape5 = new GradientDrawable();
        frameShape5.setShape(GradientDrawable.RECTANGLE);
        frameShape5.setCornerRadius(0);
        frameShape5.setColor(getResources().getColor(R.color.colorPrimary));
        frameShape6 = new GradientDrawable();
        frameShape6.setShape(GradientDrawable.RECTANGLE);
        frameShape6.setCornerRadius(0);
        frameShape6.setColor(getResources().getColor(R.color.colorPrimary));
        frameShape7 = new GradientDrawable();
        frameShape7.setShape(GradientDrawable.RECTANGLE);
        frameShape7.setCornerRadius(0);
        frameShape7.setColor(getResources().getColor(R.color.colorPrimary));
        frameShape8 = new GradientDrawable();
        frameShape8.setShape(GradientDrawable.RECTANGLE);
        frameShape8.setCornerRadius(0);
        frameShape8.setColor(getResources().getColor(R.color.colorPrimary));

        container = rootView.findViewById(R.id.fl_Container_Fragment);
        background = rootView.findViewById(R.id.iv_Background);
        imageView1 = rootView.findViewById(R.id.iv_Image1);
        // A long-press starts a drag, a tap opens the editor, and this fragment also acts as the
        // drop target; the same wiring repeats for every cell below.
        imageView1.setOnLongClickListener(new CollageFragment47.DragStarter());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(frameShape1);
        // setClipToOutline exists only from API 21; there it clips the photo to the frame outline,
        // so later rounded corners cut the image too, while older devices round only the
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true);
        }
        imageView2 = rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new CollageFragment47.DragStarter());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(frameShape2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setClipToOutline(true);
        }
        imageView3 = rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new CollageFragment47.DragStarter());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(frameShape3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView3.setClipToOutline(true);
        }
        imageView4 = rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new CollageFragment47.DragStarter());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(frameShape4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView4.setClipToOutline(true);
        }
        imageView5 = rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new CollageFragment47.DragStarter());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setBackground(frameShape5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView5.setClipToOutline(true);
        }
        imageView6 = rootView.findViewById(R.id.iv_Image6);
        imageView6.setOnLongClickListener(new CollageFragment47.DragStarter());
        imageView6.setOnClickListener(this);
        imageView6.setOnDragListener(this);
        imageView6.setBackground(frameShape6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView6.setClipToOutline(true);
        }
        imageView7 = rootView.findViewById(R.id.iv_Image7);
        imageView7.setOnLongClickListener(new CollageFragment47.DragStarter());
        imageView7.setOnClickListener(this);
        imageView7.setOnDragListener(this);
        imageView7.setBackground(frameShape7);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView7.setClipToOutline(true);
        }
        imageView8 = rootView.findViewById(R.id.iv_Image8);
        imageView8.setOnLongClickListener(new CollageFragment47.DragStarter());
        imageView8.setOnClickListener(this);
        imageView8.setOnDragListener(this);
        imageView8.setBackground(frameShape8);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView8.setClipToOutline(true);
        }

    }

    /**
     * Each side gets half the value, e.g. 10 gives 5 px on all four sides, and integer division
     * makes 7 give 3. The cast requires the container's parent to be a FrameLayout.
     */
    public void setContainerMargin(int marginPixels) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
        marginPixels /= 2;
        lp.setMargins(marginPixels, marginPixels, marginPixels, marginPixels);
        container.setLayoutParams(lp);
    }

    /**
     * The background color shows wherever the background image is transparent or not drawn.
     */
    public void setBackgroundImage(int backgroundImageId, int backgroundColorId) {
        background.setImageResource(backgroundImageId);
        background.setBackgroundColor(backgroundColorId);
    }

    /**
     * Each cell gets half the requested gap on every side, so two neighbours together leave the
     * full gap: 10 gives 5 px each and 10 px between cells. The casts require every cell's parent
     * to be a LinearLayout.
     */
    public void setImageMargins(int marginPixels) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        marginPixels /= 2;
        lp.setMargins(marginPixels, marginPixels, marginPixels, marginPixels);
        imageView1.setLayoutParams(lp);
        lp = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        lp.setMargins(marginPixels, marginPixels, marginPixels, marginPixels);
        imageView2.setLayoutParams(lp);
        lp = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        lp.setMargins(marginPixels, marginPixels, marginPixels, marginPixels);
        imageView3.setLayoutParams(lp);
        lp = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        lp.setMargins(marginPixels, marginPixels, marginPixels, marginPixels);
        imageView4.setLayoutParams(lp);
        lp = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        lp.setMargins(marginPixels, marginPixels, marginPixels, marginPixels);
        imageView5.setLayoutParams(lp);
        lp = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        lp.setMargins(marginPixels, marginPixels, marginPixels, marginPixels);
        imageView6.setLayoutParams(lp);
        lp = (LinearLayout.LayoutParams) imageView7.getLayoutParams();
        lp.setMargins(marginPixels, marginPixels, marginPixels, marginPixels);
        imageView7.setLayoutParams(lp);
        lp = (LinearLayout.LayoutParams) imageView8.getLayoutParams();
        lp.setMargins(marginPixels, marginPixels, marginPixels, marginPixels);
        imageView8.setLayoutParams(lp);
    }

    /**
     * This writes the same margins setImageMargins writes, so whichever of the two runs last
     * decides the cell margins.
     */
    public void setImageRotation(int rotation) {
        // margins grow with the size of the angle so rotated images stay inside their cells
        int margin = Math.abs(rotation);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        lp.setMargins(margin, margin, margin, margin);
        imageView1.setLayoutParams(lp);
        imageView1.setRotation(rotation);
        lp = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        lp.setMargins(margin, margin, margin, margin);
        imageView2.setLayoutParams(lp);
        imageView2.setRotation(rotation);
        lp = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        lp.setMargins(margin, margin, margin, margin);
        imageView3.setLayoutParams(lp);
        imageView3.setRotation(rotation);
        lp = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        lp.setMargins(margin, margin, margin, margin);
        imageView4.setLayoutParams(lp);
        imageView4.setRotation(rotation);
        lp = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        lp.setMargins(margin, margin, margin, margin);
        imageView5.setLayoutParams(lp);
        imageView5.setRotation(rotation);
        lp = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        lp.setMargins(margin, margin, margin, margin);
        imageView6.setLayoutParams(lp);
        imageView6.setRotation(rotation);
        lp = (LinearLayout.LayoutParams) imageView7.getLayoutParams();
        lp.setMargins(margin, margin, margin, margin);
        imageView7.setLayoutParams(lp);
        imageView7.setRotation(rotation);
        lp = (LinearLayout.LayoutParams) imageView8.getLayoutParams();
        lp.setMargins(margin, margin, margin, margin);
        imageView8.setLayoutParams(lp);
        imageView8.setRotation(rotation);
    }

    /**
     * This changes the drawables already installed as backgrounds in initViews, so the frames
     * update without being set again; on API 21 and later the outline clip makes the photos follow
     * the same radius.
     */
    public void setCornerRadius(int corner) {
        frameShape1.setCornerRadius(corner);
        frameShape2.setCornerRadius(corner);
        frameShape3.setCornerRadius(corner);
        frameShape4.setCornerRadius(corner);
        frameShape5.setCornerRadius(corner);
        frameShape6.setCornerRadius(corner);
        frameShape7.setCornerRadius(corner);
        frameShape8.setCornerRadius(corner);
    }

    private void loadImages() {
        // Each URI's string form is used as a file path. Loading is asynchronous: the add icon
        // shows until the bitmap, downsized to 700 by 700, arrives, and the no-image drawable
        // shows if loading fails. With fewer than eight URIs, get throws IndexOutOfBoundsException
        // and onCreateView never returns the view.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView3);
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView5);
        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView6);
        Picasso.with(getActivity()).load(new File(imageUris.get(6).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView7);
        Picasso.with(getActivity()).load(new File(imageUris.get(7).toString())).resize(700, 700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView8);

        // The tag records which URI the cell shows; onClick, onDrag and onActivityResult all read
        // or move it, so it must stay in step with the picture.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));
        imageView7.setTag(imageUris.get(6));
        imageView8.setTag(imageUris.get(7));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20 is the request code onClick uses; any other result only reaches super.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // A cell is updated only while this flag is true; the flag is cleared at the end
            // whatever savedPath held.
            if (DalviZoEditingActivity.isFirstLaunch) {
                // savedPath names the tapped cell as set in onClick, and the matching branch
                // writes the edited URI into that cell.
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // The list slot is found by the cell's current tag, not by the cell number,
                    // because drag swaps move tags between cells without reordering the list; if
                    // the tag is not in the list, indexOf gives -1 and set throws.
                    imageUris.set(imageUris.indexOf(imageView1.getTag()), DalviZoEditingActivity.imageUri);
                    // setImageURI loads the edited image directly, without Picasso's 700 by 700
                    // resize.
                    imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                    imageView1.setTag(DalviZoEditingActivity.imageUri);
                    // Cleared so that a later result does not reapply this cell.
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


            }
            // Reset on every OK result with request code 20, even when no branch matched.
            DalviZoEditingActivity.isFirstLaunch = false;
        }
    }

    @Override
    public void onClick(View view) {
        // The edit target is handed over through static fields on DalviZoEditingActivity
        // rather than intent extras. onActivityResult reads them back.
        Intent i = null;
        // Each case records which cell was tapped and the URI its tag holds now, which follows the
        // picture through drag swaps, before the editor opens.
        switch (view.getId()) {

            case R.id.iv_Image1:
                // The cell string is what onActivityResult compares against, and the cast assumes
                // loadImages or a swap has put a Uri in the tag.
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri= (Uri) imageView1.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri= (Uri) imageView2.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri= (Uri) imageView3.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image4:
                DalviZoEditingActivity.savedPath = "img4";
                DalviZoEditingActivity.imageUri= (Uri) imageView4.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image5:
                DalviZoEditingActivity.savedPath = "img5";
                DalviZoEditingActivity.imageUri= (Uri) imageView5.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image6:
                DalviZoEditingActivity.savedPath = "img6";
                DalviZoEditingActivity.imageUri= (Uri) imageView6.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image7:
                DalviZoEditingActivity.savedPath = "img7";
                DalviZoEditingActivity.imageUri= (Uri) imageView7.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            case R.id.iv_Image8:
                DalviZoEditingActivity.savedPath = "img8";
                DalviZoEditingActivity.imageUri= (Uri) imageView8.getTag();
                i = new Intent(getActivity(), TreeImageEditActivity.class);
                break;
            // A click from any other view starts nothing, which also keeps a null i from reaching
            // startActivityForResult.
            default:
                return;
        }
        // Request code 20 is the value onActivityResult checks for.
        startActivityForResult(i, 20);
    }

    /**
     * Installed on every cell, with a new instance per cell even though it holds no state.
     */
    private final class DragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            View.DragShadowBuilder dragShadow = new View.DragShadowBuilder(view);
            // The clip data is empty; the source view travels as local state, which only views of
            // the same activity receive, and onDrag uses it to find where the drag began.
            view.startDrag(ClipData.newPlainText("", ""), dragShadow, new DragPayload(view), 0);
            // Returning true consumes the long-press, so releasing it does not also fire the tap
            // handler and open the editor.
            return true;
        }
    }

    /**
     * Wraps the source view so that onDrag can recognise this fragment's drags by type and reject
     * any other local state.
     */
    class DragPayload {
        View view;

        DragPayload(View v) {
            view = v;
        }
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        // on drop, swap the images and their uri tags between the dragged view and the target
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragPayload) {
            ImageView dropTarget = (ImageView) view;
            DragPayload payload = (DragPayload) event.getLocalState();
            ImageView draggedFrom = (ImageView) payload.view;
            // Both drawables are read before either is set, so neither is lost, and the loaded
            // bitmaps move as they are without reloading.
            Drawable dropTargetImage = dropTarget.getDrawable();
            Drawable draggedFromImage = draggedFrom.getDrawable();
            draggedFrom.setImageDrawable(dropTargetImage);
            dropTarget.setImageDrawable(draggedFromImage);
            // The target's tag is saved first for the same reason; imageUris itself is not
            // reordered, which is why onActivityResult looks slots up by tag.
            Uri appUris = (Uri)view.getTag();
            view.setTag(draggedFrom.getTag());
            draggedFrom.setTag(appUris);
        }
        // Returning true for every event, including ACTION_DRAG_STARTED, is what registers each
        // cell to receive the later drop.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
