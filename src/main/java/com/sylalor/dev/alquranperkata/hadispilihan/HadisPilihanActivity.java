/*
 * Shows the selected-hadith books as tabs over a swipeable pager, reopening on the book saved in
 * FontSizePrefs. The activity reads the saved book index and hadith number and passes them to
 * HadisPilihanPagerAdapter, which builds one HadisFragment per tab. It then links the tab strip to
 * the pager and opens the saved tab without animation.
 */
package com.sylalor.dev.alquranperkata.hadispilihan;

import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;

import app.quran.ui4.EdgeToEdge;

import binding.HadisPilihanBinding;

import hadis.FontSizePrefs;

public class HadisPilihanActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);

        FontSizePrefs prefs = new FontSizePrefs(this);
        HadisPilihanBinding binding = HadisPilihanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            EdgeToEdge.applyWindowInsets(binding.viewPager, false, true);
        } catch (Exception e) {
            Log.i("LT", "fixLayout Err");
        }
        int page = prefs.getLastBook();
        binding.tabLayout.setSelectedTabIndicatorColor(accentColor);
        int normalColor = ContextCompat.getColor(this, R.color.md_grey_600);
        binding.tabLayout.setTabTextColors(normalColor, accentColor);
        // The saved book index goes in as the adapter's second argument and the saved hadith
        // number as its third, matching that constructor's parameter order.
        HadisPilihanPagerAdapter adapter = new HadisPilihanPagerAdapter(getSupportFragmentManager(),
                page, prefs.getLastHadisNumber());
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The same saved book index picks the opening tab; false makes the jump instant instead of
        // scrolled.
        binding.viewPager.setCurrentItem(page, false);
        // Fades each page by its distance from center: position 0 is opaque, a page half off
        // screen (0.5) has alpha 0.5, and a page one full width away is transparent.
        binding.viewPager.setPageTransformer(true, (v, position) -> {
            v.setAlpha(1 - Math.abs(position));
        });
        binding.backButton.setOnClickListener(v -> finish());
        binding.background.setBackgroundColor(backgroundColor);
        setupToolbar(binding.titleText, binding.backButton);
    }
}
