/*
 * Robolectric test of the cat loading dialog fragment, shown from a bare AppCompatActivity. While
 * shown, its dialog must animate the mouse view, draw its text and draw the eyelid. After dismiss,
 * each of these must be stopped. LidCanvas and lid() probe an EyelidView by drawing it onto a
 * canvas that only records the last drawRect call.
 */
package com.dalvizo.photo.editor.catloadingview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.dalvizo.photo.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatLoadingDialogTest {
    /** Records the bottom of the last rectangle drawn, or -1 when none is drawn. */
    static class LidCanvas extends Canvas {
        /**
         * Stays -1 when a draw pass makes no drawRect call, which the test reads as a stopped lid.
         */
        float bottom = -1;

        LidCanvas() {
            super(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            // Nothing is painted, and only the last call's bottom is kept, so several rectangles
            // report only the final one.
            this.bottom = bottom;
        }
    }

    private static float lid(EyelidView eyelid) {
        LidCanvas canvas = new LidCanvas();
        // View.draw runs onDraw with this canvas, so the lid's drawRect lands in the override
        // above.
        eyelid.draw(canvas);
        return canvas.bottom;
    }

    @Test
    public void showsWithAnimatingEyelidsAndTextThenDismisses() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        CatLoadingDialog loadingView = new CatLoadingDialog();
        loadingView.show(activity.getSupportFragmentManager(), "");
        // DialogFragment.show commits its transaction asynchronously, so the main looper must run
        // before getDialog returns the dialog.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = loadingView.getDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.mouse).getAnimation());
        GraduallyTextView text = dialog.findViewById(R.id.graduallyTextView);
        // While it animates, the text is drawn on the canvas and the view's own text is cleared.
        assertEquals("", text.getText().toString());
        // onDraw writes the text from x = 10 on a baseline at y = 50 px; the laid-out view holds it.
        assertTrue(text.getWidth() >= 10 + text.getPaint().measureText("Loading...")
                && text.getHeight() >= 50 + text.getPaint().getFontMetrics().descent);
        // A started lid draws itself; a stopped one draws nothing.
        EyelidView eyelid = dialog.findViewById(R.id.eyelid_left);
        // Gives the lid a 100 by 100 px size, matching the recording canvas.
        eyelid.layout(0, 0, 100, 100);
        assertTrue(lid(eyelid) > 0);

        loadingView.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // DialogFragment drops its dialog reference once the dismissal has run.
        assertNull(loadingView.getDialog());
        // After dismissal the view holds its own text again, which the animation had cleared.
        assertEquals("Loading...", text.getText().toString());
        assertEquals(-1, lid(eyelid), 0);
    }
}
