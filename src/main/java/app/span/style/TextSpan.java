/*
 * Appends its text to a caller's builder and lays spans over just that range: one colour for all
 * of it, an optional absolute size, and a separate colour on each verse-marker bracket.
 */
package app.span.style;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

/**
 * Text in one colour, optionally at its own size. The verse-marker brackets U+FD3E and U+FD3F
 * take the marker colour, so in " \uFD3F12\uFD3E " the number keeps the text colour and its frame
 * the marker colour.
 */
public class TextSpan extends SpanPart {

    private final String text;
    private final int textColor;
    private final int markerColor;
    private int size;

    public TextSpan(String text, int textColor, int markerColor) {
        this.text = text;
        this.textColor = textColor;
        this.markerColor = markerColor;
    }

    /**
     * Text size in sp; 0, the default, keeps the TextView's size.
     */
    public TextSpan setSize(int size) {
        this.size = size;
        return this;
    }

    @Override
    public void appendTo(SpannableStringBuilder builder) {
        // Null or empty text adds no characters, so no zero-length spans are attached.
        if (text == null || text.isEmpty()) return;
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (size > 0) {
            // sp is turned into pixels with the system display metrics, not a view's; at a scaled
            // density of 2, size 18 becomes 36 px.
            int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                    Resources.getSystem().getDisplayMetrics()));
            builder.setSpan(new AbsoluteSizeSpan(px), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\uFD3E' || c == '\uFD3F') {
                // start + i turns a position in text into a position in the builder, which may
                // already hold earlier parts.
                builder.setSpan(new ForegroundColorSpan(markerColor), start + i, start + i + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
