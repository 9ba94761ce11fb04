package alpine.group.august15;

import colorpicker.ValueListener;

/**
 * ValueListener from the colour picker whose onValueChanged ignores every value it receives.
 */
class ProgressCallbackListener implements ValueListener {
    final PositionActivity activity;

    ProgressCallbackListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(int value) {
    }
}
