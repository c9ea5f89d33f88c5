/*
 * Robolectric test of the surah filter in AutoCompleteAdapter, run over a list of all 114 surahs
 * named "number. name".
 */
package adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.quran.ui4.SurahNames;
import model.SurahItem;

@RunWith(RobolectricTestRunner.class)
public class AutoCompleteAdapterTest {

    /**
     * Filtering runs off the main thread and reports back through the main looper. The loop idles
     * that looper until the listener fires or five seconds pass, then reads whatever rows the
     * adapter holds.
     */
    private static List<String> suggestions(AutoCompleteAdapter adapter, String typed) {
        boolean[] done = {false};
        adapter.getFilter().filter(typed, count -> done[0] = true);
        long end = SystemClock.uptimeMillis() + 5000;
        while (!done[0] && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) labels.add(adapter.getItem(i).getName());
        return labels;
    }

    @Test
    public void aNamePrefixOrANumberMatchesAndNothingElse() {
        List<SurahItem> surahs = new ArrayList<>();
        for (int i = 0; i < 114; i++) {
            SurahItem item = new SurahItem();
            item.setNumber(i + 1);
            // Labels follow the "2. Al-Baqarah" form, so the number and the name can both be
            // matched as prefixes.
            item.setName((i + 1) + ". " + SurahNames.names[i]);
            surahs.add(item);
        }
        AutoCompleteAdapter adapter = new AutoCompleteAdapter(RuntimeEnvironment.getApplication(), 0, surahs, 0, 0);

        assertEquals(List.of("2. Al-Baqarah"), suggestions(adapter, "al baq"));
        assertEquals(List.of("36. Yasin"), suggestions(adapter, "36"));
        // "11" matches as a number prefix, so 11 and 110 to 114 all appear, in list order.
        assertEquals(List.of("11. Hud", "110. An-Nasr", "111. Al-Lahab", "112. Al-Ikhlas", "113. Al-Falaq", "114. An-Nas"),
                suggestions(adapter, "11"));
        // Text in the middle of a name is no match.
        assertEquals(List.of(), suggestions(adapter, "baqarah"));
        // The chosen item is written into the field as its full label.
        assertEquals("2. Al-Baqarah", adapter.getFilter().convertResultToString(surahs.get(1)));
    }
}
