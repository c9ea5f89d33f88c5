/*
 * newInstance stores the page index and the colour in the arguments, and onCreate reads them back.
 * onCreateView fills in the title and the explanation, then inflates one row for each ayah the
 * repository returns. The verses and rows lists are filled together there and read later:
 * showBookmarks and the row taps read verses, and setTextSize reads rows when a FontEvent arrives.
 * Both lists are cleared before each rebuild, so a re-created view does not add the old ayat a
 * second time. Registration on the default EventBus runs from onStart to onStop.
 */
package app.kamus;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.sylalor.dev.alquranperkata.R;

import app.quran.reader.Verse;
import app.quran.tafsir.DatabaseRepository;
import app.quran.ui4.SurahNames;
import app.ui.binding.ItemBinding;
import app.ui.binding.KamusPageBinding;
import common.FontEvent;
import common.Preferences;
import hadis.FontSizePrefs;
import listener.AsbabunPageListener;

import java.util.ArrayList;

/**
 * One dictionary page: the term of TematikData.topics at its position, its explanation and the
 * ayat tagged with it. A tap on an ayah, or its pick from showBookmarks, reports it to the
 * listener. The texts follow the Latin text size of FontSizeDialog.
 */
public class KamusPageFragment extends Fragment {

    private KamusPageBinding binding;
    private AsbabunPageListener listener;
    private int position;
    private int themeColor;
    /**
     * Runs parallel to rows: entry i is the ayah shown by row i.
     */
    private final ArrayList<Verse> verses = new ArrayList<>();
    /**
     * Kept so that later text size changes reach the content text of every row.
     */
    private final ArrayList<ItemBinding> rows = new ArrayList<>();

    public static KamusPageFragment newInstance(int position, int themeColor) {
        Bundle args = new Bundle();
        args.putInt("TagPos", position);
        args.putInt("wC2U", themeColor);
        KamusPageFragment fragment = new KamusPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(AsbabunPageListener listener) {
        this.listener = listener;
    }

    private static String label(Verse verse) {
        // Surah numbers are 1-based, so surah 2, ayah 255 reads "Q.S " + names[1] + " [2] : 255".
        return "Q.S " + SurahNames.names[verse.getSurahNumber() - 1] + " [" + verse.getSurahNumber() + "] : "
                + verse.getAyahNumber();
    }

    /**
     * Lets the user pick one of the page's ayat and reports it to the listener, as a tap on it
     * does. A page without ayat only says so.
     */
    public void showBookmarks(Context context) {
        // The list is also empty before onCreateView has run, not only for a page with no ayat.
        if (verses.isEmpty()) {
            Toast.makeText(context, R.string.frag_no_verse, Toast.LENGTH_SHORT).show();
            return;
        }
        String[] labels = new String[verses.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = label(verses.get(i));
        }
        new AlertDialog.Builder(context)
                .setItems(labels, (dialog, which) -> select(verses.get(which)))
                .show();
    }

    private void select(Verse verse) {
        // With no listener set, row taps and dialog picks both do nothing.
        if (listener != null) {
            listener.onVerseSelected(verse.getSurahNumber(), verse.getAyahNumber());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt("TagPos", 0);
            // 0xFF000000 is opaque black, the default when no colour was passed.
            themeColor = args.getInt("wC2U", 0xFF000000);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = KamusPageBinding.inflate(inflater, container, false);
        Context context = requireContext();
        Preferences prefs = new Preferences(context);
        // Index 0 of the returned page is its title and index 1 its explanation.
        String[] page = DatabaseRepository.getKamusPage(context, position);
        binding.titleText.setText(page[0]);
        binding.titleText.setTextColor(themeColor);
        binding.contentText.setText(page[1]);
        binding.versesTitle.setTextColor(themeColor);

        // Cleared because onCreateView runs again when the view is rebuilt, while the fragment and
        // these lists live on.
        verses.clear();
        rows.clear();
        verses.addAll(DatabaseRepository.getKamusVerses(context, position));
        for (Verse verse : verses) {
            // Script mode and translation are read once per view build, and texts[0] and texts[1]
            // are shown one above the other.
            String[] texts = DatabaseRepository.getVerse(context, prefs.getScriptMode(), prefs.getTranslation(),
                    verse.getSurahNumber(), verse.getAyahNumber());
            // With attachToRoot set to true, each row is added to verseList at once, in verse
            // order.
            ItemBinding row = ItemBinding.inflate(inflater, binding.verseList, true);
            row.titleText.setText(label(verse));
            // trim removes the blank lines when one of the two texts is empty.
            row.contentText.setText((texts[0] + "\n\n" + texts[1]).trim());
            // The lambda captures this verse, so each row reports its own ayah.
            row.getRoot().setOnClickListener(v -> select(verse));
            rows.add(row);
        }
        // The heading is hidden when the term has no ayat.
        binding.versesTitle.setVisibility(verses.isEmpty() ? View.GONE : View.VISIBLE);
        // Applied after the rows exist, so the saved size reaches them too.
        setTextSize(new FontSizePrefs(context).getFontSize());
        return binding.getRoot();
    }

    private void setTextSize(int size) {
        // Only the content texts change size; the titles keep theirs.
        binding.contentText.setTextSize(size);
        for (ItemBinding row : rows) {
            row.contentText.setTextSize(size);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, a span in which binding is set, so onEvent can use it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FontEvent event) {
        if ("adjustFontLatin".equals(event.getAction())) {
            setTextSize(event.getValue());
        }
    }
}
