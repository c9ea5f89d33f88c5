/*
 * Draws one row of short text labels, each centred horizontally in an equal-width cell and
 * vertically in the view. Labels, size, colour, boldness and an asset font come from XML
 * attributes at inflation; setTagTexts later swaps labels and colour and asks for a new layout,
 * while setPapanTextColor only repaints. onMeasure sizes the view from the widest label and the
 * font height, and onSizeChanged derives the cell width that onDraw uses to place each label.
 */
package com.sylalor.dev.alquranperkata.jadwalshalat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import styles.Styleable;

import com.sylalor.dev.alquranperkata.R;

public class PapanJadwal extends View {
    private int tagCount;
    /**
     * Placeholders shown until real labels arrive; their count of five sets the initial number of
     * cells.
     */
    private String[] tagTexts = {"-:-", "-:-", "-:-", "-:-", "-:-"};
    private float textBaseline;
    private TextPaint textPaint;
    private Paint.FontMetrics fontMetrics;
    private float cellWidth;
    private Typeface typeface;
    private int viewWidth, viewHeight;

    /**
     * For example, a default of 420 gives 300 under AT_MOST 300, 300 under EXACTLY 300 and 420
     * under UNSPECIFIED.
     */
    private static int resolveMeasuredSize(int defaultSize, int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                return defaultSize;
            case MeasureSpec.AT_MOST:
                return Math.min(defaultSize, specSize);
            case MeasureSpec.EXACTLY:
                return specSize;
        }
        return defaultSize;
    }

    /**
     * Used as pixels when no AttributeSet is given; with attributes the size default becomes
     * R.dimen.defaultTextSize and the colour default becomes black.
     */
    private float textSize = 16f;
    private boolean bold = false;
    private int textColor = 0xFF888888;

    public PapanJadwal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PapanJadwal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tagCount = tagTexts.length;
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.papanJadwal);
        // With no AttributeSet the field defaults and the five placeholders stay in place.
        if (null != attrs) {
            bold = typedArray.getBoolean(R.styleable.PapanJadwal_papanBold, false);
            textSize = typedArray.getDimension(R.styleable.PapanJadwal_papanTextSize,
                            context.getResources().getDimension(R.dimen.defaultTextSize));
            textColor = typedArray.getColor(R.styleable.PapanJadwal_papanTextColor, Color.BLACK);
            String typefaceAssetPath = typedArray.getString(R.styleable.PapanJadwal_papanTypeface);
            int tagTextsResId = typedArray.getResourceId(R.styleable.PapanJadwal_papanTags, 0);
            if (0 != tagTextsResId) {
                tagTexts = getResources().getStringArray(tagTextsResId);
                tagCount = tagTexts.length;
            }
            if (!TextUtils.isEmpty(typefaceAssetPath)) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + typefaceAssetPath);
            }
            typedArray.recycle();
        }

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        // Bold takes effect only together with an asset font; without one the paint keeps its
        // default typeface.
        if (null != typeface) {
            textPaint.setTypeface(Typeface.create(typeface, bold ? Typeface.BOLD : Typeface.NORMAL));
        }
        // Offset from the vertical centre to the baseline that centres the glyphs: ascent is
        // negative and descent positive, so ascent -30 and descent 8 give -(-22) * 0.5 = 11 pixels
        // below centre.
        textBaseline = -(textPaint.ascent() + textPaint.descent()) * 0.5f;
        fontMetrics = textPaint.getFontMetrics();
    }

    private int getDefaultHeight() {
        return (int) (fontMetrics.bottom - fontMetrics.top) +
                getPaddingTop() + getPaddingBottom();
    }

    private int getDefaultWidth() {
        float maxTextWidth = 0;
        for (String tagText : tagTexts) {
            maxTextWidth = Math.max(maxTextWidth, textPaint.measureText(tagText));
        }
        // Each cell gets the widest label plus the full left and right padding, e.g. 5 labels at
        // most 40 px wide with 8 px padding each side give 5*40 + 5*16 = 280.
        return (int) (maxTextWidth * tagCount + (getPaddingRight() + getPaddingLeft()) * tagCount);
    }

    public void setTagTexts(int color, String... tagTexts) {
        if (tagTexts.length <= 1) {
            throw new IllegalArgumentException("the size of tagTexts should greater than 1");
        } else {
            this.tagTexts = tagTexts;
            tagCount = tagTexts.length;
            textColor = color;
        }
        // A new label set can change the default width, hence a layout pass rather than only a
        // repaint.
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //draw tags
        textPaint.setColor(textColor);
        for (int i = 0; i < tagCount; i++) {
            String tag = tagTexts[i];
            // Cell i is centred at cellWidth * (i + 0.5) and the label starts half its width to
            // the left, e.g. cellWidth 60 and i = 2 give a centre of 150.
            float tagStartPosX = cellWidth * 0.5f * (i * 2 + 1) - textPaint.measureText(tag) * 0.5f;
            float baseline = viewHeight * 0.5f + textBaseline;
            canvas.drawText(tag, tagStartPosX, baseline, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = getDefaultWidth();
        int defaultHeight = getDefaultHeight();
        setMeasuredDimension(resolveMeasuredSize(defaultWidth, widthMeasureSpec),
                resolveMeasuredSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // The measured width is split evenly among the labels current at this moment.
        cellWidth = viewWidth * 1f / tagCount;
    }

    public void setPapanTextColor(int color) {
        this.textColor = color;
        invalidate();
    }
}
