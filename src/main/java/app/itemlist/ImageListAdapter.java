/*
 * Binds a RecyclerView of images whose URLs are stored as each ListItem's title, and tints each
 * row's container by its selection flag. onBindViewHolder calls loadImage, which starts a Glide
 * request and shows the progress bar. An ImageLoadListener hides the bar, and on failure it calls
 * loadImage again. A tap marks the item selected, redraws every row and reports the bound position
 * to the ItemClickListener.
 */
package app.itemlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.sylalor.dev.alquranperkata.R;

import databinding.ImageItemBinding;

import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageViewHolder> {

  private final List<ListItem> items;
  private final Context context;
  private final ItemClickListener listener;
  private final int selectedColor;
  private final int defaultColor;
  private final RequestManager imageLoader;

  public ImageListAdapter(List<ListItem> items, Context context,
      RequestManager imageLoader,
      ItemClickListener listener) {
    this.context = context;
    this.items = items;
    this.listener = listener;
    this.imageLoader = imageLoader;
    // Both colors are resolved once here, so binding a row does no resource lookups.
    this.selectedColor = androidx.core.content.ContextCompat.getColor(context, R.color.selection_picker_color);
    this.defaultColor = androidx.core.content.ContextCompat.getColor(context, R.color.black_translucent);
  }

  /**
   * Each call builds a new ImageLoadListener, so a retry after a failure starts a fresh request
   * into the same view and bar.
   */
  void loadImage(final String urlString, final ImageView view,
      final ProgressBar bar) {
    bar.setVisibility(android.view.View.VISIBLE);
    this.imageLoader
        .load(urlString)
        .override(54,54)
        .transition(DrawableTransitionOptions.withCrossFade())
        .listener(
            new ImageLoadListener(this, bar, urlString,
                view)
        )
        .into(view);
  }


  @SuppressLint("NotifyDataSetChanged")
  @Override
  public void onBindViewHolder(ImageViewHolder holder, int position) {
    final ListItem item = items.get(position);
    holder.binding.container.setBackgroundColor(
        item.isSelected() ? this.selectedColor : this.defaultColor);
    this.loadImage(item.getTitle(),
        holder.binding.image,
        holder.binding.progress);
    holder.binding.image.setOnClickListener(
        view -> {
          // This handler only sets the flag to true and never clears another item's flag.
          item.setSelected(true);
          notifyDataSetChanged();
          listener.onItemClick(position);
        }
    );
  }

  @Override
  public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ImageViewHolder(ImageItemBinding.inflate(LayoutInflater.from(context), parent, false));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

}
