/*
 * One image row: the title holds the image URL, and selected starts false.
 */
package app.itemlist;

public class ListItem {
  private String title;
  private boolean selected;

  public ListItem() {
    this.selected = false;
  }

  public String getTitle() {
    return title;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Passing null throws NullPointerException on unboxing.
   */
  public void setSelected(Boolean selected) {
    this.selected = selected;
  }
}
