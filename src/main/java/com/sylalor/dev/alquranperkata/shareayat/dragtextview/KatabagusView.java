/*
 * Keeps an ordered list of stickers, draws them after the children in list order, and edits the
 * one held in currentSticker. onInterceptTouchEvent claims a gesture that starts on a button or a
 * sticker. onTouchEvent then picks a button or the top sticker on the down and records that
 * sticker's centre, scale and rotation. Moves apply a drag, a two-finger pinch or a handle turn
 * relative to those start values, and finishGesture decides on release which listener call to
 * make. getCorners supplies eight floats, four x,y pairs, which drive the frame, the buttons and
 * their hit tests.
 */
package com.sylalor.dev.alquranperkata.shareayat.dragtextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.sylalor.dev.alquranperkata.R;

import java.util.ArrayList;
import java.util.List;

import sticker.Sticker;

/**
 * Holds its children (the picture and its layer) and draws stickers over them. While unlocked,
 * a sticker is picked and moved with one finger, turned and resized with two, and the picked one
 * shows four buttons on its corners: done (top left), next typeface (top right), mirror (bottom
 * left) and a handle that turns and resizes it (bottom right). While locked, touches go to the
 * children. The frame and the buttons are drawn on screen only, so a picture drawn from this view
 * holds the stickers alone.
 */
public class KatabagusView extends FrameLayout {

    /**
     * DONE, TYPEFACE and FLIP act on release, while DRAG, PINCH and HANDLE change the sticker
     * during moves.
     */
    private static final int NONE = 0, DRAG = 1, PINCH = 2, HANDLE = 3, DONE = 4, TYPEFACE = 5, FLIP = 6;

    /**
     * Later entries draw on top and win hit tests in stickerAt.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The index follows the corner order of getCorners: 0 done, 1 typeface, 2 flip, 3 handle.
     */
    private final Drawable[] buttonIcons = new Drawable[4];
    private final float buttonRadius;
    private Sticker currentSticker;
    private OnStickerOperationListener listener;
    private boolean locked;

    private int mode = NONE;
    /**
     * These are values taken at the start of a gesture; moves are computed from them rather than
     * added up step by step, so rounding does not drift.
     */
    private float downX, downY, startCenterX, startCenterY, startScale, startRotation, startDistance, startAngle;
    private boolean changed;

    public KatabagusView(Context context) {
        this(context, null);
    }

    public KatabagusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        buttonRadius = 14 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(1.5f * density);
        framePaint.setColor(Color.WHITE);
        buttonPaint.setColor(Color.WHITE);
        buttonIcons[0] = ContextCompat.getDrawable(context, R.drawable.ic_check_vector);
        buttonIcons[1] = ContextCompat.getDrawable(context, R.drawable.ic_nav_text);
        buttonIcons[2] = ContextCompat.getDrawable(context, R.drawable.ic_sticker_flip);
        buttonIcons[3] = ContextCompat.getDrawable(context, R.drawable.ic_sticker_zoom);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        // Drops any gesture in progress, so unlocking later starts from a fresh down.
        mode = NONE;
        invalidate();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the sticker on top, in the middle of the view, and tells the listener.
     */
    public void addSticker(Sticker sticker) {
        // Before the first layout the width is 0 and no centre is set; onSizeChanged later centres
        // every sticker whose isPlaced is false.
        if (getWidth() > 0) sticker.setCenter(getWidth() / 2f, getHeight() / 2f);
        // The sticker is added on top but not picked; currentSticker stays as it was.
        stickers.add(sticker);
        invalidate();
        if (listener != null) listener.onStickerAdded(sticker);
    }

    public void setCurrentSticker(Sticker sticker) {
        currentSticker = sticker;
        invalidate();
    }

    /**
     * The picked sticker, or null.
     */
    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public void removeCurrentSticker() {
        if (currentSticker != null) {
            // List.remove drops the first element equal to currentSticker, and the selection is
            // cleared with it.
            stickers.remove(currentSticker);
            currentSticker = null;
            invalidate();
        }
    }

    /**
     * Puts sticker in the place of the picked one and redraws it, e.g. after its text changed.
     * keepState keeps the place, size, turn and mirroring of the sticker replaced; otherwise the
     * new one starts in the middle. Does nothing when no sticker is picked.
     */
    public void replace(Sticker sticker, boolean keepState) {
        if (currentSticker == null || sticker == null) return;
        if (sticker != currentSticker) {
            if (keepState) {
                sticker.setCenter(currentSticker.getCenterX(), currentSticker.getCenterY());
                sticker.setScale(currentSticker.getScale());
                sticker.setRotation(currentSticker.getRotation());
                // flip toggles the mirroring, so it is called only when the two states differ.
                if (sticker.isFlipped() != currentSticker.isFlipped()) sticker.flip();
            } else {
                sticker.setCenter(getWidth() / 2f, getHeight() / 2f);
            }
            // The new sticker takes the old one's slot, so its drawing order and hit-test order
            // stay the same.
            stickers.set(stickers.indexOf(currentSticker), sticker);
            currentSticker = sticker;
        }
        invalidate();
    }

    /**
     * Sizes the sticker by the magnitude of factor (1 is its own size). Mirroring is the mirror
     * button's, so the sign of factor is not used.
     */
    public void scale(Sticker sticker, float factor) {
        if (sticker == null) return;
        // For example, a factor of -1.5 gives a scale of 1.5.
        sticker.setScale(Math.abs(factor));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (Sticker sticker : stickers) {
            // Only stickers not yet placed, such as those added before the first layout, are moved
            // to the centre.
            if (!sticker.isPlaced()) sticker.setCenter(w / 2f, h / 2f);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so every sticker appears over the picture and its layer.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // Bitmap-backed canvases are not hardware accelerated, so a drawing of this view into a
        // bitmap leaves out the frame and the buttons.
        if (currentSticker != null && !locked && canvas.isHardwareAccelerated()) {
            float[] c = currentSticker.getCorners();
            Path frame = new Path();
            // The path goes through corners 0, 1, 3 and 2 so it traces the outline instead of
            // crossing it diagonally.
            frame.moveTo(c[0], c[1]);
            frame.lineTo(c[2], c[3]);
            frame.lineTo(c[6], c[7]);
            frame.lineTo(c[4], c[5]);
            frame.close();
            canvas.drawPath(frame, framePaint);
            for (int i = 0; i < 4; i++) {
                drawButton(canvas, buttonIcons[i], c[2 * i], c[2 * i + 1]);
            }
        }
    }

    private void drawButton(Canvas canvas, Drawable icon, float x, float y) {
        canvas.drawCircle(x, y, buttonRadius, buttonPaint);
        if (icon != null) {
            int half = Math.round(buttonRadius * 0.65f);
            icon.setBounds(Math.round(x) - half, Math.round(y) - half, Math.round(x) + half, Math.round(y) + half);
            icon.draw(canvas);
        }
    }

    /**
     * The button of the picked sticker under x, y (corners in the order of getCorners), or NONE.
     */
    private int buttonAt(float x, float y) {
        if (currentSticker == null) return NONE;
        float[] c = currentSticker.getCorners();
        int[] buttons = {DONE, TYPEFACE, FLIP, HANDLE};
        for (int i = 0; i < 4; i++) {
            // A hit counts within 1.4 times the button radius; where the areas of a small sticker
            // overlap, the first corner in order wins.
            if (Math.hypot(x - c[2 * i], y - c[2 * i + 1]) <= buttonRadius * 1.4f) return buttons[i];
        }
        return NONE;
    }

    private Sticker stickerAt(float x, float y) {
        // Searching from the end returns the topmost sticker under the point.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) return stickers.get(i);
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked, every touch goes to the children.
        if (locked) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A down is claimed only when it lands on a button or a sticker, so downs elsewhere
            // still reach the children.
            return buttonAt(ev.getX(), ev.getY()) != NONE || stickerAt(ev.getX(), ev.getY()) != null;
        }
        // After a down that a child kept, mode is NONE, so the rest of that gesture stays with the
        // child.
        return mode != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                changed = false;
                // Buttons are tested first, so a press on a corner of the picked sticker beats any
                // sticker lying beneath it.
                mode = buttonAt(x, y);
                if (mode == NONE) {
                    Sticker touched = stickerAt(x, y);
                    if (touched == null) {
                        // A touch beside every sticker ends the editing of the picked one.
                        if (currentSticker != null) finishEditing();
                        // Returning false on the down gives up the rest of this gesture.
                        return false;
                    }
                    // Picking a sticker does not reorder the list, so it keeps its drawing layer.
                    currentSticker = touched;
                    mode = DRAG;
                }
                // The start values are recorded for every mode; the button modes store them
                // without using them.
                startCenterX = currentSticker.getCenterX();
                startCenterY = currentSticker.getCenterY();
                startScale = currentSticker.getScale();
                startRotation = currentSticker.getRotation();
                // For HANDLE these measure from the centre to the finger; dragging from 100 px
                // away to 150 px away multiplies the start scale by 1.5.
                startDistance = distance(x, y, startCenterX, startCenterY);
                startAngle = angle(x, y, startCenterX, startCenterY);
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only a second finger added during a drag or pinch starts a pinch; a pinch cannot
                // begin from a button, and a third finger is ignored.
                if (currentSticker != null && event.getPointerCount() == 2 && (mode == DRAG || mode == PINCH)) {
                    mode = PINCH;
                    startScale = currentSticker.getScale();
                    startRotation = currentSticker.getRotation();
                    startDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    // This is the angle of the line from finger 0 to finger 1, in degrees.
                    startAngle = angle(event.getX(1), event.getY(1), event.getX(0), event.getY(0));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentSticker == null) return false;
                if (mode == DRAG) {
                    // The offset is taken from the down position, not the previous event, so the
                    // sticker tracks the finger exactly.
                    currentSticker.setCenter(startCenterX + x - downX, startCenterY + y - downY);
                    changed = true;
                } else if (mode == PINCH && event.getPointerCount() >= 2) {
                    float d = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    // The check skips scaling when the gesture began with zero distance, which
                    // would divide by zero; rotation is still applied.
                    if (startDistance > 0) currentSticker.setScale(startScale * d / startDistance);
                    // The turn equals the change in angle; for example, a start angle of 10° that
                    // reaches 40° adds 30° to the start rotation.
                    currentSticker.setRotation(startRotation
                            + angle(event.getX(1), event.getY(1), event.getX(0), event.getY(0)) - startAngle);
                    changed = true;
                } else if (mode == HANDLE) {
                    float d = distance(x, y, startCenterX, startCenterY);
                    if (startDistance > 0) currentSticker.setScale(startScale * d / startDistance);
                    currentSticker.setRotation(startRotation + angle(x, y, startCenterX, startCenterY) - startAngle);
                    changed = true;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                finishGesture(x, y);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends without any listener call.
                mode = NONE;
                return true;
            default:
                return true;
        }
    }

    private void finishGesture(float x, float y) {
        int gesture = mode;
        mode = NONE;
        Sticker sticker = currentSticker;
        if (sticker == null) return;
        // A button fires only when the finger is lifted on the same button it went down on.
        boolean onButton = buttonAt(x, y) == gesture;
        if (gesture == DONE && onButton) {
            finishEditing();
        } else if (gesture == TYPEFACE && onButton) {
            if (listener != null) listener.cycleTypeface();
        } else if (gesture == FLIP && onButton) {
            sticker.flip();
            invalidate();
            if (listener != null) listener.onStickerFlipped(sticker);
        } else if ((gesture == HANDLE || gesture == PINCH) && sticker.getScale() != startScale) {
            if (listener != null) listener.onStickerResized(sticker);
        } else if (gesture == DRAG || gesture == HANDLE || gesture == PINCH) {
            if (listener != null) listener.onStickerRotated(sticker);
        }
    }

    /**
     * This clears only the selection; every sticker stays in the list.
     */
    private void finishEditing() {
        currentSticker = null;
        mode = NONE;
        invalidate();
        if (listener != null) listener.onStickerEditDone();
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    private static float angle(float x, float y, float centerX, float centerY) {
        // The result lies between -180 and 180 degrees, measured with y pointing down, so
        // clockwise motion on screen gives a growing angle.
        return (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
    }

    /**
     * What the view reports about its stickers.
     */
    public interface OnStickerOperationListener {
        /**
         * Called by addSticker after the sticker is in the list and a redraw has been requested.
         */
        void onStickerAdded(Sticker sticker);

        /**
         * Editing ended: the done button or a touch beside every sticker; no sticker is picked.
         */
        void onStickerEditDone();

        /**
         * The sticker was mirrored by its button.
         */
        void onStickerFlipped(Sticker sticker);

        /**
         * Two fingers or the handle changed the sticker's size (and maybe its turn).
         */
        void onStickerResized(Sticker sticker);

        /**
         * The sticker was picked, moved or turned without a change of size.
         */
        void onStickerRotated(Sticker sticker);

        /**
         * The typeface button of the picked sticker was tapped.
         */
        void cycleTypeface();
    }
}
