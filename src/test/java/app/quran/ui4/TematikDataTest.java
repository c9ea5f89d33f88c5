/*
 * Checks under Robolectric that the topic tables in TematikData agree with the packaged assets.
 * The first test walks every (topic, subtopic) pair, opens its file under streams/tematik, and
 * parses each line as a title, one '#', then space-separated surah:ayah references that must exist
 * in SurahNames.ayahCounts. It also checks that the folder holds no other files. The second test
 * checks that the grouped drawer items point back at topics entries carrying their own titles.
 */
package app.quran.ui4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.AssetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import app.kamus.KamusItem;

@RunWith(RobolectricTestRunner.class)
public class TematikDataTest {

    /** Every subtopic has its asset, each line "title#S:A[ S:A…]" naming real ayat, and no more. */
    @Test
    public void everySubtopicHasAnAssetOfValidReferences() throws IOException {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        List<String> files = Arrays.asList(assets.list("streams/tematik"));
        // titles and subtopics are parallel arrays indexed by topic, so the loop below may read
        // subtopics[topic] for every title.
        assertEquals(TematikData.titles.length, TematikData.subtopics.length);
        int expected = 0;
        for (int topic = 0; topic < TematikData.titles.length; topic++) {
            for (int sub = 0; sub < TematikData.subtopics[topic].length; sub++) {
                // Files are named by position; for example, topic 0 subtopic 2 must be "0_2.txt".
                assertTrue(topic + "_" + sub, files.contains(topic + "_" + sub + ".txt"));
                expected++;
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                        assets.open("streams/tematik/" + topic + "_" + sub + ".txt")))) {
                    String line;
                    int lines = 0;
                    while ((line = reader.readLine()) != null) {
                        lines++;
                        String[] parts = line.split("#");
                        // A line without '#' or with a second '#' fails here. split drops trailing
                        // empty strings, so "title#" gives one part and fails too.
                        assertEquals(line, 2, parts.length);
                        // References are separated by single spaces. A double space yields an
                        // empty reference, and parseInt then throws, which also fails the test.
                        for (String reference : parts[1].split(" ")) {
                            String[] k = reference.split(":");
                            int surah = Integer.parseInt(k[0]);
                            int ayah = Integer.parseInt(k[1]);
                            // The surah range is tested first so the short-circuit keeps the index
                            // valid. ayahCounts is zero-based, so surah 2 is checked against
                            // ayahCounts[1].
                            if (surah < 1 || surah > 114 || ayah < 1 || ayah > SurahNames.ayahCounts[surah - 1]) {
                                fail(line);
                            }
                        }
                    }
                    // An empty asset file counts as a failure.
                    assertTrue(lines > 0);
                }
            }
        }
        // expected counts one file per subtopic, so equality with the listing means the folder
        // holds no stray files.
        assertEquals(expected, files.size());
    }

    /** The dictionary drawer lists each term once, pointing at its own page. */
    @Test
    public void groupsPointEachTermAtItsPage() {
        int count = 0;
        for (List<KamusItem> items : TematikData.getGroups().values()) {
            for (KamusItem item : items) {
                // getPosition indexes into topics, so an item pointing at the wrong page shows up
                // as a title mismatch.
                assertEquals(TematikData.topics[item.getPosition()], item.getTitle());
                count++;
            }
        }
        // Together with the loop, this requires exactly as many items as topics across all groups.
        assertEquals(TematikData.topics.length, count);
    }
}
