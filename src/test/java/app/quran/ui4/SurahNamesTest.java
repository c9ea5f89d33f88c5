/*
 * Consistency checks on the static tables in SurahNames. Each surah table has 114 entries and the
 * ayah counts add up to 6236. Juz starts rise and agree with juzRange, and each juz has eight
 * quarters whose verses and pages rise through 604 pages.
 */
package app.quran.ui4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SurahNamesTest {

    @Test
    public void surahTablesCoverTheWholeQuran() {
        assertEquals(114, SurahNames.names.length);
        assertEquals(114, SurahNames.indonesianNames.length);
        assertEquals(114, SurahNames.categoryIndex.length);
        assertEquals(114, SurahNames.juzRange.length);
        int total = 0;
        for (int count : SurahNames.ayahCounts) total += count;
        assertEquals(6236, total);
    }

    @Test
    public void juzStartsRiseAndLieInsideTheirSurah() {
        assertEquals(30, SurahNames.juzStartSurah.length);
        assertEquals(30, SurahNames.juzArabicNames.length);
        for (int juz = 0; juz < 30; juz++) {
            int surah = SurahNames.juzStartSurah[juz];
            int ayah = SurahNames.juzStartAyah[juz];
            assertTrue(ayah >= 1 && ayah <= SurahNames.ayahCounts[surah - 1]);
            if (juz > 0) {
                // A verse is ranked as surah*1000+ayah, which keeps the order because no surah has
                // 1000 ayahs. For example, 2:255 becomes 2255.
                int previous = SurahNames.juzStartSurah[juz - 1] * 1000 + SurahNames.juzStartAyah[juz - 1];
                assertTrue(surah * 1000 + ayah > previous);
            }
            // The first quarter of a juz is where the juz starts.
            assertEquals(surah, SurahNames.juzQuarters[juz][0][1]);
            assertEquals(ayah, SurahNames.juzQuarters[juz][0][2]);
        }
        // juzRange agrees with the juz starts: the juz of a surah's first and last ayah.
        for (int surah = 1; surah <= 114; surah++) {
            assertEquals(juzOf(surah, 1), SurahNames.juzRange[surah - 1][0]);
            assertEquals(juzOf(surah, SurahNames.ayahCounts[surah - 1]), SurahNames.juzRange[surah - 1][1]);
        }
    }

    /**
     * Counts the juz starts at or before surah:ayah, which gives the 1-based juz. For 2:255, every
     * start up to 2:253 (the third) is counted, so the result is 3.
     */
    private static int juzOf(int surah, int ayah) {
        int juz = 0;
        while (juz < 30 && (SurahNames.juzStartSurah[juz] < surah
                || SurahNames.juzStartSurah[juz] == surah && SurahNames.juzStartAyah[juz] <= ayah)) juz++;
        return juz;
    }

    @Test
    public void quartersRiseThroughThe604Pages() {
        assertEquals(30, SurahNames.juzQuarters.length);
        int previousVerse = 0;
        int previousPage = 0;
        for (int juz = 0; juz < 30; juz++) {
            assertEquals(8, SurahNames.juzQuarters[juz].length);
            for (int quarter = 0; quarter < 8; quarter++) {
                int[] start = SurahNames.juzQuarters[juz][quarter];
                int verse = start[1] * 1000 + start[2];
                // Verses must rise strictly from one quarter to the next across all juz, and each
                // ayah must exist in its surah.
                assertTrue(verse > previousVerse && start[2] <= SurahNames.ayahCounts[start[1] - 1]);
                // Pages may repeat between quarters but never go back.
                assertTrue(start[0] >= previousPage && start[0] <= 604);
                // juzSections must agree with juzQuarters on the surah (index 0) and the page
                // (index 2).
                assertEquals(start[1], SurahNames.juzSections[juz][quarter][0]);
                assertEquals(start[0], SurahNames.juzSections[juz][quarter][2]);
                previousVerse = verse;
                previousPage = start[0];
            }
        }
        assertEquals(1, SurahNames.juzQuarters[0][0][0]);
    }
}
