/*
 * Routes swatch selections: position 0 selects item 1 in the activity's imageHelper, and any other
 * position i shows colorIds entry i-1, so position 3 shows entry 2.
 */
package alpine.group.august15;

import adapters.ColorSwatchAdapter;

class ImageSelectListener implements ColorSwatchAdapter.SelectionListener {

    final brigtness activity;

    ImageSelectListener(brigtness activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int i) {
        if (i == 0) {
            this.activity.imageHelper.selectItem(1);
        } else {
            this.activity.mainImage.setImageResource(this.activity.colorIds.get(i - 1));
        }
    }
}
