/*
 * Keeps two lists: items, the full set given at construction, and suggestions, the subset
 * currently shown, which every count, item and view call reads. getFilter builds the Filter
 * lazily. The Filter runs matches over items on a worker thread, and publishResults then swaps
 * suggestions on the UI thread. Subclasses supply only label and matches, and label serves both as
 * the row text and as the converted result.
 */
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

/**
 * Suggestions for an auto-complete field: the items that match the typed text, each shown as its
 * label in an R.layout.item_suggestion_surah row. A picked suggestion is written into the field as
 * its label.
 */
public abstract class SuggestionAdapter<T> extends BaseAdapter implements Filterable {

    private final Context context;
    /**
     * The caller's list is held rather than copied, and each filtering pass reads it, so a change
     * to it shows only after the next filter run.
     */
    private final List<T> items;
    private final int backgroundColor;
    private final int textColor;
    private List<T> suggestions;
    private Filter filter;

    protected SuggestionAdapter(Context context, List<T> items, int backgroundColor, int textColor) {
        this.context = context;
        this.items = items;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        // A separate list, so all items show before the first filter run and filtering never
        // alters items.
        this.suggestions = new ArrayList<>(items);
    }

    protected abstract String label(T item);

    /**
     * Whether the item is offered for the typed text, "" when nothing is typed.
     */
    protected abstract boolean matches(T item, String typed);

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public T getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions in the current suggestions, so one id can name different items
        // after filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it is a TextView. Otherwise the row layout is inflated,
        // and its root must be a TextView for the cast.
        TextView row = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.item_suggestion_surah, parent, false);
        row.setBackgroundColor(backgroundColor);
        row.setTextColor(textColor);
        row.setText(label(getItem(position)));
        return row;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // A null constraint, as from a cleared field, is passed on as "", so matches
                    // never receives null.
                    String typed = constraint == null ? "" : constraint.toString();
                    List<T> found = new ArrayList<>();
                    // This runs off the UI thread while the UI may be reading suggestions, so a
                    // fresh list is built instead of editing suggestions in place.
                    for (T item : items) {
                        if (matches(item, typed)) found.add(item);
                    }
                    FilterResults results = new FilterResults();
                    results.values = found;
                    results.count = found.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // suggestions is replaced before any notification, so views that react to it
                    // read the new list. An empty result is reported as invalidated rather than
                    // changed.
                    suggestions = (List<T>) results.values;
                    if (results.count > 0) notifyDataSetChanged();
                    else notifyDataSetInvalidated();
                }

                @Override
                @SuppressWarnings("unchecked")
                public CharSequence convertResultToString(Object resultValue) {
                    // The field calls this on a pick, and the result is the item's label rather
                    // than its toString.
                    return label((T) resultValue);
                }
            };
        }
        return filter;
    }
}
