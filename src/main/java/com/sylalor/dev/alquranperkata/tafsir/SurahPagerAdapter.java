/*
 * Supplies one page per ayat of a single surah to a ViewPager. Each page's fragment is built from
 * the surah number, the zero-based page position, and the text size and language code fixed at
 * construction. The page count equals the ayat count passed in, and titles are 1-based, so
 * position 0 is titled "Ayat 1".
 */
package com.sylalor.dev.alquranperkata.tafsir;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.quran.ui3.VerseListFragment;

class SurahPagerAdapter extends FragmentStatePagerAdapter {

    private final int ayatCount;
    private final int surahNumber;
    private final float textSize;
    private final String languageCode;

    SurahPagerAdapter(FragmentManager fm, int surahNumber, int ayatCount,
                      float textSize, String languageCode) {

        // Only the page on screen is moved to resumed; the other pages go no further than started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        this.ayatCount = ayatCount;
        this.surahNumber = surahNumber;
        this.textSize = textSize;
        this.languageCode = languageCode;
    }

    @Override
    public int getCount() {
        return ayatCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Ayat " + (position + 1);
    }

    @Override
    public Fragment getItem(int position) {
        return VerseListFragment.newInstance(surahNumber, position, textSize, languageCode);
    }
}
