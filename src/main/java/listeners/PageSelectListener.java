/*
 * Both choices take the same ayah number from the menu.
 */
package listeners;

/**
 * Receives the bookmark menu's choices for an ayah: save a bookmark, or write a note.
 */
public interface PageSelectListener {
    void onBookmark(int ayah);

    void onNotes(int ayah);
}
