/*
 * Clickable span drawn in a normal or pressed color per a flag LinkTouchMovement sets during
 * touches; subclasses supply the click action, since the base onClick does nothing.
 */
package com.sylalor.dev.alquranperkata.linktextView;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public abstract class LinkSpan extends ClickableSpan {
    private final int normalColor;
    private final int pressedColor;
    private final boolean underline;

    /** whether or not the link is in pressed state */
    private boolean pressed;

    LinkSpan(int normalColor, int pressedColor, boolean underline) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.underline = underline;
    }

    void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The color is picked at draw time, so a new pressed state shows on the next redraw.
        ds.setColor(pressed ? pressedColor : normalColor);
        ds.setUnderlineText(underline);
        ds.bgColor = Color.TRANSPARENT;
    }

    @Override
    public void onClick(View widget) {
    }
}
