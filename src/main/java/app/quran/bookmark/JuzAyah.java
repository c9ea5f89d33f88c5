/*
 * Holds a juz position together with the surah, ayah and page found there. All of these are fixed
 * when the object is built, and only the creation date is set afterwards.
 */
package app.quran.bookmark;

/**
 * One place inside a juz: a juz section or a juz bookmark. getJuz and getSection give the juz and
 * the place inside it (what the reader opens in juz mode); getSurahNumber and getVerse give the
 * surah and ayat found there.
 */
public class JuzAyah {

    /**
     * getJuzBookmarks passes 0 as page, so page holds nothing meaningful for juz bookmarks.
     */
    private final int juz, section, surahNumber, verse, page;
    private String createdAt;

    public JuzAyah(int juz, int section, int surahNumber, int verse, int page) {
        this.juz = juz;
        this.section = section;
        this.surahNumber = surahNumber;
        this.verse = verse;
        this.page = page;
    }

    public int getJuz() {
        return juz;
    }

    public int getSection() {
        return section;
    }

    public int getSurahNumber() {
        return surahNumber;
    }

    public int getVerse() {
        return verse;
    }

    public int getPage() {
        return page;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * getJuzBookmarks fills this with the bookmark_date text right after building the object; it
     * stays null when nothing sets it.
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
