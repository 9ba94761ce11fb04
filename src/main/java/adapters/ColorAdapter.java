/*
 * Builds one square ImageView per drawable id for the sticker strip, and
 * HorizontalListView.setAdapter asks for every item at once.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * List adapter for the sticker strip: item i shows the drawable whose id is at position i.
 */
public class ColorAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Integer> drawableIds;

    public ColorAdapter(Context context, ArrayList<Integer> drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        return this.drawableIds.size();
    }

    @Override
    public Object getItem(int i) {
        return this.drawableIds.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so HorizontalListView hands the position back as the id
        // too.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // A view is reused only if it is already an ImageView; HorizontalListView always passes
        // null here, so each item gets a new ImageView.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(this.context);
        // 56 dp turned into pixels: at density 2.0 that is 112 px, and the padding below is 112 /
        // 8 = 14 px on each side.
        int size = (int) (56 * this.context.getResources().getDisplayMetrics().density);
        int pad = size / 8;
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView.setPadding(pad, pad, pad, pad);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(this.drawableIds.get(i));
        return imageView;
    }
}
