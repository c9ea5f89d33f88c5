/*
 * Feeds the verse pager one CompareFragment per ayah of a surah and passes the display settings on
 * to each page.
 */
package verse;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

class VersePagerAdapter extends FragmentStatePagerAdapter {
    private final int surah;
    private final int ayatCount;
    private final int textSize;
    private final int color;
    private final int highlightColor;

    VersePagerAdapter(
            FragmentManager fm, int surah, int ayatCount, int textSize, int color, int highlightColor) {
        // Only the selected page's fragment is resumed; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.ayatCount = ayatCount;
        this.surah = surah;
        this.textSize = textSize;
        this.color = color;
        this.highlightColor = highlightColor;
    }

    @Override
    public int getCount() {
        return ayatCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are 1-based, so position 0 reads Ayat 1.
        return "Ayat " + (position + 1);
    }

    @Override
    public Fragment getItem(int position) {
        // The order must match the indices CompareFragment reads from verseRange.
        int[] tda = new int[5];
        tda[0] = surah;
        tda[1] = position + 1;
        tda[2] = textSize;
        tda[3] = color;
        tda[4] = highlightColor;
        return CompareFragment.newInstance(tda);
    }
}
