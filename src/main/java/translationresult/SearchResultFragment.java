package translationresult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;

import app.quran.model.VerseItem;
import app.quran.tafsir.DatabaseRepository;
import app.quran.ui.ActivityNavigator;
import app.quran.ui4.SurahNames;
import app.ui.binding.ItemBinding;
import app.ui.binding.SearchResultBinding;
import common.FontEvent;
import common.Preferences;
import search.SearchHighlighter;

import java.util.ArrayList;

/**
 * The ayat whose text in one column holds the query, with the matches marked in the accent
 * colour. A row opens the reader at its ayah. The search runs again when SearchActivity posts the
 * subclass's key, after a change of keyword mode or translation.
 */
public abstract class SearchResultFragment extends Fragment {

    private SearchResultBinding binding;
    private String query;

    protected static Bundle queryArgs(String query) {
        Bundle args = new Bundle();
        args.putString("qR7Y", query);
        return args;
    }

    /**
     * The alquran column searched and shown.
     */
    protected abstract String column(Preferences prefs);

    /**
     * Whether each word of the query is searched apart ("multi_keyword") or the query as a whole.
     */
    protected boolean allWords(Preferences prefs) {
        return prefs.getKeywordMode().equals("multi_keyword");
    }

    /**
     * The FontEvent action that repeats the search; null when none does.
     */
    protected abstract String eventKey();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        query = getArguments() != null ? getArguments().getString("qR7Y", "") : "";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SearchResultBinding.inflate(inflater, container, false);
        binding.getRoot().setBackgroundColor(((BaseActivity) requireActivity()).backgroundColor);
        search();
        return binding.getRoot();
    }

    private void search() {
        BaseActivity activity = (BaseActivity) requireActivity();
        Preferences prefs = new Preferences(activity);
        boolean allWords = allWords(prefs);
        ArrayList<VerseItem> verses = DatabaseRepository.searchVerses(activity, column(prefs), query, allWords);
        binding.countText.setText(getString(R.string.frag_result_count, verses.size(), query));
        binding.countText.setTextColor(activity.textColor);
        binding.recyclerView.setAdapter(new ResultAdapter(activity, verses, query, allWords));
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FontEvent event) {
        if (event.getAction() != null && event.getAction().equals(eventKey()) && binding != null) {
            search();
        }
    }

    private static class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.Holder> {
        private final BaseActivity activity;
        private final ArrayList<VerseItem> verses;
        private final String query;
        private final boolean allWords;

        ResultAdapter(BaseActivity activity, ArrayList<VerseItem> verses, String query, boolean allWords) {
            this.activity = activity;
            this.verses = verses;
            this.query = query;
            this.allWords = allWords;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemBinding.inflate(LayoutInflater.from(activity), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            VerseItem verse = verses.get(position);
            int surah = verse.getSurah();
            int ayah = verse.getAyah();
            holder.binding.titleText.setText("Q.S " + SurahNames.names[surah - 1] + " [" + surah + "] : " + ayah);
            holder.binding.titleText.setTextColor(activity.textColor);
            // The mark takes the accent and, on it, the page's background colour.
            holder.binding.contentText.setText(SearchHighlighter.highlight(verse.getText(), query,
                    activity.accentColor, activity.backgroundColor, allWords));
            holder.itemView.setOnClickListener(v -> ActivityNavigator.openQuranReader(activity, surah, ayah, true));
        }

        @Override
        public int getItemCount() {
            return verses.size();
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
