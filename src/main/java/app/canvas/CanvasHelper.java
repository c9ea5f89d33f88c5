package app.canvas;

import android.graphics.Canvas;

public class CanvasHelper {

  /**
   * Calls {@link Canvas#saveLayerAlpha(float, float, float, float, int)} on the given canvas
   * and returns the save count.
   */
  public static int saveCanvasLayerAlpha(Canvas hostCanvas,
                                          float left, float top, float right, float bottom,
                                          int alpha) {
    // Keep the returned count: restoreToCount with it removes this layer and every save after it.
    return hostCanvas.saveLayerAlpha(left, top, right, bottom, alpha);
  }

  public interface CanvasDrawer {
    void draw(Canvas canvas);
  }
}
