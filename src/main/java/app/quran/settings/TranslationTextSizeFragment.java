/*
 * Shows a text-size dialog for one of three non-Arabic sections named in sectionNames, with a
 * sample sentence chosen by translation key. The arguments supply the section index, starting
 * size, translation key and tint. The +/- buttons change the size by one within a range. Each
 * change goes through updateTextSize, which resizes the sample, rewrites the label and reports the
 * size to the listener. The listener also gets the starting size once when the view appears.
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
import app.ui.binding.TextSizeBinding;

public class TranslationTextSizeFragment extends DialogFragment {

    /**
     * Indexed by sectionIndex to build the title.
     */
    private static final String[] sectionNames = { "Terjemahan", "Latin", "Tafsir" };
    private static final String KEY_SECTION_INDEX = "fK0I";
    private static final String KEY_TEXT_SIZE = "aL2A";
    private static final String KEY_TRANSLATION = "zL2Z";
    private static final String KEY_TINT_COLOR = "wC2U";

    /**
     * Must be 0 to 2. Any other value makes the title lookup in onViewCreated throw.
     */
    private int sectionIndex;
    private int textSize;
    private String translationKey;
    private int tintColor;
    private IntValueListener listener;
    private TextSizeBinding binding;

    public TranslationTextSizeFragment() {
        // Required empty public constructor
    }

    public static TranslationTextSizeFragment newInstance(int sectionIndex, int textSize, String translation, @ColorInt int tintColor) {
        TranslationTextSizeFragment fragment = new TranslationTextSizeFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_SECTION_INDEX, sectionIndex);
        args.putInt(KEY_TEXT_SIZE, textSize);
        args.putString(KEY_TRANSLATION, translation);
        args.putInt(KEY_TINT_COLOR, tintColor);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No font offset applies here: the size shown, applied and reported is the same number.
     */
    @SuppressLint("SetTextI18n")
    private void updateTextSize(int size) {
        binding.sampleText.setTextSize(size);
        binding.sizeLabel.setText("Ukuran huruf: " + size + " px");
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
            sectionIndex = args.getInt(KEY_SECTION_INDEX, 0);
            textSize = args.getInt(KEY_TEXT_SIZE, 16);
            // Falls back to "indonesia_old" both for a missing key and for absent arguments.
            translationKey = args.getString(KEY_TRANSLATION, "indonesia_old");
            tintColor = args.getInt(KEY_TINT_COLOR, Color.RED);
        } else {
            sectionIndex = 0;
            textSize = 16;
            translationKey = "indonesia_old";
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
            binding.titleView.setText("Ukuran Teks " + sectionNames[sectionIndex]);
            // Any key other than the two Indonesian ones, such as "melayu", gets the last sample.
            if (translationKey.equals("indonesia_old")) {
                binding.sampleText.setText("Dirikanlah shalat, tunaikanlah zakat");
            } else if (translationKey.equals("indonesia")) {
                binding.sampleText.setText("Laksanakanlah salat, tunaikanlah zakat");
            } else {
                binding.sampleText.setText("Dirikanlah sembahyang, keluarkanlah zakat");
            }
            updateTextSize(textSize);

            ColorStateList tintStateList = ColorStateList.valueOf(tintColor);
            binding.increaseButton.setImageTintList(tintStateList);
            binding.decreaseButton.setImageTintList(tintStateList);

            // The upper bound comes straight from the resource with no added offset, so it sits 24
            // below the Arabic dialog's bound. The lower bound is 8.
            int max = context.getResources().getInteger(R.integer.arabic_max_font_size);
            binding.increaseButton.setOnClickListener(v -> {
                // If the resource held 40, a size of 39 would step to 40 and then stop there.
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
        // Set outside the context check, so the dialog can always be closed.
        binding.doneButton.setTextColor(tintColor);
        binding.doneButton.setOnClickListener(v -> dismiss());
    }

    public void setListener(IntValueListener listener) {
        this.listener = listener;
    }
}
