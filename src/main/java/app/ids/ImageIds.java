/*
 * Holds three drawable resource ids in static finals that the static initializer assigns once when
 * the class loads.
 */
package app.ids;

import com.sylalor.dev.alquranperkata.R;

/**
 * Drawable resource ids.
 */
public final class ImageIds {
  public static final int titleId;
  public static final int subtitleId;
  public static final int iconId;

  static {
    titleId   = R.drawable.image_title;
    subtitleId = R.drawable.image_subtitle;
    iconId    = R.drawable.image_icon;
  }
}
