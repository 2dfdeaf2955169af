/*
 * Draws a filled rectangle down from the top edge whose height follows an animator, giving a
 * blinking lid. The animator runs from 0 to 1 over 1000 ms and reverses with no end; each update
 * stores progress and invalidates, and onDraw turns progress into a height capped at half the
 * view. startAnimation and stopAnimation toggle finished so a second start is ignored, and
 * onVisibilityChanged pauses or resumes the animator while running is set.
 */
package com.dalvizo.photo.editor.catloadingview;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class EyelidView extends View {

    private boolean fromFull, running;
    private ValueAnimator animator;
    private float progress;
    private Paint paint;
    private boolean finished = true;
    private int duration = 1000;

    public EyelidView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPaint();
    }

    @SuppressLint("NewApi")
    public void setupPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        setBackground(null);
        setFocusable(false);
        setEnabled(false);
        setFocusableInTouchMode(false);

        // The animator takes duration now, so a later setDuration call does not change its timing.
        animator = ValueAnimator.ofFloat(0, 1).setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void startAnimation() {
        // Ignored once started; only stopAnimation sets finished back to true.
        if (!finished) return;
        running = true;
        finished = false;
        animator.start();
    }

    public void resumeAnimation() {
        animator.start();
    }

    public void stopAnimation() {
        running = false;
        animator.end();
        animator.cancel();
        // finished is set after the animator stops, so onDraw draws nothing from then on.
        finished = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (finished) return;
        // Example with fromFull true and height 40: progress 0.25 gives (1 - 0.25) * 40 = 30,
        // capped to 20; progress 0.75 gives 10. The lid stays at half height for the first half of
        // each sweep, then shrinks to zero.
        float offset = (fromFull ? (1 - progress) : progress) * getHeight();
        // getHeight() / 2 is integer division, so a height of 41 caps the lid at 20.
        offset = offset >= getHeight() / 2 ? getHeight() / 2 : offset;
        canvas.drawRect(0, 0, getWidth(), offset, paint);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Before startAnimation or after stopAnimation, visibility changes leave the animator
        // alone.
        if (!running) return;

        if (visibility == VISIBLE)
            animator.resume();
        else
            animator.pause();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDuration(int durationm) {
        this.duration = durationm;
    }

    public void setFromFull(boolean fromFull) {
        this.fromFull = fromFull;
    }
}
