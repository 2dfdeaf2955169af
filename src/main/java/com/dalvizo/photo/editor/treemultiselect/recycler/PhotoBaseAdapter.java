/*
 * Keeps the Uri list and the context for the picker's RecyclerView adapters, and answers count and
 * item lookups from that list; subclasses only create and bind views.
 */
package com.dalvizo.photo.editor.treemultiselect.recycler;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Base of the picker's photo lists: holds the Uris, subclasses create and bind the rows.
 */
public abstract class PhotoBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Uri> items = new ArrayList<>();

    public PhotoBaseAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Uri getItem(int position) {
        return items.get(position);
    }

    /**
     * Callers hand in the same list after changing it, so the rows are always refreshed.
     */
    public void setItems(ArrayList<Uri> items) {
        // The list is kept by reference, not copied, so a caller's later changes show after the
        // next notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
