/*
 * Holds one shared AccelerateDecelerateInterpolator, which AnimationBuilder uses as its default
 * for both press and release. Each animate call makes a new builder and a new touch listener.
 */
package animation;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Entry point of the press-down animation: animate(view) attaches it to the view and returns the
 * builder that tunes it.
 */
public class ViewAnimator {

    public static final AccelerateDecelerateInterpolator accelerateDecelerate =
            new AccelerateDecelerateInterpolator();

    public static AnimationBuilder animate(View view) {
        return new AnimationBuilder(view);
    }
}
