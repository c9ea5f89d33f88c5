/*
 * Shows two transliteration options and a done button in a dialog. onCreate reads the current
 * style and the tint color from the arguments, falling back to latin_kemenag and red.
 * onViewCreated loads the check icons, marks the current choice and wires the clicks. A tap on an
 * option reports its style to the listener and closes the dialog; done closes it without
 * reporting.
 */
package dialogs;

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

import com.sylalor.dev.alquranperkata.R;

import app.quran.listener.StringSelectListener;
import app.ui.binding.WritingStyleBinding;

/**
 * Dialog choosing the spelling of the Latin transliteration: "latin_kemenag" (Kemenag RI) or
 * "latin" (the ordinary one), the column names the reader reads.
 */
public class WritingStylePickerFragment extends DialogFragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads; both sides must use these same
     * constants.
     */
    private static final String ARG_SELECTED_STYLE = "fK0I";
    private static final String ARG_TINT_COLOR = "wC2U";

    private String selectedStyle;
    private int tintColor;
    /**
     * Held only in this field, so a recreated dialog ignores taps until setListener is called
     * again.
     */
    private StringSelectListener listener;
    /**
     * Loaded in onViewCreated. Only selectedIcon is tinted, so the unselected icon keeps the
     * drawable's own color.
     */
    private Drawable selectedIcon;
    private Drawable unselectedIcon;
    private WritingStyleBinding binding;

    public WritingStylePickerFragment() {
        // Required empty public constructor
    }

    /**
     * The values go into the arguments Bundle rather than fields, so they come back when the
     * system recreates the fragment.
     */
    public static WritingStylePickerFragment newInstance(String selectedStyle, int tintColor) {
        WritingStylePickerFragment fragment = new WritingStylePickerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SELECTED_STYLE, selectedStyle);
        args.putInt(ARG_TINT_COLOR, tintColor);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * "latin_kemenag" checks the Kemenag row; any other style checks the ordinary one.
     */
    private void updateIcons(String style) {
        // style is never null here, because onCreate falls back to latin_kemenag when the argument
        // is missing or null.
        boolean kemenag = style.equals("latin_kemenag");
        // Sets only the left drawable; the top, right and bottom slots are cleared to null.
        binding.kemenagOption.setCompoundDrawablesWithIntrinsicBounds(
                kemenag ? selectedIcon : unselectedIcon, null, null, null
        );
        binding.plainOption.setCompoundDrawablesWithIntrinsicBounds(
                kemenag ? unselectedIcon : selectedIcon, null, null, null
        );
    }

    private void notifySelected(String style) {
        // Without a listener, the tap does nothing and the dialog stays open. With one, the style
        // is reported before the dismiss. The icons are not updated, since the dialog closes.
        if (listener != null) {
            listener.onSelected(style);
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        // STYLE_NO_TITLE removes the title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ChaptersDialogStyle);
        if (getArguments() != null) {
            Bundle args = getArguments();
            selectedStyle = args.getString(ARG_SELECTED_STYLE, "latin_kemenag");
            tintColor = args.getInt(ARG_TINT_COLOR, Color.RED);
        } else {
            selectedStyle = "latin_kemenag";
            tintColor = Color.RED;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WritingStyleBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When there is no context, the view is left with no icons and no click handlers.
        if (getContext() != null) {
            selectedIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_checkbox);
            unselectedIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_checkbox_unselected);
            selectedIcon.setTint(tintColor);
            updateIcons(selectedStyle);
            binding.kemenagOption.setOnClickListener(v -> notifySelected("latin_kemenag"));
            binding.plainOption.setOnClickListener(v -> notifySelected("latin"));
            binding.doneButton.setOnClickListener(v -> dismiss());
            // The done button text takes the same tint as the selected check icon.
            binding.doneButton.setTextColor(tintColor);
        }
    }

    public void setListener(StringSelectListener listener) {
        this.listener = listener;
    }
}
