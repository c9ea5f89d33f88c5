/*
 * Compares two short texts word by word and checks the diff count and the marks: left words the
 * right lacks get a foreground colour, and right words the left lacks get a background colour.
 */
package verse;

import static org.junit.Assert.assertEquals;

import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordDiffTest {

    @Test
    public void marksOnEachSideTheWordsTheOtherLacks() {
        WordDiff diff = new WordDiff();
        diff.compare("dengan nama Allah yang", "dengan menyebut nama Allah", 1, 2);

        assertEquals(1, diff.getDiffCount());
        // The left text is rebuilt with a space after every word, the last one included.
        assertEquals("dengan nama Allah yang ", diff.getLeftText().toString());
        ForegroundColorSpan[] left = diff.getLeftText().getSpans(0, diff.getLeftText().length(), ForegroundColorSpan.class);
        assertEquals(1, left.length);
        assertEquals("yang", spanned(diff.getLeftText(), left[0]));
        BackgroundColorSpan[] right = diff.getRightText().getSpans(0, diff.getRightText().length(), BackgroundColorSpan.class);
        assertEquals(1, right.length);
        assertEquals("menyebut", spanned(diff.getRightText(), right[0]));
    }

    @Test
    public void countsTheLargerSideAndMatchesWordsExactly() {
        WordDiff diff = new WordDiff();
        diff.compare("kata, satu dua tiga", "kata", 1, 2);
        // "kata," with its comma does not match "kata", so all four left words differ, and the
        // count is taken from the larger side.
        assertEquals(4, diff.getDiffCount());
    }

    private static String spanned(CharSequence text, Object span) {
        android.text.Spanned s = (android.text.Spanned) text;
        return text.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString();
    }
}
