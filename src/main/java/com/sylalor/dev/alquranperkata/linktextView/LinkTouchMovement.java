/*
 * Shared touch handler that finds the LinkSpan under the finger, marks it pressed and selects its
 * range on down, and cancels that press if a move leaves the span. On any other action it clears
 * the press and hands the event to LinkMovementMethod, but only while a span is still pressed. The
 * pressed span lives in a field between the events of one gesture, and that field belongs to the
 * single instance every view gets from getInstance.
 */
package com.sylalor.dev.alquranperkata.linktextView;

import android.graphics.RectF;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTouchMovement extends LinkMovementMethod {
    private static LinkTouchMovement instance;
    private LinkSpan pressedSpan;

    /** temporary rect for speeding up tests */
    private final RectF tempRect = new RectF();

    public static synchronized LinkTouchMovement getInstance() {
        if (instance == null) {
            instance = new LinkTouchMovement();
        }
        return instance;
    }

    /**
     * Touch coordinates become layout coordinates by removing the total padding and adding the
     * scroll; a touch at x 120 with left padding 16 and no scroll tests layout x 104.
     */
    private LinkSpan findPressedSpan(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        tempRect.left = layout.getLineLeft(line);
        tempRect.top = layout.getLineTop(line);
        tempRect.right = layout.getLineRight(line);
        tempRect.bottom = layout.getLineBottom(line);

        // The offset lookup snaps to the nearest character, so this bounds check rejects touches
        // in the empty area beside or past a line.
        if (tempRect.contains(x, y) == false) {
            return null;
        }

        LinkSpan[] links = buffer.getSpans(off, off, LinkSpan.class);
        if (links.length > 0) {
            return links[0];
        }

        return null;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pressedSpan = findPressedSpan(widget, buffer, event);
                if (pressedSpan != null) {
                    pressedSpan.setPressed(true);
                    Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan),
                            buffer.getSpanEnd(pressedSpan));
                }
                break;
            // Leaving the span drops the press, so a later up elsewhere does not reach the span.
            case MotionEvent.ACTION_MOVE:
                LinkSpan touchedSpan = findPressedSpan(widget, buffer, event);
                if (pressedSpan != null && touchedSpan != pressedSpan) {
                    pressedSpan.setPressed(false);
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }
                break;
            default:
                if (pressedSpan != null) {
                    pressedSpan.setPressed(false);
                    super.onTouchEvent(widget, buffer, event);
                }
                pressedSpan = null;
                Selection.removeSelection(buffer);
        }
        return true;
    }
}
