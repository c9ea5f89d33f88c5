/*
 * Caps the text at three lines from construction; each toggle flips a flag and sets the cap to
 * three or to Integer.MAX_VALUE.
 */
package com.sylalor.dev.alquranperkata.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that shows its first lines only; toggle switches between those lines and the whole text.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;

    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
    }

    public void toggle() {
        expanded = !expanded;
        // Integer.MAX_VALUE as the cap in effect lets the whole text show.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
