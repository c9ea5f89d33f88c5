/*
 * RecyclerView adapter for twenty color swatches, one of them marked as selected. Each bound
 * swatch gets a tinted background: one dark color when the accent flag is set, otherwise the entry
 * of ThemeColors.backgroundColors at its position. A click on an unselected swatch informs the
 * listener, moves the selection and rebinds the old and new rows so that only the new one shows
 * the selection image.
 */
package ui;

import app.itemlist.ItemClickListener;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SelectionItemBinding;

import com.sylalor.dev.alquranperkata.R;

import app.quran.ui4.ThemeColors;

public class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.ViewHolder> {

  public static class ViewHolder extends RecyclerView.ViewHolder {
    private final SelectionItemBinding binding;

    public ViewHolder(SelectionItemBinding b) {
      super(b.getRoot());
      binding = b;
    }
  }

  private static Drawable createBackground(Context context, int position, boolean useAccent) {
    // SRC_IN keeps the drawable's shape but paints it entirely in the chosen color; a missing
    // drawable is returned as null with no tint.
    Drawable d = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_color_swatch);
    if (d != null) {
      final int color = useAccent ? R.color.theme_swatch_dark :
          ThemeColors.backgroundColors[position];
      d.setColorFilter(
          new PorterDuffColorFilter(androidx.core.content.ContextCompat.getColor(context, color),
          PorterDuff.Mode.SRC_IN));
    }

    return d;
  }

  private final Context context;
  private final boolean useAccent;

  private int selected;

  private ItemClickListener listener;

  public SelectionAdapter(Context context, int selected, boolean useAccent) {
    this.context = context;
    this.selected = selected;
    this.useAccent = useAccent;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    holder.binding.colorView.setBackground(
        createBackground(context, position, useAccent));

    if (position == selected) {
      holder.binding.colorView.setImageResource(R.drawable.ic_swatch_selected);
    } else {
      // Clears the image on unselected rows, since a recycled view may still show it from an
      // earlier bind.
      holder.binding.colorView.setImageResource(0);
    }

    holder.binding.colorView.setOnClickListener((v) -> {
      if (listener != null) {
        // position is the one captured at bind time; clicking the current selection does nothing,
        // and with no listener the selection never changes.
        if (position != selected) {
          listener.onItemClick(position);
          int oldSelected = selected;
          // The new selection is read from the holder at click time, and both the old and the new
          // rows are rebound so each shows the right image.
          this.selected = holder.getBindingAdapterPosition();
          notifyItemChanged(oldSelected);
          notifyItemChanged(this.selected);
        }
      }
    });
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        SelectionItemBinding.inflate(LayoutInflater.from(context), parent, false));
  }

  public void setListener(ItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return 20;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
}
