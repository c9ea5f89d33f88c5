/*
 * Glide listener for a full-size page preview. Both outcomes hide the activity's progress bar. A
 * failure also schedules loadPreview for the same page half a second later, so each failure leads
 * to another attempt.
 */
package com.sylalor.dev.alquranperkata.shareayat;

import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.RequestListener;

class PageImageListener implements RequestListener<Drawable> {
    final ShareAyatActivity activity;
    final int page;

    PageImageListener(ShareAyatActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    // On failure the preview is loaded again after a short delay.
    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        activity.ui.progressBar.setVisibility(View.GONE);
        new Handler().postDelayed(() -> activity.loadPreview(page), 500L);
        // Returning false lets Glide go on to notify the target as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        activity.ui.progressBar.setVisibility(View.GONE);
        return false;
    }
}
