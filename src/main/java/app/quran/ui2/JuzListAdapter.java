/*
 * Serves the juz groups and their quarter rows to an ExpandableListView. Groups come from a list
 * of SurahInfo and children from a map keyed by each group's name, so a child lookup goes from
 * position to group name to list to row. Each group and row view is inflated fresh and convertView
 * is not reused.
 */
package app.quran.ui2;

import app.quran.reader.ReadingRecord;
import app.quran.reader.SurahInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.sylalor.dev.alquranperkata.R;
import app.ui.binding.JuzChildItemBinding;
import app.ui.binding.GroupItemBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class JuzListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final ArrayList<SurahInfo> groups;
    /**
     * Holds the caller's map itself, so entries the caller adds later show up in lookups.
     */
    private final LinkedHashMap<String, ArrayList<ReadingRecord>> childrenByGroup;
    JuzListAdapter(Context context, ArrayList<SurahInfo> groups, LinkedHashMap<String, ArrayList<ReadingRecord>> childrenByGroup){
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
    }

    /**
     * When a group name has no entry in the map, get returns null and this call throws.
     * getChildrenCount reports 0 for such a group instead.
     */
    private ReadingRecord getChildItem(int groupPosition, int childPosition){
        String group = getGroupKey(groupPosition);
        return childrenByGroup.get(group).get(childPosition);
    }

    public String getGroupKey( final int groupPosition ) {
        return groups.get(groupPosition).getName();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions within the group, and hasStableIds reports them as stable.
        return childPosition;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ReadingRecord child = getChildItem(groupPosition, childPosition);
        // Inflated without a parent, which is why the InflateParams lint warning is suppressed.
        JuzChildItemBinding binding = JuzChildItemBinding.inflate(LayoutInflater.from(this.context));
        // readDate carries the "n/8" quarter label and note the "surah: ayah" text, both set by
        // JuzFragment.buildQuarters.
        binding.readDateText.setText(child.getReadDate());
        binding.noteText.setText(child.getNote());
        return binding.getRoot();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String key = getGroupKey(groupPosition);
        final ArrayList<ReadingRecord> childList = childrenByGroup.get(key);
        if(childList != null){
            return childList.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SurahInfo groupItem = groups.get(groupPosition);
        GroupItemBinding binding = GroupItemBinding.inflate(LayoutInflater.from(context));
        // Shows the juz number, which JuzFragment stores in the ayahCount field.
        binding.countText.setText(String.valueOf(groupItem.getAyahCount()));
        binding.nameText.setText(groupItem.getName());
        // The Arabic juz name is formatted into R.string.juz_group_detail_format.
        String ayahItem =  context.getResources().getString(R.string.juz_group_detail_format, groupItem.getNameArabic());
        binding.detailText.setText(ayahItem);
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
