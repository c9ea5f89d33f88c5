/*
 * Glide callback for one image request made by ImageListAdapter. Either outcome hides the progress
 * bar, and a failure schedules the same load again.
 */
package app.itemlist;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener  implements RequestListener<Drawable> {

  final ProgressBar bar;
  final ImageListAdapter adapter;
  final String url;
  final ImageView view;

  ImageLoadListener(ImageListAdapter adapter, ProgressBar bar,
      String url, ImageView view) {
    this.adapter = adapter;
    this.bar = bar;
    this.url = url;
    this.view = view;
  }

  @Override
  public boolean onLoadFailed(GlideException exception,
      Object model, Target<Drawable> target,
      boolean isFirstResource
  ) {
    bar.setVisibility(ProgressBar.GONE);
    // Retry the load after a short delay
    new Handler().postDelayed(
        () -> adapter.loadImage(url, view, bar),
        500
    );
    // Returning false leaves Glide's own failure handling for the target in place.
    return false;
  }

  @Override
  public boolean onResourceReady(Drawable resource, Object model,
      Target<Drawable> target, DataSource dataSource,
      boolean isFirstResource) {
    bar.setVisibility(ProgressBar.GONE);
    return false;
  }
}
