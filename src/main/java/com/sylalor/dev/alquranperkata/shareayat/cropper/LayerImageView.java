/*
 * Draws one adjustable rectangle, box, in the current mode, colour and alpha, and lets the user
 * move and resize it. onSizeChanged gives the box its first place, and onDraw paints it along with
 * the three corner buttons while active. onTouchEvent uses touchAt on a down to choose between
 * move, resize, mode and close; it applies finger deltas to box and calls the listener only when a
 * press starts and ends on the same button. Every setter stores its value and redraws, and
 * setActiveState also drops any gesture in progress.
 */
package com.sylalor.dev.alquranperkata.shareayat.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sylalor.dev.alquranperkata.R;

/**
 * A box drawn over the picture, behind the text, in one colour and alpha. Its mode names how it is
 * drawn: "LineMode" (lines above and below), "LineMode2" (lines left and right), "LayerMode"
 * (filled), "LayerModeRound" (filled, round corners), "BorderMode" (outline) and
 * "BorderModeRound" (outline, round corners). While active it can be moved with a finger and
 * resized by its bottom right handle, and shows two buttons: the mode button (top left) and the
 * close button (top right), reported to the OnHideLayerListener. The buttons and the handle are
 * drawn on screen only, so a picture drawn from the screen holds the box alone.
 */
public class LayerImageView extends View {

    /**
     * These are the touch modes. MOVE and RESIZE change the box while the finger moves, while MODE
     * and CLOSE act only on release.
     */
    private static final int NONE = 0, MOVE = 1, RESIZE = 2, MODE = 3, CLOSE = 4;

    private final Paint layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable modeIcon, closeIcon, resizeIcon;
    private final float density;
    /**
     * Held in view pixels; it stays empty until the first size is known.
     */
    private final RectF box = new RectF();
    private String modeName = "LayerMode";
    private int layerColor = Color.BLACK;
    /**
     * Out of 255, so the default box is partly see-through.
     */
    private int layerAlpha = 88;
    private boolean active;
    private OnHideLayerListener listener;

    private int touchMode = NONE;
    /**
     * These hold the previous event's position, so each move applies only the step since the last
     * event.
     */
    private float lastX, lastY;

    public LayerImageView(Context context) {
        this(context, null);
    }

    public LayerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Used to turn the dp sizes below into pixels.
        density = context.getResources().getDisplayMetrics().density;
        buttonPaint.setColor(Color.WHITE);
        // getDrawable can return null; drawButton then draws just the white circle.
        modeIcon = ContextCompat.getDrawable(context, R.drawable.ic_layer_mode);
        closeIcon = ContextCompat.getDrawable(context, R.drawable.ic_close);
        resizeIcon = ContextCompat.getDrawable(context, R.drawable.ic_sticker_zoom);
    }

    public void setOnHideLayer(OnHideLayerListener listener) {
        this.listener = listener;
    }

    /**
     * Only an active layer takes touches and shows its buttons.
     */
    public void setActiveState(boolean active) {
        this.active = active;
        // Clearing the mode means a gesture cut short by a state change cannot carry over into the
        // next one.
        touchMode = NONE;
        invalidate();
    }

    public int getLayerAlpha() {
        return layerAlpha;
    }

    /**
     * 0 (clear) to 255 (opaque).
     */
    public void setLayerAlpha(int layerAlpha) {
        // The value is not clamped here; onDraw passes it to Paint.setAlpha as is.
        this.layerAlpha = layerAlpha;
        invalidate();
    }

    public void setLayerColor(int layerColor) {
        this.layerColor = layerColor;
        invalidate();
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This runs only while the box is empty, so later size changes keep the user's box. The
        // first box spans 10% to 90% of the width and 30% to 70% of the height; in a 1000 by 800
        // view that is 100, 240, 900, 560.
        if (box.isEmpty()) {
            box.set(w * 0.1f, h * 0.3f, w * 0.9f, h * 0.7f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line is 3 dp thick and round corners use a 16 dp radius.
        float line = 3 * density;
        float radius = 16 * density;
        layerPaint.setColor(layerColor);
        // The alpha must be set after setColor, because setColor also replaces the alpha with that
        // of the colour.
        layerPaint.setAlpha(layerAlpha);
        layerPaint.setStrokeWidth(line);
        // An unknown mode name draws no box, though the buttons are still drawn while active.
        switch (modeName) {
            case "LineMode":
                layerPaint.setStyle(Paint.Style.FILL);
                // The lines are drawn inside the box edges, so the outer bounds match the filled
                // modes.
                canvas.drawRect(box.left, box.top, box.right, box.top + line, layerPaint);
                canvas.drawRect(box.left, box.bottom - line, box.right, box.bottom, layerPaint);
                break;
            case "LineMode2":
                layerPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(box.left, box.top, box.left + line, box.bottom, layerPaint);
                canvas.drawRect(box.right - line, box.top, box.right, box.bottom, layerPaint);
                break;
            case "LayerMode":
                layerPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(box, layerPaint);
                break;
            case "LayerModeRound":
                layerPaint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(box, radius, radius, layerPaint);
                break;
            case "BorderMode":
                // Strokes are centred on the edge, so half the line width falls outside the box.
                layerPaint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(box, layerPaint);
                break;
            case "BorderModeRound":
                layerPaint.setStyle(Paint.Style.STROKE);
                canvas.drawRoundRect(box, radius, radius, layerPaint);
                break;
        }
        // A canvas backed by a Bitmap is not hardware accelerated, so drawing this view into a
        // bitmap leaves the buttons out.
        if (active && canvas.isHardwareAccelerated()) {
            drawButton(canvas, modeIcon, box.left, box.top);
            drawButton(canvas, closeIcon, box.right, box.top);
            drawButton(canvas, resizeIcon, box.right, box.bottom);
        }
    }

    /**
     * The radius is 14 dp; hit tests accept touches up to 1.4 times this, about 19.6 dp, from a
     * corner.
     */
    private float buttonRadius() {
        return 14 * density;
    }

    private void drawButton(Canvas canvas, Drawable icon, float x, float y) {
        canvas.drawCircle(x, y, buttonRadius(), buttonPaint);
        if (icon != null) {
            int half = Math.round(buttonRadius() * 0.65f);
            icon.setBounds(Math.round(x) - half, Math.round(y) - half, Math.round(x) + half, Math.round(y) + half);
            icon.draw(canvas);
        }
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= buttonRadius() * 1.4f;
    }

    /**
     * Buttons are checked before the body, so a press on a corner counts as that button even
     * inside the box; on a very small box the mode button wins over close, and close wins over
     * resize.
     */
    private int touchAt(float x, float y) {
        if (near(x, y, box.left, box.top)) return MODE;
        if (near(x, y, box.right, box.top)) return CLOSE;
        if (near(x, y, box.right, box.bottom)) return RESIZE;
        if (box.contains(x, y)) return MOVE;
        return NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down lets the touch fall through to views beneath this one.
        if (!active) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = touchAt(x, y);
                lastX = x;
                lastY = y;
                // A down outside the box and its buttons returns false, so the rest of that
                // gesture is not delivered here.
                return touchMode != NONE;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX, dy = y - lastY;
                lastX = x;
                lastY = y;
                // The minimum size is three button radii, about 42 dp (84 px at density 2). This
                // keeps the handle from crossing the left or top edge and keeps the buttons apart.
                float min = 3 * buttonRadius();
                if (touchMode == MOVE) {
                    // Moving is not clamped to the view, so the box can be dragged partly
                    // off-screen.
                    box.offset(dx, dy);
                } else if (touchMode == RESIZE) {
                    box.right = Math.max(box.left + min, box.right + dx);
                    box.bottom = Math.max(box.top + min, box.bottom + dy);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // The release point is checked too, so pressing close, sliding off and lifting
                // does nothing.
                int tapped = touchAt(x, y);
                if (touchMode == MODE && tapped == MODE && listener != null) {
                    listener.onHideLayer();
                } else if (touchMode == CLOSE && tapped == CLOSE && listener != null) {
                    listener.clearStickerChecked();
                }
                touchMode = NONE;
                return true;
            default:
                // Other actions, such as a second pointer, are consumed without effect.
                return true;
        }
    }

    /**
     * What the layer's buttons ask for.
     */
    public interface OnHideLayerListener {
        /**
         * The mode button was tapped: the layer should take its next mode.
         */
        void onHideLayer();

        /**
         * The close button was tapped: the layer should be switched off.
         */
        void clearStickerChecked();
    }
}
