/*
 * Lets the user step the Latin font size up or down with two tinted buttons. The current size is
 * read from FontSizePrefs when the view is created. Each click that stays within bounds goes
 * through updateFontSize, which updates the label, stores the new size and posts a FontEvent with
 * action "adjustFontLatin" on the default EventBus. The dialog closes whenever it pauses.
 */
package app.dialogs;

import common.FontEvent;

import org.greenrobot.eventbus.EventBus;

import app.ui.binding.FontSizeDialogBinding;

import hadis.FontSizePrefs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.sylalor.dev.alquranperkata.R;

public class FontSizeDialog extends DialogFragment {
    private FontSizePrefs fontSizePrefs;
    private FontSizeDialogBinding binding;
    /**
     * In-memory copy of the stored size; updateFontSize sets it last, after saving and posting.
     */
    private int currentFontSize;
    private int colorValue;

    public static FontSizeDialog newInstance(int colorValue) {
        Bundle args = new Bundle();
        args.putInt("wC2U", colorValue);
        FontSizeDialog fragment = new FontSizeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme_no_title);
        Bundle argument = getArguments();
        if (argument != null) {
            colorValue = argument.getInt("wC2U", Color.RED);
        } else {
            colorValue = Color.RED;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        binding = FontSizeDialogBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // dismissAllowingStateLoss runs here on every call, with no confirmed check as the other dialogs have.
        dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        if (getActivity() != null) {
            fontSizePrefs = new FontSizePrefs(getActivity());
            currentFontSize = fontSizePrefs.getFontSize();

            // R.string.font_size_label_format receives the size as its format argument.
            binding.sizeText.setText(getActivity().getResources().getString(R.string.font_size_label_format, currentFontSize));

            ColorStateList colorStateList = ColorStateList.valueOf(colorValue);
            binding.increaseButton.setImageTintList(colorStateList);
            binding.decreaseButton.setImageTintList(colorStateList);

            // The upper limit comes from resources and the lower limit 10 is in code, so the range
            // is 10 to font_size_max inclusive. At 10, for example, the decrease button does
            // nothing.
            int maxSize = getActivity().getResources().getInteger(R.integer.font_size_max);

            binding.increaseButton.setOnClickListener(v -> {
                if (currentFontSize < maxSize) {
                    // Each click changes the size by exactly 1, so from 14 one click gives 15.
                    updateFontSize(getActivity(), currentFontSize + 1);
                }
            });
            binding.decreaseButton.setOnClickListener(v -> {
                if (currentFontSize > 10) {
                    updateFontSize(getActivity(), currentFontSize - 1);
                }
            });
        }
    }

    /**
     * Requires onViewCreated to have run, because binding and fontSizePrefs are set there.
     */
    private void updateFontSize(Context context, int newFontSize) {
        binding.sizeText.setText(context.getResources().getString(R.string.font_size_label_format, newFontSize));
        fontSizePrefs.setFontSize(newFontSize);

        FontEvent event = new FontEvent();
        event.setValue(newFontSize);
        event.setAction("adjustFontLatin");
        // The event carries the new size in its value, and subscribers tell it apart by the action
        // string.
        EventBus.getDefault().post(event);
        currentFontSize = newFontSize;
    }
}
