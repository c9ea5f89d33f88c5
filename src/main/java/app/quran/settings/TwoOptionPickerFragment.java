/*
 * Shows a two-choice dialog whose options stand for the integer values 4 and 2. The current value
 * and the tint come through the arguments. updateIcons checks the row that matches the value. A
 * tap sends 4 or 2 to the listener and closes the dialog.
 */
package app.quran.settings;

import app.quran.listener.IntValueListener;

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
import app.ui.binding.TwoOptionBinding;

public class TwoOptionPickerFragment extends DialogFragment {

    private static final String ARG_SELECTED_VALUE = "fK0I";
    private static final String ARG_TINT_COLOR = "wC2U";

    /**
     * Only 4 and 2 have rows; any other value opens with both rows unchecked.
     */
    private int selectedValue;
    private int tintColor;
    private IntValueListener listener;
    private Drawable selectedIcon;
    private Drawable unselectedIcon;
    private TwoOptionBinding binding;

    public TwoOptionPickerFragment() {
        // Required empty public constructor
    }

    public static TwoOptionPickerFragment newInstance(int selectedValue, int tintColor) {
        TwoOptionPickerFragment fragment = new TwoOptionPickerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SELECTED_VALUE, selectedValue);
        args.putInt(ARG_TINT_COLOR, tintColor);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Compares the value with the literal each row reports. For example, 4 checks optionFour and
     * leaves optionTwo plain.
     */
    private void updateIcons(int value) {
        binding.optionFour.setCompoundDrawablesWithIntrinsicBounds(
                4 == value ? selectedIcon : unselectedIcon, null, null, null
        );
        binding.optionTwo.setCompoundDrawablesWithIntrinsicBounds(
                2 == value ? selectedIcon : unselectedIcon, null, null, null
        );
    }

    /**
     * Closing depends on a listener being present; with none, the dialog stays open.
     */
    private void notifyValueSelected(int value) {
        if (listener != null) {
            listener.onValueSelected(value);
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ChaptersDialogStyle);
        if (getArguments() != null) {
            Bundle args = getArguments();
            // 2 is the fallback both for a missing key and for absent arguments.
            selectedValue = args.getInt(ARG_SELECTED_VALUE, 2);
            tintColor = args.getInt(ARG_TINT_COLOR, Color.RED);
        } else {
            selectedValue = 2;
            tintColor = Color.RED;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TwoOptionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getContext() != null) {
            selectedIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_checkbox);
            unselectedIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_checkbox_unselected);
            // Only the checked icon carries the tint colour.
            selectedIcon.setTint(tintColor);
            updateIcons(selectedValue);
            // The reported values are the ones updateIcons tests, so a stored result reopens with
            // the right row checked.
            binding.optionFour.setOnClickListener(v -> notifyValueSelected(4));
            binding.optionTwo.setOnClickListener(v -> notifyValueSelected(2));
            binding.doneButton.setOnClickListener(v -> dismiss());
            binding.doneButton.setTextColor(tintColor);
        }
    }

    public void setListener(IntValueListener listener) {
        this.listener = listener;
    }
}
