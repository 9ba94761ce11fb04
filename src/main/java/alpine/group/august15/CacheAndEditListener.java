/*
 * Captures the current frame of a brigtness activity as a bitmap, stores it in the static
 * brigtness.selectedBitmap and opens PositionActivity, which reads that field in its onCreate.
 */
package alpine.group.august15;

import android.content.Intent;
import android.view.View;

class CacheAndEditListener implements View.OnClickListener {

    final brigtness activity;

    CacheAndEditListener(brigtness activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Toggle the drawing cache so getDrawingCache() renders the current frame.
        this.activity.frame.setDrawingCacheEnabled(false);
        this.activity.frame.setDrawingCacheEnabled(true);
        // Set before startActivity because PositionActivity picks this bitmap up in its onCreate.
        brigtness.selectedBitmap = this.activity.frame.getDrawingCache();
        Intent intent = new Intent(this.activity, PositionActivity.class);
        this.activity.startActivity(intent);
    }
}
