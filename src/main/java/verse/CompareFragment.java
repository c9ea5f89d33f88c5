/*
 * Shows two translations of one verse side by side, with the differing words highlighted.
 * onViewCreated starts compareVerses, which loads both texts and runs WordDiff on a background
 * thread. It then posts updateTextRunnable to the main thread, which copies the result into the
 * views.
 */
package verse;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.quran.tafsir.DatabaseRepository;
import app.ui.binding.CompareBinding;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CompareFragment extends Fragment {
    /**
     * Bound to the main looper, so the posted runnable touches views only on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Layout set by VersePagerAdapter: surah, ayah, text size, word foreground color, word
     * background color.
     */
    private int[] verseRange;
    private CompareBinding binding;
    private WordDiff differ;

    private final Runnable updateTextRunnable = new Runnable() {
        @Override
        public void run() {
            binding.leftText.setText(differ.getLeftText());
            binding.rightText.setText(differ.getRightText());
            // The count is the larger of the two sides' difference counts; zero gets its own
            // message.
            binding.diffCountText.setText(differ.getDiffCount() > 0
                    ? "(" + differ.getDiffCount() + " perbedaan kata)"
                    : "(Tidak ada perbedaan kata)");
        }
    };

    private void compareVerses(Context appContext) {
        // A new single-thread executor per call; the finally block shuts it down once its one task
        // ends, so its thread does not linger.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                String[] trans = DatabaseRepository.loadTranslations(appContext, verseRange[0], verseRange[1]);
                // trans[0] fills the left view and trans[1] the right; the highlight colors come
                // from indices 3 and 4.
                differ.compare(
                        trans[0], trans[1],
                        verseRange[3], verseRange[4]
                );
                handler.post(updateTextRunnable);
            } catch (Exception e) {
                // On failure nothing is posted, so both text views keep their inflated text.
                Log.i("Compare Text", "Error: ", e);
            } finally {
                executor.shutdown();
            }
        });
    }

    public static CompareFragment newInstance(int[] verseRange) {
        CompareFragment fragment = new CompareFragment();
        Bundle args = new Bundle();
        args.putIntArray("mJ4N", verseRange);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            verseRange = args.getIntArray("mJ4N");
            if (verseRange == null) {
                // Falls back to surah 1, ayah 1, size 16, with red on white.
                verseRange = new int[]{1, 1, 16, Color.RED, Color.WHITE};
            }
        } else {
            verseRange = new int[]{1, 1, 16, Color.RED, Color.WHITE};
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        binding = CompareBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drop a pending text update
        handler.removeCallbacks(updateTextRunnable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context ctx = getActivity();
        if (ctx != null) {
            binding.leftText.setTextSize(verseRange[2]);
            binding.rightText.setTextSize(verseRange[2]);
            // Created before compareVerses, so the worker and the runnable share this instance.
            differ = new WordDiff();
            compareVerses(ctx);
        }
    }

}
