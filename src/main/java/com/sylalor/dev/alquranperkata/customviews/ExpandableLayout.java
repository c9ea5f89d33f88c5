/*
 * Opens and closes by animating a 0–1 fraction that onMeasure multiplies into the measured height.
 * expand, collapse and toggle all go through setExpanded, which starts a ValueAnimator from the
 * current fraction. Each animation frame stores the fraction and requests layout, so the next
 * measure pass shrinks or grows the view.
 */
package com.sylalor.dev.alquranperkata.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container that opens and closes by animating its height between 0 and the height of its
 * content. It starts closed.
 */
public class ExpandableLayout extends FrameLayout {

    private static final long DURATION = 300L;

    private boolean expanded;
    /**
     * Shown share of the content height, from 0 (closed) to 1 (open).
     */
    private float expansion;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starting GONE matches an expansion of 0, so a closed layout takes no space before any
        // animation runs.
        setVisibility(GONE);
    }

    /**
     * The state the layout is in or is animating to.
     */
    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    public void toggle() {
        setExpanded(!expanded);
    }

    private void setExpanded(boolean expand) {
        if (expanded == expand) {
            return;
        }
        expanded = expand;
        if (animator != null) {
            // Cancelling the old animator stops its frames from competing with the new one.
            animator.cancel();
        }
        // Starting from the current expansion lets a reversal mid-animation continue from the
        // present height without a jump.
        animator = ValueAnimator.ofFloat(expansion, expand ? 1F : 0F);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> setExpansion((float) animation.getAnimatedValue()));
        animator.start();
    }

    private void setExpansion(float value) {
        expansion = value;
        // Only an exact 0 hides the view, which happens when a collapse finishes; any frame above
        // 0 shows it again.
        setVisibility(value == 0F ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: content measuring 400 px at expansion 0.25 reports a height of 100 px.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }
}
