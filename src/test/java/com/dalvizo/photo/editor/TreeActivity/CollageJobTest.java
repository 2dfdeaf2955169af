/*
 * Drives the collage editor under Robolectric with small coloured JPEGs. The layouts test checks
 * that every slot of the starting four-photo layout, and of a layout picked from the strip, shows
 * the right photo and colour. It then swaps two slots by dispatching drag events through the
 * window root, and checks that an edit result replaces only the swapped photo's entry in the
 * picked list. The styling test opens three photos and works each tool in turn: corners and
 * rotation, spacing, colour dialog, custom and gradient backgrounds, and frame. TestPhotos setup
 * and the activities' static fields are shared between both tests.
 */
package com.dalvizo.photo.editor.TreeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.TestPhotos;
import com.dalvizo.photo.editor.TreeCustom.ColorPickerView;
import com.dalvizo.photo.editor.collage.Collage41Fragment;
import com.dalvizo.photo.editor.collage.CollageFragment43;
import com.dalvizo.photo.editor.treemultiselect.TreeImagePickerActivity;
import com.dalvizo.photo.editor.treemultiselect.view.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The collage editor's jobs: choosing a layout, swapping photos, and styling the layout. */
@RunWith(RobolectricTestRunner.class)
public class CollageJobTest {

    /**
     * Maps slot index 0..3 to its ImageView id; the three-photo test only uses indexes 0..2.
     */
    private static final int[] SLOTS = {R.id.iv_Image1, R.id.iv_Image2, R.id.iv_Image3, R.id.iv_Image4};

    private static ImageView slot(Fragment fragment, int index) {
        // Searches only this fragment's view, so the id resolves to this layout's slot; an index
        // above 3 throws.
        return fragment.getView().findViewById(SLOTS[index]);
    }

    /** The centre pixel of the photo file behind the slot's picture (Picasso's resize is not drawn). */
    private static int colorShown(ImageView slot) {
        Bitmap bitmap = ((BitmapDrawable) slot.getDrawable()).getBitmap();
        // Robolectric records the source of each derived bitmap; walking back until none is left
        // reaches the bitmap decoded from the file, whose pixels are real.
        while (shadowOf(bitmap).getCreatedFromBitmap() != null) {
            bitmap = shadowOf(bitmap).getCreatedFromBitmap();
        }
        // Integer halves, so a 5x5 bitmap is sampled at (2, 2).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static boolean near(int shown, int color) {
        // Each channel must be within 7 and alpha is ignored; for example 0xFFF90203 against red
        // differs by 6, 2 and 3, so it counts as near.
        return Math.abs(Color.red(shown) - Color.red(color)) < 8
                && Math.abs(Color.green(shown) - Color.green(color)) < 8
                && Math.abs(Color.blue(shown) - Color.blue(color)) < 8;
    }

    /**
     * The slot holds the photo's Uri and shows its colour (JPEG shifts it slightly), once the
     * image loader has delivered (up to five seconds).
     */
    private static void assertShows(Uri photo, int color, ImageView slot) throws InterruptedException {
        // The tag must already be set when this is called; only the pixels are waited for.
        assertEquals(photo, slot.getTag());
        // Polls at most 50 times, stopping as soon as the colour matches.
        for (int t = 0; t < 50 && !near(colorShown(slot), color); t++) {
            TestPhotos.run(100);
        }
        // The message is the shown colour in hex, so a failure reports what actually arrived.
        assertTrue(Integer.toHexString(colorShown(slot)), near(colorShown(slot), color));
    }

    private static ColorPickerView paletteIn(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        // The instanceof test in the loop condition ends the search at leaf views before any cast;
        // the search is depth-first and returns the first match or null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ColorPickerView found = paletteIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void drag(ViewRootImpl root, int action, float x, float y) {
        // Sent to the window root so that the drop reaches whichever view lies under (x, y); the
        // builder sets only the action and coordinates.
        root.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(x).setY(y).build());
    }

    private static void tap(DalviZoEditingActivity editor, int id) throws InterruptedException {
        // The 4000 ms run lets any delayed reaction to the click, such as the loading dialog
        // below, play out.
        editor.findViewById(id).performClick();
        TestPhotos.run(4000);
    }

    private static void choose(DalviZoEditingActivity editor, int stripId, int position) throws InterruptedException {
        HorizontalListView strip = editor.findViewById(stripId);
        // Fails fast if the strip's panel is hidden rather than clicking an invisible list.
        assertTrue(strip.isShown());
        // Passes the position as both position and id, and takes the child at that index, which
        // assumes item 0 is the first child shown.
        strip.performItemClick(strip.getChildAt(position), position, position);
        TestPhotos.run(100);
    }

    @Test
    public void layouts() throws Exception {
        TestPhotos.setUp();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        Uri[] photos = new Uri[4];
        // Added in reverse so that, with the newest photo listed first, slot i shows photos[i] in
        // colors[i].
        for (int i = 3; i >= 0; i--) {
            photos[i] = TestPhotos.add("p" + i + ".jpg", colors[i]);
        }
        DalviZoEditingActivity editor = TestPhotos.openEditor(4);

        // With four photos the editor starts on this layout.
        Fragment first = editor.getFragmentManager().findFragmentByTag("Collage_4_1");
        assertEquals(Collage41Fragment.class, first.getClass());
        for (int i = 0; i < 4; i++) {
            assertShows(photos[i], colors[i], slot(first, i));
        }

        // The third entry of the layout strip opens Collage_4_3.
        choose(editor, R.id.hlv_Collage_1, 2);
        Fragment chosen = editor.getFragmentManager().findFragmentByTag("Collage_4_3");
        assertEquals(CollageFragment43.class, chosen.getClass());
        ViewGroup frame = editor.findViewById(R.id.iv_frm);
        // Exactly one child means the new layout replaced the old view rather than stacking on it.
        assertEquals(1, frame.getChildCount());
        assertSame(chosen.getView(), frame.getChildAt(0));
        for (int i = 0; i < 4; i++) {
            assertShows(photos[i], colors[i], slot(chosen, i));
        }

        // Long-press the first photo, and drop it on the third as the window delivers the drag.
        assertTrue(slot(chosen, 0).performLongClick());
        ViewRootImpl root = slot(chosen, 0).getViewRootImpl();
        int[] at = new int[2];
        // Window coordinates of slot 2; the drop at +5, +5 lands just inside its top-left corner.
        slot(chosen, 2).getLocationInWindow(at);
        drag(root, DragEvent.ACTION_DRAG_STARTED, 0, 0);
        drag(root, DragEvent.ACTION_DROP, at[0] + 5, at[1] + 5);
        drag(root, DragEvent.ACTION_DRAG_ENDED, 0, 0);
        TestPhotos.run(100);
        // Slots 0 and 2 have exchanged photos while slots 1 and 3 are unchanged.
        assertShows(photos[2], colors[2], slot(chosen, 0));
        assertShows(photos[1], colors[1], slot(chosen, 1));
        assertShows(photos[0], colors[0], slot(chosen, 2));
        assertShows(photos[3], colors[3], slot(chosen, 3));

        // A drop whose drag started outside the app carries no local state and changes nothing.
        drag(root, DragEvent.ACTION_DRAG_STARTED, 0, 0);
        drag(root, DragEvent.ACTION_DROP, at[0] + 5, at[1] + 5);
        drag(root, DragEvent.ACTION_DRAG_ENDED, 0, 0);
        TestPhotos.run(100);
        // Slot 2 still holds photos[0] from the first swap.
        assertEquals(photos[0], slot(chosen, 2).getTag());

        // An edit of a swapped photo replaces that photo's entry in the picked list, and no other.
        slot(chosen, 0).performClick();
        // Clicking slot 0 starts the edit screen for result; its intent is handed back below.
        Intent edit = shadowOf(editor).getNextStartedActivityForResult().intent;
        Uri edited = TestPhotos.add("edited.jpg", Color.CYAN);
        // The result handler reads these static fields, not the returned Intent, which is empty
        // here.
        DalviZoEditingActivity.isFirstLaunch = true;
        DalviZoEditingActivity.imageUri = edited;
        shadowOf(editor).receiveResult(edit, Activity.RESULT_OK, new Intent());
        assertEquals(edited, slot(chosen, 0).getTag());
        // Slot 0 holds photos[2] after the swap, so index 2 of the list becomes the edited Uri:
        // the list keeps pick order, not slot order.
        assertEquals(Arrays.asList(photos[0], photos[1], edited, photos[3]), TreeImagePickerActivity.selectedUris);
    }

    @Test
    public void styling() throws Exception {
        TestPhotos.setUp();
        for (int i = 0; i < 3; i++) {
            TestPhotos.add("p" + i + ".jpg", Color.GRAY);
        }
        DalviZoEditingActivity editor = TestPhotos.openEditor(3);
        // Three photos start on the Collage_3_1 layout.
        Fragment collage = editor.getFragmentManager().findFragmentByTag("Collage_3_1");

        // Every panel's toggle starts as "open", so the first tool tapped first closes its hidden
        // panel; after that each tool opens its panel on the first tap. A tap while the loading
        // dialog waits is ignored.
        editor.findViewById(R.id.iv_Space).performClick();
        // Commits the loading dialog's fragment so the next tap meets it showing.
        editor.getSupportFragmentManager().executePendingTransactions();
        tap(editor, R.id.iv_Space);
        // This second tap opens the space panel, the hidden panel having been closed by the first.
        tap(editor, R.id.iv_Space);
        assertTrue(editor.findViewById(R.id.llspace).isShown());
        ((SeekBar) editor.findViewById(R.id.seekbarCornor)).setProgress(12);
        ((SeekBar) editor.findViewById(R.id.seekbarRotation)).setProgress(9);
        for (int i = 0; i < 3; i++) {
            // Both values equal the seekbar progress exactly, in pixels and degrees.
            assertEquals(12f, ((GradientDrawable) slot(collage, i).getBackground()).getCornerRadius(), 0);
            assertEquals(9f, slot(collage, i).getRotation(), 0);
        }

        // Opens on its first tap, since the toggle state was already used up.
        tap(editor, R.id.iv_Space1);
        assertTrue(editor.findViewById(R.id.llspace1).isShown());
        ((SeekBar) editor.findViewById(R.id.seekbarouter)).setProgress(20);
        ((SeekBar) editor.findViewById(R.id.seekbarIner)).setProgress(6);
        View container = collage.getView().findViewById(R.id.fl_Container_Fragment);
        // Outer progress 20 becomes a top margin of 10 on the container, and inner progress 6 a
        // left margin of 3 on each slot: half the progress in both cases.
        assertEquals(10, ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).topMargin);
        for (int i = 0; i < 3; i++) {
            assertEquals(3, ((ViewGroup.MarginLayoutParams) slot(collage, i).getLayoutParams()).leftMargin);
        }

        // The colour dialog opens on red; a touch on its palette picks another colour, and OK
        // colours the background with it.
        ImageView background = collage.getView().findViewById(R.id.iv_Background);
        tap(editor, R.id.iv_bgcolor);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The palette is found by walking the dialog's view tree.
        ColorPickerView palette = paletteIn(dialog.getWindow().getDecorView());
        long now = SystemClock.uptimeMillis();
        // A press at (60, 60) inside the palette selects a colour other than the starting red.
        palette.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 60, 60, 0));
        assertNotEquals(Color.RED, palette.getColor());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestPhotos.run(100);
        // The background takes the palette's colour as a plain ColorDrawable.
        assertEquals(palette.getColor(), ((ColorDrawable) background.getBackground()).getColor());

        tap(editor, R.id.iv_bgcustom);
        choose(editor, R.id.hlv_Bg, 3);
        // Robolectric records the resource a drawable came from; entry 3 of the custom strip is
        // img_4.
        assertEquals(R.drawable.img_4, shadowOf(background.getDrawable()).getCreatedFromResId());

        tap(editor, R.id.iv_bgGradient);
        choose(editor, R.id.hlv_BgGradiebt, 2);
        // Entry 2 of the gradient strip is gr18.
        assertEquals(R.drawable.gr18, shadowOf(background.getDrawable()).getCreatedFromResId());

        tap(editor, R.id.iv_Frame);
        choose(editor, R.id.hlv_Frame, 1);
        // The frame overlay belongs to the activity, not the collage fragment, so it is looked up
        // on the editor.
        ImageView frameLayer = editor.findViewById(R.id.Iv_FrameLayer);
        assertEquals(R.drawable.editor_f1, shadowOf(frameLayer.getDrawable()).getCreatedFromResId());
    }
}
