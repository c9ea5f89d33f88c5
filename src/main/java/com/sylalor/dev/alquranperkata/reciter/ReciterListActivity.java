/*
 * Shows the reciter catalog and handles a tap in one of two modes, chosen from a string extra that
 * defaults to "Settings". In settings mode a row tap saves the chosen index to preferences and
 * closes the screen, and the play button opens SurahReciterActivity for that reciter. In the other
 * mode the play button is hidden and a row tap opens that surah list directly. Opening the surah
 * list sets reloadOnResume, so the list is rebuilt on return with the currently saved index
 * highlighted.
 */
package com.sylalor.dev.alquranperkata.reciter;

import listener.ReciterListener;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sylalor.dev.alquranperkata.BaseActivity;

import binding.ActivityListBinding;
import com.sylalor.dev.alquranperkata.shareayat.BounceEdgeEffectFactory;
import app.quran.ui4.Catalog;
import app.quran.ui4.EdgeToEdge;

public class ReciterListActivity extends BaseActivity implements ReciterListener {

    private ReciterAdapter adapter;
    /**
     * Reset in onCreate from the extra, so the initial value never reaches the adapter.
     */
    private boolean fromSettings = true;
    private ActivityListBinding binding;
    /**
     * Set only by openSurahList and cleared by onResume once the list has been rebuilt.
     */
    private boolean reloadOnResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            EdgeToEdge.applyWindowInsets(binding.recyclerView, false, true);
        } catch (Exception iex) {
            Log.i("LT","fixLayout Err");
        }
        Bundle extras = getIntent().getExtras();
        // Settings mode is used when there are no extras at all and also when the key is missing.
        final String openedFrom = extras != null ? extras.getString("AaBbDdGg", "Settings") : "Settings";
        fromSettings = openedFrom.equals("Settings");

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The last argument shows the play button only in settings mode, where a row tap is
        // already used to make the selection.
        adapter = new ReciterAdapter(this, Catalog.reciterNames, accentColor, prefs.getReciterIndex(),fromSettings);
        binding.recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        binding.recyclerView.setEdgeEffectFactory(new BounceEdgeEffectFactory());
        binding.backButton.setOnClickListener(_v -> finish());

        binding.container.setBackgroundColor(backgroundColor);
        setupToolbar(binding.title, binding.backButton);
    }

    private void openSurahList(int reciterId) {
        reloadOnResume = true;
        Intent intent = new Intent(this, SurahReciterActivity.class);
        Bundle bundle = new Bundle();
        // SurahReciterActivity reads this key and falls back to 0 when it is absent.
        bundle.putInt("ReciterIds", reciterId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onReciterSelected(int pos) {
        if (fromSettings) {
            // The 0-based position is saved under the same preference key that
            // SurahReciterActivity writes on back.
            prefs.putInt("U9paSkHTO", pos);
            finish();
        } else {
            openSurahList(pos);
        }
    }

    @Override
    public void onReciterDetails(int pos) {

        openSurahList(pos);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Rebuild the list after returning from the surah screen so the selection is current
        if (reloadOnResume) {
            // A new adapter is needed because ReciterAdapter keeps the selected index in a final
            // field.
            adapter = new ReciterAdapter(this, Catalog.reciterNames, accentColor, prefs.getReciterIndex(),fromSettings);
            adapter.setListener(this);
            binding.recyclerView.setAdapter(adapter);
            reloadOnResume = false;
        }
    }
}
