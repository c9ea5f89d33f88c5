/*
 * Shows a bottom sheet describing one verse: the surah name and ayah, the page number, and the juz
 * number with a juz detail text from DatabaseRepository. onCreate reads the int array from the
 * arguments or falls back to all ones. onViewCreated fills the text views and wires four buttons
 * that forward to a VerseNavigationListener. Taps are ignored while no listener is set, and
 * dismissal clears it.
 */
package app.sheets;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.quran.listener.VerseNavigationListener;
import app.quran.tafsir.DatabaseRepository;
import app.quran.ui4.SurahNames;
import app.ui.binding.VerseSheetBinding;

import com.sylalor.dev.alquranperkata.R;

/**
 * Bottom sheet showing surah, ayah, page and juz of a verse.
 * The info array holds surah, ayah, juz, page and two more values for the juz detail.
 */
public class VerseInfoSheet extends BottomSheetDialogFragment {

    private VerseSheetBinding binding;
    /**
     * Indexes are 0 surah, 1 ayah, 2 juz and 3 page, with 4 and 5 passed to getJuzDetail; all six
     * are read, so a shorter array throws in onViewCreated.
     */
    private int[] verseInfo;
    private VerseNavigationListener navigationListener;

    public static VerseInfoSheet newInstance(int[] verseInfo) {
        Bundle args = new Bundle();
        args.putIntArray("mJ4N", verseInfo);
        VerseInfoSheet sheet = new VerseInfoSheet();
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.bottom_sheet_theme_info);
        if (getArguments() != null) {
            final int[] info = getArguments().getIntArray("mJ4N");
            // A missing array becomes six ones, which display as surah 1, ayah 1, page 1 and juz
            // 1.
            verseInfo = (info == null) ? new int[] { 1, 1, 1, 1, 1, 1 } : info;
        } else {
            verseInfo = new int[] { 1, 1, 1, 1, 1, 1 };
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VerseSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final FragmentActivity context = getActivity();
        if (context == null) return;

        // Surah is 1-based: surah 1 reads names[0]. A surah of 0, or one past the list length,
        // throws.
        binding.titleText.setText(SurahNames.names[verseInfo[0] - 1] + " ayat " + verseInfo[1]);
        binding.pageText.setText("Halaman " + verseInfo[3]);
        // Looked up once per view creation with the activity as context; the result follows the
        // juz number, as in "Juz 1, " followed by it.
        final String juzName = DatabaseRepository.getJuzDetail(context, verseInfo[4], verseInfo[5]);
        binding.juzText.setText("Juz " + verseInfo[2] + ", " + juzName);

        // Each button only forwards the tap, and the sheet itself stays open.
        binding.juzButton.setOnClickListener(v -> {
            if (navigationListener != null) navigationListener.onOpenJuz();
        });
        binding.ayahButton.setOnClickListener(v -> {
            if (navigationListener != null) navigationListener.onOpenAyah();
        });
        binding.pageButton.setOnClickListener(v -> {
            if (navigationListener != null) navigationListener.onOpenPage();
        });
        binding.surahButton.setOnClickListener(v -> {
            if (navigationListener != null) navigationListener.onOpenSurah();
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // After dismissal the dropped reference means later taps reach no listener.
        if (navigationListener != null) {
            navigationListener = null;
        }
    }

    /**
     * Can be called before or after the view exists, since the click lambdas read the field at tap
     * time.
     */
    public void setNavigationListener(VerseNavigationListener listener) {
        this.navigationListener = listener;
    }
}
