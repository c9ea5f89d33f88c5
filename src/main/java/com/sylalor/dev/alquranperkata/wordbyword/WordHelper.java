/*
 * Builds the word-by-word views and texts: two static formatters turn a meaning's codes into
 * styled or plain text, and bindWordFlow fills a FlowLayout with one inflated view per word of an
 * ayah loaded from WordRepository. Each tap is routed to a listener with the view and its
 * position. onWordClick reads the WordItem back from the view's tag, so it relies on bindWordFlow
 * having set that tag, and opens the detail screen for that word.
 */
package com.sylalor.dev.alquranperkata.wordbyword;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.flowlayout.FlowLayout;

import java.util.ArrayList;

import app.quran.tafsir.WordRepository;
import app.quran.ui.ActivityNavigator;
import app.quran.ui4.FontLoader;
import app.ui.binding.ItemWordBinding;
import common.Preferences;
import model.WordItem;

/**
 * The word-by-word screen's shared parts: the words of an ayah laid out in a flow with one of them
 * marked, the words of an ayah as a list, and the meaning text. Meanings use the word table's
 * codes: "x" for a superscript two, "cz" for "kalian", "fz" for "mereka", [ ] around struck-out
 * text, { } around underlined text, "~" for a line break and "=" for a hyphen and line break.
 */
public class WordHelper {

    /**
     * Shared by every repository, preference, inflater, colour and navigation call the helper
     * makes.
     */
    private final Context context;

    public WordHelper(Context context) {
        this.context = context;
    }

    private static String expandCodes(String meaning) {
        // Runs before any markup is added and replaces every "x" in the text, so e.g. "3x" becomes
        // "3²"; "cz" and "fz" are then expanded wherever those pairs occur.
        return meaning.replace("x", "\u00b2").replace("cz", "kalian").replace("fz", "mereka");
    }

    /**
     * The meaning with its codes shown: struck-out, underlined and broken lines.
     */
    public static CharSequence formatWordText(String meaning) {
        // A missing meaning shows as a dash instead of failing on replace.
        if (meaning == null) return "-";
        // Each code maps to an HTML tag, e.g. "{a}=b" becomes "<u>a</u>-<br/>b", which
        // Html.fromHtml then turns into styled spans.
        String html = expandCodes(meaning)
                .replace("[", "<strike>").replace("]", "</strike>")
                .replace("{", "<u>").replace("}", "</u>")
                .replace("=", "-<br/>").replace("~", "<br/>");
        return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
    }

    /**
     * The meaning as plain text on one line: the marks of struck-out and underlined text are
     * dropped and line breaks become spaces.
     */
    public static String formatWordMeaning(String meaning) {
        // Same dash as formatWordText, so both views of a null meaning agree.
        if (meaning == null) return "-";
        // Example: "[a]{b}=c~d" becomes "ab- c d": the marks vanish and a hyphen break keeps its
        // hyphen followed by a space.
        return expandCodes(meaning)
                .replace("[", "").replace("]", "")
                .replace("{", "").replace("}", "")
                .replace("=", "- ").replace("~", " ");
    }

    /**
     * The words of one ayah in order, with the translation of the ayah as their heading. The
     * display mode names a transliteration, which word rows do not carry.
     */
    public ArrayList<WordItem> loadRelatedWords(int surah, int ayah, String displayMode, String translation) {
        // Only translation, surah and ayah reach the repository; displayMode is not passed on.
        return new WordRepository(context).loadAyahs(translation, surah, ayah);
    }

    /**
     * Fills flow with the words of the ayah, the word whose key is wordKey ("surah:ayah:word")
     * marked. Each word view carries its WordItem as tag; a tap passes the view and its 0-based
     * position to listener.
     */
    public void bindWordFlow(FlowLayout flow, String wordKey, int surah, int ayah, OnWordClickListener listener) {
        // Clears earlier words so rebinding the same flow for another ayah does not append to the
        // old ones.
        flow.removeAllViews();
        // Typeface and colours are resolved once, before the loop, and shared by every word view.
        Typeface typeface = FontLoader.loadTypeface(context, new Preferences(context).getFontName());
        int normalColor = ContextCompat.getColor(context, R.color.toolbar_dark);
        int selectedColor = ContextCompat.getColor(context, R.color.word_selected);
        // Loaded without a translation, since only the word text and key are used here.
        ArrayList<WordItem> words = new WordRepository(context).loadAyahs(null, surah, ayah);
        for (int i = 0; i < words.size(); i++) {
            WordItem word = words.get(i);
            // Inflated with attachToRoot false so the layout params come from flow, and the root
            // is added explicitly at the end of the iteration.
            ItemWordBinding binding = ItemWordBinding.inflate(LayoutInflater.from(context), flow, false);
            binding.wordText.setTypeface(typeface);
            binding.wordText.setText(word.getWord());
            // A word whose key equals wordKey gets selectedColor; if none matches, e.g. a key from
            // another ayah, every word stays in normalColor.
            binding.wordText.setTextColor(word.getWordKey().equals(wordKey) ? selectedColor : normalColor);
            binding.wordText.setTag(word);
            // Copied into a final local so each lambda keeps its own index, e.g. the third word
            // always reports 2.
            final int position = i;
            binding.wordText.setOnClickListener(v -> {
                // A null listener leaves the words tappable but without effect.
                if (listener != null) listener.onWordClick(v, position);
            });
            flow.addView(binding.getRoot());
        }
    }

    /**
     * Opens the word-by-word screen on the tapped word of a flow.
     */
    public void onWordClick(View view, int position) {
        // Views without a WordItem tag, including a null tag, are ignored.
        if (view.getTag() instanceof WordItem) {
            WordItem word = (WordItem) view.getTag();
            ActivityNavigator.openDetail(context, word.getSurah(), word.getAyah(), word.getWordIndex(), true);
        }
    }

    /**
     * Its single method has the same shape as WordHelper.onWordClick, so helper::onWordClick can
     * be passed to bindWordFlow.
     */
    public interface OnWordClickListener {
        void onWordClick(View view, int position);
    }
}
