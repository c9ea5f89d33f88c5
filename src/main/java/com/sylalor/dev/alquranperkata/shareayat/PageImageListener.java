package com.sylalor.dev.alquranperkata.shareayat;

import A1.h_2;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import j1.q_2;

import z1.e_2;

/**
 * Tracks one page's preview load. Returning false from both callbacks leaves the target to be
 * handled as usual.
 */
class PageImageListener implements e_2<Drawable> {
    final ShareAyatActivity activity;
    final int page;

    PageImageListener(ShareAyatActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    // On failure the preview is loaded again after a short delay.
    @Override
    public boolean a(q_2 glideException, Object model, h_2<Drawable> target, boolean isFirstResource) {
        // 8 is View.GONE.
        ShareAyatActivity.getBinding(activity).progressBar.setVisibility(8);
        // There is no retry limit: each failure schedules another load of the same page 500 ms
        // later.
        new Handler().postDelayed(() -> ShareAyatActivity.showPage(activity, page), 500L);
        return false;
    }

    @Override
    public boolean b(Drawable resource, Object model, h_2<Drawable> target, h1.a_2 dataSource, boolean isFirstResource) {
        ShareAyatActivity.getBinding(activity).progressBar.setVisibility(8);
        return false;
    }
}
