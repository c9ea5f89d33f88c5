/*
 * Shows a bottom sheet with an HTML message from a string resource and two buttons themed with one
 * accent color. newInstance puts the color in the arguments, onCreate reads it, and onViewCreated
 * styles the buttons, renders the message and wires the clicks. Cancel always dismisses; confirm
 * reports to the InfoConfirmListener set through setConfirmListener and then dismisses.
 */
package app.sheets;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.quran.ui4.DrawableFactory;
import app.ui.binding.GmailSheetBinding;

import com.sylalor.dev.alquranperkata.R;

/**
 * Bottom sheet showing an HTML message with confirm and cancel buttons.
 */
public class InfoPermissionSheet extends BottomSheetDialogFragment {

    /**
     * Reuses GmailSheetBinding, so this sheet uses that layout's cancel, confirm and message
     * views.
     */
    private GmailSheetBinding binding;
    private InfoConfirmListener confirmListener;
    private int accentColor;

    public interface InfoConfirmListener {
        void onConfirm();
    }

    public static InfoPermissionSheet newInstance(int color) {
        Bundle args = new Bundle();
        // Same "kW4N" key that onCreate reads; gray is used if it is missing.
        args.putInt("kW4N", color);
        InfoPermissionSheet sheet = new InfoPermissionSheet();
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.bottom_sheet_theme_info);
        // Read in onCreate so the color is ready before onViewCreated styles the buttons.
        accentColor = getArguments() != null ? getArguments().getInt("kW4N", Color.GRAY) : Color.GRAY;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GmailSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity context = getActivity();
        // If getActivity() is null, setup stops here and neither button gets a listener.
        if (context == null) return;

        String html = getString(R.string.location_permission_html);

        // Both backgrounds come from DrawableFactory with the same accent, and the cancel text
        // takes that color too, so one value themes the whole button row.
        binding.cancelButton
            .setBackground(DrawableFactory.createOutlinedRipple(
                  context, accentColor));
        binding.confirmButton
            .setBackground(DrawableFactory.createRippleDrawable(
                  context, accentColor));

        binding.cancelButton.setTextColor(accentColor);
        // From API 24 the two-argument fromHtml with compact mode is used; older versions only
        // offer the one-argument form.
        binding.messageText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
                : Html.fromHtml(html));

        // Without a listener the confirm button neither reports nor calls dismissAllowingStateLoss().
        binding.confirmButton.setOnClickListener(view1 -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
                dismissAllowingStateLoss();
            }
        });
        binding.cancelButton.setOnClickListener(view1 -> dismissAllowingStateLoss());
    }

    /**
     * The click lambda reads this field on each tap, so a listener set after the view exists still
     * works.
     */
    public void setConfirmListener(InfoConfirmListener listener) {
        this.confirmListener = listener;
    }
}
