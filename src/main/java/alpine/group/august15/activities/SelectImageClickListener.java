/*
 * Forwards the select-image tap, with its view, to AppHomeActivity.onSelectImageClick.
 */
package alpine.group.august15.activities;

import android.view.View;

class SelectImageClickListener implements View.OnClickListener {
    final AppHomeActivity activity;

    SelectImageClickListener(AppHomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSelectImageClick(view);
    }
}
