/*
 * Version checks plus an insets listener that pads a view clear of the system bars on Android 15
 * and later.
 */
package app.quran.ui4;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.os.Build;
import android.view.View;

public class EdgeToEdge {
    public static boolean isPreAndroid15() {
        // True on Android 14 and below, the exact complement of isAndroid15OrLater.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    public static boolean isAndroid15OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
    }

    public static void applyWindowInsets(View view, boolean applyTop, boolean applyBottom) {
        // Below Android 15 no listener is set, and the view's padding is left as it is. When the
        // listener runs, it overwrites all four sides and sets left and right to 0.
        if (isAndroid15OrLater()) {
            ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
                v.setPadding(
                        0,
                        applyTop ? insets.getInsets(WindowInsetsCompat.Type.statusBars()).top : 0,
                        0,
                        applyBottom ? insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom : 0
                );
                // Consuming the insets keeps them from reaching child views.
                return WindowInsetsCompat.CONSUMED;
            });
        }
    }
}
