/*
 * Each button of the surah row maps to one method, and each method takes the same 1-based surah
 * number.
 */
package listener;

/**
 * Receives the buttons of one surah row of a reciter's audio list, with the 1-based surah number.
 */
public interface SurahListener {
    void onPlayClicked(int surah);

    void onDeleteClicked(int surah);

    void onDownloadClicked(int surah);
}
