/*
 * A single callback that passes the chosen text to its registrant.
 */
package app.quran.listener;

/**
 * Receives the text value picked in a picker sheet.
 */
public interface StringSelectListener {
    void onSelected(String value);
}
