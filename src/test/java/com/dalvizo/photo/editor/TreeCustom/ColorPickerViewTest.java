/*
 * Touches a ColorPickerView that has been laid out at 360 x 300 and checks the colour it reports.
 * A down on the palette sets the colour, while a down on the bar below the palette leaves the
 * colour unchanged.
 */
package com.dalvizo.photo.editor.TreeCustom;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerViewTest {

    private static MotionEvent down(float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event is a single-pointer down with no meta state, stamped with the current uptime.
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void touchOnThePalettePicksTheColourUnderIt() {
        ColorPickerView view = new ColorPickerView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 360, 300);
        // Starting from black makes the change to green visible and shows that it came from the
        // touch.
        view.setColor(Color.BLACK);

        // The palette is 250 high: a third of the way across and half way down is pure green.
        view.dispatchTouchEvent(down(120, 125));
        assertEquals(Color.GREEN, view.getColor());

        // A touch on the colour bar below picks nothing.
        view.dispatchTouchEvent(down(300, 280));
        assertEquals(Color.GREEN, view.getColor());
    }
}
