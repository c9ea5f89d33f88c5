/*
 * Shows an on/off dialog with two rows, each with a checkbox icon on the left and a tips icon on
 * the right. A boolean and a tint come in through the arguments. Tapping a row reports 1 for the
 * on row or 2 for the off row to the listener without closing the dialog, so the user closes it
 * with the done button. The listener is cleared when the dialog is dismissed, so no values are
 * reported after closing.
 */
package app.quran.settings;

import app.quran.listener.IntValueListener;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.quran.R;
import app.ui.binding.OptionToggleBinding;

public class OptionTogglePickerFragment extends DialogFragment {

    private static final String ARG_IS_SELECTED = "fK0I";
    private static final String ARG_TINT_COLOR = "wC2U";

    /**
     * Stays false, its field default, when no arguments are given.
     */
    private boolean selectedFlag;
    private int tintColor;

    private IntValueListener listener;

    private Drawable onIcon;
    private Drawable offIcon;
    private Drawable extraIcon;
    private OptionToggleBinding binding;

    public OptionTogglePickerFragment() {
        // Required empty public constructor
    }

    public static OptionTogglePickerFragment newInstance(boolean selectedFlag, @ColorInt int tintColor) {
        OptionTogglePickerFragment fragment = new OptionTogglePickerFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_SELECTED, selectedFlag);
        args.putInt(ARG_TINT_COLOR, tintColor);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When enabled, the on row shows the tinted icon and the off row the plain one; when disabled,
     * the two swap. The tips icon sits at the right of both rows in either state.
     */
    private void updateIcons(boolean enabled) {
        binding.onOption.setCompoundDrawablesWithIntrinsicBounds(
                enabled ? onIcon : offIcon, null, extraIcon, null
        );
        binding.offOption.setCompoundDrawablesWithIntrinsicBounds(
                enabled ? offIcon : onIcon, null, extraIcon, null
        );
    }

    /**
     * Only reports the value. The dialog stays open, and the checkmarks keep the state they had
     * when it opened.
     */
    private void notifyValueSelected(int value) {
        if (listener != null) {
            listener.onValueSelected(value);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ChaptersDialogStyle);

        if (getArguments() != null) {
            Bundle args = getArguments();
            // A missing key falls back to false, the same as the no-arguments case.
            selectedFlag = args.getBoolean(ARG_IS_SELECTED, false);
            tintColor = args.getInt(ARG_TINT_COLOR, Color.RED);
        } else {
            tintColor = Color.RED;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OptionToggleBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = getContext();
        if (context != null) {
            onIcon = ContextCompat.getDrawable(context, R.drawable.ic_checkbox);
            offIcon = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_unselected);
            extraIcon = ContextCompat.getDrawable(context, R.drawable.ic_tips);
            onIcon.setTint(tintColor);

            updateIcons(selectedFlag);

            // Passes on 1 and 2; the caller decides what each value means.
            binding.onOption.setOnClickListener(v ->
                    notifyValueSelected(1)
            );
            binding.offOption.setOnClickListener(v ->
                    notifyValueSelected(2)
            );

            binding.doneButton.setOnClickListener(v -> dismiss());
            binding.doneButton.setTextColor(tintColor);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Because the listener is dropped on dismiss, a reused instance of this fragment needs
        // setListener again before it reports anything.
        if (listener != null) {
            listener = null;
        }
    }

    public void setListener(IntValueListener listener) {
        this.listener = listener;
    }
}
