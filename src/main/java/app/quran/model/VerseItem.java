/*
 * Holds a verse row's fixed content and three mutable fields: the note mark, the highlight and the
 * selection. The getters turn these into the values the row binding uses. isAlternate merges
 * highlight and selection into one background choice. getSideVisibility maps the mark onto the
 * note button. The top, bottom and audio parts are always VISIBLE.
 */
package app.quran.model;

import android.view.View;

/**
 * One verse row of the reader (and of the translation sheet, which fills only surah, ayah and
 * text). In the reader, page holds the juz number and juz the 1-based row of the verse in its juz,
 * the two values the reader saves and reopens juz mode with; line holds the ayah number shown in
 * the title. status is "YA" for the first ayah of a surah opened by a basmalah, "TIDAK" for the
 * first ayah of a surah without one (1 and 9) and "-" otherwise. expanded marks the first ayah of
 * a rubu', and translationText holds that rubu's label.
 */
public class VerseItem {

    private final int surah;
    private final int ayah;
    private final int page;
    private final int juz;
    private final int line;
    private final String text;
    private final String translation;
    private final String transliteration;
    private final String status;
    private final boolean expanded;
    private final String translationText;
    /**
     * The only content field that is not final; setMark changes it when a note is added or
     * removed.
     */
    private String mark;
    /**
     * Highlight and selection are kept separate, and clearing one leaves the alternate background
     * while the other is still set.
     */
    private boolean highlighted;
    private boolean selected;

    public VerseItem(int surah, int ayah, int page, int juz, int line, String text, String translation,
                     String transliteration, String status, boolean expanded, String translationText,
                     String mark) {
        this.surah = surah;
        this.ayah = ayah;
        this.page = page;
        this.juz = juz;
        this.line = line;
        this.text = text;
        this.translation = translation;
        this.transliteration = transliteration;
        this.status = status;
        this.expanded = expanded;
        this.translationText = translationText;
        this.mark = mark;
    }

    /**
     * A row of the translation sheet: the verse and its translation.
     */
    public VerseItem(int surah, int ayah, String text) {
        // Copies the text into both text and translation and uses the ayah as the title line.
        // Status and mark become "-", so the row shows no basmalah header, no rubu' label and no
        // note button.
        this(surah, ayah, 0, 0, ayah, text, text, "", "-", false, "", "-");
    }

    public int getSurah() {
        return surah;
    }

    public int getAyah() {
        return ayah;
    }

    public int getPage() {
        return page;
    }

    public int getJuz() {
        return juz;
    }

    public int getLine() {
        return line;
    }

    public String getText() {
        return text;
    }

    /**
     * Translation and transliteration are stored as String but returned as CharSequence for the
     * views.
     */
    public CharSequence getTranslation() {
        return translation;
    }

    public CharSequence getTransliteration() {
        return transliteration;
    }

    public String getStatus() {
        return status;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public String getTranslationText() {
        return translationText;
    }

    /**
     * Stores the ayah's note mark, "H" when the ayah has a note and "-" when it has none. The
     * verse text is not changed.
     */
    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A highlighted or selected row takes the alternate background.
     */
    public boolean isAlternate() {
        return highlighted || selected;
    }

    /**
     * The top, bottom and audio parts have no condition and are always VISIBLE.
     */
    public int getTopVisibility() {
        return View.VISIBLE;
    }

    public int getBottomVisibility() {
        return View.VISIBLE;
    }

    /**
     * The note button shows only while the ayah has a note (mark "H").
     */
    public int getSideVisibility() {
        return "H".equals(mark) ? View.VISIBLE : View.GONE;
    }

    public int getAudioVisibility() {
        return View.VISIBLE;
    }
}
