/*
 * Only forwards its two constructors to AppCompatEditText; the second lets layout inflation create
 * it with XML attributes.
 */
package com.sylalor.dev.alquranperkata.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field of the surah jump dialog.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
