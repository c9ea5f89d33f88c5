/*
 * Four callbacks without arguments, one for each way of reopening the last-read place.
 */
package app.quran.listener;

/**
 * Receives the four buttons of the last-read verse sheet.
 */
public interface VerseNavigationListener {
    void onOpenJuz();

    void onOpenAyah();

    void onOpenPage();

    void onOpenSurah();
}
