/*
 * Shows dictionary pages in a swipeable ViewPager with a tab strip, plus a navigation drawer of
 * grouped items for jumping to a page. selectedPage is the page of interest: the intent sets it,
 * swipes update it through onPageSelected, a drawer pick sets it and the pager moves there once
 * the drawer closes, and onPause may persist it. The pages' bookmark-menu callback, the font-size
 * button and the bookmark button share lastClickTime, so of taps less than a second apart only the
 * first acts. prefs, themePrefs, accentColor and primaryColor come from the base activity.
 */
package com.sylalor.dev.alquranperkata.kamus;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;

import app.kamus.KamusItem;
import app.kamus.KamusPageFragment;

import app.ui.binding.AsbabunScreenBinding;

import app.dialogs.ReaderDialogs;
import app.dialogs.FontSizeDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.quran.ui4.TematikData;
import app.quran.ui4.EdgeToEdge;

public class KamusActivity extends BaseActivity implements DrawerLayout.DrawerListener, ViewPager.OnPageChangeListener {

    private AsbabunScreenBinding binding;
    private KamusPagerAdapter pagerAdapter;
    private int selectedPage;
    private long lastClickTime = 0;
    private final Handler handler = new Handler();
    private String category;
    private int savedPage;
    /**
     * Kept in a field so onDestroy can remove this exact Runnable.
     */
    private final Runnable setupRunnable = this::setupExpandableList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AsbabunScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Inset failures are only logged, leaving the default layout.
        try {
            EdgeToEdge.applyWindowInsets(binding.navDrawer.drawerContainer, true, true);
            EdgeToEdge.applyWindowInsets(binding.viewPager, false, true);
        } catch (Exception e) {
            Log.i("LT", "fixLayout Err");
        }

        // Get preselected page from intent
        Bundle getBundle = getIntent().getExtras();
        if (getBundle != null) {
            // Without extras, or with missing keys, the pager opens at page 1 and the category is
            // "tafsir".
            selectedPage = getBundle.getInt("TagPos", 1);
            category = getBundle.getString("fK0I","tafsir");
        } else {
            selectedPage = 1;
            category = "tafsir";
        }
        // Read only so onPause can skip writing an unchanged page; it does not choose the starting
        // page.
        savedPage = prefs.getInt("fI2kDx4h",0);
        // Setup ViewPager
        pagerAdapter = new KamusPagerAdapter(getSupportFragmentManager(),accentColor, (surah, ayah) -> {
            // A second tap 0.6 s after the first is dropped since 0.6 < 1, and because it returns
            // early it does not restart the one-second window.
            if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) return;
            lastClickTime = SystemClock.elapsedRealtime();
            int selectionColor = themePrefs.getInt("mC2I",
                    ContextCompat.getColor(this,R.color.md_theme_dark_outline));
            ReaderDialogs.showBookmarkMenu(this,
                    getSupportFragmentManager(), surah, ayah, selectionColor, accentColor, category);
        });
        binding.viewPager.setAdapter(pagerAdapter);
        // Set before the listener is added, so onPageSelected does not fire for this first page;
        // selectedPage already holds it.
        binding.viewPager.setCurrentItem(selectedPage);
        binding.viewPager.addOnPageChangeListener(this);

        // Animasi pergantian halaman
        binding.viewPager.setPageTransformer(true, (page, position) -> {
            // At position 0 the page is opaque at full height; at ±0.5 alpha is 0.5 and scaleY
            // 0.925; at ±1 alpha is 0 and scaleY 0.85.
            page.setAlpha(1 - Math.abs(position));
            page.setScaleY(0.85f + (1 - Math.abs(position)) * 0.15f);
        });

        // Latin menu
        binding.btnLatin.setOnClickListener(v -> {
            if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000){
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            if (isActivityActive(this)) {
                FontSizeDialog dialog = FontSizeDialog.newInstance(accentColor);
                dialog.show(getSupportFragmentManager(),"adjustFontLatin");
            }
        });
        // Bookmark
        binding.btnBookmark.setOnClickListener(v -> {
            if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000){
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            // instantiateItem hands back the fragment the adapter already holds for the visible
            // position when one exists, so the bookmarks shown belong to that page.
            KamusPageFragment page = (KamusPageFragment) pagerAdapter.instantiateItem(
                binding.viewPager, binding.viewPager.getCurrentItem());
                page.showBookmarks(this);
        });
        binding.btnMenu.setOnClickListener((v) -> binding.drawerLayout.openDrawer(GravityCompat.START));
        binding.topBar.setBackgroundColor(primaryColor);
        binding.tabStrip.setBackgroundColor(
            ContextCompat.getColor(this,R.color.md_theme_dark_surface));
        binding.tabStrip.setTextColor(accentColor);
        binding.tabStrip.setTabIndicatorColor(accentColor);
        setupToolbar(binding.toolbarTitle, binding.btnMenu, binding.btnLatin,
            binding.btnBookmark);
        // Handle back press
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    // Back first closes an open drawer; only with the drawer shut does it finish
                    // the activity.
                    if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        binding.drawerLayout.closeDrawer(GravityCompat.START);
                    } else {
                        finish();
                    }
                }
            };
        getOnBackPressedDispatcher().addCallback(this, callback);

        binding.drawerLayout.addDrawerListener(this);

        // Schedule expandable list setup
        handler.postDelayed(setupRunnable, 500);
    }

    private void setupExpandableList() {
        TextView textView = binding.navDrawer.drawerTitle;
        textView.setTextColor(accentColor);
        if (EdgeToEdge.isPreAndroid15()) {
            textView.setBackgroundColor(
                ContextCompat.getColor(this,R.color.md_theme_onSecondary));
        }

        LinkedHashMap<String, ArrayList<KamusItem>> groupedQuestions = TematikData.getGroups();
        KamusExpandableListAdapter adapter = new KamusExpandableListAdapter(this, groupedQuestions);
        binding.navDrawer.drawerList.setAdapter(adapter);

        // A child click only records the page and closes the drawer; onDrawerClosed makes the
        // actual page change, and returning true marks the click handled.
        binding.navDrawer.drawerList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            KamusItem selectedItem =
                    (KamusItem) adapter.getChild(groupPosition, childPosition);
            selectedPage = selectedItem.getPosition();

            binding.drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        });
    }


    @Override
    public void onDrawerClosed(View drawerView) {
        // This also runs when the drawer closes without a choice. selectedPage then already equals
        // the current page through onPageSelected(), so the pager stays put.
        binding.viewPager.setCurrentItem(selectedPage);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps selectedPage in step with swipes and tab taps, so a later onDrawerClosed or
        // onPause uses the page on screen.
        selectedPage = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page is stored only when the progress preference allows it, the activity was opened
        // with category "home", and the page differs from the value read at creation.
        if (prefs.shouldSaveProgress() && "home".equals(category)) {
            if (selectedPage != savedPage) {
                prefs.putInt("fI2kDx4h",selectedPage);
            }
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int state) {

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops the delayed drawer setup if the activity is destroyed within its 500 ms wait,
            // so it never runs against a destroyed activity's views.
            handler.removeCallbacks(setupRunnable);
        }
    }
}
