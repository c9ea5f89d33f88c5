/*
 * onDelete locates the note by its place in the grouped list, while the other two methods locate
 * it by its verse.
 */
package listeners;

/**
 * Receives the note row menu. Delete gets list positions; edit and view get surah and ayah.
 */
public interface NoteActionListener {
    void onDelete(int groupPosition, int childPosition);

    void onEdit(int surah, int ayah);

    void onView(int surah, int ayah);
}
