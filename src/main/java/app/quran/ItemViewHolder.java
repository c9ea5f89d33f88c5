/*
 * Wraps one inflated row and forwards its taps and long presses to the ItemClickListener given at
 * creation. With a null listener, taps do nothing and long presses are not consumed.
 */
package app.quran;

import androidx.recyclerview.widget.RecyclerView;

import app.itemlist.ItemClickListener;
import app.ui.binding.ItemBinding;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public final ItemBinding binding;

    ItemViewHolder(ItemBinding binding, ItemClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;

        itemView.setOnClickListener(view -> {

            // Taps are dropped while the row has no adapter position, such as after it was
            // removed.
            int currPosition = getBindingAdapterPosition();
            if (listener != null && currPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(currPosition);
            }
        });

        itemView.setOnLongClickListener(view -> {

            if (listener != null) {
                // Passes the adapter position first and the layout position second.
                listener.onItemLongClick(getBindingAdapterPosition(),
                        getLayoutPosition());
                return true;
            }

            return false;
        });
    }
}
