/*
 * Stateless helpers: Quran reference checks and a surah list built from SurahNames, relative-time
 * text for saved timestamps, and small view tasks such as dimming behind a popup, hiding the
 * keyboard, adding list dividers and colouring text.
 */
package app.quran.ui4;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import model.SurahItem;

public class Utils {
    public static boolean isValidAyah(int surah, int ayah) {
        // The bounds are checked before the table is indexed, and && stops at the first false, so
        // surah 0 or 115 never reaches ayahCounts. Ayahs are 1-based: ayah n is valid up to
        // ayahCounts[surah-1].
        return ayah > 0
                && surah > 0
                && surah <= 114
                && ayah <= SurahNames.ayahCounts[surah-1];
    }

    public static void dimBackground(PopupWindow popupWindow) {
        if (popupWindow != null) {
            View container = popupWindow.getContentView().getRootView();
            Context context = popupWindow.getContentView().getContext();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // The popup's root view is the window that WindowManager added, so its params are
            // WindowManager.LayoutParams. The popup must already be showing, and changed flags
            // take effect only through updateViewLayout.
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.6f;
            windowManager.updateViewLayout(container, params);
        }
    }

    public static String formatRelativeTime(String lastRead) {
        try {
            long now = System.currentTimeMillis();
            DateFormat df = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
            // Expects the same dd-MM-yy HH:mm:ss text that ElapsedTimer uses. A string it cannot
            // parse comes back unchanged. A parsed time yields text such as "5 minutes ago", with
            // one second as the smallest unit.
            Date pastTime = df.parse(lastRead);
            if (pastTime != null) {
                long pastTimeInMillis = pastTime.getTime();

                return String.valueOf(
                        DateUtils.getRelativeTimeSpanString(pastTimeInMillis, now, DateUtils.SECOND_IN_MILLIS));
            }
        } catch (ParseException e) {
            Log.e("Time", "Ex: " + e.getMessage());
            return lastRead;
        }
        return "";
    }

    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (activity.getCurrentFocus() != null && imm != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    public static List<SurahItem> buildSurahList() {
        List<SurahItem> list = new ArrayList<>();
        // Indices 0..113 give 114 items numbered 1..114, with names such as "1. " followed by
        // names[0].
        for (int i = 0; i <= 113; i++) {
            SurahItem item = new SurahItem();
            item.setNumber(i+1);
            item.setName((i+1) +". "+ SurahNames.names[i]);
            list.add(item);
        }
        return list;
    }

    /**
     * Needs at least one digit: "" is false, "007" is true, and digit strings too long for an int
     * still pass.
     */
    public static boolean isNumeric(String text) { return text.matches("^\\d+$"); }


    public static void addDivider(Context context, RecyclerView recyclerView) {
        Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider);
        if (dividerDrawable != null) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(dividerDrawable);
            recyclerView.addItemDecoration(dividerItemDecoration);
        }
    }

    public static void setTextColors(int color, TextView... textViews) {
        // A null varargs array is skipped.
        if (textViews != null) {
            for (TextView tv : textViews) {
                tv.setTextColor(color);
            }
        }
    }

    /**
     * Renders the HTML markup of a stored text, as the word meanings are rendered. A null text
     * throws.
     */
    public static CharSequence formatText(String text) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
    }

    public static int parseIntOrDefault(String value) {
        try {
            // Any failure, including null, non-numeric text or a value beyond the int range such
            // as "2147483648", returns 1.
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 1;
        }
    }


}
