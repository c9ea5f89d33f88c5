/*
 * Shows a dialog that lets the user step the Arabic text size up or down one unit at a time,
 * previewing a sample verse in the chosen font. newInstance packs the font name, starting size and
 * tint into the arguments, and onCreate reads them back with fallbacks. onViewCreated then wires
 * the preview and the buttons. Every size change goes through updateTextSize, which refreshes the
 * preview and label and reports the size to the listener set by setListener. The listener gets a
 * value on each step, and once when the view first appears, not only when the dialog closes.
 */
package app.quran.settings;

import app.quran.listener.IntValueListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.quran.R;
import app.quran.ui4.FontLoader;
import app.ui.binding.TextSizeBinding;

public class ArabicTextSizeFragment extends DialogFragment {

    /**
     * Bundle keys. The same key strings recur in the sibling pickers, which causes no clash
     * because each fragment has its own arguments bundle.
     */
    private static final String ARG_FONT_NAME = "fK0I";
    private static final String ARG_TEXT_SIZE = "aL2A";
    private static final String ARG_TINT_COLOR = "wC2U";

    private String fontName;
    /**
     * Current size in the user's units. The +/- buttons change it in place, and it is reported as
     * is, before any per-font adjustment.
     */
    private int textSize;
    private int tintColor;
    /**
     * Held only in a field, not in the arguments, so after the system recreates the fragment it
     * stays null until setListener is called again.
     */
    private IntValueListener listener;
    private TextSizeBinding binding;

    public ArabicTextSizeFragment() {
        // Required empty public constructor
    }

    public static ArabicTextSizeFragment newInstance(String fontName, int textSize, @ColorInt int tintColor) {
        ArabicTextSizeFragment fragment = new ArabicTextSizeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FONT_NAME, fontName);
        args.putInt(ARG_TEXT_SIZE, textSize);
        args.putInt(ARG_TINT_COLOR, tintColor);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetTextI18n")
    private void updateTextSize(int size) {
        // The Uthmanic-named font is drawn 4 units smaller than the stored value. For example, a
        // stored 32 renders at 28, while the label and the listener still get 32.
        int fontSize = fontName.equals("KFGQPC Uthmanic") ? size - 4 : size;
        binding.sampleText.setTextSize(fontSize);
        binding.sizeLabel.setText("Ukuran huruf: " + size + " px");
        // The listener is optional; without one the dialog only previews.
        if (listener != null) {
            listener.onValueSelected(size);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ChaptersDialogStyle);
        if (getArguments() != null) {
            Bundle args = getArguments();
            // Defaults apply per key, so a bundle that lacks only the size still keeps its font
            // name.
            fontName = args.getString(ARG_FONT_NAME, "Lateef");
            textSize = args.getInt(ARG_TEXT_SIZE, 32);
            tintColor = args.getInt(ARG_TINT_COLOR, Color.RED);
        } else {
            fontName = "Lateef";
            textSize = 32;
            tintColor = Color.RED;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TextSizeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = getContext();
        if (context != null) {
            binding.titleView.setText("Ukuran Teks Arab");
            // The sample text uses the same font-name check as the size offset, so each font gets
            // its own spelling of the sample.
            binding.sampleText.setText(fontName.equals("KFGQPC Uthmanic")
                    ? "\u0623\u064e\u0642\u0650\u064a\u0645\u064f\u0648\u0627\u0652 \u0671\u0644\u0635\u0651\u064e\u0644\u064e\u0648\u0670\u0629\u064e \u0648\u064e\u0621\u064e\u0627\u062a\u064f\u0648\u0627\u0652 \u0671\u0644\u0632\u0651\u064e\u0643\u064e\u0648\u0670\u0629\u064e"
                    : "\u0627\u064e\u0642\u0650\u064a\u0652\u0645\u064f\u0648\u0627 \u0627\u0644\u0635\u0651\u064e\u0644\u0670\u0648\u0629\u064e \u0648\u064e\u0627\u0670\u062a\u064f\u0648\u0627 \u0627\u0644\u0632\u0651\u064e\u0643\u0670\u0648\u0629\u064e"
            );
            binding.sampleText.setTypeface(FontLoader.loadTypeface(context, fontName));
            // Runs before the click listeners exist. If a listener is already set, it reports the
            // starting size once.
            updateTextSize(textSize);

            ColorStateList tintStateList = ColorStateList.valueOf(tintColor);
            binding.increaseButton.setImageTintList(tintStateList);
            binding.decreaseButton.setImageTintList(tintStateList);

            // The upper bound is the resource value plus 24; the lower bound is 8, set below. If
            // the resource held 40, sizes would run from 8 to 64.
            int max = context.getResources().getInteger(R.integer.arabic_max_font_size) + 24;
            binding.increaseButton.setOnClickListener(v -> {
                // The strict comparison stops the size from passing max. A starting size already
                // above max can only go down.
                if (textSize < max) {
                    textSize++;
                    updateTextSize(textSize);
                }
            });

            binding.decreaseButton.setOnClickListener(v -> {
                if (textSize > 8) {
                    textSize--;
                    updateTextSize(textSize);
                }
            });
        }
        // The done button is wired outside the context check, so the dialog can always be closed.
        binding.doneButton.setTextColor(tintColor);
        binding.doneButton.setOnClickListener(v -> dismiss());
    }

    public void setListener(IntValueListener listener) {
        this.listener = listener;
    }
}
