/*
 * An immutable value holder: the constructor sets all six fields, and they are only read
 * afterwards.
 */
package app.data;

/**
 * One juz bookmark as the bookmark list shows it. row is the ayat's position inside the juz, text
 * the ayat's translation and backedUp the backup flag ("Y" once backed up).
 */
public class BookmarkEntry {

    /**
     * The numbers are stored as the constructor receives them; no range is checked.
     */
    private final int juz, row, surah, ayat;
    private final String text, backedUp;

    public BookmarkEntry(int juz, int row, int surah, int ayat, String text, String backedUp) {
        this.juz = juz;
        this.row = row;
        this.surah = surah;
        this.ayat = ayat;
        this.text = text;
        this.backedUp = backedUp;
    }

    public int getJuz() {
        return juz;
    }

    public int getRow() {
        return row;
    }

    public int getSurah() {
        return surah;
    }

    public int getAyat() {
        return ayat;
    }

    public String getText() {
        return text;
    }

    public String getBackedUp() {
        return backedUp;
    }
}
