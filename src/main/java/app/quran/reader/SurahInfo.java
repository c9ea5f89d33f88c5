/*
 * Plain data holder for one surah, holding its name, Arabic name, ayah count and order number.
 * Each value is stored and returned as given, with no checks.
 */
package app.quran.reader;

public class SurahInfo {

    private String name;
    private String nameArabic;
    private int ayahCount;
    private int order;

    public String getName() {
        return name;
    }

    public int getAyahCount() {
        return ayahCount;
    }

    public String getNameArabic() {
        return nameArabic;
    }

    public int getOrder() {
        return order;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAyahCount(int ayahCount) {
        this.ayahCount = ayahCount;
    }

    public void setNameArabic(String nameArabic) {
        this.nameArabic = nameArabic;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
