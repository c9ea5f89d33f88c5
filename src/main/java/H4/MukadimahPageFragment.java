/*
 * Builds one surah introduction page from the arguments that newInstance stores. onCreate reads
 * the index and colour back, and onCreateView loads the five summary parts for surah position + 1
 * and joins them under Indonesian headings. The text size is read once from FontSizePrefs when the
 * view is made. After that it follows FontEvent posts, but only between onStart and onStop, the
 * span in which the fragment is registered on the default EventBus. The listener lives only in a
 * field and not in the arguments, so a re-created fragment has none until setListener is called
 * again.
 */
package H4;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.quran.tafsir.DatabaseRepository;
import app.quran.ui4.SurahNames;
import app.ui.binding.MukadimahPageBinding;
import common.FontEvent;
import hadis.FontSizePrefs;
import listener.AsbabunPageListener;

/**
 * The introduction of one surah: its summary and the points of faith, law, stories and other
 * matters. The read button reports the surah's first ayah to the listener; the text follows the
 * Latin text size of FontSizeDialog.
 */
public class MukadimahPageFragment extends Fragment {

    private MukadimahPageBinding binding;
    private AsbabunPageListener listener;
    private int position;
    private int textColor;

    /**
     * position is the 0-based surah index: the page shows surah position + 1.
     */
    public static MukadimahPageFragment newInstance(int position, int textColor) {
        // The arguments Bundle survives fragment re-creation, which a constructor parameter would
        // not, and onCreate reads the same two keys back from it.
        Bundle args = new Bundle();
        args.putInt("aT2H", position);
        args.putInt("wC2U", textColor);
        MukadimahPageFragment fragment = new MukadimahPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(AsbabunPageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys fall back to surah index 0 and black text.
            position = args.getInt("aT2H", 0);
            textColor = args.getInt("wC2U", Color.BLACK);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MukadimahPageBinding.inflate(inflater, container, false);
        // The repository takes the 1-based surah number. The returned array is read at indexes 0
        // to 4 below, so it needs at least five entries.
        String[] summary = DatabaseRepository.getSurahSummary(requireContext(), position + 1);
        // names takes the 0-based index directly, so it names the same surah as the summary
        // fetched for position + 1.
        binding.titleText.setText("Q.S " + SurahNames.names[position]);
        binding.contentText.setText(summary[0]
                + "\n\nPokok-pokok keimanan:\n" + summary[1]
                + "\n\nPokok-pokok hukum:\n" + summary[2]
                + "\n\nKisah-kisah:\n" + summary[3]
                + "\n\nLain-lain:\n" + summary[4]);
        binding.titleText.setTextColor(textColor);
        binding.contentText.setTextColor(textColor);
        binding.readButton.setTextColor(textColor);
        binding.contentText.setTextSize(new FontSizePrefs(requireContext()).getFontSize());
        binding.readButton.setOnClickListener(v -> {
            if (listener != null) {
                // Reports the 1-based surah with ayah 1: position 1 gives surah 2, ayah 1. A tap
                // before setListener does nothing.
                listener.onVerseSelected(position + 1, 1);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration runs from onStart to onStop, a span in which binding is set, so onEvent can
        // use it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FontEvent event) {
        // Only the Latin size action is applied, and only to the content text; the title and the
        // button keep their size.
        if ("adjustFontLatin".equals(event.getAction())) {
            binding.contentText.setTextSize(event.getValue());
        }
    }
}
