/*
 * The two methods are independent: tapping a verse and confirming a translation report different
 * values.
 */
package listener;

/**
 * Receives a verse tapped in the translation sheet and the confirm button with the chosen
 * translation index.
 */
public interface TranslationSelectionListener {
    void onVerseSelected(int surah, int ayah);

    void onTranslationConfirmed(int index);
}
