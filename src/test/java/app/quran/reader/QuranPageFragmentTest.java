/*
 * Renders a Mushaf page in QuranPageFragment and checks two things in its text. Each verse ends in
 * a numbered marker, and one span draws the surah header.
 */
package app.quran.reader;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sylalor.dev.alquranperkata.R;

import testing.ShippedData;

@RunWith(RobolectricTestRunner.class)
public class QuranPageFragmentTest {

    @Test
    public void pageTextCarriesOneNumberedMarkerPerVerseAndTheSurahHeader() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShippedData.install(activity);
        // Pager position 602 is page 2: Al-Baqarah 1 to 5, the surah starting at the top.
        QuranPageFragment fragment = QuranPageFragment.newInstance(602, 0xFF112233, 30, "Lateef", "madinah", false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        CharSequence text = ((TextView) fragment.requireView().findViewById(R.id.page_text)).getText();
        List<String> numbers = new ArrayList<>();
        // Each marker is a run of Extended Arabic-Indic digits between two ornate parenthesis
        // characters. The digits are captured as the verse number.
        Matcher marker = Pattern.compile("\uFD3F([\u06F0-\u06F9]+)\uFD3E").matcher(text);
        while (marker.find()) numbers.add(marker.group(1));
        // Page 2 holds verses 1 to 5, so the markers read one to five in Extended Arabic-Indic
        // digits.
        assertEquals(List.of("\u06F1", "\u06F2", "\u06F3", "\u06F4", "\u06F5"), numbers);

        Spanned spanned = (Spanned) text;
        // The header is the only ReplacementSpan on the page, and the text under it is the surah's
        // label.
        ReplacementSpan[] headers = spanned.getSpans(0, spanned.length(), ReplacementSpan.class);
        assertEquals(1, headers.length);
        assertEquals("2. Al-Baqarah", text.subSequence(spanned.getSpanStart(headers[0]), spanned.getSpanEnd(headers[0])).toString());
    }
}
