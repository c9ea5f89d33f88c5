/*
 * Shows a three-choice dialog whose options are the first three entries of
 * Catalog.ayahMenuOptions. The current key and the tint come in as arguments. updateIcons marks
 * the entry equal to the current key, and a tap sends that entry's string to the listener and
 * closes the dialog. The displayed check and the reported value both come from the same array, so
 * they stay in step.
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
import app.quran.ui4.Catalog;
import app.ui.binding.ThreeOptionBinding;

public class ThreeOptionPickerFragment extends DialogFragment {

    private static final String ARG_SELECTED_KEY = "fK0I";
    private static final String ARG_TINT_COLOR = "wC2U";

    /**
     * Expected to equal one of ayahMenuOptions[0] to [2]; any other string shows no checked row.
     */
    private String selectedKey;
    private int tintColor;
    private StringSelectListener listener;
    private Drawable selectedIcon;
    private Drawable unselectedIcon;
    private ThreeOptionBinding binding;

    public ThreeOptionPickerFragment() {
        // Required empty public constructor
    }

    public static ThreeOptionPickerFragment newInstance(String selectedKey, int tintColor) {
        ThreeOptionPickerFragment fragment = new ThreeOptionPickerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SELECTED_KEY, selectedKey);
        args.putInt(ARG_TINT_COLOR, tintColor);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads indexes 0 to 2 directly, so the array must have at least three entries or this throws.
     */
    private void updateIcons(String key) {
        binding.firstOption.setCompoundDrawablesWithIntrinsicBounds(
                key.equals(Catalog.ayahMenuOptions[0]) ? selectedIcon : unselectedIcon, null, null, null
        );
        binding.secondOption.setCompoundDrawablesWithIntrinsicBounds(
                key.equals(Catalog.ayahMenuOptions[1]) ? selectedIcon : unselectedIcon, null, null, null
        );
        binding.thirdOption.setCompoundDrawablesWithIntrinsicBounds(
                key.equals(Catalog.ayahMenuOptions[2]) ? selectedIcon : unselectedIcon, null, null, null
        );
    }

    /**
     * Dismissal depends on having a listener; with none set, a tap changes nothing.
     */
    private void notifySelected(String key) {
        if (listener != null) {
            listener.onSelected(key);
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ChaptersDialogStyle);
        if (getArguments() != null) {
            Bundle args = getArguments();
            // The third entry is the fallback for both a missing key and absent arguments.
            selectedKey = args.getString(ARG_SELECTED_KEY, Catalog.ayahMenuOptions[2]);
            tintColor = args.getInt(ARG_TINT_COLOR, Color.RED);
        } else {
            selectedKey = Catalog.ayahMenuOptions[2];
            tintColor = Color.RED;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ThreeOptionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getContext() != null) {
            selectedIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_checkbox);
            unselectedIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_checkbox_unselected);
            // Only the checked icon is tinted, so the chosen row stands out in the caller's
            // colour.
            selectedIcon.setTint(tintColor);
            updateIcons(selectedKey);
            // Each row reports its own array entry, the same value updateIcons compares, so a
            // stored result reopens with its row checked.
            binding.firstOption.setOnClickListener(v -> notifySelected(Catalog.ayahMenuOptions[0]));
            binding.secondOption.setOnClickListener(v -> notifySelected(Catalog.ayahMenuOptions[1]));
            binding.thirdOption.setOnClickListener(v -> notifySelected(Catalog.ayahMenuOptions[2]));
            binding.doneButton.setOnClickListener(v -> dismiss());
            binding.doneButton.setTextColor(tintColor);
        }
    }

    public void setListener(StringSelectListener listener) {
        this.listener = listener;
    }
}
