package app.ids;

/**
 * View resource ids.
 */
public final class ViewIds {
  /**
   * Both ids are set once in the static initializer below, never later.
   */
  public static final int containerId;
  public static final int contentId;

  static {
    containerId = 2131362381;
    contentId   = 2131362382;
  }
}
