package app.ids;

/**
 * Drawable resource ids.
 */
public final class ImageIds {
  /**
   * Assigned once in the static block below; final, so never reassigned.
   */
  public static final int titleId;
  public static final int subtitleId;
  public static final int iconId;

  static {
    titleId   = 2131230851;
    subtitleId = 2131230852;
    iconId    = 2131230853;
  }
}
