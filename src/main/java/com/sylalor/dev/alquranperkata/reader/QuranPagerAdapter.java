/*
 * A pager adapter that shows either every surah or every juz, with one ReaderFragment per page in
 * reverse order. Position 0 holds the last surah or juz, and the last position holds number 1. All
 * pages get the same flag, number and name arrays. flags[4] chooses the mode.
 */
package com.sylalor.dev.alquranperkata.reader;

import app.quran.ui.ReaderFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.quran.ui4.SurahNames;

class QuranPagerAdapter extends FragmentStatePagerAdapter {
    private final boolean[] pageFlags;
    private final int[] pageNumbers;
    private final String[] pageNames;
    private final boolean isSurahMode;

    QuranPagerAdapter(FragmentManager fm, boolean[] flags, int[] numbers, String[] names) {
        // Only the visible fragment is resumed; the others kept by the pager stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pageFlags = flags;
        pageNumbers = numbers;
        pageNames = names;
        // The flags array must have at least five entries.
        isSurahMode = flags[4];
    }

    @Override
    public int getCount() {
        return isSurahMode ? 114 : 30;
    }

    @Override
    public Fragment getItem(int position) {
        // In surah mode, position 0 gives surah 114 and position 113 gives surah 1; in juz mode,
        // position 29 gives juz 1.
        int value = isSurahMode
                ? 114 - position
                : 30 - position;
        return ReaderFragment.newInstance(value, pageFlags, pageNumbers, pageNames);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only used in surah mode, where position 113 gives "1. " followed by SurahNames.names[0].
        int number = 114 - position;
        if (isSurahMode) {
            return new StringBuilder().append(number).append(". ")
                    .append(SurahNames.names[number - 1]).toString();
        } else {
            return new StringBuilder().append("Juz ")
                    .append(30 - position).toString();
        }
    }
}
