/*
 * Adapts the bookmark map to an expandable list. Each key becomes a group header showing its name
 * and row count, and each list entry becomes a child row showing its page and date. Groups are
 * found by position through the map's insertion order, and child ids are page numbers. A
 * per-position flag remembers each header's last expanded state, so the arrow animates only when
 * that state changes.
 */
package app.quran.reader;

import common.AppPrefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.sylalor.dev.alquranperkata.R;
import app.ui.binding.ItemBookmarkChildBinding;
import app.ui.binding.ItemBookmarkGroupBinding;

import java.util.LinkedHashMap;
import java.util.List;

class BookmarkListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final LinkedHashMap<String, List<Verse>> groups;
    /**
     * Holds the last expanded state seen for each group position; the constructor seeds false for
     * every group.
     */
    private final SparseBooleanArray expandedGroups = new SparseBooleanArray();

    BookmarkListAdapter(Context context, LinkedHashMap<String, List<Verse>> groups) {
        this.context = context;
        // The map is kept as given, so changes the fragment makes show up after
        // notifyDataSetChanged.
        this.groups = groups;
        for (int i = 0; i < groups.size(); i++) {
            expandedGroups.append(i, false);
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Verse> rows = groups.get(getGroupName(groupPosition));
        // A position past the map yields a null name, no list, and a count of 0.
        return rows != null ? rows.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupName(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return findChild(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids come from the group names, so they stay with their group when an earlier one
        // is removed.
        return getGroupName(groupPosition).hashCode();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        Verse row = findChild(groupPosition, childPosition);
        // The child id is the row's page number; for example, a bookmark on page 50 has id 50.
        return row.getPage();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ItemBookmarkGroupBinding binding = ItemBookmarkGroupBinding.inflate(LayoutInflater.from(context));
        binding.juzName.setText(getGroupName(groupPosition));
        binding.countText.setText(context.getResources().getString(R.string.bookmark_group_count, getChildrenCount(groupPosition)));

        // animate the arrow only when the expanded state changes; a redrawn row gets its arrow set
        if (isExpanded && !expandedGroups.get(groupPosition)) {
            AppPrefs.animateExpand(binding.arrow);
            expandedGroups.put(groupPosition, true);
        } else if (!isExpanded && expandedGroups.get(groupPosition)) {
            AppPrefs.animateCollapse(binding.arrow);
            expandedGroups.put(groupPosition, false);
        } else {
            // When the state is unchanged, the arrow is set straight to 180 degrees if expanded
            // and 0 if collapsed, with no animation.
            binding.arrow.setRotation(isExpanded ? 180f : 0f);
        }

        return binding.getRoot();
    }

    public String getGroupName(int groupPosition) {
        // Names are looked up by position in the map's insertion order, and the key set is copied
        // to an array on every call.
        Object[] names = groups.keySet().toArray();
        if (names.length > groupPosition) {
            return (String) names[groupPosition];
        }
        // Returns null for a position at or past the group count.
        return null;
    }

    private Verse findChild(int groupPosition, int childPosition) {
        List<Verse> children = groups.get(getGroupName(groupPosition));
        return children.get(childPosition);
    }

    @Override
    @SuppressLint("InflateParams")
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemBookmarkChildBinding binding = ItemBookmarkChildBinding.inflate(LayoutInflater.from(context));
        Verse row = findChild(groupPosition, childPosition);
        binding.pageText.setText(context.getResources().getString(R.string.page_label_format, row.getPage()));
        // Only the first eight characters of the stored read date are shown.
        binding.dateText.setText(row.getReadDate().substring(0, 8));
        return binding.getRoot();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
