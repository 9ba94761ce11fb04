/*
 * Builds a square colour wheel: the constructor makes one swatch per hue, spaced evenly over HSV
 * hue 0–360 at full saturation and value; onLayout places them on a circle, and a tap stores that
 * colour, redraws the centre disc in it and tells any listener.
 */
package A;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import colorpicker.ValueListener;

/**
 * Stand-in for the colour picker's wheel view. It offers a number of hues as round-the-circle
 * swatches; tapping one chooses it, tells the listener and fills the wheel's middle with it.
 */
public class e_2 extends ViewGroup {

    /** Wheel shapes; the app only asks for a circle. */
    public enum a_2 {
        CIRCLE
    }

    private final Integer[] colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueListener listener;
    private int selectedColor;

    public e_2(Context context, int density, int initialColor, ValueListener listener) {
        super(context);
        this.listener = listener;
        this.selectedColor = initialColor;
        this.colors = new Integer[density];
        setWillNotDraw(false);
        for (int i = 0; i < density; i++) {
            final int color = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            colors[i] = color;
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(color);
                }
            });
            addView(swatch);
        }
    }

    private void select(int color) {
        selectedColor = color;
        invalidate();
        if (listener != null) {
            listener.onValueChanged(color);
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public Integer[] getColors() {
        return colors;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = resolveSize((int) (240 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        int swatch = MeasureSpec.makeMeasureSpec(side / 7, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(swatch, swatch);
        }
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int side = r - l;
        int swatch = side / 7;
        float radius = (side - swatch) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            double angle = 2 * Math.PI * i / getChildCount();
            int left = (int) (side / 2f + radius * Math.cos(angle)) - swatch / 2;
            int top = (int) (side / 2f + radius * Math.sin(angle)) - swatch / 2;
            getChildAt(i).layout(left, top, left + swatch, top + swatch);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(selectedColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 5f, paint);
    }
}
