/*
 * Adapts the read-date map to an expandable list. Each key becomes a header showing only its name,
 * and each entry becomes a child row with its page label and full read date. Groups are located by
 * position in the map's insertion order. ReadingDateFragment changes rows in this shared map in
 * place and then calls notifyDataSetChanged.
 */
package app.quran.reader;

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

public class ReadingDateAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final LinkedHashMap<String, List<Verse>> groups;

    public ReadingDateAdapter(Context context, LinkedHashMap<String, List<Verse>> groups) {
        this.context = context;
        // The map is held as given, so row changes made by the owning fragment appear once the
        // adapter is notified.
        this.groups = groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return findChild(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        Verse row = findChild(groupPosition, childPosition);
        // Child ids are page numbers; for example, a row for page 12 has id 12.
        return row.getPage();
    }

    @Override
    @SuppressLint("InflateParams")
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemReadingDateChildBinding binding = ItemReadingDateChildBinding.inflate(LayoutInflater.from(context));

        Verse row = findChild(groupPosition, childPosition);

        binding.pageText.setText(context.getResources().getString(R.string.page_label_format, row.getPage()));
        // The whole read date is shown here, unlike the bookmark rows, which show only eight
        // characters.
        binding.dateText.setText(row.getReadDate());

        return binding.getRoot();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Verse> rows = groups.get(getGroupName(groupPosition));
        return rows != null ? rows.size() : 0;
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
    public long getGroupId(int groupPosition) {
        // Group ids are the group positions themselves, 0 for the first header.
        return groupPosition;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ItemReadingDateGroupBinding binding = ItemReadingDateGroupBinding.inflate(LayoutInflater.from(context));
        binding.juzName.setText(getGroupName(groupPosition));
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

    public String getGroupName(int groupPosition) {
        // Looks up the name by position in insertion order; it returns null at or past the group
        // count, which getChildrenCount turns into 0.
        Object[] names = groups.keySet().toArray();
        if (names.length > groupPosition) {
            return (String) names[groupPosition];
        }
        return null;
    }

    private Verse findChild(int groupPosition, int childPosition) {
        List<Verse> children = groups.get(getGroupName(groupPosition));
        return children.get(childPosition);
    }
}
