/*
 * Keeps the tabs as TextView children and the selection as an index. Every change to the titles,
 * the selection or the colour ends in updateTabs, which repaints all children from that index. The
 * index is not checked against the tab count, so an index with no tab leaves every tab unselected.
 */
package com.sylalor.dev.alquranperkata.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.quran.ui4.ColorHelper;

/**
 * A row of text tabs of which one is selected. The selected tab is filled with the selected colour.
 * A tap selects its tab and tells the listener; setSelectedTab selects without telling it.
 */
public class SegmentedTabs extends LinearLayout {

    /**
     * Receives the index of the tab the user tapped.
     */
    public interface OnSwitchListener {
        void onSwitch(int position);
    }

    private OnSwitchListener listener;
    private int selectedColor = Color.DKGRAY;
    private int selectedTab;

    public SegmentedTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Shows one tab per title. The tabs are made again only when the count changes, so a title
     * update keeps the selection.
     */
    public void setTitles(String[] titles) {
        if (getChildCount() != titles.length) {
            removeAllViews();
            int padding = Math.round(8 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < titles.length; i++) {
                // Copying the index into a final local gives each click lambda its own tab
                // position.
                final int position = i;
                TextView tab = new TextView(getContext());
                tab.setGravity(Gravity.CENTER);
                tab.setPadding(padding, padding, padding, padding);
                tab.setOnClickListener(v -> {
                    // Selection is applied before the listener runs, so the listener sees the new
                    // tab already marked.
                    setSelectedTab(position);
                    if (listener != null) {
                        listener.onSwitch(position);
                    }
                });
                // Width 0 with weight 1 gives every tab an equal share of the row.
                addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        // Titles are written on every call, including when the existing tabs were kept.
        for (int i = 0; i < titles.length; i++) {
            ((TextView) getChildAt(i)).setText(titles[i]);
        }
        // Repaints so that new tabs get the current selection and colour.
        updateTabs();
    }

    public void setSelectedTab(int position) {
        selectedTab = position;
        updateTabs();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        updateTabs();
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == selectedTab;
            tab.setSelected(selected);
            // Unselected tabs have a transparent background and text in the selected colour.
            tab.setBackgroundColor(selected ? selectedColor : Color.TRANSPARENT);
            // On the selected colour the text is black or white, whichever reads.
            tab.setTextColor(selected ? ColorHelper.textOn(selectedColor) : selectedColor);
        }
    }
}
