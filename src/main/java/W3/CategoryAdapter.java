/*
 * Gives SuggestionAdapter the category's name both as the row text and as the filled-in value, and
 * a case-insensitive prefix test as the filter rule.
 */
package W3;

import android.content.Context;

import java.util.List;
import java.util.Locale;

import adapters.SuggestionAdapter;

/**
 * Category names offered while a tag is typed. A name matches when it starts with the typed text,
 * ignoring case. A picked suggestion is written into the field as the name.
 */
public class CategoryAdapter extends SuggestionAdapter<CategoryItem> {

    /**
     * Every row is R.layout.item_suggestion_surah; resource is not needed for it.
     */
    public CategoryAdapter(Context context, int resource, List<CategoryItem> items, int backgroundColor, int textColor) {
        super(context, items, backgroundColor, textColor);
    }

    @Override
    protected String label(CategoryItem item) {
        return item.getName();
    }

    @Override
    protected boolean matches(CategoryItem item, String typed) {
        // Locale.ROOT keeps the lowercasing independent of the device language. Empty typed text
        // matches every named item, and an item with a null name is never offered.
        return item.getName() != null && item.getName().toLowerCase(Locale.ROOT).startsWith(typed.toLowerCase(Locale.ROOT));
    }
}
