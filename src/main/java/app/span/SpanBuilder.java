/*
 * Each append hands the shared SpannableStringBuilder to the part, so text lands in call order;
 * build() copies text and spans into a SpannedString that later appends leave unchanged.
 */
package app.span;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;

import app.span.style.SpanPart;

/**
 * Joins styled pieces of text in order. build() returns what has been appended so far, so one
 * builder can be shown while it grows.
 */
public class SpanBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SpanBuilder append(SpanPart part) {
        part.appendTo(builder);
        return this;
    }

    public CharSequence build() {
        return new SpannedString(builder);
    }
}
