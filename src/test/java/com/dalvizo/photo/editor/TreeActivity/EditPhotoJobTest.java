/*
 * Follows one photo through the edit screen. Tapping a collage slot starts TreeImageEditActivity
 * for result with request code 20, and the test builds that activity from the same intent. It
 * applies a rotation, the first effect and a flip, then presses done, which must finish with
 * RESULT_OK, write a JPEG under external storage and broadcast its Uri. Returning the result to
 * the editor must make the slot load the saved file.
 */
package com.dalvizo.photo.editor.TreeActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.TestPhotos;
import com.dalvizo.photo.editor.TreeCustom.ImageEffectFilters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditPhotoJobTest {

    private static Bitmap shown(ImageView view) {
        // Throws ClassCastException if the view shows anything but a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static float[] matrix(ImageView view) {
        // Copies the view's colour filter into a fresh matrix and returns its 20 floats.
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void editedPhotoIsSavedAndReplacesTheSlot() throws Exception {
        TestPhotos.setUp();
        TestPhotos.add("red.jpg", Color.RED);
        Uri blue = TestPhotos.add("blue.jpg", Color.BLUE);
        // Reset so that this run's save is numbered 1, as in GridEdit_1 below.
        DalviZoEditingActivity.savedCount = 0;
        DalviZoEditingActivity editor = TestPhotos.openEditor(2);
        ImageView slot = editor.findViewById(R.id.iv_Image1);
        // Blue, added last, is listed first and so lands in the first slot.
        assertEquals(blue, slot.getTag());

        slot.performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(TreeImageEditActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(20, started.requestCode);
        TreeImageEditActivity edit = Robolectric.buildActivity(TreeImageEditActivity.class, started.intent).setup().get();
        ImageView image = edit.findViewById(R.id.iv_showimage);
        Bitmap photo = shown(image);
        // The edit screen shows the photo at 1200 px wide, not a small preview; its centre pixel
        // (600, 600) must be mostly blue.
        assertEquals(1200, photo.getWidth());
        assertTrue(Color.blue(photo.getPixel(600, 600)) > 200 && Color.red(photo.getPixel(600, 600)) < 50);

        // The first of these taps waits out the loading dialog and the ad; a second tap meanwhile
        // is ignored.
        edit.findViewById(R.id.iv_Rotate).performClick();
        edit.getSupportFragmentManager().executePendingTransactions();
        edit.findViewById(R.id.iv_Rotate).performClick();
        TestPhotos.run(4000);
        // Rotation replaces the shown bitmap with a new object.
        assertNotSame(photo, shown(image));
        edit.findViewById(R.id.iv_effact).performClick();
        assertTrue(edit.findViewById(R.id.HL_Effact).isShown());
        edit.findViewById(R.id.ef1).performClick();
        // A throwaway ImageView given the same effect provides the expected matrix, compared
        // exactly.
        ImageView grey = new ImageView(edit);
        ImageEffectFilters.applyEffect1(grey);
        assertArrayEquals(matrix(grey), matrix(image), 0f);
        edit.findViewById(R.id.iv_Flip).performClick();
        // Flip mirrors through the view's rotationY instead of producing a new bitmap.
        assertEquals(180f, image.getRotationY(), 0f);

        edit.findViewById(R.id.ic_done).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        File saved = new File(Environment.getExternalStorageDirectory(), "Image/Tree Photo Collage/GridEdit_1.jpeg");
        Bitmap file = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(file);
        // A broadcast carrying the saved file's Uri must have been sent.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> Uri.fromFile(saved).equals(i.getData())));

        // The editor gets no data Intent back; it finds the saved file without one.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null);
        TestPhotos.run(500);
        // The tag is the plain path parsed as a Uri, with no file scheme.
        assertEquals(Uri.parse(saved.getPath()), slot.getTag());
        // Loaded from the saved file, not the 700x700 that Picasso made of the picked photo
        assertEquals(file.getWidth(), shown(slot).getWidth());
        assertEquals(file.getHeight(), shown(slot).getHeight());
    }
}
