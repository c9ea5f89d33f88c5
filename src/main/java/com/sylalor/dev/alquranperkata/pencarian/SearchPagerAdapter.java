/*
 * Supplies the search pager's pages: fragments are kept in the order they are added and shown by
 * position, and titles come from a fixed three-entry array indexed by that same position.
 */
package com.sylalor.dev.alquranperkata.pencarian;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

class SearchPagerAdapter extends FragmentStatePagerAdapter {
  private static final String[] tabTitles = {"Terjemahan", "Latin", "Teks Arab"};
  private final List<Fragment> fragments = new ArrayList<>();

  SearchPagerAdapter(FragmentManager fragmentManager) {
    // Only the fragment on the visible page is moved to the resumed state.
    super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
  }

  // Returns total number of pages.
  @Override
  public int getCount() {
    return fragments.size();
  }

  // Returns the page title
  @Override
  public CharSequence getPageTitle(int position) {
    // Titles are looked up by position, so addFragment must be called in title order.
    return tabTitles[position];
  }


  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  public void addFragment(Fragment fragment) {
    fragments.add(fragment);
  }
}
