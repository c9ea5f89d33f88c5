package app.itemlist;

public interface ItemClickListener {

  /**
   * Receives the adapter position captured when the row was bound.
   */
  void onItemClick(int selectedIndex);

  /**
   * Receives a long press with the adapter and layout positions. Lists without long presses leave
   * it empty.
   */
  default void onItemLongClick(int position, int type) {
  }

}
