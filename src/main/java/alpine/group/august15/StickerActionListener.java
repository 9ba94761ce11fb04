/*
 * Reacts to sticker operations from a StickerView: it deletes the sticker, moves edit focus, or
 * reorders the sticker in activity.viewList.
 */
package alpine.group.august15;

import editor.StickerView;
import editor.StickerView.OperationListener;

/**
 * Keeps activity.viewList and imgFrame holding the same stickers.
 */
class StickerActionListener implements OperationListener {
    final PositionActivity activity;
    final StickerView view;

    StickerActionListener(PositionActivity activity, StickerView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * This listener is bound to one sticker, so a delete always removes that sticker, whatever
     * sticker the activity currently has active.
     */
    @Override
    public void onDelete() {
        this.activity.viewList.remove(this.view);
        this.activity.imgFrame.removeView(this.view);
    }

    /**
     * activeStickerView must already be non-null, because it is dereferenced without a check
     * before focus moves to the selected sticker.
     */
    @Override
    public void onSelect(StickerView stickerView) {
        this.activity.activeStickerView.setInEdit(false);
        this.activity.activeStickerView = stickerView;
        this.activity.activeStickerView.setInEdit(true);
    }

    /**
     * Only viewList is reordered here, with the sticker moved to the end. For example, [a,b,c]
     * with b at index 1 becomes [a,c] and then [a,c,b]. The sticker must be in the list: indexOf
     * would give -1, and remove(-1) throws.
     */
    @Override
    public void onBringToFront(StickerView stickerView) {
        int currentIndex = this.activity.viewList.indexOf(stickerView);
        if (currentIndex != this.activity.viewList.size() - 1) {
            StickerView moved = (StickerView) this.activity.viewList.remove(currentIndex);
            this.activity.viewList.add(this.activity.viewList.size(), moved);
        }
    }
}
