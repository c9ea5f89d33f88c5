/*
 * Checks which parts of a note SearchHighlighter marks for a query, read back through
 * Screens.marked.
 */
package search;

import static org.junit.Assert.assertEquals;
import static testing.Screens.marked;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchHighlighterTest {

    @Test
    public void everyKeywordIsMarkedWhereverItStands() {
        String note = "Sabar dan shalat; sabar lagi";
        // With the last flag true, the query splits into keywords. The double space produces no
        // empty keyword and case is ignored, so "Sabar", "sabar" and "shalat" are all marked.
        List<String> words = marked(SearchHighlighter.highlight(note, "sabar  SHALAT", 1, 2, true));
        // Sorted so that the check does not depend on the order of the marks.
        words.sort(null);
        assertEquals(Arrays.asList("Sabar", "sabar", "shalat"), words);

        // As one phrase the same query is not in the note.
        assertEquals(0, marked(SearchHighlighter.highlight(note, "sabar shalat", 1, 2, false)).size());
        // With the flag false, the words must stand together and in order. "DAN shalat" still
        // matches "dan shalat" because case is ignored, and the mark keeps the note's own
        // spelling.
        assertEquals(Arrays.asList("dan shalat"), marked(SearchHighlighter.highlight(note, "DAN shalat", 1, 2, false)));
    }
}
