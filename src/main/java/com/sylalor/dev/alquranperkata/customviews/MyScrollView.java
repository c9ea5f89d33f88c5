/*
 * Forwards both constructors to NestedScrollView without adding behaviour, so it scrolls and nests
 * exactly as that class does.
 */
package com.sylalor.dev.alquranperkata.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll container of the settings screens.
 */
public class MyScrollView extends NestedScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
