/*
 * Seven callbacks, one per control of the sheet; only onRepeatCountChanged carries a value, the
 * new count.
 */
package app.quran.listener;

/**
 * Receives the buttons of the verse action sheet and its repeat counter.
 */
public interface CounterListener {
    void onPlay();

    void onPause();

    void onStop();

    void onPrevious();

    void onNext();

    void onBookmark();

    void onRepeatCountChanged(int count);
}
