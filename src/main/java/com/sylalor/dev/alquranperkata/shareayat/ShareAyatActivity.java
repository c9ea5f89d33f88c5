/*
 * Lets the user place verse text as draggable stickers over a background page image, style it and
 * share the result as a WEBP file. onCreate wires the controls and fills the thumbnail strip with
 * URLs built from string resources. 750 ms later, loadPageRunnable adds a header sticker for the
 * sura and aya passed in the intent. Tapping a thumbnail calls loadPreview, whose
 * PageImageListener hides the progress bar or retries. Sticker-view callbacks switch between the
 * tool panel and the edit panel, and many handlers go through getCurrentStickerText, so they
 * expect the current sticker to be a TextSticker.
 */
package com.sylalor.dev.alquranperkata.shareayat;

import app.itemlist.ImageListAdapter;
import app.itemlist.ItemClickListener;
import app.itemlist.ListItem;
import app.quran.tafsir.DatabaseRepository;
import app.quran.ui4.FontLoader;
import app.quran.ui4.SurahNames;
import databinding.DialogTextBinding;
import databinding.ShareAyatBinding;
import sticker.Sticker;
import sticker.TextSticker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.shareayat.cropper.LayerImageView;
import com.sylalor.dev.alquranperkata.shareayat.dragtextview.KatabagusView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class ShareAyatActivity extends BaseActivity implements ItemClickListener, KatabagusView.OnStickerOperationListener, LayerImageView.OnHideLayerListener {

    ShareAyatBinding ui;
    private RequestManager glide;
    /**
     * Created on the main thread, so loadPageRunnable posted to it runs there.
     */
    private Handler handler = new Handler();
    DataChangeListener dataChangeListener;

    final int CONST_RESET = 0;
    List<ListItem> itemList = new ArrayList<>();

    Typeface fontComic, fontPoppins, fontRoboto, fontMarcellus;

    /**
     * Alpha of the colour layer, 0 to 255, as last set from the alpha seek bar.
     */
    int layerAlpha;
    float textSize;
    String urlBase, fullDir, thumbDir, imagesDir, fileStem;
    Resources resources;
    /**
     * True when the next keystroke in the text dialog should create a new sticker rather than
     * rewrite the current one.
     */
    boolean stickerNew = true;
    /**
     * Colour last picked for text; stickers created from the dialog use it.
     */
    int stickerColor = Color.WHITE;
    private StickerHelper stickerHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ui = ShareAyatBinding.inflate(getLayoutInflater());
        setContentView(ui.getRoot());
        glide = Glide.with(this);

        stickerHelper = new StickerHelper(this);

        resources = getResources();

        urlBase = resources.getString(R.string.share_url_part1);
        fullDir = resources.getString(R.string.share_url_part3_full);
        imagesDir = resources.getString(R.string.share_url_part2);
        thumbDir = resources.getString(R.string.share_url_part3_thumb);
        fileStem = resources.getString(R.string.share_file_stem);

        fontComic = FontLoader.loadTypeface(this, "ComicNeue");
        fontPoppins = FontLoader.loadTypeface(this, "PoppinsMed");
        fontRoboto = FontLoader.loadTypeface(this, "RobotoRegular");
        fontMarcellus = FontLoader.loadTypeface(this, "Marcellus");

        ui.stickerView.setLocked(false);

        setupPreviewList(this);
        showToolControls();
        glide.load(getResources().getString(R.string.share_default_image_url)).transition(DrawableTransitionOptions.withCrossFade()).into(ui.previewImage);

        ui.layerImage.setOnHideLayer(this);
        ui.stickerView.setOnStickerOperationListener(this);

        ui.addTextButton.setOnClickListener(view -> {
            stickerNew = true;
            showTextDialog();
        });
        ui.editTextButton.setOnClickListener(view -> {
            stickerNew = false;
            showTextDialog();
        });
        ui.shareButton.setOnClickListener(view -> {
            try {
                // The timestamp gives each share its own cache file, and only what stickerView
                // draws ends up in the image. Any exception on the way, such as a zero-sized view,
                // shows a toast instead of the chooser.
                File f = new File(getCacheDir() + "/share_ayat_" + System.currentTimeMillis() + ".webp");
                FileOutputStream fos = new FileOutputStream(f);
                captureView(ui.stickerView).compress(Bitmap.CompressFormat.WEBP, 100, fos);
                fos.close();

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, getShareUri(this, f));
                startActivity(Intent.createChooser(share, "Share with"));
            } catch (Exception e) {
                Toast.makeText(this, "Terjadi kesalahan", Toast.LENGTH_SHORT).show();
            }

        });
        ui.layerSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Switching on activates and shows the layer and locks the sticker view while it is
            // shown; switching off reverses all three.
            if (isChecked) {
                ui.layerImage.setActiveState(true);
                ui.stickerView.setLocked(true);
                ui.layerImage.setVisibility(View.VISIBLE);
            } else {
                ui.layerImage.setVisibility(View.INVISIBLE);
                ui.stickerView.setLocked(false);
                ui.layerImage.setActiveState(false);
            }
        });

        // One tint, taken from a saved preference or else the default text colour, is applied to
        // both seek bars and to the switch.
        ColorStateList tint = ColorStateList.valueOf(prefs.getInt("gZ0M", ContextCompat.getColor(this, R.color.text_color_default)));
        ui.textSizeSeekBar.setProgressTintList(tint);
        ui.textSizeSeekBar.setThumbTintList(tint);
        ui.alphaSeekBar.setProgressTintList(tint);
        ui.alphaSeekBar.setThumbTintList(tint);
        ui.layerSwitch.setButtonTintList(tint);

        // The alpha bar runs inverted: progress is 255 minus the alpha, so alpha 200 shows as 55,
        // and dragging to 100 sets alpha 155.
        int transVal = layerAlpha = ui.layerImage.getLayerAlpha();
        ui.alphaSeekBar.setMax(255);
        ui.alphaSeekBar.setProgress(255 - transVal);
        ui.alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int transVal = 255 - progress;
                // Only user drags change the layer; if setting the alpha throws, the layer falls
                // back to fully opaque 255.
                if (fromUser) {
                    try {
                        ui.layerImage.setLayerAlpha(transVal);
                        layerAlpha = transVal;
                    } catch (Exception unused) {
                        ui.layerImage.setLayerAlpha(255);
                        layerAlpha = 255;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ui.textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    TextSticker sticker = getCurrentStickerText();
                    // The bar's progress is used directly as the text size. With no current
                    // sticker, the null reference fails inside the try and is only logged, leaving
                    // textSize unchanged.
                    float fTextSize = progress;
                    try {
                        sticker.setTextSize(fTextSize);
                        sticker.resizeText();
                        ui.stickerView.replace(sticker, true);
                        textSize = fTextSize;
                    } catch (Exception unused) {
                        Log.i("Katabagus", "onProgressChanged");
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        ui.layerColorPicker.setOnColorChangeListener(colorChange -> {
            ui.layerImage.setLayerColor(colorChange);
        });

        ui.textColorPicker.setOnColorChangeListener(color -> {
            // applyColor ignores a null sticker, but the colour is still kept for stickers added
            // later.
            stickerHelper.applyColor(ui.stickerView, getCurrentStickerText(), color, true);
            stickerColor = color;
        });
        // Delays adding the header sticker by 750 ms; onDestroy cancels it if the activity ends
        // first.
        handler.postDelayed(loadPageRunnable, 750L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(loadPageRunnable);
        }
    }

    /**
     * Returns null when no sticker is current, and throws ClassCastException if the current
     * sticker isn't a TextSticker.
     */
    private TextSticker getCurrentStickerText() {
        return (TextSticker) ui.stickerView.getCurrentSticker();
    }

    /**
     * Renders the view at its current laid-out size into a new ARGB_8888 bitmap; a view with zero
     * width or height makes createBitmap throw.
     */
    private static Bitmap captureView(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        return b;
    }

    private static Uri getShareUri(Context context, File file) {
        if (file == null) {
            return null;
        }
        // From API 24 the file is exposed through the app's FileProvider authority, and any
        // failure there yields a null Uri. Older versions share a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return FileProvider.getUriForFile(context, "com.sylalor.dev.alquranperkata.fileprovider", file);
            } catch (Exception unused) {
                return null;
            }
        }
        return Uri.fromFile(file);
    }

    private void showEditControls() {
        ui.stickerView.setLocked(false);
        ui.shareButton.setVisibility(View.GONE);
        ui.addTextButton.setVisibility(View.GONE);
        ui.editTextButton.setVisibility(View.VISIBLE);

        ui.editPanel.show();
        ui.toolPanel.hide();

        // The size bar spans twice the current text size, e.g. size 20 gives max 40 with progress
        // 20. Max is set first so the progress isn't clamped by an older, smaller max.
        ui.textSizeSeekBar.setMax((int) getCurrentStickerText().getTextSize() * 2);
        ui.textSizeSeekBar.setProgress((int) getCurrentStickerText().getTextSize());
    }

    private void showToolControls() {
        ui.shareButton.setVisibility(View.VISIBLE);
        ui.addTextButton.setVisibility(View.VISIBLE);
        ui.editTextButton.setVisibility(View.GONE);

        ui.editPanel.hide();
        ui.toolPanel.show();
    }

    @Override
    public void onStickerAdded(Sticker operation) {
        showToolControls();
    }

    @Override
    public void onStickerEditDone() {
        showToolControls();
    }

    @Override
    public void onStickerFlipped(Sticker operation) {
        // Flip and resize both pass the sticker's own scale to applyScale, which scales the
        // sticker by the negated value and re-measures its text.
        showEditControls();
        stickerHelper.applyScale(ui.stickerView, getCurrentStickerText(), getCurrentStickerText().getScale());
    }

    @Override
    public void onStickerResized(Sticker operation) {
        showEditControls();
        stickerHelper.applyScale(ui.stickerView, getCurrentStickerText(), getCurrentStickerText().getScale());
    }


    @Override
    public void onStickerRotated(Sticker operation) {
        showEditControls();
    }

    private HorizLayoutManager layoutManager;
    private int currentPage = 1, selectedPageIndex = 0;

    private void setupPreviewList(Context context) {
        // The adapter shares itemList, so items that buildPreviewItems adds later are read through
        // it.
        RecyclerView.Adapter listAdapter = new ImageListAdapter(itemList, context, glide, this);
        int pagesCount = prefs.getPageCount();

        layoutManager = new HorizLayoutManager(this);
        ui.previewList.setLayoutManager(layoutManager);
        ui.previewList.setAdapter(listAdapter);
        ui.previewList.setHasFixedSize(true);
        ui.previewList.setEdgeEffectFactory(new BounceEdgeEffectFactory());

        buildPreviewItems(this, itemList, pagesCount, urlBase, imagesDir, thumbDir, fileStem);
        setDataChangeListener(listAdapter::notifyDataSetChanged);
    }

    private void setDataChangeListener(DataChangeListener listener) {
        dataChangeListener = listener;
    }

    @Override
    public void onItemClick(int clickedPageIndex) {
        // Thumbnail indices start at 0 and pages at 1, so index 4 loads page 5.
        loadPreview(clickedPageIndex + 1);

        if (selectedPageIndex != -1 && selectedPageIndex != clickedPageIndex) {
            itemList.get(selectedPageIndex).setSelected(Boolean.FALSE);
            // Scrolls only when the clicked index is at least 3, aiming three items past it in the
            // direction of travel, with the index gap as the distance. From 2 to 7 the distance is
            // 5 and the target 10; from 9 to 5 the distance is 4 and the target 2.
            if (selectedPageIndex > clickedPageIndex && clickedPageIndex >= 3) {
                layoutManager.setScrollDistance(selectedPageIndex - clickedPageIndex);
                layoutManager.smoothScrollToPosition(ui.previewList, new RecyclerView.State(), clickedPageIndex - 3);
            } else if (selectedPageIndex < clickedPageIndex && clickedPageIndex >= 3) {
                layoutManager.setScrollDistance(clickedPageIndex - selectedPageIndex);
                layoutManager.smoothScrollToPosition(ui.previewList, new RecyclerView.State(), clickedPageIndex + 3);
            }
        }
        selectedPageIndex = clickedPageIndex;
        currentPage = clickedPageIndex;

        if (currentShareText == null) {
            currentShareText = getResources().getString(R.string.share_default_image_url);
        }

    }

    // Cycles the layer through its display modes.
    @Override
   public void onHideLayer() {
       // Order: LineMode, LineMode2, LayerMode at alpha 88, LayerModeRound, BorderMode at 255,
       // BorderModeRound, then LineMode at 255 again. An unknown mode name is left as it is.
       switch (ui.layerImage.getModeName()) {
           case "LineMode":
               ui.layerImage.setModeName("LineMode2");
               break;
           case "LineMode2":
               ui.layerImage.setModeName("LayerMode");
               ui.layerImage.setLayerAlpha(88);
               break;
           case "BorderMode":
               ui.layerImage.setModeName("BorderModeRound");
               break;
           case "LayerMode":
               ui.layerImage.setModeName("LayerModeRound");
               break;
           case "LayerModeRound":
               ui.layerImage.setModeName("BorderMode");
               ui.layerImage.setLayerAlpha(255);
               break;
           case "BorderModeRound":
               ui.layerImage.setModeName("LineMode");
               ui.layerImage.setLayerAlpha(255);
               break;
       }
   }

    @Override
    public void clearStickerChecked() {
        // Unchecking fires the switch listener, which hides and deactivates the layer and unlocks
        // the sticker view.
        ui.layerSwitch.setChecked(false);
    }

    @Override
    public void cycleTypeface() {
        Typeface tf = getCurrentStickerText().getTypeface();
        // Order: fontPoppins, fontComic, fontRoboto, fontMarcellus, then back to fontPoppins.
        // A typeface equal to none of these is left unchanged, but the text is still re-measured.
        if (fontPoppins.equals(tf)) {
            getCurrentStickerText().setTypeface(fontComic);
        } else if (fontComic.equals(tf)) {
            getCurrentStickerText().setTypeface(fontRoboto);
        } else if (fontRoboto.equals(tf)) {
            getCurrentStickerText().setTypeface(fontMarcellus);
        } else if (fontMarcellus.equals(tf)) {
            getCurrentStickerText().setTypeface(fontPoppins);
        }

        getCurrentStickerText().resizeText();
        ui.stickerView.replace(getCurrentStickerText(), true);
    }

    Runnable loadPageRunnable = () -> {
        int sura = 1;
        int aya = 1;

        // Missing extras or keys default to sura 1, aya 1. Sura must lie within SurahNames.names,
        // since it is used there as a 1-based index.
        Bundle extra = getIntent().getExtras();

        if (extra != null) {
            sura = extra.getInt("tU6Y", 1);
        }

        if (extra != null) {
            aya = extra.getInt("yX8Q", 1);
        }

        // The second element of the returned array goes into the header format, along with the
        // surah name and the aya number.
        String[] data = DatabaseRepository.getVerse(
                this,
                prefs.getScriptMode(),
                prefs.getTranslation(),
                sura, aya);

        String header = resources.getString(R.string.share_sticker_format, data[1], SurahNames.names[sura - 1], aya);
        // addSticker makes the header current at size 20, so the bar gets progress 20 and max 40
        // before showEditControls sets them again.
        stickerHelper.addSticker(ui.stickerView, header, resources.getColor(R.color.dark_elevated));
        textSize = getCurrentStickerText().getTextSize();
        ui.textSizeSeekBar.setProgress((int) textSize);
        ui.textSizeSeekBar.setMax((int) textSize * 2);
        showEditControls();

        ui.editPanel.show();
        ui.stickerView.invalidate();
    };

    String currentShareText;

    void loadPreview(int page) {
        // Shows the progress bar until PageImageListener hides it on success or failure.
        ui.previewImage.setColorFilter(CONST_RESET);
        ui.progressBar.setVisibility(View.VISIBLE);

        String fileName = resources.getString(R.string.share_file_name_format, fileStem, page);

        // Same format as the thumbnails in buildPreviewItems, but with the full-size folder
        // instead of the thumbnail one; the URL is kept in currentShareText.
        currentShareText = resources.getString(R.string.share_url_format,
                urlBase,
                imagesDir,
                fullDir,
                fileName);

        glide.load(currentShareText)
                .listener(new PageImageListener(this, page))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ui.previewImage);
    }

    public interface DataChangeListener {
        void onDataChanged();
    }

    private void buildPreviewItems(Context context, List<ListItem> dest, int pagesCount, String urlBase, String imagesDir, String thumbDir, String fileStem) {
        // Adds one item per page from 1 to pagesCount, each titled with its thumbnail URL; a count
        // of zero or less adds nothing. It is called from setupPreviewList before the listener is
        // set, so no notification is sent then, though the adapter already holds this same list.
        for (int i = 1; i <= pagesCount; i++) {
            ListItem item = new ListItem();
            String fileName = context.getResources().getString(R.string.share_file_name_format, fileStem, i);
            item.setTitle(context.getResources().getString(R.string.share_url_format,
                    urlBase, imagesDir, thumbDir, fileName));
            dest.add(item);
            if (dataChangeListener != null) {
                dataChangeListener.onDataChanged();
            }
        }
    }

    private void showTextDialog() {
        ui.stickerView.setLocked(false);
        // A new sticker starts from an empty field. Editing starts from the current sticker's
        // text, which needs a current TextSticker.
        String current = stickerNew ? "" : getCurrentStickerText().getText();
        DialogTextBinding edittext = DialogTextBinding.inflate(getLayoutInflater());

        Dialog dialog = new Dialog(ShareAyatActivity.this, R.style.dialog_text_input_theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(edittext.getRoot());
        if (dialog.getWindow() != null) dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();

        // The text is set before the watcher is attached, so filling the field doesn't itself
        // create or rewrite a sticker.
        edittext.editText.setText(current);

        edittext.closeButton.setOnClickListener(v -> {
            dialog.dismiss();
        });

        edittext.clearButton.setOnClickListener(v -> {
            // Clearing the field fires the watcher first, which empties or creates the current
            // sticker; that sticker is then removed.
            edittext.editText.setText("");
            ui.stickerView.removeCurrentSticker();
            showToolControls();
        });

        edittext.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = edittext.editText.getText().toString();
                TextSticker sticker = (TextSticker) ui.stickerView.getCurrentSticker();

                // Every keystroke rewrites the current sticker and re-applies the default style
                // and letter spacing. With no current sticker, or on the first keystroke after the
                // add button, a new one is created in the last picked colour and becomes current,
                // so later keystrokes update it.
                if (sticker != null && !stickerNew) {
                    showEditControls();
                    sticker.setText(str);
                    stickerHelper.applyDefaultStyle(sticker.getTextColor(), sticker);
                    sticker.setLetterSpacing(0.015f);
                    ui.stickerView.replace(sticker, true);
                } else {
                    stickerHelper.addSticker(ui.stickerView, str, stickerColor);
                    stickerNew = false;
                    ui.stickerView.invalidate();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }
}
