package app.sheets;

import android.annotation.SuppressLint;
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
 * Bottom sheet asking the user for permission to read the Gmail address.
 */
public class GmailPermissionSheet extends BottomSheetDialogFragment {

    private GmailSheetBinding binding;
    private GmailConfirmListener confirmListener;
    private int accentColor;

    public interface GmailConfirmListener {
        void onConfirm();
    }

    /**
     * The color is stored under key "kW4N"; onCreate reads the same key, so both must change together.
     */
    public static GmailPermissionSheet newInstance(int color) {
        Bundle args = new Bundle();
        args.putInt("kW4N", color);
        GmailPermissionSheet sheet = new GmailPermissionSheet();
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.bottom_sheet_theme_info);
        // Falls back to gray when getArguments() returns null or the key is absent.
        accentColor = getArguments() != null ? getArguments().getInt("kW4N", Color.GRAY) : Color.GRAY;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GmailSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity context = getActivity();
        // If getActivity() is null, setup stops here and neither button gets a listener.
        if (context == null) return;

        String html = getString(R.string.gmail_permission_html);

        binding.cancelButton
            .setBackground(DrawableFactory.createOutlinedRipple(
                  context, accentColor));
        binding.confirmButton
            .setBackground(DrawableFactory.createRippleDrawable(
                  context, accentColor));

        binding.cancelButton.setTextColor(accentColor);
        binding.titleText.setText("Izin Membaca Alamat Gmail");
        // The two-argument fromHtml exists only from API 24, so older devices use the one-argument
        // form.
        binding.messageText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
                : Html.fromHtml(html));

        // With no listener set, confirm does nothing and the sheet stays open; dismissAllowingStateLoss() runs only
        // after onConfirm.
        binding.confirmButton.setOnClickListener(view1 -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
                dismissAllowingStateLoss();
            }
        });
        binding.cancelButton.setOnClickListener(view1 -> dismissAllowingStateLoss());
    }

    public void setConfirmListener(GmailConfirmListener listener) {
        this.confirmListener = listener;
    }
}
