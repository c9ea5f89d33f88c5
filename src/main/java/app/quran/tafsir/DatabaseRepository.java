/*
 * Answers the reader's queries against the bundled Quran database. These cover ayat lists by
 * surah, juz or page; an ayah's page, juz, hizb and quarter; its texts in chosen scripts and
 * translations; surah introductions; asbabun nuzul; hadiths; dictionary pages; and text search.
 * Every public reader goes through open, which sets up the shared helpers from the application
 * context on first use, then runs one parameterized query and maps the cursor into arrays, lists
 * or grouped maps. Column names from callers are checked against fixed lists before they are
 * concatenated into SQL. Ayat lists also read the user database's marks, so each item knows
 * whether its ayah has a note.
 */
package app.quran.tafsir;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.quran.model.VerseItem;
import app.quran.reader.Verse;
import app.quran.ui4.Catalog;
import app.quran.ui4.SurahNames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Static reads from the Quran database (alquran_database.db). It keeps one helper for it and one
 * for the user database, whose ayat marks the reader shows; both stay open while the process
 * lives, so readers on several threads share them. Surahs and ayat are 1-based. A row that is
 * missing or a failed read gives the fallback each method names, never null.
 */
public class DatabaseRepository {

    private static final String TAG = "DatabaseRepository";
    /**
     * The text columns of table alquran. Column names cannot be bound as values, so a name a caller
     * passes is used only when it is one of these.
     */
    private static final List<String> TEXT_COLUMNS = Arrays.asList("madinah", "indopak",
            "latin_kemenag", "latin", "indonesia", "indonesia_old", "melayu");
    /**
     * Gives an ayah's 1-based row inside its juz as its id minus the smallest id of that juz, plus
     * 1. If a juz began at id 149, the ayah with id 151 is row 3. The expression relies on ids
     * running consecutively within a juz and expects the outer table alias a.
     */
    private static final String ROW_IN_JUZ = "a.id - (SELECT MIN(b.id) FROM alquran b WHERE b.juz = a.juz) + 1";

    /**
     * Holds the application context the helpers were built for; open compares against it by
     * identity to decide whether setup is still needed.
     */
    private static Context appContext;
    private static AlquranDbHelper quranData;
    private static BookmarkDatabase userData;

    /**
     * Sets the helpers once per application; later calls keep them, so a database another thread
     * is reading is never closed under it.
     */
    public static synchronized void initialize(Context context, BookmarkDatabase userDatabase) {
        Context app = context.getApplicationContext();
        // The comparison is by reference, so a second call with the same application context
        // leaves both helpers untouched.
        if (app != appContext) {
            appContext = app;
            quranData = new AlquranDbHelper(app);
            userData = userDatabase;
        }
    }

    /**
     * Opens the Quran database, initialising the repository first when nothing has yet.
     */
    public static synchronized SQLiteDatabase open(Context context) {
        // A null appContext also differs, so the first open from any component triggers initialize
        // with a new user database helper.
        if (context.getApplicationContext() != appContext) {
            initialize(context, DatabaseFactory.create(context.getApplicationContext()));
        }
        // Callers close only their cursors and never this database, because the helper hands the
        // same open connection to every thread.
        return quranData.getReadableDatabase();
    }

    /**
     * Any script other than "indopak", null included, reads the madinah column.
     */
    static String scriptColumn(String script) {
        return "indopak".equals(script) ? "indopak" : "madinah";
    }

    /**
     * One of Catalog.translationCodes; any other code reads the first, "indonesia".
     */
    static String translationColumn(String code) {
        // The code is returned only when the catalog contains it, so an arbitrary string never
        // reaches the concatenated SQL.
        return Arrays.asList(Catalog.translationCodes).contains(code) ? code : Catalog.translationCodes[0];
    }

    private static String latinColumn(String latin) {
        return "latin_kemenag".equals(latin) ? "latin_kemenag" : "latin";
    }

    /**
     * Converts int arguments into the string array that rawQuery binds; args(2, 255) gives {"2",
     * "255"}.
     */
    private static String[] args(int... values) {
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = Integer.toString(values[i]);
        }
        return result;
    }

    /**
     * The hizb (1 to 60) and its quarter (1 to 4) as the reader names a rubu'.
     */
    private static String rubuDetail(int hizb, int quarter) {
        return "Hizb " + hizb + ", Rubu' " + quarter;
    }

    /**
     * The ayat the user database marks "H" (those with a note), as "surah:ayah". A missing table
     * reads as no marks.
     */
    private static Set<String> loadMarks() {
        // A new set is built on every call, so marks changed since the last load appear on the
        // next one.
        Set<String> marks = new HashSet<>();
        if (userData == null) {
            return marks;
        }
        // Only the cursor is closed here; the shared user database stays open for later reads.
        try (Cursor c = userData.getReadableDatabase().rawQuery(
                "SELECT nomor_surah, nomor_ayat FROM highlight_ayat WHERE flag = ?", new String[]{"H"})) {
            while (c.moveToNext()) {
                marks.add(c.getInt(0) + ":" + c.getInt(1));
            }
        } catch (Exception e) {
            Log.i(TAG, "No ayat marks", e);
        }
        return marks;
    }

    /**
     * The ayat of one surah (surahMode) or of one juz, in mushaf order, with the Arabic text of the
     * script ("indopak", else madinah), the translation of its code and the transliteration
     * ("latin_kemenag", else the plain one). See VerseItem for what each value holds. A failed
     * read throws; the reader catches it and logs.
     */
    public static ArrayList<VerseItem> loadVerses(Context context, String script, String translation,
                                                  String latin, boolean surahMode, int number) {
        ArrayList<VerseItem> verses = new ArrayList<>();
        SQLiteDatabase db = open(context);
        Set<String> marks = loadMarks();
        // The columns by index are 0 surah, 1 ayah, 2 juz, 3 global rubu', 4 row in juz, 5 whether
        // this ayah has the smallest id of its rubu' (1 or 0), 6 Arabic, 7 translation and 8
        // transliteration. Only the surah or juz number is bound; the text column names come from
        // the checking helpers.
        String sql = "SELECT a.nomorsurah, a.nomorayat, a.juz, a.rubu, " + ROW_IN_JUZ + ", "
                + "a.id = (SELECT MIN(c.id) FROM alquran c WHERE c.rubu = a.rubu), "
                + "a." + scriptColumn(script) + ", a." + translationColumn(translation) + ", a." + latinColumn(latin)
                + " FROM alquran a WHERE " + (surahMode ? "a.nomorsurah" : "a.juz") + " = ? ORDER BY a.id";
        try (Cursor c = db.rawQuery(sql, args(number))) {
            while (c.moveToNext()) {
                int surah = c.getInt(0);
                int ayah = c.getInt(1);
                int juz = c.getInt(2);
                int rubu = c.getInt(3);
                boolean rubuStart = c.getInt(5) == 1;
                // Only a first ayah gets YA or TIDAK. Ayah 1 of surah 1 or 9 is TIDAK, ayah 1 of
                // surah 2 is YA, and every later ayah is "-".
                String status = ayah != 1 ? "-" : (surah == 1 || surah == 9) ? "TIDAK" : "YA";
                // The ayah number is passed twice. A rubu' start is labelled from the global
                // rubu': rubu' 5 in juz 1 gives hizb (5 - 1) / 4 + 1 = 2 and quarter (5 - 1) % 4 +
                // 1 = 1, hence "Juz 1, Hizb 2, Rubu' 1". Other ayat get an empty label. The mark
                // is "H" when "surah:ayah" is in the loaded set.
                verses.add(new VerseItem(surah, ayah, juz, c.getInt(4), ayah, c.getString(6), c.getString(7),
                        c.getString(8), status, rubuStart, rubuStart ? "Juz " + juz + ", " + rubuDetail((rubu - 1) / 4 + 1, (rubu - 1) % 4 + 1) : "",
                        marks.contains(surah + ":" + ayah) ? "H" : "-"));
            }
        }
        return verses;
    }

    /**
     * {page, juz, hizb, quarter of the hizb, row of the ayah in its juz}; zeros when the ayah does
     * not exist.
     */
    public static int[] getAyahInfo(Context context, int surah, int ayah) {
        // All five values stay 0 when no row matches or the query fails, which is why the label
        // methods test info[0] == 0 for a missing ayah.
        int[] info = new int[5];
        try (Cursor c = open(context).rawQuery("SELECT a.page_num, a.juz, a.rubu, " + ROW_IN_JUZ
                + " FROM alquran a WHERE a.nomorsurah = ? AND a.nomorayat = ?", args(surah, ayah))) {
            if (c.moveToFirst()) {
                int rubu = c.getInt(2);
                info[0] = c.getInt(0);
                info[1] = c.getInt(1);
                // Global rubu' 7 gives hizb (7 - 1) / 4 + 1 = 2 and quarter (7 - 1) % 4 + 1 = 3.
                info[2] = (rubu - 1) / 4 + 1;
                info[3] = (rubu - 1) % 4 + 1;
                info[4] = c.getInt(3);
            }
        } catch (Exception e) {
            Log.i(TAG, "getAyahInfo", e);
        }
        return info;
    }

    /**
     * "Hizb H, Rubu' R" of the ayah, the part after its juz; "-" when the ayah does not exist.
     */
    public static String getJuzDetail(Context context, int surah, int ayah) {
        int[] info = getAyahInfo(context, surah, ayah);
        return info[0] == 0 ? "-" : rubuDetail(info[2], info[3]);
    }

    /**
     * "Juz J, Hizb H, Rubu' R" of the ayah; "" when it does not exist.
     */
    public static String getVerseLabel(Context context, int surah, int ayah) {
        int[] info = getAyahInfo(context, surah, ayah);
        return info[0] == 0 ? "" : "Juz " + info[1] + ", " + rubuDetail(info[2], info[3]);
    }

    /**
     * Where the ayah stands, or "\u0394 Nomor ayat tidak valid!" (the text VerseJumpDialog checks)
     * when the surah has no such ayah.
     */
    public static String getAyahDescription(Context context, int surah, int ayah) {
        int[] info = getAyahInfo(context, surah, ayah);
        if (info[0] == 0) {
            return "\u0394 Nomor ayat tidak valid!";
        }
        return "Halaman " + info[0] + ", Juz " + info[1] + ", " + rubuDetail(info[2], info[3]);
    }

    /**
     * The 1-based row in the juz of the first ayah of its rubu' 1 to 8; 1 when there is none.
     */
    public static int getRubuStartPosition(Context context, int juz, String rubu) {
        int position = 1;
        // The rubu argument is a position from 1 to 8 inside the juz, turned into the global rubu'
        // as (juz - 1) * 8 + rubu, so juz 2, rubu' 3 is global rubu' 11. The juz fills the first
        // three placeholders in order and the rubu string fills the last. The row is computed as
        // in ROW_IN_JUZ.
        try (Cursor c = open(context).rawQuery("SELECT MIN(a.id) - (SELECT MIN(b.id) FROM alquran b WHERE b.juz = ?) + 1"
                        + " FROM alquran a WHERE a.juz = ? AND a.rubu = (? - 1) * 8 + ?",
                new String[]{Integer.toString(juz), Integer.toString(juz), Integer.toString(juz), rubu})) {
            // An aggregate query always returns one row, holding NULL when no ayah matched, so it
            // is the null check rather than moveToFirst that keeps the default of 1.
            if (c.moveToFirst() && !c.isNull(0)) {
                position = c.getInt(0);
            }
        } catch (Exception e) {
            Log.i(TAG, "getRubuStartPosition", e);
        }
        return position;
    }

    /**
     * {surah, ayah} of the first ayah on the mushaf page; {1, 1} for a page outside 1 to 604.
     */
    public static int[] getPageInfo(Context context, int page) {
        int[] info = {1, 1};
        // ORDER BY id LIMIT 1 picks the page's first ayah; a page with no rows leaves the {1, 1}
        // default.
        try (Cursor c = open(context).rawQuery(
                "SELECT nomorsurah, nomorayat FROM alquran WHERE page_num = ? ORDER BY id LIMIT 1", args(page))) {
            if (c.moveToFirst()) {
                info[0] = c.getInt(0);
                info[1] = c.getInt(1);
            }
        } catch (Exception e) {
            Log.i(TAG, "getPageInfo", e);
        }
        return info;
    }

    /**
     * The surah's introduction: summary, faith, law, stories and other matters; "-" for each when
     * the surah has none.
     */
    public static String[] getSurahSummary(Context context, int surah) {
        String[] summary = {"-", "-", "-", "-", "-"};
        try (Cursor c = open(context).rawQuery(
                "SELECT ringkasan, keimanan, hukum, kisah, lain FROM mukadimah WHERE nomorsurah = ?", args(surah))) {
            if (c.moveToFirst()) {
                // The cursor columns follow the SELECT, so index i is ringkasan, keimanan, hukum,
                // kisah and lain in turn.
                for (int i = 0; i < summary.length; i++) {
                    summary[i] = c.getString(i);
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "getSurahSummary", e);
        }
        return summary;
    }

    /**
     * {Arabic text of the script, translation of the code}; empty texts for a missing ayah.
     */
    public static String[] getVerse(Context context, String script, String translation, int surah, int ayah) {
        return readTexts(context, surah, ayah, scriptColumn(script), translationColumn(translation));
    }

    /**
     * The texts of three alquran columns by name (a script, a transliteration, a translation); an
     * unknown name gives an empty text.
     */
    public static String[] getVerseTexts(Context context, String first, String second, String third, int surah, int ayah) {
        return readTexts(context, surah, ayah, first, second, third);
    }

    /**
     * The translation whose index in Catalog.translationCodes is given; "" for a missing ayah.
     */
    public static String getTranslationText(Context context, int index, int surah, int ayah) {
        // An index outside the catalog falls back to its first code instead of failing.
        String code = index >= 0 && index < Catalog.translationCodes.length
                ? Catalog.translationCodes[index] : Catalog.translationCodes[0];
        return readTexts(context, surah, ayah, code)[0];
    }

    /**
     * {the older Kemenag translation, the newer one}, the pair the compare screen shows left and
     * right.
     */
    public static String[] loadTranslations(Context context, int surah, int ayah) {
        return readTexts(context, surah, ayah, "indonesia_old", "indonesia");
    }

    private static String[] readTexts(Context context, int surah, int ayah, String... columns) {
        // The slots start as "", so a missing ayah or a failed read still returns one empty text
        // per requested column.
        String[] texts = new String[columns.length];
        Arrays.fill(texts, "");
        StringBuilder select = new StringBuilder();
        for (String column : columns) {
            // A name outside TEXT_COLUMNS becomes the literal '' so the cursor keeps one column
            // per argument, in order; ("latin", "x") selects latin and ''.
            select.append(select.length() == 0 ? "" : ", ").append(TEXT_COLUMNS.contains(column) ? column : "''");
        }
        try (Cursor c = open(context).rawQuery("SELECT " + select + " FROM alquran WHERE nomorsurah = ? AND nomorayat = ?",
                args(surah, ayah))) {
            if (c.moveToFirst()) {
                for (int i = 0; i < columns.length; i++) {
                    texts[i] = c.getString(i);
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "readTexts", e);
        }
        return texts;
    }

    /**
     * The ayat of a mushaf page with the translation of the code as their text, in mushaf order.
     */
    public static ArrayList<VerseItem> getVerses(Context context, int page, String languageCode) {
        ArrayList<VerseItem> verses = new ArrayList<>();
        // translationColumn limits the concatenated column name to a catalog code.
        try (Cursor c = open(context).rawQuery("SELECT nomorsurah, nomorayat, " + translationColumn(languageCode)
                + " FROM alquran WHERE page_num = ? ORDER BY id", args(page))) {
            while (c.moveToNext()) {
                verses.add(new VerseItem(c.getInt(0), c.getInt(1), c.getString(2)));
            }
        } catch (Exception e) {
            Log.i(TAG, "getVerses", e);
        }
        return verses;
    }

    /**
     * The ayat that have an asbabun nuzul, in mushaf order.
     */
    public static ArrayList<Verse> getAsbabunVerses(Context context) {
        ArrayList<Verse> verses = new ArrayList<>();
        try (Cursor c = open(context).rawQuery(
                "SELECT nomorsurah, nomorayat FROM asbabun ORDER BY nomorsurah, nomorayat", null)) {
            while (c.moveToNext()) {
                verses.add(new Verse(c.getInt(0), c.getInt(1)));
            }
        } catch (Exception e) {
            Log.i(TAG, "getAsbabunVerses", e);
        }
        return verses;
    }

    /**
     * The same ayat grouped by surah under keys like "2. Al-Baqarah", surahs ascending.
     */
    public static LinkedHashMap<String, ArrayList<Verse>> getAsbabunGroups(Context context) {
        LinkedHashMap<String, ArrayList<Verse>> groups = new LinkedHashMap<>();
        // Sorted input plus the LinkedHashMap's insertion order keeps the keys in surah order
        // without a later sort.
        for (Verse verse : getAsbabunVerses(context)) {
            String key = verse.getSurahNumber() + ". " + SurahNames.names[verse.getSurahNumber() - 1];
            ArrayList<Verse> list = groups.get(key);
            if (list == null) {
                list = new ArrayList<>();
                groups.put(key, list);
            }
            list.add(verse);
        }
        return groups;
    }


    /**
     * The titles of the hadiths of one book (0 to 3, Catalog.hadithBooks), by their number: the
     * title of hadith n is at index n - 1.
     */
    public static ArrayList<String> getHadisTitles(Context context, int book) {
        ArrayList<String> titles = new ArrayList<>();
        try (Cursor c = open(context).rawQuery("SELECT judul FROM hadis WHERE kitab = ? ORDER BY nomor", args(book))) {
            while (c.moveToNext()) {
                titles.add(c.getString(0));
            }
        } catch (Exception e) {
            Log.i(TAG, "getHadisTitles", e);
        }
        return titles;
    }

    /**
     * {title, Arabic text, translation} of hadith number (from 1) of the book; empty texts when
     * the book has no such hadith.
     */
    public static String[] getHadis(Context context, int book, int number) {
        String[] hadis = {"", "", ""};
        try (Cursor c = open(context).rawQuery("SELECT judul, arab, isi FROM hadis WHERE kitab = ? AND nomor = ?",
                args(book, number))) {
            if (c.moveToFirst()) {
                for (int i = 0; i < hadis.length; i++) {
                    hadis[i] = c.getString(i);
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "getHadis", e);
        }
        return hadis;
    }

    /**
     * {term, explanation} of dictionary page id (the index of TematikData.topics); empty texts
     * when the page does not exist.
     */
    public static String[] getKamusPage(Context context, int id) {
        String[] page = {"", ""};
        try (Cursor c = open(context).rawQuery("SELECT judul, isi FROM kamus WHERE id = ?", args(id))) {
            if (c.moveToFirst()) {
                page[0] = c.getString(0);
                page[1] = c.getString(1);
            }
        } catch (Exception e) {
            Log.i(TAG, "getKamusPage", e);
        }
        return page;
    }

    /**
     * The ayat whose id_kamus ("a;b") lists the dictionary page id, in mushaf order.
     */
    public static ArrayList<Verse> getKamusVerses(Context context, int id) {
        ArrayList<Verse> verses = new ArrayList<>();
        try (Cursor c = open(context).rawQuery("SELECT nomorsurah, nomorayat FROM alquran"
                + " WHERE ';' || id_kamus || ';' LIKE ? ORDER BY id", new String[]{"%;" + id + ";%"})) {
            while (c.moveToNext()) {
                verses.add(new Verse(c.getInt(0), c.getInt(1)));
            }
        } catch (Exception e) {
            Log.i(TAG, "getKamusVerses", e);
        }
        return verses;
    }

    /**
     * The asbabun nuzul text of the ayah; "" when it has none.
     */
    public static String getAsbabun(Context context, int surah, int ayah) {
        try (Cursor c = open(context).rawQuery("SELECT teks FROM asbabun WHERE nomorsurah = ? AND nomorayat = ?",
                args(surah, ayah))) {
            if (c.moveToFirst()) {
                // The method returns from inside the try, and the resource block still closes the
                // cursor before the value leaves.
                return c.getString(0);
            }
        } catch (Exception e) {
            Log.i(TAG, "getAsbabun", e);
        }
        return "";
    }

    /**
     * The ayat whose text in the column (one of the alquran text columns: a script, a
     * transliteration or a translation code) holds the query, ignoring ASCII case, in mushaf order,
     * each with that text. With allWords every space-separated word of the query must occur, in
     * any order; else the query as a whole. An unknown column or an empty query finds nothing.
     */
    public static ArrayList<VerseItem> searchVerses(Context context, String column, String query, boolean allWords) {
        ArrayList<VerseItem> verses = new ArrayList<>();
        // The query is trimmed first, so a blank query returns before any SQL is built.
        String trimmed = query.trim();
        if (!TEXT_COLUMNS.contains(column) || trimmed.isEmpty()) {
            return verses;
        }
        // Splitting on runs of whitespace turns "rahmat   allah" into two words that must both
        // match; whole-query mode keeps the inner spaces as typed.
        String[] words = allWords ? trimmed.split("\\s+") : new String[]{trimmed};
        StringBuilder where = new StringBuilder();
        String[] patterns = new String[words.length];
        // The column was checked against TEXT_COLUMNS before it is written into the clause, and
        // each word adds one LIKE placeholder joined with AND.
        for (int i = 0; i < words.length; i++) {
            where.append(i == 0 ? "" : " AND ").append(column).append(" LIKE ?");
            // Each word may match anywhere in the text, and a % or _ inside it works as a LIKE
            // wildcard.
            patterns[i] = "%" + words[i] + "%";
        }
        try (Cursor c = open(context).rawQuery("SELECT nomorsurah, nomorayat, " + column + " FROM alquran WHERE "
                + where + " ORDER BY id", patterns)) {
            while (c.moveToNext()) {
                verses.add(new VerseItem(c.getInt(0), c.getInt(1), c.getString(2)));
            }
        } catch (Exception e) {
            Log.i(TAG, "searchVerses", e);
        }
        return verses;
    }
}
