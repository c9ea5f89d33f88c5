/*
 * Eases its rotation toward a target angle. Each draw advances one step of a damped spring and
 * requests another draw, so redrawing continues after the motion settles and setRotation is
 * skipped while steps stay under 0.1 degrees.
 */
package com.sylalor.dev.alquranperkata.qiblat;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RotatableImageView extends AppCompatImageView {
  private float targetRotation;
  private float currentRotation;
  private float lastRotation;
  private float previousRotation;

  private boolean hasTarget = false;

  public RotatableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private boolean updateRotation() {
    // Spring physics.
    float force = (float) (Math.cos(Math.toRadians(currentRotation))
        * Math.sin(Math.toRadians(targetRotation))
        - Math.cos(Math.toRadians(targetRotation))
        * Math.sin(Math.toRadians(currentRotation))) * 1500f;

    float current = currentRotation;
    // force equals 1500·sin(target − current). Starting at rest at 0 toward a target of 90, force
    // is 1500 and next is 1500 / 466.6667 ≈ 3.21 degrees.
    float next = ((2.0F * current - previousRotation) * 266.6667F + 200.0F * current + force)
        / 466.6667F;
    previousRotation = current;
    currentRotation = next;
    final float MIN_DELTA = 0.1f;
    // Compares against the last applied angle, so very small steps add up until they pass 0.1
    // degrees and setRotation runs again.
    if (Math.abs(lastRotation - next) < MIN_DELTA) {
      return false;
    }
    lastRotation = currentRotation;
    return true;
  }

  void setTargetRotation(float target) {
    // Ignore changes of 0.1 degrees or less.
    if (Math.abs(targetRotation - target) > 0.1f) targetRotation = target;
    hasTarget = true;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (hasTarget) {
      if (updateRotation()) {
        setRotation(currentRotation);
      }
    } else {
      setRotation(currentRotation);
    }
    invalidate();
    super.onDraw(canvas);
  }
}
