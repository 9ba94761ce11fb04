package colorpicker;

/**
 * Stand-in for the colour picker's choice listener: told of each colour the user picks on the
 * wheel, before the dialog is confirmed.
 */
public interface ValueListener {
    void onValueChanged(int value);
}
