/*
 * Shows the 30 juz as expandable groups whose rows come from JuzDataSource, and opens the mushaf
 * at the tapped row's page. The groups and rows are built on the main thread in onViewCreated.
 * Each group carries its juz number in the ayahCount field and the juz's start surah as order.
 * SurahListAdapter renders them and finds the rows by group name.
 */
package app.quran.ui2;

import app.quran.reader.ReadingRecord;
import app.quran.reader.SurahInfo;

import app.quran.tafsir.JuzDataSource;
import app.quran.ui.ActivityNavigator;
import app.quran.ui4.SurahNames;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.binding.ExpandableListBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class JuzListFragment extends Fragment{
    private ExpandableListBinding binding;

    private final LinkedHashMap<String, ArrayList<ReadingRecord>> childrenByGroup = new LinkedHashMap<>();

    public static JuzListFragment newInstance() {
        return new JuzListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceSate){
        binding = ExpandableListBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        if(getActivity() != null){

            ArrayList<SurahInfo> juzList = buildJuzList();

            for (SurahInfo juz : juzList){
                // Called once per juz, 30 times per view creation, with the juz number taken from
                // the ayahCount field.
                ArrayList<ReadingRecord> records = JuzDataSource.getEntries(getActivity(), juz.getAyahCount());
                // put replaces an existing key, so rebuilding the view overwrites the same "Juz n"
                // entries and the map holds at most 30.
                childrenByGroup.put(juz.getName(), records);
            }

            final SurahListAdapter adapter = new SurahListAdapter(getActivity(), juzList, childrenByGroup);
            binding.expandableList.setAdapter(adapter);


            binding.expandableList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) ->{
                if(getActivity() !=  null){
                    ReadingRecord child = (ReadingRecord) adapter.getChild(groupPosition, childPosition);
                    // Opens at the page stored in the tapped row.
                    ActivityNavigator.openMushaf(getActivity(), child.getPageNumber());

                }
                // Returns true to mark the click as handled, even when getActivity() is null.
                return true;
            });
        }
    }

    private static ArrayList<SurahInfo> buildJuzList() {
        ArrayList<SurahInfo> list = new ArrayList<>();
        // i is zero-based here, so the juz number is i+1 while the SurahNames tables are read at
        // index i.
        for (int i = 0; i <= 29; i++) {
            SurahInfo info = new SurahInfo();
            info.setAyahCount(i+1);
            info.setName("Juz " + (i + 1));
            info.setOrder(SurahNames.juzStartSurah[i]);
            info.setNameArabic(SurahNames.juzArabicNames[i]);
            list.add(info);
        }
        return list;
    }
}
