/*
 * Presents a LinkedHashMap of group titles to item lists in an ExpandableListView: group position
 * N is the Nth key in insertion order, and each child is the item at that index in the group's
 * list. expandedGroups remembers the last expand state drawn per group, so the indicator arrow
 * animates only when that state changes and otherwise is set straight to its resting rotation.
 */
package com.sylalor.dev.alquranperkata.kamus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import app.kamus.KamusItem;
import common.AppPrefs;

import app.ui.binding.AsbabunGroupItemBinding;
import app.ui.binding.AsbabunChildItemBinding;

import com.sylalor.dev.alquranperkata.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

class KamusExpandableListAdapter extends BaseExpandableListAdapter {
    private final SparseBooleanArray expandedGroups = new SparseBooleanArray();
    private final Context context;
    private final LinkedHashMap<String, ArrayList<KamusItem>> groups;

    KamusExpandableListAdapter(Context context, LinkedHashMap<String, ArrayList<KamusItem>> groups) {
        this.context = context;
        this.groups = groups;
        // Initialize all groups as collapsed
        for (int i = 0; i < groups.size(); i++) {
            // Positions 0 to size - 1 start collapsed, matching the list's initial state.
            expandedGroups.append(i, false);
        }
    }

    private KamusItem getChildItem(int groupPos, int childPos) {
        String key = getGroupName(groupPos);
        return groups.get(key).get(childPos);
    }

    /**
     * Copies the key set into an array on each call, so every lookup is linear in the number of
     * groups; with keys A, B, C, position 1 gives B and position 3 gives null.
     */
    public String getGroupName(int groupPos) {
        Object[] keys = groups.keySet().toArray();
        if (keys.length > groupPos) {
            return (String) keys[groupPos];
        }
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the item's stored position value, not its index within the group.
        return getChildItem(groupPosition, childPosition).getPosition();
    }

    @Override
    @SuppressLint("InflateParams")
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        AsbabunChildItemBinding binding =
                AsbabunChildItemBinding.inflate(LayoutInflater.from(context));
        KamusItem item = getChildItem(groupPosition, childPosition);
        binding.itemText.setText(item.getTitle());

        return binding.getRoot();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String key = getGroupName(groupPosition);
        ArrayList<KamusItem> children = groups.get(key);
        // A key mapped to no list counts as zero children.
        return children != null ? children.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupName(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    @SuppressLint("InflateParams")
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        AsbabunGroupItemBinding binding = AsbabunGroupItemBinding.inflate(LayoutInflater.from(context));
        binding.groupTitle.setText(getGroupName(groupPosition));
        binding.groupCount.setText(
                context.getResources().getString(R.string.asbab_total,getChildrenCount(groupPosition)));

        // Animate indicator based on expanded state
        if (isExpanded && !expandedGroups.get(groupPosition)) {
            AppPrefs.animateExpand(binding.indicator);
            expandedGroups.put(groupPosition, true);
        } else if (!isExpanded && expandedGroups.get(groupPosition)){
            AppPrefs.animateCollapse(binding.indicator);
            expandedGroups.put(groupPosition, false);
        } else {
            binding.indicator.setRotation(isExpanded ? 180f : 0f);
        }

        return binding.getRoot();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Position doubles as the group id, which stays stable only while the map's keys keep
        // their order.
        return groupPosition;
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
