/*
 * Tests the my-creations screen, which lists finished images from the app's folder in external
 * storage. The first test saves two JPEGs of different widths and reaches the screen from a
 * main-screen button. It then runs preview, share, set-as-wallpaper and delete on the second row,
 * telling the files apart by width because the folder order is not fixed. The second test checks
 * the listing filter: only image files larger than 1024 bytes are kept. Wallpaper stands in for
 * the wallpaper manager and stores the bitmap it receives, so the test can read it back.
 */
package com.dalvizo.photo.editor.TreeActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.TestPhotos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreationJobTest {

    /** The app's folder, made if missing; each test has its own external storage. */
    private static File dir() {
        // The name must match the folder the screen lists.
        File dir = new File(Environment.getExternalStorageDirectory(), "Tree Photo Collage");
        dir.mkdirs();
        return dir;
    }

    /** Saves a JPEG of the given width in one colour in the app's folder. */
    private static File save(String name, int width, int color) throws Exception {
        File file = new File(dir(), name);
        // Both files are 300 high, so width alone tells them apart: 400 for red and 320 for blue.
        Bitmap bitmap = Bitmap.createBitmap(width, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /**
     * Robolectric 4.18.1's own WallpaperManager shadow fails to load on SDK 35 (it names an SDK 36
     * class), so this one takes its place and keeps the bitmap set.
     */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        /**
         * Static so the test can read it without the manager instance; because it outlives a test,
         * the test resets it first.
         */
        static Bitmap bitmap;

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            Wallpaper.bitmap = bitmap;
        }

        @Implementation
        protected void suggestDesiredDimensions(int width, int height) {
        }
    }

    /** Taps a row's button and answers YES in the dialog that asks first. */
    private static void confirm(View row, int button) throws Exception {
        row.findViewById(button).performClick();
        // Cast to the framework AlertDialog, so this confirm dialog must be android.app's class,
        // not the support-library one used by the collage tools.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestPhotos.run(100);
    }

    @Test
    @Config(shadows = Wallpaper.class)
    public void myCreationsPreviewsSharesSetsAndDeletesTheTappedFile() throws Exception {
        TestPhotos.setUp();
        // Cleared so that a bitmap from an earlier run cannot satisfy the wallpaper check.
        Wallpaper.bitmap = null;
        File red = save("20240101_000000.jpeg", 400, Color.RED);
        File blue = save("20240102_000000.jpeg", 320, Color.BLUE);
        TreeMainActivity main = Robolectric.buildActivity(TreeMainActivity.class).setup().get();
        TestPhotos.run(100);
        // This tap is expected to start TreeMyCreationActivity, which is checked just below.
        main.findViewById(R.id.llrateus).performClick();
        TestPhotos.run(4000);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TreeMyCreationActivity.class.getName(), next.getComponent().getClassName());
        TreeMyCreationActivity creations = Robolectric.buildActivity(TreeMyCreationActivity.class, next).setup().get();
        TestPhotos.run(500);
        GridView grid = creations.findViewById(R.id.lv_my_creation);
        assertEquals(2, grid.getAdapter().getCount());
        // The second row's file, whichever order the folder listed them in.
        File file = new File(TreeMyCreationActivity.imagePaths.get(1));
        File other = file.equals(red) ? blue : red;
        int width = file.equals(red) ? 400 : 320;
        View row = grid.getChildAt(1);

        row.findViewById(R.id.Iv_details_img).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        ImageView image = preview.findViewById(R.id.iv_image);
        // The preview shows the file at its full width, 400 or 320.
        assertEquals(width, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        preview.dismiss();

        confirm(row, R.id.Iv_share_img_list);
        // Share scans exactly this one path.
        assertEquals(Collections.singleton(file.getPath()), ShadowMediaScannerConnection.getSavedPaths());

        confirm(row, R.id.Iv_set_as_img_list);
        // The bitmap handed to the wallpaper is the tapped file, identified by its width.
        assertEquals(width, Wallpaper.bitmap.getWidth());

        confirm(row, R.id.Iv_deledt_img_list);
        assertFalse(file.exists());
        assertTrue(other.exists());
        // Delete removes the file from disk, its path from the list, and its row from the grid,
        // leaving only the other file.
        assertEquals(Arrays.asList(other.getPath()), TreeMyCreationActivity.imagePaths);
        assertEquals(1, grid.getChildCount());
    }

    @Test
    public void myCreationsListsOnlyImagesOverOneKilobyte() throws Exception {
        TestPhotos.setUp();
        for (String name : new String[]{"small.jpeg", "big.jpeg", "notes.txt"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir(), name))) {
                // small.jpeg is exactly 1024 bytes and is left out; big.jpeg at 1025 is kept;
                // notes.txt is over the limit but is left out by its extension. The bytes are all
                // zero, so the filter can only be using the name and the size.
                out.write(new byte[name.equals("small.jpeg") ? 1024 : 1025]);
            }
        }
        // setup runs the activity through resume, which fills imagePaths from the folder.
        Robolectric.buildActivity(TreeMyCreationActivity.class).setup();
        assertEquals(Arrays.asList(new File(dir(), "big.jpeg").getPath()), TreeMyCreationActivity.imagePaths);
    }
}
