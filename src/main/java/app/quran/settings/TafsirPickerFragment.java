/*
 * Shows a four-choice dialog for picking a tafsir source by its display name. The current name and
 * the tint come through the arguments. onViewCreated tints the checked icon and marks the row
 * whose name equals the current one. Each row tap sends that row's fixed name to the string
 * listener and closes the dialog.
 */
package app.quran.settings;

import app.quran.listener.StringSelectListener;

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
import app.ui.binding.TafsirPickerBinding;

public class TafsirPickerFragment extends DialogFragment {

    private static final String ARG_SELECTED_TAFSIR = "fK0I";
    private static final String ARG_TINT_COLOR = "wC2U";

    /**
     * updateIcons compares this by exact string equality, so it must match one of the four
     * literals to show as checked.
     */
    private String selectedTafsir;
    private int tintColor;
    private StringSelectListener listener;

    private Drawable selectedIcon;
    private Drawable unselectedIcon;
    private TafsirPickerBinding binding;

    public TafsirPickerFragment() {
        // Required empty public constructor
    }

    public static TafsirPickerFragment newInstance(String selectedTafsir, int tintColor) {
        TafsirPickerFragment fragment = new TafsirPickerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SELECTED_TAFSIR, selectedTafsir);
        args.putInt(ARG_TINT_COLOR, tintColor);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each row is checked on its own by equality. A name that matches none leaves all four rows
     * unchecked, and at most one row can match.
     */
    private void updateIcons(String tafsirName) {
        binding.kemenagOption.setCompoundDrawablesWithIntrinsicBounds(
                tafsirName.equals("Tafsir Kemenag RI") ? selectedIcon : unselectedIcon, null, null, null);

        binding.ringkasOption.setCompoundDrawablesWithIntrinsicBounds(
                tafsirName.equals("Tafsir Ringkas Kemenag RI") ? selectedIcon : unselectedIcon, null, null, null);

        binding.muyassarOption.setCompoundDrawablesWithIntrinsicBounds(
                tafsirName.equals("Tafsir Al Muyassar") ? selectedIcon : unselectedIcon, null, null, null);

        binding.jalalaynOption.setCompoundDrawablesWithIntrinsicBounds(
                tafsirName.equals("Tafsir Jalalayn") ? selectedIcon : unselectedIcon, null, null, null);
    }

    /**
     * Closes only when a listener is set. Without one, taps are ignored and the dialog stays open.
     */
    private void notifyTafsirSelected(String tafsirName) {
        if (listener != null) {
            listener.onSelected(tafsirName);
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ChaptersDialogStyle);

        if (getArguments() != null) {
            Bundle args = getArguments();
            // The fallback is the first option's name, used both for a missing key and for absent
            // arguments.
            selectedTafsir = args.getString(ARG_SELECTED_TAFSIR, "Tafsir Kemenag RI");
            tintColor = args.getInt(ARG_TINT_COLOR, Color.RED);
        } else {
            selectedTafsir = "Tafsir Kemenag RI";
            tintColor = Color.RED;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TafsirPickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getContext() != null) {
            // Both icons must be loaded before updateIcons, which reads both fields.
            selectedIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_checkbox);
            unselectedIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_checkbox_unselected);
            selectedIcon.setTint(tintColor);

            updateIcons(selectedTafsir);

            // These are the same literals updateIcons compares against, so a value saved from a
            // tap reopens with its row checked.
            binding.kemenagOption.setOnClickListener(v ->
                    notifyTafsirSelected("Tafsir Kemenag RI")
            );
            binding.ringkasOption.setOnClickListener(v ->
                    notifyTafsirSelected("Tafsir Ringkas Kemenag RI")
            );
            binding.muyassarOption.setOnClickListener(v ->
                    notifyTafsirSelected("Tafsir Al Muyassar")
            );
            binding.jalalaynOption.setOnClickListener(v ->
                    notifyTafsirSelected("Tafsir Jalalayn")
            );

            binding.doneButton.setOnClickListener(v -> dismiss());
            binding.doneButton.setTextColor(tintColor);
        }
    }

    public void setListener(StringSelectListener listener) {
        this.listener = listener;
    }
}
