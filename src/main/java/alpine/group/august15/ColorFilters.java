/*
 * Static helpers that each build an Android ColorMatrix and set it on an ImageView as a
 * ColorMatrixColorFilter, replacing any filter already there. Most effects come from three private
 * builders: saturation, contrast and a per-channel scaleOffset. Compound effects chain them with
 * postConcat, where the argument's matrix is applied after the receiver's. Only the view's drawing
 * changes, never the bitmap it shows.
 */
package alpine.group.august15;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The effect strip's filters. Each method replaces the ImageView's colour filter with the colour
 * matrix its name says; applyNone removes it.
 */
public class ColorFilters {

    /**
     * Removes the filter so the picture is drawn with its own colours again.
     */
    public static void applyNone(ImageView imageView) {
        imageView.clearColorFilter();
    }

    /**
     * A saturation of 0 maps each pixel to its grey level, keeping its brightness.
     */
    public static void applyGrayscale(ImageView imageView) {
        set(imageView, saturation(0.0f));
    }

    /**
     * 0.4 keeps 40% of the colour: halfway or so between grey and the original.
     */
    public static void applyDesaturate(ImageView imageView) {
        set(imageView, saturation(0.4f));
    }

    /** Scales every channel up, so light areas gain more than dark ones. */
    public static void applyHighlight(ImageView imageView) {
        set(imageView, scaleOffset(1.3f, 1.3f, 1.3f, 0.0f, 0.0f, 0.0f));
    }

    /**
     * Adds 50 to every channel, so black 0 becomes 50 and anything above 205 clips to white.
     */
    public static void applyBright(ImageView imageView) {
        set(imageView, scaleOffset(1.0f, 1.0f, 1.0f, 50.0f, 50.0f, 50.0f));
    }

    /** Mixes 70% of the picture with 30% of a rose tint. */
    public static void applyBlend(ImageView imageView) {
        set(imageView, scaleOffset(0.7f, 0.7f, 0.7f, 0.3f * 255, 0.3f * 100, 0.3f * 150));
    }

    /**
     * Contrast 1.6 about 128: a channel at 200 becomes 200 × 1.6 - 76.8 = 243.2, and 100 becomes
     * 83.2.
     */
    public static void applyHighContrast(ImageView imageView) {
        set(imageView, contrast(1.6f));
    }

    /** Rotates the channels: red takes green, green takes blue, blue takes red. */
    public static void applyShift(ImageView imageView) {
        set(imageView, new ColorMatrix(new float[]{
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /**
     * Each channel becomes 255 minus itself, for example 200 to 55, while alpha is left alone.
     */
    public static void applyInvert(ImageView imageView) {
        set(imageView, scaleOffset(-1.0f, -1.0f, -1.0f, 255.0f, 255.0f, 255.0f));
    }

    /**
     * Halves red, then adds 30 to green and 40 to blue.
     */
    public static void applyCyan(ImageView imageView) {
        set(imageView, scaleOffset(0.5f, 1.0f, 1.0f, 0.0f, 30.0f, 40.0f));
    }

    /**
     * Adds 40 to red and 10 to green and takes 40 from blue.
     */
    public static void applyWarm(ImageView imageView) {
        set(imageView, scaleOffset(1.0f, 1.0f, 1.0f, 40.0f, 10.0f, -40.0f));
    }

    /** Lower contrast, lifted blacks and softer colours. */
    public static void applyFaded(ImageView imageView) {
        // Colour is reduced to 60% first, and the scale and lift below then act on that less
        // saturated result.
        ColorMatrix m = saturation(0.6f);
        // Scaling by 0.7 and adding 60 maps 0 to 60 and 255 to 238.5, so the range narrows at both
        // ends.
        m.postConcat(scaleOffset(0.7f, 0.7f, 0.7f, 60.0f, 60.0f, 60.0f));
        set(imageView, m);
    }

    /**
     * A saturation of 1.8 pushes each colour further from its grey value than it was.
     */
    public static void applyVivid(ImageView imageView) {
        set(imageView, saturation(1.8f));
    }

    public static void applyBoost(ImageView imageView) {
        // Saturation is applied first and contrast after it, because postConcat puts its argument
        // after the receiver.
        ColorMatrix m = saturation(1.3f);
        m.postConcat(contrast(1.2f));
        set(imageView, m);
    }

    /**
     * Scales every channel to 60%, so 200 becomes 120 and black stays black.
     */
    public static void applyDim(ImageView imageView) {
        set(imageView, scaleOffset(0.6f, 0.6f, 0.6f, 0.0f, 0.0f, 0.0f));
    }

    /**
     * Lowers contrast slightly around a raised floor: 0 becomes 30 and 255 becomes 246.75.
     */
    public static void applySoft(ImageView imageView) {
        set(imageView, scaleOffset(0.85f, 0.85f, 0.85f, 30.0f, 30.0f, 30.0f));
    }

    /**
     * Takes 30 from red and adds 10 to green and 40 to blue, the reverse lean of applyWarm.
     */
    public static void applyCool(ImageView imageView) {
        set(imageView, scaleOffset(1.0f, 1.0f, 1.0f, -30.0f, 10.0f, 40.0f));
    }

    /**
     * Uses the shared pop matrix so applyPopBlue builds on the same base.
     */
    public static void applyPop(ImageView imageView) {
        set(imageView, pop());
    }

    /** Pop with the blues lifted. */
    public static void applyPopBlue(ImageView imageView) {
        ColorMatrix m = pop();
        // The blue lift is applied after the pop colour and contrast have been worked out.
        m.postConcat(scaleOffset(1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 50.0f));
        set(imageView, m);
    }

    /**
     * Builds a new matrix on each call, so callers may postConcat onto it without affecting other
     * effects.
     */
    private static ColorMatrix pop() {
        ColorMatrix m = saturation(1.5f);
        m.postConcat(contrast(1.3f));
        return m;
    }

    /**
     * setSaturation uses 0 for grey, 1 for unchanged and values above 1 for stronger colour.
     */
    private static ColorMatrix saturation(float s) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(s);
        return m;
    }

    /** Stretches each channel about mid-grey 128 by c. */
    private static ColorMatrix contrast(float c) {
        // The offset keeps 128 fixed: c × 128 + 128 × (1 - c) = 128 for any c; with c = 1.3, t =
        // -38.4.
        float t = 128.0f * (1.0f - c);
        return scaleOffset(c, c, c, t, t, t);
    }

    /**
     * Rows give red, green, blue and alpha out; each colour is its own input times the scale plus
     * the offset, in 0 to 255 units, with results clamped to that range.
     */
    private static ColorMatrix scaleOffset(float r, float g, float b, float dr, float dg, float db) {
        return new ColorMatrix(new float[]{
                r, 0, 0, 0, dr,
                0, g, 0, 0, dg,
                0, 0, b, 0, db,
                0, 0, 0, 1, 0});
    }

    /**
     * Every effect goes through here, so each call fully replaces the view's previous filter
     * rather than stacking on it.
     */
    private static void set(ImageView imageView, ColorMatrix m) {
        imageView.setColorFilter(new ColorMatrixColorFilter(m));
    }
}
