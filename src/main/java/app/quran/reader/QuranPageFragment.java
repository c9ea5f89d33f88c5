/*
 * Renders one mushaf page as styled text read from the alquran table. newInstance packs the page,
 * theme, text size, font, script and styling flag into the argument bundle, and onCreate unpacks
 * them with defaults. onViewCreated measures the screen, reads the stored theme settings, and sets
 * the background, typeface and size before calling loadPage. loadPage turns each row of the page
 * into a run of spans (an optional surah header, the verse text and a verse number) and puts the
 * result on the text view. Tapping the text reports the page to the listener.
 */
package app.quran.reader;

import common.AppPrefs;

import theme.ThemeBuilder;

import app.span.SpanBuilder;

import app.span.data.PageInfo;

import app.span.listener.PageRenderer;

import app.span.style.TextSpan;

import app.span.style.VerseNumberSpan;

import app.quran.tafsir.AlquranDbHelper;

import app.quran.ui4.DrawableFactory;
import app.quran.ui4.FontLoader;
import app.quran.util.SpannedTextFormatter;
import app.quran.ui4.SurahNames;

import app.ui.binding.FragmentQuranPageBinding;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.sylalor.dev.alquranperkata.R;
public class QuranPageFragment extends Fragment implements PageRenderer {

    /**
     * Page number read from the arguments, already mirrored by newInstance; it is both the query
     * key and the value taps report.
     */
    private int page;
    private int theme;
    private int fontSize;
    private int colorPrimary;
    private int colorSecondary;
    private int colorAccent;
    /**
     * Display width in pixels, used to lay out the surah header spans.
     */
    private int screenWidth;
    private String fontName;
    /**
     * Selects the text column: the value indopak reads that column, and any other value reads
     * madinah.
     */
    private String script;
    private boolean useStyledText;

    private OnPageClickListener listener;
    private FragmentQuranPageBinding binding;

    @Override
    public void render(TextView textView, PageInfo pageInfo) {
    }

    public static QuranPageFragment newInstance(int page, int theme, int textSize, String fontName, String script, boolean useStyledText) {
        final Bundle args = new Bundle();
        // The page is stored mirrored against 604, so newInstance(1, ...) stores 603 and
        // newInstance(0, ...) stores 604.
        args.putInt("jI6P", 604 - page);
        args.putInt("gH0Q", theme);
        args.putInt("aL2A", textSize);
        args.putString("rR9W", fontName);
        args.putString("zL2Z", script);
        args.putBoolean("aE9F", useStyledText);

        final QuranPageFragment fragment = new QuranPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            int initialFontSize = arguments.getInt("aL2A", 32);
            page = arguments.getInt("jI6P", 1);
            theme = arguments.getInt("gH0Q", 0);
            fontName = arguments.getString("rR9W", "Scheherazade");
            // One font is drawn four sizes smaller: a requested 32 becomes 28 for it and stays 32
            // for any other font.
            fontSize = fontName.equals("KFGQPC Uthmanic") ? initialFontSize - 4 : initialFontSize;
            script = arguments.getString("zL2Z", "indopak");
            useStyledText = arguments.getBoolean("aE9F", false);
        } else {
            // Without arguments, the same defaults apply as the fallbacks used for missing keys.
            page = 1;
            theme = 0;
            fontName = "Scheherazade";
            fontSize = 32;
            script = "indopak";
            useStyledText = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentQuranPageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void setListener(OnPageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All setup needs the activity for the display size, theme settings, colors and resources,
        // so nothing is drawn while detached.
        if (getActivity() != null) {
            Point point = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getSize(point);
            ThemeBuilder builder = new ThemeBuilder(getActivity());

            // A stored value of 2 selects the dark outline; the default of 1 does not.
            boolean isDarkTheme = builder.getInt("vT3I", 1) == 2;
            int strokeSize = builder.getInt("xV3W", 16);

            screenWidth = point.x;
            colorPrimary = ContextCompat.getColor(getActivity(), R.color.text_normal);
            colorSecondary = ContextCompat.getColor(getActivity(), R.color.mushaf_text_secondary);
            Drawable drawable = DrawableFactory.createOutlinedDrawable(getActivity(), theme, isDarkTheme, strokeSize);
            binding.pageBackground.setBackground(drawable);

            colorAccent = ContextCompat.getColor(getActivity(), R.color.mushaf_surah_header);
            Typeface tf = FontLoader.loadTypeface(getActivity(), fontName);
            binding.pageText.setTypeface(tf);
            binding.pageText.setTextSize(fontSize);

            // Colors, width and font are set first because loadPage reads those fields while
            // building spans.
            loadPage(getActivity(), page, binding.pageText);
            binding.pageText.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPageSelected(page);
                }
            });
        }
    }

    private int getLineSpacing() {
        // Converts 28 dp to pixels; for example, 56 px at a density of 2.0.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        return Math.round(px);
    }

    private float getScaledTextSize() {
        // Converts 15 scaled pixels to pixels; for example, 30 at a scaled density of 2.0, so the
        // value follows the user's font scale.
        return 15f * getResources().getDisplayMetrics().scaledDensity;
    }

    private void loadPage(Context context, int pageNumber, TextView textView) {
        // One builder collects spans across all rows of the page, so each row appends to the ones
        // before it.
        final SpanBuilder sb = new SpanBuilder();
        final SpannedTextFormatter formatter = new SpannedTextFormatter();

        try {
            AlquranDbHelper databaseHelper = new AlquranDbHelper(context);
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            // Rows come back in the cursor's order since no sort is given, and each row becomes
            // one verse.
            Cursor c = db.query("alquran",
                    new String[]{"nomorsurah", "nomorayat", "indopak", "madinah", "line_dummy"},
                    "page_num =?", new String[]{Integer.toString(pageNumber)}, null, null, null
            );
            if (c.moveToFirst()) {
                do {
                    int line = c.getInt(c.getColumnIndexOrThrow("line_dummy"));
                    int surah = c.getInt(c.getColumnIndexOrThrow("nomorsurah"));
                    int verse = c.getInt(c.getColumnIndexOrThrow("nomorayat"));
                    String verseText;
                    // Only the exact value indopak takes this branch; that text then gets the
                    // character swaps of normalizeArabic.
                    if (script.equals("indopak")) {
                        String indopak = c.getString(c.getColumnIndexOrThrow("indopak"));
                        verseText = normalizeArabic(indopak);
                    } else {
                        String madinah = c.getString(c.getColumnIndexOrThrow("madinah"));
                        verseText = AppPrefs.normalizeMadinah(madinah);
                    }

                    // The empty defaults leave the header spans empty for line types other than 2,
                    // 3 and 4.
                    String surahName = "";
                    String strTemp = "";
                    String markerTemp = "";
                    String strokeTemp = "";

                    // line types 2 to 4 carry the surah name header
                    switch (line) {
                        // Type 2 adds two blank lines before and after the header plus a stroke
                        // line, type 3 leaves out the blank lines, and type 4 gives only the name.
                        // Surah numbers are 1-based, so surah 1 reads names[0].
                        case 2:
                            strTemp = "\n\n";
                            surahName = surah + ". " + SurahNames.names[surah - 1];
                            markerTemp = "\n";
                            strokeTemp = "\u0680\n";
                            break;
                        case 3:
                            surahName = surah + ". " + SurahNames.names[surah - 1];
                            markerTemp = "\n";
                            strokeTemp = "\u0680\n";
                            break;
                        case 4:
                            surahName = surah + ". " + SurahNames.names[surah - 1];
                            break;
                    }

                    // Each row appends, in order: a leading break, the surah header, a trailing
                    // break, a stroke line, a marker break, the verse text, and finally the verse
                    // number in Arabic digits between two bracket characters at four sizes below
                    // the text.
                    sb.append(new TextSpan(strTemp, colorPrimary, colorSecondary).setSize(22))
                            .append(new VerseNumberSpan(surahName, colorAccent, getScaledTextSize(), theme)
                                    .setSpacing(4).setAlignment(2)
                                    .setLayout(screenWidth, getLineSpacing()))
                            .append(new TextSpan(strTemp, colorPrimary, colorSecondary).setSize(1))
                            .append(new TextSpan(strokeTemp, colorPrimary, colorSecondary).setSize(fontSize + 2))
                            .append(new TextSpan(markerTemp, colorPrimary, colorSecondary).setSize(1))
                            .append(new TextSpan(verseText, colorPrimary, colorSecondary).setSize(fontSize))
                            .append(new TextSpan(" \ufd3f" + toArabicDigits(String.valueOf(verse)) + "\ufd3e ", theme, colorSecondary).setSize(fontSize - 4));

                    // The view is set after each row with everything built so far, so the last
                    // pass leaves the whole page shown; with styled text on, the spans first go
                    // through SpannedTextFormatter.
                    if (useStyledText) {
                        SpannableStringBuilder ssb = new SpannableStringBuilder(sb.build());
                        textView.setText(formatter.format(context, ssb));
                    } else {
                        textView.setText(sb.build());
                    }
                } while (c.moveToNext());
            }
            c.close();
            db.close();
            databaseHelper.close();
        } catch (Exception e) {
            // Any failure, such as a missing column or a surah number outside the names table,
            // leaves the page blank.
            textView.setText("");
        }
    }

    private static String normalizeArabic(String input) {
        // Moves a space from before U+06D8 to after it, and turns U+06D5, with or without a
        // leading space, into U+00A9. The spaced form is replaced first, so its space is removed
        // along with it.
        return input
                .replace(" \u06D8", "\u06D8 ")
                .replace(" \u06D5", "\u00A9")
                .replace("\u06D5", "\u00A9");
    }

    private static String toArabicDigits(String input) {
        // Maps each ASCII digit to its Extended Arabic-Indic form, U+06F0 to U+06F9; for example,
        // 12 becomes U+06F1 U+06F2.
        return input.replace("1", "\u06F1")
                .replace("2", "\u06F2")
                .replace("3", "\u06F3")
                .replace("4", "\u06F4")
                .replace("5", "\u06F5")
                .replace("6", "\u06F6")
                .replace("7", "\u06F7")
                .replace("8", "\u06F8")
                .replace("9", "\u06F9")
                .replace("0", "\u06F0");
    }
}
