/*
 * Returns to the pager the same Fragment instances it was given rather than creating new ones,
 * indexed by page position.
 */
package adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 pages made of fragments, in the order they are added. Fragments must be added before
 * the adapter is set on the pager.
 */
public class TafsirTabsAdapter extends FragmentStateAdapter {

    /**
     * The order of the addFragment calls is the page order. Nothing tells the pager about later
     * additions, hence the rule that all adds come first.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public TafsirTabsAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A position outside 0 to size - 1 throws from the list.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
