/*
 * Static helpers that either open a screen for a verse or act on it directly. Most methods pack
 * the surah number, ayah number and some flags into a Bundle under short fixed keys and start one
 * activity with it. The receiving activity reads those same keys, so renaming a key here means
 * renaming it there as well. Two methods start no activity: showVerse reads three texts for one
 * verse and shows them as a message, and addBookmark saves a bookmark through BookmarkActions.
 */
package app.quran.ui;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import app.quran.tafsir.BookmarkActions;
import app.quran.tafsir.DatabaseRepository;
import app.quran.ui4.SurahNames;
import common.AppPrefs;

import com.sylalor.dev.alquranperkata.asbabun.AsbabunActivity;
import com.sylalor.dev.alquranperkata.daftarsurah.ActivityNewFolder;
import com.sylalor.dev.alquranperkata.daftarsurah.ActivityNewNotes;
import com.sylalor.dev.alquranperkata.daftarsurah.DaftarSurahActivity;
import com.sylalor.dev.alquranperkata.kamus.KamusActivity;
import com.sylalor.dev.alquranperkata.page.MushafActivity;
import com.sylalor.dev.alquranperkata.reader.AlQuranActivity;
import com.sylalor.dev.alquranperkata.shareayat.ShareAyatActivity;
import com.sylalor.dev.alquranperkata.tafsir.TafsirActivity;
import com.sylalor.dev.alquranperkata.wordbyword.WordActivity;

public class ActivityNavigator {

    /**
     * Builds the message from the three texts DatabaseRepository returns, in order. The first text
     * goes through formatAyah, then the second and third follow, each set off by a blank line, and
     * a reference line ends the message. The returned array must hold at least three entries.
     */
    public static void showVerse(Context context, int surahNumber, int ayahNumber, String databaseOne, String databaseTwo, String databaseThree) {
        String[] texts = DatabaseRepository.getVerseTexts(context, databaseOne, databaseTwo, databaseThree, surahNumber, ayahNumber);
        // surahNumber is 1-based in the names lookup. For surah 2, ayah 255 the last line reads
        // "Q.S " + names[1] + " [2] : 255". A surah number below 1 or past the array length
        // throws.
        String message = AppPrefs.formatAyah(texts[0]) + "\n\n" + texts[1] + "\n\n" + texts[2] + "\n\nQ.S " + SurahNames.names[surahNumber -1] + " [" + surahNumber + "] : " + ayahNumber;
        AppPrefs.showMessage(context, message);
    }

    /**
     * The reader screen gets its own keys for surah and ayah (qP4S, hR0M). The other verse screens
     * share tU6Y and yX8Q instead.
     */
    public static void openQuranReader(Context context, int surahNumber, int ayahNumber, boolean isContinuePlaying) {
        Bundle bundle = new Bundle();
        bundle.putInt("qP4S", surahNumber);
        bundle.putInt("hR0M", ayahNumber);
        bundle.putBoolean("aE9F", isContinuePlaying);
        Intent intent = new Intent(context, AlQuranActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * With FLAG_ACTIVITY_REORDER_TO_FRONT, an AsbabunActivity already in the task is brought
     * forward instead of a new one starting, and it gets these extras through onNewIntent. Here
     * fK0I holds a String, whereas openNewFolder, openNewNotes and openDetail store a boolean
     * under the same key.
     */
    public static void openAsbabun(Context context, int surahNumber, int ayahNumber, String flagName) {
        Intent intent = new Intent(context, AsbabunActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("tU6Y", surahNumber);
        bundle.putInt("yX8Q", ayahNumber);
        bundle.putString("fK0I", flagName);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * Puts the two positions straight on the Intent instead of in a Bundle, under full-word keys.
     */
    public static void openBookmarks(Context context, int bottomPosition, int tabPosition) {
        Intent intent = new Intent(context, DaftarSurahActivity.class);
        intent.putExtra("bottomPosX", bottomPosition);
        intent.putExtra("tabPosX", tabPosition);
        context.startActivity(intent);
    }

    /**
     * The bookmark flag goes under fK0I as a String, the same as in openAsbabun.
     */
    public static void openDictionary(Context context, int position, String bookMarkFlag) {
        Intent intent = new Intent(context, KamusActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fK0I", bookMarkFlag);
        bundle.putInt("TagPos", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Both flags are booleans: isNewFolder under fK0I and isAyat under vJ5N. openNewNotes stores
     * its isAyat under a different key, yI5X.
     */
    public static void openNewFolder(Context context, int surahNumber, int ayahNumber, String bookMarkedData, String oldTag, boolean isNewFolder, boolean isAyat) {
        Intent intent = new Intent(context, ActivityNewFolder.class);
        Bundle bundle = new Bundle();
        bundle.putInt("tU6Y", surahNumber);
        bundle.putInt("yX8Q", ayahNumber);
        bundle.putString("gN9B", bookMarkedData);
        bundle.putString("qE9P", oldTag);
        bundle.putBoolean("fK0I", isNewFolder);
        bundle.putBoolean("vJ5N", isAyat);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openNewNotes(Context context, int surahNumber, int ayahNumber, boolean isInserData, boolean isAyat) {
        Intent intent = new Intent(context, ActivityNewNotes.class);
        Bundle bundle = new Bundle();
        bundle.putInt("tU6Y", surahNumber);
        bundle.putInt("yX8Q", ayahNumber);
        bundle.putBoolean("fK0I", isInserData);
        bundle.putBoolean("yI5X", isAyat);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Sends only a page position, with no surah or ayah.
     */
    public static void openMushaf(Context context, int pagePosition) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, MushafActivity.class);
        bundle.putInt("fU4C", pagePosition);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void shareAyat(Context context, int surahNumber, int ayahNumber) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, ShareAyatActivity.class);
        bundle.putInt("tU6Y", surahNumber);
        bundle.putInt("yX8Q", ayahNumber);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Sends the surah and ayah under the shared keys, plus one boolean under qL3W.
     */
    public static void openTafsir(Context context, int surahNumber, int ayahNumber, boolean isFivePel) {
        Intent intent = new Intent(context, TafsirActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("tU6Y", surahNumber);
        bundle.putInt("yX8Q", ayahNumber);
        bundle.putBoolean("qL3W", isFivePel);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * wordPosition travels under aT2H next to the surah and ayah, so the word screen can start at
     * one word of the verse.
     */
    public static void openDetail(Context context, int surahNumber, int ayahNumber, int wordPosition, boolean isAyat) {
        Bundle bundle = new Bundle();
        bundle.putInt("tU6Y", surahNumber);
        bundle.putInt("yX8Q", ayahNumber);
        bundle.putInt("aT2H", wordPosition);
        bundle.putBoolean("fK0I", isAyat);
        Intent intent = new Intent(context, WordActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * showSuccessMessage chooses the storage path, not only whether a message appears. True saves
     * an ayah bookmark and passes a fixed message string. False saves a juz bookmark that also
     * carries the page and juz numbers. Both paths use the current timestamp, the marker "N" and
     * CONFLICT_ABORT.
     */
    public static void addBookmark(Context context, int surahNumber, int ayahNumber, int pageNumber, int juzNumber, boolean showSuccessMessage) {
        if (showSuccessMessage) {
            BookmarkActions.saveAyatBookmark(context, surahNumber, ayahNumber, AppPrefs.getTimestamp(), "N", "Penanda berhasil dibuat", SQLiteDatabase.CONFLICT_ABORT);
        } else {
            // The conflict mode travels as the fifth element of the int array, after surah, ayah,
            // page and juz.
            BookmarkActions.saveJuzBookmark(context, new int[]{surahNumber, ayahNumber, pageNumber, juzNumber, SQLiteDatabase.CONFLICT_ABORT}, AppPrefs.getTimestamp(), "N", true);
        }
    }
}
