/*
 * Builds the gallery grid in code: a three-column RecyclerView with 1 dp spacing, filled with
 * every image path from MediaStore. The adapter is kept in a static field and asks
 * TreeImagePickerActivity whether each Uri is selected. A tap flips the selection through the
 * activity and redraws that one cell. Each onCreateView makes a new adapter, replacing the static
 * one, and queries MediaStore again.
 */
package com.dalvizo.photo.editor.treemultiselect;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.treemultiselect.recycler.PhotoBaseAdapter;
import com.dalvizo.photo.editor.treemultiselect.recycler.SpacingDecoration;
import com.dalvizo.photo.editor.treemultiselect.util.DensityUtils;

import java.util.ArrayList;

/**
 * The gallery page: a grid of the device's photos, newest first. A tap selects or deselects a
 * photo through TreeImagePickerActivity.
 */
public class PickerFragment extends Fragment {

    /**
     * Static, so that TreeImagePickerActivity can redraw the marks when the selection changes.
     */
    public static PhotoBaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Each item gets 1 dp on every side, so neighbours are 2 dp apart and edge items sit 1 dp
        // from the border.
        int spacing = DensityUtils.dpToPx(getContext(), 1);
        recyclerView.addItemDecoration(new SpacingDecoration(spacing, spacing));
        // The cast needs the fragment to be hosted by TreeImagePickerActivity.
        adapter = new GalleryAdapter((TreeImagePickerActivity) getActivity());
        adapter.setItems(loadPhotos());
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Each photo is the Uri of its plain file path, because every later reader does
     * new File(uri.toString()).
     */
    private ArrayList<Uri> loadPhotos() {
        ArrayList<Uri> photos = new ArrayList<>();
        // Only the DATA column is read, newest DATE_ADDED first; a null cursor leaves the grid
        // empty.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Uri.parse keeps a plain path as its string, so toString gives the path back for
                // Glide and the other readers.
                photos.add(Uri.parse(cursor.getString(0)));
            }
            cursor.close();
        }
        return photos;
    }

    static class GalleryAdapter extends PhotoBaseAdapter {

        /**
         * Holds the selection; the adapter only reads and changes it through containsImage,
         * addImage and removeImage.
         */
        TreeImagePickerActivity activity;

        GalleryAdapter(TreeImagePickerActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.picker_grid_item_photo, parent, false);
            return new PhotoHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PhotoHolder vh = (PhotoHolder) holder;
            final Uri uri = getItem(position);
            Glide.with(activity).load(uri.toString()).centerCrop().into(vh.photoView);
            // The mark is set on every bind because holders are recycled, and a reused holder may
            // still show the previous photo's mark.
            vh.selectedMark.setVisibility(activity.containsImage(uri) ? View.VISIBLE : View.GONE);
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity.containsImage(uri)) {
                        activity.removeImage(uri);
                    } else {
                        activity.addImage(uri);
                    }
                    // Only this position is rebound, which reloads its photo and refreshes its
                    // mark.
                    notifyItemChanged(position);
                }
            });
        }

        class PhotoHolder extends RecyclerView.ViewHolder {
            ImageView photoView, selectedMark;

            PhotoHolder(View itemView) {
                super(itemView);
                photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
                selectedMark = (ImageView) itemView.findViewById(R.id.iv_selected_mark);
            }
        }
    }
}
