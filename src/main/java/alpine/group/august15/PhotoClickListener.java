/*
 * Handles taps on the photo by calling onEditCleared on the activity's toolListener.
 */
package alpine.group.august15;

import android.view.View;

/**
 * Tap on the photo: ends sticker editing.
 */
class PhotoClickListener implements View.OnClickListener {
    final PositionActivity activity;

    PhotoClickListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.toolListener.onEditCleared();
    }
}
