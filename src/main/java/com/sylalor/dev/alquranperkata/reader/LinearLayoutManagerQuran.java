/*
 * A vertical layout manager whose smooth scrolls use an adjustable speed and bring the target item
 * to the top of the list. scrollSpeed is the time per inch of scrolling, so it is divided by the
 * screen density to get time per pixel.
 */
package com.sylalor.dev.alquranperkata.reader;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;

public class LinearLayoutManagerQuran extends LinearLayoutManager {
    private float scrollSpeed;
    private final Context appContext;

    public LinearLayoutManagerQuran(Context context, float scrollSpeed) {
        // Vertical and not reversed, so position 0 is at the top.
        super(context, RecyclerView.VERTICAL, false);
        this.scrollSpeed = scrollSpeed;
        this.appContext = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(appContext) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // This is milliseconds per pixel, so larger values scroll more slowly; 25 at 420
                // dpi gives about 0.06 ms per pixel.
                return scrollSpeed / displayMetrics.densityDpi;
            }

            @Override
            protected int getVerticalSnapPreference() {
                // Snap the target item to the start
                return SNAP_TO_START;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return super.computeScrollVectorForPosition(targetPosition);
            }
        };
        // The target must be set before the scroll starts, or the scroller has no position to move
        // to.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /**
     * calculateSpeedPerPixel reads this field each time it runs, so a new speed also reaches a scroller that already
     * exists.
     */
    public void setScrollSpeed(float scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }
}
