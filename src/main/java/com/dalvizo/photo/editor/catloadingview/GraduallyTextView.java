/*
 * Shows its text one letter at a time: while animating, it empties its own text and draws the
 * saved copy itself. startAnimation saves the text, clears the field and starts an animator from 0
 * to 100 over 2000 ms that restarts with no end. onDraw draws the letters already passed fully
 * opaque and fades in the current one. stopAnimation restores the saved text, and the idle flag
 * pairs each start with a stop.
 */
package com.dalvizo.photo.editor.catloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;

public class GraduallyTextView extends EditText {
    private int baseY = 0;
    private CharSequence text;
    private Paint paint;
    private float progress, step, startX;
    private boolean animating;
    private int length;
    private boolean idle = true;
    private ValueAnimator animator;
    private int duration = 2000;

    public GraduallyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPaint();
    }

    public void setupPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        setBackground(null);
        setCursorVisible(false);
        setFocusable(false);
        setEnabled(false);
        setFocusableInTouchMode(false);

        // The animator takes duration now, so a later setDuration call does not change its timing.
        animator = ValueAnimator.ofFloat(0, 100).setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void startAnimation() {
        // Ignored unless idle, so a second start cannot save the now-empty field over the real
        // text.
        if(!idle) return;

        length = getText().length();

        // With empty text nothing starts and idle stays true.
        if (TextUtils.isEmpty(getText().toString()))
            return;

        animating = true;
        idle = false;
        text = getText();
        // Fixed pixel offsets: startX is 10 times the horizontal text scale (10 at scale 1), baseY
        // is 50 from the top.
        startX = getTextScaleX() * 10;
        baseY = 50;
        paint.setColor(getCurrentTextColor());
        paint.setTextSize(getTextSize());
        // Pinning the minimum width to the current width stops the view from shrinking when its
        // text is cleared next.
        setMinWidth(getWidth());
        setText("");
        setHint("");
        animator.start();
        // step is the progress span given to each letter; for 4 letters, step = 100 / 4 = 25.
        // length is above zero here because empty text returned earlier.
        step  = 100f / length;
    }

    public void stopAnimation() {
        animating = false;
        animator.end();
        animator.cancel();
        idle = true;
        // Putting the saved text back lets the view draw it normally again.
        setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (idle) return;

        paint.setAlpha(255);

        // Example with 4 letters (step 25) and progress 60: 60 / 25 = 2.4, so the first 2 letters
        // are drawn opaque, and letter index 2 gets alpha (60 % 25 / 25) * 255 = 0.4 * 255 = 102.
        if(progress / step >= 1) {
            canvas.drawText(String.valueOf(text), 0, (int) (progress / step), startX, baseY, paint);
        }

        paint.setAlpha((int) ((progress % step / step) * 255));

        int at = (int) (progress / step);

        // At progress 100, at equals length and no fading letter is drawn. The fading letter is
        // placed after the measured width of the letters before it and drawn at half the view
        // height.
        if (at < length) {
            canvas.drawText(String.valueOf(text.charAt(at)), 0, 1, startX + getPaint().measureText(text.subSequence(0, at).toString()), getHeight() / 2, paint);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Before startAnimation or after stopAnimation, visibility changes leave the animator
        // alone.
        if (!animating) return;

        if (visibility == VISIBLE)
            animator.resume();
        else
            animator.pause();
    }

    public void setDuration(int durationm) {
        this.duration = durationm;
    }

}
