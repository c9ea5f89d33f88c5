/*
 * Shows a three-choice dialog for the translation language, keyed by "indonesia_old", "indonesia"
 * and "melayu". The key and the tint arrive as arguments. updateIcons checks the row whose key
 * equals the current one. A tap sends both the key and a fixed index to the listener and closes
 * the dialog.
 */
package app.quran.settings;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.quran.R;
import app.ui.binding.TranslationPickerBinding;

public class TranslationPickerFragment extends DialogFragment {

    public interface TranslationSelectListener {
        /**
         * Delivers the key and its index together, so a caller can store either one.
         */
        void onTranslationSelected(String translationKey, int translationIndex);
    }

    private static final String ARG_SELECTED_TRANSLATION = "fK0I";
    private static final String ARG_TINT_COLOR = "wC2U";

    private String selectedTranslation;
    private int tintColor;
    private TranslationSelectListener listener;

    private Drawable selectedIcon;
    private Drawable unselectedIcon;
    private TranslationPickerBinding binding;

    public TranslationPickerFragment() {
        // Required empty public constructor
    }

    public static TranslationPickerFragment newInstance(String selectedTranslation, int tintColor) {
        TranslationPickerFragment fragment = new TranslationPickerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SELECTED_TRANSLATION, selectedTranslation);
        args.putInt(ARG_TINT_COLOR, tintColor);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses exact-match checks; an unknown key leaves every row unchecked.
     */
    private void updateIcons(String type) {
        binding.indonesiaOldOption.setCompoundDrawablesWithIntrinsicBounds(
                type.equals("indonesia_old") ? selectedIcon : unselectedIcon,
                null, null, null
        );
        binding.indonesiaOption.setCompoundDrawablesWithIntrinsicBounds(
                type.equals("indonesia") ? selectedIcon : unselectedIcon,
                null, null, null
        );
        binding.melayuOption.setCompoundDrawablesWithIntrinsicBounds(
                type.equals("melayu") ? selectedIcon : unselectedIcon,
                null, null, null
        );
    }

    /**
     * Dismisses only after a listener has received the choice; without a listener the tap is
     * ignored.
     */
    private void notifyTranslationSelected(String key, int index) {
        if (listener != null) {
            listener.onTranslationSelected(key, index);
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ChaptersDialogStyle);

        if (getArguments() != null) {
            Bundle args = getArguments();
            // Falls back to "indonesia_old" both for a missing key and for absent arguments.
            selectedTranslation = args.getString(ARG_SELECTED_TRANSLATION, "indonesia_old");
            tintColor = args.getInt(ARG_TINT_COLOR, Color.RED);
        } else {
            selectedTranslation = "indonesia_old";
            tintColor = Color.RED;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TranslationPickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getContext() != null) {
            selectedIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_checkbox);
            unselectedIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_checkbox_unselected);
            selectedIcon.setTint(tintColor);

            updateIcons(selectedTranslation);

            // The indexes are indonesia 0, indonesia_old 1 and melayu 2. This pairing does not
            // follow the row order used in updateIcons, so any code that reads the index must use
            // this mapping.
            binding.indonesiaOption.setOnClickListener(v ->
                    notifyTranslationSelected("indonesia", 0)
            );
            binding.indonesiaOldOption.setOnClickListener(v ->
                    notifyTranslationSelected("indonesia_old", 1)
            );
            binding.melayuOption.setOnClickListener(v ->
                    notifyTranslationSelected("melayu", 2)
            );

            binding.doneButton.setOnClickListener(v -> dismiss());
            binding.doneButton.setTextColor(tintColor);
        }
    }

    public void setListener(TranslationSelectListener listener) {
        this.listener = listener;
    }
}
