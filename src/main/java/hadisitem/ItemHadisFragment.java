/*
 * Shows one hadith, loaded from DatabaseRepository by book and 1-based number when the view is
 * created. The arguments supply the book and a 0-based position. While the fragment is started, it
 * follows FontEvent size changes sent on EventBus.
 */
package hadisitem;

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
import app.ui.binding.HadisPageBinding;
import common.FontEvent;
import hadis.FontSizePrefs;

/**
 * One hadith of a book: its title, Arabic text and translation. The translation follows the Latin
 * text size of FontSizeDialog.
 */
public class ItemHadisFragment extends Fragment {

    private HadisPageBinding binding;
    /**
     * Both stay 0 without arguments, which shows hadith 1 of book 0.
     */
    private int book;
    private int position;

    /**
     * position is 0-based: position 0 shows hadith number 1 of the book.
     */
    public static ItemHadisFragment newInstance(int book, int position) {
        Bundle args = new Bundle();
        args.putInt("mV3E", book);
        args.putInt("aT2H", position);
        ItemHadisFragment fragment = new ItemHadisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            book = args.getInt("mV3E", 0);
            position = args.getInt("aT2H", 0);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HadisPageBinding.inflate(inflater, container, false);
        // The repository takes a 1-based number, hence position + 1. The array holds the title,
        // the Arabic text and the translation at indexes 0, 1 and 2.
        String[] hadis = DatabaseRepository.getHadis(requireContext(), book, position + 1);
        binding.titleText.setText(hadis[0]);
        binding.arabicText.setText(hadis[1]);
        binding.contentText.setText(hadis[2]);
        // Only the translation uses the saved Latin size, 16 by default; the title and Arabic text
        // keep their layout sizes.
        binding.contentText.setTextSize(new FontSizePrefs(requireContext()).getFontSize());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // binding is set in onCreateView, which runs before onStart, so onEvent never meets a null
        // binding.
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
            // Applies the event value in sp to the translation only.
            binding.contentText.setTextSize(event.getValue());
        }
    }
}
