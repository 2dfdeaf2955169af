/*
 * Converts dp to whole pixels by the display density; 1 dp at density 2.625 rounds to 3.
 */
package com.dalvizo.photo.editor.treemultiselect.util;

import android.content.Context;

public class DensityUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
