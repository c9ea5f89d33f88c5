/*
 * The three methods carry no arguments, so the implementer must already know which verse is meant.
 */
package listeners;

/**
 * Receives the three lines of the verse info dialog.
 */
public interface SurahActionListener {
    void onSurahClick();

    void onJuzClick();

    void onPageClick();
}
