package settings;

import app.quran.listener.IntValueListener;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.sylalor.dev.alquranperkata.R;

import app.ui.binding.MethodPickerBinding;
import prayertime.AlertDialogBuilder;

/**
 * Dialog choosing the prayer-time calculation method, 1..4 in the order of the rows. A tap stores
 * the method, reports it and closes the dialog.
 */
public class MethodPickerFragment extends DialogFragment {

    private IntValueListener listener;
    private MethodPickerBinding binding;

    public MethodPickerFragment() {
        // Required empty public constructor
    }

    private void selectMethod(int method) {
        new AlertDialogBuilder(requireContext()).setCalculationMethod(method);
        if (listener != null) {
            listener.onValueSelected(method);
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ChaptersDialogStyle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MethodPickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int tintColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark);
        Drawable selectedIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_checkbox);
        Drawable unselectedIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_checkbox_unselected);
        selectedIcon.setTint(tintColor);
        int current = new AlertDialogBuilder(requireContext()).getCalculationMethod();
        TextView[] rows = {binding.firstOption, binding.secondOption, binding.thirdOption,
                binding.fourthOption};
        for (int i = 0; i < rows.length; i++) {
            int method = i + 1;
            rows[i].setCompoundDrawablesWithIntrinsicBounds(
                    method == current ? selectedIcon : unselectedIcon, null, null, null);
            rows[i].setOnClickListener(v -> selectMethod(method));
        }
        binding.doneButton.setOnClickListener(v -> dismiss());
        binding.doneButton.setTextColor(tintColor);
    }

    public void setOnMethodSelectedListener(IntValueListener listener) {
        this.listener = listener;
    }
}
