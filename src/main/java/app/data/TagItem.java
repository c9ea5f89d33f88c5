/*
 * An immutable value: a category name, its sub-category, and the surah and ayat numbers of the
 * tagged ayat, all set once by the constructor and not checked.
 */
package app.data;

/**
 * One category tag on an ayat waiting for backup.
 */
public class TagItem {

    private final String categoryName, subCategory;
    private final int surahNumber, ayatNumber;

    public TagItem(String categoryName, String subCategory, int surahNumber, int ayatNumber) {
        this.categoryName = categoryName;
        this.subCategory = subCategory;
        this.surahNumber = surahNumber;
        this.ayatNumber = ayatNumber;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public int getSurahNumber() {
        return surahNumber;
    }

    public int getAyatNumber() {
        return ayatNumber;
    }
}
