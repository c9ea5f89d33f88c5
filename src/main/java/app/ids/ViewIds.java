/*
 * Exposes two view resource ids as static finals assigned once when the class is loaded.
 */
package app.ids;

import com.sylalor.dev.alquranperkata.R;

/**
 * View resource ids.
 */
public final class ViewIds {
  public static final int containerId;
  public static final int contentId;

  static {
    containerId = R.id.container;
    contentId   = R.id.content;
  }
}
