package alpine.group.august15;

import sticker.StickerView;
import sticker.StickerView.OperationListener;

/**
 * Same sticker bookkeeping as StickerActionListener, reaching the activity through the creating
 * ItemAddClickListener.
 */
class StickerOperationListener implements OperationListener {
    final ItemAddClickListener parent;

    final StickerView view;

    StickerOperationListener(ItemAddClickListener parent, StickerView view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onDelete() {
        // List and container are both updated so they keep holding the same stickers.
        this.parent.activity.stickerViews.remove(this.view);
        this.parent.activity.stickerContainer.removeView(this.view);
    }

    @Override
    public void onSelect(StickerView stickerView) {
        // Clear edit mode on the old selection before marking the new one.
        this.parent.activity.selectedSticker.setInEdit(false);
        this.parent.activity.selectedSticker = stickerView;
        this.parent.activity.selectedSticker.setInEdit(true);
    }

    @Override
    public void onBringToFront(StickerView stickerView) {
        int currentIndex = this.parent.activity.stickerViews.indexOf(stickerView);
        // Moves the sticker to the end unless already last; e.g. size 3, index 0 ends at index 2.
        if (currentIndex != this.parent.activity.stickerViews.size() - 1) {
            StickerView moved = (StickerView) this.parent.activity.stickerViews.remove(currentIndex);
            this.parent.activity.stickerViews.add(this.parent.activity.stickerViews.size(), moved);
        }
    }
}
