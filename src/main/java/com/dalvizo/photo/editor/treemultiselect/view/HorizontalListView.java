/*
 * Creates every child view at once in setAdapter and lays them out as equal squares side by side
 * inside the padding. onMeasure and onLayout use the padded height as the square size. The gesture
 * detector scrolls the content with scrollTo between 0 and the width that overflows the view, and
 * maps a tap back to a child index. Views are not recycled and nothing is selected.
 */
package com.dalvizo.photo.editor.treemultiselect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Shows all of its adapter's views in one row, each a square as high as the list, and scrolls
 * them sideways with a drag. A tap reports the item under the finger to the OnItemClickListener.
 * Give it a fixed height in the layout.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private final GestureDetector gestureDetector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // max is how far the row reaches past the view: five 100 px items with no padding
                // in a 300 px view give 200, and it is zero when everything fits.
                int max = Math.max(0, getChildCount() * itemSize() + getPaddingLeft()
                        + getPaddingRight() - getWidth());
                // distanceX is positive when the finger moves left, which scrolls towards later
                // items.
                scrollTo(Math.max(0, Math.min(max, getScrollX() + (int) distanceX)), 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Adding scrollX turns the tap into content coordinates, the same space as the
                // children's left and right edges.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // The child index equals the adapter position, because setAdapter adds one
                        // child per item in order.
                        return performItemClick(child, i, adapter.getItemId(i));
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        removeAllViewsInLayout();
        scrollTo(0, 0);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Children are appended in adapter order without a layout request each, and a single
            // requestLayout follows the loop.
            addViewInLayout(adapter.getView(i, null, this), -1, generateDefaultLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private int itemSize() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured as an exact square of the padded height; the list's own width
        // comes from super and does not grow to fit the row.
        int size = MeasureSpec.makeMeasureSpec(
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(size, size);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int size = itemSize();
        for (int i = 0; i < getChildCount(); i++) {
            int x = getPaddingLeft() + i * size;
            getChildAt(i).layout(x, getPaddingTop(), x + size, getPaddingTop() + size);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
