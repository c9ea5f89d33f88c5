/*
 * Handles the translation sheet opened from a mushaf page. Choosing a verse closes the sheet and
 * opens the tafsir. A confirmation marks the activity's current page as read and announces it over
 * EventBus.
 */
package com.sylalor.dev.alquranperkata.page;

import listener.TranslationSelectionListener;

import common.AppPrefs;
import common.FontEvent;

import app.quran.ui.ActivityNavigator;

import org.greenrobot.eventbus.EventBus;

import app.translation.TranslationPickerSheet;

import android.widget.Toast;
import com.sylalor.dev.alquranperkata.R;

class BookmarkListener implements TranslationSelectionListener {
	final MushafActivity activity;
	final TranslationPickerSheet sheet;

	BookmarkListener(MushafActivity activity, TranslationPickerSheet sheet) {
		this.activity = activity;
		this.sheet = sheet;
	}

	@Override
	public void onVerseSelected(int ayah, int surah) {
		// dismissAllowingStateLoss closes the sheet even if the activity's state has already been
		// saved.
		sheet.dismissAllowingStateLoss();
		ActivityNavigator.openTafsir(activity, ayah, surah, true);
	}

	@Override
	public void onTranslationConfirmed(int surah) {
		activity.progressHelper.savePage(activity.lastPage, AppPrefs.getTimestamp(), 1);
		Toast.makeText(activity, activity.getString(R.string.toast_page_marked_read), Toast.LENGTH_SHORT).show();
		FontEvent event = new FontEvent();
		// Subscribers to FontEvent tell this post apart by its action string.
		event.setAction("kS1O");
		EventBus.getDefault().post(event);
	}
}
