/*
 * Expands one surah at a time into a flow of ayah-number buttons, one button per ayah. A tap on a
 * surah name goes through the view holder to toggle. toggle records the expanded row, rebinds the
 * old and new rows with notifyItemChanged, and asks the Listener to scroll. onBindViewHolder then
 * fills the ayah flow only for the expanded row. The row count and the ayah counts come from the
 * SurahNames arrays.
 */
package app.quran.bookmark;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.dev.alquranperkata.flowlayout.FlowLayout;

import app.quran.ui4.SurahNames;

/**
 * The reader drawer's surah list: one row per surah, position = surah - 1. Tapping a surah opens
 * its ayah numbers below it (closing the one open before) and asks the listener to scroll the row
 * to the top; tapping an ayah number passes surah and ayah, both 1-based, to the listener.
 */
public class PageAdapter extends RecyclerView.Adapter<PageAdapter.SurahViewHolder> {

    private final Context context;
    private Listener listener;
    /**
     * Index of the one expanded row, or NO_POSITION when every surah is closed, so at most one row
     * is open at a time.
     */
    private int expandedPosition = RecyclerView.NO_POSITION;

    public PageAdapter(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public SurahViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SurahViewHolder(LayoutInflater.from(context).inflate(R.layout.item_page_surah, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(SurahViewHolder holder, int position) {
        // Surah numbers are 1-based; the position indexes both SurahNames arrays directly.
        int surah = position + 1;
        holder.nameText.setText(surah + ". " + SurahNames.names[position]);
        // Clears the ayah buttons left from an earlier binding, because holders are recycled and
        // would otherwise show another surah's buttons.
        holder.ayahFlow.removeAllViews();
        if (position != expandedPosition) {
            holder.ayahFlow.setVisibility(View.GONE);
            return;
        }
        // Inflates SurahNames.ayahCounts[position] buttons, numbered 1 to that count, into the
        // flow.
        for (int ayah = 1; ayah <= SurahNames.ayahCounts[position]; ayah++) {
            TextView ayahText = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.item_page_ayah, holder.ayahFlow, false);
            ayahText.setText(String.valueOf(ayah));
            // Copies the loop variable into a final local so each click lambda reports its own
            // ayah.
            final int selectedAyah = ayah;
            ayahText.setOnClickListener(v -> {
                if (listener != null) listener.onAyahSelected(surah, selectedAyah);
            });
            holder.ayahFlow.addView(ayahText);
        }
        holder.ayahFlow.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // One row per entry of SurahNames.names.
        return SurahNames.names.length;
    }

    /**
     * Tapping the open row closes it, and tapping another row moves the expansion there. For
     * example, with row 0 open, a tap on row 4 rebinds row 0 collapsed, rebinds row 4 with its
     * buttons and calls scrollTo(4). A tap on row 4 again only rebinds row 4 closed and does not
     * scroll.
     */
    private void toggle(int position) {
        int previous = expandedPosition;
        expandedPosition = previous == position ? RecyclerView.NO_POSITION : position;
        if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous);
        if (expandedPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(expandedPosition);
            if (listener != null) listener.scrollTo(expandedPosition);
        }
    }

    public interface Listener {
        void scrollTo(int position);

        void onAyahSelected(int surah, int ayah);
    }

    class SurahViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final FlowLayout ayahFlow;

        SurahViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.page_surah_text);
            ayahFlow = itemView.findViewById(R.id.page_ayah_flow);
            nameText.setOnClickListener(v -> {
                // The position is NO_POSITION while the adapter is updating, and such taps are
                // ignored.
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) toggle(position);
            });
        }
    }
}
