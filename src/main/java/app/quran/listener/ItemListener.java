/*
 * Ten row callbacks, each given only the adapter position, so the implementer reads the verse from
 * its own list.
 */
package app.quran.listener;

/**
 * Receives the taps on one verse row of the reader. Every method gets the adapter position.
 */
public interface ItemListener {
    void onVerseSelect(int position);

    void onVerseChanged(int position);

    void onPlayClick(int position);

    void onShareClick(int position);

    void onNoteClick(int position);

    void onBookmarkClick(int position);

    void onSaveBookmark(int position);

    void onShowWordInfo(int position);

    void onBookmarkRequested(int position);

    void onTafsirClick(int position);
}
