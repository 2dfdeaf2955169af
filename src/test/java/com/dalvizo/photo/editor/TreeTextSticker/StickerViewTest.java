/*
 * Tests the touch handling of StickerView inside a 500 x 500 FrameLayout on a real activity. A
 * drag moves the sticker by translation without clicking, and a tap reports to the StickerListener
 * and also clicks. A touch on the top-right corner removes the sticker, but only while its control
 * items are shown. listenerCalls counts onHideControlItems calls and clicks counts click-listener
 * calls.
 */
package com.dalvizo.photo.editor.TreeTextSticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dalvizo.photo.editor.TreeTextSticker.listener.StickerListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    private FrameLayout frame;
    private StickerView sticker;
    private int listenerCalls;
    private int clicks;

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        frame = new FrameLayout(activity);
        // The frame becomes the activity's content, so the sticker is attached and laid out as it
        // would be on screen.
        activity.setContentView(frame);
        sticker = new StickerView(activity, new StickerListener() {
            @Override
            public void onHideControlItems() {
                listenerCalls++;
            }
        });
        sticker.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks++;
            }
        });
        frame.addView(sticker);
        // Measuring exactly at 500 and then laying out gives the sticker a real width, which the
        // delete-handle test relies on.
        frame.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 500, 500);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The events go straight to the sticker, so x and y are in the sticker's own coordinates.
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void dragMovesStickerWithoutClick() {
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_MOVE, 90, 70);
        touch(MotionEvent.ACTION_MOVE, 130, 110);
        touch(MotionEvent.ACTION_UP, 130, 110);

        // The finger moves from (50,50) to (130,110), which is 80 across and 60 down in total, and
        // the translation matches that full movement.
        assertEquals(80f, sticker.getTranslationX(), 0f);
        assertEquals(60f, sticker.getTranslationY(), 0f);
        // The listener is called once for the whole gesture, not once for each move.
        assertEquals(1, listenerCalls);
        assertEquals(0, clicks);
    }

    @Test
    public void tapCallsListenerAndClicks() {
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_UP, 50, 50);

        assertEquals(1, listenerCalls);
        assertEquals(1, clicks);
        assertEquals(0f, sticker.getTranslationX(), 0f);
    }

    @Test
    public void deleteHandleWorksOnlyWhileControlItemsShown() {
        // The touch lands 5 px inside the right edge and 5 px from the top, which is the sticker's
        // top-right corner.
        float x = sticker.getWidth() - 5;
        sticker.setControlItemsHidden(true);
        touch(MotionEvent.ACTION_DOWN, x, 5);
        touch(MotionEvent.ACTION_UP, x, 5);
        assertSame(frame, sticker.getParent());
        // With the control items hidden, a corner touch acts as an ordinary tap: the sticker stays
        // in the frame and the listener is called once.
        assertEquals(1, listenerCalls);

        sticker.setControlItemsHidden(false);
        touch(MotionEvent.ACTION_DOWN, x, 5);
        touch(MotionEvent.ACTION_UP, x, 5);
        assertNull(sticker.getParent());
        // The delete touch neither calls the listener nor clicks, so both counts stay at the
        // values left by the earlier hidden-state tap.
        assertEquals(1, listenerCalls);
        assertEquals(1, clicks);
    }
}
