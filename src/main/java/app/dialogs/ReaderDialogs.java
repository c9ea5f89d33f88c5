/*
 * Helpers for the reader screen: a static bookmark menu, an ayah info dialog and a full-screen
 * loading popup. The dialog helpers check the FragmentManager's saved state before showing. They
 * then attach a listener that turns menu choices into bookmark writes or into navigation through
 * ActivityNavigator. The instance methods use the Context given to the constructor, while the
 * static bookmark method takes its own.
 */
package app.dialogs;

import listeners.PageSelectListener;
import listeners.SurahActionListener;

import app.quran.tafsir.BookmarkActions;
import app.quran.tafsir.DatabaseRepository;
import app.quran.tafsir.TafsirBookmarks;
import app.quran.ui.ActivityNavigator;
import app.quran.ui4.Utils;
import app.ui.binding.PopupLoadingBinding;

import common.AppPrefs;

import bookmarks.BookmarkMenuDialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentManager;

import com.sylalor.dev.alquranperkata.R;

public class ReaderDialogs {
    /**
     * Used by showVerseInfo for the database lookup and navigation, and by showLoadingPopup to
     * inflate its layout.
     */
    private final Context context;

    public ReaderDialogs(Context context) {
        this.context = context;
    }

    /**
     * Does nothing when the manager is null or isStateSaved returns true. bookmarkType selects the store; a
     * value matching no case adds nothing.
     */
    public static void showBookmarkMenu(Context appContext, FragmentManager supportFragmentManager,
                                        int suraNumber, int number, int iconColor, int accentColor, String bookmarkType) {
        // The dialog is created even when the state check below prevents it from being shown.
        BookmarkMenuDialog menuDialog = BookmarkMenuDialog.newInstance(suraNumber, number, iconColor, accentColor);
        if (supportFragmentManager != null && !supportFragmentManager.isStateSaved()) {
            menuDialog.show(supportFragmentManager, "d0YjQs");
            // show only commits a fragment transaction, so setting the listener right afterward
            // still happens before the dialog's view is created.
            menuDialog.setListener(new PageSelectListener() {
                @Override
                public void onBookmark(int ayah) {
                    // bookmarkType must be non-null, since a switch on a String calls hashCode on
                    // it.
                    switch (bookmarkType) {
                        case "surah":
                        case "home":
                            // "surah" and "home" share one path and write the same ayah bookmark
                            // with flag "N" and type 2.
                            BookmarkActions.saveAyatBookmark(appContext, suraNumber, ayah, AppPrefs.getTimestamp(),
                                    "N", "Ditambahkan ke penanda surah", 2);
                            break;
                        case "juz":
                            // Order passed to saveJuzBookmark: surah, ayah, info[1], info[4], then
                            // 2. These are the info indexes showVerseInfo uses for juz and
                            // jNumber.
                            int[] juz = new int[5];
                            // The array returned here must have at least five entries, because
                            // indexes 1 and 4 are read.
                            int[] info = DatabaseRepository.getAyahInfo(appContext, suraNumber, ayah);
                            juz[0] = suraNumber;
                            juz[1] = ayah;
                            juz[2] = info[1];
                            juz[3] = info[4];
                            // The last slot is the constant 2, the same number the other two cases
                            // pass.
                            juz[4] = 2;

                            BookmarkActions.saveJuzBookmark(appContext, juz, AppPrefs.getTimestamp(),
                                    "N", true);
                            break;
                        case "tafsir":
                            TafsirBookmarks.saveBookmark(appContext, suraNumber, ayah,
                                    AppPrefs.getTimestamp(), "N", 2, true);
                            break;
                    }
                }

                @Override
                public void onNotes(int ayah) {
                    // The dismiss is skipped when state is saved, but the notes screen opens
                    // either way.
                    if (!supportFragmentManager.isStateSaved()) menuDialog.dismissAllowingStateLoss();
                    ActivityNavigator.openNewNotes(appContext, suraNumber, ayah, false, false);
                }
            });
        }
    }

    /**
     * A null window or one that is not showing is ignored, so this can take the result of
     * showLoadingPopup even when that result is null.
     */
    public void dismissPopup(PopupWindow window) {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    public void showVerseInfo(FragmentManager fragmentManager, int suraNumber, int number, int color) {
        // Skipped when the manager is null or isStateSaved returns true.
        if (fragmentManager != null && !fragmentManager.isStateSaved()) {

            // Surah, ayah, page, three juz values, then the tint color
            int[] sura = new int[7];
            sura[0] = suraNumber;
            sura[1] = number;

            // The values info[0] to info[3] go into slots 2 to 5 of sura, while info[4] is kept
            // only in jNumber for the juz click.
            int[] info = DatabaseRepository.getAyahInfo(context, suraNumber, number);

            sura[2] = info[0];
            sura[3] = info[1];
            sura[4] = info[2];
            sura[5] = info[3];
            sura[6] = color;

            int page = info[0];
            int juz = info[1];
            int jNumber = info[4];

            SurahInfoDialog dialog = SurahInfoDialog.newInstance(sura);
            dialog.show(fragmentManager, "sdRtf");
            // The listener is attached after show. SurahInfoDialog ignores clicks while its listener
            // is null.
            dialog.setListener(new SurahActionListener() {
                @Override
                public void onSurahClick() {
                    // dismissAllowingStateLoss is skipped when isStateSaved returns true, but navigation still happens.
                    if (!fragmentManager.isStateSaved())
                        dialog.dismissAllowingStateLoss();
                    ActivityNavigator.openQuranReader(context, suraNumber, number, true);
                }

                @Override
                public void onJuzClick() {
                    if (!fragmentManager.isStateSaved())
                        dialog.dismissAllowingStateLoss();
                    // The juz click passes juz and jNumber with false, whereas the surah click
                    // passes the surah and ayah with true.
                    ActivityNavigator.openQuranReader(context, juz, jNumber, false);
                }

                @Override
                public void onPageClick() {
                    if (!fragmentManager.isStateSaved())
                        dialog.dismissAllowingStateLoss();
                    ActivityNavigator.openMushaf(context, page);
                }
            });
        }
    }

    /**
     * Returns the popup, or null if inflating or setting it up throws. A null view gives a popup
     * that is created and styled but not shown.
     */
    public PopupWindow showLoadingPopup(View view, int accentColor, String text) {
        try {
            PopupLoadingBinding popupBinding =
                    PopupLoadingBinding.inflate(LayoutInflater.from(context));
            final PopupWindow loadingPopup = new PopupWindow(popupBinding.getRoot(),
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // The popup is focusable and not outside-touchable, so while it is shown it takes
            // input instead of the window beneath it.
            loadingPopup.setFocusable(true);
            loadingPopup.setOutsideTouchable(false);
            loadingPopup.setAnimationStyle(R.style.popup_loading_animation);

            if (view != null) {
                loadingPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
            }

            popupBinding.messageText.setText(text);
            popupBinding.progressBar.setIndeterminateTintList(ColorStateList.valueOf(accentColor));
            Utils.dimBackground(loadingPopup);
            return loadingPopup;
        } catch (Exception ignored) {
            return null;
        }
    }
}
