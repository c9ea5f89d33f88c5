package W3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.sylalor.dev.alquranperkata.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Category names offered while a tag is typed. A name matches when it starts with the typed text,
 * ignoring case. A picked suggestion is written into the field as the name.
 */
public class CategoryAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    private final List<CategoryItem> items;
    private final int backgroundColor;
    private final int textColor;
    private List<CategoryItem> suggestions;
    private Filter filter;

    /**
     * Every row is R.layout.item_suggestion_surah; resource is not needed for it.
     */
    public CategoryAdapter(Context context, int resource, List<CategoryItem> items, int backgroundColor, int textColor) {
        this.context = context;
        this.items = items;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.suggestions = new ArrayList<>(items);
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public CategoryItem getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.item_suggestion_surah, parent, false);
        row.setBackgroundColor(backgroundColor);
        row.setTextColor(textColor);
        row.setText(getItem(position).getName());
        return row;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                    List<CategoryItem> found = new ArrayList<>();
                    for (CategoryItem item : items) {
                        if (item.getName() != null && item.getName().toLowerCase(Locale.ROOT).startsWith(query)) {
                            found.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = found;
                    results.count = found.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    suggestions = (List<CategoryItem>) results.values;
                    if (results.count > 0) notifyDataSetChanged();
                    else notifyDataSetInvalidated();
                }

                @Override
                public CharSequence convertResultToString(Object resultValue) {
                    return ((CategoryItem) resultValue).getName();
                }
            };
        }
        return filter;
    }
}
