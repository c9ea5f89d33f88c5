/*
 * Adds no behaviour of its own: both constructors pass straight to AppCompatAutoCompleteTextView,
 * so layout inflation can build it with or without XML attributes.
 */
package com.sylalor.dev.alquranperkata.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * Surah field with suggestions in the surah jump dialog.
 */
public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public CustomAutoCompleteTextView(Context context) {
        super(context);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
