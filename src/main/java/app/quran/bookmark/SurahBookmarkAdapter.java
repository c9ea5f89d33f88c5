/*
 * Supplies an ExpandableListView with surah bookmarks grouped under the map's keys in insertion
 * order. Each child is a Bookmark shown as its ayah number and the first eight characters of its
 * read date. Positions become keys through a new array of the live key set, so removals the owning
 * fragment makes on the map appear after notifyDataSetChanged. A SparseBooleanArray holds the
 * state each group was last drawn in, so the arrow animates only on a change.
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
import app.quran.ui3.Bookmark;

import java.util.LinkedHashMap;
import java.util.List;

public class SurahBookmarkAdapter extends BaseExpandableListAdapter {
    /**
     * Keyed by group position, so after a removal an entry belongs to whichever group now holds
     * that position.
     */
    private final SparseBooleanArray expandedGroups = new SparseBooleanArray();
    private final Context context;
    private final LinkedHashMap<String, List<Bookmark>> bookmarkMap;

    public SurahBookmarkAdapter(Context context, LinkedHashMap<String, List<Bookmark>> bookmarkMap) {
        this.context = context;
        this.bookmarkMap = bookmarkMap;

        // All groups start collapsed, so the first expansion of each group animates.
        for (int i = 0; i < bookmarkMap.size(); i++) {
            expandedGroups.append(i, false);
        }
    }

    private Bookmark getBookmarkAt(int groupPosition, int childPosition) {
        // A position past the last group gives a null name and then a null list, which throws.
        return bookmarkMap.get(getGroupName(groupPosition)).get(childPosition);
    }

    public String getGroupName(int groupPosition) {
        // Rebuilt on every call. Position n is the n-th key inserted into the map.
        Object[] bookmarkList = bookmarkMap.keySet().toArray();
        return bookmarkList.length > groupPosition ? (String) bookmarkList[groupPosition] : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getBookmarkAt(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The list combines this id with the group id, so the ayah number only has to differ among
        // the children of one surah.
        return getBookmarkAt(groupPosition, childPosition).getAyah();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemBookmarkBinding binding = ItemBookmarkBinding.inflate(LayoutInflater.from(context));

        Bookmark surahAyah = getBookmarkAt(groupPosition, childPosition);
        binding.titleText.setText(context.getResources().getString(
                R.string.bookmark_ayah_number, surahAyah.getAyah()));
        // Shows the first eight characters of the read date; text shorter than eight throws.
        binding.dateText.setText(surahAyah.getReadDate().substring(0, 8));

        return binding.getRoot();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Bookmark> list = bookmarkMap.get(getGroupName(groupPosition));
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupName(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return bookmarkMap.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id comes from the name, so a group keeps its id when groups ahead of it are removed
        // and its position shifts.
        return getGroupName(groupPosition).hashCode();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ItemBookmarkGroupBinding binding = ItemBookmarkGroupBinding.inflate(LayoutInflater.from(context));
        // The count comes from the live list, so it follows deletions after a notify.
        String countLabel = context.getResources().getString(
                R.string.bookmark_count, getChildrenCount(groupPosition));

        binding.titleText.setText(getGroupName(groupPosition));
        binding.countText.setText(countLabel);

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
