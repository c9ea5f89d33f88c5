package search;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Marks the places of a search in a text, ignoring case.
 */
public class SearchHighlighter {

    /**
     * Every match gets highlightColor behind it and textColor on it. With eachWord the query is
     * split at spaces and every word is marked on its own; otherwise the query is one phrase.
     * A null or blank query marks nothing.
     */
    public static CharSequence highlight(String text, String query, int highlightColor, int textColor, boolean eachWord) {
        if (text == null) return "";
        SpannableString result = new SpannableString(text);
        if (query == null || query.trim().isEmpty()) return result;

        String[] keywords = eachWord ? query.trim().split("\\s+") : new String[]{query};
        for (String keyword : keywords) {
            int length = keyword.length();
            for (int from = 0; from + length <= text.length(); from++) {
                if (text.regionMatches(true, from, keyword, 0, length)) {
                    result.setSpan(new BackgroundColorSpan(highlightColor), from, from + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    result.setSpan(new ForegroundColorSpan(textColor), from, from + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    from += length - 1;
                }
            }
        }
        return result;
    }
}
