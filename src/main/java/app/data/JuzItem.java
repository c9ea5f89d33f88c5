/*
 * An immutable value whose five fields are set once by the constructor. The date stays text, in
 * whatever form the caller gave it.
 */
package app.data;

/**
 * One juz bookmark waiting for backup. rowJuz is the ayat's position inside its juz.
 */
public class JuzItem {

    /**
     * No field is checked against another, so a surah and ayat that lie outside juzNumber are
     * stored as given.
     */
    private final int surahNumber, ayatNumber, juzNumber, rowJuz;
    private final String bookmarkDate;

    public JuzItem(int surahNumber, int ayatNumber, int juzNumber, int rowJuz, String bookmarkDate) {
        this.surahNumber = surahNumber;
        this.ayatNumber = ayatNumber;
        this.juzNumber = juzNumber;
        this.rowJuz = rowJuz;
        this.bookmarkDate = bookmarkDate;
    }

    public int getSurahNumber() {
        return surahNumber;
    }

    public int getAyatNumber() {
        return ayatNumber;
    }

    public int getJuzNumber() {
        return juzNumber;
    }

    public int getRowJuz() {
        return rowJuz;
    }

    public String getBookmarkDate() {
        return bookmarkDate;
    }
}
