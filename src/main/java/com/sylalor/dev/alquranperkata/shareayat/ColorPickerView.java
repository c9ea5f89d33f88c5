/*
 * Draws a horizontal gradient through COLORS and turns touches into colours. onSizeChanged
 * rebuilds the shader so it spans the current width, and onDraw fills the whole view with it.
 * onTouchEvent converts the finger's x into a fraction of the width and asks colorAt for the
 * matching colour, which the listener receives on every down, move and up.
 */
package com.sylalor.dev.alquranperkata.shareayat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal colour strip: black, the hues from red round to red, then white. Touching or
 * dragging along it reports the colour under the finger to the listener.
 */
public class ColorPickerView extends View {
   /**
    * Stop positions are passed as null, so the stops are spaced evenly; colorAt relies on the same
    * even spacing.
    */
   private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN,
         Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED, Color.WHITE};

   public interface OnColorChangeListener {
      void onColorChange(int color);
   }

   private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private OnColorChangeListener listener;

   public ColorPickerView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public void setOnColorChangeListener(OnColorChangeListener listener) {
      this.listener = listener;
   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      // The gradient runs from x = 0 to w, and CLAMP repeats the end colours past either edge.
      paint.setShader(new LinearGradient(0, 0, w, 0, COLORS, null, Shader.TileMode.CLAMP));
   }

   @Override
   protected void onDraw(Canvas canvas) {
      canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      int action = event.getActionMasked();
      if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
            || action == MotionEvent.ACTION_UP) {
         // The width check avoids dividing by zero before layout, and the event is consumed even
         // when no listener is set.
         if (listener != null && getWidth() > 0) {
            listener.onColorChange(colorAt(event.getX() / getWidth()));
         }
         // Returning true for ACTION_DOWN is what keeps the following moves and the up coming to
         // this view.
         return true;
      }
      return super.onTouchEvent(event);
   }

   /**
    * The colour at a fraction of the strip's width (clamped to 0..1), blended between the two
    * neighbouring stops as the gradient draws it.
    */
   static int colorAt(float fraction) {
      // The fraction is scaled into stop-index space, 0 to 8 for the nine stops.
      float f = Math.max(0f, Math.min(1f, fraction)) * (COLORS.length - 1);
      // The cap makes a fraction of 1 use the last segment with t = 1, rather than reading past
      // the array. For example, 0.3 gives f = 2.4, i = 2 and t = 0.4, blending yellow toward
      // green: red 255 to 0 gives 153, green stays 255 and blue stays 0.
      int i = Math.min((int) f, COLORS.length - 2);
      float t = f - i;
      int a = COLORS[i], b = COLORS[i + 1];
      return Color.rgb(
            Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * t),
            Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * t),
            Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
   }
}
