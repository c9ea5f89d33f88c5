/*
 * Gives a RecyclerView an edge effect that springs the visible rows sideways when the list is
 * overscrolled, instead of only glowing. Pulls and flings start each child's StickerViewHolder
 * spring with a velocity whose sign depends on the edge. Release restarts the springs so the rows
 * settle back. Every visible child's holder must be a StickerViewHolder, or the cast fails.
 */
package com.sylalor.dev.alquranperkata.shareayat;

import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

public class BounceEdgeEffectFactory extends RecyclerView.EdgeEffectFactory {
  @Override
  protected EdgeEffect createEdgeEffect(final RecyclerView view, final int direction) {
     EdgeEffect edgeEffect = new EdgeEffect(view.getContext()) {
        @Override
        public void onPull(float deltaDistance) {
           super.onPull(deltaDistance);
           this.animateChildren();
        }

        @Override
        public void onRelease() {
           super.onRelease();

           // Restarts each child's spring without a new velocity, so the spring pulls the row back
           // toward its rest position.
           for(int i = 0; i < view.getChildCount(); ++i) {
              ((StickerViewHolder)view.getChildViewHolder(view.getChildAt(i))).animator.start();
           }

        }

        private void animateChildren() {
           // A pull at the right edge pushes rows left at -400; a pull at any other edge pushes
           // them right at +400.
           float startVelocity = direction == DIRECTION_RIGHT ? -400.0F : 400.0F;
           for(int i = 0; i < view.getChildCount(); ++i) {
              ((StickerViewHolder)view.getChildViewHolder(view.getChildAt(i))).animator.setStartVelocity(startVelocity).start();
           }

        }

        @Override
        public void onAbsorb(int velocity) {
           super.onAbsorb(velocity);
           // As for pulls: for example, velocity 10 on any edge other than the right gives
           // 400 * 10 * 0.5 = 2000.
           float startVelocity = (float)((direction == DIRECTION_RIGHT ? -400 : 400) * velocity) * 0.5F;

           for(int i = 0; i < view.getChildCount(); ++i) {
              ((StickerViewHolder)view.getChildViewHolder(view.getChildAt(i))).animator.setStartVelocity(startVelocity).start();
           }

        }

        @Override
        public void onPull(float deltaDistance, float displacement) {
           super.onPull(deltaDistance, displacement);
           this.animateChildren();
        }
     };
     edgeEffect.setColor(16777215);
     return edgeEffect;
  }
}
