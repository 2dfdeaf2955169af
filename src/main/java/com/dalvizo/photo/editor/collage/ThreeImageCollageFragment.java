/*
 * Lays out three picked photos in a collage frame and lets the user restyle, edit and rearrange
 * them. onCreateView inflates the layout, gives each of the three image views its own background
 * shape and the same listeners, and loads the first three entries of the shared selectedUris list.
 * Each view's tag holds the Uri it shows. A long press and drop swaps two views' drawables and
 * tags, a tap sends that view's Uri to TreeImageEditActivity, and onActivityResult uses the tag to
 * find which selectedUris entry to replace. The margin, rotation and corner-radius setters apply
 * the same value to all three images.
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

public class ThreeImageCollageFragment extends Fragment implements View.OnDragListener, View.OnClickListener {

    LinearLayout container;
    TouchImageView image1, image2, image3;
    ImageView background;

    GradientDrawable shape1;
    GradientDrawable shape2;
    GradientDrawable shape3;
    /**
     * Once setupViews runs, this points to the picker's own list object, so replacing an entry
     * here also changes TreeImagePickerActivity's selection.
     */
    public static ArrayList<Uri> selectedUris = new ArrayList<>();

    private View rootView;

    private void setupViews() {
        selectedUris = TreeImagePickerActivity.selectedUris;

        // Each image gets its own shape object, so one view's background is never shared with
        // another. setCornerRadius updates all three together.
        shape1 = new GradientDrawable();
        shape1.setShape(GradientDrawable.RECTANGLE);
        shape1.setCornerRadius(0);
        shape1.setColor(
                getResources().getColor(R.color.colorPrimary)
        );

        shape2 = new GradientDrawable();
        shape2.setShape(GradientDrawable.RECTANGLE);
        shape2.setCornerRadius(0);
        shape2.setColor(
                getResources().getColor(R.color.colorPrimary)
        );

        shape3 = new GradientDrawable();
        shape3.setShape(GradientDrawable.RECTANGLE);
        shape3.setCornerRadius(0);
        shape3.setColor(
                getResources().getColor(R.color.colorPrimary)
        );


        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);

        // Each image view can start a drag, accept a drop and open the editor, so a photo can be
        // moved between any two of the three slots.
        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        image1.setOnLongClickListener(new DragStarter());
        image1.setOnClickListener(this);

        image1.setOnDragListener(this);
        image1.setBackground(shape1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image1.setClipToOutline(true);
        }

        image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new DragStarter());
        image2.setOnClickListener(this);

        image2.setOnDragListener(this);
        image2.setBackground(shape2);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image2.setClipToOutline(true);
        }

        image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new DragStarter());
        image3.setOnClickListener(this);

        image3.setOnDragListener(this);
        image3.setBackground(shape3);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image3.setClipToOutline(true);
        }
    }

    /**
     * selectedUris must hold at least three entries, or get(2) throws. Each Uri's string form is
     * treated as a file path and scaled to 700x700. The tags are set right away, before Picasso
     * has finished loading.
     */
    private void loadImages() {
        Picasso.with(getActivity())
                .load(new File(selectedUris.get(0).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image1);
        Picasso.with(getActivity())
                .load(new File(selectedUris.get(1).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image2);
        Picasso.with(getActivity())
                .load(new File(selectedUris.get(2).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image3);
        image1.setTag(selectedUris.get(0));
        image2.setTag(selectedUris.get(1));
        image3.setTag(selectedUris.get(2));
    }

    /**
     * Every side of the container gets sweep / 2 px with integer division, so a sweep of 7 gives 3
     * px.
     */
    public void setContainerMargin(int sweep) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(sweep / 2, sweep / 2, sweep / 2, sweep / 2);
        container.setLayoutParams(params);
    }

    public void setBackgroundImage(int drawable, int color) {
        background.setImageResource(drawable);
        background.setBackgroundColor(color);
    }

    /**
     * All three images get margins of half of sweep on each side, so the gap between two
     * neighbouring images is the full sweep. For example, a sweep of 10 gives 5 px per side and a
     * 10 px gap.
     */
    public void setImageMargin(int sweep) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(sweep / 2, sweep / 2, sweep / 2, sweep / 2);
        image1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params.setMargins(sweep / 2, sweep / 2, sweep / 2, sweep / 2);
        image2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params.setMargins(sweep / 2, sweep / 2, sweep / 2, sweep / 2);
        image3.setLayoutParams(params);
    }

    /**
     * Each image is rotated by sweep degrees around its own centre and given a margin of |sweep|
     * px. For example, sweep = -8 tilts all three 8 degrees counter-clockwise with 8 px margins.
     */
    public void rotateImages(int sweep) {
        int margin = Math.abs(sweep);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image1.setLayoutParams(params);
        image1.setRotation(sweep);

        params = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image2.setLayoutParams(params);
        image2.setRotation(sweep);

        params = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image3.setLayoutParams(params);
        image3.setRotation(sweep);
    }


    /**
     * The radius is in pixels. Because each image clips to its outline on Lollipop and later, the
     * photos themselves appear rounded.
     */
    public void setCornerRadius(int sweep) {
        float radius = (float) sweep;
        shape1.setCornerRadius(radius);
        shape2.setCornerRadius(radius);
        shape3.setCornerRadius(radius);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collage_3_10, container, false);
        setupViews();
        loadImages();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Each case records the slot name and that slot's current Uri in static fields before
            // starting the editor with request code 20. onActivityResult reads savedPath to decide
            // which view to update.
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image2:
                DalviZoEditingActivity.savedPath = "img2";
                DalviZoEditingActivity.imageUri = (Uri) image2.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image3:
                DalviZoEditingActivity.savedPath = "img3";
                DalviZoEditingActivity.imageUri = (Uri) image3.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // The edit is applied only while isFirstLaunch is set. savedPath picks the slot, and
            // the slot's tag picks the selectedUris entry; an unmatched value changes nothing but
            // still clears the flag.
            if (DalviZoEditingActivity.isFirstLaunch) {
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // The index comes from the tag, not the slot number, because a drag may have
                    // swapped which Uri each view shows.
                    selectedUris.set(selectedUris.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
                    image1.setImageURI(DalviZoEditingActivity.imageUri);
                    image1.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
                    selectedUris.set(selectedUris.indexOf(image2.getTag()), DalviZoEditingActivity.imageUri);
                    image2.setImageURI(DalviZoEditingActivity.imageUri);
                    image2.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
                    selectedUris.set(selectedUris.indexOf(image3.getTag()), DalviZoEditingActivity.imageUri);
                    image3.setImageURI(DalviZoEditingActivity.imageUri);
                    image3.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                // The flag is cleared whether or not a slot matched, so only the first result
                // after it is set takes effect.
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        int action = event.getAction();
        // Only drops whose local state is a DragSource from this fragment's DragStarter are
        // handled.
        if (action == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragSource) {
            ImageView to = (ImageView) view;
            // Drops whose local state is not a DragSource, such as drags from other apps, are
            // ignored. A drop on the source itself changes nothing.
            ImageView from = (ImageView) ((DragSource) event.getLocalState()).view;
            Drawable d1 = from.getDrawable();
            Drawable d2 = to.getDrawable();
            from.setImageDrawable(d2);
            to.setImageDrawable(d1);

            // The tags are swapped along with the drawables so each view's tag keeps matching the
            // image it shows, which onClick and onActivityResult depend on.
            Uri u = (Uri) view.getTag();
            Uri v = (Uri) from.getTag();

            view.setTag(v);
            from.setTag(u);
        }
        // Returning true for every event keeps each view registered for the whole drag, which it
        // needs in order to receive ACTION_DROP.
        return true;
    }

    /**
     * A single DragStarter class serves all three views; each long press wraps the pressed view as
     * the drag's local state and returns true, so that press does not also count as a click.
     */
    private final class DragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            view.startDrag(
                    ClipData.newPlainText("", ""),
                    new View.DragShadowBuilder(view),
                    new DragSource(view),
                    0);
            return true;
        }
    }

    class DragSource {
        View view;

        DragSource(View inView) {
            view = inView;
        }
    }
}
