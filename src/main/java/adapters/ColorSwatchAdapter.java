/*
 * Adapter for a horizontal strip of tiles, with one highlighted tile tracked in selected. Both
 * taps and outside calls go through selectItem. It moves the highlight by re-binding the old and
 * new positions, then reports the new one to the SelectionListener. onBindViewHolder reads
 * selected to choose each tile's background, so rebinding is what redraws the highlight.
 */
package adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import alpine.group.august15.R;

import java.util.List;

/**
 * Strip of image tiles, one per drawable id. The selected tile is drawn on a highlight colour and
 * reported to the SelectionListener; a tap on a tile selects it.
 */
public class ColorSwatchAdapter extends RecyclerView.Adapter<ColorSwatchAdapter.TileHolder> {

    /**
     * Told the position of each tile that selectItem selects.
     */
    public interface SelectionListener {
        void onSelected(int i);
    }

    private final Context context;
    private final List<Integer> tileIds;
    private final SelectionListener listener;
    /**
     * RecyclerView.NO_POSITION (-1) means no tile is selected, so no tile starts highlighted and
     * the listener hears nothing until the first selection.
     */
    private int selected = RecyclerView.NO_POSITION;

    public ColorSwatchAdapter(Context context, List<Integer> tileIds, SelectionListener listener) {
        this.context = context;
        this.tileIds = tileIds;
        this.listener = listener;
    }

    /**
     * Moves the highlight to the tile at position, then reports it to the listener.
     */
    public void selectItem(int position) {
        // The old position is kept so its tile can be re-bound without the highlight.
        int previous = selected;
        selected = position;
        // On the first selection there is no previous tile to redraw.
        if (previous != RecyclerView.NO_POSITION) {
            notifyItemChanged(previous);
        }
        // Re-binds the new tile so it picks up the highlight colour; selecting the same tile again
        // re-binds it twice, with no visible change.
        notifyItemChanged(position);
        // The listener is called on every selection, including a repeat of the current tile.
        listener.onSelected(position);
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TileHolder(LayoutInflater.from(context).inflate(R.layout.frame_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(TileHolder holder, int position) {
        holder.tile.setImageResource(tileIds.get(position));
        // Every bind sets one of the two backgrounds, so a recycled tile never keeps a stale
        // highlight.
        holder.tile.setBackgroundResource(position == selected ? R.color.frame_tile_on : R.color.frame_tile_off);
    }

    @Override
    public int getItemCount() {
        return tileIds.size();
    }

    /**
     * One tile; a tap selects its current position.
     */
    class TileHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView tile;

        TileHolder(View itemView) {
            super(itemView);
            // The tile layout's root view must be an ImageView for this cast.
            tile = (ImageView) itemView;
            tile.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Going through selectItem means a tap both moves the highlight and informs the
            // listener.
            selectItem(getAdapterPosition());
        }
    }
}
