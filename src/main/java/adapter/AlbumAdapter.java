/*
 * Turns a list of image file paths into album grid cells for a RecyclerView. Each bind decodes the
 * file at that position into the cell's ImageView. A tap on a cell goes through CellHolder.onClick
 * to the AlbumItemListener given at construction, carrying the cell's adapter position.
 */
package adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import alpine.group.august15.R;

import java.util.ArrayList;

/**
 * Grid cells for the album, one per image path, each showing the image decoded from its file. A
 * tap reports the cell's position to the AlbumItemListener.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.CellHolder> {

    /**
     * Told the position of a tapped cell.
     */
    public interface AlbumItemListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final AlbumItemListener listener;
    /**
     * Held by reference, not copied, so the caller's list decides the item count and order on
     * every bind.
     */
    private final ArrayList<String> imagePaths;

    public AlbumAdapter(Context context, AlbumItemListener listener, ArrayList<String> imagePaths) {
        this.context = context;
        this.listener = listener;
        this.imagePaths = imagePaths;
    }

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false takes layout params from the RecyclerView without attaching
        // the view, since the RecyclerView attaches it itself.
        return new CellHolder(LayoutInflater.from(context).inflate(R.layout.album_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CellHolder holder, int position) {
        // The whole file is decoded on every bind; a path that cannot be decoded gives null, which
        // leaves the cell empty.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(position)));
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    /**
     * One cell; a tap reports its current position.
     */
    class CellHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView image;

        CellHolder(View itemView) {
            super(itemView);
            // The inflated layout's root must itself be an ImageView, or this cast fails.
            image = (ImageView) itemView;
            image.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is RecyclerView.NO_POSITION (-1) while the cell's position is
            // being recalculated, and the listener receives that value as is.
            listener.onItemClick(getAdapterPosition());
        }
    }
}
