/*
 * Draws a hue palette above a swatch bar and turns touches on the palette into a colour. onMeasure
 * makes the view three quarters as high as it is wide, and paletteHeight splits that into five
 * sixths of palette and one sixth of bar. onDraw paints the hue gradient and overlays a white and
 * a black gradient. onTouchEvent uses the same split to work out the colour under the finger, so
 * what is picked matches what is drawn. setColor and a touch both store into color and invalidate,
 * so the bar repaints with the new value.
 */
package com.dalvizo.photo.editor.TreeCustom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v4.graphics.ColorUtils;
import android.view.MotionEvent;
import android.view.View;

/**
 * A palette with the hues from left to right, each running from white at the top through the
 * pure hue in the middle to black at the bottom, above a bar that shows the current colour.
 * Touching the palette picks the colour under the finger.
 */
public class ColorPickerView extends View {

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.RED};

    private final Paint paint = new Paint();
    private int color = Color.BLACK;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height is three quarters of the width unless the parent's spec says otherwise; 400
        // px wide asks for 300 px high.
        setMeasuredDimension(width, resolveSize(width * 3 / 4, heightMeasureSpec));
    }

    private float paletteHeight() {
        // With a 300 px height this gives 250 px of palette and a 50 px bar; dividing by 6f keeps
        // the result fractional.
        return getHeight() * 5 / 6f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float middle = paletteHeight() / 2;
        // Seven evenly spaced stops with red at both ends, so the hue wraps from red back to red
        // across the width in 60-degree steps.
        paint.setShader(new LinearGradient(0, 0, width, 0, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, 2 * middle, paint);
        // Transparent white and transparent black, so each half blends towards its own end only.
        paint.setShader(new LinearGradient(0, 0, 0, middle, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, middle, paint);
        paint.setShader(new LinearGradient(0, middle, 0, 2 * middle, 0x00000000, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(0, middle, width, 2 * middle, paint);
        paint.setShader(null);
        paint.setColor(color);
        canvas.drawRect(0, 2 * middle, width, getHeight(), paint);
    }

    /**
     * Works out the colour the palette draws at the finger. A touch that starts on the bar picks
     * nothing; a drag from the palette onto it picks along the palette's bottom edge.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float height = paletteHeight();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getY() > height) {
            return false;
        }
        // x and y are clamped to 0..1, so a drag past any edge keeps picking the edge colour.
        float x = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        float y = Math.max(0f, Math.min(1f, event.getY() / height));
        // x runs round the 0..360 hue wheel at full saturation and value, matching the gradient's
        // 60-degree stops.
        int hue = Color.HSVToColor(new float[] {360 * x, 1f, 1f});
        // The top half blends from white to the hue and the bottom half from the hue to black; y =
        // 0.25 gives an even mix of white and hue, and y = 0.75 an even mix of hue and black.
        color = y < 0.5f ? ColorUtils.blendARGB(Color.WHITE, hue, 2 * y)
                : ColorUtils.blendARGB(hue, Color.BLACK, 2 * y - 1);
        invalidate();
        return true;
    }
}
