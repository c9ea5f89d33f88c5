/*
 * Shows a small menu for one ayah, titled with the surah name and numbers and coloured with the
 * colours passed in. newInstance stores the surah, the ayah and the two colours in the arguments,
 * and onCreate reads them back. onViewCreated then fills the title, tints both options and wires
 * their taps to the listener. The caller has to call setListener for taps to have any effect.
 */
package bookmarks;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sylalor.dev.alquranperkata.R;

import app.quran.ui4.SurahNames;
import app.ui.binding.BookmarkMenuBinding;
import listeners.PageSelectListener;

/**
 * The menu of one ayah: save it as a bookmark (onBookmark) or write a note on it (onNotes). Both
 * report the ayah number; the caller knows the surah.
 */
public class BookmarkMenuDialog extends DialogFragment {

    private BookmarkMenuBinding binding;
    /**
     * Held only in this field; a recreated dialog ignores taps until setListener is called again.
     */
    private PageSelectListener listener;
    private int surah;
    private int ayah;
    private int iconColor;
    private int accentColor;

    /**
     * The values travel in the arguments Bundle, so they survive the fragment being recreated.
     */
    public static BookmarkMenuDialog newInstance(int surah, int ayah, int iconColor, int accentColor) {
        Bundle args = new Bundle();
        args.putInt("tU6Y", surah);
        args.putInt("yX8Q", ayah);
        args.putInt("mC2I", iconColor);
        args.putInt("wC2U", accentColor);
        BookmarkMenuDialog dialog = new BookmarkMenuDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(PageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ChaptersDialogStyle);
        // Missing keys fall back to surah 1, ayah 1, grey icons and a red accent; the same values
        // are used when there are no arguments at all.
        Bundle args = getArguments();
        if (args != null) {
            surah = args.getInt("tU6Y", 1);
            ayah = args.getInt("yX8Q", 1);
            iconColor = args.getInt("mC2I", Color.GRAY);
            accentColor = args.getInt("wC2U", Color.RED);
        } else {
            surah = 1;
            ayah = 1;
            iconColor = Color.GRAY;
            accentColor = Color.RED;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BookmarkMenuBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // surah is 1-based. For example, surah 2 and ayah 255 read SurahNames.names[1] and show
        // "Q.S " plus that name plus " [2] : 255". A surah of 0, or one past the array's end,
        // throws here.
        binding.titleText.setText("Q.S " + SurahNames.names[surah - 1] + " [" + surah + "] : " + ayah);
        binding.titleText.setTextColor(accentColor);
        ColorStateList iconTint = ColorStateList.valueOf(iconColor);
        binding.bookmarkOption.setCompoundDrawableTintList(iconTint);
        binding.noteOption.setCompoundDrawableTintList(iconTint);

        binding.bookmarkOption.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBookmark(ayah);
                // Dismisses only after the listener has run, and only when a listener is set.
                // State loss is allowed, so the tap still closes the dialog after the activity
                // state was saved.
                dismissAllowingStateLoss();
            }
        });
        binding.noteOption.setOnClickListener(v -> {
            if (listener != null) {
                // Unlike the bookmark option, this leaves the dialog open.
                listener.onNotes(ayah);
            }
        });
    }
}
