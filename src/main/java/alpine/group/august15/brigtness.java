/*
 * Activity that shows the shared picture under a strip of frame tiles, with tile 0 as a default
 * tile ahead of the three frames. Tile selections go through ColorSwatchAdapter to an
 * ImageSelectListener built with this activity. The back and done buttons get their own listeners,
 * and done passes the result on through the static selectedBitmap. The fields are package-visible
 * so those listener classes can reach them.
 */
package alpine.group.august15;

import adapters.ColorSwatchAdapter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Frame screen. It shows MainActivity.sharedBitmap inside frame with the chosen frame image on
 * top, and on done hands the drawing of frame on to PositionActivity through selectedBitmap.
 */
public class brigtness extends AppCompatActivity {

    /**
     * Set by CacheAndEditListener just before PositionActivity starts.
     */
    public static Bitmap selectedBitmap;

    /**
     * The view whose drawing is passed on to PositionActivity.
     */
    View frame;
    ImageView mainImage;
    ArrayList<Integer> colorIds = new ArrayList<>();
    ColorSwatchAdapter imageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        frame = findViewById(R.id.frame);
        ((ImageView) findViewById(R.id.frame_picture)).setImageBitmap(MainActivity.sharedBitmap);
        // The image view laid over the picture that shows the chosen frame.
        mainImage = (ImageView) findViewById(R.id.frame_overlay);
        // These are the frames alone; the strip's tile list below adds the default tile in front
        // of them.
        colorIds.add(R.drawable.frame_saffron);
        colorIds.add(R.drawable.frame_green);
        colorIds.add(R.drawable.frame_navy);
        // Tile 0 comes before the frames, so tile k shows colorIds.get(k - 1).
        ArrayList<Integer> tiles = new ArrayList<>();
        tiles.add(R.drawable.frame_tile_default);
        tiles.addAll(colorIds);
        RecyclerView frameList = (RecyclerView) findViewById(R.id.frame_list);
        frameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts with no tile selected, so the listener hears nothing until the first
        // tap.
        imageHelper = new ColorSwatchAdapter(this, tiles, new ImageSelectListener(this));
        frameList.setAdapter(imageHelper);
        findViewById(R.id.btn_back).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.btn_done).setOnClickListener(new CacheAndEditListener(this));
    }
}
