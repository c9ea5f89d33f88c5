/*
 * Shows where an ayah sits: the surah name and ayah, a juz line and the page, each as a clickable
 * text tinted with a given color. Its only argument is an int array of seven values in the order
 * built by ReaderDialogs.showVerseInfo: surah, ayah, page, three juz values and the tint. Clicks
 * go to a SurahActionListener set after show. A click with a listener marks the dialog confirmed
 * so onPause no longer dismisses it, and onDismiss drops the listener.
 */
package app.dialogs;

import listeners.SurahActionListener;

import app.quran.ui4.SurahNames;
import app.ui.binding.SurahDialogBinding;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.DialogFragment;

import com.sylalor.dev.alquranperkata.R;

public class SurahInfoDialog extends DialogFragment {
    private SurahDialogBinding binding;
    private boolean confirmed;
    /**
     * Must hold at least 7 entries, with surahInfo[0] between 1 and the length of
     * SurahNames.names, because onViewCreated reads names[number - 1].
     */
    private int[] surahInfo;

    private SurahActionListener listener;

    public static SurahInfoDialog newInstance(int[] data) {
        Bundle args = new Bundle();
        args.putIntArray("mJ4N", data);
        SurahInfoDialog fragment = new SurahInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme_no_title);
        Bundle argument = getArguments();
        if (argument != null) {
            int[] data = argument.getIntArray("mJ4N");
            if (data == null) {
                // Fallback when the key is absent: surah 1, ayah 1, page 1, gray tint. This keeps
                // every index read in onViewCreated within bounds.
                surahInfo = new int[]{1, 1, 1, 1, 1, 1, Color.GRAY};
            } else {
                surahInfo = data;
            }
        } else {
            // Missing arguments fall back to the same seven values as a missing key.
            surahInfo = new int[]{1, 1, 1, 1, 1, 1, Color.GRAY};
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SurahDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // dismissAllowingStateLoss runs here unless a text was clicked while a listener was set.
        if (!confirmed) {
            dismissAllowingStateLoss();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (getActivity() != null) {
            int number = surahInfo[0];
            // Surah numbers are 1-based, so surah 2 reads SurahNames.names[1].
            binding.surahText.setText("Surah " + SurahNames.names[number - 1] + ", ayat " + surahInfo[1]);
            // The format string receives slots 3, 4 and 5 in that order, and the page line uses
            // slot 2.
            binding.juzText.setText(getActivity().getResources().getString(R.string.surah_info_juz_format, surahInfo[3], surahInfo[4], surahInfo[5]));
            binding.pageText.setText("Halaman " + surahInfo[2]);

            // Slot 6 holds a full color int, Color.GRAY in the fallback, which is applied to all
            // three compound drawables.
            ColorStateList color = ColorStateList.valueOf(surahInfo[6]);
            TextViewCompat.setCompoundDrawableTintList(binding.surahText, color);
            TextViewCompat.setCompoundDrawableTintList(binding.juzText, color);
            TextViewCompat.setCompoundDrawableTintList(binding.pageText, color);

            binding.surahText.setOnClickListener(v -> {
                if (listener != null) {
                    confirmed = true;
                    listener.onSurahClick();
                }
            });

            binding.juzText.setOnClickListener(v -> {
                if (listener != null) {
                    confirmed = true;
                    listener.onJuzClick();
                }
            });

            binding.pageText.setOnClickListener(v -> {
                if (listener != null) {
                    confirmed = true;
                    listener.onPageClick();
                }
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * ReaderDialogs calls this right after show. The listener is read at click time, so clicks
     * made before it is set do nothing.
     */
    public void setListener(SurahActionListener surahActionListener) {
        this.listener = surahActionListener;
    }
}
