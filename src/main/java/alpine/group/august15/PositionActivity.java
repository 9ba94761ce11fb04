/*
 * Edits the bitmap handed over in brigtness.selectedBitmap: onCreate shows it in photoImageView,
 * wires the seek bars and buttons, and fills a horizontal effect strip whose picks reach
 * onItemSelected and from there ColorFilters. Text is composed in the inner TextEditDialog, whose
 * onCreate binds its views into this activity's fields; its apply button captures canvasWrapper
 * through captureView and cropToContent and adds the result to imgFrame as a StickerView.
 * setActiveStickerView keeps at most one sticker in edit mode. shareImage captures imgFrame, saves
 * it as a JPEG and opens ImageShareActivity. A Facebook interstitial is reloaded on every resume,
 * and showInterstitialAd falls back to AdMob.
 */
package alpine.group.august15;

import adapters.ColorAdapter;
import alpine.group.august15.activities.ImageShareActivity;
import editor.FontSpinnerAdapter;
import editor.FontStyles;
import editor.ShaderProvider;
import editor.StickerView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class PositionActivity extends AppCompatActivity implements

        PhotoFilterAdapter.ItemSelectedCallback, View.OnClickListener {
    ImageView backButton;

    /**
     * The sticker currently in edit mode; null until the first sticker is added, and changed only
     * through setActiveStickerView.
     */
    StickerView activeStickerView;
    /**
     * Assigned in TextEditDialog.onCreate rather than in this activity's onCreate, so it stays
     * null until that dialog has been created; setText and the dialog's preview button depend on
     * it.
     */
    private EditText textInput;
    LinearLayout editControls, textPanel;
    /**
     * Replaced on every onResume and destroyed in onDestroy; null before the first resume.
     */
    private InterstitialAd fbInterstitial;
    /**
     * Set only by loadAdmobInterstitial; showAdmobInterstitial treats null the same as an ad that
     * has not loaded.
     */
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    private FontSpinnerAdapter fontSpinnerAdapter;
    private ColorAdapter clrAdapter;
    HorizontalListView hrzColorStrip;
    SeekBar sbSaturation;
    private ImageView cancelButton;
    int waitFlag;
    SeekBar sbBrightness;
    ImageView brightnessOption;
    private ImageView colorPickerButton;
    /**
     * Copied from brigtness.selectedBitmap in onCreate and never filtered itself, so applyColorF
     * always starts from this original and repeated saturation changes don't compound.
     */
    Bitmap selectedBitmap;
    FrameLayout canvasWrapper;
    ImageView photoImageView, done, saveButton, overlayButton;
    RecyclerView buttonEffectStripRecyclerView;
    int currentResultCode;
    TextView textPreview,txtText;
    private Spinner fontSpinner;
    ArrayList<Integer> colors;
    ImageView applyText;
    RadioGroup txtAlign;
    ArrayList<Typeface> fonts;
    Integer currentColor;
    PhotoFilterAdapter cadapter;
    ArrayList<EffectItem> mData;
    /**
     * Must hold the captured text image before addStickerImage runs; the dialog's apply button
     * fills it from captureView.
     */
    public Bitmap bitmapImage;
    public String currentText;
    ImageView txtDone,txtCancel;
    // Identity color matrix; entries 4, 9 and 14 are the red, green and blue offsets.
    public float[] cmArray = new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
    Shader shader;
    int textWidth, textHeight;
    ShaderProvider styleHolder;
    Boolean canvasTouchedEnabled = true;
    Random rand = new Random();
    private int defaultColor = -1;
    int selectedColorId;
    boolean isVisible;

  /**
   * Every sticker added by addStickerImage is appended here in creation order, in addition to
   * being a child of imgFrame.
   */
  ArrayList<View> viewList = new ArrayList<>();
    /**
     * Built during field initialization, so it already exists when onCreate registers it on
     * sbSaturation.
     */
    SeekBar.OnSeekBarChangeListener saturationListener = new PositionSeekListener(this);
    TextEditDialog dialog;
    TextView txtTxt;
    FrameLayout imgFrame;
    LinearLayout laBottomLay;
    public String strText;
    EditClearCallback toolListener = new ClearEditListener(this);

    /**
     * Rebuilds mData from scratch with 18 entries, each a string resource label paired with the
     * same second resource id. The list position is what onItemSelected switches on, so reordering
     * these lines changes which filter each strip item applies.
     */
    private void loadEffects() {
        this.mData = new ArrayList<>();
        this.mData.add(new EffectItem(getResources().getString(2131492923), 2131099797));
        this.mData.add(new EffectItem(getResources().getString(2131492916), 2131099797));
        this.mData.add(new EffectItem(getResources().getString(2131492933), 2131099797));
        this.mData.add(new EffectItem(getResources().getString(2131492905), 2131099797));
        this.mData.add(new EffectItem(getResources().getString(2131492903), 2131099797));
        this.mData.add(new EffectItem(getResources().getString(2131492922), 2131099797));
        this.mData.add(new EffectItem(getResources().getString(2131492919), 2131099797));
        this.mData.add(new EffectItem(getResources().getString(2131492921), 2131099797));
        this.mData.add(new EffectItem(getResources().getString(2131492914), 2131099797));
        this.mData.add(new EffectItem(getResources().getString(2131492906), 2131099797));
        this.mData.add(new EffectItem(getResources().getString(2131492908), 2131099797));
        this.mData.add(new EffectItem(getResources().getString(2131492917), 2131099797));
        this.mData.add(new EffectItem(getResources().getString(2131492907), 2131099797));
        this.mData.add(new EffectItem(getResources().getString(2131492934), 2131099797));
        this.mData.add(new EffectItem(getResources().getString(2131492915), 2131099797));
        this.mData.add(new EffectItem(getResources().getString(2131492936), 2131099797));
        this.mData.add(new EffectItem(getResources().getString(2131492920), 2131099797));
        this.mData.add(new EffectItem(getResources().getString(2131492918), 2131099797));
    }

    /**
     * Replaces colors with a fresh list of 32 values on each call, so calling setupColorsList
     * again does not duplicate entries.
     */
    private void loadColors() {
        colors = new ArrayList<>();
        colors.add(2131099765);
        colors.add(2131099776);
        colors.add(2131099787);
        colors.add(2131099791);
        colors.add(2131099792);
        colors.add(2131099793);
        colors.add(2131099794);
        colors.add(2131099795);
        colors.add(2131099796);
        colors.add(2131099766);
        colors.add(2131099767);
        colors.add(2131099768);
        colors.add(2131099769);
        colors.add(2131099770);
        colors.add(2131099771);
        colors.add(2131099772);
        colors.add(2131099773);
        colors.add(2131099774);
        colors.add(2131099775);
        colors.add(2131099777);
        colors.add(2131099778);
        colors.add(2131099779);
        colors.add(2131099780);
        colors.add(2131099781);
        colors.add(2131099782);
        colors.add(2131099783);
        colors.add(2131099784);
        colors.add(2131099785);
        colors.add(2131099786);
        colors.add(2131099788);
        colors.add(2131099789);
        colors.add(2131099790);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * The adapter receives this activity both as context and as its ItemSelectedCallback;
     * selectItem(0) marks the first entry as selected before the user picks anything.
     */
    private void setEffectList() {
        loadEffects();
        this.cadapter = new PhotoFilterAdapter(this, this.mData, this);
        this.buttonEffectStripRecyclerView.setAdapter(this.cadapter);
        this.cadapter.selectItem(0);
    }

    /**
     * Copies the typed text into strText and txtTxt, then empties the input. The dialog's done
     * button checks txtTxt for text, so this call is what lets the color dialog open.
     */
    private void setText() {
        this.strText = this.textInput.getText().toString();
        this.txtTxt.setText(this.textInput.getText().toString());
        this.textInput.getText().clear();
    }

    /**
     * Progress is divided by 256 to get the ColorMatrix saturation: progress 0 gives grayscale,
     * 128 gives 0.5 (half-faded colors), 256 gives 1.0 (the unchanged image), and higher values
     * push colors beyond the original.
     */
    final void applyColorF() {
        // Does nothing when no bitmap was handed over.
        if (this.selectedBitmap != null) {
            float saturation = this.sbSaturation.getProgress() / 256.0f;
            this.photoImageView.setImageBitmap(applyColor(this.selectedBitmap, saturation));
        }
    }

    /**
     * Draws the source through a saturation ColorMatrix onto a new ARGB_8888 bitmap of the same
     * size, leaving the source untouched; each call allocates a full-size bitmap.
     */
    private Bitmap applyColor(Bitmap bitmap, float saturation) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return result;
    }

    /**
     * The order matters: the capture goes into AppConfig.sharedBitmap and is saved, which sets
     * AppConfig.savedImagePath, before ImageShareActivity starts.
     */
    final void shareImage() {
        AppConfig.sharedBitmap = captureView(imgFrame);
        saveImageInCache(AppConfig.sharedBitmap);
        startActivity(new Intent(this, ImageShareActivity.class));
    }

    /**
     * Writes a full-quality JPEG into folderName under external storage, records its absolute path
     * in AppConfig.savedImagePath and asks the media scanner to index it. The name pattern
     * yyyyMMdd_HHmmss changes once per second, so two saves within the same second target the same
     * file.
     */
    private void saveImageInCache(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        File file = new File(externalStorageDirectory.getAbsolutePath() + "/" + AppConfig.folderName);
        // mkdirs creates any missing parent folders too, and returns false when the folder already
        // exists; its result is not checked.
        file.mkdirs();
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File file2 = new File(file, fileName);
        file2.renameTo(file2);
        // Set before the write is attempted, so the path is recorded even when the write below
        // throws, since exceptions are only printed.
        AppConfig.savedImagePath = externalStorageDirectory.getAbsolutePath() + "/" + AppConfig.folderName + "/" + fileName;
        Log.d("cache uri=", "file://" + AppConfig.savedImagePath);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // Reached only after flush and close succeed, so the scanner is asked to index a
            // completely written file.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file2)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the view at its current laid-out size onto a new bitmap, then trims transparent
     * borders through cropToContent, so the result can be smaller than the view or null. A view
     * that has not been laid out yet has zero width, and createBitmap rejects a zero size.
     */
    private Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return cropToContent(bitmap);
    }

    /**
     * Turns progress into an additive offset on the red, green and blue channels: progress 255
     * gives 0 (unchanged), 300 adds 45 to each channel and 0 subtracts 255, i.e. black. The shared
     * cmArray is changed in place, so each call replaces the previous offset instead of adding to
     * it, and the filter is always set on photoImageView.
     */
    void applyBright(ImageView imageView, int progress) {
        float offset = progress - 255;
        this.cmArray[4] = offset;
        this.cmArray[9] = offset;
        this.cmArray[14] = offset;
        this.photoImageView.setColorFilter(new ColorMatrixColorFilter(this.cmArray));
    }

    /**
     * Item clicks on the strip are handed to ItemAddClickListener together with this activity.
     */
    final void setupColorsList() {
        loadColors();
        this.clrAdapter = new ColorAdapter(this, colors);
        this.hrzColorStrip.setAdapter(this.clrAdapter);
        this.hrzColorStrip.setOnItemClickListener(new ItemAddClickListener(this));
    }

    /**
     * Reads bitmapImage, so callers must set it first. Each sticker fills the frame, is kept in
     * viewList, and becomes the active sticker.
     */
    private void addStickerImage() {
        StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(this.bitmapImage);
        stickerView.setOperationListener(new StickerActionListener(this, stickerView));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT on both axes makes each sticker view as large as imgFrame; FrameLayout
        // draws children in the order they were added, so newer stickers sit on top.
        this.imgFrame.addView(stickerView, layoutParams);
        this.viewList.add(stickerView);
        setActiveStickerView(stickerView);
    }

    /**
     * Turns edit mode off on the previous sticker before enabling it on the new one, which keeps
     * at most one sticker in edit mode. Passing the sticker that is already active ends with it
     * still in edit mode, and a null argument fails at setInEdit.
     */
    void setActiveStickerView(StickerView stickerView) {
        if (this.activeStickerView != null) {
            this.activeStickerView.setInEdit(false);
        }
        this.activeStickerView = stickerView;
        this.activeStickerView.setInEdit(true);
    }

    /**
     * Runs the text-entry flow: type text, tap the preview to copy it into txtTxt and reveal the
     * editing controls, then apply to turn canvasWrapper into a sticker. Because onCreate stores
     * its views in the outer activity's fields, those fields are valid only after the dialog has
     * been shown once.
     */
    public class TextEditDialog extends Dialog implements View.OnClickListener {
        private SeekBar sizeSeekBar;
        /**
         * Starts at 30 to match the initial progress that onCreate gives sizeSeekBar.
         */
        int fontSize = 30;
        final PositionActivity owner = PositionActivity.this;
        /**
         * The Activity passed to the constructor; used as context for the font adapter, the input
         * method service and toasts.
         */
        public Activity activity;

        @Override
        protected void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // It has to be requested before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Every findViewById below searches this layout, so they must come after it.
            setContentView(R.layout.custom_edit_text_dialog);
            PositionActivity.this.textInput = (EditText) findViewById(R.id.edit_text_input);
            PositionActivity.this.textPanel = (LinearLayout) findViewById(R.id.text_editor);
            PositionActivity.this.textPreview = (TextView) findViewById(R.id.text_editor_preview);
            PositionActivity.this.textPreview.setOnClickListener(this);
            PositionActivity.this.txtTxt = (TextView) findViewById(R.id.txt_txt);
            PositionActivity.this.applyText = (ImageView) findViewById(R.id.apply_text_button);
            PositionActivity.this.txtDone = (ImageView) findViewById(R.id.text_done_button);
            PositionActivity.this.applyText.setOnClickListener(this);
            PositionActivity.this.txtDone.setOnClickListener(this);
            PositionActivity.this.txtCancel = (ImageView) findViewById(R.id.text_cancel_button);
            PositionActivity.this.txtCancel.setOnClickListener(this);
            PositionActivity.this.txtText = (TextView) findViewById(R.id.txt_button);
            PositionActivity.this.txtAlign = (RadioGroup) findViewById(R.id.align_options_group);
            // canvasWrapper is what the apply button captures, so its content is what becomes the
            // sticker image.
            PositionActivity.this.canvasWrapper = (FrameLayout) findViewById(2131165191);
            PositionActivity.this.editControls = (LinearLayout) findViewById(R.id.edit_controls);
            // Must run before the adapter below is built, because the adapter receives the fonts
            // list.
            loadFonts();
            PositionActivity.this.fontSpinner = (Spinner) findViewById(R.id.font_spinner);
            PositionActivity.this.fontSpinnerAdapter = new FontSpinnerAdapter(activity, PositionActivity.this.fonts, "Font");
            PositionActivity.this.fontSpinner.setAdapter(PositionActivity.this.fontSpinnerAdapter);
            PositionActivity.this.fontSpinner.setOnItemSelectedListener(new TypefaceSelectListener(this));
            // A snapshot of txtTxt's text at creation; later calls to setText do not update it.
            PositionActivity.this.currentText = PositionActivity.this.txtTxt.getText().toString();
            this.sizeSeekBar = (SeekBar) findViewById(R.id.size_seek);
            // Range 0 to 70 with a starting value of 30, matching fontSize.
            this.sizeSeekBar.setMax(70);
            this.sizeSeekBar.setProgress(30);
            this.sizeSeekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
            PositionActivity.this.txtText.setOnClickListener(new ShaderClickListener(this));
            PositionActivity.this.txtAlign.setOnCheckedChangeListener(new EmbossCheckListener(this));
        }

        public TextEditDialog(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Each case returns at once, so at most one action runs per tap and ids not listed
            // here are ignored.
            switch (view.getId()) {
                case R.id.apply_text_button:
                    // bitmapImage is set first because addStickerImage reads it; the dialog is
                    // dismissed only after the sticker has been added.
                    PositionActivity.this.bitmapImage = PositionActivity.this.captureView(PositionActivity.this.canvasWrapper);
                    PositionActivity.this.addStickerImage();
                    dismiss();
                    return;
                case R.id.text_editor_preview:
                    // Empty input only flags the field with an error and leaves the entry panel
                    // showing.
                    if (PositionActivity.this.textInput.getText().toString().isEmpty()) {
                        PositionActivity.this.textInput.setError("Please Enter Text");
                    } else {
                        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(PositionActivity.this.textPreview.getWindowToken(), 0);
                        PositionActivity.this.textPanel.setVisibility(View.GONE);
                        PositionActivity.this.applyText.setVisibility(View.VISIBLE);
                        PositionActivity.this.editControls.setVisibility(View.VISIBLE);
                        PositionActivity.this.setText();
                    }
                    return;
                case R.id.text_cancel_button:
                    // Returns to the entry panel without touching txtTxt, so text already
                    // previewed stays there.
                    PositionActivity.this.textPanel.setVisibility(View.VISIBLE);
                    PositionActivity.this.applyText.setVisibility(View.GONE);
                    PositionActivity.this.editControls.setVisibility(View.GONE);
                    return;
                case R.id.text_done_button:
                    // Opens the color dialog only after setText has put non-empty text into
                    // txtTxt.
                    if (PositionActivity.this.txtTxt.getText().toString().isEmpty()) {
                        Toast.makeText(this.activity, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();
                    } else {
                        PositionActivity.this.showColorDialog();
                    }
                    return;
                default:
                    return;
            }
        }

        /**
         * Builds eleven typefaces from FontStyles in a fixed order; the spinner's positions follow
         * this order, and a new list replaces the old one each time the dialog is created.
         */
        private void loadFonts() {
            PositionActivity.this.fonts = new ArrayList<>();
            PositionActivity.this.fonts.add(FontStyles.getFont1(PositionActivity.this.getApplicationContext()));
            PositionActivity.this.fonts.add(FontStyles.getFont2(PositionActivity.this.getApplicationContext()));
            PositionActivity.this.fonts.add(FontStyles.getFont3(PositionActivity.this.getApplicationContext()));
            PositionActivity.this.fonts.add(FontStyles.getFont4(PositionActivity.this.getApplicationContext()));
            PositionActivity.this.fonts.add(FontStyles.getFont5(PositionActivity.this.getApplicationContext()));
            PositionActivity.this.fonts.add(FontStyles.getFont6(PositionActivity.this.getApplicationContext()));
            PositionActivity.this.fonts.add(FontStyles.getFont7(PositionActivity.this.getApplicationContext()));
            PositionActivity.this.fonts.add(FontStyles.getFont8(PositionActivity.this.getApplicationContext()));
            PositionActivity.this.fonts.add(FontStyles.getFont9(PositionActivity.this.getApplicationContext()));
            PositionActivity.this.fonts.add(FontStyles.getFont10(PositionActivity.this.getApplicationContext()));
            PositionActivity.this.fonts.add(FontStyles.getFont11(PositionActivity.this.getApplicationContext()));
        }
    }

    /**
     * Hands defaultColor, the listeners built on this activity and the color_picker_dialog
     * resource color to the builder, then shows what it builds; ColorListPickListener goes with
     * the "ok" label and NoOpDialogListener with "cancel".
     */
    private void showColorDialog() {
        B.c_2 builder = B.c_2.a(this);
        builder.b(this.defaultColor);
        builder.a(A.e_2.a_2.CIRCLE);
        builder.a(12);
        builder.a(new ProgressCallbackListener(this));
        builder.a("ok", new ColorListPickListener(this));
        builder.a("cancel", new NoOpDialogListener(this));
        builder.a(true);
        builder.c(getResources().getColor(R.color.color_picker_dialog));
        builder.a().show();
    }

    /**
     * The selection is passed to the adapter before any filter runs. Each listed position calls
     * one ColorFilters method on photoImageView, so position n applies the filter belonging to the
     * n-th entry loaded in loadEffects; positions outside 0 to 18 only update the selection.
     */
    @Override
    public void onItemSelected(int i) {
        this.cadapter.selectItem(i);
        switch (i) {
            case 0:
                ColorFilters.applyNone(this.photoImageView);
                return;
            case 1:
                ColorFilters.applyGrayscale(this.photoImageView);
                return;
            case 2:
                ColorFilters.applyDesaturate(this.photoImageView);
                return;
            case 3:
                ColorFilters.applyHighlight(this.photoImageView);
                return;
            case 4:
                ColorFilters.applyBright(this.photoImageView);
                return;
            case 5:
                ColorFilters.applyBlend(this.photoImageView);
                return;
            case 6:
                ColorFilters.applyHighContrast(this.photoImageView);
                return;
            case 7:
                ColorFilters.applyShift(this.photoImageView);
                return;
            case 8:
                ColorFilters.applyInvert(this.photoImageView);
                return;
            case 9:
                ColorFilters.applyCyan(this.photoImageView);
                return;
            case 10:
                ColorFilters.applyWarm(this.photoImageView);
                return;
            case 11:
                ColorFilters.applyFaded(this.photoImageView);
                return;
            case 12:
                ColorFilters.applyVivid(this.photoImageView);
                return;
            case 13:
                ColorFilters.applyBoost(this.photoImageView);
                return;
            case 14:
                ColorFilters.applyDim(this.photoImageView);
                return;
            case 15:
                ColorFilters.applySoft(this.photoImageView);
                return;
            case 16:
                ColorFilters.applyCool(this.photoImageView);
                return;
            case 17:
                ColorFilters.applyPop(this.photoImageView);
                return;
            case 18:
                ColorFilters.applyPopBlue(this.photoImageView);
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen straight away; nothing is saved or shared on the way out.
        finish();
        super.onBackPressed();
    }

    // Crops to the bounding box of the non-transparent pixels; null when every pixel is transparent.
    Bitmap cropToContent(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Bounds start inverted (top at height, left at width, right and bottom at -1) so the
        // first content pixel found sets all four.
        int top = height;
        int right = -1;
        int bottom = -1;
        int y = 0;
        int left = width;
        // Every pixel is read with getPixel, so the cost grows with width times height.
        while (y < bitmap.getHeight()) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Alpha is the top byte of the ARGB int; any alpha above 0 counts as content, so
                // even nearly invisible pixels widen the box.
                if (((bitmap.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < left) {
                        left = x;
                    }
                    if (x > right) {
                        right = x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                }
            }
            y++;
        }
        // With no content pixel, right is still -1 and left is still the width, so this is where
        // null comes from.
        if (right < left || bottom < top) {
            return null;
        }
        // Width and height add 1 because right and bottom are inclusive: content only at x 10 to
        // 19 on row 5 gives a 10 by 1 bitmap taken from (10, 5).
        return Bitmap.createBitmap(bitmap, left, top, (right - left) + 1, (bottom - top) + 1);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_effects);

        this.photoImageView = (ImageView) findViewById(R.id.effects_image_container);
        this.photoImageView.setImageBitmap(brigtness.selectedBitmap);
        this.overlayButton = (ImageView) findViewById(R.id.fotocanvas_frame);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.laBottomLay = (LinearLayout) findViewById(R.id.buttons_panel);
        this.photoImageView.setOnClickListener(new PhotoClickListener(this));
        this.hrzColorStrip = (HorizontalListView) findViewById(R.id.colors_strip);
        this.sbSaturation = (SeekBar) findViewById(R.id.saturation_bar);
        this.sbSaturation.setOnSeekBarChangeListener(this.saturationListener);
        this.selectedBitmap = brigtness.selectedBitmap;
        this.buttonEffectStripRecyclerView = (RecyclerView) findViewById(R.id.effect_items_list);
        this.buttonEffectStripRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.buttonEffectStripRecyclerView.setLayoutManager(linearLayoutManager);
        // Relies on the recycler view and its layout manager assigned just above.
        setEffectList();
        this.sbBrightness = (SeekBar) findViewById(2131165394);
        this.brightnessOption = (ImageView) findViewById(R.id.adjust_option);
        this.cancelButton = (ImageView) findViewById(R.id.cancel);
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        this.colorPickerButton = (ImageView) findViewById(R.id.color_picker);
        this.colorPickerButton.setOnClickListener(new FilterClickListener(this));
        this.done = (ImageView) findViewById(R.id.done);
        this.done.setOnClickListener(new DoneClickListener(this));
        this.imgFrame = (FrameLayout) findViewById(R.id.image_frame);
        this.imgFrame.setOnClickListener(new StickerContainerClickListener(this));
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.saveButton = (ImageView) findViewById(2131165422);
        this.saveButton.setOnClickListener(new SaveClickListener(this));
        this.brightnessOption.setOnClickListener(new UndoClickListener(this));
        this.overlayButton.setOnClickListener(new OverlayClickListener(this));
        this.sbBrightness.setOnSeekBarChangeListener(new TextSizeSeekListener2(this));
    }

    /**
     * Falls back to the AdMob interstitial when fbInterstitial is null or isAdLoaded() returns false.
     */
    public void showInterstitialAd() {
        if (this.fbInterstitial == null || !this.fbInterstitial.isAdLoaded()) {
            Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
            showAdmobInterstitial();
            return;
        }
        this.fbInterstitial.show();
    }

    @Override
    protected void onDestroy() {
        // Releases the Facebook interstitial created by the last onResume.
        if (this.fbInterstitial != null) {
            this.fbInterstitial.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // A new Facebook interstitial is created and loaded on every resume, replacing the one in
        // the field after releasing it.
        loadFacebookInterstitial();
        super.onResume();
    }

    /**
     * Creates a new AdMob interstitial for AppConfig.admobInterstitialId and starts loading it;
     * showAdmobInterstitial can show it only once isLoaded() returns true.
     */
    public void loadAdmobInterstitial() {
        this.admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        this.admobInterstitial.setAdUnitId(AppConfig.admobInterstitialId);
        this.admobInterstitial.loadAd(new AdRequest.Builder().build());
        this.admobInterstitial.setAdListener(new AdmobAdListener(this));
    }

    /**
     * The previous ad is destroyed before the field is overwritten, so only one Facebook
     * interstitial is alive. Until the new one finishes loading, isAdLoaded() returns false and
     * showInterstitialAd falls back to AdMob.
     */
    public void loadFacebookInterstitial() {
        if (this.fbInterstitial != null) {
            this.fbInterstitial.destroy();
        }
        this.fbInterstitial = new InterstitialAd(this, AppConfig.facebookInterstitialId);
        this.fbInterstitial.setAdListener(new FacebookAdListener(this));
        this.fbInterstitial.loadAd();
    }

    /**
     * Only logs when admobInterstitial is null or isLoaded() returns false.
     */
    public void showAdmobInterstitial() {
        if (this.admobInterstitial == null || !this.admobInterstitial.isLoaded()) {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
            return;
        }
        this.admobInterstitial.show();
    }
}
