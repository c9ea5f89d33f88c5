/*
 * Supplies one page fragment per surah introduction, 114 in all, each created with the text colour
 * and the activity's verse listener.
 */
package com.sylalor.dev.alquranperkata.mukadimah;

import listener.AsbabunPageListener;

import H4.MukadimahPageFragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.quran.ui4.SurahNames;

class MukadimahPagerAdapter extends FragmentStatePagerAdapter {
	private final int textColor;
	private final AsbabunPageListener listener;

	MukadimahPagerAdapter(FragmentManager fm, int textColor, AsbabunPageListener listener) {
		// Only the visible page fragment is resumed; the off-screen ones stay started.
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.listener = listener;
		this.textColor = textColor;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are one-based: position 0 gives "1. " followed by names[0].
		return (position + 1) + ". " + SurahNames.names[position];
	}

	@Override
	public int getCount() {
		return 114;
	}

	@NonNull
	@Override
	public Fragment getItem(int position) {
		MukadimahPageFragment f = MukadimahPageFragment.newInstance(position, textColor);
		// The listener is set on each fragment as it is created.
		f.setListener(listener);
		return f;
	}
}
