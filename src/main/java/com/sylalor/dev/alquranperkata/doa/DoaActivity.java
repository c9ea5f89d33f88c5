/*
 * Builds a screen that lists the fixed supplication verses. onCreate loads the texts of every
 * verse once, before the list is shown, from DatabaseRepository, using the script mode and
 * translation read from the inherited prefs. It then hands that array to DoaAdapter, which pairs
 * position i of the array with VERSES[i], so the two must keep the same length and order. Colours
 * also come from the base class, and tapping a row opens the reader at that row's surah and ayah.
 */
package com.sylalor.dev.alquranperkata.doa;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.dev.alquranperkata.BaseActivity;

import app.quran.tafsir.DatabaseRepository;
import app.quran.ui.ActivityNavigator;
import app.quran.ui4.EdgeToEdge;
import app.quran.ui4.SurahNames;
import app.ui.binding.DoaBinding;
import app.ui.binding.ItemBinding;

/**
 * The supplications of the Quran: a fixed list of ayat, each shown with its Arabic text and
 * translation in the saved script and translation. A row opens the reader at its ayah.
 */
public class DoaActivity extends BaseActivity {

    /**
     * {surah, ayah} of each supplication, in mushaf order.
     */
    static final int[][] VERSES = {
            {2, 127}, {2, 201}, {2, 250}, {2, 286}, {3, 8}, {3, 147}, {7, 23}, {14, 40}, {14, 41},
            {17, 24}, {18, 10}, {20, 25}, {20, 114}, {21, 87}, {23, 118}, {25, 74}, {46, 15}, {59, 10}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DoaBinding binding = DoaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A failure here is caught and only logged, so the screen still shows, just without the
        // inset padding on the list.
        try {
            EdgeToEdge.applyWindowInsets(binding.recyclerView, false, true);
        } catch (Exception e) {
            Log.i("LT", "fixLayout Err");
        }

        // texts[i] belongs to VERSES[i], and the adapter reads elements 0 and 1 of every entry, so
        // each getVerse result must hold at least two strings.
        String[][] texts = new String[VERSES.length][];
        for (int i = 0; i < VERSES.length; i++) {
            // There is one lookup per verse, 18 in all, made during onCreate on the main thread
            // before the adapter exists.
            texts[i] = DatabaseRepository.getVerse(this, prefs.getScriptMode(), prefs.getTranslation(),
                    VERSES[i][0], VERSES[i][1]);
        }
        binding.recyclerView.setAdapter(new DoaAdapter(this, texts, textColor));

        binding.backButton.setOnClickListener(v -> finish());
        binding.getRoot().setBackgroundColor(backgroundColor);
        binding.toolbar.setBackgroundColor(primaryColor);
        setupToolbar(binding.titleText, binding.backButton);
    }

    /**
     * Binds rows only from the preloaded texts, so scrolling does no database work; the text
     * colour is fixed when the adapter is created.
     */
    private static class DoaAdapter extends RecyclerView.Adapter<DoaAdapter.Holder> {
        private final Context context;
        private final String[][] texts;
        private final int textColor;

        DoaAdapter(Context context, String[][] texts, int textColor) {
            this.context = context;
            this.texts = texts;
            this.textColor = textColor;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            int surah = VERSES[position][0];
            int ayah = VERSES[position][1];
            // Surah numbers start at 1 but the names array starts at 0. For example, {2, 127}
            // reads names[1] and shows "Q.S <name> [2] : 127".
            holder.binding.titleText.setText("Q.S " + SurahNames.names[surah - 1] + " [" + surah + "] : " + ayah);
            // The two texts are separated by a blank line, and trim drops the leftover blank lines
            // when either part is empty or blank.
            holder.binding.contentText.setText((texts[position][0] + "\n\n" + texts[position][1]).trim());
            holder.binding.titleText.setTextColor(textColor);
            holder.binding.contentText.setTextColor(textColor);
            // surah and ayah are captured at each bind, so a recycled row always opens the verse
            // it currently shows.
            holder.itemView.setOnClickListener(v -> ActivityNavigator.openQuranReader(context, surah, ayah, true));
        }

        @Override
        public int getItemCount() {
            // The count comes from VERSES rather than from texts; the two arrays share a length
            // because onCreate sizes texts from VERSES.
            return VERSES.length;
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ItemBinding binding;

            Holder(ItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
