/*
 * RecyclerView adapter for the effect strip that binds each EffectItem's image and label into a
 * tile. The selected field decides which tile gets the highlight background. A tap only passes the
 * tile's position to the ItemSelectedCallback. The highlight moves only when selectItem is called,
 * which re-binds the old and new tiles.
 */
package alpine.group.august15;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Effect strip adapter: one tile per EffectItem, the selected tile highlighted. A tap on a tile
 * passes its position to the ItemSelectedCallback.
 */
public class PhotoFilterAdapter extends RecyclerView.Adapter<PhotoFilterAdapter.TileHolder> {

    /**
     * Told the position of a tapped tile.
     */
    public interface ItemSelectedCallback {
        void onItemSelected(int i);
    }

    private final Context context;
    private final ArrayList<EffectItem> items;
    private final ItemSelectedCallback callback;
    /**
     * -1 means no tile is selected, so no tile is highlighted at first.
     */
    private int selected = -1;

    public PhotoFilterAdapter(Context context, ArrayList<EffectItem> items, ItemSelectedCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    /**
     * Only moves the highlight to tile i; it does not call the callback.
     */
    public void selectItem(int i) {
        // The previous position is saved so its tile can be re-bound without the highlight.
        int old = this.selected;
        this.selected = i;
        // Skipped when nothing was selected before, since -1 is not a tile.
        if (old >= 0) {
            notifyItemChanged(old);
        }
        // Selecting the already selected tile re-binds it twice with the same result.
        notifyItemChanged(i);
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TileHolder(LayoutInflater.from(this.context).inflate(R.layout.effect_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TileHolder holder, int position) {
        EffectItem item = this.items.get(position);
        holder.image.setImageResource(item.drawableId);
        holder.label.setText(item.label);
        // A colour of 0 is fully transparent, which removes the highlight from a recycled tile
        // that once had it.
        holder.itemView.setBackgroundColor(position == this.selected
                ? this.context.getResources().getColor(R.color.effect_tile_selected) : 0);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    class TileHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView image;
        final TextView label;

        TileHolder(View view) {
            super(view);
            // The effect_item layout must contain both of these ids, or these fields are null and
            // binding fails.
            this.image = (ImageView) view.findViewById(R.id.effect_item_image);
            this.label = (TextView) view.findViewById(R.id.effect_item_label);
            // The whole tile is clickable, not only the image.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position may be -1 while the list is being laid out, and it is passed on
            // unchanged.
            PhotoFilterAdapter.this.callback.onItemSelected(getAdapterPosition());
        }
    }
}
