/*
 * Holds one immutable menu entry. The menu shows the title and icon, and hands the id back when
 * the entry is tapped.
 */
package popup;

/**
 * One entry of an ActionMenu or ActionTooltip. The id is handed back to the click listener; an
 * icon of 0 means the entry shows text only.
 */
public class ActionMenuItem {
    private final int id;
    private final String title;
    private final int icon;

    public ActionMenuItem(int id, String title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    /**
     * Delegates with icon 0, giving a text-only entry.
     */
    public ActionMenuItem(int id, String title) {
        this(id, title, 0);
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
