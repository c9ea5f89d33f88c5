/*
 * Handles a tap on a word in a row's expanded panel, for panels opened with the expand toggle. It
 * rewrites the row's label from the surah and ayah captured when it was built, so the label stays
 * the row's own even when the tapped word comes from elsewhere. It then shows the tapped word and
 * meaning, and rebinds the row's word flow for that word's key and source location through the
 * adapter's shared helper.
 */
package com.sylalor.dev.alquranperkata.wordbyword;

class WordSelectCallback implements WordAdapter.WordSelectListener {
    final WordAdapter.WordViewHolder holder;
    final WordAdapter adapter;
    final int surahNumber, ayahNumber;
    final String surahLabel;

    WordSelectCallback(WordAdapter adapter, WordAdapter.WordViewHolder holder, int surah, String surahName, int ayah) {
        this.adapter = adapter;
        this.holder = holder;
        this.surahNumber = surah;
        this.surahLabel = surahName;
        this.ayahNumber = ayah;
    }

    @Override
    public void onWordSelected(String wordText, String meaning, String wordRoot, int wordIndex,
                               String wordKey, int selectedSurah, int selectedAyah) {
        holder.binding.numberText.setText(surahNumber + ". " + surahLabel + " ayat " + ayahNumber);
        holder.binding.translationText.setText(meaning);
        holder.binding.arabicText.setText(wordText);
        adapter.helper.bindWordFlow(holder.binding.flowContainer, wordKey, selectedSurah, selectedAyah,
                (view, position) -> adapter.helper.onWordClick(view, position));
    }
}
