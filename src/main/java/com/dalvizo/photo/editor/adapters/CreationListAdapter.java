/*
 * Shows saved creation images as list rows, each with a thumbnail and delete, share and
 * set-as-wallpaper buttons. getView inflates or reuses a row, caches its four views in a
 * ViewHolder stored as the row's tag, attaches fresh click listeners bound to that row's position,
 * and loads the thumbnail with Glide. Share, wallpaper and delete each ask for confirmation in an
 * AlertDialog first. Delete removes entries from the very list the caller passed in, so the caller
 * sees the shrink too. Tapping a thumbnail opens a full-screen dialog whose image is read from
 * TreeMyCreationActivity's static position and imagePaths, not from this adapter's list.
 */
package com.dalvizo.photo.editor.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.TreeActivity.TreeMyCreationActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class CreationListAdapter extends BaseAdapter {

    /**
     * Joined into the title string that is passed to shareImage.
     */
    public static String appName = "Tree Photo Collage";
    public static String appTitle = "Tree Photo Collage";

    private static LayoutInflater inflater = null;
    /**
     * Holds file-system paths, one per row. The constructor replaces this initial list with the
     * caller's own list object, so removals made here also change the caller's list.
     */
    ArrayList<String> filePaths = new ArrayList<String>();
    private Activity activity;

    public CreationListAdapter(Activity activity, ArrayList<String> filePaths) {
        this.activity = activity;
        this.filePaths = filePaths;

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Caches a row's four child views so that a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        ImageView deleteButton;
        ImageView detailsImage;
        ImageView setAsButton;
        ImageView shareButton;
    }

    /**
     * Decodes the file at filePath2 as a full ARGB_8888 bitmap and sets it as the system
     * wallpaper. It then suggests wallpaper dimensions of half the display size; on a 1080x1920
     * display that is 540x960. On an IOException the stack trace is printed and no toast appears.
     */
    private void setAsWallpaper(String path, String filePath2) {
        WallpaperManager myWallpaperManager = WallpaperManager
                .getInstance(activity);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // configure the bitmap
            myWallpaperManager.setBitmap(BitmapFactory.decodeFile(filePath2, options));
            myWallpaperManager.suggestDesiredDimensions(width / 2, height / 2);

            // notify the user that the wallpaper is set now

            Toast.makeText(activity, "Wallpaper Set", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sharing happens in two steps. The file is first scanned into the media store, and only the
     * scan callback builds the ACTION_SEND intent, because that callback supplies the content Uri
     * that the receiving app is given. If the scan fails, that Uri can be null.
     */
    public void shareImage(String title, String filePath) {
        MediaScannerConnection.scanFile(activity, new String[]{filePath},
                null, new MediaScannerConnection.OnScanCompletedListener() {

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        Log.d("shares", path);
                        Log.d("shares", String.valueOf(uri));
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                        activity.startActivity(Intent.createChooser(intent,
                                "Share Video"));

                    }
                });
    }

    @Override
    public int getCount() {
        return filePaths.size();
    }

    /**
     * Returns the position index itself, not the path; callers that need the path read filePaths.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Each row is sized to the full screen width in pixels.
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

        // A new row is inflated only when there is no recycled view to reuse. A recycled row
        // already carries its ViewHolder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.details_list_img, parent, false);
            holder = new ViewHolder();
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    screenWidth, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            // The padding is 8 raw pixels on each side, not density-independent units.
            convertView.setPadding(8, 8, 8, 8);

            holder.detailsImage = (ImageView) convertView
                    .findViewById(R.id.Iv_details_img);
            holder.deleteButton = (ImageView) convertView
                    .findViewById(R.id.Iv_deledt_img_list);
            holder.shareButton = (ImageView) convertView
                    .findViewById(R.id.Iv_share_img_list);
            holder.setAsButton = (ImageView) convertView
                    .findViewById(R.id.Iv_set_as_img_list);

            convertView.setTag(holder);
        } else {
            // view already defined, retrieve view holder
            holder = (ViewHolder) convertView.getTag();
        }

        // The listeners are attached again on every getView call, so a recycled row's buttons
        // always act on the position it was most recently bound to.
        holder.detailsImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getItemId(position);
                // Stores the position in a static field on TreeMyCreationActivity. The next line
                // reads the image path back through that field.
                TreeMyCreationActivity.position = position;
                final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                double screenHeight = displayMetrics.heightPixels;
                double screenWidth = displayMetrics.widthPixels;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Makes the dialog full screen with no title, sized to the display's pixel width
                // and height (the factor 1.0 keeps them unchanged). A touch outside the dialog
                // closes it.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.activity_full_image_disply);
                dialog.getWindow().setLayout((int) (screenWidth * 1.0), (int) (screenHeight * 1.0));
                dialog.setCanceledOnTouchOutside(true);
                final ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_image);
                imageView.setImageURI(Uri.parse(TreeMyCreationActivity.imagePaths.get(TreeMyCreationActivity.position)));
                dialog.show();
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        activity);
                builder.setTitle("Share File...");
                builder.setMessage("Do you want to share this file?");
                builder.setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Share confirmed: the title is the app name repeated around "
                                // Created By : ", and the path comes from this row's position.
                                shareImage(appName
                                        + " Created By : "
                                        + appName, filePaths.get(position));
                            }
                        });
                builder.setNegativeButton("NO",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                builder.show();
            }
        });


        holder.setAsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        activity);
                builder.setTitle("Set As Wallpaper...");
                builder.setMessage("Do you want to Set As Wallpaper??");
                builder.setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // The first argument is not read by setAsWallpaper; only the file
                                // path matters.
                                setAsWallpaper("", filePaths.get(position));
                                notifyDataSetChanged();
                            }
                        });
                builder.setNegativeButton("NO",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        });
                builder.show();
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        activity);
                builder.setTitle("Confirm Delete...");
                builder.setMessage("Are you sure you want delete this?");
                builder.setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Delete confirmed: the file is removed from disk only if it still
                                // exists, but the list entry is removed either way.
                                // notifyDataSetChanged then rebinds the rows so each one gets
                                // listeners with its new position. Once the list is empty, a toast
                                // tells the user no images remain.
                                File file = new File(filePaths.get(position));
                                if (file.exists()) {
                                    file.delete();
                                }
                                filePaths.remove(position);
                                notifyDataSetChanged();
                                if (filePaths.size() == 0) {
                                    Toast.makeText(activity, "No Image Found..", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                builder.setNegativeButton("NO",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        });
                builder.show();
            }
        });
        // Glide decodes the file off the main thread and center-crops it into the thumbnail view.
        Glide.with(activity).load(this.filePaths.get(position)).centerCrop().into(holder.detailsImage);
        System.gc();
        return convertView;
    }
}
