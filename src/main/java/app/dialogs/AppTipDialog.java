/*
 * Shows a tip in the same layout as the guide dialog, with the title, HTML text and OK ripple
 * tinted by the theme's accent color rather than a passed-in color. OK only dismisses the dialog.
 * Nothing is saved, and this class does not override onPause, so it does not dismiss itself on
 * pause.
 */
package app.dialogs;

import theme.ThemeBuilder;

import androidx.core.graphics.ColorUtils;

import app.quran.ui4.DrawableFactory;
import app.ui.binding.GuideDialogBinding;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.sylalor.dev.alquranperkata.R;

public class AppTipDialog extends DialogFragment {

    private GuideDialogBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme_no_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        binding = GuideDialogBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (getActivity() != null) {
            // A separate ThemeBuilder is created for each of the two tinted views, and the title
            // gets the accent color at alpha 192.
            binding.okButton.setBackground(DrawableFactory.createRippleDrawable(getActivity(), new ThemeBuilder(getActivity()).getAccentColor()));
            binding.titleText.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.setAlphaComponent(new ThemeBuilder(getActivity()).getAccentColor(), 192)));

            // OK calls dismiss() directly. No preference is written and no flag is set.
            binding.okButton.setOnClickListener(v -> dismiss());
            binding.titleText.setText(getString(R.string.app_tip_title));
            String html = getString(R.string.app_tip_html);
            // The SDK check uses the mode-taking fromHtml on API 24 and newer, and the legacy
            // overload on older versions.
            binding.messageText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
                    : Html.fromHtml(html));
        }
    }
}
