/*
 * Hosts the drawing screen. It loads the image whose URI arrives in the intent, scales it to fit
 * the area between the top and bottom bars, and adds a DrawingView built from it. Every toolbar
 * button routes through onClick, which sets the view's mode, shows or hides the options and
 * secondary panels, and keeps one button of each group selected. The undo and redo buttons are
 * enabled or dimmed from the view's history state. Saving passes the bitmap to the next screen
 * through a static field and then shows an interstitial ad, trying the Facebook one first and
 * falling back to AdMob.
 */
package alpine.group.august15;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

import drawing.DrawingView;

import java.io.IOException;

public class MainActivity extends Activity implements View.OnClickListener {

	DrawingView paintView;

	ImageView pencilButton, embossButton, blurButton, sprayButton,
			helpButton;
	ImageView modeButton1, modeButton2;
	ImageView eraseSize40Button, eraseSize60Button, eraseSize80Button,
			eraseSize100Button;
	ImageView shapeButton1, shapeButton2, backgroundToggleButton;

	ImageView saveButton, undoButton, redoButton;

	RelativeLayout optionsPanel, secondaryPanel;

	RelativeLayout canvasContainer;

	/**
	 * Display density and sizes derived from it, all set once in onCreate; the bar heights are
	 * pixel values scaled from 110 and 60 density units.
	 */
	double density;
	int bottomBarHeight;
	int topBarHeight;
	int screenWidth;
	int canvasHeight;
	int bitmapWidth, bitmapHeight;
	/**
	 * Height divided by width; onCreate compares the two to choose which side of the bitmap fills
	 * the canvas.
	 */
	double bitmapAspect, screenAspect;

	SeekBar brushSizeSlider;

	/**
	 * Holds the bitmap from the latest save; being static, it stays set after this activity ends.
	 */
	public static Bitmap sharedBitmap;

	private ContentResolver mContentResolver;

	private InterstitialAd facebookAd;

	private com.google.android.gms.ads.InterstitialAd admobAd;

	private Bitmap bitmapmain;

	// 0 => plain bg , 1=> white bg , 2=> black bg

	int backgroundMode = 0;

	/**
	 * Applies the background for bgMode to the canvas and swaps the toggle button's icon. A value
	 * other than 0, 1 or 2 changes nothing on screen but is still stored in backgroundMode.
	 */
	public void setBackgroundMode(int bgMode) {
		switch (bgMode) {
		case 0:
			canvasContainer
					.setBackgroundResource(2131099733);
			backgroundToggleButton
					.setBackgroundResource(2131099862);
			break;
		case 1:
			canvasContainer.setBackgroundColor(Color.WHITE);
			backgroundToggleButton
					.setBackgroundResource(2131099750);
			break;
		case 2:
			canvasContainer.setBackgroundColor(Color.BLACK);
			backgroundToggleButton
					.setBackgroundResource(2131099858);
			break;
		}
		backgroundMode = bgMode;
	}

	/**
	 * Builds a new AdMob interstitial and starts loading it; showAdmobInterstitial shows it only
	 * once isLoaded reports true.
	 */
	public void loadAdmobInterstitial() {
		admobAd = new com.google.android.gms.ads.InterstitialAd(this);
		admobAd.setAdUnitId(AppConfig.admobInterstitialId);
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		admobAd.loadAd(adRequestBuilder.build());
		admobAd.setAdListener(new AdmobAdListener(this));
	}

	/**
	 * Looks up the toolbar views, panels and slider, and routes their clicks to onClick.
	 */
	public void bindViews() {
		pencilButton = (ImageView) findViewById(R.id.pencil_button);
		pencilButton.setOnClickListener(this);
		embossButton = (ImageView) findViewById(R.id.emboss_button);
		embossButton.setOnClickListener(this);
		blurButton = (ImageView) findViewById(R.id.blur_button);
		blurButton.setOnClickListener(this);
		sprayButton = (ImageView) findViewById(R.id.spray_button);
		sprayButton.setOnClickListener(this);
		modeButton1 = (ImageView) findViewById(R.id.mode1_button);
		modeButton1.setOnClickListener(this);
		modeButton2 = (ImageView) findViewById(R.id.mode2_button);
		modeButton2.setOnClickListener(this);
		eraseSize40Button = (ImageView) findViewById(R.id.erase_brush_40);
		eraseSize40Button.setOnClickListener(this);
		eraseSize60Button = (ImageView) findViewById(R.id.erase_brush_60);
		eraseSize60Button.setOnClickListener(this);
		eraseSize80Button = (ImageView) findViewById(R.id.erase_brush_80);
		eraseSize80Button.setOnClickListener(this);
		eraseSize100Button = (ImageView) findViewById(R.id.erase_brush_100);
		eraseSize100Button.setOnClickListener(this);
		brushSizeSlider = (SeekBar) findViewById(R.id.slider_container);
		// Set before the listener is attached, so this initial value does not reach
		// MagicThresholdSeekListener.
		brushSizeSlider.setProgress(15);
		brushSizeSlider.setOnSeekBarChangeListener(new MagicThresholdSeekListener(
				this));
		shapeButton1 = (ImageView) findViewById(R.id.shape1_button);
		shapeButton1.setOnClickListener(this);
		shapeButton2 = (ImageView) findViewById(R.id.shape2_button);
		shapeButton2.setOnClickListener(this);
		saveButton = (ImageView) findViewById(R.id.save_button);
		saveButton.setOnClickListener(this);
		redoButton = (ImageView) findViewById(R.id.redo_button);
		redoButton.setOnClickListener(this);
		undoButton = (ImageView) findViewById(R.id.undo_button);
		undoButton.setOnClickListener(this);
		updateUndoState();
		optionsPanel = (RelativeLayout) findViewById(R.id.bottom_buttons);
		secondaryPanel = (RelativeLayout) findViewById(R.id.erase_buttons);
		backgroundToggleButton = (ImageView) findViewById(R.id.background_toggle_button);
		backgroundToggleButton.setOnClickListener(this);
	}

	/**
	 * Destroys any earlier Facebook interstitial before replacing it and starting a new load;
	 * onResume calls this, so each return to the screen gets a fresh ad.
	 */
	public void loadFacebookInterstitial() {
		if (facebookAd != null) {
			facebookAd.destroy();
		}
		facebookAd = new InterstitialAd(this,
				AppConfig.facebookInterstitialId);

		// Set listeners for the Interstitial Ad
		facebookAd.setAdListener(new FacebookAdListener(this));

		// Load a new interstitial ad
		facebookAd.loadAd();
	}

	/**
	 * Clears all four eraser sizes; each caller then selects exactly one.
	 */
	public void resetEraseSelection() {
		eraseSize40Button.setSelected(false);
		eraseSize60Button.setSelected(false);
		eraseSize80Button.setSelected(false);
		eraseSize100Button.setSelected(false);

	}

	/**
	 * Clears only the selected state of the four tool buttons; onClick sets their background
	 * drawables separately.
	 */
	public void resetPencilSelection() {
		pencilButton.setSelected(false);
		embossButton.setSelected(false);
		blurButton.setSelected(false);
		sprayButton.setSelected(false);
	}

	/**
	 * By this point MagicThresholdSeekListener is attached, so the reset to 0 also goes through it.
	 */
	public void resetSliderAndMagic() {
		brushSizeSlider.setProgress(0);
		paintView.setMagicThreshold(0);
	}

	public void resetModeSelection() {
		modeButton1.setSelected(false);
		modeButton2.setSelected(false);
	}

	public void resetShapeSelection() {
		shapeButton1.setSelected(false);
		shapeButton2.setSelected(false);
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {

		// Both history buttons are refreshed before the action runs, so strokes drawn since the
		// last click are taken into account.
		updateRedoState();
		updateUndoState();
		Intent inent;
		// The tool buttons follow one pattern: the pressed tool gets drawable 2130968646 and the
		// others get 2130968622.
		switch (v.getId()) {
		case R.id.pencil_button:
			optionsPanel.setVisibility(View.VISIBLE);
			saveButton.setBackgroundResource(2130968622);
			pencilButton.setBackgroundResource(2130968646);
			embossButton.setBackgroundResource(2130968622);
			blurButton.setBackgroundResource(2130968622);
			sprayButton.setBackgroundResource(2130968622);

			paintView.setMode(DrawingView.MODE_PENCIL);
			secondaryPanel.setVisibility(View.GONE);
			resetPencilSelection();
			resetModeSelection();
			modeButton1.setSelected(true);
			pencilButton.setSelected(true);
			break;
		case R.id.emboss_button:

			saveButton.setBackgroundResource(2130968622);
			embossButton.setBackgroundResource(2130968646);
			pencilButton.setBackgroundResource(2130968622);
			blurButton.setBackgroundResource(2130968622);
			sprayButton.setBackgroundResource(2130968622);

			paintView.setMode(DrawingView.MODE_SHAPE_1);
			
			// A first press of emboss opens the secondary panel, and pressing it again while the
			// panel is open closes it.
			if(secondaryPanel.getVisibility()==View.VISIBLE)
			{
				secondaryPanel.setVisibility(View.GONE);
			}
			else
			{
				secondaryPanel.setVisibility(View.VISIBLE);
				
			}
			
			optionsPanel.setVisibility(View.GONE);
			resetPencilSelection();
			resetShapeSelection();
			// Entering shape mode also sets the slider and the magic threshold back to zero.
			resetSliderAndMagic();

			shapeButton1.setSelected(true);
			embossButton.setSelected(true);
			break;
		case R.id.blur_button:

			saveButton.setBackgroundResource(2130968622);
			embossButton.setBackgroundResource(2130968622);
			pencilButton.setBackgroundResource(2130968622);
			blurButton.setBackgroundResource(2130968646);
			sprayButton.setBackgroundResource(2130968622);

			// These ids resolve to the same views held in optionsPanel and secondaryPanel; they
			// are looked up again here.
			findViewById(R.id.bottom_buttons).setVisibility(View.GONE);
			findViewById(R.id.erase_buttons).setVisibility(View.GONE);

			// Blur runs as a one-shot action on the view and changes no button's selected state.
			paintView.applyBlur();

			break;
		case R.id.spray_button:

			saveButton.setBackgroundResource(2130968622);
			embossButton.setBackgroundResource(2130968622);
			pencilButton.setBackgroundResource(2130968622);
			blurButton.setBackgroundResource(2130968622);
			sprayButton.setBackgroundResource(2130968646);

			paintView.setMode(DrawingView.MODE_SPRAY);
			findViewById(R.id.erase_buttons).setVisibility(View.GONE);
			findViewById(R.id.bottom_buttons).setVisibility(View.GONE);
			resetPencilSelection();

			sprayButton.setSelected(true);

			break;
		// Each size button clears all four, passes its own number (40, 60, 80 or 100) to
		// setEraseOffset, and selects only itself.
		case R.id.erase_brush_40:
			resetEraseSelection();
			paintView.setEraseOffset(40);
			eraseSize40Button.setSelected(true);

			break;
		case R.id.erase_brush_60:
			resetEraseSelection();
			paintView.setEraseOffset(60);
			eraseSize60Button.setSelected(true);

			break;
		case R.id.erase_brush_80:
			resetEraseSelection();
			paintView.setEraseOffset(80);
			eraseSize80Button.setSelected(true);

			break;
		case R.id.erase_brush_100:
			resetEraseSelection();
			paintView.setEraseOffset(100);
			eraseSize100Button.setSelected(true);

			break;
		case R.id.undo_button:

			findViewById(R.id.bottom_buttons).setVisibility(View.VISIBLE);

			findViewById(R.id.erase_buttons).setVisibility(View.GONE);

			// The history buttons are refreshed a second time because the refresh at the top of
			// onClick ran before the undo.
			paintView.undo();
			updateRedoState();
			updateUndoState();
			break;
		case R.id.redo_button:

			findViewById(R.id.bottom_buttons).setVisibility(View.VISIBLE);

			findViewById(R.id.erase_buttons).setVisibility(View.GONE);

			paintView.redo();

			// This repeats the check in updateRedoState inline, after the redo has run.
			if (paintView.canRedo()) {
				redoButton.setEnabled(true);
				redoButton.setAlpha(1f);
			} else {
				redoButton.setEnabled(false);
				redoButton.setAlpha(0.3f);
			}
			updateUndoState();

			break;
		case R.id.save_button:

			saveButton.setBackgroundResource(2130968646);
			embossButton.setBackgroundResource(2130968622);
			pencilButton.setBackgroundResource(2130968622);
			blurButton.setBackgroundResource(2130968622);
			sprayButton.setBackgroundResource(2130968622);

			// The bitmap is stored in the static field before the next screen starts, and the
			// interstitial is then shown.
			sharedBitmap = paintView.getBitmap();
			inent = new Intent(this, brigtness.class);
			startActivity(inent);
			showFacebookInterstitial();
			break;

		case R.id.mode1_button:
			modeButton1.setBackgroundResource(2130968646);
			paintView.setMode(DrawingView.MODE_PENCIL);
			modeButton2.setBackgroundResource(2130968622);
			resetModeSelection();
			modeButton1.setSelected(true);
			break;
		case R.id.mode2_button:
			modeButton2.setBackgroundResource(2130968646);
			modeButton1.setBackgroundResource(2130968622);
			paintView.setMode(DrawingView.MODE_SECONDARY);
			resetModeSelection();
			modeButton2.setSelected(true);

			break;
		case R.id.shape1_button:
			shapeButton1.setBackgroundResource(2130968646);
			shapeButton2.setBackgroundResource(2130968622);
			resetShapeSelection();
			shapeButton1.setSelected(true);
			paintView.setMode(DrawingView.MODE_SHAPE_1);
			resetSliderAndMagic();
			break;
		case R.id.shape2_button:
			resetShapeSelection();
			shapeButton1.setBackgroundResource(2130968622);
			shapeButton2.setBackgroundResource(2130968646);
			shapeButton2.setSelected(true);
			paintView.setMode(DrawingView.MODE_SHAPE_2);
			resetSliderAndMagic();
			break;
		case R.id.background_toggle_button:
			// Cycles through 0, 1, 2 and back to 0; from 2, (2 + 1) % 3 gives 0.
			int newBGMode = (backgroundMode + 1) % 3;
			setBackgroundMode(newBGMode);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131296288);

		mContentResolver = getContentResolver();

		helpButton = (ImageView) findViewById(R.id.helpicon_button);
		helpButton.setOnClickListener(new FinishOnClickListener(this));

		// Requires an "imageUri" string extra. Its bitmap's width and height are read below, so
		// when it does not load the screen says so and closes.
		Uri imageUri = Uri.parse(getIntent().getStringExtra("imageUri"));
		Bitmap sourceBitmap = null;
		try {
			sourceBitmap = MediaStore.Images.Media.getBitmap(
					getContentResolver(), imageUri);
		} catch (IOException e) {
			// A failed read is only logged here; the null check below then closes the screen.
			e.printStackTrace();
		}
		if (sourceBitmap == null) {
			Toast.makeText(this, "The picked image could not be opened", Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		this.bitmapmain = sourceBitmap;

		canvasContainer = (RelativeLayout) findViewById(R.id.canvasContainer);
		this.density = getResources().getDisplayMetrics().density;
		// At density 3 the bars take 330 and 180 pixels, so a screen 1920 pixels tall leaves a
		// canvasHeight of 1410.
		bottomBarHeight = (int) (110 * density);
		topBarHeight = (int) (60 * density);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		canvasHeight = getResources().getDisplayMetrics().heightPixels
				- bottomBarHeight - topBarHeight;

		this.screenAspect = (double) canvasHeight / (double) screenWidth;
		this.bitmapAspect = (double) this.bitmapmain.getHeight()
				/ (double) this.bitmapmain.getWidth();

		// fit the bitmap inside the canvas area, keeping its aspect ratio
		if (this.bitmapAspect < this.screenAspect) {
			// A bitmap that is relatively wider than the canvas fills its width. With a 1080 x
			// 1410 canvas (aspect about 1.31), a 4000 x 3000 image (aspect 0.75) becomes 1080 x
			// 810.
			this.bitmapWidth = this.screenWidth;
			this.bitmapHeight = (int) (this.screenWidth * ((double) this.bitmapmain
					.getHeight() / (double) this.bitmapmain.getWidth()));
		} else {
			// Otherwise the bitmap fills the height: with the same canvas, a 3000 x 6000 image
			// (aspect 2) becomes 705 x 1410.
			this.bitmapHeight = this.canvasHeight;
			this.bitmapWidth = (int) (this.canvasHeight * ((double) this.bitmapmain
					.getWidth() / (double) this.bitmapmain.getHeight()));
		}

		// Scales without filtering. The view receives this scaled bitmap along with both the
		// bitmap size and the canvas size.
		this.bitmapmain = Bitmap.createScaledBitmap(
				this.bitmapmain, this.bitmapWidth, this.bitmapHeight, false);

		paintView = new DrawingView(this, this.bitmapmain, bitmapWidth,
				bitmapHeight, screenWidth, canvasHeight);
		// The view spans the whole canvas area rather than just the bitmap, so the bitmap can
		// leave part of it uncovered.
		paintView.setLayoutParams(new ViewGroup.LayoutParams(this.screenWidth,
				this.canvasHeight));
		canvasContainer.addView(paintView);

		// This must run after paintView exists, because bindViews calls updateUndoState, which
		// reads paintView.
		bindViews();
	}

	@Override
	protected void onDestroy() {
		if (facebookAd != null) {
			facebookAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {

		loadFacebookInterstitial();

		// Clears the active-tool drawable on all five buttons whenever the screen comes back, for
		// example after the save screen.
		saveButton.setBackgroundResource(2130968622);
		pencilButton.setBackgroundResource(2130968622);
		embossButton.setBackgroundResource(2130968622);
		blurButton.setBackgroundResource(2130968622);
		sprayButton.setBackgroundResource(2130968622);

		super.onResume();

	}

	/**
	 * Display an admob interstitial if it has been loaded.
	 */
	public void showAdmobInterstitial() {
		if (admobAd != null && admobAd.isLoaded()) {
			admobAd.show();
		} else {
			Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
		}
	}

	/**
	 * Display a facebook interstitial, falling back to the admob
	 * interstitial when it is not ready.
	 */
	public void showFacebookInterstitial() {
		if (facebookAd == null || !facebookAd.isAdLoaded()) {
			// If ad is null or not ready to display yet, try the admob
			// interstitial instead.
			Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
			showAdmobInterstitial();
		} else {
			// Otherwise show the interstitial.
			facebookAd.show();
		}
	}

	/**
	 * Enables undo only when the view has something to undo and dims the button to 30% alpha
	 * otherwise; updateRedoState does the same for redo.
	 */
	public void updateUndoState()
	{
		// update UI state
		if(paintView.canUndo())
		{
			undoButton.setEnabled(true);
			undoButton.setAlpha(1f);
		}
		else
		{
			undoButton.setEnabled(false);
			undoButton.setAlpha(0.3f);
		}
	}
	
	public void updateRedoState()
	{
		// update UI state
		if(paintView.canRedo())
		{
			redoButton.setEnabled(true);
			redoButton.setAlpha(1f);
		}
		else
		{
			redoButton.setEnabled(false);
			redoButton.setAlpha(0.3f);
		}
	}
}
