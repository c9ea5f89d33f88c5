/*
 * Shows a fixed index of 30 juz, each split into 8 sections, built from SurahNames.juzSections.
 * Tapping a section sends its juz and section number to the listener. Nothing is read from storage
 * and no events are handled; the map is built again on every view creation.
 */
package app.quran.bookmark;

import listener.AsbabunPageListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import binding.ExpandableListBinding;

import app.quran.ui4.SurahNames;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class JuzListFragment extends Fragment {
    // Groups the 8 sections of each of the 30 juz under a "Juz N" key.
    private static LinkedHashMap<String, List<JuzAyah>> buildJuzMap() {
        // A LinkedHashMap keeps the keys in insertion order, so the groups appear as Juz 1 through
        // Juz 30.
        LinkedHashMap<String, List<JuzAyah>> juzMap = new LinkedHashMap<>();

        for (int i = 0; i < 30; i++) {
            int juzNumber = i + 1;
            for (int j = 0; j < 8; j++) {
                // Each juzSections entry is read as surah, ayah and page. The table must hold 30
                // rows of at least 8 entries, or the index throws.
                int[] section = SurahNames.juzSections[i][j];
                int surah = section[0];
                int ayah = section[1];
                int page = section[2];
                // Section numbers run from 1 to 8 (j + 1) within each juz.
                JuzAyah juzAyah = new JuzAyah(juzNumber, j + 1, surah, ayah, page);

                String key = "Juz " + juzNumber;
                // When i is 0 and j is 0, the "Juz 1" list is created and put in the map; j from 1
                // to 7 appends to it, leaving 8 entries.
                List<JuzAyah> juzAyahs = juzMap.containsKey(key) ? juzMap.get(key) : new ArrayList<>();
                if (!juzMap.containsKey(key)) juzMap.put(key, juzAyahs);
                if (juzAyahs != null) juzAyahs.add(juzAyah);
            }
        }

        return juzMap;
    }

    private ExpandableListBinding binding;
    private AsbabunPageListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ExpandableListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void setListener(AsbabunPageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returns before building the adapter when detached, since the adapter needs a Context.
        if (getContext() == null) return;

        JuzExpandableAdapter adapter = new JuzExpandableAdapter(getContext(), buildJuzMap());
        binding.listView.setAdapter(adapter);
        binding.listView.setOnChildClickListener(
                (parent, v, groupPosition, childPosition, id) -> {
                    JuzAyah juzAyah = (JuzAyah) adapter.getChild(groupPosition, childPosition);
                    if (listener != null) {
                        // Passes the juz and its section number, not a surah and ayah.
                        listener.onVerseSelected(juzAyah.getJuz(), juzAyah.getSection());
                    }
                    return true;
                });
    }
}
