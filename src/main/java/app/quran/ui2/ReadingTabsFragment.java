/*
 * Hosts the three reading tabs (surah grid, juz quarters and juz list) in a ViewPager under a
 * styled tab strip. newInstance packs the colors and dark-theme flag, and onCreate unpacks them
 * with defaults. onViewCreated builds the pager, applies the styling and selects the first page.
 * It then forwards later page changes to an optional PageSelectListener.
 */
package app.quran.ui2;

import app.quran.ui2.listeners.PageSelectListener;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sylalor.dev.alquranperkata.R;
import app.ui.binding.TooltipHelperBinding;

import app.quran.ui4.DrawableFactory;
import app.quran.ui4.FontLoader;

public class ReadingTabsFragment extends Fragment {

    private TooltipHelperBinding binding;
    private PageSelectListener listener;

    private int defaultTabTextColor;
    private int activeTabTextColor;
    private int indicatorColor;
    private boolean useDarkTheme;

    /**
     * Uses the same argument keys as BookmarkFragment and SurahGridFragment for the shared values,
     * and onCreate reads them back with these keys.
     */
    public static ReadingTabsFragment newInstance(int defaultTabTextColor, int activeTabTextColor, int indicatorColor, boolean useDarkTheme) {
        Bundle args = new Bundle();
        args.putInt("gH0Q", defaultTabTextColor);
        args.putInt("kW4N", activeTabTextColor);
        args.putInt("wM7D", indicatorColor);
        args.putBoolean("fK0I", useDarkTheme);

        ReadingTabsFragment fragment = new ReadingTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public void setPageSelectListener(final PageSelectListener listener){
        this.listener = listener;
    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing bundle or key falls back to light gray for default text and black for active
        // text and the indicator.
        if(bundle != null){
            defaultTabTextColor = bundle.getInt("gH0Q", Color.LTGRAY);
            activeTabTextColor = bundle.getInt("kW4N", Color.BLACK);
            indicatorColor = bundle.getInt("wM7D", Color.BLACK);
            useDarkTheme = bundle.getBoolean("fK0I", false);
        }else{
            defaultTabTextColor = Color.LTGRAY;
            indicatorColor = Color.BLACK;
            activeTabTextColor = Color.BLACK;
            useDarkTheme = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceSate){
        binding = TooltipHelperBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        if(getActivity() != null){

            // Add order fixes the index reported to the listener: 0 surah grid, 1 JuzFragment, 2
            // JuzListFragment. ReadingPagerAdapter's titles are matched by the same position.
            ReadingPagerAdapter pagerAdapter = new ReadingPagerAdapter(getChildFragmentManager());
            // indicatorColor is not used for the tab strip, which takes R.color.tab_indicator. It
            // is handed to SurahGridFragment for its index bar and preview.
            pagerAdapter.addFragment(SurahGridFragment.newInstance(indicatorColor));
            pagerAdapter.addFragment(JuzFragment.newInstance());
            pagerAdapter.addFragment(JuzListFragment.newInstance());



            binding.pager.setAdapter(pagerAdapter);

            binding.tabs.setDistributeEvenly(true);
            binding.tabs.setTypeface(FontLoader.loadTypeface(getActivity(), "RobotoRegular"));
            binding.tabs.setSelectedIndicatorColors(ContextCompat.getColor(getActivity(), R.color.tab_indicator));
            binding.tabs.setActiveTabTextColor(activeTabTextColor);
            binding.tabs.setBackground(DrawableFactory.createSolidDrawable(getActivity(), activeTabTextColor, useDarkTheme));
            binding.tabs.setDefaultTabTextColor(defaultTabTextColor);
            binding.tabs.setViewPager(binding.pager);

            // Page 0 is selected before the listener is added, so the starting page is never
            // reported.
            binding.pager.setCurrentItem(0);
            binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // listener is optional and may be set or replaced at any time through
                    // setPageSelectListener.
                    if(listener != null){
                        listener.onPageSelected(position);
                    }
                }
            });
        }
    }
}
