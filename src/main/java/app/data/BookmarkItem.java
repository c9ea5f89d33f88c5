/*
 * An immutable value holding two numbers and the bookmark date as text, all set once by the
 * constructor.
 */
package app.data;

/**
 * One bookmark waiting for backup: an ayat or tafsir bookmark (surah and ayat) or a page bookmark
 * (juz and page).
 */
public class BookmarkItem {

    private final int groupId, itemId;
    private final String bookmarkDate;

    public BookmarkItem(int groupId, int itemId, String bookmarkDate) {
        this.groupId = groupId;
        this.itemId = itemId;
        this.bookmarkDate = bookmarkDate;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getItemId() {
        return itemId;
    }

    public String getBookmarkDate() {
        return bookmarkDate;
    }
}
