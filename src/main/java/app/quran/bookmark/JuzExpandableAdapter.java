/*
 * Presents each juz's sections as an expandable list: one group for each map key in insertion
 * order, and each child a JuzAyah shown as its page number plus surah name and verse. Positions
 * become keys by copying the key set to an array on every lookup. There is no expanded-state
 * tracking and no arrow, and rows are inflated new on every call.
 */
package app.quran.bookmark;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import binding.ItemChildBinding;
import binding.ItemGroupBinding;

import app.quran.ui4.SurahNames;

import java.util.LinkedHashMap;
import java.util.List;

public class JuzExpandableAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final LinkedHashMap<String, List<JuzAyah>> juzMap;

    public JuzExpandableAdapter(Context context, LinkedHashMap<String, List<JuzAyah>> juzMap) {
        this.context = context;
        this.juzMap = juzMap;
    }

    private JuzAyah getAyahAt(int groupPosition, int childPosition) {
        // A position past the last group gives a null name and then a null list, which throws.
        return juzMap.get(getJuzName(groupPosition)).get(childPosition);
    }

    public String getJuzName(int groupPosition) {
        // With the map from JuzListFragment, position 0 is "Juz 1" and position 29 is "Juz 30".
        Object[] juzList = juzMap.keySet().toArray();
        return juzList.length > groupPosition ? (String) juzList[groupPosition] : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getAyahAt(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the section's juz number.
        return getAyahAt(groupPosition, childPosition).getJuz();
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemChildBinding binding = ItemChildBinding.inflate(LayoutInflater.from(context));

        JuzAyah juzAyah = getAyahAt(groupPosition, childPosition);
        // The page number is formatted through the master_page_number string resource.
        binding.ayahText.setText(context.getResources().getString(
                R.string.master_page_number, juzAyah.getPage()));
        // Surah numbers start at 1 and the names array at 0, so surah 2 reads names[1].
        binding.surahText.setText(SurahNames.names[juzAyah.getSurahNumber() - 1] + ": " + juzAyah.getVerse());

        return binding.getRoot();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<JuzAyah> list = juzMap.get(getJuzName(groupPosition));
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getJuzName(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return juzMap.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is the position. The map JuzListFragment builds is not changed after it is handed
        // over, so each position keeps its group.
        return groupPosition;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Binding with no parent, so the item root's layout params are not applied.
        ItemGroupBinding binding = ItemGroupBinding.inflate(LayoutInflater.from(context));

        binding.titleText.setText(getJuzName(groupPosition));
        return binding.getRoot();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
