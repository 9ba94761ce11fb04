/*
 * Feeds a spinner one row per typeface in the list it was given, each row a TextView showing the
 * same word at text size 20 in that typeface. The list reference is kept as passed, so its order
 * is the spinner's order, and positions double as item ids.
 */
package editor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Spinner adapter for the font list: each row shows the same word set in one of the typefaces.
 */
public class FontSpinnerAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Typeface> fonts;
    private final String word;

    public FontSpinnerAdapter(Context context, ArrayList<Typeface> fonts, String word) {
        this.context = context;
        this.fonts = fonts;
        this.word = word;
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView; anything else is replaced, so
        // setText and setTypeface always have a TextView to act on.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setText(word);
        row.setTextSize(20);
        row.setPadding(24, 16, 24, 16);
        row.setTypeface(fonts.get(position));
        return row;
    }
}
