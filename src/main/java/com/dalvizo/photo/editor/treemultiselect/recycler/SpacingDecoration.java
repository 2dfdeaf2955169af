/*
 * An ItemDecoration that gives every item the same fixed offsets, so neighbouring items end up
 * twice the spacing apart.
 */
package com.dalvizo.photo.editor.treemultiselect.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the given horizontal spacing left and right of every item and the vertical spacing above
 * and below it (pixels).
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing;
    private int verticalSpacing;

    public SpacingDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and right get horizontalSpacing, and top and bottom get verticalSpacing; 3 px per
        // side gives 6 px between neighbours.
        outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
    }
}
