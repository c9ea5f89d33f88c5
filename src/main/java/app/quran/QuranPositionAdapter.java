/*
 * Lists QuranPosition objects as rows titled from the juz, surah name and ayat through the
 * qpage_label string, with the formatted text beneath. Each holder gets the listener set at
 * creation time, ids are positions, and a formatting failure leaves the body empty.
 */
package app.quran;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.itemlist.ItemClickListener;
import app.ui.binding.ItemBinding;
import app.quran.ui4.SurahNames;
import app.quran.ui4.Utils;

import java.util.List;

public class QuranPositionAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    private final Context context;
    private ItemClickListener listener;
    private final List<QuranPosition> positions;

    QuranPositionAdapter(Context context, List<QuranPosition> positions) {
        this.context = context;
        this.positions = positions;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        QuranPosition quranPosition = positions.get(position);

        // Surah numbers start at one and names at zero, so surah 114 reads names[113].
        String label = context.getResources().getString(R.string.qpage_label,
                quranPosition.getJuz(), SurahNames.names[quranPosition.getSurah() - 1],
                quranPosition.getAyat());

        holder.binding.titleText.setText(label);

        try {
            // Any exception from formatting is caught and the body is set empty.
            holder.binding.contentText.setText(Utils.formatText(quranPosition.getText()));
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
        return positions.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
