/*
 * Plain data holder for one page's reading record, holding its page number, juz, read date and a
 * note. Each value is stored and returned as given, with no checks.
 */
package app.quran.reader;

public class ReadingRecord {

    private int pageNumber;
    private int juz;
    private String readDate;
    private String note;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getJuz() {
        return juz;
    }

    public String getReadDate() {
        return readDate;
    }

    public String getNote() {
        return note;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setJuz(int juz) {
        this.juz = juz;
    }

    public void setReadDate(String readDate) {
        this.readDate = readDate;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
