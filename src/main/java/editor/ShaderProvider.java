/*
 * Builds a fresh gradient shader on every call from the width and height copied out of the Point
 * at construction, so later changes to that Point don't affect it.
 */
package editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

/**
 * Gradients for text, laid over an area of the given size (x is the width, y the height): a
 * rainbow from corner to corner, rings from the middle out, and a colour sweep round the middle.
 */
public class ShaderProvider {
    private final int width;
    private final int height;

    public ShaderProvider(Context context, Point size) {
        this.width = size.x;
        this.height = size.y;
    }

    public Shader linearShader() {
        // Positions are null, so the six colours are spaced evenly along the diagonal, and CLAMP
        // repeats the end colours past the corners.
        return new LinearGradient(0, 0, width, height,
                new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA},
                null, Shader.TileMode.CLAMP);
    }

    public Shader radialShader() {
        // Centred in the area, with a radius of half the longer side: 400 by 200 gives centre
        // (200, 100) and radius 200. MIRROR reflects the rings beyond that radius.
        return new RadialGradient(width / 2f, height / 2f, Math.max(width, height) / 2f,
                new int[]{Color.YELLOW, Color.RED, Color.MAGENTA}, null, Shader.TileMode.MIRROR);
    }

    public Shader sweepShader() {
        // Red is listed again at the end so the colours match where the sweep closes at its start
        // angle.
        return new SweepGradient(width / 2f, height / 2f,
                new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED},
                null);
    }
}
