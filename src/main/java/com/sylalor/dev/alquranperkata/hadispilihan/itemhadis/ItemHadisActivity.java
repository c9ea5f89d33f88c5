/*
 * Pages through the hadiths of one book, one ItemHadisFragment per hadith, with the book and the
 * starting hadith given as intent extras. The book index picks the title and the hadith count that
 * sizes ItemHadisPagerAdapter. The 1-based hadith number opens the matching 0-based page. Each
 * page change updates hadisNumber, which the share button reads, and saves a position counted
 * across all books in FontSizePrefs. The font and share buttons share one click timestamp.
 */
package com.sylalor.dev.alquranperkata.hadispilihan.itemhadis;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;

import app.dialogs.FontSizeDialog;

import sharing.TafsirHelper;

import app.quran.ui4.Catalog;
import app.quran.ui4.EdgeToEdge;

import binding.ItemHadisBinding;

import common.AppPrefs;

import hadis.FontSizePrefs;

public class ItemHadisActivity extends BaseActivity {

    /**
     * These are the hadith counts per book, indexed by bookIndex. They must agree with the
     * offsets below, which are their running sums: 0, 31, 31+57=88, 88+11=99.
     */
    private static final int hadisCounts[] = {31, 57, 11, 7};

    /**
     * Set once in onCreate; indexes hadisCounts, offsets and Catalog.hadithBooks.
     */
    private int bookIndex;

    /**
     * 1-based number of the hadith on screen, kept in step with the pager by onPageSelected.
     */
    private int hadisNumber;

    /**
     * Shared by the font and share buttons, so an accepted press on either blocks both for one
     * second.
     */
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ItemHadisBinding binding = ItemHadisBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            EdgeToEdge.applyWindowInsets(binding.viewPager, false, true);
        } catch (Exception e) {
            Log.i("LT", "fixLayout Err");
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // bookIndex must be 0 to 3, or the title and count lookups below throw. Without
            // extras the screen opens on book 0, hadith 1.
            bookIndex = extras.getInt("mV3E", 0);
            hadisNumber = extras.getInt("jI6P", 1);
        } else {
            bookIndex = 0;
            hadisNumber = 1;
        }
        binding.titleText.setText(Catalog.hadithBooks[bookIndex]);

        int hadisCount = hadisCounts[bookIndex];

        ItemHadisPagerAdapter adapter = new ItemHadisPagerAdapter(
                getSupportFragmentManager(), bookIndex, hadisCount);
        binding.viewPager.setAdapter(adapter);
        // Pages are 0-based, so hadith 5 opens page 4. This jump happens before the listener below
        // is added, so it saves no position.
        binding.viewPager.setCurrentItem(hadisNumber - 1);

        // First position of each book in the overall hadis numbering
        int offsets[] = {0, 31, 88, 99};
        FontSizePrefs prefs = new FontSizePrefs(this);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                hadisNumber = position + 1;
                // Example: book 1 on page 4 gives hadisNumber 5 and a saved position of 31 + 5 =
                // 36.
                int startPosition = offsets[bookIndex] + hadisNumber;
                prefs.saveLastPosition(startPosition);
            }
        });
        binding.viewPager.setPageTransformer(true, (v, position) -> {
            v.setAlpha(1 - Math.abs(position));
            // Pages also shrink in height: 0.85 + (1 - |p|) * 0.15 is 1.0 at center and 0.85 one
            // page away.
            v.setScaleY(0.85f + (1 - Math.abs(position)) * 0.15f);
        });
        binding.fontButton.setOnClickListener(v -> {
            // Ignores a press that comes within 1000 ms of the last accepted press of either
            // button.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            if (BaseActivity.isActivityActive(this)) {
                FontSizeDialog.newInstance(accentColor)
                        .show(getSupportFragmentManager(), "adjustFontLatin");
            }
        });
        binding.backButton.setOnClickListener(v -> finish());
        binding.shareButton.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            // Uses the current book and the 1-based hadisNumber kept by the page listener.
            String content = TafsirHelper.buildShareText(this, bookIndex, hadisNumber);
            AppPrefs.shareText(this, content);
        });
        binding.background.setBackgroundColor(backgroundColor);
        binding.tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.md_white_1000));
        binding.tabLayout.setTextColor(accentColor);
        binding.tabLayout.setTabIndicatorColor(accentColor);
        setupToolbar(binding.titleText, binding.backButton, binding.fontButton, binding.shareButton);
        // Ads may show in every mode except the one compared here.
        themeConfig.setShowAd(!themeConfig.getToken().equals("kL3Z"));
    }
}
