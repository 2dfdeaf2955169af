/*
 * Robolectric tests of the collage fragments inside the editing activity. TestPhotos adds
 * solid-colour JPEGs, which are picked in the picker, and the editing activity is built from the
 * intent the picker starts. Each collage fragment is then found by the tag Collage_<count>_1. A
 * slot is checked by its Uri tag and by the centre colour of its source bitmap, and the seek bars
 * are checked by the margins, corner radius and rotation they set. The second test drives the edit
 * round trip by setting the static imageUri and isFirstLaunch fields as the photo editor does
 * before it returns.
 */
package com.dalvizo.photo.editor.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.TestPhotos;
import com.dalvizo.photo.editor.TreeActivity.DalviZoEditingActivity;
import com.dalvizo.photo.editor.TreeActivity.TreeImageEditActivity;
import com.dalvizo.photo.editor.treemultiselect.TreeImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The collage fragments: their slots show the picked photos, take edit results and the bars. */
@RunWith(RobolectricTestRunner.class)
public class CollageFragmentTest {

    /**
     * Slot view ids in slot order, so slot s is expected to show photos[s].
     */
    private static final int[] SLOTS = {R.id.iv_Image1, R.id.iv_Image2, R.id.iv_Image3, R.id.iv_Image4,
            R.id.iv_Image5, R.id.iv_Image6, R.id.iv_Image7, R.id.iv_Image8, R.id.iv_Image9};
    /**
     * COLORS[i] is the solid colour of photo p<i>.jpg, and the nine entries cover the largest
     * collage.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN,
            Color.MAGENTA, Color.WHITE, Color.BLACK, 0xff808080};

    /** The centre pixel of the photo file behind the slot's picture (Picasso's resize is not drawn). */
    private static int colorShown(ImageView slot) {
        Bitmap bitmap = ((BitmapDrawable) slot.getDrawable()).getBitmap();
        // Each getCreatedFromBitmap step goes back one derived copy, and the loop stops at the
        // bitmap decoded from the file, whose pixels hold the colour.
        while (shadowOf(bitmap).getCreatedFromBitmap() != null) {
            bitmap = shadowOf(bitmap).getCreatedFromBitmap();
        }
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static boolean near(int shown, int color) {
        // Alpha is not compared, and each colour channel may differ by at most 7. For example,
        // 0xff0000 read back as 0xfa0302 passes, but 0xf70000 fails on red.
        return Math.abs(Color.red(shown) - Color.red(color)) < 8
                && Math.abs(Color.green(shown) - Color.green(color)) < 8
                && Math.abs(Color.blue(shown) - Color.blue(color)) < 8;
    }

    /**
     * The slot holds the photo's Uri and shows its colour (JPEG shifts it slightly), once the
     * image loader has delivered (up to five seconds).
     */
    private static void assertShows(Uri photo, int color, ImageView slot) throws InterruptedException {
        assertEquals(photo, slot.getTag());
        // Stops as soon as the colour matches; otherwise it falls through to the assertion after
        // the last try.
        for (int t = 0; t < 50 && !near(colorShown(slot), color); t++) {
            TestPhotos.run(100);
        }
        // The failure message is the shown colour in hex, so a failure names what the slot held.
        assertTrue(Integer.toHexString(colorShown(slot)), near(colorShown(slot), color));
    }

    private static int margin(View view) {
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin;
    }

    private static Uri[] addPhotos(int count) throws Exception {
        Uri[] photos = new Uri[count];
        // Photos are added from last to first because the picker lists the newest first (green
        // before red in the picker test), so grid cell i holds photos[i].
        for (int i = count - 1; i >= 0; i--) {
            photos[i] = TestPhotos.add("p" + i + ".jpg", COLORS[i]);
        }
        return photos;
    }

    /** Clears the picker, picks the photos in order (six show in the grid; the rest as it adds them), next. */
    private static ActivityController<DalviZoEditingActivity> pick(TreeImagePickerActivity picker, Uri[] photos, int count)
            throws InterruptedException {
        // Clearing the selection first lets one picker serve every collage size in the loop.
        picker.findViewById(R.id.img_delete_all_selected).performClick();
        for (int i = 0; i < count; i++) {
            if (i < 6) {
                // Cell i is photos[i] because addPhotos adds them in reverse order.
                TestPhotos.grid(picker).getChildAt(i).performClick();
            } else {
                picker.addImage(photos[i]);
            }
        }
        picker.findViewById(R.id.tv_next).performClick();
        // Four seconds of scheduled work run before the started intent is read.
        TestPhotos.run(4000);
        ActivityController<DalviZoEditingActivity> editor = Robolectric.buildActivity(
                DalviZoEditingActivity.class, shadowOf(picker).getNextStartedActivity()).setup();
        TestPhotos.run(500);
        return editor;
    }

    @Test
    public void eachGroupShowsItsPhotosAndTakesTheBars() throws Exception {
        TestPhotos.setUp();
        Uri[] photos = addPhotos(9);
        TreeImagePickerActivity picker = TestPhotos.openPicker();
        for (int n = 1; n <= 9; n++) {
            ActivityController<DalviZoEditingActivity> controller = pick(picker, photos, n);
            DalviZoEditingActivity editor = controller.get();
            // For example, Collage_3_1 when three photos are picked.
            View root = editor.getFragmentManager().findFragmentByTag("Collage_" + n + "_1").getView();
            for (int s = 0; s < n; s++) {
                assertShows(photos[s], COLORS[s], (ImageView) root.findViewById(SLOTS[s]));
            }

            // Margins are halved, rounding down; the rotation then sets every margin to its size.
            ((SeekBar) editor.findViewById(R.id.seekbarouter)).setProgress(5);
            ((SeekBar) editor.findViewById(R.id.seekbarIner)).setProgress(5);
            ((SeekBar) editor.findViewById(R.id.seekbarCornor)).setProgress(7);
            // An outer progress of 5 gives 5 / 2 = 2 on the container.
            assertEquals(2, margin(root.findViewById(R.id.fl_Container_Fragment)));
            for (int s = 0; s < n; s++) {
                View slot = root.findViewById(SLOTS[s]);
                // An inner progress of 5 gives the same 2 on each slot, and a corner progress of 7
                // becomes a radius of 7f.
                assertEquals(2, margin(slot));
                assertEquals(7f, ((GradientDrawable) slot.getBackground()).getCornerRadius(), 0);
            }
            ((SeekBar) editor.findViewById(R.id.seekbarRotation)).setProgress(9);
            for (int s = 0; s < n; s++) {
                View slot = root.findViewById(SLOTS[s]);
                assertEquals(9f, slot.getRotation(), 0);
                // A rotation of 9 replaces the inner margin of 2 with 9.
                assertEquals(9, margin(slot));
            }
            // Each editor is destroyed before the next photo count is picked.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void editResultGoesToTheSlotThatOpenedTheEditor() throws Exception {
        TestPhotos.setUp();
        Uri[] photos = addPhotos(2);
        DalviZoEditingActivity editor = TestPhotos.openEditor(2);
        Fragment collage = editor.getFragmentManager().findFragmentByTag("Collage_2_1");
        ImageView first = collage.getView().findViewById(R.id.iv_Image1);
        ImageView second = collage.getView().findViewById(R.id.iv_Image2);

        // The current drawable is kept so the test can later show that the slot got a new one.
        Drawable before = second.getDrawable();
        second.performClick();
        // The editor started the photo editor for a result, and that intent is reused below to
        // deliver the result.
        Intent edit = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(TreeImageEditActivity.class.getName(), edit.getComponent().getClassName());
        // Tapping a slot sets the static imageUri to that slot's photo, here the second one.
        assertEquals(photos[1], DalviZoEditingActivity.imageUri);

        // The photo editor saves its result and leaves these as it finishes.
        Uri edited = TestPhotos.add("edited.jpg", Color.CYAN);
        DalviZoEditingActivity.isFirstLaunch = true;
        DalviZoEditingActivity.imageUri = edited;
        // Robolectric matches the intent to its request code and delivers RESULT_OK to the
        // editor's onActivityResult.
        shadowOf(editor).receiveResult(edit, Activity.RESULT_OK, new Intent());

        // The slot now shows the edited file (set straight from its Uri) and carries its Uri.
        assertNotSame(before, second.getDrawable());
        assertEquals(edited, second.getTag());
        assertEquals(edited, TreeImagePickerActivity.selectedUris.get(1));
        // The other slot keeps its original photo, both on screen and in selectedUris.
        assertShows(photos[0], COLORS[0], first);
        assertEquals(photos[0], TreeImagePickerActivity.selectedUris.get(0));
        // Handling the result sets isFirstLaunch back to false.
        assertFalse(DalviZoEditingActivity.isFirstLaunch);
    }
}
