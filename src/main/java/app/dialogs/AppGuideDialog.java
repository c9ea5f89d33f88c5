/*
 * Shows a one-time app guide in a no-title dialog. The caller passes a tint color through
 * newInstance, onCreate reads it back from the arguments, and onViewCreated fills the title, HTML
 * body and OK button from string resources and tints them with that color. Pressing OK writes
 * false under the "tampilkan_panduan_app" preference and closes the dialog; otherwise the dialog
 * closes itself when it pauses.
 */
package app.dialogs;

import androidx.core.graphics.ColorUtils;

import common.Preferences;

import app.quran.ui4.DrawableFactory;
import app.ui.binding.GuideDialogBinding;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.sylalor.dev.alquranperkata.R;

public class AppGuideDialog extends DialogFragment {

    private GuideDialogBinding binding;
    /**
     * Starts false for each new instance. The OK listener sets it, onPause reads it, and onPause's
     * catch block resets it.
     */
    private boolean completed;
    /**
     * ARGB tint read in onCreate, or Color.RED when the arguments or the "wC2U" key are missing.
     * It is used at full strength for the OK ripple and at alpha 192 for the title background.
     */
    private int colorValue;

    /**
     * onCreate reads the color back under this same key, so the two keys must change together.
     */
    public static AppGuideDialog newInstance(int colorValue) {
        Bundle args = new Bundle();
        args.putInt("wC2U", colorValue);
        AppGuideDialog fragment = new AppGuideDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme_no_title);
        Bundle argument = getArguments();
        if (argument != null) {
            // getInt returns the default when the key is absent, so a fragment created without
            // newInstance is tinted red.
            colorValue = argument.getInt("wC2U", Color.RED);
        } else {
            colorValue = Color.RED;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        // The binding is kept in a field because onViewCreated reads its views after this method
        // returns.
        binding = GuideDialogBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // After the OK button has run, completed is true and dismissAllowingStateLoss is skipped here; an exception
            // from dismissAllowingStateLoss resets the flag instead of propagating.
            if (completed) return;
            dismissAllowingStateLoss();
        } catch (Exception e) {
            completed = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // getDialog() can be null; then the outside-touch setting is skipped.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        super.onViewCreated(view, bundle);

        // Without an attached activity nothing below runs, so the views keep their layout defaults
        // and OK gets no listener.
        if (getActivity() != null) {
            Preferences prefs = new Preferences(getActivity());
            binding.okButton.setBackground(DrawableFactory.createRippleDrawable(getActivity(), colorValue));
            // setAlphaComponent replaces only the alpha byte, so 192 of 255 gives about 75%
            // opacity; for example, opaque red 0xFFFF0000 becomes 0xC0FF0000.
            binding.titleText.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.setAlphaComponent(colorValue, 192)));
            binding.okButton.setText(getString(R.string.app_guide_ok));
            // OK stores false under "tampilkan_panduan_app", sets completed, and only then calls
            // dismissAllowingStateLoss.
            binding.okButton.setOnClickListener(v -> {
                prefs.putBoolean("tampilkan_panduan_app", false);
                completed = true;
                dismissAllowingStateLoss();
            });
            binding.titleText.setText(getString(R.string.app_guide_title));

            String html = getString(R.string.app_guide_html);
            // The fromHtml overload that takes a mode flag exists only from API 24 (N), so older
            // devices use the single-argument form.
            binding.messageText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
                    : Html.fromHtml(html));

        }
    }
}
