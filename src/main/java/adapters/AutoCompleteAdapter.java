/*
 * Adapts SurahItem to SuggestionAdapter. label supplies the row text and the filled-in value,
 * matches compares normalized text, and getItemId returns the surah number instead of the row
 * position.
 */
package adapters;

import android.content.Context;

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
public class AutoCompleteAdapter extends SuggestionAdapter<SurahItem> {

    /**
     * Every row is R.layout.item_suggestion_surah; resource, a layout or a list id depending on
     * the caller, is not needed for it.
     */
    public AutoCompleteAdapter(Context context, int resource, List<SurahItem> items, int backgroundColor, int textColor) {
        super(context, items, backgroundColor, textColor);
    }

    /**
     * Lower case with everything but letters and digits removed: "2. Al-Baqarah" gives
     * "2albaqarah".
     */
    static String normalize(String text) {
        StringBuilder sb = new StringBuilder();
        // Locale.ROOT keeps the case mapping independent of the device language.
        for (char c : text.toLowerCase(Locale.ROOT).toCharArray()) {
            if (Character.isLetterOrDigit(c)) sb.append(c);
        }
        return sb.toString();
    }

    @Override
    protected String label(SurahItem item) {
        return item.getName();
    }

    @Override
    protected boolean matches(SurahItem item, String typed) {
        // Both sides are normalized, so a query made only of spaces or punctuation becomes empty
        // and matches every surah.
        String query = normalize(typed);
        String label = item.getName();
        // The name part is whatever follows the first ". ", so "2. Al-Baqarah" gives "Al-Baqarah".
        // A label without ". " is used whole.
        int dot = label.indexOf(". ");
        String name = dot >= 0 ? label.substring(dot + 2) : label;
        // Two tests let "2" hit the start of the label and "baq" hit the start of the name.
        // "albaq" matches the normalized name "albaqarah", but a middle fragment such as "baqarah"
        // matches neither.
        return normalize(label).startsWith(query) || normalize(name).startsWith(query);
    }

    @Override
    public long getItemId(int position) {
        // The item is taken from the filtered list, so its id stays tied to the surah even as
        // positions shift with filtering.
        return getItem(position).getNumber();
    }
}
