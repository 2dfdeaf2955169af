/*
 * Lets the user zoom and pan the picture inside an ImageView. Every touch goes to a
 * ScaleGestureDetector and a GestureDetector, whose callbacks call transform. On first use,
 * transform copies the layout's current placement into matrix and switches to the MATRIX scale
 * type; it then applies the change and clamps the picture with keepIn. zoom tracks the total scale
 * relative to that placement, and unzoom puts the saved scale type back whenever a new image is
 * set.
 */
package com.dalvizo.photo.editor.TreeCustom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Photo slot of the collage layouts. Two fingers zoom the picture inside the slot and a drag pans
 * it; the picture never zooms out below the size the layout gave it and never uncovers more of
 * the slot than it did then. A tap still clicks and a long press still long-clicks. A new image
 * shows unzoomed, with the layout's scale type.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    /**
     * Maps the picture to view pixels while zoomed; it is only used while unzoomedType is
     * non-null.
     */
    private final Matrix matrix = new Matrix();
    /**
     * The layout's scale type while the picture is zoomed or panned, null before that.
     */
    private ScaleType unzoomedType;
    /**
     * Total scale relative to the layout's placement, kept between 1 and MAX_ZOOM.
     */
    private float zoom = 1f;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the old position minus the new one, so negating them
                // gives the finger's movement.
                return transform(1f, 0, 0, -distanceX, -distanceY);
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is clamped so that zoom stays between 1 and MAX_ZOOM; at zoom 3 a
                // pinch factor of 2 becomes 4/3, bringing zoom to exactly 4.
                float factor = Math.max(1f / zoom, Math.min(MAX_ZOOM / zoom, detector.getScaleFactor()));
                zoom *= factor;
                return transform(factor, detector.getFocusX(), detector.getFocusY(), 0, 0);
            }
        });
    }

    /**
     * Picasso, the drag swap and setImageBitmap all come through here.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        unzoom();
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageURI(Uri uri) {
        unzoom();
        super.setImageURI(uri);
    }

    /**
     * Also runs from ImageView's constructor, before the fields are set.
     */
    private void unzoom() {
        // Only after a gesture has started is there a saved scale type to restore; restoring it
        // lets the layout place the next image afresh.
        if (unzoomedType != null) {
            setScaleType(unzoomedType);
            setImageMatrix(null);
            unzoomedType = null;
        }
        zoom = 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Scales by factor around (px, py) and moves by (dx, dy), then shifts the picture back so that
     * it covers the slot (or stays centred along a side where it is shorter than the slot).
     */
    private boolean transform(float factor, float px, float py, float dx, float dy) {
        Drawable d = getDrawable();
        // Without a drawable, or without an intrinsic size, there is nothing to place, so the
        // gesture is ignored.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return false;
        }
        RectF image = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        if (unzoomedType == null) {
            // Start from where the layout's scale type shows the picture.
            RectF shown = new RectF(d.getBounds());
            // The drawable's bounds mapped through the current image matrix give where the picture
            // is shown now; matrix is then set to send the picture's own rectangle there, so
            // switching to MATRIX causes no jump.
            getImageMatrix().mapRect(shown);
            matrix.setRectToRect(image, shown, Matrix.ScaleToFit.FILL);
            unzoomedType = getScaleType();
            setScaleType(ScaleType.MATRIX);
        }
        matrix.postScale(factor, factor, px, py);
        matrix.postTranslate(dx, dy);
        // image now holds where the picture would land, in view pixels, before it is clamped.
        matrix.mapRect(image);
        matrix.postTranslate(keepIn(image.left, image.right, getWidth()),
                keepIn(image.top, image.bottom, getHeight()));
        setImageMatrix(matrix);
        return true;
    }

    /**
     * Returns the shift along one axis. A picture shorter than the slot is centred: start 10, end
     * 90 and size 200 give 50, moving it to 60..140. Otherwise any gap at an edge is closed: start
     * 20 with end past size gives -20.
     */
    private static float keepIn(float start, float end, int size) {
        if (end - start < size) {
            return (size - start - end) / 2;
        }
        return start > 0 ? -start : end < size ? size - end : 0;
    }
}
