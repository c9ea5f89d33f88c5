/*
 * Hosts three bookmark lists in tabs over a ViewPager: surah bookmarks, then
 * app.quran.BookmarkFragment's juz list, then page bookmarks. All three are built from the same
 * primary and secondary keys. newInstance packs the keys, tab index, colors and theme flag into
 * arguments, and onCreate unpacks them into fields. onViewCreated then builds the pager and styles
 * the tab strip. Tapping a tab shows a toast when that tab's fragment has no bookmarks. While
 * started, the fragment takes FontEvent on the main thread from the default EventBus and routes
 * "OrderBy" values by range to the tab that owns them.
 */
package app.quran.ui2;

import app.quran.ui2.listeners.PageSelectListener;

import common.FontEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.quran.PageBookmarkFragment;
import app.quran.SurahBookmarkFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sylalor.dev.alquranperkata.R;
import app.ui.binding.TooltipHelperBinding;

import app.quran.ui4.DrawableFactory;
import app.quran.ui4.FontLoader;

import org.greenrobot.eventbus.ThreadMode;

public class BookmarkFragment extends Fragment{
    private TooltipHelperBinding binding;

    private PageSelectListener listener;

    /**
     * Passed unchanged to each of the three tab fragments; both become "NA" when not supplied.
     */
    private String primaryKey;
    private String secondaryKey;
    /**
     * Index of the page selected when the view is first built: 0 surah, 1 juz, 2 page.
     */
    private int initialTab;
    private int defaultTabTextColor;
    private int activeTabTextColor;
    private boolean useDarkTheme;

    private EventBus eventBus;
    /**
     * Kept as a field because the tab click listener and onEvent both look up tab fragments
     * through it after onViewCreated.
     */
    private BookmarkPagerAdapter pagerAdapter;

    /**
     * These keys must match the ones read in onCreate. A key that does not match silently falls back to
     * the default there.
     */
    public static BookmarkFragment newInstance(int initialTab, String primaryKey, String secondaryKey, int defaultTabTextColor, int activeTabTextColor, boolean dark){
        Bundle args = new Bundle();
        args.putInt("aT2H", initialTab);
        args.putString("fK3S", primaryKey);
        args.putString("vW6W", secondaryKey);
        args.putInt("gH0Q", defaultTabTextColor);
        args.putInt("kW4N", activeTabTextColor);
        args.putBoolean("fK0I", dark);

        BookmarkFragment fragment = new BookmarkFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public void setPageSelectListener(final PageSelectListener listener){
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Without arguments, every field gets the same default as a missing key: "NA" for both
        // keys, tab 0, light gray and black text, and no dark theme.
        Bundle bundle = getArguments();
        if(bundle != null){
            primaryKey = bundle.getString("fK3S", "NA");
            secondaryKey = bundle.getString("vW6W", "NA");
            initialTab = bundle.getInt("aT2H", 0);
            defaultTabTextColor = bundle.getInt("gH0Q", Color.LTGRAY);
            activeTabTextColor = bundle.getInt("kW4N", Color.BLACK);
            useDarkTheme = bundle.getBoolean("fK0I", false);
        }else{
            secondaryKey = "NA";
            primaryKey = "NA";
            initialTab = 0;
            defaultTabTextColor = Color.LTGRAY;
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
    public void onStart(){
        super.onStart();
        // Depends on eventBus having been assigned in onViewCreated. Events reach this fragment
        // only between this registration and the unregister in onStop.
        eventBus.register(this);
    }

    @Override
    public void onStop(){
        // Unregisters before super.onStop, matching the register in onStart, so no FontEvent is
        // delivered while the fragment is stopped.
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        if(getActivity() != null){
            eventBus =  EventBus.getDefault();

            // The child fragment manager makes the tab fragments belong to this fragment rather
            // than to the activity.
            pagerAdapter = new BookmarkPagerAdapter(getChildFragmentManager());
            // Add order fixes the tab index: 0 surah, 1 juz, 2 page. The tab click switch and
            // onEvent cast by these same indexes, and BookmarkPagerAdapter's titles are matched by
            // position.
            pagerAdapter.addFragment(SurahBookmarkFragment.newInstance(primaryKey, secondaryKey));
            pagerAdapter.addFragment(app.quran.BookmarkFragment.newInstance(primaryKey, secondaryKey));

            pagerAdapter.addFragment(PageBookmarkFragment.newInstance(primaryKey, secondaryKey));



            binding.pager.setAdapter(pagerAdapter);

            binding.tabs.setDistributeEvenly(true);
            binding.tabs.setTypeface(FontLoader.loadTypeface(getActivity(), "RobotoRegular"));
            binding.tabs.setSelectedIndicatorColors(ContextCompat.getColor(getActivity(), R.color.tab_indicator));
            binding.tabs.setActiveTabTextColor(activeTabTextColor);
            // The strip background is drawn from the active text color and the dark-theme flag.
            binding.tabs.setBackground(DrawableFactory.createSolidDrawable(getActivity(), activeTabTextColor, useDarkTheme));
            binding.tabs.setDefaultTabTextColor(defaultTabTextColor);
            binding.tabs.setViewPager(binding.pager);
            // v is the tapped tab's index. instantiateItem returns the pager's fragment at that
            // position, creating it if needed, so its bookmark count can be read. Any exception
            // there, such as a failed cast, gives the same no-bookmarks toast as a count of zero.
            binding.tabs.setOnTabClickListener(v -> {
                if(getActivity() !=  null){
                    int numberOfBookmarks = 0;

                    try{
                        // An index outside 0 to 2 leaves the count at 0 and so also shows the
                        // toast.
                        switch (v){
                            case 0:
                                numberOfBookmarks = ((SurahBookmarkFragment)pagerAdapter.instantiateItem(binding.pager, 0)).getItemCount();
                                break;
                            case 1:
                                numberOfBookmarks = ((app.quran.BookmarkFragment)pagerAdapter.instantiateItem(binding.pager, 1)).getItemCount();
                                break;
                            case 2:
                                numberOfBookmarks = ((PageBookmarkFragment)pagerAdapter.instantiateItem(binding.pager, 2)).getItemCount();
                                break;
                        }

                        if(numberOfBookmarks ==0){
                            Toast.makeText(getActivity(), "Belum ada penanda yang dibuat", Toast.LENGTH_SHORT).show();
                        }
                    }catch(Exception e){
                        Toast.makeText(getActivity(), "Belum ada penanda yang dibuat", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // ViewPager clamps an out-of-range initialTab to the first or last page. The
            // page-change listener is added after this call, so the starting page is not reported
            // to listener.
            binding.pager.setCurrentItem(initialTab);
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

    /**
     * A value of 4 or below, zero and negatives included, reorders the surah tab. 5 to 8 go to the
     * juz tab's loadJuz and 9 to 12 to the page tab, and anything above 12 is ignored. The value
     * is passed on unchanged, so 6 reaches loadJuz as 6.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FontEvent event) {
        // Comparing from the literal means a null action just fails the test.
        if (event != null && "OrderBy".equals(event.getAction())) {
            if (event.getValue() <= 4) {
                ((SurahBookmarkFragment) pagerAdapter.instantiateItem(binding.pager, 0)).loadOrder(event.getValue());
            } else if (event.getValue() >= 5 && event.getValue() <= 8) {
                ((app.quran.BookmarkFragment) pagerAdapter.instantiateItem(binding.pager, 1)).loadJuz(event.getValue());
            } else if (event.getValue() >= 9 && event.getValue() <= 12) {
                ((PageBookmarkFragment) pagerAdapter.instantiateItem(binding.pager, 2)).loadOrder(event.getValue());
            }
        }
    }
}
