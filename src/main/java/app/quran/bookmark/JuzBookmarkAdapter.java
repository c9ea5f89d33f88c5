/*
 * Supplies an ExpandableListView with juz bookmarks: one group for each key of the given map, in
 * insertion order, and one child row for each JuzAyah in that key's list. Each position is turned
 * into a key by copying the live key set to an array. The owning fragment removes entries from
 * that same map and then calls notifyDataSetChanged, so the next draw reflects the removal. A
 * SparseBooleanArray records the expanded state each group was last drawn in, so the arrow
 * animates only when that state changes. Every row view is inflated new and convertView is
 * ignored.
 */
package app.quran.bookmark;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import common.AppPrefs;

import binding.ItemBookmarkBinding;
import binding.ItemBookmarkGroupBinding;

import app.quran.ui4.SurahNames;

import java.util.LinkedHashMap;
import java.util.List;

class JuzBookmarkAdapter extends BaseExpandableListAdapter {
    /**
     * Keyed by group position, not by name. After a group is removed, the entry at a position
     * belongs to whichever group moves into that slot.
     */
    private final SparseBooleanArray expandedGroups = new SparseBooleanArray();
    private final Context context;
    private final LinkedHashMap<String, List<JuzAyah>> juzMap;

    JuzBookmarkAdapter(Context context, LinkedHashMap<String, List<JuzAyah>> juzMap) {
        this.context = context;
        this.juzMap = juzMap;

        // Seeds every position with false, so the first draw of a collapsed group takes the
        // no-animation branch and the first expansion animates.
        for (int i = 0; i < juzMap.size(); i++) {
            expandedGroups.append(i, false);
        }
    }

    private JuzAyah getAyahAt(int groupPosition, int childPosition) {
        // A position past the last group gives a null name, so the map returns no list and the
        // list lookup throws; callers stay below getGroupCount.
        return juzMap.get(getGroupName(groupPosition)).get(childPosition);
    }

    public String getGroupName(int groupPosition) {
        // The array is rebuilt on every call, so the lookup is linear in the group count. Position
        // n is the n-th key added: with keys "Juz 3" and "Juz 7", position 1 gives "Juz 7".
        Object[] juzList = juzMap.keySet().toArray();
        return juzList.length > groupPosition ? (String) juzList[groupPosition] : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getAyahAt(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the entry's place inside its juz, which no other entry of the group has.
        return getAyahAt(groupPosition, childPosition).getSection();
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Binding with no parent, so the item root's layout params are not applied, which is what
        // the InflateParams suppression covers.
        ItemBookmarkBinding binding = ItemBookmarkBinding.inflate(LayoutInflater.from(context));

        JuzAyah juzAyah = getAyahAt(groupPosition, childPosition);
        // Surah numbers start at 1 and the names array at 0, so surah 2 reads names[1].
        binding.titleText.setText(SurahNames.names[juzAyah.getSurahNumber() - 1] + ": " + juzAyah.getVerse());
        // Only the first eight characters of the creation text are shown; text shorter than eight
        // throws.
        binding.dateText.setText(juzAyah.getCreatedAt().substring(0, 8));

        return binding.getRoot();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<JuzAyah> list = juzMap.get(getGroupName(groupPosition));
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupName(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return juzMap.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id comes from the name, so a group keeps its id when a group ahead of it is removed
        // and its position shifts; hasStableIds relies on this.
        return getGroupName(groupPosition).hashCode();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ItemBookmarkGroupBinding binding = ItemBookmarkGroupBinding.inflate(LayoutInflater.from(context));

        binding.titleText.setText(getGroupName(groupPosition));
        // The count is read from the live list at draw time, so it drops as entries are deleted
        // and the list is notified.
        binding.countText.setText(context.getResources().getString(
                R.string.bookmark_count, getChildrenCount(groupPosition)));

        // Animate the arrow only when the expanded state of the group changes
        if (isExpanded && !expandedGroups.get(groupPosition)) {
            AppPrefs.animateExpand(binding.arrowImage);
            expandedGroups.put(groupPosition, true);
        } else if (!isExpanded && expandedGroups.get(groupPosition)) {
            AppPrefs.animateCollapse(binding.arrowImage);
            expandedGroups.put(groupPosition, false);
        } else {
            // A row drawn again in an unchanged state gets its arrow set without animation.
            binding.arrowImage.setRotation(isExpanded ? 180f : 0f);
        }

        return binding.getRoot();
    }

    @Override
    public boolean hasStableIds() {
        // Tells the list that the ids from getGroupId and getChildId name the same items across
        // notifyDataSetChanged calls.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
