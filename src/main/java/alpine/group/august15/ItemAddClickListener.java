package alpine.group.august15;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import sticker.StickerView;

class ItemAddClickListener implements AdapterView.OnItemClickListener {
    final PositionActivity activity;

    ItemAddClickListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View View, int i, long l) {
        StickerView stickerView = new StickerView(this.activity);
        // Position i indexes colorIds, so the adapter must list items in colorIds order.
        this.activity.selectedColorId = this.activity.colorIds.get(i);
        stickerView.setImageResource(this.activity.selectedColorId);
        stickerView.setOperationListener(new StickerOperationListener(this, stickerView));
        // -1 is MATCH_PARENT for width and height, so each sticker spans the whole container.
        this.activity.stickerContainer.addView(stickerView, new FrameLayout.LayoutParams(-1, -1));
        this.activity.stickerViews.add(stickerView);
        // The new sticker becomes the current edit target.
        this.activity.setCurrentEdit(stickerView);
    }
}
