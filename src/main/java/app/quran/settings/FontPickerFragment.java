/*
 * Shows a two-choice dialog for the Arabic script font and marks the current choice with a tinted
 * checkbox icon. The current font name and the tint arrive through the arguments. onViewCreated
 * loads the icons and marks the current option through updateIcons. Each option tap sends a fixed
 * font name and a script version string to the listener, then closes the dialog.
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
import app.ui.binding.FontPickerBinding;

public class FontPickerFragment extends DialogFragment {

    public interface FontSelectListener {
        /**
         * Receives the font name and its paired script version in one call.
         */
        void onFontSelected(String fontName, String scriptVersion);
    }

    private static final String ARG_SELECTED_FONT = "fK0I";
    private static final String ARG_TINT_COLOR = "wC2U";

    private String selectedFont;
    private int tintColor;
    private FontSelectListener listener;

    /**
     * Loaded in onViewCreated; updateIcons needs both set before it runs.
     */
    private Drawable selectedIcon;
    private Drawable unselectedIcon;
    private FontPickerBinding binding;

    public FontPickerFragment() {
        // Required empty public constructor
    }

    public static FontPickerFragment newInstance(String selectedFont, int tintColor) {
        FontPickerFragment fragment = new FontPickerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SELECTED_FONT, selectedFont);
        args.putInt(ARG_TINT_COLOR, tintColor);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only an exact match on the Uthmanic name checks the Uthmanic row. Every other value,
     * including an unknown one, checks the Lateef row.
     */
    private void updateIcons(String font) {
        binding.lateefOption.setCompoundDrawablesWithIntrinsicBounds(
                font.equals("KFGQPC Uthmanic") ? unselectedIcon : selectedIcon, null, null, null
        );
        binding.uthmanicOption.setCompoundDrawablesWithIntrinsicBounds(
                font.equals("KFGQPC Uthmanic") ? selectedIcon : unselectedIcon, null, null, null
        );
    }

    /**
     * Dismisses only when a listener exists. With none set, an option tap does nothing and the
     * dialog stays open.
     */
    private void notifyFontSelected(String fontName, String scriptVersion) {
        if (listener != null) {
            listener.onFontSelected(fontName, scriptVersion);
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ChaptersDialogStyle);

        if (getArguments() != null) {
            Bundle args = getArguments();
            selectedFont = args.getString(ARG_SELECTED_FONT, "Lateef");
            tintColor = args.getInt(ARG_TINT_COLOR, Color.RED);
        } else {
            selectedFont = "Lateef";
            tintColor = Color.RED;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FontPickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getContext() != null) {
            selectedIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_checkbox);
            unselectedIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_checkbox_unselected);
            // Only the selected icon is tinted; the unselected one keeps its own drawable colours.
            selectedIcon.setTint(tintColor);

            updateIcons(selectedFont);

            // Each option sends a fixed pair without comparing it to the current choice, so
            // tapping the already checked option reports it again.
            binding.uthmanicOption.setOnClickListener(v ->
                    notifyFontSelected("KFGQPC Uthmanic", "madinah")
            );
            binding.lateefOption.setOnClickListener(v ->
                    notifyFontSelected("Lateef", "indopak")
            );

            binding.doneButton.setOnClickListener(v -> dismiss());
            binding.doneButton.setTextColor(tintColor);
        }
    }

    public void setListener(FontSelectListener listener) {
        this.listener = listener;
    }
}
