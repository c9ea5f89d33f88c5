package app.quran.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter untuk 3 tab di BookmarkFragment:
 * Surah | Juz | Halaman
 */
class BookmarkPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Pages are kept in insertion order, and TITLES is indexed by the same position, so no more
     * than three fragments may be added.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    // Judul tab — harus urutan yang sama dengan addFragment() di BookmarkFragment
    private static final String[] TITLES = { "Surah", "Juz" ,"Halaman"};
    BookmarkPagerAdapter(FragmentManager fm) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: hanya pause tab tersembunyi
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions above 2 throw, because only three titles exist.
        return TITLES[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }
}
