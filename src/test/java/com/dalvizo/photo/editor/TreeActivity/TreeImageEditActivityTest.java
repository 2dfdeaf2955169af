/*
 * Tests the single-photo editor. That editor finds its photo through the static
 * DalviZoEditingActivity.imageUri rather than through an intent. open seeds a red photo into that
 * field and then starts the activity, and shown reads the bitmap currently in the iv_showimage
 * view. Each test takes that bitmap, performs blur, rotate or a gallery pick, and compares what is
 * shown afterwards.
 */
package com.dalvizo.photo.editor.TreeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.TestPhotos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TreeImageEditActivityTest {

    /** Opens the photo editor on a red photo, as a slot tap does. */
    private static TreeImageEditActivity open() throws Exception {
        TestPhotos.setUp();
        // The Uri is set first, so it is already in place when setupActivity creates the activity.
        DalviZoEditingActivity.imageUri = TestPhotos.add("red.jpg", Color.RED);
        return Robolectric.setupActivity(TreeImageEditActivity.class);
    }

    private static Bitmap shown(Activity edit) {
        // The cast fails the test if the view holds anything but a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.iv_showimage)).getDrawable()).getBitmap();
    }

    // ScriptIntrinsicBlur throws for a radius of 0, the bar's lowest value
    @Test
    public void blurAtZeroUsesAClampedRadius() throws Exception {
        TreeImageEditActivity edit = open();
        Bitmap photo = shown(edit);
        SeekBar bar = edit.findViewById(R.id.blurseekBar);
        assertTrue(bar.isShown());

        bar.setProgress(0);
        // Moving the bar to 0 must still produce a new bitmap in place of the photo, not throw and
        // not leave the photo as it was.
        assertNotSame(photo, shown(edit));
        // The blurred result keeps the shown photo's width of 1200.
        assertEquals(1200, shown(edit).getWidth());
    }

    // Until the blur bar is used, a turn shows just the turned photo
    @Test
    public void rotateDoesNotBlur() throws Exception {
        TreeImageEditActivity edit = open();
        Bitmap photo = shown(edit);
        edit.findViewById(R.id.iv_Rotate).performClick();
        TestPhotos.run(4000);
        // The expected image is computed with the activity's own rotateBitmap at 90 degrees and
        // compared pixel by pixel, so any blur added to the turn makes sameAs fail.
        assertTrue(edit.rotateBitmap(photo, 90).sameAs(shown(edit)));
    }

    @Test
    public void galleryPickReplacesThePhoto() throws Exception {
        TreeImageEditActivity edit = open();
        // The string form of the Uri returned by TestPhotos.add serves as a file path, which is
        // turned back into a file Uri below.
        File blue = new File(TestPhotos.add("blue.jpg", Color.BLUE).toString());
        edit.findViewById(R.id.iv_Gallary).performClick();
        TestPhotos.run(4000);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        // The gallery button must start a pick on the external images collection.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        Uri picked = Uri.fromFile(blue);
        // The pick is answered with RESULT_OK and the picked file Uri as data, as a gallery would
        // return it.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Robolectric's MediaStore gives a bitmap that names its Uri instead of the file's pixels
        assertEquals("Bitmap for " + picked + " scaled to 1200 x 1200", shadowOf(shown(edit)).getDescription());
    }
}
