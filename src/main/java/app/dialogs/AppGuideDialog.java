package app.dialogs;

import A.a_2;

import settings.Preferences;

import app.quran.ui4.DrawableFactory;
import app.ui.binding.GuideDialogBinding;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.e_2;

public class AppGuideDialog extends e_2 {

    private GuideDialogBinding binding;
    private boolean completed;
    private int colorValue;

    /**
     * E0 reads the color back under this same key, so the two keys must change together.
     */
    public static AppGuideDialog newInstance(int colorValue) {
        Bundle args = new Bundle();
        args.putInt("wC2U", colorValue);
        AppGuideDialog fragment = new AppGuideDialog();
        fragment.L1(args);
        return fragment;
    }

    @Override
    public void E0(Bundle bundle) {
        super.E0(bundle);
        k2(1, 2132017482);
        BaseBundle argument = G();
        if (argument != null) {
            // A missing arguments bundle and a missing key both give red.
            colorValue = argument.getInt("wC2U", Color.RED);
        } else {
            colorValue = Color.RED;
        }
    }

    @Override
    public View I0(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        binding = GuideDialogBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    public void U0() {
        super.U0();
        try {
            // After the OK button has run, completed is true and a2 is skipped here; an exception
            // from a2 resets the flag instead of propagating.
            if (completed) return;
            a2();
        } catch (Exception e) {
            completed = false;
        }
    }

    @Override
    public void d1(View view, Bundle bundle) {
        // c2() can be null; then the outside-touch setting is skipped.
        if (c2() != null) {
            c2().setCanceledOnTouchOutside(false);
        }
        super.d1(view, bundle);

        if (B() != null) {
            Preferences prefs = new Preferences(B());
            binding.okButton.setBackground(DrawableFactory.createRippleDrawable(B(), colorValue));
            binding.titleText.setBackgroundTintList(ColorStateList.valueOf(a_2.o(colorValue, 192)));
            binding.okButton.setText(j0(2131951861));
            // OK stores false under "tampilkan_panduan_app", sets completed, and only then calls
            // a2.
            binding.okButton.setOnClickListener(v -> {
                prefs.setBoolean("tampilkan_panduan_app", false);
                completed = true;
                a2();
            });
            binding.titleText.setText(j0(2131952043));

            String html = j0(2131951816);
            // FROM_HTML_MODE_COMPACT exists from API 24 (N); older devices use the one-argument
            // form.
            binding.messageText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
                    : Html.fromHtml(html));

        }
    }
}
