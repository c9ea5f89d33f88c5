/*
 * Tells the user that location access was denied, with a fixed title and a single accent-tinted
 * confirm button. A ConfirmListener set after creation receives onConfirm, and without one the
 * button does nothing. A click with a listener marks the dialog confirmed so onPause stops
 * dismissing it, and onDismiss drops the listener.
 */
package app.dialogs;

import listeners.ConfirmListener;

import theme.ThemeBuilder;

import app.quran.ui4.DrawableFactory;
import app.ui.binding.PermissionDialogBinding;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sylalor.dev.alquranperkata.R;

public class LocationDeniedDialog extends DialogFragment {

    private PermissionDialogBinding binding;

    /**
     * Never cleared once set, so after confirm fires the dialog outlives pauses until it is
     * dismissed elsewhere.
     */
    private boolean confirmed;

    private ConfirmListener listener;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme_no_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PermissionDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // dismissAllowingStateLoss runs here unless confirm was clicked while a listener was set.
        super.onPause();
        if (!confirmed) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * The title is a literal string rather than a resource, and this annotation silences the lint
     * warning about that.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (getActivity() != null) {
            binding.titleText.setText("Izin Akses Lokasi Ditolak");

            int color = new ThemeBuilder(getActivity()).getAccentColor();
            binding.confirmButton.setBackground(DrawableFactory.createRippleDrawable(getActivity(), color));

            // confirmed is set before onConfirm runs, so it is already true if onPause runs during or
            // after the callback.
            binding.confirmButton.setOnClickListener(view1 -> {
                if (listener != null) {
                    confirmed = true;
                    listener.onConfirm();
                }
            });
        }
    }

    /**
     * Must be called before the confirm button does anything. It works before or after show,
     * because the listener is read at click time.
     */
    public void setListener(ConfirmListener confirmListener) {
        this.listener = confirmListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener = null;
        }
    }

    public void show(FragmentManager fragmentManager) {
        // Uses the same "confirm" tag as ConfirmDialog and CheckboxConfirmDialog.
        show(fragmentManager, "confirm");
    }
}
