/*
 * The reader settings screen. Each row shows a value read from the inherited prefs, and a tap
 * opens a picker dialog whose listener saves the choice and refreshes the label. Three switches
 * and their section rows toggle boolean keys. Choosing the Uthmanic font disables the second
 * switch and the rows that go with it. Back, from the system or from the toolbar, reopens the
 * Quran reader at a saved page and ayah and then finishes. onResume refreshes the reciter label
 * after a visit to the reciter list.
 */
package com.sylalor.dev.alquranperkata.reader;

import app.quran.ui.ActivityNavigator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.customviews.SwitchButton;
import com.sylalor.dev.alquranperkata.reciter.ReciterListActivity;

import app.ui.binding.FullSettingsBinding;

import app.quran.settings.FontPickerFragment;
import app.quran.settings.TafsirPickerFragment;
import app.quran.settings.TranslationPickerFragment;
import app.quran.settings.ArabicTextSizeFragment;
import app.quran.settings.TranslationTextSizeFragment;
import app.quran.settings.MushafFontPickerFragment;
import dialogs.WritingStylePickerFragment;
import app.quran.settings.TwoOptionPickerFragment;
import app.quran.settings.ThreeOptionPickerFragment;

import app.quran.ui4.Catalog;
import app.quran.ui4.EdgeToEdge;
import app.quran.ui4.Utils;

public class SettingsQuranActivity extends BaseActivity {

    /**
     * Set in onCreate; every listener below reads it.
     */
    private FullSettingsBinding binding;
    /**
     * True when there are no extras or the key is missing. It picks which saved page and ayah keys
     * back uses, and it is passed on to openQuranReader.
     */
    private boolean launchedFromReader = false;
    /**
     * Set when the reciter list is opened and cleared in onResume, so the reciter label is
     * reloaded once per visit.
     */
    private boolean returningFromReciters = false;
    /**
     * Shared by all picker rows, so a tap on any of them within 1000 ms of the last accepted tap
     * is ignored. A tap at 5000 ms followed by one at 5600 ms is dropped; one at 6100 ms goes
     * through. The section toggles do not use it.
     */
    private long lastClickTime = 0;

    // Apply checked and background colors to the switches
    private void applySwitchColors(SwitchButton... switches) {
        // In dark mode a fixed color is used; otherwise the theme accent is used.
        int activeColor = isDarkMode ? ContextCompat.getColor(this, R.color.switch_checked_dark) : accentColor;
        int inactiveColor = ContextCompat.getColor(this, R.color.switch_track);
        for (SwitchButton sw : switches) {
            sw.setCheckedColor(activeColor);
            sw.setBackground(inactiveColor);
        }
    }

    // Update all views that depend on the selected font
    private void updateFontDependentViews(String fontName) {
        // A null font name leaves every view as it is.
        if (fontName == null) return;
        int disabledColor = ContextCompat.getColor(this, R.color.text_inactive);
        int activeColor   = ContextCompat.getColor(this, R.color.text_active);

        // The Uthmanic font turns the second switch off on screen and disables its section and the
        // font row. rowNine stays enabled, so the font can still be changed there.
        if (fontName.equals("KFGQPC Uthmanic")) {
            binding.secondSwitch.setChecked(false);
            binding.secondSwitch.setEnabled(false);
            binding.sectionThree.setEnabled(false);
            binding.rowSeven.setEnabled(false);
            binding.textNineteen.setTextColor(disabledColor);
            binding.textEighteen.setTextColor(disabledColor);
            binding.textSeven.setTextColor(disabledColor);
        } else {
            // Leaving Uthmanic restores the saved switch value instead of forcing it on.
            binding.secondSwitch.setChecked(prefs.getBoolean("aTmB8e", false));
            binding.secondSwitch.setEnabled(true);
            binding.sectionThree.setEnabled(true);
            binding.rowSeven.setEnabled(true);
            binding.textNineteen.setTextColor(activeColor);
            binding.textEighteen.setTextColor(activeColor);
            binding.textSeven.setTextColor(ContextCompat.getColor(this, R.color.text_value_enabled));
        }
    }

    // Map translation key to display name
    private void updateTranslationLabel(String translationKey) {
        // Any key other than the two listed, including an unknown one, shows "Malay".
        if (translationKey.equals("indonesia")) {
            binding.textEleven.setText("Kemenag th. 2002");
        } else if (translationKey.equals("indonesia_old")) {
            binding.textEleven.setText("Kemenag th. 1990");
        } else {
            binding.textEleven.setText("Malay");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FullSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            // A failure here is only logged, and the screen is still built.
            EdgeToEdge.applyWindowInsets(binding.scrollView, false, true);
        } catch (Exception e) {
            Log.i("LT", "fixLayout Err");
        }
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            launchedFromReader = arguments.getBoolean("aE9F", true);
        } else {
            launchedFromReader = true;
        }

        binding.appBar.setBackgroundColor(primaryColor);
        setupToolbar(binding.textSeventeen, binding.backButton);

        binding.firstSwitch.setChecked(prefs.getBoolean("fV9DeRq", true));
        binding.thirdSwitch.setChecked(prefs.getBoolean("Jv4RqPh", true));
        // The saved reciter index selects an entry from Catalog.reciterNames.
        binding.textFour.setText(Catalog.reciterNames[prefs.getReciterIndex()]);

        Utils.setTextColors(textColor,
                binding.textThirteen, binding.textFourteen,
                binding.textFifteen,  binding.textSixteen);
        applySwitchColors(binding.secondSwitch, binding.firstSwitch, binding.thirdSwitch);
        binding.rowFour.setOnClickListener(view -> {
            // The new reciter choice is shown in onResume, which this flag allows.
            returningFromReciters = true;
            Intent reciterIntent = new Intent(this, ReciterListActivity.class);
            Bundle extras = new Bundle();
            extras.putString("AaBbDdGg", "Settings");
            reciterIntent.putExtras(extras);
            startActivity(reciterIntent);
            overridePendingTransition(R.anim.push_enter, R.anim.push_exit);
        });

        // The first updateFontDependentViews call runs before the switch listeners are set further
        // down, so any setChecked it makes does not write to prefs.
        String selectedFont = prefs.getFontName();
        updateFontDependentViews(selectedFont);
        binding.textSeven.setText(selectedFont);

        binding.rowSeven.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
            lastClickTime = SystemClock.elapsedRealtime();

            MushafFontPickerFragment picker = MushafFontPickerFragment.newInstance(prefs.getFontName(), accentColor);
            picker.show(getSupportFragmentManager(), "u42Dx7j");
            // The listener gets a display name and a key. This row labels textNine by the name,
            // while rowNine labels it by the key "madinah".
            picker.setListener((fontName, fontKey) -> {
                prefs.setArabicFont(fontKey, fontName);
                binding.textSeven.setText(fontName);
                binding.textNine.setText(fontName.equals("KFGQPC Uthmanic") ? "Madinah" : "Kemenag RI");
                updateFontDependentViews(fontName);
            });
        });
        // Each size label shows the stored number followed by " px"; the pickers below keep it in
        // step.
        binding.textOne.setText(prefs.getArabicPx() + " px");
        binding.rowOne.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
            lastClickTime = SystemClock.elapsedRealtime();

            ArabicTextSizeFragment picker = ArabicTextSizeFragment.newInstance(prefs
                    .getFontName(), prefs.getArabicPx() , accentColor);
            picker.show(getSupportFragmentManager(), "t68d2l0");
            picker.setListener(fontSize -> {
                // This key must be the one getArabicPx reads, or the label and the next
                // picker's start value won't match.
                prefs.putInt("nR3riXQ7NdZ", fontSize);
                binding.textOne.setText(fontSize + " px");
            });
        });

        binding.textThree.setText(prefs.getTranslationPx() + " px");
        binding.rowThree.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
            lastClickTime = SystemClock.elapsedRealtime();

            // The first argument tells the shared picker which size it edits: 0 for translation
            // here and 1 for transliteration below. Each has its own tag and key.
            TranslationTextSizeFragment picker =
                    TranslationTextSizeFragment.newInstance(0, prefs.getTranslationPx(),
                            prefs.getTranslation(), accentColor);
            picker.show(getSupportFragmentManager(), "stRv3j0");
            picker.setListener(translatedFontSize -> {
                prefs.putInt("s2b4JDeOr", translatedFontSize);
                binding.textThree.setText(translatedFontSize + " px");
            });
        });

        binding.textTwo.setText(prefs.getTransliterationFontSize() + " px");
        binding.rowTwo.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
            lastClickTime = SystemClock.elapsedRealtime();

            TranslationTextSizeFragment picker =
                    TranslationTextSizeFragment.newInstance(1, prefs.getTransliterationFontSize(),
                            prefs.getTranslation(), accentColor);
            picker.show(getSupportFragmentManager(), "stRv3j1");
            picker.setListener(transliterationFontSize -> {
                prefs.putInt("q2t4BYi7g", transliterationFontSize);
                binding.textTwo.setText(transliterationFontSize + " px");
            });
        });

        // At start textNine follows the font name; rowNine's listener later sets it from the font
        // key.
        binding.textNine.setText(selectedFont.equals("KFGQPC Uthmanic") ? "Madinah" : "Kemenag RI");
        binding.rowNine.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
            lastClickTime = SystemClock.elapsedRealtime();

            FontPickerFragment picker = FontPickerFragment.newInstance(prefs.getFontName(), accentColor);
            picker.show(getSupportFragmentManager(), "u21Bs1b");
            picker.setListener((fontName, fontKey) -> {
                prefs.setArabicFont(fontKey, fontName);
                binding.textSeven.setText(fontName);
                binding.textNine.setText(fontKey.equals("madinah") ? "Madinah" : "Kemenag RI");
                updateFontDependentViews(fontName);
            });
        });

        // Any style other than "latin_kemenag" is shown as "Penulisan Biasa".
        binding.textEight.setText(prefs.getLatinStyle().equals("latin_kemenag") ? "Penulisan Kemenag RI" : "Penulisan Biasa");
        binding.rowEight.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
            lastClickTime = SystemClock.elapsedRealtime();

            WritingStylePickerFragment picker =
                    WritingStylePickerFragment.newInstance(prefs.getLatinStyle(), accentColor);
            picker.show(getSupportFragmentManager(), "u21Bs0a");
            picker.setListener(writingStyle -> {
                prefs.putString("fcvUjd5q", writingStyle);
                binding.textEight.setText(
                        writingStyle.equals("latin_kemenag") ? "Penulisan Kemenag RI" : "Penulisan Biasa");
            });
        });

        updateTranslationLabel(prefs.getTranslation());
        binding.rowEleven.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
            lastClickTime = SystemClock.elapsedRealtime();

            TranslationPickerFragment picker =
                    TranslationPickerFragment.newInstance(prefs.getTranslation(), accentColor);
            picker.show(getSupportFragmentManager(), "u32He4s");
            // Both the key and the index are saved, and the label is mapped from the key.
            picker.setListener((key, translationIndex) -> {
                prefs.setTranslation(translationIndex, key);
                updateTranslationLabel(key);
            });
        });

        // The tafsir name is shown exactly as it is stored.
        binding.textTen.setText(prefs.getTafsirSource());
        binding.rowTen.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
            lastClickTime = SystemClock.elapsedRealtime();

            TafsirPickerFragment picker = TafsirPickerFragment.newInstance(prefs.getTafsirSource(), accentColor);
            picker.show(getSupportFragmentManager(), "u27Xs2c");
            picker.setListener(tafsirName -> {
                prefs.putString("iW2B", tafsirName);
                binding.textTen.setText(tafsirName);
            });
        });

        // Each switch saves its own changes, and the section rows below toggle the same keys.
        binding.thirdSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                prefs.putBoolean("Jv4RqPh", isChecked));
        binding.secondSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                prefs.putBoolean("aTmB8e", isChecked));
        binding.firstSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                prefs.putBoolean("fV9DeRq", isChecked));

        binding.sectionThree.setOnClickListener(view -> {
            // The default of false matches the one used in updateFontDependentViews. If the stored
            // value is false, true is written and the switch is checked. The section is disabled
            // while the Uthmanic font is selected.
            boolean currentState = prefs.getBoolean("aTmB8e", false);
            prefs.putBoolean("aTmB8e", !currentState);
            binding.secondSwitch.setChecked(!currentState);
        });

        binding.sectionTwo.setOnClickListener(view -> {
            // The default of true matches the one used when the switch is first checked in
            // onCreate.
            boolean currentState = prefs.getBoolean("fV9DeRq", true);
            prefs.putBoolean("fV9DeRq", !currentState);
            binding.firstSwitch.setChecked(!currentState);
        });

        binding.sectionFour.setOnClickListener(view -> {
            // The default of true matches the startup value of the third switch.
            boolean currentState = prefs.getBoolean("Jv4RqPh", true);
            prefs.putBoolean("Jv4RqPh", !currentState);
            binding.thirdSwitch.setChecked(!currentState);
        });

        // An alignment value of 4 is labelled "Center"; any other value shows "Normal".
        binding.textSix.setText(prefs.getTextAlignment() == 4 ? "Center" : "Normal");
        binding.rowSix.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
            lastClickTime = SystemClock.elapsedRealtime();

            TwoOptionPickerFragment picker =
                    TwoOptionPickerFragment.newInstance(prefs.getTextAlignment(), accentColor);
            picker.show(getSupportFragmentManager(), "u73Gs7h");
            picker.setListener(selectedValue -> {
                prefs.putInt("lM8RdH", selectedValue);
                binding.textSix.setText(selectedValue == 4 ? "Center" : "Normal");
            });
        });

        // The same default as the one given to the picker, so the label and the picker's first
        // selection agree when nothing is stored.
        binding.textFive.setText(prefs.getString("B5yM3iWvs", Catalog.ayahMenuOptions[2]));
        binding.rowFive.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
            lastClickTime = SystemClock.elapsedRealtime();

            ThreeOptionPickerFragment picker = ThreeOptionPickerFragment.newInstance(
                    prefs.getString("B5yM3iWvs", Catalog.ayahMenuOptions[2]), accentColor);
            picker.show(getSupportFragmentManager(), "u83Gs7i");
            picker.setListener(selectedValue -> {
                prefs.putString("B5yM3iWvs", selectedValue);
                binding.textFive.setText(selectedValue);
            });
        });

        // Enabled from the start. It handles both the system back and the toolbar back button.
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                int page, ayah;
                // Which pair of keys is used depends on launchedFromReader; when nothing is saved,
                // both page and ayah fall back to 1.
                if (launchedFromReader) {
                    page = prefs.getInt("yTfd7aL1d", 1);
                    ayah = prefs.getInt("dF9OknB3w", 1);
                } else {
                    page = prefs.getInt("iM4gWz8h", 1);
                    ayah = prefs.getInt("kUy5tF0ja", 1);
                }
                ActivityNavigator.openQuranReader(SettingsQuranActivity.this, page, ayah, launchedFromReader);
                // The reader is started before finish, and the close animation is set after
                // finish.
                finish();
                overridePendingTransition(R.anim.settings_close_enter, R.anim.settings_close_exit);
            }
        };
        // With this activity as the lifecycle owner, the callback is active only while the
        // activity is started, and it is removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        // The toolbar button calls the same handler, so both ways back behave the same.
        binding.backButton.setOnClickListener(view -> backCallback.handleOnBackPressed());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs on the first start, when the flag is still false, so the label set in
        // onCreate is not loaded again.
        if (returningFromReciters) {
            binding.textFour.setText(Catalog.reciterNames[prefs.getReciterIndex()]);
            returningFromReciters = false;
        }
    }
}
