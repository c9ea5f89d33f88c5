/*
 * Lists reciter names as numbered rows, tints the selected one, and passes row and play-button
 * taps to a ReciterListener by their 0-based adapter position. The names, highlight colour,
 * selected index and play-button flag are fixed at construction, so a changed selection needs a
 * new adapter, which is what ReciterListActivity builds on resume. A tap on the row goes to
 * onReciterSelected and a tap on the play button goes to onReciterDetails.
 */
package com.sylalor.dev.alquranperkata.reciter;

import listener.ReciterListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.dev.alquranperkata.R;

import binding.ItemReciterBinding;
import com.sylalor.dev.alquranperkata.shareayat.StickerViewHolder;

public class ReciterAdapter extends RecyclerView.Adapter<ReciterAdapter.ReciterViewHolder> {

    private final Context context;
    private final String[] names;
    private final boolean showPlayButton;
    private final int selectedColor;
    private final int normalColor;
    /**
     * A 0-based index checked against each bound position; a value outside 0..names.length-1
     * leaves every row in the normal colour.
     */
    private final int selectedIndex;
    /**
     * May stay null; both click handlers check it, so taps made before setListener is called are
     * dropped.
     */
    private ReciterListener listener;

    ReciterAdapter(Context context, String[] names, int selectedColor, int selectedIndex, boolean showPlayButton) {
        this.context = context;
        this.names = names;
        this.selectedColor = selectedColor;
        this.showPlayButton = showPlayButton;
        this.selectedIndex = selectedIndex;
        this.normalColor = ContextCompat.getColor(context, R.color.text_secondary);
    }

    @Override
    public ReciterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReciterViewHolder(ItemReciterBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ReciterViewHolder holder, int position) {
        // Rows are numbered from 1, so position 0 shows "1. " followed by the first name.
        holder.getBinding().nameText.setText((position + 1) + ". " + names[position]);
        holder.getBinding().nameText.setTextColor(position == selectedIndex ? selectedColor : normalColor);
        // INVISIBLE rather than GONE keeps the button's space, so rows line up the same whether or
        // not the button is shown.
        holder.getBinding().playButton.setVisibility(showPlayButton ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id.
        return position;
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public void setListener(ReciterListener l) {
        this.listener = l;
    }

    public class ReciterViewHolder extends StickerViewHolder {

        private final ItemReciterBinding binding;

        ReciterViewHolder(ItemReciterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(_v -> {
                // getBindingAdapterPosition gives NO_POSITION when the row is no longer tied to an
                // adapter item, and the check below ignores such taps.
                int pos = getBindingAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onReciterSelected(pos);
                }
            });
            binding.playButton.setOnClickListener(_v -> {
                int pos = getBindingAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onReciterDetails(pos);
                }
            });
        }

        ItemReciterBinding getBinding() {
            return binding;
        }
    }
}
