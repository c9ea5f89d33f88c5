/*
 * RecyclerView holder carrying a spring on its item's horizontal translation, which
 * BounceEdgeEffectFactory starts to bounce rows on overscroll.
 */
package com.sylalor.dev.alquranperkata.shareayat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

public class StickerViewHolder extends RecyclerView.ViewHolder {
   /**
    * Rest position 0 with damping ratio 0.5, so the row overshoots a little before settling.
    */
   public SpringAnimation animator = (new SpringAnimation(itemView, DynamicAnimation.TRANSLATION_X)).setSpring((new SpringForce()).setFinalPosition(0.0f).setDampingRatio(0.5f).setStiffness(200.0f));

   public StickerViewHolder(View itemView) {
      super(itemView);
   }
}
