/*
 * Shows one picked photo inside a collage frame and exposes setters for frame margin, image
 * margin, rotation, corner radius and background. onCreateView inflates the layout, wires the
 * image view, and loads the first entry of the shared selectedUris list. The image view's tag
 * always holds the Uri currently shown, which is how clicks, edits and drags find the right
 * source. A tap passes that Uri through static fields on DalviZoEditingActivity to
 * TreeImageEditActivity, and onActivityResult puts the edited Uri back into both the view and
 * selectedUris.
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

public class SingleImageCollageFragment extends Fragment implements View.OnDragListener, View.OnClickListener {

    LinearLayout container;
    TouchImageView image;
    ImageView background;

    GradientDrawable shape;
    /**
     * After setupViews runs, this field points to the picker's own list object, so any change made
     * here is visible to TreeImagePickerActivity.
     */
    public static ArrayList<Uri> selectedUris = new ArrayList<>();
    private View rootView;

    private void setupViews() {
        selectedUris = TreeImagePickerActivity.selectedUris;
        // The shape is the image's background. Because the image clips to its outline on Lollipop
        // and later, setCornerRadius on this shape also rounds the visible photo.
        shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(0);
        shape.setColor(
                getResources().getColor(R.color.colorPrimary)
        );

        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.iv_Background);
        image = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // A long press starts a drag, a tap opens the editor, and the view also accepts drops.
        image.setOnLongClickListener(new DragStarter());
        image.setOnClickListener(this);
        image.setOnDragListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            image.setBackground(shape);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image.setClipToOutline(true);
        }
    }

    /**
     * selectedUris must hold at least one entry, or get(0) throws. The Uri's string form is
     * treated as a file path, and Picasso scales the image to 700x700 before display.
     */
    private void loadImages() {
        Picasso.with(getActivity())
                .load(new File(selectedUris.get(0).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.no_image)
                .into(image);
        image.setTag(selectedUris.get(0));
    }

    /**
     * Every side gets half of sweep, with integer division: a sweep of 20 gives 10 px, and a sweep
     * of 5 gives 2 px.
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

    public void setImageMargin(int sweep) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
        params.setMargins(sweep / 2, sweep / 2, sweep / 2, sweep / 2);
        image.setLayoutParams(params);
    }

    /**
     * The image is rotated by sweep degrees and given a margin of |sweep| px on each side. For
     * example, -15 rotates it 15 degrees counter-clockwise with 15 px margins.
     */
    public void rotateImages(int sweep) {
        int margin = Math.abs(sweep);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        image.setLayoutParams(params);
        image.setRotation(sweep);
    }


    /**
     * Only the background shape changes; the clip outline follows it.
     */
    public void setCornerRadius(int sweep) {
        float radius = (float) sweep;
        shape.setCornerRadius(radius);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupViews must run before loadImages, because it sets up selectedUris and the image
        // view that loadImages reads.
        rootView = inflater.inflate(R.layout.fragment_collage_1_1, container, false);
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
            // "img1" marks which slot to update when the result comes back. The Uri in the tag is
            // handed to the editor through a static field, and 20 is the request code that
            // onActivityResult checks.
            case R.id.iv_Image1:
                DalviZoEditingActivity.savedPath = "img1";
                DalviZoEditingActivity.imageUri = (Uri) image.getTag();
                intent = new Intent(getActivity(), TreeImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edited Uri is applied only for request code 20 with RESULT_OK, and only while
        // isFirstLaunch is true. The flag is then cleared, so a later result is ignored until
        // something sets it again.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            if (DalviZoEditingActivity.isFirstLaunch) {
                if (DalviZoEditingActivity.savedPath.equals("img1")) {
                    // Replaces the first selection in the shared list and in the view's tag, so
                    // later taps and drags use the edited image.
                    selectedUris.set(0, DalviZoEditingActivity.imageUri);
                    image.setImageURI(DalviZoEditingActivity.imageUri);
                    image.setTag(DalviZoEditingActivity.imageUri);
                    DalviZoEditingActivity.savedPath = "";
                }
                DalviZoEditingActivity.isFirstLaunch = false;
            }
        }
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        int action = event.getAction();
        // Here the only drag source is this single image, so a drop swaps its drawable and tag
        // with themselves.
        if (action == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragSource) {
            ImageView to = (ImageView) view;
            // Drops whose local state is not a DragSource, such as drags from other apps, are
            // ignored. A drop on the source itself swaps it with itself and changes nothing.
            ImageView from = (ImageView) ((DragSource) event.getLocalState()).view;
            Drawable d1 = from.getDrawable();
            Drawable d2 = to.getDrawable();
            from.setImageDrawable(d2);
            to.setImageDrawable(d1);

            Uri u = (Uri) view.getTag();
            Uri v = (Uri) from.getTag();

            view.setTag(v);
            from.setTag(u);
        }
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps this view
        // registered for the rest of the drag so it receives ACTION_DROP.
        return true;
    }

    /**
     * The ClipData is an empty placeholder; the dragged view travels as the DragSource local
     * state. Returning true consumes the long press, so no click is delivered with it.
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

    /**
     * Wraps the dragged view so onDrag can tell drags started here from any other drag.
     */
    class DragSource {
        View view;

        DragSource(View inView) {
            view = inView;
        }
    }
}
