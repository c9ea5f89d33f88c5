/*
 * Feeds the sidebar's expandable list: the groups are the map's keys in insertion order, and each
 * group's children are its verses, labelled by ayah number. Group positions are turned into keys
 * by copying the key set to an array on each lookup. A sparse array records each group's last
 * drawn expanded state, so the indicator animates only when that state flips, and views are
 * inflated fresh on every call.
 */
package com.sylalor.dev.alquranperkata.asbabun;

import app.quran.reader.Verse;
import app.ui.binding.AsbabunChildItemBinding;
import app.ui.binding.AsbabunGroupItemBinding;

import common.AppPrefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

class AsbabunListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final LinkedHashMap<String, ArrayList<Verse>> groups;
    /**
     * Indexed by group position and seeded false for every group. It records what the indicator
     * last showed, not the list's own state.
     */
    private final SparseBooleanArray expandedGroups = new SparseBooleanArray();

    AsbabunListAdapter(Context ctx, LinkedHashMap<String, ArrayList<Verse>> g) {
        this.context = ctx;
        this.groups = g;
        for (int i = 0; i < g.size(); i++) {
            expandedGroups.append(i, false);
        }
    }

    private Verse getVerseAt(int groupPosition, int childPosition) {
        // Positions must be in range: an index past the end gives a null key and then no list.
        return groups.get(getGroupKey(groupPosition)).get(childPosition);
    }

    @Override public boolean hasStableIds() {
        return true;
    }

    @Override public boolean isChildSelectable(int g, int c) {
        return true;
    }

    @Override public int getGroupCount() {
        return groups.size();
    }

    /**
     * The ayah number serves as the child id, and the group id is its position, which hasStableIds
     * declares stable.
     */
    @Override public long getChildId(int g, int c) {
        return getVerseAt(g, c).getAyahNumber();
    }

    @Override public long getGroupId(int g) {
        return g;
    }

    @Override public Object getGroup(int g) {
        return getGroupKey(g);
    }

    @Override public Object getChild(int g, int c) {
        return getVerseAt(g, c);
    }

    @Override public int getChildrenCount(int g) {
        ArrayList<Verse> list = groups.get(getGroupKey(g));
        return (list != null) ? list.size() : 0;
    }

    /**
     * Copies the key set on every call, so each lookup walks the map. An index past the end
     * returns null, which makes getChildrenCount return 0; with 3 groups, index 3 gives null.
     */
    public String getGroupKey(int index) {
        Object[] keys = groups.keySet().toArray();
        return (keys.length > index) ? (String) keys[index] : null;
    }

    @Override
    public View getGroupView(int g, boolean expanded, View convertView, ViewGroup parent) {
        // convertView is never reused, so every call builds a new view. That is why the else
        // branch must set the rotation each time: a fresh icon would otherwise start unrotated.
        AsbabunGroupItemBinding binding = AsbabunGroupItemBinding.inflate(LayoutInflater.from(context));
        binding.groupTitle.setText(getGroupKey(g));

        // Animate the indicator only when the expanded state actually changes
        if (expanded && !expandedGroups.get(g)) {
            AppPrefs.animateExpand(binding.indicatorIcon);
            expandedGroups.put(g, true);
        } else if (!expanded && expandedGroups.get(g)) {
            AppPrefs.animateCollapse(binding.indicatorIcon);
            expandedGroups.put(g, false);
        } else {
            binding.indicatorIcon.setRotation(expanded ? 180f : 0f);
        }

        return binding.getRoot();
    }

    @SuppressLint({"SetTextI18n", "InflateParams"})
    @Override
    public View getChildView(int g,
                             int c,
                             boolean isLastChild,
                             View convertView, ViewGroup parent) {
        Verse v = getVerseAt(g, c);
        AsbabunChildItemBinding binding = AsbabunChildItemBinding.inflate(LayoutInflater.from(context));
        // The label is "Ayat " followed by the number; ayah 6 shows "Ayat 6".
        binding.ayahText.setText("Ayat " + v.getAyahNumber());
        return binding.getRoot();
    }
}
