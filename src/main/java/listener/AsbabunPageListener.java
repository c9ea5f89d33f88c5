/*
 * Has no code of its own, so the numbers arrive exactly as the caller passes them, with no range
 * check.
 */
package listener;

/**
 * Receives a picked verse as surah and ayah numbers, both 1-based. Mushaf lists pass the page
 * number as the first value and the offset 1 as the second.
 */
public interface AsbabunPageListener {
    void onVerseSelected(int surah, int ayah);
}
