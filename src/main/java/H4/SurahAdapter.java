/*
 * Renders names as a RecyclerView list of plain TextView rows and reports taps by adapter
 * position. Each holder installs its click listener once, when it is created, and reads the
 * position at click time, so a recycled row reports the item it currently shows. The holder reads
 * the adapter's listener field on each click, so the listener can be set or replaced at any time.
 */
package H4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.shareayat.StickerViewHolder;

/**
 * The drawer's surah list: one row "number. name" per entry of names. Tapping a row passes its
 * 0-based position to the listener.
 */
public class SurahAdapter extends RecyclerView.Adapter<SurahAdapter.SurahViewHolder> {

    private final Context context;
    private final String[] names;
    private OnSurahClickListener listener;

    public SurahAdapter(Context context, String[] names) {
        this.context = context;
        this.names = names;
    }

    public void setOnSurahClickListener(OnSurahClickListener listener) {
        this.listener = listener;
    }

    @Override
    public SurahViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root must be a TextView, because the inflated view is cast to one.
        return new SurahViewHolder((TextView) LayoutInflater.from(context)
                .inflate(R.layout.item_drawer_surah, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(SurahViewHolder holder, int position) {
        // Positions are 0-based, so position 0 shows "1. " followed by names[0].
        holder.nameText.setText((position + 1) + ". " + names[position]);
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public interface OnSurahClickListener {
        void onSurahClick(int position);
    }

    /**
     * A StickerViewHolder, so the list can take the bounce edge effect.
     */
    public class SurahViewHolder extends StickerViewHolder {
        final TextView nameText;

        SurahViewHolder(TextView nameText) {
            super(nameText);
            this.nameText = nameText;
            nameText.setOnClickListener(v -> {
                // getBindingAdapterPosition returns NO_POSITION while the item is being removed or
                // is not yet laid out, and such clicks are dropped.
                int position = getBindingAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onSurahClick(position);
                }
            });
        }
    }
}
