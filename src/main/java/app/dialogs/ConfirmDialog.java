/*
 * Presents a title, a message and Confirm/Cancel buttons tinted with the theme accent, and reports
 * the choice to a ConfirmListener set after creation. Title and message travel from newInstance to
 * onCreate through the arguments. Clicks do nothing without a listener. With one, either button
 * marks the dialog confirmed, which stops onPause from dismissing it, and closing the dialog
 * afterward is left to the listener. onDismiss clears the listener.
 */
package app.dialogs;

import listeners.ConfirmListener;

import theme.ThemeBuilder;

import app.quran.ui4.DrawableFactory;
import app.ui.binding.ConfirmDialogBinding;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sylalor.dev.alquranperkata.R;

public class ConfirmDialog extends DialogFragment {
    private ConfirmDialogBinding binding;
    private String message;
    private String title;
    /**
     * False until a button fires with a listener set. It is never reset, so after one such click
     * the dialog outlives later pauses.
     */
    private boolean confirmed;
    private ConfirmListener listener;

    /**
     * A null title or message still becomes "-" in onCreate, because getString with a default treats
     * null as missing.
     */
    public static ConfirmDialog newInstance(String title, String message) {
        Bundle args = new Bundle();
        args.putString("gR2O", title);
        args.putString("iT8L", message);
        ConfirmDialog fragment = new ConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme_no_title);
        Bundle argument = getArguments();
        if (argument != null) {
            title = argument.getString("gR2O", "-");
            message = argument.getString("iT8L", "-");
        } else {
            // Without any arguments both texts show "-", the same as when a key is missing.
            message = "-";
            title = "-";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ConfirmDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // dismissAllowingStateLoss runs here unless a button was clicked while a listener was set.
        if (!confirmed) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (getActivity() != null) {
            binding.titleText.setText(title);
            binding.messageText.setText(message);

            int color = new ThemeBuilder(getActivity()).getAccentColor();
            // The cancel button is outlined with accent-colored text, while the confirm button
            // gets a filled accent ripple.
            binding.cancelButton.setTextColor(color);

            binding.confirmButton.setBackground(DrawableFactory.createRippleDrawable(getActivity(), color));
            binding.cancelButton.setBackground(DrawableFactory.createOutlinedRipple(getActivity(), color));

            binding.cancelButton.setOnClickListener(v -> {
                if (listener != null) {
                    // confirmed is set before the callback, so it is already true if onPause runs
                    // afterward.
                    confirmed = true;
                    listener.onCancel();
                }
            });

            binding.confirmButton.setOnClickListener(v -> {
                if (listener != null) {
                    confirmed = true;
                    listener.onConfirm();
                }
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            // The listener is released on dismissal, so this instance reports no further clicks
            // unless setListener is called again.
            listener = null;
        }
    }

    public void setListener(ConfirmListener confirmListener) {
        this.listener = confirmListener;
    }

    public void show(FragmentManager fragmentManager) {
        // The fixed "confirm" tag is shared with CheckboxConfirmDialog and LocationDeniedDialog.
        show(fragmentManager, "confirm");
    }
}
