/*
 * Passes construction to AppCompatEditText; its one addition tints every compound drawable with a
 * single colour.
 */
package com.sylalor.dev.alquranperkata.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.TextViewCompat;

/**
 * Search field whose icon is a compound drawable set in the layout; the icon takes the colour
 * given to setTintIconColor.
 */
public class SearchEditText extends AppCompatEditText {

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTintIconColor(int color) {
        // A single-colour ColorStateList gives the icon the same tint in every state, such as
        // focused or disabled.
        TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color));
    }
}
