/*
 * Lays items out in a horizontal row and swaps in a smooth scroller whose time per pixel is
 * divided by the last value given to setScrollDistance. That value is kept until changed, so
 * callers set it before each smoothScrollToPosition call.
 */
package com.sylalor.dev.alquranperkata.shareayat;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list whose smooth scroll gets faster with the number of items to pass, set before
 * each scroll, so a long jump takes about as long as a short one.
 */
public class HorizLayoutManager extends LinearLayoutManager {
    private final Context appContext;
    /**
     * Starts at 1, which gives the default speed.
     */
    private int scrollDistance = 1;

    public HorizLayoutManager(Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
        // Whatever context is passed is stored and later handed to each scroller.
        this.appContext = context;
    }

    /**
     * The number of items the next smooth scroll passes; values below 1 count as 1.
     */
    public void setScrollDistance(int scrollDistance) {
        this.scrollDistance = Math.max(1, scrollDistance);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built for every call, and it reads scrollDistance when it works out
        // its speed. For example, at 160 dpi with a distance of 4 it gives 25 / 160 / 4 ≈ 0.039 ms
        // per pixel instead of 0.156.
        LinearSmoothScroller scroller = new LinearSmoothScroller(appContext) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The default speed, 25 ms per inch, divided by the items to pass.
                return 25f / displayMetrics.densityDpi / scrollDistance;
            }
        };
        // The scroller needs its target set before startSmoothScroll.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
