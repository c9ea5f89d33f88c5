/*
 * Exercises the tafsir screen: one pager page per ayah, source choice, justification of long text,
 * topic links, bookmarks, the jump dialog, the auto-scroll panel, notes, and read-date recording.
 * Every screen starts through the TafsirScreens rule, which waits for the first page's rows and
 * fails the test on any exception in an event subscriber. pageTo moves the pager and waits for the
 * new page's rows, because tafsir text is read off the main thread. clickLater moves the clock two
 * seconds first, because the notes and jump buttons ignore a tap within a second of the last one.
 */
package com.sylalor.dev.alquranperkata.tafsir;

import static com.sylalor.dev.alquranperkata.tafsir.TafsirScreens.card;
import static com.sylalor.dev.alquranperkata.tafsir.TafsirScreens.openTafsirIntent;
import static com.sylalor.dev.alquranperkata.tafsir.TafsirScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.daftarsurah.ActivityNewNotes;
import com.sylalor.dev.alquranperkata.kamus.KamusActivity;
import com.sylalor.dev.alquranperkata.linktextView.LinkyTextViewTafsir;

import app.dialogs.SurahJumpDialog;
import app.quran.tafsir.DatabaseFactory;
import app.quran.tafsir.TafsirBookmarks;
import app.quran.tafsir.TafsirReadDates;
import app.quran.ui3.Bookmark;
import app.quran.ui4.TematikData;
import common.Preferences;

@RunWith(RobolectricTestRunner.class)
public class TafsirActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Preferences prefs = new Preferences(context);
    @Rule
    public final TafsirScreens screens = new TafsirScreens();

    /**
     * When atAyah is false, the surah and ayah passed here do not decide where the screen opens;
     * the settings do.
     */
    private TafsirActivity open(int surah, int ayah, boolean atAyah) throws Exception {
        return screens.start(TafsirActivity.class, openTafsirIntent(surah, ayah, atAyah)).get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searching from the decor view finds ids anywhere in the window, not only inside the pager's
     * page.
     */
    private static String text(TafsirActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void pageTo(TafsirActivity activity, int position) throws Exception {
        ((ViewPager) activity.findViewById(R.id.tafsir_pager)).setCurrentItem(position);
        TafsirScreens.pageShown(activity);
    }

    private void clickLater(TafsirActivity activity, int id) throws Exception {
        // The notes and jump buttons ignore a tap within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
        // settle lets results posted by the click's background work reach the views before the
        // caller asserts.
        settle();
    }

    @Test
    public void opensAtTheGivenAyahOnePagePerAyahAndPagesOn() throws Exception {
        TafsirActivity activity = open(2, 3, true);

        ViewPager pager = activity.findViewById(R.id.tafsir_pager);
        // Al-Baqarah has 286 ayahs, so the pager has 286 pages; ayah 3 sits at zero-based position
        // 2.
        assertEquals(286, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("2. Al-Baqarah", text(activity, R.id.txt_surah_title));
        assertEquals("Ciri orang bertakwa: iman, salat dan infak.", text(card(activity), R.id.translation_text));

        // Each page load after the first leaves the set-up listeners alone (TafsirScreens fails
        // the test on an exception in an event subscriber).
        pageTo(activity, 3);
        // Position 3 maps back to ayah 4 (position plus one).
        assertEquals(4, activity.ayatNumber);
        assertEquals("Beriman kepada semua kitab dan yakin akan akhirat.", text(card(activity), R.id.translation_text));
        // Paging also saves the shown ayah, 2:4, as the last read.
        assertEquals(List.of(2, 4), Arrays.asList(prefs.getLastRead()[0], prefs.getLastRead()[1]));
    }

    @Test
    public void withoutAnAyahTheSettingOpensTheLastBookmarkOrTheLastRead() throws Exception {
        prefs.saveLastBookmark(113, 3);
        prefs.saveLastRead(2, 5);

        // Opening at 1:1 with atAyah false lands on 2:5, the last read, because kR3N is unset.
        TafsirActivity lastRead = open(1, 1, false);
        assertEquals(2, lastRead.surahNumber);
        assertEquals(5, lastRead.ayatNumber);

        // With kR3N set, the same call opens the last bookmark 113:3 instead, on page 2.
        prefs.putBoolean("kR3N", true);
        TafsirActivity lastBookmark = open(1, 1, false);
        assertEquals(113, lastBookmark.surahNumber);
        assertEquals(3, lastBookmark.ayatNumber);
        assertEquals(2, ((ViewPager) lastBookmark.findViewById(R.id.tafsir_pager)).getCurrentItem());
    }

    @Test
    public void aPickedSourceShowsItsTafsirAndStays() throws Exception {
        TafsirActivity activity = open(2, 3, true);
        // The tafsir_4 text for 2:3 is read straight from storage, and it differs from what the
        // page shows at first.
        String muyassar = TafsirBookmarks.getTafsirText(context, "tafsir_4", 2, 3);
        assertNotEquals(muyassar, text(card(activity), R.id.translation_text));

        card(activity).findViewById(R.id.muyassar_radio).performClick();
        // Choosing the radio stores the source and reloads the card, and settle lets that reload
        // land.
        settle();
        assertEquals("Tafsir Al Muyassar", prefs.getTafsirSource());
        assertEquals(muyassar, text(card(activity), R.id.translation_text));

        // A page made after the pick shows the same source.
        pageTo(activity, 6);
        assertEquals(TafsirBookmarks.getTafsirText(context, "tafsir_4", 2, 7), text(card(activity), R.id.translation_text));
    }

    @Test
    public void aLongTafsirLaidOutTwiceAtOnceIsJustifiedOnce() throws Exception {
        TafsirActivity activity = open(2, 3, true);
        LinkyTextViewTafsir tafsir = card(activity).findViewById(R.id.translation_text);
        // 400 copies of the phrase make a text long enough to wrap into many lines at 480 pixels
        // wide.
        String text = String.join(" ", Collections.nCopies(400, "iman, salat dan infak."));
        tafsir.clearText();
        tafsir.setText(text);
        // Exactly 480 wide with an unspecified height, so the view sizes its height to the text.
        tafsir.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        tafsir.layout(0, 0, 480, 100);
        // The second layout shifts the view down one pixel, so the bounds really change and two
        // layouts run back to back.
        tafsir.layout(0, 1, 480, 101);
        // Justification lands after layout, so the helper polls until a hair space (U+200A) shows
        // up.
        TafsirScreens.until(() -> tafsir.getText().toString().contains("\u200A"));
        // Once spaces and hair spaces are stripped, the result must equal the input without its
        // spaces: only spacing may differ, with no word repeated or lost.
        assertEquals(text.replace(" ", ""), tafsir.getText().toString().replaceAll("[ \u200A]", ""));
    }

    @Test
    public void aTopicLinkInTheTafsirOpensTheDictionary() throws Exception {
        TafsirActivity activity = open(2, 3, true);

        TextView tags = card(activity).findViewById(R.id.tags_view);
        assertEquals(" #Iman #Zakat", tags.getText().toString());
        Spanned text = (Spanned) tags.getText();
        // The span covering the last character belongs to the final tag, #Zakat.
        ClickableSpan[] zakat = text.getSpans(text.length() - 1, text.length(), ClickableSpan.class);
        assertEquals(1, zakat.length);
        // Calling onClick directly triggers the link without a touch on the text.
        zakat[0].onClick(tags);

        Intent dictionary = shadowOf(activity).getNextStartedActivity();
        assertEquals(KamusActivity.class.getName(), dictionary.getComponent().getClassName());
        assertEquals("tafsir", dictionary.getStringExtra("fK0I"));
        // TagPos carries the index of Zakat within TematikData.topics, checked against that same
        // array.
        assertEquals(Arrays.asList(TematikData.topics).indexOf("Zakat"), dictionary.getIntExtra("TagPos", -1));
    }

    @Test
    public void bookmarkIsKeptOnceAndReloadsTheDrawerList() throws Exception {
        TafsirActivity activity = open(2, 3, true);
        // The drawer's bookmark tab is made when it is first shown.
        com.google.android.material.tabs.TabLayout tabs = activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        settle();
        // The tab's fragment exists only after it is selected and settled, so the tab is shown
        // before it is looked up by its "f1" tag.
        View bookmarkTab = activity.getSupportFragmentManager().findFragmentByTag("f1").requireView();
        assertEquals(View.VISIBLE, bookmarkTab.findViewById(R.id.empty_view).getVisibility());

        // The bookmark button is reached by opening the fab menu with the toggle first.
        activity.findViewById(R.id.fab_toggle).performClick();
        activity.findViewById(R.id.fab_bookmark).performClick();
        settle();
        assertEquals("Penanda tersimpan", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(2, 3), Arrays.asList(prefs.getLastBookmark()[0], prefs.getLastBookmark()[1]));
        // The same tab view updates without being reselected, so saving a bookmark reloads the
        // drawer list.
        assertEquals(View.GONE, bookmarkTab.findViewById(R.id.empty_view).getVisibility());
        assertEquals("2. Al-Baqarah", text(bookmarkTab, R.id.title_text));

        activity.findViewById(R.id.fab_toggle).performClick();
        activity.findViewById(R.id.fab_bookmark).performClick();
        settle();
        assertEquals("Penanda sudah ada!", ShadowToast.getTextOfLatestToast());
        // A second save of 2:3 leaves one stored bookmark in the surah, not two.
        List<Bookmark> kept = TafsirBookmarks.getBookmarksBySurah(context).get("2. Al-Baqarah");
        assertEquals(1, kept.size());
        assertEquals(3, kept.get(0).getAyah());
    }

    @Test
    public void jumpOpensThePickedAyahOfAnotherSurah() throws Exception {
        TafsirActivity activity = open(2, 3, true);

        activity.findViewById(R.id.fab_toggle).performClick();
        clickLater(activity, R.id.fab_jump);
        // The jump dialog is looked up by its fragment tag once clickLater has let it show.
        SurahJumpDialog dialog = (SurahJumpDialog) activity.getSupportFragmentManager().findFragmentByTag("nF1S");
        // The dialog starts at Al-Fatihah.
        ((TextView) dialog.requireView().findViewById(R.id.versnum)).setText("5");
        // With the surah left at Al-Fatihah and the ayah field set to 5, the add button jumps to
        // 1:5.
        dialog.requireView().findViewById(R.id.addButton).performClick();
        TafsirScreens.pageShown(activity);

        // Once the jump is done, the dialog is gone from the fragment manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("nF1S"));
        ViewPager pager = activity.findViewById(R.id.tafsir_pager);
        // Al-Fatihah has 7 ayahs, so 7 pages, and ayah 5 sits at position 4.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(4, pager.getCurrentItem());
        assertEquals("1. Al-Fatihah", text(activity, R.id.txt_surah_title));
        // With no source picked, the page shows the tafsir_2 text for the new ayah.
        assertEquals(TafsirBookmarks.getTafsirText(context, "tafsir_2", 1, 5), text(card(activity), R.id.translation_text));
    }

    @Test
    public void autoScrollPanelStepsTheSpeedAndStopsOnClose() throws Exception {
        TafsirActivity activity = open(1, 1, true);
        // The auto-scroll panel is looked up as the parent of its speed label.
        View panel = (View) activity.findViewById(R.id.zoom_size).getParent();
        RecyclerView list = TafsirScreens.currentPage(activity).findViewById(R.id.verse_list);

        activity.findViewById(R.id.fab_toggle).performClick();
        activity.findViewById(R.id.fab_zoom).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Opening the panel starts the verse list's smooth scroll at once.
        assertTrue(list.getLayoutManager().isSmoothScrolling());

        activity.findViewById(R.id.btn_increase).performClick();
        // One increase shows "x 5" and stores 6000 as the zoom; two decreases then show "x 7".
        assertEquals("x 5", text(activity, R.id.zoom_size));
        assertEquals(6000f, prefs.getZoom(), 0f);
        activity.findViewById(R.id.btn_decrease).performClick();
        activity.findViewById(R.id.btn_decrease).performClick();
        assertEquals("x 7", text(activity, R.id.zoom_size));

        activity.findViewById(R.id.btn_close).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // Closing the panel both hides it and stops the scroll.
        assertFalse(list.getLayoutManager().isSmoothScrolling());
    }

    @Test
    public void notesOpenANewNoteOrTheExistingNoteFirst() throws Exception {
        // Only ayah 2 of Al-Fatihah gets a note, and its flag is set to H, so ayah 1 has no note.
        DatabaseFactory.saveNote(context, "catatan ayat dua", 1, 2, "N", "01-01-25 10:00:00", false, 2);
        DatabaseFactory.setNoteFlag(context, 1, 2, "H");
        TafsirActivity activity = open(1, 1, true);

        clickLater(activity, R.id.btn_notes);
        Intent newNote = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityNewNotes.class.getName(), newNote.getComponent().getClassName());
        // At ayah 1 with no note, the Intent opens a new note: fK0I is false and yX8Q is 1.
        assertFalse(newNote.getBooleanExtra("fK0I", true));
        assertEquals(1, newNote.getIntExtra("yX8Q", 0));

        pageTo(activity, 1);
        // The note check runs off the main thread.
        TafsirScreens.until(() -> activity.findViewById(R.id.note_indicator).getVisibility() == View.VISIBLE);
        clickLater(activity, R.id.btn_notes);
        // With a note present, the button opens a popup rather than starting a screen directly.
        assertNull(shadowOf(activity).getNextStartedActivity());
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        panel.getContentView().performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        // The popup's content opens the existing note for ayah 2, with fK0I true.
        assertTrue(edit.getBooleanExtra("fK0I", false));
        assertEquals(2, edit.getIntExtra("yX8Q", 0));
    }

    @Test
    public void pagingRecordsReadDatesSixAtATimeAndTheRestOnPause() throws Exception {
        ActivityController<TafsirActivity> controller = screens.start(TafsirActivity.class, openTafsirIntent(2, 1, true));
        TafsirActivity activity = controller.get();

        // Positions 0 to 4 are five ayahs read, and nothing is stored yet.
        for (int position = 1; position < 5; position++) pageTo(activity, position);
        assertTrue(TafsirReadDates.getReadDates(context).isEmpty());
        pageTo(activity, 5);
        // Reaching position 5, the sixth ayah, writes all six read dates in one batch.
        assertEquals(6, TafsirReadDates.getReadDates(context).get("2. Al-Baqarah").size());

        pageTo(activity, 6);
        // Page 6 leaves one ayah short of the next batch, so pause writes it: seven in all, the
        // last being ayah 7.
        controller.pause();
        List<Bookmark> read = TafsirReadDates.getReadDates(context).get("2. Al-Baqarah");
        assertEquals(7, read.size());
        assertEquals(7, read.get(6).getAyah());
        // Each read date is stored as six two-digit fields in the form dd-dd-dd dd:dd:dd.
        assertTrue(read.get(6).getReadDate().matches("\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void noReadDatesWhileRecordingIsOff() throws Exception {
        // With gP7X false, neither the batch reached by paging nor pause stores any read date.
        prefs.putBoolean("gP7X", false);
        ActivityController<TafsirActivity> controller = screens.start(TafsirActivity.class, openTafsirIntent(2, 1, true));

        for (int position = 1; position < 7; position++) pageTo(controller.get(), position);
        controller.pause();
        assertTrue(TafsirReadDates.getReadDates(context).isEmpty());
    }
}
