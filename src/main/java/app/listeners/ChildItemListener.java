/*
 * Delete and open receive the group and child positions in the list. The action call receives the
 * entry's 1-based surah and ayah instead.
 */
package app.listeners;

/**
 * Receives the actions on one child row of the category list.
 */
public interface ChildItemListener {
    void onChildDelete(int groupPosition, int childPosition);

    void onChildOpen(int groupPosition, int childPosition);

    void onChildAction(int surah, int ayah);
}
