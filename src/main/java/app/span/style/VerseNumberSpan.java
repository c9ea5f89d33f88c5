/*
 * appendTo appends the label text and covers it with a LabelSpan, a ReplacementSpan that measures
 * and draws in place of those characters. LabelSpan is an inner class, so it reads text, sizes,
 * colours, spacing, alignment and layout from this object each time it measures or draws, and
 * setters called after appendTo still change the drawing. getSize sets the width and stretches the
 * line to fit the box; draw paints the box and centres the text on it.
 */
package app.span.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

/**
 * A label: its text centred on a coloured box, drawn in place of the text. On a mushaf page it is
 * the surah header, a box as wide as the screen over the surah's number and name.
 */
public class VerseNumberSpan extends SpanPart {

    public static final int ALIGN_TOP = 1;
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_BOTTOM = 3;

    private final String text;
    private final int textColor;
    private final float textSize;
    private final int backgroundColor;
    private int spacing;
    /**
     * Any value other than ALIGN_TOP or ALIGN_BOTTOM is drawn centred.
     */
    private int alignment = ALIGN_CENTER;
    private int width;
    private int height;

    /**
     * textSize is in pixels.
     */
    public VerseNumberSpan(String text, int textColor, float textSize, int backgroundColor) {
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
        this.backgroundColor = backgroundColor;
    }

    /**
     * Padding in pixels between the text and the box edges, used where the box is sized by its
     * text.
     */
    public VerseNumberSpan setSpacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    /**
     * Where the box sits in its line: ALIGN_TOP, ALIGN_CENTER or ALIGN_BOTTOM.
     */
    public VerseNumberSpan setAlignment(int alignment) {
        this.alignment = alignment;
        return this;
    }

    /**
     * Box size in pixels; 0 sizes that side by the text and the spacing. The line is made at
     * least as tall as the box.
     */
    public VerseNumberSpan setLayout(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    @Override
    public void appendTo(SpannableStringBuilder builder) {
        if (text == null || text.isEmpty()) return;
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new LabelSpan(), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private class LabelSpan extends ReplacementSpan {

        private Paint labelPaint(Paint paint) {
            // Works on a copy so the label's size and colour never leak into the TextView's own
            // paint.
            Paint p = new Paint(paint);
            p.setTextSize(textSize);
            p.setColor(textColor);
            return p;
        }

        private int boxHeight(Paint p) {
            Paint.FontMetricsInt fm = p.getFontMetricsInt();
            // With no fixed height the box is the text height plus spacing on both sides: ascent
            // -30, descent 8 and spacing 4 give 46.
            return height > 0 ? height : fm.descent - fm.ascent + 2 * spacing;
        }

        @Override
        public int getSize(Paint paint, CharSequence chars, int start, int end, Paint.FontMetricsInt fm) {
            Paint p = labelPaint(paint);
            if (fm != null) {
                Paint.FontMetricsInt own = p.getFontMetricsInt();
                // The box's extra height over the text is split above and below, the odd pixel
                // going below: a box of 60 over text of 38 gives 22, so ascent -30 becomes -41 and
                // descent 8 becomes 19. A box smaller than the text adds nothing and never shrinks
                // the line.
                int extra = boxHeight(p) - (own.descent - own.ascent);
                fm.ascent = own.ascent - Math.max(0, extra) / 2;
                fm.descent = own.descent + Math.max(0, extra) - Math.max(0, extra) / 2;
                fm.top = Math.min(fm.ascent, own.top);
                fm.bottom = Math.max(fm.descent, own.bottom);
            }
            return width > 0 ? width : Math.round(p.measureText(text)) + 2 * spacing;
        }

        @Override
        public void draw(Canvas canvas, CharSequence chars, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            Paint p = labelPaint(paint);
            int boxHeight = boxHeight(p);
            float boxTop;
            if (alignment == ALIGN_TOP) {
                boxTop = top;
            } else if (alignment == ALIGN_BOTTOM) {
                boxTop = bottom - boxHeight;
            } else {
                boxTop = top + (bottom - top - boxHeight) / 2f;
            }
            // A box wider than the view is cut to the visible part, so the text stays centred on
            // what can be seen.
            float left = x;
            // Passing null metrics leaves the line untouched and only returns the width.
            float right = x + getSize(p, chars, start, end, null);
            Rect clip = canvas.getClipBounds();
            if (!clip.isEmpty()) {
                left = Math.max(left, clip.left);
                right = Math.min(right, clip.right);
            }
            Paint box = new Paint(Paint.ANTI_ALIAS_FLAG);
            box.setColor(backgroundColor);
            canvas.drawRect(left, boxTop, right, boxTop + boxHeight, box);

            Paint.FontMetrics fm = p.getFontMetrics();
            // Centres the band from ascent to descent inside the box: with box 46, ascent -30 and
            // descent 8, the baseline falls 34 below boxTop, leaving 4 above and below the glyphs.
            float baseline = boxTop + (boxHeight - fm.descent - fm.ascent) / 2f;
            p.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, (left + right) / 2f, baseline, p);
        }
    }
}
