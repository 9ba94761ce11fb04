package colordialog;

import android.content.DialogInterface;

/**
 * Stand-in for the colour picker dialog's OK listener: given the chosen colour and every colour the
 * wheel offered.
 */
public interface ColorPickListener {
    void onColorsPicked(DialogInterface dialogInterface, int color, Integer[] allColors);
}
