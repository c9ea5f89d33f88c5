/*
 * Binds three tafsir texts to pager pages and applies one text size to every page; TafsirSheet
 * builds a new instance for each verse.
 */
package app.sheets;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.VerseItemBinding;

/**
 * Pager adapter showing one tafsir text per page.
 */
public class VerseAdapter extends RecyclerView.Adapter<VerseAdapter.VerseViewHolder> {
    private final String[] items;
    private final int textSize;

    /**
     * The array reference is stored as given and must hold at least three entries.
     */
    public VerseAdapter(String[] texts, int textSize) {
        items = texts;
        this.textSize = textSize;
    }

    @NonNull
    @Override
    public VerseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VerseItemBinding binding = VerseItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new VerseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VerseViewHolder holder, int position) {
        // The size is set on every bind because holders are recycled between pages.
        holder.binding.tafsirText.setTextSize(textSize);
        holder.binding.tafsirText.setText(items[position]);
    }

    @Override
    public int getItemCount() {
        // Fixed at three to match the three tabs, so items[position] is read for positions 0 to 2.
        return 3;
    }

    public static class VerseViewHolder extends RecyclerView.ViewHolder {
        public VerseItemBinding binding;

        public VerseViewHolder(VerseItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
