/*
 * Tests the main screen. The start and rate-us buttons must show, and back must ask for
 * confirmation before the activity finishes. A tap on start must still end in the picker even when
 * the user leaves the screen while the loading dialog waits.
 */
package com.dalvizo.photo.editor.TreeActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import com.dalvizo.photo.editor.R;
import com.dalvizo.photo.editor.TestPhotos;
import com.dalvizo.photo.editor.treemultiselect.TreeImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TreeMainActivityTest {

    @Test
    public void showsButtonsAndBackAsksBeforeExit() {
        TreeMainActivity activity = Robolectric.buildActivity(TreeMainActivity.class).setup().get();
        // Idling the main looper runs posted work before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.llstart).isShown());
        assertTrue(activity.findViewById(R.id.llrateus).isShown());

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to exit this app?", shadowOf(dialog).getMessage().toString());
        // Back alone only shows the dialog and does not finish the activity.
        assertFalse(activity.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any work queued by the confirm click run before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    // The user leaves during the loading dialog's wait: the dialog still goes and the picker opens
    @Test
    public void leavingWhileTheAdWaitsDoesNotCrash() throws Exception {
        TestPhotos.setUp();
        ActivityController<TreeMainActivity> controller = Robolectric.buildActivity(TreeMainActivity.class).setup();
        TestPhotos.run(100);
        controller.get().findViewById(R.id.llstart).performClick();
        // The screen is paused, its state is saved and it is stopped, in that order, before the
        // wait. The dialog's dismissal and the picker start therefore both happen after
        // onSaveInstanceState.
        controller.pause().saveInstanceState(new Bundle()).stop();
        TestPhotos.run(4000);
        // The loading fragment must be gone even though it was dismissed while the activity was
        // stopped.
        assertFalse(controller.get().loadingView.isAdded());
        assertEquals(TreeImagePickerActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
