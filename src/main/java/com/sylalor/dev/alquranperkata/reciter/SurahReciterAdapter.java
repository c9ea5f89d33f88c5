/*
 * Binds one row per surah name. The shared downloaded array decides whether the download or the
 * delete button shows, and the reciters list supplies a size label. SurahReciterActivity owns and
 * changes both collections and then calls a notify method; this adapter only reads them. Button
 * taps are turned into 1-based surah numbers before they reach the SurahListener.
 */
package com.sylalor.dev.alquranperkata.reciter;

import listener.SurahListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import binding.ItemSurahReciterBinding;
import com.sylalor.dev.alquranperkata.shareayat.StickerViewHolder;

import java.util.List;

public class SurahReciterAdapter extends RecyclerView.Adapter<SurahReciterAdapter.SurahViewHolder> {

    private final Context context;
    private final String[] surahNames;
    /**
     * Indexed by position; true shows the delete button and hides the download button.
     */
    private final boolean[] downloaded;
    /**
     * Empty until the sizes arrive; after that, row i reads element i.
     */
    private final List<Reciter> reciters;
    /**
     * Null until setListener is called; isValid checks it before any callback.
     */
    private SurahListener listener;

    SurahReciterAdapter(Context context, String[] surahNames, boolean[] downloaded, List<Reciter> reciters) {
        this.context = context;
        this.surahNames = surahNames;
        this.downloaded = downloaded;
        this.reciters = reciters;
    }

    @Override
    public SurahViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SurahViewHolder(ItemSurahReciterBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(SurahViewHolder holder, int position) {

        // Position 0 gives "1. " followed by the first surah name.
        final String surahName = (position + 1) + ". " + surahNames[position];
        final boolean isDownloaded = downloaded[position];

        // GONE frees the space, so only one of the two buttons ever takes the slot.
        holder.getBinding().downloadButton.setVisibility(isDownloaded ? View.GONE : View.VISIBLE);
        holder.getBinding().deleteButton.setVisibility(isDownloaded ? View.VISIBLE : View.GONE);
        holder.getBinding().surahText.setText(surahName);

        // Sizes not loaded yet: show the loading indicator instead
        if (reciters == null || reciters.isEmpty()) {
            holder.getBinding().mibText.setText("");
            holder.getBinding().loadingView.setVisibility(View.VISIBLE);
        } else {
            // A size string such as "3.2" is shown as "± 3.2", and an entry that failed to parse
            // is shown as "± -".
            holder.getBinding().mibText.setText("± " + reciters.get(position).getMibSize());
            holder.getBinding().loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id.
        return position;
    }

    @Override
    public int getItemCount() {
        return surahNames.length;
    }

    public void setListener(SurahListener l) {
        this.listener = l;
    }

    public class SurahViewHolder extends StickerViewHolder {

        private final ItemSurahReciterBinding binding;

        SurahViewHolder(ItemSurahReciterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Listeners receive 1-based surah numbers
            binding.downloadButton.setOnClickListener(v -> {
                int pos = getBindingAdapterPosition();
                if (isValid(pos)) {
                    // pos + 1 turns the 0-based position into the surah number, so the first row
                    // reports surah 1.
                    listener.onDownloadClicked(pos + 1);
                }
            });

            binding.deleteButton.setOnClickListener(v -> {
                int pos = getBindingAdapterPosition();
                if (isValid(pos)) {
                    listener.onDeleteClicked(pos + 1);
                }
            });

            binding.playButton.setOnClickListener(v -> {
                int pos = getBindingAdapterPosition();
                if (isValid(pos)) {
                    // Play reports the same 1-based number, and the activity decides whether to
                    // download or delete.
                    listener.onPlayClicked(pos + 1);
                }
            });
        }

        /**
         * Rejects a tap when there is no listener or the row is no longer tied to an adapter
         * position.
         */
        private boolean isValid(int pos) {
            return listener != null && pos != RecyclerView.NO_POSITION;
        }

        ItemSurahReciterBinding getBinding() {
            return binding;
        }
    }
}
