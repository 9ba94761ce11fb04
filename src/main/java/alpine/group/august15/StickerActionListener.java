package alpine.group.august15;

import sticker.StickerView;
import sticker.StickerView.OperationListener;

/**
 * Keeps activity.stickerViews and stickerContainer holding the same stickers.
 */
class StickerActionListener implements OperationListener {
    final PositionActivity activity;
    final StickerView view;

    StickerActionListener(PositionActivity activity, StickerView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onDelete() {
        // Remove from both the list and the container so they stay in step.
        this.activity.stickerViews.remove(this.view);
        this.activity.stickerContainer.removeView(this.view);
    }

    @Override
    public void onSelect(StickerView stickerView) {
        // Old selection leaves edit mode before the new one enters, leaving one sticker in edit.
        this.activity.selectedSticker.setInEdit(false);
        this.activity.selectedSticker = stickerView;
        this.activity.selectedSticker.setInEdit(true);
    }

    @Override
    public void onBringToFront(StickerView stickerView) {
        int currentIndex = this.activity.stickerViews.indexOf(stickerView);
        // Already last means already in front; only list order changes, not container child order.
        if (currentIndex != this.activity.stickerViews.size() - 1) {
            StickerView moved = (StickerView) this.activity.stickerViews.remove(currentIndex);
            this.activity.stickerViews.add(this.activity.stickerViews.size(), moved);
        }
    }
}
