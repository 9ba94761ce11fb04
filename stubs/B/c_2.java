package B;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import A.e_2;
import colordialog.ColorPickListener;
import colorpicker.ValueListener;

/**
 * Stand-in for the colour picker's dialog builder: a dialog holding a wheel of offered colours,
 * an OK button that reports the chosen colour and all offered ones, and a cancel button.
 */
public class c_2 {
    private final Context context;
    private int initialColor;
    private int density;
    private ValueListener valueListener;
    private String okText;
    private ColorPickListener okListener;
    private String cancelText;
    private DialogInterface.OnClickListener cancelListener;
    private boolean cancelable;
    private int backgroundColor;

    private c_2(Context context) {
        this.context = context;
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    /** The colour chosen until the user picks another. */
    public c_2 b(int color) {
        this.initialColor = color;
        return this;
    }

    /** The wheel's shape; a circle is the only one. */
    public c_2 a(e_2.a_2 type) {
        return this;
    }

    /** How many colours the wheel offers. */
    public c_2 a(int density) {
        this.density = density;
        return this;
    }

    public c_2 a(ValueListener listener) {
        this.valueListener = listener;
        return this;
    }

    public c_2 a(String text, ColorPickListener listener) {
        this.okText = text;
        this.okListener = listener;
        return this;
    }

    public c_2 a(String text, DialogInterface.OnClickListener listener) {
        this.cancelText = text;
        this.cancelListener = listener;
        return this;
    }

    /** Whether back or a touch outside may close the dialog. */
    public c_2 a(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** The wheel's background colour. */
    public c_2 c(int color) {
        this.backgroundColor = color;
        return this;
    }

    public AlertDialog a() {
        final e_2 wheel = new e_2(context, density, initialColor, valueListener);
        wheel.setBackgroundColor(backgroundColor);
        return new AlertDialog.Builder(context)
                .setView(wheel)
                .setCancelable(cancelable)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        okListener.onColorsPicked(dialog, wheel.getSelectedColor(), wheel.getColors());
                    }
                })
                .setNegativeButton(cancelText, cancelListener)
                .create();
    }
}
