/*
 * Builds 4x5 colour matrices and sets each one on an ImageView as a ColorMatrixColorFilter. Every
 * public effect composes one matrix from the private builders saturation, scale and contrast,
 * chains them with then when it needs more than one step, and passes the result to apply. The
 * builders always return a fresh matrix, and then changes and returns its first argument, so no
 * matrix is ever shared between effects.
 */
package com.dalvizo.photo.editor.TreeCustom;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour effects of the photo editor. Each one sets a colour filter on the view, which replaces
 * the filter set before, so effects never stack; applyOriginal removes it.
 */
public final class ImageEffectFilters {

    private ImageEffectFilters() {
    }

    public static void applyOriginal(ImageView view) {
        view.clearColorFilter();
    }

    /** Grey. */
    public static void applyEffect1(ImageView view) {
        // A saturation of 0 turns every pixel into its luminance grey.
        apply(view, saturation(0f));
    }

    /** Sepia. */
    public static void applyEffect2(ImageView view) {
        // The picture is made grey first so the channel scales tint one luminance value; swapping
        // the order would scale the colours and then flatten the tint away.
        apply(view, then(saturation(0f), scale(1f, 0.9f, 0.7f)));
    }

    /** Inverted. */
    public static void applyEffect3(ImageView view) {
        // contrast(-1, 0) gives a shift of 255, so each channel c becomes 255 - c.
        apply(view, contrast(-1f, 0f));
    }

    /** Warmer. */
    public static void applyEffect4(ImageView view) {
        apply(view, scale(1.15f, 1f, 0.85f));
    }

    /** Cooler. */
    public static void applyEffect5(ImageView view) {
        apply(view, scale(0.85f, 1f, 1.15f));
    }

    /** Brighter. */
    public static void applyEffect6(ImageView view) {
        // With a factor of 1 the shift is the offset alone, so every channel gains 40 out of 255.
        apply(view, contrast(1f, 40f));
    }

    /** Darker. */
    public static void applyEffect7(ImageView view) {
        apply(view, contrast(1f, -40f));
    }

    /** Higher contrast. */
    public static void applyEffect8(ImageView view) {
        // The shift is 127.5 * (1 - 1.5) = -63.75, so 127.5 stays where it is while 200 becomes
        // 236.25.
        apply(view, contrast(1.5f, 0f));
    }

    /** Faded: lower contrast, a little lighter. */
    public static void applyEffect9(ImageView view) {
        // The shift is 127.5 * 0.4 + 20 = 71, so black becomes 71 and white becomes 153 + 71 =
        // 224.
        apply(view, contrast(0.6f, 20f));
    }

    /** Vivid colours. */
    public static void applyEffect10(ImageView view) {
        apply(view, saturation(1.8f));
    }

    /** Muted colours. */
    public static void applyEffect11(ImageView view) {
        apply(view, saturation(0.4f));
    }

    /** Red tint. */
    public static void applyEffect12(ImageView view) {
        apply(view, scale(1.3f, 0.9f, 0.9f));
    }

    /** Green tint. */
    public static void applyEffect13(ImageView view) {
        apply(view, scale(0.9f, 1.3f, 0.9f));
    }

    /** Blue tint. */
    public static void applyEffect14(ImageView view) {
        apply(view, scale(0.9f, 0.9f, 1.3f));
    }

    /** Vintage: washed-out warm colours. */
    public static void applyEffect15(ImageView view) {
        apply(view, then(then(saturation(0.5f), scale(1.1f, 1f, 0.8f)), contrast(0.85f, 10f)));
    }

    /** Noir: grey with hard contrast. */
    public static void applyEffect16(ImageView view) {
        apply(view, then(saturation(0f), contrast(1.8f, 0f)));
    }

    /** Swapped channels: red shows as green, green as blue, blue as red. */
    public static void applyEffect17(ImageView view) {
        // Rows give output red, green, blue and alpha; output red reads input blue, green reads
        // red, and blue reads green.
        apply(view, new ColorMatrix(new float[] {
                0, 0, 1, 0, 0,
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Cyanotype: grey in blue tones. */
    public static void applyEffect18(ImageView view) {
        apply(view, then(saturation(0f), scale(0.6f, 0.9f, 1.1f)));
    }

    /** Purple tint. */
    public static void applyEffect19(ImageView view) {
        apply(view, scale(1.15f, 0.8f, 1.2f));
    }

    /** Night vision: grey in green tones. */
    public static void applyEffect20(ImageView view) {
        apply(view, then(saturation(0f), scale(0.3f, 1.2f, 0.3f)));
    }

    /** Golden. */
    public static void applyEffect21(ImageView view) {
        apply(view, then(scale(1.2f, 1.05f, 0.6f), contrast(1f, 15f)));
    }

    /** Polaroid. */
    public static void applyEffect22(ImageView view) {
        apply(view, new ColorMatrix(new float[] {
                1.438f, -0.062f, -0.062f, 0, 0,
                -0.122f, 1.378f, -0.122f, 0, 0,
                -0.016f, -0.016f, 1.483f, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /**
     * Each call builds a new filter, which takes the place of the one the view held.
     */
    private static void apply(ImageView view, ColorMatrix matrix) {
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    private static ColorMatrix saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        // 0 gives grey, 1 leaves colours as they are, and values above 1 push them further from
        // grey.
        matrix.setSaturation(saturation);
        return matrix;
    }

    private static ColorMatrix scale(float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        // The alpha factor stays 1, so transparency is never changed.
        matrix.setScale(red, green, blue, 1f);
        return matrix;
    }

    /**
     * Stretches every colour channel by factor around the middle grey, then adds offset; a
     * factor of -1 inverts.
     */
    private static ColorMatrix contrast(float factor, float offset) {
        // The shift keeps mid-grey fixed before the offset: factor * 127.5 + 127.5 * (1 - factor)
        // = 127.5.
        float shift = 127.5f * (1 - factor) + offset;
        return new ColorMatrix(new float[] {
                factor, 0, 0, 0, shift,
                0, factor, 0, 0, shift,
                0, 0, factor, 0, shift,
                0, 0, 0, 1, 0});
    }

    /**
     * first, followed by second.
     */
    private static ColorMatrix then(ColorMatrix first, ColorMatrix second) {
        // postConcat makes second act on the output of first; first is changed in place and
        // returned.
        first.postConcat(second);
        return first;
    }
}
