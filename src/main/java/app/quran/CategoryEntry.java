/*
 * Holds one saved verse inside a category: the category and subcategory names, a note, the surah
 * and ayat numbers, and a bookmarked flag. CategoryFragment compares that flag with "Y" to decide
 * whether a server backup exists. The no-argument constructor leaves the strings null and the
 * numbers zero. The note has no setter, so only the full constructor can set it.
 */
package app.quran;

public class CategoryEntry {

    private String category, subCategory, note;
    private int surah, ayat;
    private String bookmarked;

    public String getBookmarked() {
        return bookmarked;
    }

    public String getCategory() {
        return category;
    }

    public String getNote() {
        return note;
    }

    public int getAyat() {
        return ayat;
    }

    public int getSurah() {
        return surah;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setBookmarked(String bookmarked) {
        this.bookmarked = bookmarked;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setAyat(int ayat) {
        this.ayat = ayat;
    }

    public void setSurah(int surah) {
        this.surah = surah;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public CategoryEntry(String category, String subCategory, String note,
                         int surah, int ayat, String bookmarked) {

        this.category = category;
        this.subCategory = subCategory;
        this.note = note;
        this.surah = surah;
        this.ayat = ayat;
        this.bookmarked = bookmarked;
    }

    public CategoryEntry() {

    }
}
