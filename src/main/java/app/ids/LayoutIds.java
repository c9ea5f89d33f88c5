package app.ids;

/**
 * Layout resource ids.
 */
public final class LayoutIds {
  /**
   * Set once in the static initializer; final, so never reassigned.
   */
  public static final int layoutId;

  static {
    layoutId  = 2131558639;
  }
}
