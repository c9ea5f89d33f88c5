/*
 * Backs the single-book hadith pager. The page count is the book's hadith count, each 0-based
 * position becomes an ItemHadisFragment for the fixed book, and each title shows the position as a
 * 1-based number.
 */
package com.sylalor.dev.alquranperkata.hadispilihan.itemhadis;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import hadisitem.ItemHadisFragment;

class ItemHadisPagerAdapter extends FragmentPagerAdapter {
    private final int hadisCount;
    private final int bookIndex;

    ItemHadisPagerAdapter(FragmentManager fm, int bookIndex, int hadisCount) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.hadisCount = hadisCount;
        this.bookIndex = bookIndex;
    }

    @Override
    public int getCount() {
        return hadisCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 is titled "Hadis Pilihan ke 1".
        return "Hadis Pilihan ke " + (position + 1);
    }

    @Override
    public Fragment getItem(int position) {
        return ItemHadisFragment.newInstance(bookIndex, position);
    }
}
