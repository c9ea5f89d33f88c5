/*
 * Draws an index bar, and a preview box while a drag is active, on top of the list after the
 * list's own drawing. It takes over touches that start on the bar. The section array is fetched
 * from the adapter on every draw and touch, so a new adapter or changed sections show up without
 * extra calls. An adapter that is not a SectionIndexer, or that has no sections, hides the bar and
 * leaves touches to RecyclerView. indexing and currentSection carry the drag state between touch
 * events and drawing.
 */
package com.sylalor.dev.alquranperkata.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list with an index bar along its right edge. The bar lists the sections of an adapter that is
 * a SectionIndexer; touching or dragging on the bar scrolls the list to the touched section and
 * shows that section in a preview box in the middle of the list.
 */
public class IndexFastScrollRecyclerView extends RecyclerView {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint previewTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private final RectF previewRect = new RectF();
    private final float density;
    private boolean indexing;
    /**
     * -1 means no section is being previewed.
     */
    private int currentSection = -1;

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        barPaint.setColor(Color.BLACK);
        // Alpha 64 of 255 gives the quarter opacity; setColor also sets alpha, which is why alpha
        // is set after every colour change.
        barPaint.setAlpha(64);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * density);
        previewPaint.setColor(Color.BLACK);
        previewPaint.setAlpha(160);
        previewTextPaint.setColor(Color.WHITE);
        previewTextPaint.setTextAlign(Paint.Align.CENTER);
        previewTextPaint.setTextSize(40 * density);
    }

    /**
     * Colour of the index bar; it is drawn a quarter opaque.
     */
    public void setIndexBarColor(int color) {
        barPaint.setColor(color);
        barPaint.setAlpha(64);
        invalidate();
    }

    /**
     * Colour of the preview box; it is drawn mostly opaque.
     */
    public void setPreviewColor(int color) {
        previewPaint.setColor(color);
        previewPaint.setAlpha(160);
        invalidate();
    }

    private Object[] sections() {
        Adapter<?> adapter = getAdapter();
        if (adapter instanceof SectionIndexer) {
            Object[] sections = ((SectionIndexer) adapter).getSections();
            // null stands for both cases with no bar: an adapter that does not index, and a null
            // or empty section array.
            if (sections != null && sections.length > 0) {
                return sections;
            }
        }
        return null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float margin = 4 * density;
        // The bar is 24 dp wide and inset 4 dp from the right, top and bottom edges; it is
        // recomputed whenever the size changes.
        barRect.set(w - 24 * density - margin, margin, w - margin, h - margin);
        float half = 36 * density;
        // The preview is a 72 dp square centred on the list.
        previewRect.set(w / 2f - half, h / 2f - half, w / 2f + half, h / 2f + half);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Drawing after super puts the bar and preview above the item views.
        super.draw(canvas);
        Object[] sections = sections();
        if (sections == null) {
            return;
        }
        float radius = 4 * density;
        canvas.drawRoundRect(barRect, radius, radius, barPaint);
        // Each section gets an equal slice of the bar; for example, a 600 px bar with 30 sections
        // gives 20 px slices.
        float step = barRect.height() / sections.length;
        // When the labels do not fit, only every skip-th one is drawn; touches still reach every
        // section.
        float textHeight = textPaint.descent() - textPaint.ascent();
        // Example: 28 px of text in 20 px slices gives a skip of 2, so labels 0, 2, 4 and so on
        // are drawn.
        int skip = Math.max(1, (int) Math.ceil(textHeight / step));
        for (int i = 0; i < sections.length; i += skip) {
            // Centres each label vertically in its slice: ascent is negative, so subtracting half
            // of descent plus ascent moves the baseline down to the middle.
            float y = barRect.top + step * i + step / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(sections[i]), barRect.centerX(), y, textPaint);
        }
        // The preview shows only during a drag that has already picked a section.
        if (indexing && currentSection >= 0) {
            canvas.drawRoundRect(previewRect, radius, radius, previewPaint);
            float y = previewRect.centerY() - (previewTextPaint.descent() + previewTextPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(sections[currentSection]), previewRect.centerX(), y, previewTextPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Intercepting a down on the bar keeps item views from taking the gesture, so the drag
        // arrives in onTouchEvent.
        if (e.getAction() == MotionEvent.ACTION_DOWN && sections() != null && barRect.contains(e.getX(), e.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        Object[] sections = sections();
        if (sections == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down outside the bar is an ordinary list touch.
                if (!barRect.contains(e.getX(), e.getY())) {
                    return super.onTouchEvent(e);
                }
                // From here the whole gesture belongs to the index until UP or CANCEL.
                indexing = true;
                scrollToSection(sections, e.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (indexing) {
                    scrollToSection(sections, e.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending the drag clears the preview, and the event is consumed because the
                // gesture began on the bar.
                if (indexing) {
                    indexing = false;
                    currentSection = -1;
                    invalidate();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private void scrollToSection(Object[] sections, float y) {
        // Maps y to a slice; for example, y 310 on a bar from 10 to 610 with 30 sections gives
        // (300 / 600) * 30 = 15. Drags past either end are clamped to the first or last section.
        int section = (int) ((y - barRect.top) / barRect.height() * sections.length);
        section = Math.max(0, Math.min(sections.length - 1, section));
        currentSection = section;
        int position = ((SectionIndexer) getAdapter()).getPositionForSection(section);
        LayoutManager layoutManager = getLayoutManager();
        // A LinearLayoutManager puts the section's first item at the top with no offset; other
        // layout managers only bring it into view.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
        // Redraws so the preview shows the new section.
        invalidate();
    }
}
