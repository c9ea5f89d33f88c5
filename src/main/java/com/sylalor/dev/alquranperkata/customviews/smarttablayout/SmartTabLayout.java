/*
 * Holds a TabStrip of TextView tabs inside a horizontal scroll view and links it to a ViewPager in
 * both directions. The pager's page callbacks move the strip's indicator and set the active text
 * colour, while tab taps set the pager's current item. The strip stores a page index and a 0–1
 * offset and draws the indicator from those tabs' laid-out bounds, so it follows a swipe frame by
 * frame. Styling setters re-run updateTabs, but distributeEvenly is read only when tabs are
 * created, so it must be set before setViewPager.
 */
package com.sylalor.dev.alquranperkata.customviews.smarttablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sylalor.dev.alquranperkata.R;

/**
 * Tab strip bound to a ViewPager. It shows one tab per page titled with the adapter's page title,
 * draws an indicator line under the current tab that follows the page scroll, and turns the pager
 * to a tab when the tab is tapped.
 */
public class SmartTabLayout extends HorizontalScrollView {

    public interface OnTabClickListener {
        void onTabClicked(int position);
    }

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private boolean distributeEvenly;
    private Typeface typeface;
    private int activeTabTextColor = Color.BLACK;
    private int defaultTabTextColor = Color.GRAY;
    private OnTabClickListener onTabClickListener;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Filling the viewport stretches the strip to at least the visible width, which even
        // distribution needs.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * When true every tab gets the same width and together they fill the strip.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        updateTabs();
    }

    /**
     * Tab i draws its indicator in colors[i % colors.length].
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.indicatorColors = colors;
        tabStrip.invalidate();
    }

    public void setActiveTabTextColor(int color) {
        activeTabTextColor = color;
        updateTabs();
    }

    public void setDefaultTabTextColor(int color) {
        defaultTabTextColor = color;
        updateTabs();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    /**
     * Builds the tabs from the pager's adapter as it is now, so the adapter must be set first.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        tabStrip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gets no tabs, but the page listener is still added.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            tabStrip.addView(createTab(adapter.getPageTitle(i), i));
        }
        // Places the indicator on the current page before any scroll callback arrives.
        tabStrip.onScrolled(pager.getCurrentItem(), 0F);
        updateTabs();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset is the share of the way from page position towards position + 1
                // during a swipe.
                tabStrip.onScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Resets the offset so the line sits fully under the selected tab, then recolours
                // the tabs for the new page.
                tabStrip.onScrolled(position, 0F);
                updateTabs();
                View tab = tabStrip.getChildAt(position);
                if (tab != null) {
                    // Centres the selected tab; for example, a 200 px tab at left 500 in a 400 px
                    // wide view scrolls to 400.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private TextView createTab(CharSequence title, int position) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setMaxLines(1);
        // 16 dp of side padding and 12 dp top and bottom, converted to pixels by dp.
        int horizontal = dp(16);
        int vertical = dp(12);
        tab.setPadding(horizontal, vertical, horizontal, vertical);
        // Even distribution uses width 0 with weight 1; otherwise each tab is as wide as its text
        // and the strip can scroll.
        LinearLayout.LayoutParams params = distributeEvenly
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        tab.setLayoutParams(params);
        tab.setOnClickListener(v -> {
            if (viewPager != null) {
                // Only the pager is turned here; tab colours change when the pager then reports
                // onPageSelected.
                viewPager.setCurrentItem(position);
            }
            if (onTabClickListener != null) {
                onTabClickListener.onTabClicked(position);
            }
        });
        return tab;
    }

    private void updateTabs() {
        // Without a pager, tab 0 is treated as active.
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            if (typeface != null) {
                tab.setTypeface(typeface);
            }
            tab.setTextColor(i == current ? activeTabTextColor : defaultTabTextColor);
            // The screens give the active tab a dark text colour; a light pill keeps it readable.
            tab.setBackgroundResource(i == current ? R.drawable.bg_tab_selected : 0);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Row of tabs that draws the indicator line along its bottom edge.
     */
    private final class TabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint();
        /**
         * Black until setSelectedIndicatorColors replaces it.
         */
        private int[] indicatorColors = {Color.BLACK};
        private int position;
        private float offset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; clearing this flag lets the indicator be
            // drawn.
            setWillNotDraw(false);
        }

        void onScrolled(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Nothing is drawn when the position has no tab, for example before any tabs exist, or
            // when the colour array is empty.
            if (position < 0 || position >= getChildCount() || indicatorColors.length == 0) {
                return;
            }
            View tab = getChildAt(position);
            float left = tab.getLeft();
            float right = tab.getRight();
            // Between two pages the line moves and stretches towards the next tab.
            if (offset > 0F && position + 1 < getChildCount()) {
                View next = getChildAt(position + 1);
                // Example: a tab at 0–100 with the next at 100–260 and offset 0.5 gives a line
                // from 50 to 180.
                left += offset * (next.getLeft() - left);
                right += offset * (next.getRight() - right);
            }
            // With two colours, tabs 0, 2 and 4 use the first colour and tabs 1 and 3 the second.
            indicatorPaint.setColor(indicatorColors[position % indicatorColors.length]);
            // The line is 2 dp tall, flush with the strip's bottom edge.
            canvas.drawRect(left, getHeight() - dp(2), right, getHeight(), indicatorPaint);
        }
    }
}
