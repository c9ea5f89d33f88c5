/*
 * Lists the hadith titles of one book. onCreate reads the book, plus the last-read book and
 * hadith, from the arguments. onCreateView loads the titles, sets the adapter, and scrolls to the
 * last hadith only on the matching tab. Each row starts ItemHadisActivity with the book and the
 * 1-based hadith number.
 */
package hadis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.dev.alquranperkata.hadispilihan.itemhadis.ItemHadisActivity;

import app.quran.tafsir.DatabaseRepository;
import app.ui.binding.HadisListBinding;
import app.ui.binding.ItemBinding;

import java.util.ArrayList;

/**
 * The hadiths of one book as a list. A row opens the reading screen at that hadith; the tab of
 * the book read last opens scrolled to the hadith read last.
 */
public class HadisFragment extends Fragment {

    /**
     * All three stay 0 without arguments. Book 0 is then shown, and since lastHadis is 0, no
     * scroll happens.
     */
    private int book;
    private int lastBook;
    private int lastHadis;

    /**
     * book is the tab, 0 to 3; lastBook is the book read last and lastHadis the number, from 1,
     * of the hadith read last in it.
     */
    public static HadisFragment newInstance(int book, int lastBook, int lastHadis) {
        Bundle args = new Bundle();
        args.putInt("mV3E", book);
        args.putInt("hS4T", lastBook);
        args.putInt("jI6P", lastHadis);
        HadisFragment fragment = new HadisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            book = args.getInt("mV3E", 0);
            lastBook = args.getInt("hS4T", 0);
            // A missing value defaults to hadith 1, which scrolls the matching tab to its first
            // row.
            lastHadis = args.getInt("jI6P", 1);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HadisListBinding binding = HadisListBinding.inflate(inflater, container, false);
        ArrayList<String> titles = DatabaseRepository.getHadisTitles(requireContext(), book);
        binding.recyclerView.setAdapter(new TitleAdapter(requireContext(), book, titles));
        // The range check keeps the scroll inside the list. With 30 titles, lastHadis 9 scrolls to
        // row 8, while lastHadis 0 or 31 skips scrolling.
        if (book == lastBook && lastHadis > 0 && lastHadis <= titles.size()) {
            binding.recyclerView.scrollToPosition(lastHadis - 1);
        }
        return binding.getRoot();
    }

    private static class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.Holder> {
        private final Context context;
        private final int book;
        private final ArrayList<String> titles;

        TitleAdapter(Context context, int book, ArrayList<String> titles) {
            this.context = context;
            this.book = book;
            this.titles = titles;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated with the parent for layout params but not attached; RecyclerView
            // attaches it itself.
            return new Holder(ItemBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The number comes from position + 1, so row 0 is titled "Hadis Pilihan ke 1".
            holder.binding.titleText.setText("Hadis Pilihan ke " + (position + 1));
            holder.binding.contentText.setText(titles.get(position));
            // A new click listener is set on every bind, replacing the one from the row's previous
            // position.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, ItemHadisActivity.class);
                intent.putExtra("mV3E", book);
                // The position is read when the row is clicked, not when it is bound, so the
                // number matches the row's current place. Row 0 sends 1.
                intent.putExtra("jI6P", holder.getBindingAdapterPosition() + 1);
                context.startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ItemBinding binding;

            Holder(ItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
