/*
 * Fills a fixed list of 114 surah rows straight from the SurahNames tables by position, with no
 * backing data set. A row tap becomes a 1-based surah number and ayah 1. As a SectionIndexer it
 * offers one section per surah, labeled 1 to 114, with section i mapped to position i.
 */
package app.quran.ui2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import app.quran.ui2.listeners.SurahClickListener;
import app.ui.binding.SurahItemBinding;

import app.quran.ui4.SurahNames;

public class SurahGridAdapter extends RecyclerView.Adapter<SurahGridAdapter.SurahViewHolder> implements SectionIndexer {
    private SurahClickListener listener;

    SurahGridAdapter(){
    }

    @Override
    public SurahViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return new SurahViewHolder(SurahItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(SurahViewHolder holder, int position) {
        // Positions are zero-based: position 0 shows number 1 and reads index 0 of every table.
        holder.binding.numberText.setText(String.valueOf(position+1));
        holder.binding.nameText.setText(SurahNames.names[position]);
        holder.binding.secondaryNameText.setText(SurahNames.indonesianNames[position]);
        holder.binding.ayahCountText.setText(SurahNames.ayahCounts[position] + " ayat");
        // categoryIndex gives the surah's index into categoryLabels.
        holder.binding.categoryText.setText(SurahNames.categoryLabels[SurahNames.categoryIndex[position]]);


    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public int getItemCount(){
        // A fixed count, so every SurahNames table read above needs at least 114 entries.
        return 114;
    }

    @Override
    public Object[] getSections() {
        String[] sections = new String[114];
        for (int i = 0; i < 114; i++)
            sections[i] = Integer.toString(i+1);
        return sections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Each surah is its own section, so section i starts at position i.
        return sectionIndex;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Reports section 0 for every position.
        return 0;
    }

    public void setListener(SurahClickListener listener){
        this.listener = listener;
    }
    public  class SurahViewHolder extends RecyclerView.ViewHolder{

        private final SurahItemBinding binding;
        SurahViewHolder(SurahItemBinding binding){
            super(binding.getRoot());
            this.binding = binding;

            itemView.setOnClickListener(view -> {
                // getBindingAdapterPosition can be NO_POSITION while the item is being removed or
                // rebound, and such taps are dropped.
                final int position = getBindingAdapterPosition();
                if(listener!= null && position != RecyclerView.NO_POSITION){
                    listener.onSurahClick(position + 1, 1);
                }
            });
        }
    }
}
