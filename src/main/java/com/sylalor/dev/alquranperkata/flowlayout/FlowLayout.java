/*
 * Arranges children in wrapping rows. onMeasure and onLayout run the same greedy pass: a visible
 * child joins the current row when the row width plus the divider plus its own width fits, and
 * otherwise it starts a new row; GONE children are skipped by both. onMeasure adds up the row
 * heights and the gaps between rows to get its size. onLayout repeats the breaks against the final
 * width and hands each finished row to layoutRow, which shifts the row by gravity and reverses its
 * order for right-to-left layouts. Both setters store the value and request a new layout.
 */
package com.sylalor.dev.alquranperkata.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out in rows in the layout direction and starts a new row when the next child
 * does not fit. The divider margin is the gap between neighbours and between rows; the gravity
 * aligns each row to the start, the centre or the end.
 */
public class FlowLayout extends ViewGroup {

    /**
     * The default is 0, so neighbours and rows touch unless a margin is set.
     */
    private int marginDivider;
    /**
     * This may be a relative value such as START; onLayout resolves it against the layout
     * direction.
     */
    private int gravity = Gravity.START;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gap in pixels between neighbouring children and between rows.
     */
    public void setMarginDivider(int marginDivider) {
        this.marginDivider = marginDivider;
        requestLayout();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // This is the room for rows inside the padding. Under UNSPECIFIED the size carries no
        // limit, so measuring never wraps.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = widthMode == MeasureSpec.UNSPECIFIED;

        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        boolean firstRow = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The parent's own specs are passed, so each child is measured against the full size
            // minus this view's padding.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // For example, a row 100 px wide with an 8 px divider and a 50 px child needs 158 px;
            // with a maxWidth of 150 the child moves to a new row.
            int needed = rowWidth == 0 ? childWidth : rowWidth + marginDivider + childWidth;
            // The rowWidth > 0 check means a child wider than maxWidth still takes a row of its
            // own, instead of leaving an empty row in front of it.
            if (!unbounded && rowWidth > 0 && needed > maxWidth) {
                // The divider is added only between rows, never above the first one.
                totalHeight += (firstRow ? 0 : marginDivider) + rowHeight;
                firstRow = false;
                usedWidth = Math.max(usedWidth, rowWidth);
                rowWidth = childWidth;
                rowHeight = child.getMeasuredHeight();
            } else {
                rowWidth = needed;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
        }
        // This closes the last open row. With no visible children both totals stay 0 and the size
        // is just the padding.
        if (rowWidth > 0) {
            totalHeight += (firstRow ? 0 : marginDivider) + rowHeight;
            usedWidth = Math.max(usedWidth, rowWidth);
        }

        // resolveSize keeps the result within the spec: under EXACTLY the spec's size wins, and
        // under AT_MOST the smaller of the two is used.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows break against the width actually given, so they match the measure pass when the
        // parent grants the measured width.
        int innerWidth = r - l - getPaddingLeft() - getPaddingRight();
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        // getAbsoluteGravity turns START or END into LEFT or RIGHT for the current direction, so
        // in right-to-left layouts the default start-aligned row hugs the right edge.
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;

        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        int rowHeight = 0;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int needed = rowWidth == 0 ? childWidth : rowWidth + marginDivider + childWidth;
            // The row is flushed only when it already holds a child, which mirrors the rowWidth >
            // 0 rule in onMeasure so an oversized child sits alone.
            if (!row.isEmpty() && needed > innerWidth) {
                layoutRow(row, rowWidth, top, innerWidth, horizontal, rtl);
                // The next row starts below the tallest child of this one plus the divider;
                // children are aligned to the top of their row.
                top += rowHeight + marginDivider;
                row.clear();
                rowWidth = childWidth;
                rowHeight = child.getMeasuredHeight();
            } else {
                rowWidth = needed;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            // The child is added after any flush, so it becomes the first child of the new row.
            row.add(child);
        }
        if (!row.isEmpty()) {
            layoutRow(row, rowWidth, top, innerWidth, horizontal, rtl);
        }
    }

    /**
     * Places one row. In right-to-left layouts the first child is the rightmost one.
     */
    private void layoutRow(List<View> row, int rowWidth, int top, int innerWidth, int horizontal,
                           boolean rtl) {
        // This is clamped at 0 so a single child wider than the inner width starts at the left
        // padding rather than further left.
        int free = Math.max(0, innerWidth - rowWidth);
        int left = getPaddingLeft();
        // Any value other than centre or RIGHT, including LEFT, leaves the row at the left
        // padding.
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left += free / 2;
        } else if (horizontal == Gravity.RIGHT) {
            left += free;
        }
        int x = left;
        for (int i = 0; i < row.size(); i++) {
            // x always advances left to right, but right-to-left layouts take children from the
            // end, so a row A, B, C is placed as C, B, A and A ends up rightmost.
            View child = row.get(rtl ? row.size() - 1 - i : i);
            int width = child.getMeasuredWidth();
            child.layout(x, top, x + width, top + child.getMeasuredHeight());
            x += width + marginDivider;
        }
    }
}
