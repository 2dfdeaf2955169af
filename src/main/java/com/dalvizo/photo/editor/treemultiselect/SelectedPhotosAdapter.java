/*
 * Feeds the horizontal strip of selected images, where each item is a Uri held by the base
 * adapter, loaded into a thumbnail with Glide and paired with a close button. Each bind stores the
 * item's Uri as the close button's tag, and a click passes that Uri to the activity's removeImage,
 * which updates the selection and calls setItems on this adapter again.
 */
package com.dalvizo.photo.editor.treemultiselect;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.treemultiselect.recycler.PhotoBaseAdapter;

/*
My Selected photos Adapter(for checking selected photo in bottom recycleview)
 */


public class SelectedPhotosAdapter extends PhotoBaseAdapter {

    TreeImagePickerActivity activity;
    int clearIconRes;

    public SelectedPhotosAdapter(TreeImagePickerActivity activity, int clearIconRes) {
        super(activity);
        this.activity = activity;
        this.clearIconRes = clearIconRes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSelectedHolder(parent, viewType);
    }

    public void bindItem(SelectedPhotoHolder vh, int position) {
        Uri uri = (Uri) getItem(position);
        // centerCrop fills the thumbnail by cropping; dontAnimate shows the image without a
        // transition when views are rebound.
        Glide.with(activity).load(uri.toString()).centerCrop().dontAnimate().into(vh.photoView);
        // The tag is reset on every bind, so a recycled holder's close button removes the Uri it
        // now shows, not the one it first held.
        vh.closeView.setTag(uri);
    }

    public SelectedPhotoHolder createSelectedHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.picker_list_item_selected_thumbnail, parent, false);
        return new SelectedPhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SelectedPhotoHolder)holder, position);
    }

    class SelectedPhotoHolder extends RecyclerView.ViewHolder{
        ImageView photoView, closeView;
        public SelectedPhotoHolder(View itemView) {
            super(itemView);
            photoView = (ImageView)itemView.findViewById(R.id.selected_photo);
            closeView = (ImageView)itemView.findViewById(R.id.iv_close);
            // Set once per holder; the Uri is read from the tag at click time.
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.removeImage((Uri)v.getTag());
                }
            });
        }
    }
}
