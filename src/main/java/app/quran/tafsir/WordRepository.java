/*
 * The three public lookups differ only in the WHERE clause and its arguments, which they pass to
 * query. query builds one SQL statement that joins each word in quran_kata to its ayah in alquran
 * for the heading, and adds two counts per word for the root label. All reads go through
 * DatabaseRepository.open with the stored context.
 */
package app.quran.tafsir;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import model.WordItem;

import java.util.ArrayList;

/**
 * Reads the words of the Quran (table quran_kata) for the word-by-word screen. Every list is in
 * Quran order, and each word carries the translation of its ayah (of the code given) as heading.
 * A failed read gives the words read so far.
 */
public class WordRepository {

    private final Context context;

    public WordRepository(Context context) {
        this.context = context;
    }

    /**
     * The words of one ayah.
     */
    public ArrayList<WordItem> loadAyahs(String translation, int surah, int ayah) {
        return query(translation, "k.idsurah = ? AND k.idayat = ?",
                new String[]{Integer.toString(surah), Integer.toString(ayah)});
    }

    /**
     * Every word with the root; none for "-", which means no root.
     */
    public ArrayList<WordItem> getWordsFor(String root, String translation) {
        // Checked before querying because "-" is the stored root of words without one; querying
        // with it would return all of them.
        if ("-".equals(root)) {
            return new ArrayList<>();
        }
        return query(translation, "k.akar = ?", new String[]{root});
    }

    /**
     * Every occurrence of the same word: the same spelling with the same root.
     */
    public ArrayList<WordItem> getRelatedFor(String word, String root, String translation) {
        // Spelling and root must both match, so the same letters under another root are left out.
        // For a rootless word the root is "-", so every rootless word with that spelling matches.
        return query(translation, "k.arab = ? AND k.akar = ?", new String[]{word, root});
    }

    /**
     * A word with a root gets label 1 with its rank among the words of that root and their count;
     * a word without one gets label 0.
     */
    private ArrayList<WordItem> query(String translation, String where, String[] args) {
        ArrayList<WordItem> words = new ArrayList<>();
        // The translation column name is concatenated into the SQL rather than bound, since a ?
        // parameter cannot stand for a column name.
        String sql = "SELECT k.idsurah, k.idayat, k.nomorkata, k.arab, k.indo, k.akar, k.keterangan, k.id_kamus, "
                + "a." + DatabaseRepository.translationColumn(translation) + ", "
                + "(SELECT COUNT(*) FROM quran_kata r WHERE r.akar = k.akar AND r.id <= k.id), "
                + "(SELECT COUNT(*) FROM quran_kata r WHERE r.akar = k.akar) "
                + "FROM quran_kata k JOIN alquran a ON a.nomorsurah = k.idsurah AND a.nomorayat = k.idayat "
                + "WHERE " + where + " ORDER BY k.id";
        try (Cursor c = DatabaseRepository.open(context).rawQuery(sql, args)) {
            while (c.moveToNext()) {
                WordItem item = new WordItem();
                item.setSurah(c.getInt(0));
                item.setAyah(c.getInt(1));
                item.setWordIndex(c.getInt(2));
                // Gives keys like "2:255:3" for surah 2, ayah 255, word 3.
                item.setWordKey(c.getInt(0) + ":" + c.getInt(1) + ":" + c.getInt(2));
                item.setWord(c.getString(3));
                item.setMeaning(c.getString(4));
                item.setRoot(c.getString(5));
                item.setExplanation(c.getString(6));
                item.setDictionaryPage(c.getInt(7));
                item.setHeading(c.getString(8));
                // The counts are also computed for rootless words, across all "-" rows, but are
                // dropped here.
                if ("-".equals(c.getString(5))) {
                    item.setLabel(0, 0, 0);
                } else {
                    item.setLabel(1, c.getInt(9), c.getInt(10));
                }
                words.add(item);
            }
        } catch (Exception e) {
            Log.i("WordRepository", "Gagal memuat data", e);
        }
        return words;
    }
}
