/*
 * Asks the user to confirm with two buttons and an optional checkbox. newInstance packs the title,
 * the message and whether to show the checkbox into the arguments, and onCreate unpacks them.
 * Callers set a CheckListener after creating the dialog. The secondary button reports onConfirm,
 * and the primary button reports the checkbox state through onCheckedChange. Neither button
 * dismisses the dialog, so closing it is left to the caller, for example through dismissDialog.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.ui.binding.CheckboxDialogBinding;

import theme.ThemeBuilder;

import app.quran.ui4.DrawableFactory;

import com.sylalor.dev.alquranperkata.R;

public class CheckboxConfirmDialog extends DialogFragment {
    private CheckboxDialogBinding binding;
    private String message;
    private String title;
    /**
     * Set by either button just before its callback, and only when a listener is present. It is
     * never reset, so after one such click the dialog outlives later pauses.
     */
    private boolean confirmed;
    /**
     * Serves as both the checkbox's visibility and its initial checked state: true shows the box
     * ticked, and false hides it unticked.
     */
    private boolean checked;
    private CheckListener listener;

    public static CheckboxConfirmDialog newInstance(String title, String message, boolean checked) {
        Bundle args = new Bundle();
        args.putString("gR2O", title);
        args.putString("iT8L", message);
        args.putBoolean("vJ5N", checked);
        CheckboxConfirmDialog fragment = new CheckboxConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme_no_title);
        Bundle argument = getArguments();
        if (argument != null) {
            // A missing title or message key gives "-", while missing arguments give empty
            // strings.
            title = argument.getString("gR2O", "-");
            message = argument.getString("iT8L", "-");
            checked = argument.getBoolean("vJ5N", false);
        } else {
            message = "";
            title = "";
            checked = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CheckboxDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!confirmed) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Cannot be cancelled or closed by an outside touch. This is set on getDialog() before super.onViewCreated and
        // skipped when getDialog() is null.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        super.onViewCreated(view, bundle);

        if (getActivity() != null) {
            binding.titleText.setText(title);
            binding.messageText.setText(message);

            if (checked) {
                binding.checkBox.setChecked(true);
                binding.checkBox.setVisibility(View.VISIBLE);
            } else {
                binding.checkBox.setChecked(false);
                binding.checkBox.setVisibility(View.GONE);
            }

            int color = new ThemeBuilder(getActivity()).getAccentColor();
            binding.secondaryButton.setTextColor(color);
            binding.primaryButton.setBackground(DrawableFactory.createRippleDrawable(getActivity(), color));
            binding.secondaryButton.setBackground(DrawableFactory.createOutlinedRipple(getActivity(), color));

            // The secondary button, drawn outlined with accent text, is the one that reports
            // onConfirm; the filled primary button reports the checkbox.
            binding.secondaryButton.setOnClickListener(v -> {
                if (listener != null) {
                    confirmed = true;
                    listener.onConfirm();
                }
            });

            binding.primaryButton.setOnClickListener(v -> {
                if (listener != null) {
                    confirmed = true;
                    // When the checkbox is hidden it was set unticked in this method, so unless
                    // other code changes it this reports false.
                    listener.onCheckedChange(binding.checkBox.isChecked());
                }
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            // Once the dialog is dismissed, button clicks do nothing until setListener is called
            // again.
            listener = null;
        }
    }

    /**
     * Calls dismissAllowingStateLoss only while getDialog() is non-null.
     */
    public void dismissDialog() {
        if (getDialog() != null)
            dismissAllowingStateLoss();
    }

    public void setListener(CheckListener confirmListener) {
        this.listener = confirmListener;
    }

    public void show(FragmentManager fragmentManager) {
        // Uses the tag "confirm", which ConfirmDialog and LocationDeniedDialog also use.
        show(fragmentManager, "confirm");
    }

    public interface CheckListener {
        void onConfirm();

        void onCheckedChange(boolean isChecked);
    }

}
