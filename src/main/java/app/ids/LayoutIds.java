/*
 * Exposes one layout resource id through a constant set at class load.
 */
package app.ids;

import com.sylalor.dev.alquranperkata.R;

/**
 * Layout resource ids.
 */
public final class LayoutIds {
  public static final int layoutId;

  static {
    layoutId  = R.layout.ids_layout;
  }
}
