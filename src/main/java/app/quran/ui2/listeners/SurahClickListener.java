/*
 * A single-method callback, so a lambda can implement it.
 */
package app.quran.ui2.listeners;

/**
 * Receives a tapped surah as its 1-based number and the ayah to open.
 */
public interface SurahClickListener {
    void onSurahClick(int surah, int ayah);
}
