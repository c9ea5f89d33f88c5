/*
 * Shows each history entry as a list row. The title comes from the surah number, its name and the
 * ayat number through the surah_name_label string, and the formatted verse text goes below. Rows
 * use ItemViewHolder, which forwards taps to the listener it was given at creation, so setListener
 * must come before the RecyclerView creates holders.
 */
package app.quran;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.data.BookmarkEntry;
import app.itemlist.ItemClickListener;
import app.ui.binding.ItemBinding;
import app.quran.ui4.SurahNames;
import app.quran.ui4.Utils;

import java.util.List;

class HistoryAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    private final Context context;
    private ItemClickListener listener;
    private final List<BookmarkEntry> items;

    HistoryAdapter(Context context, List<BookmarkEntry> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        BookmarkEntry entry = items.get(position);

        // The surah number is used twice: as printed and, minus one, as the index into names, so
        // surah 2 shows names[1].
        String label = context.getResources().getString(R.string.surah_name_label,
                entry.getSurah(), SurahNames.names[entry.getSurah() - 1],
                entry.getAyat());

        holder.binding.titleText.setText(label);

        // A formatting exception blanks the body instead of breaking the bind.
        try {
            holder.binding.contentText.setText(Utils.formatText(entry.getText()));
        } catch (Exception e) {
            holder.binding.contentText.setText("");
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemBinding binding = ItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ItemViewHolder(binding, listener);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an entry's id changes when rows before it are removed.
        return position;
    }
}
