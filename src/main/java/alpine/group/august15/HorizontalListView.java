/*
 * HorizontalScrollView with a single horizontal LinearLayout inside it, filled by setAdapter with
 * one view per adapter item. Nothing is recycled: every item view is built and kept at once. Each
 * item gets its own ItemClick, which holds the item's position and id. At tap time ItemClick
 * forwards these to whatever OnItemClickListener is set then.
 */
package alpine.group.august15;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A sideways scrolling row of all of an adapter's item views. A tap on an item goes to the
 * OnItemClickListener with the item's position; its AdapterView argument is null, since this row
 * is no AdapterView.
 */
public class HorizontalListView extends HorizontalScrollView {
    /**
     * The only child of the scroll view; all item views are added here rather than to the scroll
     * view itself.
     */
    private final LinearLayout row;
    private AdapterView.OnItemClickListener onItemClickListener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.row = new LinearLayout(context);
        this.row.setOrientation(LinearLayout.HORIZONTAL);
        addView(this.row);
    }

    /**
     * Replaces the row's items with the adapter's views, in adapter order.
     */
    public void setAdapter(ListAdapter adapter) {
        // Clearing first means a second setAdapter call replaces the items instead of adding to
        // them.
        this.row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // With a null convertView each adapter must build a fresh view for every item.
            View item = adapter.getView(i, null, this.row);
            // Position and id are fixed at this point, so later adapter changes need another
            // setAdapter call to take effect.
            item.setOnClickListener(new ItemClick(i, adapter.getItemId(i)));
            this.row.addView(item);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // The listener is looked up at tap time, so it may be set before or after setAdapter.
        this.onItemClickListener = listener;
    }

    private class ItemClick implements View.OnClickListener {
        final int position;
        final long id;

        ItemClick(int position, long id) {
            this.position = position;
            this.id = id;
        }

        @Override
        public void onClick(View view) {
            // With no listener set, a tap on an item is ignored.
            if (HorizontalListView.this.onItemClickListener != null) {
                HorizontalListView.this.onItemClickListener.onItemClick(null, view, this.position, this.id);
            }
        }
    }
}
