/*
 * Runs a three-photo collage whose slots can be restyled, swapped by dragging, and opened for
 * editing. onCreateView inflates the layout, initViews wires the three TouchImageViews with
 * separate GradientDrawable backgrounds, and loadImages shows the first three entries of imageUris
 * and tags each slot with its Uri. Unlike a list left in pick order, imageUris here is kept in
 * slot order: index 0, 1 and 2 always match slots one, two and three after each drop or edit.
 * onClick and onActivityResult hand a slot's Uri to the edit screen and back through static fields
 * of DalviZoEditingActivity.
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

public class Collage3Fragment12 extends Fragment implements View.OnClickListener, View.OnDragListener
{
	private View rootView;

	LinearLayout container;
	ImageView background;
	TouchImageView image1View, image2View, image3View;

	GradientDrawable background1, background2, background3;

	/**
	 * Static field that initViews repoints at the picker's list, so it survives the fragment and
	 * is shared with the picker.
	 */
	public static ArrayList<Uri> imageUris = new ArrayList<>();

	public Collage3Fragment12()
	{
		// Required empty public constructor
	}

	private void initViews()
	{
		// Reference assignment: every set on imageUris below also changes
		// TreeImagePickerActivity.selectedUris.
		imageUris = TreeImagePickerActivity.selectedUris;

		background1 = new GradientDrawable();
		background1.setShape(GradientDrawable.RECTANGLE);
		background1.setCornerRadius(0);
		background1.setColor(getResources().getColor(R.color.colorPrimary));

		background2 = new GradientDrawable();
		background2.setShape(GradientDrawable.RECTANGLE);
		background2.setCornerRadius(0);
		background2.setColor(getResources().getColor(R.color.colorPrimary));

		background3 = new GradientDrawable();
		background3.setShape(GradientDrawable.RECTANGLE);
		background3.setCornerRadius(0);
		background3.setColor(getResources().getColor(R.color.colorPrimary));

		container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
		background = (ImageView) rootView.findViewById(R.id.iv_Background);

		image1View = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
		image1View.setOnLongClickListener(new DragStarter());
		image1View.setOnClickListener(this);
		image1View.setOnDragListener(this);
		// On API 21 and later clip-to-outline trims the photo to this drawable's shape, which
		// setCornerRadius later changes.
		image1View.setBackground(background1);
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			image1View.setClipToOutline(true);

		image2View = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
		image2View.setOnLongClickListener(new DragStarter());
		image2View.setOnClickListener(this);
		image2View.setOnDragListener(this);
		image2View.setBackground(background2);
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			image2View.setClipToOutline(true);

		image3View = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
		image3View.setOnLongClickListener(new DragStarter());
		image3View.setOnClickListener(this);
		image3View.setOnDragListener(this);
		image3View.setBackground(background3);
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			image3View.setClipToOutline(true);
	}

	/**
	 * Fewer than three Uris makes get throw. Each Uri's toString is opened as a File and scaled to
	 * 700 by 700; ic_add shows while loading, no_image on failure.
	 */
	private void loadImages()
	{
		Picasso.with(getActivity())
				.load(new File(imageUris.get(0).toString()))
				.resize(700, 700)
				.placeholder(R.drawable.ic_add)
				.error(R.drawable.no_image)
				.into(image1View);

		Picasso.with(getActivity())
				.load(new File(imageUris.get(1).toString()))
				.resize(700, 700)
				.placeholder(R.drawable.ic_add)
				.error(R.drawable.no_image)
				.into(image2View);

		Picasso.with(getActivity())
				.load(new File(imageUris.get(2).toString()))
				.resize(700, 700)
				.placeholder(R.drawable.ic_add)
				.error(R.drawable.no_image)
				.into(image3View);

		// Tags go on at once while Picasso loads in the background, so clicks and drags see the
		// right Uri early.
		image1View.setTag(imageUris.get(0));
		image2View.setTag(imageUris.get(1));
		image3View.setTag(imageUris.get(2));
	}

	/**
	 * Assumes a FrameLayout parent for the cast. The margin is halved with integer division: 7
	 * becomes 3 on every side.
	 */
	public void setContainerMargin(int margin)
	{
		FrameLayout.LayoutParams parm = (FrameLayout.LayoutParams) container.getLayoutParams();
		parm.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
		container.setLayoutParams(parm);
	}

	public void setBackgroundImage(int imageRes, int bgColor)
	{
		background.setImageResource(imageRes);
		background.setBackgroundColor(bgColor);
	}

	/**
	 * Shares its LayoutParams with setImageRotation, so calling one overwrites the other's
	 * margins; margin 8 gives 4 per side.
	 */
	public void setImageMargins(int margin)
	{
		LinearLayout.LayoutParams parm = (LinearLayout.LayoutParams) image1View.getLayoutParams();
		parm.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
		image1View.setLayoutParams(parm);

		parm = (LinearLayout.LayoutParams) image2View.getLayoutParams();
		parm.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
		image2View.setLayoutParams(parm);

		parm = (LinearLayout.LayoutParams) image3View.getLayoutParams();
		parm.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
		image3View.setLayoutParams(parm);
	}

	/**
	 * The absolute angle doubles as a pixel margin: rotation 20 turns each slot 20 degrees
	 * clockwise with a 20 pixel margin all round.
	 */
	public void setImageRotation(int rotation)
	{
		LinearLayout.LayoutParams parm = (LinearLayout.LayoutParams) image1View.getLayoutParams();
		int margin = Math.abs(rotation);
		parm.setMargins(margin, margin, margin, margin);
		image1View.setLayoutParams(parm);
		image1View.setRotation(rotation);

		parm = (LinearLayout.LayoutParams) image2View.getLayoutParams();
		parm.setMargins(margin, margin, margin, margin);
		image2View.setLayoutParams(parm);
		image2View.setRotation(rotation);

		parm = (LinearLayout.LayoutParams) image3View.getLayoutParams();
		parm.setMargins(margin, margin, margin, margin);
		image3View.setLayoutParams(parm);
		image3View.setRotation(rotation);
	}

	/**
	 * Only the three backgrounds change; the photos follow through clip-to-outline on API 21 and
	 * later.
	 */
	public void setCornerRadius(int radius)
	{
		background1.setCornerRadius(radius);
		background2.setCornerRadius(radius);
		background3.setCornerRadius(radius);
	}

	/**
	 * Only RESULT_OK for request 20 while isFirstLaunch is true updates a slot, and that flag is
	 * then cleared whether or not savedPath matched.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK && requestCode == 20)
		{
			if (DalviZoEditingActivity.isFirstLaunch)
			{
				if (DalviZoEditingActivity.savedPath.equals("img1"))
				{
					// A fixed index works here because onDrag keeps imageUris in slot order.
					imageUris.set(0, DalviZoEditingActivity.imageUri);
					image1View.setImageURI(DalviZoEditingActivity.imageUri);
					image1View.setTag(DalviZoEditingActivity.imageUri);
					DalviZoEditingActivity.savedPath = "";
				} else if (DalviZoEditingActivity.savedPath.equals("img2"))
				{
					imageUris.set(1, DalviZoEditingActivity.imageUri);
					image2View.setImageURI(DalviZoEditingActivity.imageUri);
					image2View.setTag(DalviZoEditingActivity.imageUri);
					DalviZoEditingActivity.savedPath = "";
				} else if (DalviZoEditingActivity.savedPath.equals("img3"))
				{
					imageUris.set(2, DalviZoEditingActivity.imageUri);
					image3View.setImageURI(DalviZoEditingActivity.imageUri);
					image3View.setTag(DalviZoEditingActivity.imageUri);
					DalviZoEditingActivity.savedPath = "";
				}
				DalviZoEditingActivity.isFirstLaunch = false;
			}
		}
	}

	/**
	 * Stores which slot was tapped and its tagged Uri in static fields read later by
	 * onActivityResult, then opens TreeImageEditActivity with request code 20.
	 */
	@Override
	public void onClick(View view)
	{
		Intent editIntent;

		switch (view.getId())
		{
			case R.id.iv_Image1:

				DalviZoEditingActivity.savedPath = "img1";
				DalviZoEditingActivity.imageUri = (Uri) image1View.getTag();
				editIntent = new Intent(getActivity(), TreeImageEditActivity.class);
				startActivityForResult(editIntent, 20);
				break;

			case R.id.iv_Image2:

				DalviZoEditingActivity.savedPath = "img2";
				DalviZoEditingActivity.imageUri = (Uri) image2View.getTag();
				editIntent = new Intent(getActivity(), TreeImageEditActivity.class);
				startActivityForResult(editIntent, 20);
				break;

			case R.id.iv_Image3:

				DalviZoEditingActivity.savedPath = "img3";
				DalviZoEditingActivity.imageUri = (Uri) image3View.getTag();
				editIntent = new Intent(getActivity(), TreeImageEditActivity.class);
				startActivityForResult(editIntent, 20);
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// loadImages reads the views and list that initViews sets, so the order matters.
		rootView = inflater.inflate(R.layout.fragment_collage_3_12, container, false);
		initViews();
		loadImages();
		return rootView;
	}

	/**
	 * Answers true to every drag event so this view stays registered for the rest of a drag and
	 * receives the drop.
	 */
	@Override
	public boolean onDrag(View destView, DragEvent event)
	{
		if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof DragData)
		{
			ImageView destImage = (ImageView) destView;
			// Drops whose local state is not this fragment's DragData, such as drags from other
			// apps, are ignored.
			DragData dragData = (DragData) event.getLocalState();
			ImageView srcImage = (ImageView) dragData.view;
			Drawable oldSrc = srcImage.getDrawable();

			// The picture and tag move together so they stay paired, and imageUris is updated to
			// match the slots. Dropping a slot onto itself has no effect.
			srcImage.setImageDrawable(destImage.getDrawable());
			destImage.setImageDrawable(oldSrc);

			Uri uri = (Uri) destView.getTag();
			destView.setTag(srcImage.getTag());
			srcImage.setTag(uri);

			// The list is rebuilt from all three tags after any swap: dropping slot one onto slot
			// three turns [a, b, c] into [c, b, a].
			imageUris.set(0, (Uri) image1View.getTag());
			imageUris.set(1, (Uri) image2View.getTag());
			imageUris.set(2, (Uri) image3View.getTag());
		}

		return true;
	}

	/**
	 * Starts a drag that carries the pressed view as DragData; consuming the long press stops the
	 * click, and its edit screen, from firing.
	 */
	private final class DragStarter implements View.OnLongClickListener
	{
		@Override
		public boolean onLongClick(View v)
		{
			ClipData data = ClipData.newPlainText("", "");
			View.DragShadowBuilder dragShadow = new View.DragShadowBuilder(v);
			v.startDrag(data, dragShadow, new DragData(v), 0);
			return true;
		}
	}

	/**
	 * Holds the source view of a drag; onDrag checks for this type to accept only drags started
	 * here.
	 */
	class DragData
	{
		View view;

		DragData(View view)
		{
			this.view = view;
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
}
