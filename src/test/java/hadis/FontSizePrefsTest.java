/*
 * Checks that a saved reading position is split back into a book and a hadith number.
 */
package hadis;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontSizePrefsTest {

    @Test
    public void savedPositionOpensItsBookAtItsHadith() {
        FontSizePrefs prefs = new FontSizePrefs(RuntimeEnvironment.getApplication());
        // ItemHadisActivity saves book 1, hadith 5 as 31 + 5.
        prefs.saveLastPosition(36);
        // 36 minus 31 leaves hadith 5 of book 1.
        assertEquals(1, prefs.getLastBook());
        assertEquals(5, prefs.getLastHadisNumber());
        prefs.saveLastPosition(100);
        // 100 lands on the first hadith of book 3, so the split does not use one fixed offset for
        // every book.
        assertEquals(3, prefs.getLastBook());
        assertEquals(1, prefs.getLastHadisNumber());
    }
}
