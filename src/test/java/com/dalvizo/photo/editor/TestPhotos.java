/*
 * Provides the shared fixtures for the job tests. setUp resets the static collage selection,
 * grants storage permissions and registers MediaProvider over an empty static path list. add then
 * writes JPEG files and puts each path first in that list. openPicker and openEditor drive the
 * real activities from the main screen, building each next activity from the intent the previous
 * one started. run is the clock every step waits on. setUp must come before add in each test,
 * because it clears the list that add fills.
 */
package com.dalvizo.photo.editor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity;
import com.dalvizo.photo.editor.TreeActivity.TreeMainActivity;
import com.dalvizo.photo.editor.collage.TwoImageCollageFragment;
import com.dalvizo.photo.editor.treemultiselect.TreeImagePickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Photos for the job tests: small image files in external storage, reported newest first by a
 * MediaStore provider registered for the test; and the user's way from the main screen to the
 * collage editor.
 */
public class TestPhotos {
    /**
     * Static so that the provider instance Robolectric creates can read what add wrote; it lives
     * as long as the class loader, which is why setUp clears it.
     */
    private static final ArrayList<String> paths = new ArrayList<>();

    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only the DATA column is served, whatever uri, projection, selection or sort order is
            // asked for, so every MediaStore query sees the same rows in the order of paths,
            // newest first.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // getType, insert, delete and update are inert: any write through the resolver returns
            // null or 0 and leaves paths unchanged.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Grants the storage permissions and registers the MediaStore provider with no photos. The
     * selection that the app keeps in a static field from an earlier test is dropped, as in a new
     * process.
     */
    public static void setUp() {
        // The selection lives in a static field, so without this reset the slots of a later test
        // in the same process would start with photos picked earlier.
        TwoImageCollageFragment.images = new ArrayList<>();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        paths.clear();
        // Registered after paths is cleared, so a query sees no photos until add is called.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** Writes a photo in one colour to DCIM/name and reports it as the newest. */
    public static Uri add(String name, int color) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // The mkdirs result is ignored; it is false when DCIM already exists, which is the case
        // for every photo after the first.
        dir.mkdirs();
        File file = new File(dir, name);
        // A single colour means any pixel identifies the photo, which is what CollageJobTest's
        // colour check relies on; 40x30 keeps decoding cheap.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps JPEG's colour shift small enough for the tests' tolerance.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Inserting at index 0 puts the latest photo in the first cursor row: add("a") then
        // add("b") gives rows b, a, so b fills the first grid cell.
        paths.add(0, file.getPath());
        // Parsing a plain path gives a Uri with no scheme; the tests compare slot tags with this
        // exact form.
        return Uri.parse(file.getPath());
    }

    /** Runs the main looper for the given time, letting image loads on other threads deliver. */
    public static void run(long millis) throws InterruptedException {
        // Works in 100 ms slices, so the time rounds up to a multiple of 100: run(250) idles 300
        // ms and run(0) idles nothing.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives worker threads time to post their results before the next slice
            // idles the looper; idling alone only advances the fake clock.
            Thread.sleep(20);
        }
    }

    /** Starts the main screen and taps start, waiting out the loading dialog and the ad. */
    public static TreeImagePickerActivity openPicker() throws InterruptedException {
        TreeMainActivity main = Robolectric.buildActivity(TreeMainActivity.class).setup().get();
        run(100);
        main.findViewById(R.id.llstart).performClick();
        run(4000);
        // Built from the intent the main activity recorded; if the tap started nothing,
        // getNextStartedActivity returns null and the build fails.
        TreeImagePickerActivity picker = Robolectric.buildActivity(
                TreeImagePickerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        run(100);
        return picker;
    }

    /** The picker's photo grid. */
    public static ViewGroup grid(TreeImagePickerActivity picker) {
        // Takes the pager's first child as the grid, which holds one child view per visible photo.
        return (ViewGroup) ((ViewGroup) picker.findViewById(R.id.pager)).getChildAt(0);
    }

    /** From the main screen: start, tap the newest count photos (six at most show), next. */
    public static DalviZoEditingActivity openEditor(int count) throws InterruptedException {
        TreeImagePickerActivity picker = openPicker();
        for (int i = 0; i < count; i++) {
            // Cell i is the i-th newest photo, because of add's ordering; an index past the
            // visible cells gives a null child and the click throws.
            grid(picker).getChildAt(i).performClick();
        }
        picker.findViewById(R.id.tv_next).performClick();
        run(4000);
        DalviZoEditingActivity editor = Robolectric.buildActivity(
                DalviZoEditingActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        // 500 ms lets the editor's first image loads reach their slots before the caller checks
        // them.
        run(500);
        return editor;
    }
}
