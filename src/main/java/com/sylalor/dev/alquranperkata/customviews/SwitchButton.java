/*
 * Keeps the checked state in one field that every path changes through setChecked, which redraws
 * and calls the listener only when the value really changes. A tap reaches performClick because
 * the view is clickable, and it toggles before the parent's click handling. onDraw reads the
 * state, the two track colours and isEnabled on every frame, and there is no animation, so the
 * thumb jumps between ends.
 */
package com.sylalor.dev.alquranperkata.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * On/off toggle drawn as a rounded track with a round thumb. A tap flips it; every change of the
 * checked state, from a tap or from setChecked, reaches the listener.
 */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private int checkedColor = Color.parseColor("#4CAF50");
    private int uncheckedColor = Color.parseColor("#BDBDBD");
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable makes View's touch handling call performClick on a tap.
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Colour of the track while checked.
     */
    public void setCheckedColor(int color) {
        checkedColor = color;
        invalidate();
    }

    /**
     * Colour of the track while unchecked.
     */
    public void setBackground(int color) {
        uncheckedColor = color;
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again does nothing, so a listener that repeats it causes no
        // further call.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick lets any OnClickListener read the updated isChecked.
        toggle();
        return super.performClick();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Redraws because the alpha used in onDraw depends on isEnabled.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 44 by 24 dp plus padding; resolveSize keeps that within the parent's limit or
        // takes an exact size the parent imposes.
        int width = resolveSize(Math.round(44 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(Math.round(24 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        // A radius of half the track height makes both ends semicircles.
        float radius = track.height() / 2F;
        // A disabled switch is drawn at half opacity.
        int alpha = isEnabled() ? 255 : 128;

        paint.setColor(checked ? checkedColor : uncheckedColor);
        paint.setAlpha(alpha);
        canvas.drawRoundRect(track, radius, radius, paint);

        float inset = radius * 0.2F;
        float thumbRadius = radius - inset;
        // The thumb centre sits one radius in from the checked or unchecked end; for example, a 24
        // px tall track gives radius 12, inset 2.4 and thumb radius 9.6.
        float cx = checked ? track.right - radius : track.left + radius;
        paint.setColor(Color.WHITE);
        paint.setAlpha(alpha);
        canvas.drawCircle(cx, track.centerY(), thumbRadius, paint);
    }
}
