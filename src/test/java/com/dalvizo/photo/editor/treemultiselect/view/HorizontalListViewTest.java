/*
 * Robolectric tests of HorizontalListView's touch handling on a 300 by 50 px list of ten 50 px
 * items. A tap must report the item under it through the item click listener. A drag must scroll
 * sideways but stop where the last item meets the right edge. The fields record the last click,
 * and touch() sends single-pointer events at y = 25.
 */
package com.dalvizo.photo.editor.treemultiselect.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HorizontalListViewTest {

    private HorizontalListView list;
    private AdapterView<?> clickedParent;
    /**
     * Stays -1 until a click is reported, so a missing click fails the position checks.
     */
    private int clickedPosition = -1;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        list = new HorizontalListView(context, null);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")));
        // 300 wide and 50 high: items are 50 square, so the row is 500 wide.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 50);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickedParent = parent;
                clickedPosition = position;
            }
        });
    }

    private void touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Down time equals event time, and y = 25 is the vertical middle of the 50 px row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 25, 0));
    }

    @Test
    public void tapReportsTheItemUnderIt() {
        touch(MotionEvent.ACTION_DOWN, 125);
        touch(MotionEvent.ACTION_UP, 125);
        // x = 125 falls in the item spanning 100 to 150, which is position 2.
        assertEquals(2, clickedPosition);
        assertSame(list, clickedParent);
    }

    @Test
    public void dragScrollsSidewaysUpToTheLastItem() {
        touch(MotionEvent.ACTION_DOWN, 250);
        touch(MotionEvent.ACTION_MOVE, 150);
        touch(MotionEvent.ACTION_UP, 150);
        // Dragging from 250 to 150 scrolls by 100 px.
        assertEquals(100, list.getScrollX());

        touch(MotionEvent.ACTION_DOWN, 25);
        touch(MotionEvent.ACTION_UP, 25);
        // With a scroll of 100, x = 25 is content x 125, which is again position 2.
        assertEquals(2, clickedPosition);

        touch(MotionEvent.ACTION_DOWN, 290);
        touch(MotionEvent.ACTION_MOVE, 10);
        touch(MotionEvent.ACTION_UP, 10);
        // A 280 px drag would reach 380, but a 500 px row in a 300 px view can scroll only to 200.
        assertEquals(200, list.getScrollX());
    }
}
