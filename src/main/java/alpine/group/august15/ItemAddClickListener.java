package alpine.group.august15;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import editor.StickerView;

/**
 * Turns a click on a list item into a new sticker on the activity's image frame, and makes that
 * sticker the active one.
 */
class ItemAddClickListener implements AdapterView.OnItemClickListener {
    final PositionActivity activity;

    ItemAddClickListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        StickerView stickerView = new StickerView(this.activity);
        // Position i indexes colors, so the adapter must list items in colors order.
        this.activity.selectedColorId = this.activity.colors.get(i);
        stickerView.setImageResource(this.activity.selectedColorId);
        // Each sticker gets its own listener that holds this exact sticker, so a delete removes
        // only that sticker from viewList and imgFrame.
        stickerView.setOperationListener(new StickerOperationListener(this, stickerView));
        // Each sticker spans the whole container.
        this.activity.imgFrame.addView(stickerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Appending here keeps viewList in the same order as the frame's children, with the newest
        // sticker last.
        this.activity.viewList.add(stickerView);
        this.activity.setActiveStickerView(stickerView);
    }
}
