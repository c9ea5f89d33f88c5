/*
 * Shows a dialog with two script rows and marks the current one with a tinted check icon. The
 * current font and the tint travel through the arguments bundle, so they survive recreation. A tap
 * on a row reports a fixed font name and script version to the listener and then dismisses. The
 * Done button only dismisses. updateIcons needs the binding, so it runs only from onViewCreated.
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
import app.ui.binding.ScriptPickerBinding;

/**
 * Dialog offering the two mushaf scripts, each named with the Arabic font that draws it. A tap
 * reports the font together with its script version, then closes the dialog.
 */
public class MushafFontPickerFragment extends DialogFragment {

    /**
     * Argument keys, used only between newInstance and onCreate.
     */
    private static final String ARG_SELECTED_FONT = "fK0I";
    private static final String ARG_TINT_COLOR = "wC2U";

    private String selectedFont;
    private int tintColor;
    /**
     * Held only in this field, so a recreated dialog ignores taps until setListener is called
     * again.
     */
    private FontPickerFragment.FontSelectListener listener;
    private Drawable selectedIcon;
    private Drawable unselectedIcon;
    private ScriptPickerBinding binding;

    public MushafFontPickerFragment() {
        // Required empty public constructor
    }

    public static MushafFontPickerFragment newInstance(String selectedFont, int tintColor) {
        MushafFontPickerFragment fragment = new MushafFontPickerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SELECTED_FONT, selectedFont);
        args.putInt(ARG_TINT_COLOR, tintColor);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * "KFGQPC Uthmanic" checks the Madinah row; any other font checks the Kemenag RI row.
     */
    private void updateIcons(String font) {
        // The comparison is exact and case-sensitive, so a font name spelled any other way checks
        // the second row.
        boolean madinah = font.equals("KFGQPC Uthmanic");
        binding.madinahOption.setCompoundDrawablesWithIntrinsicBounds(
                madinah ? selectedIcon : unselectedIcon, null, null, null
        );
        binding.indopakOption.setCompoundDrawablesWithIntrinsicBounds(
                madinah ? unselectedIcon : selectedIcon, null, null, null
        );
    }

    private void notifyFontSelected(String fontName, String scriptVersion) {
        // Without a listener, a tap neither reports anything nor closes the dialog.
        if (listener != null) {
            listener.onFontSelected(fontName, scriptVersion);
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a dialog without a title in the app's chapters dialog style.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ChaptersDialogStyle);
        if (getArguments() != null) {
            Bundle args = getArguments();
            // Bundle.getString with a default also returns "Lateef" for a stored null, so
            // selectedFont is never null when updateIcons calls equals on it.
            selectedFont = args.getString(ARG_SELECTED_FONT, "Lateef");
            // Red is used when no tint was passed.
            tintColor = args.getInt(ARG_TINT_COLOR, Color.RED);
        } else {
            selectedFont = "Lateef";
            tintColor = Color.RED;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScriptPickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a context, no icons, check marks or click listeners are set, and the rows stay
        // inert.
        if (getContext() != null) {
            selectedIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_checkbox);
            unselectedIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_checkbox_unselected);
            // Only the checked icon takes the tint; the unchecked icon keeps its drawable color.
            selectedIcon.setTint(tintColor);
            updateIcons(selectedFont);
            // The first row always reports "KFGQPC Uthmanic" with "madinah", and the second row
            // always reports "Lateef" with "indopak".
            binding.madinahOption.setOnClickListener(v ->
                    notifyFontSelected("KFGQPC Uthmanic", "madinah")
            );
            binding.indopakOption.setOnClickListener(v ->
                    notifyFontSelected("Lateef", "indopak")
            );
            // Closes the dialog without reporting a choice.
            binding.doneButton.setOnClickListener(v -> dismiss());
            binding.doneButton.setTextColor(tintColor);
        }
    }

    public void setListener(FontPickerFragment.FontSelectListener listener) {
        this.listener = listener;
    }
}
