/*
 * Holds either a verse position or a page with its read date, depending on the constructor. Fields
 * that a constructor does not set keep Java defaults, 0 or null.
 */
package app.quran.reader;

/**
 * One verse or one mushaf page in a list. Asbabun lists fill the surah and ayah; the page lists of
 * read dates and page bookmarks fill the page and its read date.
 */
public class Verse {

    private int surahNumber;
    private int ayahNumber;
    private int page;
    /**
     * Null for verses built from surah and ayah; clearReadDate sets "" instead, which dateKey
     * returns unchanged.
     */
    private String readDate;

    public Verse(int surahNumber, int ayahNumber) {
        this.surahNumber = surahNumber;
        this.ayahNumber = ayahNumber;
    }

    /**
     * Leaves surahNumber and ayahNumber at 0.
     */
    public Verse(int page, String readDate) {
        this.page = page;
        this.readDate = readDate;
    }

    public int getSurahNumber() {
        return surahNumber;
    }

    public int getAyahNumber() {
        return ayahNumber;
    }

    public int getPage() {
        return page;
    }

    public String getReadDate() {
        return readDate;
    }

    /**
     * Leaves an empty date, the value a cleared page keeps in the store.
     */
    public void clearReadDate() {
        readDate = "";
    }
}
