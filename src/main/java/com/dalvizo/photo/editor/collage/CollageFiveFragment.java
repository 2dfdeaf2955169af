/*
 * Builds a five-cell photo collage. onCreateView inflates the layout, setupViews gives each
 * TouchImageView cell a flat rectangle background plus click, long-click and drag listeners, and
 * loadImages fills the cells from the shared URI list and tags each cell with its URI. Tapping a
 * cell stores the cell key and its URI in static fields of DalviZoEditingActivity and opens the
 * edit screen with request code 20. onActivityResult reads those fields back to update that cell,
 * its tag and its list slot. Long-press starts a drag, and a drop swaps two cells' drawables and
 * tags. The public style setters touch the views, so they need onCreateView to have run first.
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

public class CollageFiveFragment extends Fragment implements View.OnClickListener, View.OnDragListener {
  private View rootView;
  /**
   * Static, so every instance shares it. setupViews repoints it at the picker's list object
   * instead of copying it, so the set() calls in onActivityResult change that same list.
   */
  public static ArrayList<Uri> selectedImages = new ArrayList<>();
  LinearLayout container;
  ImageView background;
  TouchImageView image1, image2, image3, image4, image5;

  /**
   * One drawable per cell, kept as fields so setCornerRadius can reshape the backgrounds after
   * setup.
   */
  GradientDrawable cellBackground1, cellBackground2, cellBackground3, cellBackground4, cellBackground5;
  /**
   * Needs rootView to be inflated already. It must run before loadImages, because that method
   * writes into the image fields assigned here.
   */
  private void setupViews() {
    selectedImages = TreeImagePickerActivity.selectedUris;

    //Background drawable
    cellBackground1 = new GradientDrawable();
    // The corner radius starts at 0, so cells start square until setCornerRadius is called.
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

    cellBackground5 = new GradientDrawable();
    cellBackground5.setShape(GradientDrawable.RECTANGLE);
    cellBackground5.setCornerRadius(0);
    cellBackground5.setColor(getResources().getColor(R.color.colorPrimary));

    //Views
    container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
    background = (ImageView) rootView.findViewById(R.id.iv_Background);

    image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
    // Each cell gets its own DragStartListener, but all cells share this fragment as their click
    // and drag listener; onClick tells them apart by view id.
    image1.setOnLongClickListener(new DragStartListener());
    image1.setOnClickListener(this);
    image1.setOnDragListener(this);
    image1.setBackground(cellBackground1);
    // setClipToOutline exists only from Lollipop on. There it clips the photo to the background's
    // outline, so a later corner radius rounds the picture as well as the background. On older
    // devices only the background is rounded.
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

    image5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
    image5.setOnLongClickListener(new DragStartListener());
    image5.setOnClickListener(this);
    image5.setOnDragListener(this);
    image5.setBackground(cellBackground5);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      image5.setClipToOutline(true);
    }
  }

  /**
   * The list must hold at least five URIs here, since get(0) to get(4) throw otherwise. Each URI's
   * string form is used as a file path. Picasso scales the picture to 700x700, shows ic_add while
   * it loads and no_image if loading fails.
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

    Picasso.with(getActivity())
        .load(new File(selectedImages.get(4).toString()))
        .resize(700, 700)
        .placeholder(R.drawable.ic_add)
        .error(R.drawable.no_image)
        .into(image5);

    // set tags
    image1.setTag(selectedImages.get(0));
    // The tags are the link between a cell and its URI. onClick, onActivityResult and onDrag all
    // read or swap them rather than tracking indexes.
    image2.setTag(selectedImages.get(1));
    image3.setTag(selectedImages.get(2));
    image4.setTag(selectedImages.get(3));
    image5.setTag(selectedImages.get(4));

  }

  /**
   * The container's params are cast to FrameLayout.LayoutParams, so its parent must be a
   * FrameLayout. Half the value goes on each side with integer division: margin 9 gives 4 per
   * side.
   */
  public void setContainerMargin (int margin){
    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams)container.getLayoutParams();
    int m = margin/2;
    param.setMargins(m, m, m, m);
    container.setLayoutParams(param);
  }
  /**
   * id is a drawable resource drawn over color; the color shows through any transparent parts.
   */
  public void setBackgroundStyle(int id, int color) {
    background.setImageResource(id);
    background.setBackgroundColor(color);
  }


  /**
   * Halving each cell's margin makes the gap between two neighbours equal to the full value:
   * margin 10 gives 5 per side, so 10 between cells. The params are cast to
   * LinearLayout.LayoutParams, so each cell must sit directly in a LinearLayout.
   */
  public void setImageMargins(int margin){
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)image1.getLayoutParams();
    int m = margin/2;
    params.setMargins(m, m, m, m);
    image1.setLayoutParams(params);

    LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)image2.getLayoutParams();
    params2.setMargins(m, m, m, m);
    image2.setLayoutParams(params2);

    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams)image3.getLayoutParams();
    params3.setMargins(m, m, m, m);
    image3.setLayoutParams(params3);

    LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams)image4.getLayoutParams();
    params4.setMargins(m, m, m, m);
    image4.setLayoutParams(params4);

    LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams)image5.getLayoutParams();
    params5.setMargins(m, m, m, m);
    image5.setLayoutParams(params5);



  }

  /**
   * Writes margins into the same params that setImageMargins uses, so whichever of the two runs
   * last sets the cell margins.
   */
  public void setImageRotation(int rotation){
    // The margin grows with the angle so the rotated cell pulls in from its neighbours: rotation
    // -15 gives a 15 px margin per side and a 15 degree turn counter-clockwise.
    int m = Math.abs(rotation);
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)image1.getLayoutParams();
    params.setMargins(m, m, m, m);
    image1.setLayoutParams(params);
    image1.setRotation(rotation);

    LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)image2.getLayoutParams();
    params2.setMargins(m, m, m, m);
    image2.setLayoutParams(params2);
    image2.setRotation(rotation);

    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams)image3.getLayoutParams();
    params3.setMargins(m, m, m, m);
    image3.setLayoutParams(params3);
    image3.setRotation(rotation);

    LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams)image4.getLayoutParams();
    params4.setMargins(m, m, m, m);
    image4.setLayoutParams(params4);
    image4.setRotation(rotation);

    LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams)image5.getLayoutParams();
    params5.setMargins(m, m, m, m);
    image5.setLayoutParams(params5);
    image5.setRotation(rotation);


  }

  /**
   * Only the background drawables change. Where clipToOutline is on, the photos follow the new
   * outline too.
   */
  public void setCornerRadius(int radius) {
    cellBackground1.setCornerRadius(radius);
    cellBackground2.setCornerRadius(radius);
    cellBackground3.setCornerRadius(radius);
    cellBackground4.setCornerRadius(radius);
    cellBackground5.setCornerRadius(radius);

  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 20 matches the request code in onClick, so results from other requests are ignored.
    if (resultCode == Activity.RESULT_OK && requestCode == 20) {
      // The flag is cleared below, so this fragment handles at most one result each time the flag
      // is true.
      if (DalviZoEditingActivity.isFirstLaunch) {
        // savedPath, written in onClick, selects the cell; the cell's tag locates its list slot.
        // Each branch resets savedPath, so a later result with no new click updates no cell.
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
        } else if (DalviZoEditingActivity.savedPath.equals("img5")) {
          selectedImages.set(selectedImages.indexOf(image5.getTag()), DalviZoEditingActivity.imageUri);
          image5.setImageURI(DalviZoEditingActivity.imageUri);
          image5.setTag(DalviZoEditingActivity.imageUri);
          DalviZoEditingActivity.savedPath = "";
        }
        DalviZoEditingActivity.isFirstLaunch = false;
      }
    }
  }

  @Override
  public void onClick(View v) {
    // The default case returns before the intent is used, so startActivityForResult never gets a
    // null intent.
    Intent intent = null;
    switch (v.getId()) {
      case R.id.iv_Image1:
        DalviZoEditingActivity.savedPath = "img1";
        // Passes the cell's current URI to the edit screen. onActivityResult later reads this same
        // field as the cell's new URI.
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
      case R.id.iv_Image5:
        DalviZoEditingActivity.savedPath = "img5";
        DalviZoEditingActivity.imageUri = (Uri) image5.getTag();
        intent = new Intent(getActivity(), TreeImageEditActivity.class);
        break;
      default:
        return;
    }
    startActivityForResult(intent, 20);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the framework attaches the returned view to the container
    // itself.
    rootView = inflater.inflate(R.layout.fragment_collage_5_1, container, false);
    setupViews();
    // Has to run after setupViews, because it writes into the image fields that setupViews
    // assigns.
    loadImages();
    return rootView;
  }


  @Override
  public boolean onDrag(View v, DragEvent event) {
    // Every event returns true. For ACTION_DRAG_STARTED that tells Android this cell accepts the
    // drag, which it needs before it can deliver ACTION_DROP.
    final int action = event.getAction();
    switch (action) {

      case DragEvent.ACTION_DROP:
        if (!(event.getLocalState() instanceof DragPayload)) break;
        ImageView dropTarget = (ImageView)v; // the drop target
        // Drops whose local state is not this fragment's DragPayload, such as drags from other
        // apps, are ignored above. A cell dropped on itself swaps with itself, leaving it unchanged.
        ImageView draggedImage = (ImageView)((DragPayload)event.getLocalState()).view; // ...and the dragged view itself
        Drawable draggedDrawable = draggedImage.getDrawable(); // grab the dragged image
        draggedImage.setImageDrawable(dropTarget.getDrawable()); // set the source image to the destination drawable
        dropTarget.setImageDrawable(draggedDrawable); // and set the target drawable

        // Swapping the tags along with the drawables keeps each cell's tag matched to the photo it
        // shows. selectedImages keeps its order, and onActivityResult still finds the right slot
        // because it looks up the tag with indexOf.
        Uri savedTag = (Uri) v.getTag();
        v.setTag(draggedImage.getTag());
        draggedImage.setTag(savedTag);
        break;
    }

    return true;
  }

  /**
   * Returning true consumes the long press, so the click listener does not also open the edit
   * screen.
   */
  private final class DragStartListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
      // The clip data is empty because the drop handler reads only the local state.
      ClipData data = ClipData.newPlainText("", "");
      View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
      // Flags 0 keeps the drag inside this app, so the local state object reaches onDrag in this
      // process.
      v.startDrag(data, shadowBuilder, new DragPayload(v), 0); // new DragPayload object as last parameter
      return true;
    }
  }

  /**
   * An inner class, so the instanceof check in onDrag accepts only payloads of this fragment
   * class; a drag from another collage fragment class, with its own DragPayload type, is ignored.
   */
  class DragPayload {
    View view;

    DragPayload(View target) {
      this.view = target;
    }
  }

  @Override
  public void onResume() {
    // Only calls super; nothing is reloaded on resume, so the cells keep their current images and
    // tags.
    super.onResume();
  }
}
