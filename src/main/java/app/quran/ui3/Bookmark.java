/*
 * A value holder whose surah, name and ayah are fixed at construction; only the date can change
 * afterwards. TafsirReadDates builds one per dated progress_data row, and ReadDatesAdapter reads
 * it.
 */
package app.quran.ui3;

/**
 * One ayat in a list grouped by surah, with its date: the bookmark date or the read date. An
 * empty date means none.
 */
public class Bookmark {

    private final int surah, ayah;
    private final String surahName;
    private String readDate;

    public Bookmark(int surah, String surahName, int ayah, String readDate) {
        this.surah = surah;
        this.surahName = surahName;
        this.ayah = ayah;
        this.readDate = readDate;
    }

    public int getSurah() {
        return surah;
    }

    public int getAyah() {
        return ayah;
    }

    public String getSurahName() {
        return surahName;
    }

    public String getReadDate() {
        return readDate;
    }

    /**
     * The only mutable field. The adapter shows whatever is set here the next time the row is
     * drawn.
     */
    public void setReadDate(String readDate) {
        this.readDate = readDate;
    }
}
