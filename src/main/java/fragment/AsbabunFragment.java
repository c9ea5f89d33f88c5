/*
 * Shows one asbabun page. It reads surah and ayah from the arguments, and onCreateView loads the
 * verse and its asbabun text from DatabaseRepository. The loaded strings are kept in fields so
 * shareContent can rebuild the same text later. While started, the fragment listens on EventBus
 * for FontEvent and resizes the Latin texts. A tap on the verse block goes to the page listener if
 * one is set.
 */
package fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.quran.tafsir.DatabaseRepository;
import app.quran.ui4.SurahNames;
import app.ui.binding.AsbabunPageBinding;
import common.AppPrefs;
import common.FontEvent;
import common.Preferences;
import hadis.FontSizePrefs;
import listener.AsbabunPageListener;

/**
 * One asbabun page: the ayah in the saved script and translation, then the occasion of its
 * revelation. A tap on the ayah reports it to the page listener; the texts follow the Latin text
 * size of FontSizeDialog.
 */
public class AsbabunFragment extends Fragment {

    private AsbabunPageBinding binding;
    private AsbabunPageListener pageListener;
    private int surah;
    private int ayah;
    /**
     * These fields stay empty until onCreateView runs, so an earlier shareContent sends only the
     * fixed heading and blank lines.
     */
    private String title = "";
    /**
     * verse[0] is the Arabic text and verse[1] the translation, matching how onCreateView fills
     * the views.
     */
    private String[] verse = {"", ""};
    private String content = "";

    /**
     * position is the page in the pager; surah and ayah are 1-based.
     */
    public static AsbabunFragment newInstance(int position, int surah, int ayah) {
        Bundle args = new Bundle();
        args.putInt("aT2H", position);
        args.putInt("tU6Y", surah);
        args.putInt("yX8Q", ayah);
        AsbabunFragment fragment = new AsbabunFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setPageListener(AsbabunPageListener listener) {
        this.pageListener = listener;
    }

    /**
     * Shares the page as text: the ayah, its translation and the asbabun.
     */
    public void shareContent(Context context) {
        // For surah 2, ayah 6, the heading reads "Asbabun Nuzul Q.S <name> [2] : 6", followed by
        // the three texts separated by blank lines.
        AppPrefs.shareText(context, "Asbabun Nuzul " + title + "\n\n" + verse[0] + "\n\n" + verse[1]
                + "\n\n" + content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing argument falls back to surah 2, ayah 6.
            surah = args.getInt("tU6Y", 2);
            ayah = args.getInt("yX8Q", 6);
        } else {
            surah = 2;
            ayah = 6;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AsbabunPageBinding.inflate(inflater, container, false);
        Context context = requireContext();
        Preferences prefs = new Preferences(context);
        // surah is 1-based, hence names[surah - 1]. Surah 1 reads names[0]; a surah of 0 or past
        // the end of the array throws.
        title = "Q.S " + SurahNames.names[surah - 1] + " [" + surah + "] : " + ayah;
        verse = DatabaseRepository.getVerse(context, prefs.getScriptMode(), prefs.getTranslation(), surah, ayah);
        content = DatabaseRepository.getAsbabun(context, surah, ayah);

        binding.titleText.setText(title);
        binding.arabicText.setText(verse[0]);
        binding.translationText.setText(verse[1]);
        binding.contentText.setText(content);
        // Only the translation and asbabun texts use the saved Latin size, which defaults to 16.
        // The Arabic text keeps its layout size.
        setTextSize(new FontSizePrefs(context).getFontSize());
        binding.verseLayout.setOnClickListener(v -> {
            // The listener is read at tap time, so setting it after the view exists still takes
            // effect.
            if (pageListener != null) {
                pageListener.onVerseSelected(surah, ayah);
            }
        });
        return binding.getRoot();
    }

    private void setTextSize(int size) {
        binding.translationText.setTextSize(size);
        binding.contentText.setTextSize(size);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events arrive only between onStart and onStop. A size change made while the page is
        // stopped reaches this page only when its view is created again and reads the saved size.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FontEvent event) {
        // Only the adjustFontLatin action is handled, and its value is applied directly as a size
        // in sp.
        if ("adjustFontLatin".equals(event.getAction())) {
            setTextSize(event.getValue());
        }
    }
}
