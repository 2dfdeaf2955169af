/*
 * Walks from the start screen to the editor. Tapping start shows a loading dialog while an ad
 * plays, and only after it closes is the picker started for result with request code 2. In the
 * picker the test selects grid photos, removes one from the selected strip, clears them all and
 * reselects one, checking the counter and the next button at each step. Next then opens
 * DalviZoEditingActivity with the pick held in TreeImagePickerActivity's static selectedUris and
 * selectedCount.
 */
package com.dalvizo.photo.editor.TreeActivity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.TestPhotos;
import com.dalvizo.photo.editor.treemultiselect.TreeImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickJobTest {

    @Test
    public void startPicksPhotosAndNextOpensEditor() throws Exception {
        TestPhotos.setUp();
        Uri red = TestPhotos.add("red.jpg", Color.RED);
        Uri green = TestPhotos.add("green.jpg", Color.GREEN);
        Uri blue = TestPhotos.add("blue.jpg", Color.BLUE);

        TreeMainActivity main = Robolectric.buildActivity(TreeMainActivity.class).setup().get();
        TestPhotos.run(100);
        // Drops activities started during setup so the checks below see only what the start tap
        // launches.
        shadowOf(main).clearNextStartedActivities();
        // The ad loaded at start, so the loading dialog shows first and the picker waits. While
        // the dialog animates, running the looper plays on to its dismissal.
        main.findViewById(R.id.llstart).performClick();
        // Time of the tap, for the wait checked below.
        long clicked = SystemClock.uptimeMillis();
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.loadingView.getDialog().isShowing());
        assertNull(shadowOf(main).peekNextStartedActivity());
        // A second tap while the dialog waits changes nothing.
        main.findViewById(R.id.llstart).performClick();

        TestPhotos.run(100);
        assertNull(main.loadingView.getDialog());
        // Showing the ad uses it up.
        assertFalse(main.interstitialAd.isAdLoaded());
        // At least 3.5 s of clock must pass between the tap and the picker opening.
        assertTrue(SystemClock.uptimeMillis() - clicked >= 3500);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TreeImagePickerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2, started.requestCode);

        TreeImagePickerActivity picker = Robolectric.buildActivity(
                TreeImagePickerActivity.class, started.intent).setup().get();
        TestPhotos.run(100);
        TextView count = picker.findViewById(R.id.tv_total_img);
        View next = picker.findViewById(R.id.tv_next);
        RecyclerView strip = picker.findViewById(R.id.rc_selected_photos);

        for (int i = 0; i < 3; i++) {
            // Selects grid cells 0, 1 and 2 in that order.
            TestPhotos.grid(picker).getChildAt(i).performClick();
        }
        assertEquals("3", count.getText().toString());
        assertEquals(View.VISIBLE, next.getVisibility());

        // Removed by its close button in the selected strip.
        TestPhotos.run(100);
        strip.getChildAt(1).findViewById(R.id.iv_close).performClick();
        // The grid lists blue, green, red, so the picks were [blue, green, red]; closing strip
        // item 1 removes green and leaves [blue, red].
        assertEquals(Arrays.asList(blue, red), TreeImagePickerActivity.selectedUris);
        assertEquals("2", count.getText().toString());

        picker.findViewById(R.id.img_delete_all_selected).performClick();
        assertTrue(TreeImagePickerActivity.selectedUris.isEmpty());
        assertEquals("0", count.getText().toString());
        // With nothing selected the next button becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, next.getVisibility());

        TestPhotos.grid(picker).getChildAt(1).performClick();
        next.performClick();
        picker.getSupportFragmentManager().executePendingTransactions();
        // The second tap meets the loading dialog and is ignored; the 4000 ms run lets the first
        // tap finish.
        next.performClick();
        TestPhotos.run(4000);
        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(DalviZoEditingActivity.class.getName(), editor.getComponent().getClassName());
        // Grid cell 1 is green, now the only pick.
        assertEquals(Collections.singletonList(green), TreeImagePickerActivity.selectedUris);
        assertEquals(1, TreeImagePickerActivity.selectedCount);
        // The editor must start from this intent without throwing.
        Robolectric.buildActivity(DalviZoEditingActivity.class, editor).setup();
    }
}
