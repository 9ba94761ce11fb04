/*
 * Fills the sticker strip through setupColorsList on every click and only then makes it visible,
 * so it never shows empty or stale.
 */
package alpine.group.august15;

import android.view.View;

/**
 * The sticker button: fills the sticker strip and shows it.
 */
class FilterClickListener implements View.OnClickListener {
    final PositionActivity activity;

    FilterClickListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setupColorsList();
        this.activity.hrzColorStrip.setVisibility(View.VISIBLE);
    }
}
