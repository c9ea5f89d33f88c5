package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * A sticker of text, centred on its lines, which wrap at four fifths of the screen width. The
 * size is in sp and the stroke width in dp; the stroke, when on, outlines every letter.
 */
public class TextSticker extends Sticker {

    private final DisplayMetrics metrics;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private float textSize = 20f;
    private int textColor = Color.BLACK;
    private Typeface typeface;
    private float letterSpacing;
    private boolean stroke;
    private int strokeColor;
    private float strokeWidth;
    private StaticLayout layout;

    public TextSticker(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        layout = null;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        layout = null;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        layout = null;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        layout = null;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        layout = null;
    }

    public void setStroke(boolean stroke, int strokeColor) {
        this.stroke = stroke;
        this.strokeColor = strokeColor;
    }

    /**
     * Lays the text out again for its current text, size, typeface and spacing.
     */
    public void resizeText() {
        layout = null;
        getLayout();
    }

    private float strokePx() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, metrics);
    }

    private StaticLayout getLayout() {
        if (layout == null) {
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, metrics));
            paint.setTypeface(typeface);
            paint.setLetterSpacing(letterSpacing);
            int maxWidth = Math.max(1, metrics.widthPixels * 4 / 5);
            int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
            width = Math.max(1, Math.min(width, maxWidth));
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setIncludePad(false)
                    .build();
        }
        return layout;
    }

    @Override
    public int getWidth() {
        return getLayout().getWidth() + 2 * Math.round(strokePx());
    }

    @Override
    public int getHeight() {
        return getLayout().getHeight() + 2 * Math.round(strokePx());
    }

    @Override
    protected void drawContent(Canvas canvas) {
        StaticLayout textLayout = getLayout();
        float pad = Math.round(strokePx());
        canvas.save();
        canvas.translate(pad, pad);
        if (stroke && strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokePx());
            paint.setColor(strokeColor);
            textLayout.draw(canvas);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        textLayout.draw(canvas);
        canvas.restore();
    }
}
