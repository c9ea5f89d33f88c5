/*
 * Wraps a LinearLayout so callers toggle it with show and hide; hide uses GONE, so the hidden
 * panel takes no space in its parent's layout.
 */
package com.sylalor.dev.alquranperkata.shareayat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A group of share-screen controls that the screen shows and hides as one.
 */
public class ControlPanel extends LinearLayout {
   public ControlPanel(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public void show() {
      setVisibility(VISIBLE);
   }

   public void hide() {
      setVisibility(GONE);
   }
}
