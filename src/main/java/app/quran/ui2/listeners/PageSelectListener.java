/*
 * A single-method callback, so a lambda can implement it.
 */
package app.quran.ui2.listeners;

/**
 * Receives the index of the tab that became current.
 */
public interface PageSelectListener {
    void onPageSelected(int position);
}
