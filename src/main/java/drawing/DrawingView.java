/*
 * Custom view that holds two copies of the picture. The immutable original supplies pixels for
 * restoring and blurring, and the mutable bitmap receives every edit through bitmapCanvas. Touches
 * are moved into bitmap coordinates and sent by mode to a magic colour pick, a shape trace or a
 * brush stroke. Every edit starts with beginChange, which saves a copy of the bitmap on undoSteps;
 * undo and redo then move whole bitmaps between the two lists. changeFinished keeps the editor's
 * undo and redo buttons in step when the host is a MainActivity.
 */
package drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

import alpine.group.august15.MainActivity;

/**
 * Shows the picture being cut out, centred in the view, and applies the editor's tools to its
 * pixels: erase, restore, shape cuts, spray, magic colour select and erase, and edge blur, each
 * finished change being one step of an undo and redo history.
 */
public class DrawingView extends View {
    /**
     * Every mode other than the two shape and two magic modes goes to brush; there, pencil and any
     * other value erase, SECONDARY restores and SPRAY clears random dots.
     */
    public static final int MODE_PENCIL = 1;
    public static final int MODE_SECONDARY = 2;
    public static final int MODE_SHAPE_1 = 3;
    public static final int MODE_SHAPE_2 = 4;
    public static final int MODE_SPRAY = 5;
    public static final int MODE_MAGIC_SELECT = 6;
    public static final int MODE_MAGIC_ERASE = 7;

    /**
     * Strokes are drawn 40 px wide, twice this value, and the outline circle and spray area use
     * the radius itself.
     */
    static final int BRUSH_RADIUS = 20;
    static final int SPRAY_DOTS = 12;
    static final int SPRAY_DOT_RADIUS = 2;
    /**
     * Each blur pass averages a window of 2 × 4 + 1 = 9 values.
     */
    static final int BLUR_RADIUS = 4;

    /**
     * Kept unchanged so restored and blurred pixels can be taken from the same coordinates; it has
     * the same size as bitmap because both are copies of source.
     */
    private final Bitmap original;
    /**
     * Replaced by undo and redo, so bitmapCanvas must be rebuilt each time this changes.
     */
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    /** Where the bitmap's top left corner lies in the view. */
    private final float left, top;

    private int mode = MODE_PENCIL;
    /**
     * Defaults to 0, so brushes work right under the finger until it is set.
     */
    private int eraseOffset;
    /**
     * Defaults to 0, so only exact colour matches count until it is set.
     */
    private int magicThreshold;
    private int magicColor;
    /**
     * Stays false until the first tap in a magic mode, and the magic apply methods do nothing
     * before that.
     */
    private boolean hasMagicColor;
    /** The picture before the open magic step, which threshold changes redo; null when none is open. */
    private Bitmap magicBase;

    /**
     * Each entry is a full bitmap, and the last entry is the most recent state.
     */
    private final ArrayList<Bitmap> undoSteps = new ArrayList<Bitmap>();
    private final ArrayList<Bitmap> redoSteps = new ArrayList<Bitmap>();

    private final Path shapePath = new Path();
    /**
     * These only decide what onDraw overlays; they never mark the bitmap itself.
     */
    private boolean tracing, brushing;
    /** Last brush point, in bitmap pixels. */
    private float lastX, lastY;

    private final Paint erasePaint, restorePaint, dotPaint, shapePaint, outlinePaint;
    private final Random random = new Random();

    public DrawingView(Context context, Bitmap source, int bitmapWidth, int bitmapHeight,
            int viewWidth, int viewHeight) {
        super(context);
        original = source.copy(Bitmap.Config.ARGB_8888, false);
        bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        bitmapCanvas = new Canvas(bitmap);
        // Centres the bitmap: a 1080 px wide view with an 800 px bitmap gives left = 140.
        left = (viewWidth - bitmapWidth) / 2f;
        top = (viewHeight - bitmapHeight) / 2f;

        // CLEAR makes every pixel under the stroke fully transparent.
        erasePaint = strokePaint(PorterDuff.Mode.CLEAR);
        // SRC writes the shader's pixels, alpha included, over whatever is there.
        restorePaint = strokePaint(PorterDuff.Mode.SRC);
        // The shader lines up with bitmap pixel (0, 0) because strokes go through bitmapCanvas, so
        // a restore stroke puts back exactly the original pixels beneath it.
        restorePaint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The default fill style with CLEAR punches transparent holes, which is what spray dots
        // do.
        dotPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // A copy of the dot paint: filling the traced path with it clears every pixel the fill
        // covers.
        shapePaint = new Paint(dotPaint);
        // Only ever drawn on the view's canvas in onDraw, so the red outline never reaches the
        // bitmap.
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3);
        outlinePaint.setColor(Color.RED);
    }

    private static Paint strokePaint(PorterDuff.Mode xfer) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(BRUSH_RADIUS * 2);
        // Round caps and joins keep each stroke a smooth band where segments meet during a drag.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setXfermode(new PorterDuffXfermode(xfer));
        return paint;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /** How many pixels above the finger the pencil, restore and spray brushes work. */
    public void setEraseOffset(int eraseOffset) {
        this.eraseOffset = eraseOffset;
    }

    /** Largest difference in any of red, green and blue for a pixel to match the picked colour. */
    public void setMagicThreshold(int magicThreshold) {
        this.magicThreshold = magicThreshold;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void invalidateView() {
        invalidate();
    }

    public boolean canUndo() {
        return !undoSteps.isEmpty();
    }

    public boolean canRedo() {
        return !redoSteps.isEmpty();
    }

    /**
     * The current bitmap moves to redo and the newest undo entry becomes current; unlike an edit,
     * this does not call changeFinished.
     */
    public void undo() {
        if (canUndo()) {
            redoSteps.add(bitmap);
            setBitmap(undoSteps.remove(undoSteps.size() - 1));
        }
    }

    public void redo() {
        if (canRedo()) {
            undoSteps.add(bitmap);
            setBitmap(redoSteps.remove(redoSteps.size() - 1));
        }
    }

    /**
     * Clearing magicBase makes the next magic apply start a new change instead of redoing from a
     * state that is no longer current.
     */
    private void setBitmap(Bitmap step) {
        bitmap = step;
        bitmapCanvas = new Canvas(bitmap);
        magicBase = null;
        invalidate();
    }

    /** Starts a new change: keeps the picture as it is now as an undo step and drops the redo steps. */
    private void beginChange() {
        undoSteps.add(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        redoSteps.clear();
        magicBase = null;
    }

    /** Brings the editor's undo and redo buttons in line with the history after a finished change. */
    private void changeFinished() {
        // In any other host the history still works, but no buttons are updated.
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).updateUndoState();
            ((MainActivity) getContext()).updateRedoState();
        }
    }

    /** Keeps only the pixels within the threshold of the picked colour. */
    public void applyMagicSelect() {
        applyMagic(true);
    }

    /** Clears the pixels within the threshold of the picked colour. */
    public void applyMagicErase() {
        applyMagic(false);
    }

    /**
     * The first call after a pick is a new change; later calls redo that same change from the
     * picture before it, so a new threshold replaces the old one's result.
     */
    private void applyMagic(boolean keepMatches) {
        // Nothing happens before a colour has been picked.
        if (!hasMagicColor) {
            return;
        }
        // Example: a tap opens a change and saves magicBase; moving the threshold from 10 to 30
        // then re-applies from magicBase without a new undo step, so one undo goes back to before
        // the tap.
        if (magicBase == null) {
            beginChange();
            magicBase = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Reading from magicBase rather than bitmap makes each call start from the picture before
        // the step.
        magicBase.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // The distance is the largest of the three channel differences, and alpha is ignored:
            // picked (200, 100, 50) against (210, 90, 50) gives 10, which matches at threshold 10.
            int diff = Math.max(Math.abs(Color.red(p) - Color.red(magicColor)),
                    Math.max(Math.abs(Color.green(p) - Color.green(magicColor)),
                            Math.abs(Color.blue(p) - Color.blue(magicColor))));
            // Select clears the pixels that do not match and erase clears the ones that do, so
            // each pixel is cleared when its match result differs from keepMatches.
            if ((diff <= magicThreshold) != keepMatches) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        invalidate();
        changeFinished();
    }

    /**
     * Box-blurs the alpha channel so the cut's edges fade. Pixels that were fully clear take the
     * original picture's colour as they become partly visible.
     */
    public void applyBlur() {
        // Every call is its own change, even when the result is the same as before.
        beginChange();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] source = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Both arrays are indexed the same way because original and bitmap are copies of the same
        // source.
        original.getPixels(source, 0, w, 0, 0, w, h);
        int[] alpha = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            alpha[i] = Color.alpha(pixels[i]);
        }
        // The first pass runs along rows (length w, step 1) and the second along columns (length
        // h, step w); together they give a 9 × 9 box average.
        alpha = blurLine(blurLine(alpha, w, h, 1, w), h, w, w, 1);
        for (int i = 0; i < pixels.length; i++) {
            // Cleared pixels keep no colour, so the original's colour is used where alpha was 0;
            // example in one pass: an opaque pixel with four cleared neighbours in its window gets
            // 5 × 255 / 9 = 141.
            int rgb = (Color.alpha(pixels[i]) == 0 ? source[i] : pixels[i]) & 0xFFFFFF;
            // Averages of 0 to 255 values stay in 0 to 255, so the shift fills exactly the alpha
            // byte.
            pixels[i] = (alpha[i] << 24) | rgb;
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        invalidate();
        changeFinished();
    }

    /**
     * Averages each of {@code lines} lines of {@code length} values over BLUR_RADIUS on either
     * side, clamping at the ends; {@code step} is the distance between a line's values and
     * {@code lineStep} between lines' starts.
     */
    private static int[] blurLine(int[] in, int length, int lines, int step, int lineStep) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int sum = 0;
                for (int k = -BLUR_RADIUS; k <= BLUR_RADIUS; k++) {
                    // Positions past either end take the end value, so at i = 0 the first value is
                    // counted five times.
                    int j = Math.min(length - 1, Math.max(0, i + k));
                    sum += in[start + j * step];
                }
                // Integer division rounds down, so an edge blurs slightly towards transparent.
                out[start + i * step] = sum / (2 * BLUR_RADIUS + 1);
            }
        }
        return out;
    }

    /** The editor's buttons are bound by the time the view shows, so they start in line with the history. */
    @Override
    protected void onAttachedToWindow() {
        // The buttons are synced once here because the constructor runs before the view has a
        // window.
        super.onAttachedToWindow();
        changeFinished();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bitmap is drawn at its offsets, and the translate below puts the path and circle,
        // which are in bitmap coordinates, in the same place.
        canvas.drawBitmap(bitmap, left, top, null);
        canvas.save();
        canvas.translate(left, top);
        if (tracing) {
            canvas.drawPath(shapePath, outlinePaint);
        }
        if (brushing) {
            canvas.drawCircle(lastX, lastY, BRUSH_RADIUS, outlinePaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Subtracting the offsets turns view coordinates into bitmap pixels for every mode.
        float x = event.getX() - left;
        float y = event.getY() - top;
        int action = event.getActionMasked();
        if (mode == MODE_MAGIC_SELECT || mode == MODE_MAGIC_ERASE) {
            // Taps outside the picture pick nothing; getPixel does not accept coordinates outside
            // the bitmap.
            if (action == MotionEvent.ACTION_DOWN && x >= 0 && y >= 0
                    && x < bitmap.getWidth() && y < bitmap.getHeight()) {
                magicColor = bitmap.getPixel((int) x, (int) y);
                hasMagicColor = true;
                // Clearing magicBase makes each new pick its own change in the history.
                magicBase = null;
                applyMagic(mode == MODE_MAGIC_SELECT);
            }
        } else if (mode == MODE_SHAPE_1 || mode == MODE_SHAPE_2) {
            trace(action, x, y);
        } else {
            // The brush works eraseOffset pixels above the finger: with offset 100, a touch at y =
            // 500 edits row 400.
            brush(action, x, y - eraseOffset);
        }
        // Runs on every release in every mode, including magic modes where the release itself
        // changed nothing.
        if (action == MotionEvent.ACTION_UP) {
            changeFinished();
        }
        invalidate();
        return true;
    }

    /** A drag with the pencil, restore or spray brush; the whole drag is one change. */
    private void brush(int action, float x, float y) {
        // A press opens one change for the whole drag, then falls through so the first point is
        // drawn as well.
        if (action == MotionEvent.ACTION_DOWN) {
            beginChange();
            brushing = true;
            lastX = x;
            lastY = y;
        } else if (action != MotionEvent.ACTION_MOVE || !brushing) {
            brushing = false;
            return;
        }
        if (mode == MODE_SPRAY) {
            for (int i = 0; i < SPRAY_DOTS; i++) {
                // Taking the square root of the random value spreads the dots evenly over the
                // circle's area instead of bunching them at its centre.
                double angle = random.nextDouble() * 2 * Math.PI;
                double distance = BRUSH_RADIUS * Math.sqrt(random.nextDouble());
                bitmapCanvas.drawCircle(x + (float) (distance * Math.cos(angle)),
                        y + (float) (distance * Math.sin(angle)), SPRAY_DOT_RADIUS, dotPaint);
            }
        } else {
            // Each move draws the segment from the last point, so fast drags still leave a
            // continuous band.
            bitmapCanvas.drawLine(lastX, lastY, x, y,
                    mode == MODE_SECONDARY ? restorePaint : erasePaint);
        }
        lastX = x;
        lastY = y;
    }

    /** A drag traces a closed shape; on release SHAPE_1 keeps its inside, SHAPE_2 clears it. */
    private void trace(int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            // Every press starts a fresh outline and drops the previous one.
            shapePath.reset();
            shapePath.moveTo(x, y);
            tracing = true;
        } else if (action == MotionEvent.ACTION_MOVE && tracing) {
            shapePath.lineTo(x, y);
        } else if (action == MotionEvent.ACTION_UP && tracing) {
            tracing = false;
            // The release point is added as the shape's final corner.
            shapePath.lineTo(x, y);
            // A tap or a straight line across or down encloses nothing, so it cuts nothing.
            RectF bounds = new RectF();
            shapePath.computeBounds(bounds, true);
            // A shape with zero width or height makes no change and adds no undo step.
            if (bounds.width() > 0 && bounds.height() > 0) {
                shapePath.close();
                // INVERSE_WINDING fills everything outside the shape, so clearing it keeps the
                // inside, while WINDING clears the inside itself.
                shapePath.setFillType(mode == MODE_SHAPE_1 ? Path.FillType.INVERSE_WINDING
                        : Path.FillType.WINDING);
                // The undo step is taken right before the cut, so it holds the picture as it was
                // before this shape.
                beginChange();
                bitmapCanvas.drawPath(shapePath, shapePaint);
            }
        } else {
            // A cancel, or a move or release without a press, drops the trace without cutting.
            tracing = false;
        }
    }
}
