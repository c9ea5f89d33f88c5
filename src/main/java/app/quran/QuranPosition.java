/*
 * Holds one reading position: surah, juz, page and ayat numbers plus the verse text, all set
 * through setters. The juz, text and ayat getters are package-private and are read by
 * QuranPositionAdapter.
 */
package app.quran;

public class QuranPosition {

    private int surah, juz, page, ayat;
    private String text;

    public int getSurah() {
        return surah;
    }

    int getJuz() {
        return juz;
    }

    String getText() {
        return text;
    }

    int getAyat() {
        return ayat;
    }

    public int getPage() {
        return page;
    }

    public void setSurah(int surah) {
        this.surah = surah;
    }

    public void setJuz(int juz) {
        this.juz = juz;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAyat(int ayat) {
        this.ayat = ayat;
    }

    public void setPage(int page) {
        this.page = page;
    }

}
