/*
 * Supplies the four tabs of the selected-hadith screen. Each position takes its title from
 * Catalog.hadithBooks and gets a new HadisFragment built from that position plus the two values
 * given at construction.
 */
package com.sylalor.dev.alquranperkata.hadispilihan;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.quran.ui4.Catalog;

import hadis.HadisFragment;

class HadisPilihanPagerAdapter extends FragmentPagerAdapter {
    private final int hadisStart;
    private final int bookIndex;

    HadisPilihanPagerAdapter(FragmentManager fm, int hadisStart, int bookIndex) {
        // Only the visible tab's fragment is resumed; neighbouring tabs stay started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.hadisStart = hadisStart;
        this.bookIndex = bookIndex;
    }

    @Override
    public int getCount() {
        // Fixed at 4, so Catalog.hadithBooks needs at least four titles for getPageTitle.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Catalog.hadithBooks[position];
    }

    @Override
    public Fragment getItem(int position) {
        return HadisFragment.newInstance(position, hadisStart, bookIndex);
    }
}
