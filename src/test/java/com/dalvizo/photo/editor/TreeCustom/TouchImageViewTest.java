/*
 * Tests that a TouchImageView keeps normal click and long-click handling for single-finger taps
 * while treating a two-finger pinch as a zoom that does not click. setUp gives the view a 100 x
 * 100 bitmap, lays it out at 400 x 400 and counts listener calls. touch builds events with several
 * pointers so that a pinch can be scripted. The last check shows that setting a new bitmap brings
 * back FIT_CENTER and the starting matrix.
 */
package com.dalvizo.photo.editor.TreeCustom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest {

    private TouchImageView view;
    /**
     * These count the calls made to the click and long-click listeners.
     */
    private int clicks, longClicks;

    @Before
    public void setUp() {
        view = new TouchImageView(RuntimeEnvironment.getApplication(), null);
        view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Laying the view out gives it a size for the image matrix and for hit testing.
        view.layout(0, 0, 400, 400);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks++;
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClicks++;
                return true;
            }
        });
    }

    /**
     * One event with a finger at each x, all at y = 200.
     */
    private void touch(int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        // The pointer ids equal their indices, 0 to n-1, so the same finger keeps the same id from
        // one event to the next.
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 200;
        }
        long now = SystemClock.uptimeMillis();
        // After the coordinates come meta state 0, button state 0, x and y precision 1, device 0,
        // edge flags 0, source 0 and flags 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xs.length, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void tapClicksAndLongPressLongClicks() {
        touch(MotionEvent.ACTION_DOWN, 200);
        touch(MotionEvent.ACTION_UP, 200);
        assertEquals(1, clicks);
        assertEquals(0, longClicks);

        touch(MotionEvent.ACTION_DOWN, 200);
        // Holding for one second exceeds the default long-press timeout of 500 ms, so the long
        // click fires before the finger lifts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(MotionEvent.ACTION_UP, 200);
        // Lifting after a long click must not also count as a click.
        assertEquals(1, clicks);
        assertEquals(1, longClicks);
    }

    @Test
    public void pinchZoomsWithoutClickingAndANewImageShowsUnzoomed() {
        // The matrix is copied so the baseline is a separate object from whatever the view changes
        // later.
        Matrix before = new Matrix(view.getImageMatrix());
        touch(MotionEvent.ACTION_DOWN, 100);
        // The second finger goes down with pointer index 1 encoded in the action. The fingers are
        // 200 apart, then spread to 240 and then to 320.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300);
        touch(MotionEvent.ACTION_MOVE, 80, 320);
        touch(MotionEvent.ACTION_MOVE, 40, 360);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40, 360);
        touch(MotionEvent.ACTION_UP, 40);
        assertNotEquals(before, view.getImageMatrix());
        // A pinch must not report a click when the last finger lifts.
        assertEquals(0, clicks);

        view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        assertEquals(ImageView.ScaleType.FIT_CENTER, view.getScaleType());
        // The new bitmap must show with exactly the matrix the view started with.
        assertEquals(before, view.getImageMatrix());
    }
}
