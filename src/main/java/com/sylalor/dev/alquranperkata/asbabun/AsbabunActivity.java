/*
 * Shows one page per verse in a ViewPager and opens either at the page saved in prefs or at the
 * verse passed in the intent. surahNumber and ayahNumber hold the target verse. The drawer sets
 * them from the page shown when it opens, a sidebar pick overwrites them, and onDrawerClosed moves
 * the pager to the matching page. currentPage follows the pager and is written back to prefs in
 * onPause when the screen was opened from home. The sidebar is built 500 ms after creation, and
 * the font, share and verse-selection actions share one 1000 ms click guard.
 */
package com.sylalor.dev.alquranperkata.asbabun;

import listener.AsbabunPageListener;

import app.dialogs.FontSizeDialog;
import app.dialogs.ReaderDialogs;
import app.quran.reader.Verse;
import app.quran.tafsir.DatabaseRepository;
import app.quran.ui4.EdgeToEdge;
import app.ui.binding.AsbabunScreenBinding;

import fragment.AsbabunFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AsbabunActivity extends BaseActivity implements DrawerLayout.DrawerListener, AsbabunPageListener {

    /**
     * The no-argument constructor uses the creating thread's looper, which is the main thread
     * here. It only delays the sidebar build.
     */
    private final Handler handler = new Handler();
    private int ayahNumber;
    private int surahNumber;
    /**
     * The last page stored in prefs. onPause compares against it to skip rewrites when the page
     * has not changed.
     */
    private int savedPage;
    private int currentPage = 0;
    /**
     * Shared by the font button, the share button and onVerseSelected. A click within 1000 ms of
     * any of them is ignored.
     */
    private long lastClickTime = 0;
    private ArrayList<Verse> verses = new ArrayList<>();
    /**
     * "home" makes the screen start at the saved page and enables saving in onPause. Any other
     * value starts at the intent's verse.
     */
    private String sourceScreen;

    private AsbabunScreenBinding binding;
    private AsbabunPagerAdapter pagerAdapter;

    /**
     * Posted with a 500 ms delay in onCreate and removed in onDestroy if it has not run yet.
     */
    private final Runnable sidebarRunnable = () -> setupSidebar();

    /**
     * Scans verses for the first entry whose surah and ayah both match the target and returns its
     * index. If nothing matches it returns 0. For example, a target of 2:6 that has no entry opens
     * the first page.
     */
    private int findCurrentPageIndex() {
        Verse currentVerse = null;
        for (Verse verse : verses) {
            if (verse.getSurahNumber() == surahNumber && verse.getAyahNumber() == ayahNumber) {
                currentVerse = verse;
                break;
            }
        }
        if (currentVerse != null) {
            return verses.indexOf(currentVerse);
        }
        return 0;
    }

    @SuppressLint("SetTextI18n")
    private void setupSidebar() {
        TextView sidebarTitle = binding.sidebar.titleText;
        sidebarTitle.setText("ASBABUN NUZUL");
        sidebarTitle.setTextColor(accentColor);
        if (EdgeToEdge.isPreAndroid15())
            sidebarTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.drawer_header_background));

        // A LinkedHashMap keeps the groups in the order the repository returned them, which is the
        // order the sidebar shows.
        LinkedHashMap<String, ArrayList<Verse>> groupedTafsir = DatabaseRepository.getAsbabunGroups(this);
        AsbabunListAdapter sidebarAdapter = new AsbabunListAdapter(this, groupedTafsir);
        binding.sidebar.listView.setAdapter(sidebarAdapter);

        // A pick only records the target and closes the drawer; the pager moves in onDrawerClosed.
        // Returning true marks the click as handled.
        binding.sidebar.listView.setOnChildClickListener((parent, v, gPos, cPos, id) -> {
            Verse target = (Verse) sidebarAdapter.getChild(gPos, cPos);
            this.surahNumber = target.getSurahNumber();
            this.ayahNumber = target.getAyahNumber();
            binding.drawerLayout.closeDrawer(Gravity.START);
            return true;
        });
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // The drawer aims at the page shown until a pick replaces it.
        if (!verses.isEmpty()) {
            // Valid as an index into verses because the pager adapter is built from this same
            // list.
            Verse shown = verses.get(binding.viewPager.getCurrentItem());
            surahNumber = shown.getSurahNumber();
            ayahNumber = shown.getAyahNumber();
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Recomputed on every close; without a pick the target is still the page shown.
        currentPage = findCurrentPageIndex();
        binding.viewPager.setCurrentItem(currentPage);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AsbabunScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            EdgeToEdge.applyWindowInsets(binding.sidebar.contentLayout, true, true);
            EdgeToEdge.applyWindowInsets(binding.viewPager, false, true);
        } catch (Exception e) {
            Log.i("LT", "fixLayout Err");
        }

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Each missing key falls back to its own default: surah 2, ayah 6, source "home".
            surahNumber = bundle.getInt("tU6Y", 2);
            ayahNumber = bundle.getInt("yX8Q", 6);
            sourceScreen = bundle.getString("fK0I", "home");
        } else {
            surahNumber = 2;
            ayahNumber = 6;
            sourceScreen = "home";
        }

        savedPage = prefs.getInt("gIr5ScWf", 0);

        // Pages fade and shrink vertically with their distance from the centre. At position 0
        // alpha is 1 and scaleY is 1. At 0.5 alpha is 0.5 and scaleY is 0.85 + 0.075 = 0.925. At
        // ±1 alpha is 0 and scaleY is 0.85.
        binding.viewPager.setPageTransformer(true, (page, position) -> {
            page.setAlpha(1 - Math.abs(position));
            page.setScaleY(0.85f + (0.15f * (1 - Math.abs(position))));
        });

        verses = DatabaseRepository.getAsbabunVerses(this);
        pagerAdapter = new AsbabunPagerAdapter(getSupportFragmentManager(), verses, this);
        binding.viewPager.setAdapter(pagerAdapter);

        // Must run after verses is loaded, because findCurrentPageIndex searches that list.
        currentPage = sourceScreen.equals("home") ? savedPage : findCurrentPageIndex();

        binding.viewPager.setCurrentItem(currentPage);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage in step with swipes, so onPause saves the page the user
                // actually ended on.
                currentPage = position;
            }
        });

        binding.fontButton.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            if (isActivityActive(this)) {
                FontSizeDialog.newInstance(accentColor).show(getSupportFragmentManager(), "adjustFontLatin");
            }
        });

        // FragmentStatePagerAdapter.instantiateItem returns the fragment already attached for the
        // current position, so shareContent runs on the page on screen.
        binding.shareButton.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            ((AsbabunFragment) pagerAdapter.instantiateItem(binding.viewPager, binding.viewPager.getCurrentItem())).shareContent(this);
        });

        binding.menuButton.setOnClickListener(v -> binding.drawerLayout.openDrawer(Gravity.START));

        binding.titleText.setText("Asbabun Nuzul");

        binding.toolbar.setBackgroundColor(backgroundColor);

        binding.tabStrip.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_strip_background));
        binding.tabStrip.setTextColor(accentColor);
        binding.tabStrip.setTabIndicatorColor(accentColor);

        setupToolbar(binding.titleText, binding.menuButton, binding.fontButton, binding.shareButton);

        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The first back press closes an open drawer. Only a back press with the drawer
                // closed clears the ad flag and finishes.
                if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
                    binding.drawerLayout.closeDrawer(Gravity.START);
                } else {
                    themeConfig.setShowAd(false);
                    finish();
                }
            }
        };

        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        
        // The ad flag is set for every token except this one value.
        themeConfig.setShowAd(!themeConfig.getToken().equals("kL3Z"));

        binding.drawerLayout.addDrawerListener(this);
        handler.postDelayed(sidebarRunnable, 500);
    }

    /**
     * Called by page fragments through AsbabunPageListener, and guarded by the same 1000 ms window
     * as the toolbar buttons. The icon colour falls back to the default selection colour when
     * themePrefs has no value stored.
     */
    @Override
    public void onVerseSelected(int surahId, int verseNumber) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        int iconColor = themePrefs.getInt("mC2I", ContextCompat.getColor(this, R.color.selection_default));
        ReaderDialogs.showBookmarkMenu(this, getSupportFragmentManager(), surahId, verseNumber, iconColor, accentColor, sourceScreen);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(sidebarRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Writes only when saving is enabled, the screen came from home and the page has changed.
        // Updating savedPage keeps later pauses on the same page from writing again.
        if (prefs.shouldSaveProgress() && "home".equals(sourceScreen) && currentPage != savedPage) {
            prefs.putInt("gIr5ScWf", currentPage);
            savedPage = currentPage;
        }
    }
}
