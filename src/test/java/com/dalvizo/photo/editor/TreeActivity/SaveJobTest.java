/*
 * Covers saving and sharing the collage. A 40x30 red view is added to the editor's main frame so
 * that the capture holds real pixels. Save must then write exactly one timestamp-named JPEG of
 * that size, broadcast its Uri and open TreeShareActivity. The share screen must offer the image
 * through a chooser as a readable content Uri, and its messaging button must report by toast when
 * that app is absent. The second test denies the write permission, checks that nothing is written
 * and the permission is requested, then grants it and checks that the save completes.
 */
package com.dalvizo.photo.editor.TreeActivity;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.TestPhotos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveJobTest {

    /**
     * Legacy graphics renders no view into a Canvas; of all drawing calls only drawBitmap at a
     * point writes real pixels. This view stands in for the collage's picture in the capture.
     */
    private static class Picture extends View {
        /**
         * Its 40x30 size is what the saved file's dimensions are checked against.
         */
        private final Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);

        Picture(Context context) {
            super(context);
            bitmap.eraseColor(Color.RED);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Drawn at the origin with no paint.
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Test
    public void saveWritesTheCollageAndShareOffersIt() throws Exception {
        TestPhotos.setUp();
        TestPhotos.add("a.jpg", Color.RED);
        TestPhotos.add("b.jpg", Color.BLUE);
        DalviZoEditingActivity editor = TestPhotos.openEditor(2);
        ((ViewGroup) editor.findViewById(R.id.FlMainFrame)).addView(new Picture(editor),
                new FrameLayout.LayoutParams(40, 30));
        // Lets the added view lay out before the capture.
        TestPhotos.run(100);
        editor.findViewById(R.id.iv_save).performClick();
        // Allows the save and the follow-on start of the share screen to finish.
        TestPhotos.run(8000);

        File[] saved = new File(Environment.getExternalStorageDirectory(), "Tree Photo Collage").listFiles();
        assertEquals(1, saved.length);
        // Eight digits, an underscore, six digits and .jpeg, for example 12345678_123456.jpeg; the
        // name is the failure message.
        assertTrue(saved[0].getName(), saved[0].getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
        // The file has the red view's 40x30 size.
        assertEquals(40, written.getWidth());
        assertEquals(30, written.getHeight());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> Uri.fromFile(saved[0]).equals(i.getData())));

        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(TreeShareActivity.class.getName(), next.getComponent().getClassName());
        TreeShareActivity share = Robolectric.buildActivity(TreeShareActivity.class, next).setup().get();
        TestPhotos.run(100);
        ImageView shown = share.findViewById(R.id.ivFinalImage);
        // The share screen shows the same 40-wide image.
        assertEquals(40, shown.getDrawable().getIntrinsicWidth());

        share.findViewById(R.id.iv_Share_More).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // A content Uri that the receiving app is granted to read, not a raw file link.
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(ContentResolver.SCHEME_CONTENT, stream.getScheme());
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading the Uri back through the resolver must decode the 40-wide image.
        assertEquals(40, BitmapFactory.decodeStream(share.getContentResolver().openInputStream(stream)).getWidth());

        // Another app takes shared images; WhatsApp is not installed.
        ComponentName other = new ComponentName("com.example.share", "com.example.share.Send");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        // Registers one outside activity that accepts image sends, so a share target exists.
        shadowOf(share.getPackageManager()).addActivityIfNotPresent(other);
        shadowOf(share.getPackageManager()).addIntentFilterForActivity(other, filter);
        // With this on, starting an intent that no activity resolves throws, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.findViewById(R.id.iv_whatsapp).performClick();
        // The exact toast text must match.
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWaitsForTheWritePermission() throws Exception {
        TestPhotos.setUp();
        TestPhotos.add("a.jpg", Color.RED);
        TestPhotos.add("b.jpg", Color.BLUE);
        DalviZoEditingActivity editor = TestPhotos.openEditor(2);
        // The denial takes effect before save is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.findViewById(R.id.iv_save).performClick();
        TestPhotos.run(4000);
        File dir = new File(Environment.getExternalStorageDirectory(), "Tree Photo Collage");
        // Without the permission not even the folder is created.
        assertFalse(dir.exists());
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        // Only the write permission is asked for.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Granting through the result callback alone must resume the save.
        TestPhotos.run(8000);
        // One file means the save ran exactly once after the grant.
        assertEquals(1, dir.list().length);
        assertEquals(TreeShareActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
