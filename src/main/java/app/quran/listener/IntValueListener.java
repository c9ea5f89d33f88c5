/*
 * A single callback that hands the chosen int to whoever registered it.
 */
package app.quran.listener;

/**
 * Receives the value picked in a picker sheet or dialog.
 */
public interface IntValueListener {
    void onValueSelected(int value);
}
