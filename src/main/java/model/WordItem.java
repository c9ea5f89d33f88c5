/*
 * Holds one word as a mutable bean filled through its setters, with one getter for each value. The
 * word-screen code reads the place fields to build the word flow and reads the label fields
 * together with WordLabels.
 */
package model;

/**
 * One word of the Quran on the word-by-word screen. surah, ayah and wordIndex (1-based) place it;
 * the word flow shows the words of that same ayah (sourceSurah, sourceAyah) and marks the one
 * named by wordKey ("surah:ayah:word"). meaning is the word's meaning and heading the
 * translation of its ayah. explanation is "-" when there is none. With labelType 1 the word is the
 * labelIndex-th of labelTotal words sharing its root. dictionaryPage is the dictionary page that
 * explains the word, 0 for none.
 */
public class WordItem {

    /**
     * surah and ayah also serve as the source verse, because the source getters return these same
     * fields.
     */
    private int surah;
    private int ayah;
    private int wordIndex;
    private String word;
    private String meaning;
    private String root;
    private String wordKey;
    private String explanation;
    private String heading;
    /**
     * labelType is an index into WordLabels.labels, so only 0 and 1 have an entry there. The
     * default of 0 leaves a word without a label.
     */
    private int labelType;
    private int labelIndex;
    private int labelTotal;
    /**
     * Stays 0, meaning no dictionary page, until setDictionaryPage is called.
     */
    private int dictionaryPage;

    public int getSurah() {
        return surah;
    }

    public int getAyah() {
        return ayah;
    }

    public int getWordIndex() {
        return wordIndex;
    }

    public String getWord() {
        return word;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getRoot() {
        return root;
    }

    public String getWordKey() {
        return wordKey;
    }

    /**
     * Returns the word's own surah, exactly as getSurah does, so the word flow always shows the
     * ayah that holds this word.
     */
    public int getSourceSurah() {
        return surah;
    }

    /**
     * Returns the word's own ayah, the same value as getAyah.
     */
    public int getSourceAyah() {
        return ayah;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getHeading() {
        return heading;
    }

    public int getLabelType() {
        return labelType;
    }

    public int getLabelIndex() {
        return labelIndex;
    }

    public int getLabelTotal() {
        return labelTotal;
    }

    public int getDictionaryPage() {
        return dictionaryPage;
    }

    public void setSurah(int surah) {
        this.surah = surah;
    }

    public void setAyah(int ayah) {
        this.ayah = ayah;
    }

    public void setWordIndex(int wordIndex) {
        this.wordIndex = wordIndex;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    public void setWordKey(String wordKey) {
        this.wordKey = wordKey;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    /**
     * All three label values are set in one call, so a type is never left paired with a stale
     * index or total.
     */
    public void setLabel(int labelType, int labelIndex, int labelTotal) {
        this.labelType = labelType;
        this.labelIndex = labelIndex;
        this.labelTotal = labelTotal;
    }

    public void setDictionaryPage(int dictionaryPage) {
        this.dictionaryPage = dictionaryPage;
    }
}
