/*
 * Shows a list of theme swatches. Each cell inflates item_gradiant once and decodes a drawable
 * into its img_theme view. The drawable's resource id is whatever getWidth returns for the Size at
 * that position.
 */
package com.dalvizo.photo.editor.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.TreeActivity.Size;

import java.util.ArrayList;

public class ThemeAdapter extends BaseAdapter {
    Context context;
    ArrayList<Size> themes;
    private LayoutInflater inflater;


    public ThemeAdapter(Context context, ArrayList<Size> themes) {
        this.context = context;
        this.themes = themes;
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return this.themes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Size object itself, so callers can read its values directly.
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_gradiant, null);
        }
        ((ImageView) view.findViewById(R.id.img_theme)).setImageBitmap(
                BitmapFactory.decodeResource(context.getResources(), themes.get(position).getWidth()));
        return view;
    }
}
