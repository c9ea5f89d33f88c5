package app.span.style;

import android.text.SpannableStringBuilder;

/**
 * One piece of text with its styling, appended by SpanBuilder.
 */
public abstract class SpanPart {

    /**
     * Appends the text at the end of builder and styles that range. Empty text appends nothing.
     */
    public abstract void appendTo(SpannableStringBuilder builder);
}
