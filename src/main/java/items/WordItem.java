/*
 * Holds one word of an ayah for the word panel as a plain mutable bean, filled through its
 * setters. getWordText hands the text out as a CharSequence. The meaning is returned as stored, so
 * any HTML in it reaches the caller unchanged.
 */
package items;

/**
 * One word of an ayah in the reader's word panel: its 1-based number in the ayah, its Arabic
 * text, its root and its meaning (already marked up as HTML).
 */
public class WordItem {

    private int number;
    private String root;
    private String wordText;
    private String meaning;

    public int getNumber() {
        return number;
    }

    public CharSequence getWordText() {
        return wordText;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    public void setWordText(String wordText) {
        this.wordText = wordText;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }
}
