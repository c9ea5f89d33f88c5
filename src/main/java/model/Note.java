/*
 * Holds one ayah's note as an immutable value and turns it into the JSON object the backup sends.
 */
package model;

import org.json.JSONObject;

import java.util.Map;

/**
 * The note on one ayah. syncStatus is the backup flag: "Y" once backed up, else "N".
 */
public class Note {

    private final int surahNumber, ayahNumber;
    private final String text, bookmarkDate, syncStatus;

    public Note(int surahNumber, int ayahNumber, String text, String bookmarkDate, String syncStatus) {
        this.surahNumber = surahNumber;
        this.ayahNumber = ayahNumber;
        this.text = text;
        this.bookmarkDate = bookmarkDate;
        this.syncStatus = syncStatus;
    }

    public int getSurahNumber() {
        return surahNumber;
    }

    public int getAyahNumber() {
        return ayahNumber;
    }

    public String getText() {
        return text;
    }

    public String getBookmarkDate() {
        return bookmarkDate;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    /**
     * The note under the column names of the backup server.
     */
    public JSONObject toJson() {
        // Map.of throws NullPointerException on a null value, so text and bookmarkDate must be
        // non-null here. syncStatus is not part of the JSON.
        return new JSONObject(Map.of("nomor_surah", surahNumber, "nomor_ayat", ayahNumber, "notes_txt", text, "bookmark_date", bookmarkDate));
    }
}
