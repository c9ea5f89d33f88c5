/*
 * RecyclerView adapter that shows eight rows, each with its position number and the label at that
 * index. Each view holder wires a click on its container to the optional listener and sets up a
 * shrink animation on it when it is created; binding only updates the two texts.
 */
package ui;

import app.itemlist.ItemClickListener;

import animation.AnimationBuilder;
import animation.ViewAnimator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LabelItemBinding;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {

  public class ViewHolder extends RecyclerView.ViewHolder {
    private final LabelItemBinding binding;

    public ViewHolder(LabelItemBinding b) {
      super(b.getRoot());
      binding = b;

      b.itemContainer.setOnClickListener((v) -> {
        // The listener is read at click time, so a listener set after holders exist still receives
        // clicks.
        if (listener != null) {
          listener.onItemClick(getBindingAdapterPosition());
        }
      });


      // The text color is fixed for the adapter, so it is set once per holder rather than on each
      // bind.
      b.numberText.setTextColor(textColor);

      ViewAnimator.animate(b.itemContainer)
          .setEffect(AnimationBuilder.MODE_SHRINK_DP, 8.0F)
          .setDelay(100L).setDuration(250L)
          .setInterpolator(ViewAnimator.accelerateDecelerate)
          .setReverseInterpolator(ViewAnimator.accelerateDecelerate);
    }
  }

  private final Context context;
  private final String[] labels;
  private ItemClickListener listener;
  private final int textColor;

  public LabelAdapter(Context context, int textColor, String[] labels) {
    this.context = context;
    this.textColor = textColor;
    this.labels = labels;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // Numbers start at 0, the same index used into labels.
    holder.binding.numberText.setText(String.valueOf(position));
    holder.binding.labelText.setText(labels[position]);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        LabelItemBinding.inflate(LayoutInflater.from(context), parent, false));
  }

  public void setListener(ItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    // The count is eight whatever the array length, so labels needs at least eight entries or
    // binding throws ArrayIndexOutOfBoundsException.
    return 8;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
}
