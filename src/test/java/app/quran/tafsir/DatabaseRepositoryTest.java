/*
 * Checks DatabaseRepository against the shipped data. It covers loading the verses of a surah or a
 * juz, mapping an ayah to its position, and rejecting an invalid ayah.
 */
package app.quran.tafsir;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;


import app.quran.model.VerseItem;

import org.junit.Test;

import java.util.ArrayList;
import testing.Screens;

public class DatabaseRepositoryTest extends Screens {

    @Test
    public void versesOfASurahOrAJuzComeInOrder() {
        // With true, the last argument names a surah. Al-Baqarah gives 286 rows, numbered 1 to
        // 286.
        ArrayList<VerseItem> baqarah = DatabaseRepository.loadVerses(ctx, "madinah", "indonesia", "latin", true, 2);
        assertEquals(286, baqarah.size());
        for (int i = 0; i < baqarah.size(); i++) {
            assertEquals(2, baqarah.get(i).getSurah());
            assertEquals(i + 1, baqarah.get(i).getAyah());
        }

        // With false, the last argument names a juz. Juz 30 gives 564 rows, from surah 78 to 114.
        ArrayList<VerseItem> juz30 = DatabaseRepository.loadVerses(ctx, "indopak", "melayu", "latin_kemenag", false, 30);
        assertEquals(564, juz30.size());
        assertEquals(78, juz30.get(0).getSurah());
        assertEquals(114, juz30.get(563).getSurah());
        int quarters = 0;
        for (int i = 0; i < juz30.size(); i++) {
            // page holds the juz and juz the row in it, the two values juz mode reopens with
            assertEquals(30, juz30.get(i).getPage());
            assertEquals(i + 1, juz30.get(i).getJuz());
            // isExpanded marks the rows where a quarter starts. Each juz has eight of them.
            quarters += juz30.get(i).isExpanded() ? 1 : 0;
        }
        assertEquals(8, quarters);
    }

    @Test
    public void ayahMapsToItsPageJuzAndRubu() {
        // Ayat al-Kursi: page 42, juz 3, hizb 5 quarter 1, third ayah of juz 3 (which starts at 2:253)
        assertArrayEquals(new int[]{42, 3, 5, 1, 3}, DatabaseRepository.getAyahInfo(ctx, 2, 255));
        assertArrayEquals(new int[]{2, 1}, DatabaseRepository.getPageInfo(ctx, 2));
        // The third rubu' of juz 3 starts at 2:272, the 20th ayah of the juz
        assertEquals(20, DatabaseRepository.getRubuStartPosition(ctx, 3, "3"));
        // Surah 1 has seven ayahs, so asking for ayah 8 returns this message instead of a
        // description.
        assertEquals("\u0394 Nomor ayat tidak valid!", DatabaseRepository.getAyahDescription(ctx, 1, 8));
    }
}
