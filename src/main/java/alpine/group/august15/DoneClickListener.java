/*
 * Ends sticker editing by calling onEditCleared on the activity's toolListener, which must be set
 * before any click.
 */
package alpine.group.august15;

import android.view.View;

/**
 * The done button: ends sticker editing.
 */
class DoneClickListener implements View.OnClickListener {
    final PositionActivity activity;

    DoneClickListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.toolListener.onEditCleared();
    }
}
