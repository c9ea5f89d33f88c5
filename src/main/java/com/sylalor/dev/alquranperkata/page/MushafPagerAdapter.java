/*
 * Builds the mushaf page fragments, 604 items in reverse page order. Each fragment gets the same
 * display settings and click listener, fixed when the adapter is constructed.
 */
package com.sylalor.dev.alquranperkata.page;

import app.quran.reader.OnPageClickListener;
import app.quran.reader.QuranPageFragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class MushafPagerAdapter extends FragmentStatePagerAdapter {
	private final OnPageClickListener listener;
	private final int arabicPx;
	private final int textColor;
	private final String fontName;
	private final String translationName;
	private final boolean tajwidEnabled;

	MushafPagerAdapter(FragmentManager fragmentManager,
					   int textColor,
					   int arabicPx,
					   String fontName,
					   String translationName,
					   boolean tajwidEnabled,
					   OnPageClickListener listener) {
		// Only the visible page fragment is resumed.
		super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.listener = listener;
		this.arabicPx = arabicPx;
		this.textColor = textColor;
		this.fontName = fontName;
		this.translationName = translationName;
		this.tajwidEnabled = tajwidEnabled;
	}

	@Override
	public int getCount() {
		return 604;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Position 0 is titled "Hal. 604" and position 603 is titled "Hal. 1".
		return "Hal. " + (604 - position);
	}

	@NonNull
	@Override
	public Fragment getItem(int position) {
		// The fragment receives the raw pager position, not the page number.
		QuranPageFragment fragment = QuranPageFragment.newInstance(
				position,
				textColor,
				arabicPx,
				fontName,
				translationName,
				tajwidEnabled);
		// Set after creation so that page taps reach the listener passed in by the activity.
		fragment.setListener(listener);
		return fragment;
	}
}
