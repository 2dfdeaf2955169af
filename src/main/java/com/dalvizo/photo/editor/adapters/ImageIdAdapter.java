/*
 * Backs a grid or list of drawable resource ids. Each cell inflates bg_item once, reuses it when
 * it is recycled, and has Glide load the resource id at that position into the img_editing image
 * view.
 */
package com.dalvizo.photo.editor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalvizo.photo.editor.R;

import java.util.ArrayList;

public class ImageIdAdapter extends BaseAdapter {
    Context context;
    ImageView imageView;
    ArrayList<Integer> imageIds;
    private LayoutInflater inflater;

    /**
     * The lint suppression is there because the inflater is looked up by the literal
     * "layout_inflater", which is the value of Context.LAYOUT_INFLATER_SERVICE.
     */
    @SuppressLint("WrongConstant")
    public ImageIdAdapter(Context context, ArrayList<Integer> imageIds) {
        this.context = context;
        this.imageIds = imageIds;
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return this.imageIds.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed drawable resource id at that position.
        return imageIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = this.inflater.inflate(R.layout.bg_item, null);
        }
        // The imageView field is overwritten on every call, so it only ever holds the view of the
        // most recently bound cell.
        this.imageView = (ImageView) view.findViewById(R.id.img_editing);
        Glide.with(this.context).load(Integer.valueOf(this.imageIds.get(position))).into(imageView);
        System.gc();
        return view;
    }
}
