/*
 * Builds a four-cell photo collage from the fragment_collage_4_9 layout. setupViews binds the
 * cells and gives each a flat rectangle background and listeners, then loadImages draws the first
 * four picked URIs into them and tags each cell with its URI. A tap records the cell key and URI
 * in DalviZoEditingActivity's static fields and opens the edit screen. The result handler then
 * writes the returned URI into that cell, its tag and its list slot. Long-press and drop swap two
 * cells' drawables and tags, and the public setters restyle the views once onCreateView has run.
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

public class CollageFourFragment extends Fragment implements View.OnClickListener, View.OnDragListener {
  private View rootView;
  /**
   * Static and shared across instances. setupViews points it at the picker's own list object, so
   * updates made here also show up in that list.
   */
  public static ArrayList<Uri> selectedImages = new ArrayList<>();
  ImageView background;
  TouchImageView image1, image2, image3, image4;
  LinearLayout container;
  /**
   * Kept as fields so that setCornerRadius can change the cell shapes after setupViews has
   * assigned them as backgrounds.
   */
  GradientDrawable cellBackground1, cellBackground2, cellBackground3, cellBackground4;

  /**
   * Reads views from rootView, so it has to run after inflation and before loadImages uses the
   * image fields.
   */
  private void setupViews() {
    selectedImages = TreeImagePickerActivity.selectedUris;

    //Background drawable
    cellBackground1 = new GradientDrawable();
    // Each cell starts with a square corner, radius 0, filled with the primary color.
    cellBackground1.setShape(GradientDrawable.RECTANGLE);
    cellBackground1.setCornerRadius(0);
    cellBackground1.setColor(getResources().getColor(R.color.colorPrimary));

    cellBackground2 = new GradientDrawable();
    cellBackground2.setShape(GradientDrawable.RECTANGLE);
    cellBackground2.setCornerRadius(0);
    cellBackground2.setColor(getResources().getColor(R.color.colorPrimary));

    cellBackground3 = new GradientDrawable();
    cellBackground3.setShape(GradientDrawable.RECTANGLE);
    cellBackground3.setCornerRadius(0);
    cellBackground3.setColor(getResources().getColor(R.color.colorPrimary));

    cellBackground4 = new GradientDrawable();
    cellBackground4.setShape(GradientDrawable.RECTANGLE);
    cellBackground4.setCornerRadius(0);
    cellBackground4.setColor(getResources().getColor(R.color.colorPrimary));

    //Views
    container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
    background = (ImageView) rootView.findViewById(R.id.iv_Background);

    image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
    image1.setOnLongClickListener(new DragStartListener());
    image1.setOnClickListener(this);
    image1.setOnDragListener(this);
    image1.setBackground(cellBackground1);
    // Only from Lollipop on does the image clip to its rounded background; older devices round the
    // background alone.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      image1.setClipToOutline(true);
    }

    image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
    image2.setOnLongClickListener(new DragStartListener());
    image2.setOnClickListener(this);
    image2.setOnDragListener(this);
    image2.setBackground(cellBackground2);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      image2.setClipToOutline(true);
    }

    image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
    image3.setOnLongClickListener(new DragStartListener());
    image3.setOnClickListener(this);
    image3.setOnDragListener(this);
    image3.setBackground(cellBackground3);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      image3.setClipToOutline(true);
    }

    image4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
    image4.setOnLongClickListener(new DragStartListener());
    image4.setOnClickListener(this);
    image4.setOnDragListener(this);
    image4.setBackground(cellBackground4);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      image4.setClipToOutline(true);
    }
  }

  /**
   * The list needs at least four entries, since get(3) throws otherwise. Each URI's text is
   * treated as a file path and scaled to 700x700, with ic_add shown while loading and no_image
   * shown on failure.
   */
  private void loadImages() {
    Picasso.with(getActivity())
        .load(new File(selectedImages.get(0).toString()))
        .resize(700, 700)
        .placeholder(R.drawable.ic_add)
        .error(R.drawable.no_image)
        .into(image1);

    Picasso.with(getActivity())
        .load(new File(selectedImages.get(1).toString()))
        .resize(700, 700)
        .placeholder(R.drawable.ic_add)
        .error(R.drawable.no_image)
        .into(image2);

    Picasso.with(getActivity())
        .load(new File(selectedImages.get(2).toString()))
        .resize(700, 700)
        .placeholder(R.drawable.ic_add)
        .error(R.drawable.no_image)
        .into(image3);

    Picasso.with(getActivity())
        .load(new File(selectedImages.get(3).toString()))
        .resize(700, 700)
        .placeholder(R.drawable.ic_add)
        .error(R.drawable.no_image)
        .into(image4);

    // set tags
    image1.setTag(selectedImages.get(0));
    // A cell's tag is its only record of which URI it shows; clicks, results and drops all go
    // through it.
    image2.setTag(selectedImages.get(1));
    image3.setTag(selectedImages.get(2));
    image4.setTag(selectedImages.get(3));
  }


  /**
   * Integer halving: margin 7 gives 3 per side. The cast needs the container's parent to be a
   * FrameLayout.
   */
  public void setContainerMargin(int margin) {
    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) container.getLayoutParams();
    int m = margin / 2;
    param.setMargins(m, m, m, m);
    container.setLayoutParams(param);
  }

  /**
   * Draws the resource over a solid color, so the color is visible wherever the image is
   * transparent.
   */
  public void setBackgroundStyle(int id, int color) {
    background.setImageResource(id);
    background.setBackgroundColor(color);
  }

  /**
   * With half the value on each side, two neighbouring cells end up the full value apart: 8 gives
   * 4 per side and 8 between cells.
   */
  public void setImageMargins(int margin) {
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
    int m = margin / 2;
    params.setMargins(m, m, m, m);
    image1.setLayoutParams(params);

    LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
    params2.setMargins(m, m, m, m);
    image2.setLayoutParams(params2);

    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
    params3.setMargins(m, m, m, m);
    image3.setLayoutParams(params3);

    LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
    params4.setMargins(m, m, m, m);
    image4.setLayoutParams(params4);

  }

  /**
   * Shares the margin params with setImageMargins, so the later call wins. The margin is the
   * absolute angle: rotation 20 gives 20 px per side and a 20 degree clockwise turn.
   */
  public void setImageRotation(int rotation) {
    int m = Math.abs(rotation);
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image1.getLayoutParams();
    params.setMargins(m, m, m, m);
    image1.setLayoutParams(params);
    image1.setRotation(rotation);

    LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
    params2.setMargins(m, m, m, m);
    image2.setLayoutParams(params2);
    image2.setRotation(rotation);

    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
    params3.setMargins(m, m, m, m);
    image3.setLayoutParams(params3);
    image3.setRotation(rotation);

    LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
    params4.setMargins(m, m, m, m);
    image4.setLayoutParams(params4);
    image4.setRotation(rotation);

  }

  /**
   * Changes only the background drawables; the photos follow the new shape where clipToOutline is
   * on.
   */
  public void setCornerRadius(int radius) {
    cellBackground1.setCornerRadius(radius);
    cellBackground2.setCornerRadius(radius);
    cellBackground3.setCornerRadius(radius);
    cellBackground4.setCornerRadius(radius);

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only results for request code 20, the one sent from onClick, are handled.
    if (resultCode == Activity.RESULT_OK && requestCode == 20) {
      // The flag is cleared afterwards, so one setting of it lets this fragment handle one result.
      if (DalviZoEditingActivity.isFirstLaunch) {
        // savedPath, set in onClick, picks which cell receives the returned URI, and that cell's
        // tag locates its list slot. savedPath is reset after use, so a later result without a new
        // click updates no cell.
        if (DalviZoEditingActivity.savedPath.equals("img1")) {
          selectedImages.set(selectedImages.indexOf(image1.getTag()), DalviZoEditingActivity.imageUri);
          image1.setImageURI(DalviZoEditingActivity.imageUri);
          image1.setTag(DalviZoEditingActivity.imageUri);
          DalviZoEditingActivity.savedPath = "";
        } else if (DalviZoEditingActivity.savedPath.equals("img2")) {
          selectedImages.set(selectedImages.indexOf(image2.getTag()), DalviZoEditingActivity.imageUri);
          image2.setImageURI(DalviZoEditingActivity.imageUri);
          image2.setTag(DalviZoEditingActivity.imageUri);
          DalviZoEditingActivity.savedPath = "";
        } else if (DalviZoEditingActivity.savedPath.equals("img3")) {
          selectedImages.set(selectedImages.indexOf(image3.getTag()), DalviZoEditingActivity.imageUri);
          image3.setImageURI(DalviZoEditingActivity.imageUri);
          image3.setTag(DalviZoEditingActivity.imageUri);
          DalviZoEditingActivity.savedPath = "";
        } else if (DalviZoEditingActivity.savedPath.equals("img4")) {
          selectedImages.set(selectedImages.indexOf(image4.getTag()), DalviZoEditingActivity.imageUri);
          image4.setImageURI(DalviZoEditingActivity.imageUri);
          image4.setTag(DalviZoEditingActivity.imageUri);
          DalviZoEditingActivity.savedPath = "";
        }
        DalviZoEditingActivity.isFirstLaunch = false;
      }
    }
  }

  @Override
  public void onClick(View v) {
    // The default branch returns early, so intent is always set by the time it is used.
    Intent intent = null;
    switch (v.getId()) {
      case R.id.iv_Image1:
        DalviZoEditingActivity.savedPath = "img1";
        // The same static field carries the URI back, and onActivityResult reads it as the cell's
        // new image.
        DalviZoEditingActivity.imageUri = (Uri) image1.getTag();
        intent = new Intent(getActivity(), TreeImageEditActivity.class);
        break;
      case R.id.iv_Image2:
        DalviZoEditingActivity.savedPath = "img2";
        DalviZoEditingActivity.imageUri = (Uri) image2.getTag();
        intent = new Intent(getActivity(), TreeImageEditActivity.class);
        break;
      case R.id.iv_Image3:
        DalviZoEditingActivity.savedPath = "img3";
        DalviZoEditingActivity.imageUri = (Uri) image3.getTag();
        intent = new Intent(getActivity(), TreeImageEditActivity.class);
        break;
      case R.id.iv_Image4:
        DalviZoEditingActivity.savedPath = "img4";
        DalviZoEditingActivity.imageUri = (Uri) image4.getTag();
        intent = new Intent(getActivity(), TreeImageEditActivity.class);
        break;
      default:
        return;
    }
    startActivityForResult(intent, 20);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The framework attaches the returned view itself, so attachToRoot is false.
    rootView = inflater.inflate(R.layout.fragment_collage_4_9, container, false);
    setupViews();
    loadImages();
    return rootView;
  }

  /**
   * Returns true for every event, which keeps each cell registered for the drag so that it
   * receives the drop.
   */
  @Override
  public boolean onDrag(View v, DragEvent event) {
    final int action = event.getAction();
    switch (action) {

      case DragEvent.ACTION_DROP:
        if (!(event.getLocalState() instanceof DragPayload)) break;
        ImageView dropTarget = (ImageView) v; // the drop target
        // Drops whose local state is not this fragment's DragPayload, such as drags from other
        // apps, are ignored above. Dropping a cell on itself swaps it with itself and changes
        // nothing.
        ImageView draggedImage = (ImageView) ((DragPayload) event.getLocalState()).view; // ...and the dragged view itself
        Drawable draggedDrawable = draggedImage.getDrawable(); // grab the dragged image
        draggedImage.setImageDrawable(dropTarget.getDrawable()); // set the source image to the destination drawable
        dropTarget.setImageDrawable(draggedDrawable); // and set the target drawable

        // Tags move with the drawables. The list order stays as it was, but indexOf on a tag still
        // finds the matching slot.
        Uri savedTag = (Uri) v.getTag();
        v.setTag(draggedImage.getTag());
        draggedImage.setTag(savedTag);
        break;
    }

    return true;
  }

  /**
   * Consuming the long press with true stops a click from firing as well.
   */
  private final class DragStartListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
      ClipData data = ClipData.newPlainText("", "");
      View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
      // Flags 0 makes it a local drag; the DragPayload local state is what onDrag checks for.
      v.startDrag(data, shadowBuilder, new DragPayload(v), 0); // new DragPayload object as last parameter
      return true;
    }
  }

  /**
   * Because this is an inner class of this fragment, onDrag's instanceof check turns away payloads
   * made by other fragment classes.
   */
  class DragPayload {
    View view;

    DragPayload(View target) {
      this.view = target;
    }
  }

  @Override
  public void onResume() {
    // Only calls super; the cells keep whatever they currently show.
    super.onResume();
  }
}
