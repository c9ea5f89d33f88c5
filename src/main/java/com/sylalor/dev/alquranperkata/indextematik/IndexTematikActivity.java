/*
 * Shows the thematic index as a scrolling list backed by IndexTematikAdapter, which gets the
 * reader's font name, script mode, translation, Arabic text size and accent color from
 * preferences. When a verse in the list is tapped, a verse info dialog opens, and taps less than a
 * second apart are ignored. Both the system back gesture and the header back button clear the ad
 * flag and then close the screen.
 */
package com.sylalor.dev.alquranperkata.indextematik;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sylalor.dev.alquranperkata.BaseActivity;

import app.ui.binding.ActivityIndexTematikBinding;

import app.dialogs.ReaderDialogs;

import app.quran.ui4.EdgeToEdge;

import com.sylalor.dev.alquranperkata.shareayat.BounceEdgeEffectFactory;
import com.sylalor.dev.alquranperkata.R;

public class IndexTematikActivity extends BaseActivity {

    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);

        ActivityIndexTematikBinding c = ActivityIndexTematikBinding.inflate(getLayoutInflater());
        setContentView(c.getRoot());

        // If applying the insets fails, the error is only logged and the screen is still built.
        try { EdgeToEdge.applyWindowInsets(c.recyclerView, false, true);}
        catch (Exception e) { Log.i("LT","fixLayout Err"); }

        ReaderDialogs dialog = new ReaderDialogs(this);

        // The adapter reads both arrays by index, so the order must stay: font name, script mode,
        // translation; then Arabic text size, highlight color.
        IndexTematikAdapter adapter = new IndexTematikAdapter(this,
                new String[]{ prefs.getFontName(), prefs.getScriptMode(), prefs.getTranslation() },
                new int[]{prefs.getArabicPx(), accentColor}); // arabic text size, highlight color

        c.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        c.recyclerView.setAdapter(adapter);
        c.recyclerView.setEdgeEffectFactory(new BounceEdgeEffectFactory());

        adapter.setListener((surah, ayahNumber) ->  {
            // ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000){ return; }
            // The time is stored only when a tap is accepted. After an accepted tap at 0 ms, a tap
            // at 500 ms is dropped and a tap at 1200 ms opens the dialog.
            lastClickTime = SystemClock.elapsedRealtime();

            // The dialog color comes from the "aF6P" preference, or from tematik_accent_default if
            // it is not set. It is separate from the accentColor given to the adapter.
            int colorAccent =  prefs.getInt("aF6P", ContextCompat.getColor(this, R.color.tematik_accent_default));
            dialog.showVerseInfo(getSupportFragmentManager(), surah, ayahNumber, colorAccent);
        });

        c.header.setBackgroundColor(primaryColor);
        setupToolbar(c.titleView, c.backButton);

        // The callback is enabled from the start, so it handles every back press while this screen
        // is active.
        OnBackPressedCallback pressBack = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                themeConfig.setShowAd(false);
                finish();
            }
        };

        getOnBackPressedDispatcher().addCallback(this, pressBack);

        // The on-screen back button goes through the same callback, so both exits clear the ad flag
        // before finish.
        c.backButton.setOnClickListener(view -> pressBack.handleOnBackPressed());

    }
    
}
