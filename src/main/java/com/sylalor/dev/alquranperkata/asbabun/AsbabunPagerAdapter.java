/*
 * Turns the verse list into ViewPager pages, one fragment per verse, created with the verse's
 * position, surah and ayah and wired to the shared page listener. Tabs are titled with the surah
 * number and name.
 */
package com.sylalor.dev.alquranperkata.asbabun;

import listener.AsbabunPageListener;

import app.quran.reader.Verse;
import app.quran.ui4.SurahNames;

import fragment.AsbabunFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

class AsbabunPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<Verse> verses;
    private final AsbabunPageListener listener;

    AsbabunPagerAdapter(FragmentManager fm, ArrayList<Verse> verses, AsbabunPageListener listener) {
        // With this behaviour only the current page's fragment is resumed; the others stay at most
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.verses = verses;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return verses.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int surahId = verses.get(position).getSurahNumber();
        // Surah numbers start at 1 and names at 0. Surah 2 gives names[1], titled "2. " followed
        // by that name.
        return surahId + ". " + SurahNames.names[surahId - 1];
    }

    @Override
    public Fragment getItem(int position) {
        int id = verses.get(position).getSurahNumber();
        int num = verses.get(position).getAyahNumber();
        // The listener is set on each new fragment so that verse selections reach the activity.
        AsbabunFragment fragment = AsbabunFragment.newInstance(position, id, num);
        fragment.setPageListener(listener);
        return fragment;
    }

}
