package app.quran.ui4;

import K.X_2;
import K.y0_2;

import android.os.Build;
import android.view.View;

public class EdgeToEdge {
    public static boolean isPreAndroid15() {
        return Build.VERSION.SDK_INT <= 34;
    }

    public static boolean isAndroid15OrLater() {
        return Build.VERSION.SDK_INT >= 35;
    }

    /**
     * Runs only on SDK 35 and later; earlier versions keep their padding. Left and right padding
     * are set to 0, replacing any existing values.
     */
    public static void applyWindowInsets(View view, boolean applyTop, boolean applyBottom) {
        if (isAndroid15OrLater()) {
            X_2.B0(view, (v, insets) -> {
                v.setPadding(
                        0,
                        applyTop ? insets.f(y0_2.l_2.e()).b : 0,
                        0,
                        applyBottom ? insets.f(y0_2.l_2.d()).d : 0
                );
                return y0_2.b;
            });
        }
    }
}
