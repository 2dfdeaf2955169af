/*
 * Adapter that shows each asset path as an ImageView holding the decoded bitmap. getView reuses
 * the view it is given when there is one, and reads and decodes the asset again on every call.
 */
package com.dalvizo.photo.editor.TreeTextSticker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Shows the sticker images of a pack. Item i is the asset at assetPaths.get(i); the list given to
 * the constructor is kept as it is.
 */
public class StickerAdapter extends BaseAdapter {
    private ArrayList<String> assetPaths;
    private Context context;

    public StickerAdapter(ArrayList<String> assetPaths, Context context) {
        this.assetPaths = assetPaths;
        this.context = context;
    }

    @Override
    public int getCount() {
        return assetPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return assetPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view gets its 8 px padding once, and a reused view keeps it.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setPadding(8, 8, 8, 8);
        }
        try {
            // The path is opened from the app's assets.
            InputStream inputStream = context.getAssets().open(assetPaths.get(position));
            imageView.setImageBitmap(BitmapFactory.decodeStream(inputStream));
            inputStream.close();
        } catch (IOException e) {
            // When the open fails, the stack trace is printed and the view is still returned.
            e.printStackTrace();
        }
        return imageView;
    }
}
