/*
 * Routes a tap on the album's back button to AlbumActivity.onBackPressed, which finishes the
 * activity.
 */
package alpine.group.august15.activities;

import android.view.View;

class AlbumBackClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumBackClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
