/*
 * Same sticker handling as StickerActionListener, but it reaches the activity through the
 * ItemAddClickListener that created it. It deletes the sticker from the list and the frame, moves
 * edit focus, or moves the sticker to the end of viewList.
 */
package alpine.group.august15;

import editor.StickerView;
import editor.StickerView.OperationListener;

class StickerOperationListener implements OperationListener {
    /**
     * The activity is read as parent.activity on every call, so it always matches the activity of
     * the click listener that built this sticker.
     */
    final ItemAddClickListener parent;

    final StickerView view;

    StickerOperationListener(ItemAddClickListener parent, StickerView view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onDelete() {
        this.parent.activity.viewList.remove(this.view);
        this.parent.activity.imgFrame.removeView(this.view);
    }

    /**
     * The previous active sticker must not be null, because it is told to leave edit mode before
     * the selected sticker becomes active.
     */
    @Override
    public void onSelect(StickerView stickerView) {
        this.parent.activity.activeStickerView.setInEdit(false);
        this.parent.activity.activeStickerView = stickerView;
        this.parent.activity.activeStickerView.setInEdit(true);
    }

    /**
     * For example, with [a,b,c] and a selected, index 0 differs from 2, so a is removed and
     * appended, giving [b,c,a]. The last item is left as it is.
     */
    @Override
    public void onBringToFront(StickerView stickerView) {
        int currentIndex = this.parent.activity.viewList.indexOf(stickerView);
        if (currentIndex != this.parent.activity.viewList.size() - 1) {
            StickerView moved = (StickerView) this.parent.activity.viewList.remove(currentIndex);
            this.parent.activity.viewList.add(this.parent.activity.viewList.size(), moved);
        }
    }
}
