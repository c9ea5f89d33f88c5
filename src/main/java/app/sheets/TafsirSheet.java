/*
 * Shows a bottom sheet for one verse whose pager holds three tafsir texts in tabs, with next and
 * previous buttons that step through the ayahs of the same surah. onCreate unpacks the int array
 * and tafsir name from the arguments, defaulting to surah 1, ayah 1, size 16 and gray colors.
 * onViewCreated finds the starting tab from the name, loads the verse and keeps tafsirIndex in
 * step with the selected page, and each verse load rebuilds the adapter and returns to that page.
 * On dismissal the listener receives the last tafsir name and ayah.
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayoutMediator;

import app.quran.tafsir.TafsirBookmarks;
import app.quran.ui4.SurahNames;
import app.ui.binding.TafsirSheetBinding;

import java.util.Arrays;

import com.sylalor.dev.alquranperkata.R;

/**
 * Bottom sheet showing the tafsir texts of a verse in tabs, with buttons to move
 * to the next or previous ayah.
 * The selection array holds surah, ayah, text size, tint color and indicator color.
 */
public class TafsirSheet extends BottomSheetDialogFragment {

    /**
     * Order matters: pager page i and tab i map to entry i, and the name passed in is looked up
     * here to choose the starting page.
     */
    private static final String[] TAFSIR_NAMES = {
        "Tafsir Ringkas Kemenag RI",
        "Tafsir Jalalayn",
        "Tafsir Al Muyassar"
    };

    private TafsirSheetBinding binding;
    private String tafsirName;
    private TafsirChangeListener listener;
    /**
     * tafsirIndex links loadVerse, the page callback and onDismiss, so the chosen tafsir survives
     * ayah changes and is reported at the end.
     */
    private int surah, ayah, textSize, tintColor, indicatorColor, tafsirIndex;

    public static TafsirSheet newInstance(int[] selection, String tafsirName) {
        Bundle args = new Bundle();
        args.putIntArray("mJ4N", selection);
        args.putString("fK0I", tafsirName);
        TafsirSheet sheet = new TafsirSheet();
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.bottom_sheet_theme_player);
        int[] selection;
        if (getArguments() != null) {
            selection = getArguments().getIntArray("mJ4N");
            if (selection == null) selection = new int[] { 1, 1, 16, Color.GRAY, Color.GRAY };
            tafsirName = getArguments().getString("fK0I", "Tafsir Ringkas Kemenag RI");
        } else {
            selection = new int[] { 1, 1, 16, Color.GRAY, Color.GRAY };
            tafsirName = "Tafsir Ringkas Kemenag RI";
        }
        surah = selection[0];
        ayah = selection[1];
        textSize = selection[2];
        tintColor = selection[3];
        indicatorColor = selection[4];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TafsirSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity context = getActivity();
        if (context == null) return;

        final String[] tabs = {"Tafsir 1", "Tafsir 2", "Tafsir 3"};
        tafsirIndex = Arrays.asList(TAFSIR_NAMES).indexOf(tafsirName);

        loadVerse(surah, ayah);
        // loadVerse runs first because TabLayoutMediator.attach needs the ViewPager2 to have an
        // adapter already.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> tab.setText(tabs[position])).attach();
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Tracking the page here lets a later loadVerse reopen the same tafsir; for
                // example, viewing tab 2 and then pressing next keeps tab 2.
                tafsirIndex = position;
                binding.tafsirNameText.setText(TAFSIR_NAMES[position]);
            }
        });

        // Set after the callback is registered; the callback overwrites this text with
        // TAFSIR_NAMES[position] whenever the page changes.
        binding.tafsirNameText.setText(tafsirName);
        binding.tafsirNameText.setTextSize(textSize);
        binding.tabLayout.setTabTextColors(ContextCompat.getColor(context, R.color.text_inactive),
                indicatorColor);
        binding.tabLayout.setSelectedTabIndicatorColor(indicatorColor);

        binding.verseText.setBackgroundTintList(ColorStateList.valueOf(tintColor));

        binding.nextButton.setOnClickListener(v -> {
            // Clamped to the surah's ayah count: if ayahCounts gives 7, pressing next at ayah 7
            // reloads ayah 7.
            ayah = Math.min(ayah + 1, SurahNames.ayahCounts[surah - 1]);
            loadVerse(surah, ayah);
        });
        binding.previousButton.setOnClickListener(v -> {
            // The ayah floor is 1, so pressing previous at ayah 1 reloads ayah 1.
            ayah = Math.max(ayah - 1, 1);
            loadVerse(surah, ayah);
        });
    }

    @SuppressLint("SetTextI18n")
    private void loadVerse(int surah, int ayah) {
        // A fresh adapter per verse replaces all three pages at once, so the saved tafsirIndex is
        // reapplied right after, without animation.
        binding.viewPager.setAdapter(new VerseAdapter(
                TafsirBookmarks.getTafsirTexts(getActivity(), surah, ayah), textSize));
        binding.viewPager.setCurrentItem(tafsirIndex, false);
        binding.verseText.setText(SurahNames.names[surah - 1] + " : " + ayah);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            // Reports the tab and ayah the user ended on, even when they match the values passed
            // in; the listener reference is kept.
            listener.onChange(TAFSIR_NAMES[tafsirIndex], ayah);
        }
    }

    public void setListener(TafsirChangeListener listener) {
        this.listener = listener;
    }

    public interface TafsirChangeListener {
        void onChange(String tafsirName, int ayah);
    }
}
