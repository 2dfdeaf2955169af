/*
 * Shows a six-slot photo collage built from the Uris chosen in the multi-select picker, and lets
 * the user restyle, swap and edit each slot. onCreateView inflates the layout, initViews wires the
 * six TouchImageViews to click, long-click and drag handlers, and loadImages fills them, tagging
 * each view with its current Uri. Those tags are the shared record of which photo sits in which
 * slot: drag-and-drop swaps them, and the edit round trip reads and rewrites them. A tap passes
 * the slot key and Uri to the editor through static fields of DalviZoEditingActivity, and
 * onActivityResult reads them back to update the matching slot and the Uri list. The public
 * setters restyle all six slots at once from outside the fragment.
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
 * Collage Design View
 * */

public class CollageFragment25 extends Fragment implements View.OnClickListener, View.OnDragListener{

    /**
     * Static, so every instance and outside code see the same list; initViews replaces it with the
     * picker's list, so later writes here also change TreeImagePickerActivity.selectedUris.
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    LinearLayout container;
    ImageView background;
    TouchImageView imageView1,imageView2,imageView3,imageView4,imageView5,imageView6;
    /**
     * One drawable per slot, kept as fields so setCornerRadius can reshape all six after the views
     * are built.
     */
    GradientDrawable frameBackground1,frameBackground2,frameBackground3,frameBackground4,frameBackground5,frameBackground6;

    private View rootView;

    private void initViews() {

        // Assigns the picker's list by reference rather than copying it, so loadImages and
        // onActivityResult work on the very list the picker filled.
        imageUris = TreeImagePickerActivity.selectedUris;

        // Each slot gets its own square-cornered rectangle in the primary color; its shape later
        // doubles as the clip outline for the image.
        frameBackground1 = new GradientDrawable();
        frameBackground1.setShape(GradientDrawable.RECTANGLE);
        frameBackground1.setCornerRadius(0);
        frameBackground1.setColor(getResources().getColor(R.color.colorPrimary));

        frameBackground2 = new GradientDrawable();
        frameBackground2.setShape(GradientDrawable.RECTANGLE);
        frameBackground2.setCornerRadius(0);
        frameBackground2.setColor(getResources().getColor(R.color.colorPrimary));

        frameBackground3 = new GradientDrawable();
        frameBackground3.setShape(GradientDrawable.RECTANGLE);
        frameBackground3.setCornerRadius(0);
        frameBackground3.setColor(getResources().getColor(R.color.colorPrimary));

        frameBackground4 = new GradientDrawable();
        frameBackground4.setShape(GradientDrawable.RECTANGLE);
        frameBackground4.setCornerRadius(0);
        frameBackground4.setColor(getResources().getColor(R.color.colorPrimary));

        frameBackground5 = new GradientDrawable();
        frameBackground5.setShape(GradientDrawable.RECTANGLE);
        frameBackground5.setCornerRadius(0);
        frameBackground5.setColor(getResources().getColor(R.color.colorPrimary));

        frameBackground6 = new GradientDrawable();
        frameBackground6.setShape(GradientDrawable.RECTANGLE);
        frameBackground6.setCornerRadius(0);
        frameBackground6.setColor(getResources().getColor(R.color.colorPrimary));


        // rootView must already be inflated, so this method may only run from onCreateView after
        // the inflate call.
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);

        imageView1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // A long press starts a drag, a tap opens the editor, and each view also accepts drops, so
        // any slot can be both source and target.
        imageView1.setOnLongClickListener(new DragStartListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setBackground(frameBackground1);

        // Clipping to the outline exists only from API 21; on older devices the image is drawn
        // unclipped and rounded corners affect the frame alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setClipToOutline(true);
        }

        imageView2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new DragStartListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setBackground(frameBackground2);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setClipToOutline(true);
        }

        imageView3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new DragStartListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setBackground(frameBackground3);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView3.setClipToOutline(true);
        }

        imageView4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new DragStartListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setBackground(frameBackground4);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView4.setClipToOutline(true);
        }

        imageView5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new DragStartListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setBackground(frameBackground5);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView5.setClipToOutline(true);
        }

        imageView6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        imageView6.setOnLongClickListener(new DragStartListener());
        imageView6.setOnClickListener(this);
        imageView6.setOnDragListener(this);
        imageView6.setBackground(frameBackground6);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView6.setClipToOutline(true);
        }

    }

    //load all the images in view
    private void loadImages() {

        // Needs at least six entries in imageUris; fewer throws IndexOutOfBoundsException before
        // the fragment's view is returned. The Uri's string form is used directly as a file path.
        File file = new File(imageUris.get(0).toString());
        // Picasso loads asynchronously, shows ic_add until the bitmap arrives, no_image if loading
        // fails, and scales the result to 700 by 700 pixels.
        Picasso.with(getActivity()).load(file).resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView1);

        file = new File(imageUris.get(1).toString());
        Picasso.with(getActivity()).load(file).resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView2);

        file = new File(imageUris.get(2).toString());
        Picasso.with(getActivity()).load(file).resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView3);

        file = new File(imageUris.get(3).toString());
        Picasso.with(getActivity()).load(file).resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView4);

        file = new File(imageUris.get(4).toString());
        Picasso.with(getActivity()).load(file).resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView5);

        file = new File(imageUris.get(5).toString());
        Picasso.with(getActivity()).load(file).resize(700,700).placeholder(R.drawable.ic_add).error(R.drawable.no_image).into(imageView6);

        // The tag stores the slot's Uri; onClick hands it to the editor, onDrag swaps it, and
        // onActivityResult searches the list for it.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));

    }

    //set margin in layout
    public void setContainerMargin(int margin) {
        // The cast holds only while the container's parent in the layout is a FrameLayout; any
        // other parent makes it throw ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        // Integer division halves the value, so 9 gives a margin of 4 on every side.
        int newMargin = margin/2;
        params.setMargins(newMargin,newMargin,newMargin,newMargin);
        container.setLayoutParams(params);
    }

    //set background in layout
    public void setBackgroundImage(int backgroundId,int id) {
        // The resource is drawn as the image, and the second argument is used as a color int
        // painted behind it, not as a resource id.
        background.setImageResource(backgroundId);
        background.setBackgroundColor(id);
    }

    //set layout margin
    public void setImageMargins(int margin) {

        // Halving per view means two neighbouring slots add up to roughly the full requested gap
        // between them, for example 10 gives 5 plus 5.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        int newMargin = margin/2;
        params.setMargins(newMargin,newMargin,newMargin,newMargin);
        imageView1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params.setMargins(newMargin,newMargin,newMargin,newMargin);
        imageView2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        params.setMargins(newMargin,newMargin,newMargin,newMargin);
        imageView3.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        params.setMargins(newMargin,newMargin,newMargin,newMargin);
        imageView4.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        params.setMargins(newMargin,newMargin,newMargin,newMargin);
        imageView5.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        params.setMargins(newMargin,newMargin,newMargin,newMargin);
        imageView6.setLayoutParams(params);

    }

    //rotate every image and use the absolute angle as its margin
    public void setImageRotation(int rotation) {
        LinearLayout.LayoutParams params;

        // Margins cannot be negative, so the absolute angle is used; a rotation of -15 sets 15
        // pixel margins on all sides while the view turns 15 degrees counter-clockwise.
        int newRotation = Math.abs(rotation);

        // These margins replace any set by setImageMargins, since both methods write the same
        // layout params.
        params = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        params.setMargins(newRotation,newRotation,newRotation,newRotation);
        imageView1.setLayoutParams(params);
        imageView1.setRotation((float) rotation);

        params = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params.setMargins(newRotation,newRotation,newRotation,newRotation);
        imageView2.setLayoutParams(params);
        imageView2.setRotation((float) rotation);

        params = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        params.setMargins(newRotation,newRotation,newRotation,newRotation);
        imageView3.setLayoutParams(params);
        imageView3.setRotation((float) rotation);

        params = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        params.setMargins(newRotation,newRotation,newRotation,newRotation);
        imageView4.setLayoutParams(params);
        imageView4.setRotation((float) rotation);

        params = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        params.setMargins(newRotation,newRotation,newRotation,newRotation);
        imageView5.setLayoutParams(params);
        imageView5.setRotation((float) rotation);

        params = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        params.setMargins(newRotation,newRotation,newRotation,newRotation);
        imageView6.setLayoutParams(params);
        imageView6.setRotation((float) rotation);
    }

    //set corner radius in image edges
    public void setCornerRadius(int cornerRadius) {
        // Because clipToOutline follows the background's outline, a larger radius rounds the photo
        // itself on API 21 and above, not only the frame color behind it.
        frameBackground1.setCornerRadius(cornerRadius);
        frameBackground2.setCornerRadius(cornerRadius);
        frameBackground3.setCornerRadius(cornerRadius);
        frameBackground4.setCornerRadius(cornerRadius);
        frameBackground5.setCornerRadius(cornerRadius);
        frameBackground6.setCornerRadius(cornerRadius);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 20 matches the one used in onClick, and the isFirstLaunch flag must still
        // be set, so a result is applied once and then ignored until the flag is set again.
        if (resultCode == Activity.RESULT_OK && requestCode == 20
                && DalviZoEditingActivity.isFirstLaunch) {
            // savedPath holds the slot key written by onClick; the branch that matches swaps the
            // old Uri for the edited one in the list, shows it, and re-tags the view.
            if (DalviZoEditingActivity.savedPath.equals("img1")) {
                // indexOf looks up the slot's current tag, which works after drag swaps because
                // swaps move tags but never reorder the list; a tag missing from the list gives -1
                // and set throws.
                imageUris.set(imageUris.indexOf(imageView1.getTag()), DalviZoEditingActivity.imageUri);
                imageView1.setImageURI(DalviZoEditingActivity.imageUri);
                imageView1.setTag(DalviZoEditingActivity.imageUri);
                // Clearing the key stops a later result from writing into the same slot again.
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
            }

            // Reset after any OK result with code 20, even when no slot key matched.
            DalviZoEditingActivity.isFirstLaunch = false;
        }

    }

    @Override
    public void onClick(View view) {

        Intent intent;

        // Views without one of the six ids fall through and nothing starts.
        switch(view.getId()) {
            case R.id.iv_Image1:
                // The target slot and its current Uri are passed through static fields of
                // DalviZoEditingActivity, not through the Intent.
                DalviZoEditingActivity.savedPath = "img1";

                // The tag was set by loadImages or by a previous drop or edit, so it is the photo
                // now shown in this slot.
                DalviZoEditingActivity.imageUri = (Uri) imageView1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                // Starting from the fragment rather than the activity routes the result back to
                // this fragment's onActivityResult.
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
        }



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching; the framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_collage_6_17, container, false);

        // Order matters: initViews finds and configures the views, and loadImages then fills those
        // same fields, so swapping the calls would hit null views.
        initViews();
        loadImages();

        return rootView;
    }

    @Override
    public boolean onDrag(View whichView, DragEvent event) {

        // Only drops that carry a DragSource are handled, so drags started elsewhere with other
        // local state are ignored here.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragSource) {

            // The view receiving the drop is the target; the view inside the local state is the
            // one the long press started on.
            ImageView leftView = (ImageView) whichView;

            ImageView rightView = (ImageView) ((DragSource) event.getLocalState()).view;

            // The drawables are exchanged through a temporary, so the two photos trade places;
            // dropping a view on itself leaves it unchanged.
            Drawable bDrawable = rightView.getDrawable();
            rightView.setImageDrawable(leftView.getDrawable());
            leftView.setImageDrawable(bDrawable);

            // Tags are swapped along with the drawables so each slot's Uri still matches the photo
            // it shows for later edits.
            Uri newTag = (Uri) whichView.getTag();
            whichView.setTag(rightView.getTag());
            rightView.setTag(newTag);

        }

        // Returning true for every action, including ACTION_DRAG_STARTED, keeps the view
        // registered to receive the later drop.
        return true;

    }

    private final class DragStartListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty; the dragged view travels only in the local state, which
            // stays inside this process.
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            v.startDrag(dragData, myShadow, new DragSource(v), 0);

            // Consuming the long press prevents the tap handler from also firing and opening the
            // editor.
            return true;
        }
    }

    /**
     * Wraps the source view so onDrag can tell drags from this fragment apart by type.
     */
    class DragSource {
        View view;

        DragSource(View v) {
            view = v;
        }
    }

    /**
     * Adds no work beyond the superclass; views are rebuilt only in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
