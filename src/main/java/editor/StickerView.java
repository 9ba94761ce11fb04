/*
 * Keeps the sticker's whole placement in one Matrix that maps bitmap pixels to view coordinates.
 * place sets it once, touch gestures post translations, scales and rotations onto it, and onDraw
 * and the hit tests read it through corners and its inverse. Placing needs both a bitmap and a
 * nonzero view size, so a bitmap set before layout is placed by onSizeChanged. A gesture's mode is
 * picked on ACTION_DOWN and held until up or cancel, while lastX and lastY carry the previous
 * touch point between move events.
 */
package editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker over the picture: a bitmap (setBitmap) or a drawable resource (setImageResource),
 * drawn through its own matrix, first centred in the view. A drag moves it. In edit mode it shows
 * a border with a delete corner (top left) and a scale/rotate corner (bottom right). A touch on the
 * sticker reports onSelect and onBringToFront and brings it to the front of its parent; a touch on
 * the delete corner reports onDelete. Touches beside the sticker pass on to the views below.
 */
public class StickerView extends View {

    /**
     * Told when the sticker asks to be deleted, selected or brought to the front.
     */
    public interface OperationListener {
        void onDelete();

        void onSelect(StickerView stickerView);

        void onBringToFront(StickerView stickerView);
    }

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int SCALE_ROTATE = 2;

    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of both corner circles in pixels, also used as the touch radius in near, so the area
     * that is drawn is the area that can be hit.
     */
    private final float cornerRadius;
    private Bitmap bitmap;
    /**
     * Set once place has run, so later size changes leave the user's moves alone; only setBitmap
     * clears it, which re-centres the new bitmap.
     */
    private boolean placed;
    private boolean inEdit;
    private OperationListener operationListener;
    private int mode = NONE;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        // Sizes are given in dp and multiplied by density: at density 2 the circles have a radius
        // of 24 px and the lines are 4 px wide.
        float density = getResources().getDisplayMetrics().density;
        this.cornerRadius = 12 * density;
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(2 * density);
        this.borderPaint.setColor(0xFFFF9800);
        this.deletePaint.setColor(0xFFE53935);
        this.scalePaint.setColor(0xFF1E88E5);
        this.markPaint.setColor(0xFFFFFFFF);
        this.markPaint.setStrokeWidth(2 * density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.placed = false;
        place();
        invalidate();
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /** Centres the bitmap once the view has a size, shrunk to fit if it is larger than the view. */
    private void place() {
        // Returns without setting placed while there is no bitmap or no size yet, so the next
        // onSizeChanged can still place it.
        if (this.bitmap == null || this.placed || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int bw = this.bitmap.getWidth();
        int bh = this.bitmap.getHeight();
        // Never enlarges: a 400 by 200 bitmap in a 200 by 300 view gets min(1, min(0.5, 1.5)) =
        // 0.5 and draws at 200 by 100.
        float scale = Math.min(1.0f, Math.min(getWidth() / (float) bw, getHeight() / (float) bh));
        this.matrix.reset();
        this.matrix.postScale(scale, scale);
        // The translation is posted after the scale so it uses the scaled size: (200 - 200) / 2 =
        // 0 across and (300 - 100) / 2 = 100 down.
        this.matrix.postTranslate((getWidth() - bw * scale) / 2, (getHeight() - bh * scale) / 2);
        this.placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    /** The bitmap's corners in view coordinates: top left, top right, bottom right, bottom left. */
    private float[] corners() {
        float bw = this.bitmap.getWidth();
        float bh = this.bitmap.getHeight();
        // Pairs of x and y. Indices 0 and 1 (top left) and 4 and 5 (bottom right) are the handle
        // positions read by onDraw and onTouchEvent.
        float[] pts = {0, 0, bw, 0, bw, bh, 0, bh};
        this.matrix.mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.bitmap == null) {
            return;
        }
        canvas.drawBitmap(this.bitmap, this.matrix, this.bitmapPaint);
        if (!this.inEdit) {
            return;
        }
        float[] c = corners();
        // i takes 0, 2, 4 and 6 and joins each corner to the next. The modulo wraps the last side
        // from bottom left back to top left, so the border follows any rotation.
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], this.borderPaint);
        }
        float r = this.cornerRadius;
        float m = r / 2;
        canvas.drawCircle(c[0], c[1], r, this.deletePaint);
        canvas.drawLine(c[0] - m, c[1] - m, c[0] + m, c[1] + m, this.markPaint);
        canvas.drawLine(c[0] - m, c[1] + m, c[0] + m, c[1] - m, this.markPaint);
        canvas.drawCircle(c[4], c[5], r, this.scalePaint);
        canvas.drawLine(c[4] - m, c[5] - m, c[4] + m, c[5] + m, this.markPaint);
    }

    private boolean near(float x, float y, float cx, float cy) {
        return Math.hypot(x - cx, y - cy) <= this.cornerRadius;
    }

    private boolean onSticker(float x, float y) {
        // The touch is mapped back through the inverse matrix into bitmap pixels, so the rectangle
        // test still holds after scaling and rotation.
        Matrix inverse = new Matrix();
        this.matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= this.bitmap.getWidth() && p[1] <= this.bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // The delete corner is tested first, so delete wins where the two circles overlap
                // on a tiny sticker. mode stays NONE, so the rest of that gesture moves nothing.
                if (this.inEdit && near(x, y, c[0], c[1])) {
                    if (this.operationListener != null) {
                        this.operationListener.onDelete();
                    }
                    return true;
                }
                if (this.inEdit && near(x, y, c[4], c[5])) {
                    this.mode = SCALE_ROTATE;
                } else if (onSticker(x, y)) {
                    this.mode = DRAG;
                } else {
                    // Returning false on ACTION_DOWN means this view gets no more events from the
                    // gesture, which lets a sticker underneath or the picture take it.
                    return false;
                }
                this.lastX = x;
                this.lastY = y;
                if (this.operationListener != null) {
                    this.operationListener.onSelect(this);
                    this.operationListener.onBringToFront(this);
                }
                bringToFront();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == DRAG) {
                    this.matrix.postTranslate(x - this.lastX, y - this.lastY);
                } else if (this.mode == SCALE_ROTATE) {
                    float[] cs = corners();
                    // The centre is the midpoint of the top-left to bottom-right diagonal, which
                    // stays the sticker's centre whatever the rotation.
                    float cx = (cs[0] + cs[4]) / 2;
                    float cy = (cs[1] + cs[5]) / 2;
                    double before = Math.hypot(this.lastX - cx, this.lastY - cy);
                    // Skips the step when the previous point sat exactly on the centre, which
                    // would divide by zero.
                    if (before > 0) {
                        // Scale is the ratio of the finger's distances from the centre, and
                        // rotation is the change in its angle: moving from 50 px to 60 px away
                        // scales by 1.2. Both pivot on the centre, so the sticker stays in place.
                        float scale = (float) (Math.hypot(x - cx, y - cy) / before);
                        float degrees = (float) Math.toDegrees(Math.atan2(y - cy, x - cx)
                                - Math.atan2(this.lastY - cy, this.lastX - cx));
                        this.matrix.postScale(scale, scale, cx, cy);
                        this.matrix.postRotate(degrees, cx, cy);
                    }
                }
                this.lastX = x;
                this.lastY = y;
                invalidate();
                return this.mode != NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.mode = NONE;
                return true;
            default:
                return this.mode != NONE;
        }
    }
}
