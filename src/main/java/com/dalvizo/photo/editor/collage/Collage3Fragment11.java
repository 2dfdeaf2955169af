/*
 * Shows three picked photos in a collage layout whose slots can be styled, swapped by drag and
 * drop, and opened for editing. onCreateView inflates the layout, initViews wires each
 * TouchImageView and gives it its own GradientDrawable, and loadImages fills the slots from
 * imageUris and stores each slot's Uri as its view tag. The tag records which photo a slot shows:
 * drag and drop swaps pictures and tags, and onClick reads the tag to pass the Uri to the edit
 * screen through static fields of DalviZoEditingActivity. onActivityResult reads those same fields
 * back to choose the slot to replace.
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

public class Collage3Fragment11 extends Fragment implements View.OnClickListener, View.OnDragListener
{
	private View rootView;

	LinearLayout container;
	ImageView background;
	TouchImageView image1View, image2View, image3View;

	GradientDrawable background1, background2, background3;

	/**
	 * Static, so it outlives any one instance; initViews repoints it at the picker's own
	 * selectedUris list.
	 */
	public static ArrayList<Uri> imageUris = new ArrayList<>();

	public Collage3Fragment11()
	{
		// Required empty public constructor
	}

	private void initViews()
	{
		// This assigns the reference, so the set calls in onActivityResult also change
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
		// With clip-to-outline on API 21 and later, the photo is clipped to this background's
		// shape, so setCornerRadius rounds the picture too.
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
	 * Needs at least three entries in imageUris, or get throws IndexOutOfBoundsException. Each
	 * Uri's string form is read as a file path and decoded at 700 by 700.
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

		// Picasso loads asynchronously, so the tags are in place before the pictures appear.
		image1View.setTag(imageUris.get(0));
		image2View.setTag(imageUris.get(1));
		image3View.setTag(imageUris.get(2));
	}

	/**
	 * The container's parent must use FrameLayout.LayoutParams or the cast fails. Integer halving
	 * drops odd remainders: margin 5 gives 2 on each side.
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
	 * Margin 10 gives 5 on each side of each slot. setImageRotation writes these same margins, so
	 * whichever runs last wins.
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
	 * The margin equals the size of the angle in pixels: rotation -15 turns each slot 15 degrees
	 * counterclockwise with 15 pixels on every side.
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

	public void setCornerRadius(int radius)
	{
		background1.setCornerRadius(radius);
		background2.setCornerRadius(radius);
		background3.setCornerRadius(radius);
	}

	/**
	 * Acts only on a RESULT_OK return for request 20 while isFirstLaunch is true. isFirstLaunch is
	 * cleared even when savedPath names no slot, so later results are ignored until something sets
	 * it true again.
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
					// onDrag swaps tags but leaves imageUris in its old order, so the list
					// position is found by the tag's value; with the same Uri picked twice,
					// indexOf finds the first copy.
					imageUris.set(imageUris.indexOf(image1View.getTag()), DalviZoEditingActivity.imageUri);
					image1View.setImageURI(DalviZoEditingActivity.imageUri);
					image1View.setTag(DalviZoEditingActivity.imageUri);
					DalviZoEditingActivity.savedPath = "";
				} else if (DalviZoEditingActivity.savedPath.equals("img2"))
				{
					imageUris.set(imageUris.indexOf(image2View.getTag()), DalviZoEditingActivity.imageUri);
					image2View.setImageURI(DalviZoEditingActivity.imageUri);
					image2View.setTag(DalviZoEditingActivity.imageUri);
					DalviZoEditingActivity.savedPath = "";
				} else if (DalviZoEditingActivity.savedPath.equals("img3"))
				{
					imageUris.set(imageUris.indexOf(image3View.getTag()), DalviZoEditingActivity.imageUri);
					image3View.setImageURI(DalviZoEditingActivity.imageUri);
					image3View.setTag(DalviZoEditingActivity.imageUri);
					DalviZoEditingActivity.savedPath = "";
				}
				DalviZoEditingActivity.isFirstLaunch = false;
			}
		}
	}

	/**
	 * Records the slot name and its current Uri in DalviZoEditingActivity's static fields before
	 * opening TreeImageEditActivity; onActivityResult relies on both. Other view ids do nothing.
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
		// initViews must run first: it binds the views and points imageUris at the list loadImages
		// reads.
		rootView = inflater.inflate(R.layout.fragment_collage_3_11, container, false);
		initViews();
		loadImages();
		return rootView;
	}

	/**
	 * Returns true for every event, since a view returning false for ACTION_DRAG_STARTED receives
	 * no later events of that drag, including the drop.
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

			// Swapping drawables and tags together keeps each slot's picture and Uri paired;
			// dropping a slot onto itself changes nothing.
			srcImage.setImageDrawable(destImage.getDrawable());
			destImage.setImageDrawable(oldSrc);

			Uri uri = (Uri) destView.getTag();
			destView.setTag(srcImage.getTag());
			srcImage.setTag(uri);
		}

		return true;
	}

	/**
	 * The ClipData is empty because onDrag reads only the local state, a DragData holding the
	 * pressed view. Returning true consumes the long press, so no click follows it.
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
	 * Carries the drag's source view; its type also lets onDrag recognise drags started here.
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
