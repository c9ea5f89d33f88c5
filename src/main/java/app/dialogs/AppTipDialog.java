package app.dialogs;

import theme.ThemeBuilder;

import A.a_2;

import app.quran.ui4.DrawableFactory;
import app.ui.binding.GuideDialogBinding;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.e_2;

/**
 * Reuses the guide layout with a fixed title and message. It takes no arguments and keeps no
 * state.
 */
public class AppTipDialog extends e_2 {

    private GuideDialogBinding binding;

    @Override
    public void E0(Bundle bundle) {
        super.E0(bundle);
        k2(1, 2132017482);
    }

    @Override
    public View I0(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        binding = GuideDialogBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    public void d1(View view, Bundle bundle) {
        super.d1(view, bundle);
        if (B() != null) {
            // The accent comes from the current theme, not from arguments as in AppGuideDialog.
            binding.okButton.setBackground(DrawableFactory.createRippleDrawable(B(), new ThemeBuilder(B()).getColor()));
            binding.titleText.setBackgroundTintList(ColorStateList.valueOf(a_2.o(new ThemeBuilder(B()).getColor(), 192)));

            // OK calls Z1 directly. No preference is written and no flag is set.
            binding.okButton.setOnClickListener(v -> Z1());
            binding.titleText.setText(j0(2131951870));
            String html = j0(2131951854);
            binding.messageText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
                    : Html.fromHtml(html));
        }
    }
}
