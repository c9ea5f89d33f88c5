/*
 * Copies the text into a SpannableStringBuilder, keeping its spans, then walks it one base letter
 * at a time: each letter is taken with the marks right after it, tested against the rules in a
 * fixed order, and given at most one ForegroundColorSpan over letter and marks. Indices in text
 * and out coincide because nothing is inserted or removed. The six colours are resolved from
 * resources on every call, and the formatter keeps no state between calls.
 */
package app.quran.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.sylalor.dev.alquranperkata.R;

/**
 * Colours Arabic text by the rules of tajwid, over any styling it already has:
 * <ul>
 * <li>ghunnah: nun or mim with shaddah;</li>
 * <li>qalqalah: qaf, tha, ba, jim or dal with sukun;</li>
 * <li>nun sakinah (nun with sukun or with no vowel) and tanwin, by the next letter, across spaces:
 * iqlab before ba, idgham before ya, nun, mim, waw, lam or ra, ikhfa before the fifteen ikhfa
 * letters (izhar is left as it is);</li>
 * <li>mim sakinah before ba: ikhfa syafawi, in the ikhfa colour;</li>
 * <li>mad: a letter carrying maddah.</li>
 * </ul>
 * The letter that gives the rule is coloured with its marks.
 */
public class SpannedTextFormatter {

    private static final String QALQALAH = "\u0642\u0637\u0628\u062C\u062F";
    private static final String IKHFA = "\u062A\u062B\u062C\u062F\u0630\u0632\u0633\u0634\u0635\u0636\u0637\u0638\u0641\u0642\u0643";
    private static final String IDGHAM = "\u064A\u0646\u0645\u0648\u0644\u0631";
    private static final char NUN = '\u0646';
    private static final char MIM = '\u0645';
    private static final char BA = '\u0628';
    private static final char SHADDA = '\u0651';
    private static final char MADDAH = '\u0653';

    private static boolean isSukun(char c) {
        return c == '\u0652' || c == '\u06E1';
    }

    private static boolean isTanwin(char c) {
        return (c >= '\u064B' && c <= '\u064D') || (c >= '\u08F0' && c <= '\u08F2');
    }

    /**
     * Harakat, shaddah, sukun, maddah, hamza marks, the dagger alif and the small Quranic marks.
     */
    private static boolean isMark(char c) {
        return (c >= '\u064B' && c <= '\u065F') || c == '\u0670' || (c >= '\u06D6' && c <= '\u06ED' && c != '\u06DD' && c != '\u06DE')
                || (c >= '\u08F0' && c <= '\u08FF');
    }

    /**
     * The end of the marks that follow index i.
     */
    private static int marksEnd(CharSequence text, int i) {
        int j = i;
        while (j < text.length() && isMark(text.charAt(j))) j++;
        return j;
    }

    /**
     * The next letter after index from, skipping marks, spaces and the silent alif and alif
     * maksura that follow a tanwin; -1 when the text ends first.
     */
    private static int nextLetter(CharSequence text, int from) {
        for (int j = from; j < text.length(); j++) {
            char c = text.charAt(j);
            if (isMark(c) || c == ' ' || c == '\u0627' || c == '\u0649') continue;
            return j;
        }
        return -1;
    }

    public CharSequence format(Context context, CharSequence text) {
        SpannableStringBuilder out = new SpannableStringBuilder(text);
        int ghunnah = ContextCompat.getColor(context, R.color.tajwid_ghunnah);
        int qalqalah = ContextCompat.getColor(context, R.color.tajwid_qalqalah);
        int ikhfa = ContextCompat.getColor(context, R.color.tajwid_ikhfa);
        int idgham = ContextCompat.getColor(context, R.color.tajwid_idgham);
        int iqlab = ContextCompat.getColor(context, R.color.tajwid_iqlab);
        int mad = ContextCompat.getColor(context, R.color.tajwid_mad);

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A mark or space reached here has no base letter before it in this walk, such as a
            // mark at the very start, so it is passed over uncoloured.
            if (isMark(c) || c == ' ') continue;
            int end = marksEnd(text, i + 1);
            String marks = text.subSequence(i + 1, end).toString();
            int color = 0;

            // The first matching branch wins: a nun or mim with shaddah is ghunnah even if it also
            // carries maddah, and any letter with maddah is mad before qalqalah or the nun tests
            // are tried.
            if ((c == NUN || c == MIM) && marks.indexOf(SHADDA) >= 0) {
                color = ghunnah;
            } else if (marks.indexOf(MADDAH) >= 0) {
                color = mad;
            } else if (QALQALAH.indexOf(c) >= 0 && marks.length() > 0 && isSukun(marks.charAt(0))) {
                color = qalqalah;
            } else {
                boolean tanwin = marks.length() > 0 && isTanwin(marks.charAt(0));
                // A letter with no marks at all counts as sakinah, for mim as well as nun.
                boolean sakinah = marks.isEmpty() || isSukun(marks.charAt(0));
                if (tanwin || (c == NUN && sakinah) || (c == MIM && sakinah)) {
                    // The search starts after this letter's marks and may cross a space into the
                    // next word: with nun, sukun, space, ba, next lands on the ba and the nun with
                    // its sukun takes the iqlab colour.
                    int next = nextLetter(text, end);
                    char n = next >= 0 ? text.charAt(next) : 0;
                    // Mim sakinah is tested only against ba; any other following letter leaves it
                    // uncoloured, never idgham or iqlab.
                    if (c == MIM && !tanwin) {
                        if (n == BA) color = ikhfa;
                    } else if (n == BA) {
                        color = iqlab;
                    } else if (n != 0 && IDGHAM.indexOf(n) >= 0) {
                        color = idgham;
                    } else if (n != 0 && IKHFA.indexOf(n) >= 0) {
                        color = ikhfa;
                    }
                }
            }

            if (color != 0) {
                out.setSpan(new ForegroundColorSpan(color), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Jumps to the last mark so the loop's i++ resumes at the next base letter and never
            // treats these marks as letters.
            i = end - 1;
        }
        return out;
    }
}
