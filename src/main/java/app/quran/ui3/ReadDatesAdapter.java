/*
 * Adapts the surah-keyed map from TafsirReadDates to an expandable list. Groups are the map's keys
 * in insertion order, and children are the Bookmark list under each key. Every lookup goes through
 * getGroupTitle, which turns a position into a key by copying the key set to an array, so each
 * call costs time linear in the number of groups. Views are inflated afresh on every call.
 */
package app.quran.ui3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.sylalor.dev.alquranperkata.R;

import app.ui.binding.ItemReadingDateChildBinding;
import app.ui.binding.ItemReadingDateGroupBinding;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Tafsir read dates grouped under "<number>. <name>" surah titles. It keeps the caller's map, so
 * rows changed there show after notifyDataSetChanged. A cleared date ("") shows as empty.
 */
public class ReadDatesAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final LinkedHashMap<String, List<Bookmark>> readDates;

    public ReadDatesAdapter(Context context, LinkedHashMap<String, List<Bookmark>> readDates) {
        this.context = context;
        this.readDates = readDates;
    }

    /**
     * Titles are indexed in insertion order. A position past the end gives null.
     */
    public String getGroupTitle(int groupPosition) {
        // The copy is made on each call. Since a LinkedHashMap keeps insertion order, position 0
        // is the first surah added.
        Object[] titles = readDates.keySet().toArray();
        return titles.length > groupPosition ? (String) titles[groupPosition] : null;
    }

    private Bookmark getReadDateAt(int groupPosition, int childPosition) {
        // Positions must be below getGroupCount and getChildrenCount. A past-the-end group gives a
        // null title, get(null) returns null, and the chained get then throws
        // NullPointerException.
        return readDates.get(getGroupTitle(groupPosition)).get(childPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getReadDateAt(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the ayah number, e.g. 255 for ayah 255.
        return getReadDateAt(groupPosition, childPosition).getAyah();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new binding is inflated each call without a parent, which the lint suppression above
        // allows.
        ItemReadingDateChildBinding binding = ItemReadingDateChildBinding.inflate(LayoutInflater.from(context));
        Bookmark readDate = getReadDateAt(groupPosition, childPosition);
        // The ayah number is formatted through the bookmark_ayah_number string resource.
        binding.pageText.setText(context.getResources().getString(R.string.bookmark_ayah_number, readDate.getAyah()));
        binding.dateText.setText(readDate.getReadDate());
        return binding.getRoot();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Bookmark> list = readDates.get(getGroupTitle(groupPosition));
        // Guarded, so a missing key gives 0 children instead of an exception.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupTitle(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return readDates.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is the position, so it shifts when an earlier group is removed.
        return groupPosition;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ItemReadingDateGroupBinding binding = ItemReadingDateGroupBinding.inflate(LayoutInflater.from(context));
        // The "<number>. <name>" key is shown in the view named juzName.
        binding.juzName.setText(getGroupTitle(groupPosition));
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
