/*
 * Takes the active sticker out of edit mode when EditClearCallback fires, and does nothing when no
 * sticker is active.
 */
package alpine.group.august15;

class ClearEditListener implements EditClearCallback {
    final PositionActivity activity;

    ClearEditListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditCleared() {
        if (this.activity.activeStickerView != null) {
            this.activity.activeStickerView.setInEdit(false);
        }
    }
}
