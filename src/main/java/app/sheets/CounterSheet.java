/*
 * Shows a bottom sheet for one verse, titled with the surah name and ayah number, with playback,
 * navigation and bookmark buttons that forward taps to a CounterListener, plus a repeat counter.
 * newInstance stores the int array in the arguments, and onCreate reads it back, falling back to
 * surah 1, ayah 1, count 1 and gray, and seeds count from it. onViewCreated wires the buttons
 * after that. Every tap is dropped while no listener is set, including after dismissal clears it.
 */
package app.sheets;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.quran.listener.CounterListener;
import app.quran.ui4.SurahNames;
import app.ui.binding.CounterSheetBinding;

import com.sylalor.dev.alquranperkata.R;

/**
 * Bottom sheet with verse actions and a repeat counter.
 * The selection array holds surah, ayah, start count and tint color.
 */
public class CounterSheet extends BottomSheetDialogFragment {

    private CounterSheetBinding binding;
    /**
     * Read by index: 0 surah, 1 ayah, 2 starting count, 3 title tint; an array shorter than four
     * throws when index 3 is read.
     */
    private int[] selection;
    private CounterListener listener;

    public static CounterSheet newInstance(int[] selection) {
        Bundle args = new Bundle();
        args.putIntArray("mJ4N", selection);
        CounterSheet sheet = new CounterSheet();
        sheet.setArguments(args);
        return sheet;
    }

    public void setListener(CounterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.bottom_sheet_theme_player);
        if (getArguments() != null) {
            selection = getArguments().getIntArray("mJ4N");
            if (selection == null) selection = new int[] { 1, 1, 1, Color.GRAY };
        } else {
            selection = new int[] { 1, 1, 1, Color.GRAY };
        }
        // Count is seeded before any view exists, so the first countText in onViewCreated shows
        // the passed start value.
        count = selection[2];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CounterSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity context = getActivity();
        if (context == null) return;

        // Surah is 1-based, so surah 1 reads names[0]; 0 or a value past the list throws.
        binding.titleText.setText(SurahNames.names[selection[0] - 1] + " : " + selection[1]);

        binding.playButton.setOnClickListener(v -> {
            if (listener != null) listener.onPlay();
        });
        binding.pauseButton.setOnClickListener(v -> {
            if (listener != null) listener.onPause();
        });
        binding.stopButton.setOnClickListener(v -> {
            if (listener != null) listener.onStop();
        });
        binding.previousButton.setOnClickListener(v -> {
            if (listener != null) listener.onPrevious();
        });
        binding.nextButton.setOnClickListener(v -> {
            if (listener != null) listener.onNext();
        });
        binding.bookmarkButton.setOnClickListener(v -> {
            if (listener != null) listener.onBookmark();
        });

        binding.countText.setText("X " + count);
        binding.increaseButton.setOnClickListener(v -> {
            // There is no upper bound: each tap adds one and reports the new value, e.g. 3 becomes
            // 4.
            count++;
            binding.countText.setText("X " + count);
            if (listener != null) listener.onRepeatCountChanged(count);
        });
        binding.decreaseButton.setOnClickListener(v -> {
            // At 1 the tap changes nothing and the listener is not called; at 2 the count becomes
            // 1 and is reported.
            if (count > 1) {
                count--;
                binding.countText.setText("X " + count);
                if (listener != null) listener.onRepeatCountChanged(count);
            }
        });

        binding.titleText.setBackgroundTintList(ColorStateList.valueOf(selection[3]));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the listener on dismissal stops any later button tap from reaching it.
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * The current repeat count, shown as "X n"; the decrease button only lowers it while it is
     * above 1.
     */
    private int count;
}
