/*
 * Shows tafsir text that, after each layout, is either justified with hair spaces (U+200A) or has
 * its custom brace, bar and angle markers turned into HTML, the choice coming from a stored
 * preference. Both paths run on a background executor, store the result in justifiedText and post
 * to the main thread, where setLinkText converts markers, parses the HTML and sets the text before
 * the view is made visible. Justification splits the text into words, packs them greedily into
 * pendingWords through addWord, counts how many hair spaces fill each line's leftover width and
 * lets justifyLine place them before the line is appended.
 */
package com.sylalor.dev.alquranperkata.linktextView;

import styles.Styleable;
import common.Preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import com.sylalor.dev.alquranperkata.R;

public class LinkyTextViewTafsir extends AppCompatTextView {
    private static final int FLAG_HASHTAG = 1;
    private static final int FLAG_MENTION = 2;
    /**
     * Accumulated result; empty means it has not been built yet, and a non-empty value is reused
     * by later layouts.
     */
    private String justifiedText = "";
    private Paint paint;
    private int lineWidth;
    /**
     * Line state for addWord: both widths are measured with the view's paint, lineUsed grows by
     * each placed word plus a space, and with stretchCount and wordCount it is zeroed by
     * resetLine.
     */
    private float hairSpaceWidth, spaceWidth, lineUsed;
    private int stretchCount, wordCount;
    /**
     * The current line as alternating word and separator entries, so even indexes hold words and
     * odd indexes separators.
     */
    private final ArrayList<String> pendingWords = new ArrayList<>();
    private final StringBuilder builder = new StringBuilder();
    private final int pressedColor;
    private final boolean underlineLinks;
    private final int hasTagColor;
    private final int mentionColor;
    /**
     * Replacements for "{" and "}", chosen in the constructor from a stored preference.
     */
    private final String openTag;
    private final String closeTag;
    private int markerColor;
    private final boolean useJustify;


    public LinkyTextViewTafsir(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int colorForMode(int mode) {
        switch (mode) {
            case FLAG_HASHTAG: return getHasTagColor();
            case FLAG_MENTION: return mentionColor;
            default: throw new IllegalArgumentException("Invalid mode!");
        }
    }

    /**
     * nextInt gives 0 to range-1 and clearing the low bit makes it even, a word slot of
     * pendingWords; for range 7 a draw of 5 becomes 4.
     */
    private static int randomEven(int range) {

        return (new Random()).nextInt(range) & ~1;

    }

    // Spreads the leftover hair spaces of a line over its words
    private static void justifyLine(int stretchCount, int wordCount, ArrayList<String> words) {

        // No room left means the line stays as packed.
        if (stretchCount == 0) return;
        try {
            // One hair space per word: each separator at an odd index gets one, unless it holds
            // Arabic letters or follows a word containing "-".
            if (stretchCount == wordCount) {
                for (int i=1; i<words.size();i=i+2) {

                    if (!containsArabic(words.get(i)) && !words.get(i-1).contains("-") )
                        words.set(i, words.get(i)+"\u200A");

                }
            } else {
                if (stretchCount < wordCount) {
                    // Fewer spaces than words: each one goes after a random word slot, so one word
                    // can receive two and the skip rules can drop some.
                    for (int i = 0; i < stretchCount; i++) {
                        int index = randomEven(words.size() - 1);
                        if (!containsArabic(words.get(index)) && !words.get(index).contains("-"))
                            words.set(index, words.get(index) + "\u200A");
                    }

                } else {
                    // More spaces than words: each pass gives every separator but the last one
                    // space and subtracts wordCount-1; with 9 spaces and 4 words two passes leave
                    // 3, placed at random below.
                    while (stretchCount > wordCount) {
                        for (int i = 1; i < words.size()-1; i = i + 2) {

                            if (!containsArabic(words.get(i)) && !words.get(i-1).contains("-"))
                                words.set(i, words.get(i) + "\u200A");

                        }

                        stretchCount = stretchCount - (wordCount - 1);
                    }
                    if (stretchCount != 0) {

                        if (stretchCount == wordCount) {
                            for (int i=1; i<words.size();i=i+2) {

                                if (!containsArabic(words.get(i)) && !words.get(i-1).contains("-") )
                                    words.set(i, words.get(i)+"\u200A");

                            }
                        } else {

                            for (int i = 0; i < stretchCount; i++) {
                                int index = randomEven(words.size() - 1);
                                if (!containsArabic(words.get(index)) && !words.get(index).contains("-"))
                                    words.set(index, words.get(index) + "\u200A");
                            }

                        }
                    }

                }
            }
        } catch (IndexOutOfBoundsException e) {
            // An index error stops the spreading, and the changes made so far stay in the line.
            Log.i("LTtv", "Index out of bounds");
        }

    }

    private String joinWords(ArrayList<String> text){

        // One shared builder is cleared before each join, so the result must be used before the
        // next call.
        builder.setLength(0);

        for (String item : text)
            builder.append(item);

        return  builder.toString();
    }

    private void justifyText(){

        // A new single-thread executor runs each pass off the main thread and is shut down in the
        // finally block once the task ends.
        ExecutorService executor1 = Executors.newSingleThreadExecutor();
        executor1.execute(() -> {
            // One pass at a time, since the passes share pendingWords, builder and justifiedText.
            synchronized (this) {
            if (justifiedText==null) return;

            try {
                // Returns early when the shown text matches justifiedText once plain spaces are
                // ignored, so text already justified is not processed again.
                if (justifiedText.replace(" ", "").replace("","\u200A").equals(getText().toString()
                        .replace(" ","").replace("","\u200A")))
                    return;

            ViewGroup.LayoutParams layoutParams = getLayoutParams();

            // Adding a space after each "-" lets a line break after a hyphen; setLinkText later
            // turns "- " into "-" plus a hair space.
            String[]  words = getText().toString().replace("-","- ").split(" ");

                paint = getPaint();

                // Before the view is measured this is not positive, so nothing is built.
                lineWidth = getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());

                // A wrap_content width gives no fixed line to fill, so justification is skipped.
                if (layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT
                        && lineWidth > 0
                        && words.length > 0) {

                    if (justifiedText.isEmpty()) {

                        hairSpaceWidth = paint.measureText("\u200A");

                        spaceWidth = paint.measureText(" ");


                        for (int i = 0; i <= words.length - 1; i++) {

                            if (words[i].contains("\n")) {

                                // The lookbehind keeps each "\n" on the piece before it, so
                                // "end.\nNext" gives "end.\n", which ends a line, and "Next".
                                String[] subWords = words[i].split("(?<=\\n)");

                                for (String subWord : subWords) {

                                    if (subWord.contains("\n")) {

                                        addWord(subWord, true);
                                    } else {

                                        addWord(subWord, false);
                                    }
                                }
                            } else {

                                addWord(words[i], false);
                            }

                        }

                        // The last partial line is appended as packed, without hair spaces.
                        justifiedText = justifiedText + joinWords(pendingWords);

                    }
                }

                // Text and visibility are changed on the main thread; the post runs even when
                // nothing was built, so the view is still shown.
                new Handler(Looper.getMainLooper()).post(() -> {

                    if (!justifiedText.isEmpty())
                        setLinkText(justifiedText);
                    setVisibility(View.VISIBLE);

                });

            } catch (NumberFormatException e) {
                Log.i("LINK_TEXTVIEW:", "Error justifying text", e);
            } catch (NullPointerException | Error e) {
                Log.i("LINK_TEXTVIEW", "Error justifying text", e);

            } finally {
                executor1.shutdown(); // Ensure executor is shut down
            }
            }
        });

    }
    private void applyMarkup(){

        ExecutorService executor1 = Executors.newSingleThreadExecutor();
        executor1.execute(() -> {
            if (justifiedText==null) return;

            try {
                // Only the RGB bits are kept, so an opaque red 0xFFFF0000 gives "ff0000".
                String marker = "<font color=#"
                        + Integer.toHexString(markerColor & 0x00FFFFFF) + ">";

                ViewGroup.LayoutParams layoutParams = getLayoutParams();

                String[]  words = getText().toString().split(" ");

                lineWidth = getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());

                if (layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT
                        && lineWidth > 0
                        && words.length > 0) {

                    // Markup is converted once; later layouts reuse the stored HTML.
                    if (justifiedText.isEmpty()) {

                        // Two-character markers such as "{|" and "(|" are replaced before their
                        // one-character prefixes, which would otherwise consume their first
                        // character.
                        justifiedText = getText().toString()
                                .replace("{|",marker).replace("|}","</font>")
                                .replace("{",openTag).replace("}",closeTag)
                                .replace("(|","<b>").replace("|)","</b>")
                                .replace("‹","<big>").replace("›","</big>")
                                .replace("(:","<small>").replace(":)","</small>")
                                .replace("\n","<br/>");
                    }
                }

                new Handler(Looper.getMainLooper()).post(() -> {

                    if (!justifiedText.isEmpty())
                        setLinkText(justifiedText);
                    setVisibility(View.VISIBLE);

                });

            } catch (NumberFormatException e) {
                Log.i("LINK_TEXTVIEW:", "Error justifying text", e);
            } catch (NullPointerException | Error e) {
                Log.i("LINK_TEXTVIEW", "Error justifying text", e);

            } finally {
                executor1.shutdown(); // Ensure executor is shut down
            }
        });

    }

    private void addWord(String word, boolean shouldAppendNextPartAsEndOfLine) {
        String nextPart = " ";
        // The word fits when it ends before lineWidth; its following space is counted only after
        // it is placed.
        if (lineUsed + paint.measureText(word) < lineWidth) {

            pendingWords.add(word);
            wordCount++;

            // A piece ending with "\n" already breaks the line, so it gets no separator and its
            // line is appended without justification.
            if (shouldAppendNextPartAsEndOfLine)
                nextPart = "";

            pendingWords.add(nextPart);

            lineUsed += paint.measureText(word) + spaceWidth;

            if (shouldAppendNextPartAsEndOfLine) {

                justifiedText = justifiedText + joinWords(pendingWords);
                resetLine();
            }

        } else {

            // Count the hair spaces that fit in the leftover width: with lineWidth 300, lineUsed
            // 290 and hair width 3 the steps reach 293, 296 and 299, so stretchCount is 3.
            while (lineUsed < lineWidth) {

                lineUsed += hairSpaceWidth;

                if (lineUsed < lineWidth) stretchCount++;

            }

            // A one-word line has no gap to widen.
            if (wordCount > 1) justifyLine(stretchCount, wordCount, pendingWords);

            justifiedText = justifiedText + joinWords(pendingWords);

            resetLine();

            // An overflowing piece that ends a paragraph goes straight into the result on its own
            // line; otherwise it starts the new line.
            if (shouldAppendNextPartAsEndOfLine) {

                justifiedText = justifiedText + word;


                wordCount = 0;

            } else {
                pendingWords.add(word);
                wordCount = 1;

                pendingWords.add(nextPart);
                lineUsed += paint.measureText(word) + spaceWidth;
            }

        }

    }

    private void resetLine() {
        pendingWords.clear();
        lineUsed=0;
        stretchCount=0;
        wordCount=0;
    }

    /**
     * Only the basic Arabic Unicode block counts, not the Arabic supplement or presentation-form
     * blocks.
     */
    private static boolean containsArabic(String str){
        char[] chars = str.toCharArray();
        for (char c : chars) {
            if(Character.UnicodeBlock.of(c) == Character.UnicodeBlock.ARABIC){
                return true;
            }
        }
        return false;
    }

    private int getHasTagColor() {
        return hasTagColor;
    }

    @NonNull
    private static Set<TafsirSpanRange> newSpanSet() {
        return new HashSet<>();
    }

    @NonNull
    private static SpannableStringBuilder toSpannable(String text) {
        return new SpannableStringBuilder(text);
    }

    private SpannableString applySpans(Spanned spanned) {
        final Set<TafsirSpanRange> links = newSpanSet();

        final SpannableString str = new SpannableString(spanned);

        for (TafsirSpanRange link : links) {
            str.setSpan(new LinkSpan(colorForMode(link.mode), pressedColor, underlineLinks) {
                @Override
                public void onClick(View widget) {

                }
            }, link.start, link.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return str;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);


        // Every layout pass starts a new background job; a non-empty justifiedText keeps repeated
        // passes from rebuilding the text.
        if (useJustify) justifyText();
        else applyMarkup();

    }

    @Override
    public void setHighlightColor(int color) {
        // Always transparent, ignoring the argument, so the selection LinkTouchMovement makes on a
        // press is not painted.
        super.setHighlightColor(Color.TRANSPARENT);
    }

    public void setLinkHint(String hint) {
        setHint(toSpannable(hint));
    }

    public void setLinkText(String text) {
        String marker = "<font color=#" + Integer.toHexString(markerColor & 0x00FFFFFF) + ">";
        String newLine = "<br/>";
        // "- " becomes "-" plus a hair space, joining the hyphen splits made in justifyText; then
        // markers become HTML, two-character markers before their one-character prefixes.
        String text1 = text.replace("- ", "-\u200A").replace("{|",marker).replace("|}","</font>")
                .replace("{",openTag).replace("}",closeTag).replace("(|","<b>").replace("|)","</b>")
                .replace("‹","<big>").replace("›","</big>").replace("(:","<small>").replace(":)","</small>")
                .replace("\n",newLine);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setText(applySpans(Html.fromHtml(text1, Html.FROM_HTML_MODE_LEGACY)));
        } else {
            setText(applySpans(Html.fromHtml(text1)));
        }
    }

    public void setMarkerColor(int color) {
        markerColor = color;
    }

    /**
     * Call before giving the view new text: while justifiedText is non-empty, the next layout
     * shows the stored text again instead of rebuilding.
     */
    public void clearText() {
        justifiedText = "";

        resetLine();
    }

    public LinkyTextViewTafsir(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setMovementMethod(LinkTouchMovement.getInstance());
        Preferences sharedPref = new Preferences(context);
        // Stored preferences choose the justify or markup path and the tags for braces; both
        // default to true.
        useJustify = sharedPref.getBoolean("yV4Q", true);
        boolean typeWriterFont = sharedPref.getBoolean("oG0A", true);
        if (typeWriterFont) {
            // The text_active color as hex, alpha removed, colors braced text inside a doubled big
            // tag.
            openTag = "<big><big><font color=#" + Integer.toHexString(ContextCompat.getColor(context, R.color.text_active) & 0xFFFFFF) + ">";
            closeTag = "</font></big></big>";
        } else {
            openTag = "<!---";
            closeTag = "--->";
        }
        final TypedArray a = context.obtainStyledAttributes(attrs, Styleable.linkyTextViewTafsir);

        hasTagColor = a.getColor(R.styleable.LinkyTextViewTafsir_hashtagColor,
                context.getResources().getColor(R.color.link_hashtag_default));

        pressedColor = a.getColor(R.styleable.LinkyTextViewTafsir_pressedColor, Color.LTGRAY);
        underlineLinks = a.getBoolean(R.styleable.LinkyTextViewTafsir_underlineLinks, false);
        mentionColor = a.getColor(R.styleable.LinkyTextViewTafsir_mentionColor, Color.RED);

        markerColor = a.getColor(R.styleable.LinkyTextViewTafsir_markerColor,
                context.getResources().getColor(R.color.link_hashtag_default));

        if (a.hasValue(0)) {
            String attrText = a.getString(R.styleable.LinkyTextViewTafsir_android_text);
            // A null string is skipped, since setLinkText would fail on it.
            if (attrText != null)
            setLinkText(attrText);
        }
        if (a.hasValue(1)) {
            setLinkHint(a.getString(R.styleable.LinkyTextViewTafsir_android_hint));
        }

        a.recycle();

        // Hidden until the background job posts its result and makes the view visible.
        setVisibility(INVISIBLE);
    }

    private static final class TafsirSpanRange {
        private int start, end, mode;

    }

}
