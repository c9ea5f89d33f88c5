/*
 * Collects stateless helpers the screens call directly: timestamp and date formatting, network and
 * sign-in checks, Arabic text rewriting for the two fonts, sharing, toasts, and view animations
 * that show, hide, turn or tint groups of views. Nothing is cached; each call reads the system
 * service, preferences or views it needs at that moment.
 */
package common;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Static helpers shared by the screens.
 */
public class AppPrefs {

    /**
     * The current time as "dd-MM-yy HH:mm:ss", the stamp stored in bookmark_date and read_date
     * and parsed back by Utils.formatRelativeTime.
     */
    public static String getTimestamp() {
        // Uses the device's default locale and a two-digit year, so the stamp can only be parsed
        // back with this same pattern.
        return new SimpleDateFormat("dd-MM-yy HH:mm:ss").format(new Date());
    }

    /**
     * True when the active network can reach the internet.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service is treated as offline.
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // With no active network the capabilities come back null, which also counts as offline.
        return capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * True after the account screen has recorded a Firebase sign-in.
     */
    public static boolean isLoggedIn(Context context) {
        // Any stored value other than "Firebase", or none at all, counts as signed out.
        return "Firebase".equals(new Preferences(context).getString(Preferences.AUTH_PROVIDER, "Anonim"));
    }

    /**
     * Turns a group's arrow to the open position.
     */
    public static void animateExpand(View arrow) {
        // Rotation is absolute, so calling this twice leaves the arrow at 180 degrees rather than
        // turning it further.
        arrow.animate().rotation(180f).setDuration(200).start();
    }

    /**
     * Turns a group's arrow back to the closed position.
     */
    public static void animateCollapse(View arrow) {
        arrow.animate().rotation(0f).setDuration(200).start();
    }

    /**
     * Indopak text as the Lateef font draws it: a pause mark U+06D8 stays with the word before
     * it, and the ayah end U+06D5 becomes U+00A9, the font's ayah-end glyph. The same rule as the
     * mushaf page's indopak text.
     */
    public static String formatArabic(String text) {
        return text
                .replace(" \u06D8", "\u06D8 ")
                .replace(" \u06D5", "\u00A9")
                .replace("\u06D5", "\u00A9");
    }

    /**
     * Madinah text for the Uthmanic font: only the pause mark U+06D8 is moved onto the word
     * before it; the font draws the ayah end itself.
     */
    public static String normalizeMadinah(String text) {
        return text.replace(" \u06D8", "\u06D8 ");
    }

    /**
     * An ayah's Arabic text closed with the end-of-ayah sign U+06DD.
     */
    public static String formatAyah(String text) {
        return text.trim() + " \u06DD";
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Opens the system share sheet with the text.
     */
    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser is shown even when a default app for plain text exists.
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Download progress as "1.5 Mb/3.2 Mb".
     */
    public static String formatProgress(long currentBytes, long totalBytes) {
        // Divides by 1048576 (2^20 bytes), e.g. 1572864 bytes gives "1.5 Mb"; Locale.US keeps the
        // decimal separator a dot on every device.
        return String.format(Locale.US, "%.1f Mb/%.1f Mb",
                currentBytes / 1048576f, totalBytes / 1048576f);
    }

    /**
     * Hides every view but the last, which is the button they open from. With animate they slide
     * into that button while fading out.
     */
    public static void collapseViews(boolean animate, View... views) {
        // The last argument is the anchor, so at least one view is required; a single view hides
        // nothing.
        View anchor = views[views.length - 1];
        for (int i = 0; i < views.length - 1; i++) {
            View view = views[i];
            // Cancels a running expand so its end state does not override the collapse.
            view.animate().cancel();
            if (animate) {
                // The offset comes from the current positions, so each view slides onto the
                // anchor's top; it is set GONE only when the fade ends.
                view.animate().alpha(0f).translationY(anchor.getY() - view.getY()).setDuration(200)
                        .withEndAction(() -> view.setVisibility(View.GONE)).start();
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the views, each fading in while rising into its place.
     */
    public static void expandViews(Context context, View... views) {
        // 16 dp in pixels, e.g. 32 px at density 2.
        float distance = 16 * context.getResources().getDisplayMetrics().density;
        for (View view : views) {
            view.animate().cancel();
            view.setVisibility(View.VISIBLE);
            // Alpha and offset are set before the animation starts, so the view never appears at
            // its final place first.
            view.setAlpha(0f);
            view.setTranslationY(distance);
            view.animate().alpha(1f).translationY(0f).setDuration(200).start();
        }
    }

    /**
     * Sets the background tint of each view, e.g. the floating buttons.
     */
    public static void tintViews(int color, View... views) {
        ColorStateList tint = ColorStateList.valueOf(color);
        for (View view : views) {
            ViewCompat.setBackgroundTintList(view, tint);
        }
    }

    /**
     * A Gregorian date in Indonesian, e.g. formatDate(17, 8, 1945) gives "17 Agustus 1945".
     * month runs 1..12.
     */
    public static CharSequence formatDate(int day, int month, int year) {
        // GregorianCalendar months are 0-based, hence month - 1; the Indonesian locale supplies
        // the month names.
        return new SimpleDateFormat("d MMMM yyyy", new Locale("in", "ID"))
                .format(new GregorianCalendar(year, month - 1, day).getTime());
    }
}
