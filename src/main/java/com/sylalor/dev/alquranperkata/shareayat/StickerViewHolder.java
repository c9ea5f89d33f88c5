package com.sylalor.dev.alquranperkata.shareayat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import i0.d_2;
import i0.e_2;

public class StickerViewHolder extends RecyclerView.ViewHolder {
   /**
    * Each holder builds its own animator on its item view; the bounce edge effect drives it.
    */
   public d_2 animator = (new d_2(itemView, i0.b_2.m)).m((new e_2()).e(0.0f).d(0.5f).f(200.0f));

   public StickerViewHolder(View itemView) {
      super(itemView);
   }
}
