/*
 * Creates one KamusPageFragment per position, passing the position and theme colour and attaching
 * the single page listener the activity supplies.
 */
package com.sylalor.dev.alquranperkata.kamus;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.kamus.KamusPageFragment;
import listener.AsbabunPageListener;

import app.quran.ui4.TematikData;

/**
 * There is one page per TematikData.topics entry, with 1-based titles such as "Kosakata 1".
 */
class KamusPagerAdapter extends FragmentStatePagerAdapter {
    private final AsbabunPageListener callback;
    private final int themeColor;


    KamusPagerAdapter(FragmentManager fm, int themeColor, AsbabunPageListener listener) {
        // With this behaviour only the page on screen reaches RESUMED; neighbouring pages are held
        // at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.callback = listener;
        this.themeColor = themeColor;
    }

    @Override
    public int getCount() {
        return TematikData.topics.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Kosakata " + (position + 1);
    }

    @Override
    public Fragment getItem(int position) {
        KamusPageFragment fragment =
            KamusPageFragment.newInstance(position,themeColor);
        // Every page shares this listener, so bookmark taps from any page reach the activity's one
        // debounced handler.
        fragment.setListener(callback);
        return fragment;
    }
}
