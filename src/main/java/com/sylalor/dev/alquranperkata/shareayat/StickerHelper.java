/*
 * Creates and restyles TextStickers on a KatabagusView. addSticker builds a sticker with a fixed
 * font, size 20 and fixed letter spacing, applies the white-text outline rule, adds it and makes
 * it current. The static helpers recolour or rescale a sticker and then hand it back to the view
 * through replace.
 */
package com.sylalor.dev.alquranperkata.shareayat;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.shareayat.dragtextview.KatabagusView;

import sticker.TextSticker;
import app.quran.ui4.FontLoader;

class StickerHelper {
    private final Context context;

    StickerHelper(Context context) {
        this.context = context;
    }

    static void applyColor(KatabagusView view, TextSticker sticker, int color, boolean requestLayout) {
        // Does nothing when either the sticker or the view is null.
        if (sticker != null && view != null) {
            sticker.setTextColor(color);
            view.replace(sticker, requestLayout);
        }
    }

    static void applyScale(KatabagusView view, TextSticker sticker, float scale) {
        if (sticker != null) {
            // A scale strictly between 0 and 2.5, or between -2.5 and 0, is passed negated, so 1.2
            // becomes -1.2. Zero, or anything beyond ±2.5, skips scaling, though the text is still
            // re-measured and replaced.
            if (scale > 0.0F && scale < 2.5F) {
                view.scale(sticker, -scale);
            } else if (scale > -2.5F && scale < 0.0F) {
                view.scale(sticker, -scale);
            }
            sticker.resizeText();
            view.replace(sticker, true);
        }
    }

    void addSticker(KatabagusView view, String text, int color) {
        TextSticker sticker = new TextSticker(context);
        sticker.setTypeface(FontLoader.loadTypeface(context, "RobotoRegular"));
        sticker.setText(text);
        sticker.setTextSize(20.0f);
        sticker.setTextColor(color);
        applyDefaultStyle(color, sticker);
        sticker.setLetterSpacing(0.015f);
        view.addSticker(sticker);
        view.setCurrentSticker(sticker);
    }

    // White text without a stroke gets a dark outline.
    void applyDefaultStyle(int color, TextSticker sticker) {
        if (color == Color.WHITE && sticker.getStrokeWidth() == 0.0F) {
            sticker.setStrokeWidth(2.5f);
            sticker.setStroke(true, ContextCompat.getColor(this.context, R.color.sticker_stroke));
        }
    }
}
