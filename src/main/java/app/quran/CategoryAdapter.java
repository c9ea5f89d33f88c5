/*
 * Group positions map to category names through the map's key order, and every lookup goes through
 * getCategoryName, so each group and child call reads the map afresh. Group and child views are
 * inflated fresh on every call rather than reusing convertView. Each child row binds three click
 * listeners that capture the positions the row was built for. After a removal, the list must be
 * redrawn with notifyDataSetChanged before those positions line up again.
 */
package app.quran;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import app.listeners.ChildItemListener;
import app.quran.ui4.SurahNames;
import app.ui.binding.ItemBookmarkGroupBinding;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Bookmark categories as groups, in the map's order, with their entries as children. It keeps the
 * caller's map, so removals made there show after notifyDataSetChanged. A child row opens its
 * entry when tapped; its info and delete buttons go to the child listener.
 */
public class CategoryAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * The caller's map itself, whose key order gives the group order.
     */
    private final LinkedHashMap<String, List<CategoryEntry>> categories;
    private ChildItemListener childListener;

    public CategoryAdapter(Context context, LinkedHashMap<String, List<CategoryEntry>> categories) {
        this.context = context;
        this.categories = categories;
    }

    public void setChildListener(ChildItemListener childListener) {
        this.childListener = childListener;
    }

    /**
     * Names are indexed in insertion order. A position past the end gives null.
     */
    public String getCategoryName(int groupPosition) {
        // The keys are copied to an array on every call, so a lookup takes time linear in the
        // number of categories.
        Object[] names = categories.keySet().toArray();
        return names.length > groupPosition ? (String) names[groupPosition] : null;
    }

    private CategoryEntry getEntry(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this does not check for a missing category, so the positions
        // must lie inside the lists.
        return categories.get(getCategoryName(groupPosition)).get(childPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getEntry(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group and are not unique across groups.
        // hasStableIds returns false, so the list does not rely on them.
        return childPosition;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflated with no parent, so the root's layout params from the XML are dropped.
        // convertView is never reused.
        View row = LayoutInflater.from(context).inflate(R.layout.item_category_entry, null);
        CategoryEntry entry = getEntry(groupPosition, childPosition);
        ((TextView) row.findViewById(R.id.category_entry_title)).setText(entry.getSubCategory());
        // Surah numbers are 1-based, so surah 2 reads names[1].
        ((TextView) row.findViewById(R.id.category_entry_verse)).setText(context.getString(
                R.string.category_entry_verse, SurahNames.names[entry.getSurah() - 1], entry.getAyat()));
        // The positions are captured at bind time and stay correct only until the map changes and
        // the list is redrawn.
        row.setOnClickListener(v -> {
            if (childListener != null) childListener.onChildOpen(groupPosition, childPosition);
        });
        row.findViewById(R.id.category_entry_info).setOnClickListener(v -> {
            // The info button reports the entry's surah and ayah rather than its positions, so it
            // does not depend on the list layout.
            if (childListener != null) childListener.onChildAction(entry.getSurah(), entry.getAyat());
        });
        row.findViewById(R.id.category_entry_delete).setOnClickListener(v -> {
            if (childListener != null) childListener.onChildDelete(groupPosition, childPosition);
        });
        return row;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<CategoryEntry> entries = categories.get(getCategoryName(groupPosition));
        // A missing category counts as zero children instead of failing.
        return entries != null ? entries.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getCategoryName(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflated without a parent, like the child rows.
        ItemBookmarkGroupBinding binding = ItemBookmarkGroupBinding.inflate(LayoutInflater.from(context));
        binding.juzName.setText(getCategoryName(groupPosition));
        // The badge shows the live size of the category's list.
        binding.countText.setText(String.valueOf(getChildrenCount(groupPosition)));
        // Uses the same angles as ItemHighlighter: 180 degrees while expanded and 0 when
        // collapsed.
        binding.arrow.setRotation(isExpanded ? 180f : 0f);
        return binding.getRoot();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, which the list needs in order to deliver child clicks.
        return true;
    }
}
