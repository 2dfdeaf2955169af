/*
 * An ImageView that the user drags by changing its translation, with a border and a delete handle
 * drawn over it in onDraw. handleRadius sets the padding, the border inset and the handle size, so
 * the handle always sits over the top-right corner of the padding. onTouchEvent follows one
 * gesture from down to up. A down on the handle removes the view; any other down calls the
 * listener and records the raw position. Moves beyond the touch slop translate the view, and an up
 * with no move counts as a click.
 */
package com.dalvizo.photo.editor.TreeTextSticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalvizo.photo.editor.TreeTextSticker.listener.StickerListener;

/**
 * A bitmap laid over the collage that follows the finger. While its control items are shown it
 * draws a border around the image and a delete handle on the border's top-right corner; a touch on
 * the handle removes the sticker from its parent. Any other touch tells the listener first, and a
 * touch that does not move counts as a click.
 */
public class StickerView extends ImageView {
    private StickerListener listener;
    /**
     * When true only the image is drawn, and the handle cannot be hit.
     */
    private boolean controlItemsHidden;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Radius of the delete handle, and the padding that keeps the image inside the border
    private float handleRadius;
    private int touchSlop;
    /**
     * Raw screen coordinates of the last applied point; raw values are used because translating
     * the view shifts its own coordinates under the finger.
     */
    private float lastX, lastY;
    /**
     * Becomes true once the gesture passes the touch slop or hits the handle; on up it decides
     * whether the gesture was a click.
     */
    private boolean moved;

    public StickerView(Context context, StickerListener listener) {
        super(context);
        this.listener = listener;
        // 12 dp in pixels, 36 px at density 3, which gives a 24 dp handle and 12 dp of padding.
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        setPadding((int) handleRadius, (int) handleRadius, (int) handleRadius, (int) handleRadius);
        // The stroke is a sixth of the radius, 6 px at a 36 px radius.
        paint.setStrokeWidth(handleRadius / 6);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Sized to the bitmap and centred in the collage frame, instead of filling it
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setControlItemsHidden(boolean hidden) {
        controlItemsHidden = hidden;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (controlItemsHidden) {
            return;
        }
        float r = handleRadius;
        // x is the right border line, so the handle circle is centred on the border's top-right
        // corner (x, r).
        float x = getWidth() - r;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawRect(r, r, x, getHeight() - r, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        canvas.drawCircle(x, r, r, paint);
        paint.setColor(Color.WHITE);
        // Two lines, each reaching half the radius from the centre in both directions, cross at
        // the circle's centre to form an X.
        canvas.drawLine(x - r / 2, r / 2, x + r / 2, r * 3 / 2, paint);
        canvas.drawLine(x - r / 2, r * 3 / 2, x + r / 2, r / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                // Checked before the listener runs, because the listener hides the handle
                if (!controlItemsHidden && event.getX() >= getWidth() - 2 * handleRadius
                        && event.getY() <= 2 * handleRadius) {
                    ((ViewGroup) getParent()).removeView(this);
                    // The rest of this gesture still comes here; it must not count as a click
                    moved = true;
                    return true;
                }
                // Runs on every down that misses the handle, even when the handle is already
                // hidden.
                listener.onHideControlItems();
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                // Small jitter of a tap neither moves the sticker nor cancels the click
                if (!moved && Math.hypot(dx, dy) < touchSlop) {
                    return true;
                }
                moved = true;
                // Translation moves the drawn view without a new layout, so the centred layout
                // position stays its base.
                setTranslationX(getTranslationX() + dx);
                setTranslationY(getTranslationY() + dy);
                // The last point is updated only once a move is applied, so jitter below the slop
                // is measured from the down point until it passes the threshold.
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
