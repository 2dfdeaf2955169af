/*
 * Calls the static effects applyEffect1 to applyEffect22 by reflection on a single ImageView and
 * reads back each colour matrix. The test checks that every effect differs from all the others and
 * from the identity, that a later call replaces an earlier one rather than combining with it, and
 * that applyOriginal removes the filter.
 */
package com.dalvizo.photo.editor.TreeCustom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ImageEffectFiltersTest {

    private final ImageView view = new ImageView(RuntimeEnvironment.getApplication());

    private float[] applyEffect(int n) throws Exception {
        // The method is looked up by number, so a missing effect throws NoSuchMethodException. The
        // receiver is null because the effects are static.
        ImageEffectFilters.class.getMethod("applyEffect" + n, ImageView.class).invoke(null, view);
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void eachEffectSetsItsOwnFilterInPlaceOfTheLast() throws Exception {
        Set<String> looks = new HashSet<>();
        for (int n = 1; n <= 22; n++) {
            looks.add(Arrays.toString(applyEffect(n)));
        }
        looks.add(Arrays.toString(new ColorMatrix().getArray()));
        // The 22 effects plus the identity give 23 entries, so any two equal matrices, or an
        // effect equal to the identity, lower the count.
        assertEquals(23, looks.size());

        float[] second = applyEffect(2);
        applyEffect(1);
        // Applying effect 1 in between must leave effect 2's matrix exactly the same, with zero
        // tolerance, which shows that filters do not stack.
        assertArrayEquals(second, applyEffect(2), 0f);

        ImageEffectFilters.applyOriginal(view);
        assertNull(view.getColorFilter());
    }
}
