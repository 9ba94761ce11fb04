package alpine.group.august15;

import android.content.DialogInterface;

import colordialog.ColorPickListener;

/**
 * Applies a colour picked from the colour dialog as the plain text colour of the activity's
 * txtTxt.
 */
class ColorListPickListener implements ColorPickListener {
    final PositionActivity activity;

    ColorListPickListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorsPicked(DialogInterface dialogInterface, int color, Integer[] allColors) {
        // The mask filter and shader are cleared first, because a Paint shader overrides the text
        // colour and a leftover filter would still change how the text is drawn.
        this.activity.txtTxt.getPaint().setMaskFilter(null);
        this.activity.txtTxt.getPaint().setShader(null);
        this.activity.txtTxt.setTextColor(color);
        StringBuilder message = null;
        if (allColors != null) {
            for (Integer c : allColors) {
                if (c != null) {
                    if (message == null)
                        message = new StringBuilder("Color List:");
                    message.append("\r\n#" + Integer.toHexString(c).toUpperCase());
                }
            }
        }
    }
}
