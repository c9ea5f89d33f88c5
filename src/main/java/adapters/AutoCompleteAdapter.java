package adapters;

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

import model.SurahItem;

/**
 * Surah suggestions for an auto-complete field. A suggestion matches when the typed text starts
 * its label ("2. Al-Baqarah", so a number matches by its leading digits) or its name. Case, spaces
 * and punctuation are ignored, so "al baqarah" and "albaq" both match Al-Baqarah. A picked
 * suggestion is written into the field as its label, which the screens parse back by the number
 * before ". ".
 */
public class AutoCompleteAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    private final List<SurahItem> items;
    private final int backgroundColor;
    private final int textColor;
    private List<SurahItem> suggestions;
    private Filter filter;

    /**
     * Every row is R.layout.item_suggestion_surah; resource, a layout or a list id depending on
     * the caller, is not needed for it.
     */
    public AutoCompleteAdapter(Context context, int resource, List<SurahItem> items, int backgroundColor, int textColor) {
        this.context = context;
        this.items = items;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.suggestions = new ArrayList<>(items);
    }

    /**
     * Lower case with everything but letters and digits removed: "2. Al-Baqarah" gives
     * "2albaqarah".
     */
    static String normalize(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toLowerCase(Locale.ROOT).toCharArray()) {
            if (Character.isLetterOrDigit(c)) sb.append(c);
        }
        return sb.toString();
    }

    static boolean matches(SurahItem item, String query) {
        String label = item.getName();
        int dot = label.indexOf(". ");
        String name = dot >= 0 ? label.substring(dot + 2) : label;
        return normalize(label).startsWith(query) || normalize(name).startsWith(query);
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public SurahItem getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return suggestions.get(position).getNumber();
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
                    String query = constraint == null ? "" : normalize(constraint.toString());
                    List<SurahItem> found = new ArrayList<>();
                    for (SurahItem item : items) {
                        if (matches(item, query)) found.add(item);
                    }
                    FilterResults results = new FilterResults();
                    results.values = found;
                    results.count = found.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    suggestions = (List<SurahItem>) results.values;
                    if (results.count > 0) notifyDataSetChanged();
                    else notifyDataSetInvalidated();
                }

                @Override
                public CharSequence convertResultToString(Object resultValue) {
                    return ((SurahItem) resultValue).getName();
                }
            };
        }
        return filter;
    }
}
