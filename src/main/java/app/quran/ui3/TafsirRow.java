/*
 * Plain holder for one card's values with no checks, so ints read 0 and strings null until set.
 * The setters are named apart from the getters: setIndopak fills getText, setTafsir fills
 * getTitle, setKamusId fills getReferences, and setSurahNumber and setAyatNumber fill getSurah and
 * getAyah.
 */
package app.quran.ui3;

/**
 * One ayah card of the tafsir screen: the Arabic text, the text of the chosen column (a
 * translation) and the thematic topic codes ("3;12", or "-" for none).
 */
public class TafsirRow {

    private int surah;
    private int ayah;
    private String text;
    private String title;
    private String references;

    public int getSurah() {
        return surah;
    }

    public int getAyah() {
        return ayah;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getReferences() {
        return references;
    }

    public void setSurahNumber(int surah) {
        this.surah = surah;
    }

    public void setAyatNumber(int ayah) {
        this.ayah = ayah;
    }

    public void setIndopak(String text) {
        this.text = text;
    }

    public void setTafsir(String title) {
        this.title = title;
    }

    public void setKamusId(String references) {
        this.references = references;
    }
}
