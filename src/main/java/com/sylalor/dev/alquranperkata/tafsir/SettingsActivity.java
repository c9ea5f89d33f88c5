/*
 * Shows the settings screen that edits stored preferences read by the tafsir reader. Six switch
 * rows each own one boolean key: tapping a row reads the key, writes its inverse and mirrors it
 * onto the switch, while the switch's own checked listener also writes the key, so the stored
 * value and the switch stay in step whichever one is touched. A text-size row opens a picker and
 * saves the chosen size, and two radio buttons store which saved position the reader opens on.
 * Back, by button or system gesture, opens the tafsir screen and finishes this one with a closing
 * animation.
 */
package com.sylalor.dev.alquranperkata.tafsir;

import common.Preferences;

import app.quran.ui.ActivityNavigator;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.customviews.SwitchButton;

import databinding.SettingsBinding;

import app.quran.settings.TranslationTextSizeFragment;

import app.quran.ui4.EdgeToEdge;

public class SettingsActivity extends BaseActivity {

    private Preferences prefs;
    private SettingsBinding binding;

    /**
     * Gives every passed switch the same colours: the dark-mode colour resource when the inherited
     * isDarkMode flag is set, otherwise the inherited accent colour, always over one shared track
     * colour.
     */
    private void applyToggleColors(SwitchButton... toggles) {
        int checkedColor = isDarkMode ? ContextCompat.getColor(this, R.color.switch_checked_dark) : accentColor;
        int bgColor = ContextCompat.getColor(this, R.color.switch_track);

        for (SwitchButton toggle : toggles) {
            toggle.setCheckedColor(checkedColor);
            toggle.setBackground(bgColor);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Inset handling is wrapped so that a failure is only logged and the screen still opens,
        // just without the inset padding.
        try {
            EdgeToEdge.applyWindowInsets(binding.contentLayout, false, true);
        } catch (Exception e) {
            Log.i("LT", "fixLayout Err");
        }

        prefs = new Preferences(this);
        binding.rootLayout.setBackgroundColor(backgroundColor);

        // Colours are applied before the stored states are restored further down.
        applyToggleColors(
                binding.switchTapShowBar,
                binding.switchKeepScreenOn,
                binding.switchShowAyat,
                binding.switchAutoBookmark,
                binding.switchAutoLastRead,
                binding.switchRecordProgress
        );
        binding.rowTapShowBar.setOnClickListener(v -> {
            // Each row reads its key with the same default as the restore block below (true, and
            // false only for keep-screen-on). If one default changed without the other, the switch
            // could show off while the first tap reads true and writes false, so nothing would
            // visibly change.
            boolean status = prefs.getBoolean("yV4Q", true);

            binding.switchTapShowBar.setChecked(!status);
            prefs.putBoolean("yV4Q", !status);
        });

        binding.rowKeepScreenOn.setOnClickListener(v -> {
            boolean status = prefs.getBoolean("bU5R", false);

            prefs.putBoolean("bU5R", !status);
            binding.switchKeepScreenOn.setChecked(!status);
        });

        binding.rowShowAyat.setOnClickListener(v -> {
            boolean status = prefs.getBoolean("rW3T", true);
            binding.switchShowAyat.setChecked(!status);
            prefs.putBoolean("rW3T", !status);
        });

        binding.rowAutoBookmark.setOnClickListener(v -> {
            boolean status = prefs.getBoolean("iK9X", true);
            prefs.putBoolean("iK9X", !status);
            binding.switchAutoBookmark.setChecked(!status);
        });

        binding.rowAutoLastRead.setOnClickListener(v -> {
            boolean status = prefs.getBoolean("oG0A", true);
            binding.switchAutoLastRead.setChecked(!status);
            prefs.putBoolean("oG0A", !status);
        });

        // Catat progress
        binding.rowRecordProgress.setOnClickListener(v -> {
            boolean status = prefs.getBoolean("gP7X", true);
            prefs.putBoolean("gP7X", !status);
            binding.switchRecordProgress.setChecked(!status);
        });

        // Keeps the key in step when the switch itself is toggled rather than the row. These
        // listeners are attached before the restore calls below, so a listener fired while
        // restoring writes back the value that was just read.
        binding.switchTapShowBar.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prefs.putBoolean("yV4Q", isChecked);
        });

        binding.switchKeepScreenOn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prefs.putBoolean("bU5R", isChecked);
        });
        binding.switchShowAyat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prefs.putBoolean("rW3T", isChecked);
        });
        binding.switchAutoLastRead.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prefs.putBoolean("oG0A", isChecked);
        });
        binding.switchAutoBookmark.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prefs.putBoolean("iK9X", isChecked);
        });
        binding.switchRecordProgress.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prefs.putBoolean("gP7X", isChecked);
        });
        // The two radios share one key and only the radio that becomes checked writes it: true for
        // the bookmark radio, false for the last-read radio. The unchecking callback of the other
        // radio therefore cannot overwrite the value.
        binding.radioOpenBookmark.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                prefs.putBoolean("kR3N", true);
            }
        });

        binding.radioOpenLastRead.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                prefs.putBoolean("kR3N", false);
            }
        });
        // Restores each switch from its key, using the same defaults the rows use.
        binding.switchTapShowBar.setChecked(prefs.getBoolean("yV4Q", true));
        binding.switchKeepScreenOn.setChecked(prefs.getBoolean("bU5R", false));
        binding.switchShowAyat.setChecked(prefs.getBoolean("rW3T", true));
        binding.switchAutoBookmark.setChecked(prefs.getBoolean("iK9X", true));
        binding.switchAutoLastRead.setChecked(prefs.getBoolean("oG0A", true));
        binding.switchRecordProgress.setChecked(prefs.getBoolean("gP7X", true));

        // The default comes from an integer resource and is used both for the label and as the
        // picker's starting size when nothing is stored.
        int default_size = getResources().getInteger(R.integer.tafsir_text_size_default);

        int translationTextSize = prefs.getInt("qV5A", default_size);

        binding.txtTextSize.setText(translationTextSize + " px");

        binding.rowTextSize.setOnClickListener(v -> {
            String lang = prefs.getTranslation();
            // The starting size is read again on each tap, so a size picked earlier in this
            // session is the one the picker opens with.
            TranslationTextSizeFragment fragment = TranslationTextSizeFragment.newInstance(2, prefs.getInt("qV5A", default_size), lang, accentColor);
            fragment.show(getSupportFragmentManager(), "stRv3j2");
            // The listener is set after show. It saves the picked size and refreshes the label;
            // for example, picking 18 stores 18 and shows "18 px".
            fragment.setListener(selectedSize -> {
                prefs.putInt("qV5A", selectedSize);
                binding.txtTextSize.setText(selectedSize + " px");
            });
        });
        // A stored true checks the bookmark radio, while false or a missing value checks the
        // last-read radio. These calls run after the radio listeners are attached, so they write
        // the same value back.
        boolean isLatest = prefs.getBoolean("kR3N", false);
        binding.radioOpenBookmark.setChecked(isLatest);
        binding.radioOpenLastRead.setChecked(!isLatest);
        binding.radioOpenBookmark.setButtonTintList(ColorStateList.valueOf(accentColor));
        binding.radioOpenLastRead.setButtonTintList(ColorStateList.valueOf(accentColor));

        setupToolbar(binding.txtTitle, binding.btnBack);

        // The back button and system back both run this callback, so either route reopens the
        // tafsir screen, finishes this activity and plays the closing transition.
        androidx.activity.OnBackPressedCallback callback = new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ActivityNavigator.openTafsir(SettingsActivity.this, 1, 1, false);
                finish();
                overridePendingTransition(R.anim.settings_close_enter, R.anim.settings_close_exit);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        binding.btnBack.setOnClickListener(v -> callback.handleOnBackPressed());
    }
}
