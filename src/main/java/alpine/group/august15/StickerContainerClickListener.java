/*
 * Handles taps on the frame around the photo and stickers by calling onEditCleared on the
 * activity's toolListener.
 */
package alpine.group.august15;

import android.view.View;

/**
 * Tap on the frame holding the photo and stickers: ends sticker editing.
 */
class StickerContainerClickListener implements View.OnClickListener {
    final PositionActivity activity;

    StickerContainerClickListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.toolListener.onEditCleared();
    }
}
