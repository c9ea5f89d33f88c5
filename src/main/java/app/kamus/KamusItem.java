/*
 * An immutable pair. position is stored as given and is not checked against the number of pages.
 */
package app.kamus;

/**
 * One entry of the dictionary list: its title and the index of the dictionary page it opens.
 */
public class KamusItem {

    private final String title;
    private final int position;

    public KamusItem(String title, int position) {
        this.title = title;
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }
}
