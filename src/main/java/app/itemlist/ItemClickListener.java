package app.itemlist;

public interface ItemClickListener {

  /**
   * Receives the adapter position captured when the row was bound.
   */
  void onItemClick(int selectedIndex);

}
