/*
 * A single callback with no code of its own. It takes no part in checking the numbers.
 */
package listener;

/**
 * Receives a tapped verse reference as surah and ayah numbers.
 */
public interface OnVerseClickListener {
    void onVerseClick(int surah, int ayah);
}
