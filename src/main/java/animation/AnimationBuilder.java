/*
 * The constructor installs the touch listener at once, so the effect works with the default
 * settings. The fluent setters only change the fields that the listener reads at each touch.
 * ACTION_DOWN animates to pressedScale, and UP and CANCEL animate back to 1 after the delay.
 * animateTo cancels any running animation first, so a quick release reverses a press midway. A
 * view holds one touch listener, so building this replaces any listener set before.
 */
package animation;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shrinks a view while it is pressed and lets it grow back on release. The touch listener returns
 * false, so the view's own click handling still runs.
 */
public class AnimationBuilder {

    /**
     * Effect mode whose value is a scale factor, e.g. 0.95.
     */
    public static final int MODE_SCALE = 0;
    /**
     * Effect mode whose value is the number of dp the view's width shrinks by.
     */
    public static final int MODE_SHRINK_DP = 1;

    private final View view;
    /**
     * The defaults are scale mode at 0.97, no release delay and 50 ms per animation.
     */
    private int mode = MODE_SCALE;
    private float value = 0.97F;
    private long delay;
    private long duration = 50L;
    private TimeInterpolator interpolator = ViewAnimator.accelerateDecelerate;
    private TimeInterpolator reverseInterpolator = ViewAnimator.accelerateDecelerate;

    @SuppressLint("ClickableViewAccessibility")
    AnimationBuilder(View view) {
        this.view = view;
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The press starts at once, and the target is worked out at touch time, so a
                    // change in width after layout is taken into account.
                    animateTo(pressedScale(), 0L, interpolator);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The release waits for the delay, so a quick tap still shows the press.
                    animateTo(1F, delay, reverseInterpolator);
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    public AnimationBuilder setEffect(int mode, float value) {
        this.mode = mode;
        this.value = value;
        return this;
    }

    public AnimationBuilder setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    public AnimationBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Interpolator of the press.
     */
    public AnimationBuilder setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /**
     * Interpolator of the release.
     */
    public AnimationBuilder setReverseInterpolator(TimeInterpolator interpolator) {
        this.reverseInterpolator = interpolator;
        return this;
    }

    private float pressedScale() {
        // Any mode other than MODE_SHRINK_DP uses value directly as the scale.
        if (mode != MODE_SHRINK_DP) {
            return value;
        }
        int width = view.getWidth();
        // Before layout the width is 0. Returning 1 avoids dividing by zero and leaves the view
        // unscaled.
        if (width <= 0) {
            return 1F;
        }
        // Converts dp to px. With value 8 at density 2, 16 px taken off a 200 px wide view gives
        // (200 - 16) / 200 = 0.92, which is applied to both axes. A shrink wider than the view
        // clamps to 0.
        float shrink = value * view.getResources().getDisplayMetrics().density;
        return Math.max(0F, (width - shrink) / width);
    }

    private void animateTo(float scale, long startDelay, TimeInterpolator timeInterpolator) {
        // Cancelling first keeps a half-run press or release from overriding the new target.
        view.animate().cancel();
        view.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setStartDelay(startDelay)
                .setDuration(duration)
                .setInterpolator(timeInterpolator)
                .start();
    }
}
