/*
 * Fills an ExpandableLayout with a word-by-word breakdown of one ayah. loadWords splits the ayah's
 * Arabic text into words and pairs each with the meaning and root read from the quran_kata table
 * by word number. populateLayout then builds one styled row per word, adds the rows to a group and
 * expands the layout. Tapping a row reports its word number to an OnWordSelectedListener, and
 * tapping the group collapses the layout.
 */
package app.quran.ui;

import app.quran.tafsir.AlquranDbHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

import databinding.WordGroupBinding;
import databinding.WordRowBinding;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.customviews.ExpandableLayout;
import com.sylalor.dev.alquranperkata.wordbyword.WordMapper;

import java.util.ArrayList;

import items.WordItem;

public class WordInfoRenderer {

    /**
     * Two row backgrounds, chosen by even or odd index in getBackground.
     */
    private static final int[] backgroundIds = {R.drawable.bg_button_four, R.drawable.bg_button_two};

    private final Context context;

    public WordInfoRenderer(Context context) {
        this.context = context;
    }

    // Turns the stored separators into HTML line breaks.
    private static String formatMeaning(String meaning) {
        // Only one separator kind is handled per meaning, and '=' wins over '~' when both appear.
        // "a=b" becomes "a-<br/>b", "abc" becomes "abc<br/>", and null becomes "-".
        if (meaning != null) {
            if (meaning.contains("=")) {
                return meaning.replace("=", "-<br/>");
            } else if (meaning.contains("~")) {
                return meaning.replace("~", "<br/>");
            } else {
                return meaning + "<br/>";
            }
        }
        return "-";
    }

    private Drawable getBackground(int index) {
        // populateLayout passes the ayah number here, so even ayahs get the first drawable and odd
        // ayahs the second: ayah 3 gives 3 % 2 = 1.
        return ContextCompat.getDrawable(context, backgroundIds[index % 2]);
    }

    private ArrayList<WordItem> loadWords(int surahNumber, int ayahNumber, String arabicText, String script) {
        // try-with-resources closes the helper when the method returns, whether or not the query
        // succeeded.
        try (AlquranDbHelper dbHelper = new AlquranDbHelper(context)) {
            ArrayList<WordItem> words = new ArrayList<>();

            String formattedArabic;
            // A null script or "indopak" uses the plain mapping. Any other value maps words by
            // surah and ayah.
            if (script != null && !script.equals("indopak")) {
                formattedArabic = WordMapper.mapWords(arabicText, surahNumber, ayahNumber);
            } else {
                formattedArabic = WordMapper.mapWordsPlain(arabicText);
            }

            try {
                // Words are split on single spaces, and nomorkata is 1-based, so word number 1
                // reads arabicWords[0]. A word number past the split count throws; the catch logs
                // it, and the words gathered so far are still returned.
                String[] arabicWords = formattedArabic.split(" ");
                SQLiteDatabase database = dbHelper.getReadableDatabase();
                Cursor cursor = database.query(
                        "quran_kata",
                        new String[]{"indo", "akar", "nomorkata"},
                        "idsurah =? AND idayat =?",
                        new String[]{Integer.toString(surahNumber), Integer.toString(ayahNumber)},
                        null,
                        null,
                        null
                );

                if (cursor.moveToFirst()) {
                    int wordNumberIndex = cursor.getColumnIndexOrThrow("nomorkata");
                    int rootIndex = cursor.getColumnIndexOrThrow("akar");
                    int meaningIndex = cursor.getColumnIndexOrThrow("indo");

                    do {
                        WordItem wordItem = new WordItem();
                        int wordNumber = cursor.getInt(wordNumberIndex);
                        wordItem.setRoot(cursor.getString(rootIndex));
                        wordItem.setNumber(wordNumber);
                        wordItem.setWordText(arabicWords[wordNumber - 1]);
                        // The stored meaning uses shorthand: 'x' becomes superscript two, "cz" and
                        // "fz" expand to fixed words, square brackets become strike tags and
                        // braces become underline tags. Html.fromHtml in populateLayout later
                        // renders these tags. The replacements run in this order on the raw
                        // string.
                        wordItem.setMeaning(cursor.getString(meaningIndex)
                                .replace("x", "\u00b2")
                                .replace("cz", "kalian")
                                .replace("fz", "mereka")
                                .replace("[", "<strike>")
                                .replace("]", "</strike>")
                                .replace("{", "<u>")
                                .replace("}", "</u>"));
                        words.add(wordItem);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                database.close();
            } catch (Exception e) {
                Log.e("TAG", "MSG" + e.getMessage());
            }

            return words;
        }
    }

    /**
     * wordData holds [surah, ayah, Arabic size, meaning size, alignment]. Alignment 2 start-aligns
     * the group and any other value centers it. A null layout or null text returns at once and
     * leaves the layout untouched.
     */
    public void populateLayout(
            ExpandableLayout expandableLayout,
            int[] wordData,
            String arabicText,
            String script,
            Typeface typeface,
            OnWordSelectedListener listener
    ) {
        if (expandableLayout == null || arabicText == null) {
            return;
        }

        ArrayList<WordItem> wordItems = loadWords(wordData[0], wordData[1], arabicText.trim(), script);
        // Old rows are removed before checking the result, so an empty word list leaves the layout
        // empty and not expanded.
        expandableLayout.removeAllViews();

        if (!wordItems.isEmpty()) {
            WordGroupBinding groupBinding = WordGroupBinding.inflate(LayoutInflater.from(context));
            groupBinding.groupView.setGravity(wordData[4] == 2 ? Gravity.START : Gravity.CENTER);
            groupBinding.groupView.setMarginDivider(40);

            for (WordItem wordItem : wordItems) {
                WordRowBinding rowBinding = WordRowBinding.inflate(LayoutInflater.from(context));
                rowBinding.rowView.setBackground(getBackground(wordData[1]));
                // Both sizes are reduced before use: an Arabic size of 30 gives 23, and a meaning
                // size of 16 gives 13.
                rowBinding.arabicText.setTextSize(wordData[2] - 7);
                rowBinding.meaningText.setTextSize(wordData[3] - 3);
                rowBinding.arabicText.setTypeface(typeface);

                Spanned meaning;
                // FROM_HTML_MODE_COMPACT exists from API 24 (N). Older devices use the
                // single-argument fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    meaning = Html.fromHtml(formatMeaning(wordItem.getMeaning()), Html.FROM_HTML_MODE_COMPACT);
                } else {
                    meaning = Html.fromHtml(formatMeaning(wordItem.getMeaning()));
                }

                rowBinding.meaningText.setText(meaning);
                rowBinding.arabicText.setText(wordItem.getWordText());
                rowBinding.rowView.setOnClickListener(view -> {
                    // With no listener, row taps do nothing.
                    if (listener != null) {
                        listener.onWordSelected(wordItem.getNumber());
                    }
                });

                groupBinding.groupView.addView(rowBinding.getRoot());
            }

            groupBinding.groupView.setOnClickListener(view -> expandableLayout.collapse());
            expandableLayout.addView(groupBinding.getRoot());
            expandableLayout.expand();
        }
    }

    public interface OnWordSelectedListener {
        void onWordSelected(int wordNumber);
    }
}
