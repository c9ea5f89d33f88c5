/*
 * Lets the user change mushaf display settings: Arabic font and script, Arabic and translation
 * text sizes, the translation, and two switches stored under aTmB8e and iJ0l82pS. Each row opens a
 * bottom sheet whose result is saved to preferences at once and shown in the row's label.
 * updateFontOptions disables the aTmB8e controls and the third row while the KFGQPC Uthmanic font
 * is selected. Leaving by back or by the back button reopens the mushaf at the page MushafActivity
 * saved under mKeyLOPx.
 */
package com.sylalor.dev.alquranperkata.page;

import app.quran.ui.ActivityNavigator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;

import app.ui.binding.ScrollSettingsBinding;

import app.quran.settings.FontPickerFragment;
import app.quran.settings.TranslationPickerFragment;
import app.quran.settings.ArabicTextSizeFragment;
import app.quran.settings.TranslationTextSizeFragment;
import app.quran.settings.MushafFontPickerFragment;

import app.quran.ui4.EdgeToEdge;
import app.quran.ui4.Utils;

public class SettingsMushafActivity extends BaseActivity {
	/**
	 * Shared by all rows, so a tap on any row within 1000 ms of the last accepted tap is ignored.
	 */
	private long lastClickTime = 0;
	private ScrollSettingsBinding binding;

	@Override
	@SuppressLint("SetTextI18n")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ScrollSettingsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		try {
			EdgeToEdge.applyWindowInsets(binding.scrollView, false, true);
		} catch (Exception ignored) {
			Log.i("LT", "fixLayout Err");
		}

		// In dark mode the checked switch uses its own colour; otherwise it follows the text
		// colour.
		int activeButton = isDarkMode ? ContextCompat.getColor(this, R.color.switch_checked_dark) : textColor;
		int activeTrackColor = ContextCompat.getColor(this, R.color.switch_track);

		binding.appBar.setBackgroundColor(backgroundColor);

		setupToolbar(binding.fourthText, binding.backButton);

		Utils.setTextColors(textColor,
				binding.firstText,
				binding.secondText,
				binding.thirdText);

		binding.secondSwitch.setCheckedColor(activeButton);
		binding.secondSwitch.setBackground(activeTrackColor);
		binding.firstSwitch.setCheckedColor(activeButton);
		binding.firstSwitch.setBackground(activeTrackColor);

		// Read-date recording is on by default; MushafActivity checks this key before queuing a
		// page.
		binding.firstSwitch.setChecked(prefs.getBoolean("iJ0l82pS", true));

		String fontName = prefs.getFontName();
		// Runs before the change listeners below are attached, so switch states set during setup
		// are not written back through them.
		updateFontOptions(fontName);
		binding.valueText.setText(fontName);
		binding.thirdRow.setOnClickListener(v -> {
			if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
				return;
			}
			lastClickTime = SystemClock.elapsedRealtime();
			MushafFontPickerFragment bottomSheet = MushafFontPickerFragment.newInstance(prefs.getFontName(), textColor);
			bottomSheet.show(getSupportFragmentManager(), "u42Dx7j");
			bottomSheet.setListener((pickedFont, typesetName) -> {
				// The picker supplies the script along with the font name.
				prefs.setArabicFont(typesetName, pickedFont);
				binding.valueText.setText(pickedFont);
				// Here the script label follows the font name: KFGQPC Uthmanic shows Madinah and
				// any other font shows Kemenag RI.
				binding.labelText.setText(pickedFont.equals("KFGQPC Uthmanic") ? "Madinah" : "Kemenag RI");
				// Re-applies enabling and colours; picking KFGQPC Uthmanic disables this row as
				// well.
				updateFontOptions(pickedFont);
			});
		});

		binding.titleText.setText(prefs.getArabicPx() + " px");

		binding.firstRow.setOnClickListener(v -> {
			if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
				return;
			}
			lastClickTime = SystemClock.elapsedRealtime();
			ArabicTextSizeFragment bottomSheet = ArabicTextSizeFragment.newInstance(prefs.getFontName(),
					prefs.getArabicPx(),
					textColor);
			bottomSheet.show(getSupportFragmentManager(), "t68d2l0");
			bottomSheet.setListener((px) -> {
				// Stored at once, and the label shows the number with a px suffix, for example 32
				// px.
				prefs.putInt("nR3riXQ7NdZ", px);
				binding.titleText.setText(px + " px");
			});
		});

		binding.subtitleText.setText(prefs.getTranslationPx() + " px");

		binding.secondRow.setOnClickListener(v -> {
			if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
				return;
			}
			lastClickTime = SystemClock.elapsedRealtime();
			TranslationTextSizeFragment bottomSheet = TranslationTextSizeFragment
					.newInstance(0, prefs.getTranslationPx(), prefs.getTranslation(), textColor);
			bottomSheet.show(getSupportFragmentManager(), "stRv3j0");
			bottomSheet.setListener((translationPx) -> {
				// Same pattern for the translation text size.
				prefs.putInt("s2b4JDeOr", translationPx);
				binding.subtitleText.setText(translationPx + " px");
			});
		});

		// Initial script label, using the same font-name test as the third row's picker.
		binding.labelText.setText(fontName.equals("KFGQPC Uthmanic") ? "Madinah" : "Kemenag RI");
		binding.fourthRow.setOnClickListener(v -> {
			if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
				return;
			}
			lastClickTime = SystemClock.elapsedRealtime();
			FontPickerFragment bottomSheet = FontPickerFragment.newInstance(prefs.getFontName(), textColor);
			bottomSheet.show(getSupportFragmentManager(), "u21Bs1b");
			bottomSheet.setListener((pickedFont, typeface) -> {
				prefs.setArabicFont(typeface, pickedFont);
				binding.valueText.setText(pickedFont);
				// Unlike the third row, this label follows the typeface value: madinah gives
				// Madinah and anything else gives Kemenag RI.
				binding.labelText.setText(typeface.equals("madinah") ? "Madinah" : "Kemenag RI");
				updateFontOptions(pickedFont);
			});
		});
		updateTranslationLabel(prefs.getTranslation());
		binding.fifthRow.setOnClickListener(v -> {
			if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
				return;
			}
			lastClickTime = SystemClock.elapsedRealtime();
			TranslationPickerFragment bottomSheet = TranslationPickerFragment
					.newInstance(prefs.getTranslation(), textColor);
			bottomSheet.show(getSupportFragmentManager(), "u32He4s");
			bottomSheet.setListener((translationKey, translationIndex) -> {
				// The index and the key are stored together, and the label is chosen from the key.
				prefs.setTranslation(translationIndex, translationKey);
				updateTranslationLabel(translationKey);
			});
		});

		// aTmB8e is passed to MushafPagerAdapter as tajwidEnabled when the mushaf's pager is next
		// built.
		binding.secondSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> prefs.putBoolean("aTmB8e", isChecked));
		binding.firstSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> prefs.putBoolean("iJ0l82pS", isChecked));

		// Tapping the whole panel flips the stored value, default false, and the switch together.
		binding.panelLayout.setOnClickListener(view -> {
			boolean isChecked = prefs.getBoolean("aTmB8e", false);
			prefs.putBoolean("aTmB8e", !isChecked);
			binding.secondSwitch.setChecked(!isChecked);
		});

		// Same toggle for iJ0l82pS, whose default is true.
		binding.footerLayout.setOnClickListener(v -> {
			boolean isChecked = prefs.getBoolean("iJ0l82pS", true);
			prefs.putBoolean("iJ0l82pS", !isChecked);
			binding.firstSwitch.setChecked(!isChecked);
		});

		OnBackPressedCallback callback = new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				// Reads the page MushafActivity saved before opening settings, falling back to
				// page 1.
				int lastPage = prefs.getInt("mKeyLOPx", 1);
				ActivityNavigator.openMushaf(SettingsMushafActivity.this, lastPage);
				finish();
				overridePendingTransition(R.anim.settings_close_enter, R.anim.settings_close_exit);
			}
		};

		getOnBackPressedDispatcher().addCallback(this, callback);

		// The back button runs the same handler, so both ways out reopen the mushaf.
		binding.backButton.setOnClickListener((v) -> callback.handleOnBackPressed());
	}

	private void updateFontOptions(String name) {
		// A null name leaves every control as it is.
		if (name == null) {
			return;
		}

		int inactiveTextColor = ContextCompat.getColor(this, R.color.text_inactive);
		int activeTextColor = ContextCompat.getColor(this, R.color.text_active);

		// For KFGQPC Uthmanic, the aTmB8e switch is unchecked and disabled along with its panel
		// and the third row, and their texts are greyed. The return skips the re-enabling below.
		if (name.equals("KFGQPC Uthmanic")) {
			binding.secondSwitch.setChecked(false);
			binding.secondSwitch.setEnabled(false);
			binding.panelLayout.setEnabled(false);
			binding.thirdRow.setEnabled(false);

			binding.sixthText.setTextColor(inactiveTextColor);
			binding.fifthText.setTextColor(inactiveTextColor);
			binding.valueText.setTextColor(inactiveTextColor);
			return;
		}

		// Any other font restores the switch from the stored value, default false, and re-enables
		// the controls.
		binding.secondSwitch.setChecked(prefs.getBoolean("aTmB8e", false));
		binding.secondSwitch.setEnabled(true);
		binding.panelLayout.setEnabled(true);
		binding.thirdRow.setEnabled(true);

		binding.sixthText.setTextColor(activeTextColor);
		binding.fifthText.setTextColor(activeTextColor);
		binding.valueText.setTextColor(ContextCompat.getColor(this, R.color.text_value_enabled));
	}

	private void updateTranslationLabel(String translation) {
		// indonesia shows the 2002 edition label, indonesia_old shows the 1990 one, and every
		// other key shows Malay.
		if (translation.equals("indonesia")) {
			binding.summaryText.setText("Kemenag th. 2002");
		} else if (translation.equals("indonesia_old")) {
			binding.summaryText.setText("Kemenag th. 1990");
		} else {
			binding.summaryText.setText("Malay");
		}
	}
}
