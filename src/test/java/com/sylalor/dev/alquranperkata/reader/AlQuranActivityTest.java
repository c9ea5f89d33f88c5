/*
 * Exercises the Quran reader screen under Robolectric: opening by surah or by juz, pager and
 * drawer navigation, bookmarks, and the jump, compare, tafsir, word and speed panels. It also
 * checks what a tap on an ayah does under each setting. Screens are opened and inspected through
 * the ReaderScreen helpers, and results are read from the verse RecyclerView's adapter count and
 * first visible position. Choices are checked in the preferences they are stored under. Scroll
 * requests sent by dialogs are watched on the default EventBus through ScrollSpy, which each test
 * that uses it registers and unregisters itself.
 */
package com.sylalor.dev.alquranperkata.reader;

import static com.sylalor.dev.alquranperkata.reader.ReaderScreen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.await;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.daftarsurah.ActivityNewFolder;
import com.sylalor.dev.alquranperkata.daftarsurah.ActivityNewNotes;
import com.sylalor.dev.alquranperkata.shareayat.ShareAyatActivity;
import com.sylalor.dev.alquranperkata.wordbyword.WordActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.quran.bookmark.PageFragment;
import app.quran.bookmark.SurahBookmarkFragment;
import app.quran.tafsir.BookmarkActions;
import app.quran.tafsir.DatabaseRepository;
import app.quran.ui.TypefaceFragment;
import app.quran.ui4.SurahNames;
import common.FontEvent;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AlQuranActivityTest {

    /**
     * readers() from ReaderScreen supplies this rule, so its before and after steps wrap every
     * test.
     */
    @Rule
    public final ExternalResource readers = readers();

    /** Records the rows the reader is told to scroll to. */
    public static class ScrollSpy {
        /**
         * Each matching event appends one entry, so a report sent twice shows up as a second
         * entry.
         */
        final List<Integer> rows = new ArrayList<>();

        @Subscribe
        public void onEvent(FontEvent event) {
            if ("kF5A".equals(event.getAction())) {
                rows.add(event.getIndex());
            }
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(AlQuranActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void tapRow(AlQuranActivity activity, int position) {
        // Idles before the click so the row is laid out and settled, and after it so the popup,
        // toast or dialog the tap raises exists before the caller asserts.
        idle(1100);
        row(activity, position).performClick();
        idle(300);
    }

    private static DialogFragment dialog(AlQuranActivity activity, String tag) {
        // This returns null once the dialog is dismissed, and the tests rely on that to check it
        // closed.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void aSurahOpensAtItsAyahWithItsTextsHeadersAndTitlePagesOnAndSavesTheLastReadPlace()
            throws Exception {
        // Opens surah 2 at ayah 5 in surah mode. Adapter positions are zero-based, so ayah 5 is
        // position 4.
        ActivityController<AlQuranActivity> controller = open(2, 5, true);
        AlQuranActivity activity = controller.get();

        assertEquals("Juz 1 - 5", text(activity, R.id.title_text));
        // Al-Baqarah's 286 ayat make 286 rows.
        assertEquals(286, list(activity).getAdapter().getItemCount());
        assertEquals(4, firstVisible(activity));
        View verse = row(activity, 4);
        assertEquals("5", text(verse, R.id.number_text));
        for (int id : new int[]{R.id.word_text, R.id.transliteration_text, R.id.translation_text}) {
            assertFalse(text(verse, id).isEmpty());
        }

        // The surah's first ayah takes the room of its header; the headers draw over the list.
        RecyclerView verses = list(activity);
        verses.scrollToPosition(0);
        idle(500);
        // Only the surah's first row gets top decoration room for its header. Drawing the whole
        // list then also runs the decoration's draw code.
        assertTrue(verses.getLayoutManager().getTopDecorationHeight(row(activity, 0)) > 0);
        assertEquals(0, verses.getLayoutManager().getTopDecorationHeight(row(activity, 1)));
        verses.draw(new Canvas(Bitmap.createBitmap(360, 2000, Bitmap.Config.ARGB_8888)));

        ViewPager pager = activity.findViewById(R.id.pager);
        // Stepping the pager back one item loads surah 3, so the adapter now holds its 200 ayat.
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        waitForVerses(activity);
        assertEquals("Juz 3 - 4", text(activity, R.id.title_text));
        assertEquals(200, list(activity).getAdapter().getItemCount());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // These are read after pause, stop and destroy have run. They hold 3 and 1 from the page
        // moved to, not the 2 and 5 the screen opened with.
        assertEquals(3, prefs().getInt("mKeyLOSx", 0));
        assertEquals(1, prefs().getInt("mVRyLsAq", 0));
    }

    @Test
    public void aJuzOpensAtItsRowTitledByItsSurahAndSavesJuzAndRow() throws Exception {
        // Opens juz 30 in juz mode at row 3. The list holds all 564 rows of the juz, and row 3 is
        // position 2.
        ActivityController<AlQuranActivity> controller = open(30, 3, false);
        AlQuranActivity activity = controller.get();

        assertEquals(564, list(activity).getAdapter().getItemCount());
        assertEquals(2, firstVisible(activity));
        // names is zero-based, so index 77 is surah 78, the surah whose ayah 3 falls on that row.
        assertEquals(SurahNames.names[77] + " ayat 3", text(activity, R.id.title_text));

        controller.pause().stop().destroy();
        // Juz mode saves under its own two keys, separate from the surah-mode keys checked above.
        assertEquals(30, prefs().getInt("mKeyLOJx", 0));
        assertEquals(3, prefs().getInt("mKeyLSJPx", 0));
    }

    @Test
    public void aPickInTheDrawerListJumpsWhenTheDrawerCloses() throws Exception {
        AlQuranActivity activity = open(2, 5, true).get();
        activity.findViewById(R.id.menu_button).performClick();
        // The drawer reports open only after both the menu click and slideDrawer.
        slideDrawer(activity);
        assertTrue(drawer(activity).isDrawerOpen(Gravity.START));

        ViewPager2 tabs = activity.findViewById(R.id.view_pager);
        tabs.setCurrentItem(2, false);
        idle(300);
        // The third tab's view wraps a container holding six children.
        assertEquals(6, ((ViewGroup) ((ViewGroup) fragment(activity, TypefaceFragment.class)
                .getView()).getChildAt(0)).getChildCount());

        tabs.setCurrentItem(0, false);
        idle(300);
        RecyclerView surahs = (RecyclerView) fragment(activity, PageFragment.class).getView();
        // Position 2 is surah 3. Tapping its name expands a flow with one child per ayah, 200 in
        // all.
        View surah3 = surahs.findViewHolderForAdapterPosition(2).itemView;
        surah3.findViewById(R.id.page_surah_text).performClick();
        idle(300);
        ViewGroup ayat = surahs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.page_ayah_flow);
        assertEquals(200, ayat.getChildCount());
        // Child 6 is ayah 7. The jump happens once the drawer closes, so slideDrawer comes before
        // waiting for the verses, and the list then starts at position 6.
        ayat.getChildAt(6).performClick();
        slideDrawer(activity);
        waitForVerses(activity);

        assertFalse(drawer(activity).isDrawerOpen(Gravity.START));
        assertEquals(200, list(activity).getAdapter().getItemCount());
        assertEquals(6, firstVisible(activity));
    }

    @Test
    public void theBookmarksTabOpensAndRemovesABookmark() throws Exception {
        // The bookmark for surah 2, ayah 3 is stored before the activity opens, so the bookmarks
        // tab lists it under that surah's group.
        BookmarkActions.saveAyatBookmark(RuntimeEnvironment.getApplication(), 2, 3,
                "01-02-25 10:00:00", "N", "-", 2);
        AlQuranActivity activity = open(1, 1, true).get();
        activity.findViewById(R.id.menu_button).performClick();
        slideDrawer(activity);
        ((ViewPager2) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        idle(300);
        View tab = fragment(activity, SurahBookmarkFragment.class).getView();
        ExpandableListView bookmarks = tab.findViewById(R.id.list_view);
        assertEquals("2. Al-Baqarah", bookmarks.getExpandableListAdapter().getGroup(0));
        bookmarks.expandGroup(0);
        idle(300);
        // invalidateViews rebinds the visible rows, so the expanded group's arrow is read in its
        // 180-degree state.
        bookmarks.invalidateViews();
        idle(300);
        assertEquals(180f, bookmarks.getChildAt(0).findViewById(R.id.arrow_image).getRotation(), 0f);
        // List position 0 is the group header and position 1 is the bookmark under it. Clicking it
        // opens surah 2 with ayah 3 at position 2 once the drawer closes.
        bookmarks.performItemClick(bookmarks.getChildAt(1), 1, bookmarks.getItemIdAtPosition(1));
        slideDrawer(activity);
        waitForVerses(activity);
        assertEquals(286, list(activity).getAdapter().getItemCount());
        assertEquals(2, firstVisible(activity));

        // A long press opens a dialog tagged confirm on the tab's parent fragment manager.
        // Confirming removes the only bookmark, so no group is left and the empty view shows.
        bookmarks.getOnItemLongClickListener().onItemLongClick(bookmarks, bookmarks.getChildAt(1), 1, 0);
        idle(300);
        DialogFragment confirm = (DialogFragment) fragment(activity, SurahBookmarkFragment.class)
                .getParentFragmentManager().findFragmentByTag("confirm");
        confirm.getView().findViewById(R.id.confirm_button).performClick();
        idle(300);
        assertEquals(0, bookmarks.getExpandableListAdapter().getGroupCount());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void theJumpDialogRefusesANumberOutOfRangeAndScrollsToTheAyah() throws Exception {
        AlQuranActivity activity = open(2, 1, true).get();
        idle(1100);
        activity.findViewById(R.id.jump_button).performClick();
        idle(300);
        // The jump dialog is found by this tag, and it stays attached while the input is refused.
        View jump = dialog(activity, "fDsEdsR").getView();
        EditText number = jump.findViewById(R.id.number_input);

        // Surah 2 has 286 ayat, so 287 is flagged in the info text as soon as it is typed, and OK
        // only raises a toast.
        number.setText("287");
        assertEquals("\u0394 Nomor ayat tidak valid!", text(jump, R.id.info_text));
        jump.findViewById(R.id.ok_button).performClick();
        idle(300);
        assertEquals("Nomor ayat tidak valid", ShadowToast.getTextOfLatestToast());
        assertNotNull(dialog(activity, "fDsEdsR"));

        number.setText("100");
        jump.findViewById(R.id.ok_button).performClick();
        idle(500);
        assertNull(dialog(activity, "fDsEdsR"));
        // Ayah 100 lands on position 99, and the dialog closes.
        assertEquals(99, firstVisible(activity));
    }

    @Test
    public void inJuzModeTheJumpDialogTakesARubuOfTheJuz() throws Exception {
        // In juz mode the number is a rubu' of the juz: 9 is refused, while 5 is accepted.
        AlQuranActivity activity = open(30, 1, false).get();
        idle(1100);
        activity.findViewById(R.id.jump_button).performClick();
        idle(300);
        View jump = dialog(activity, "fDsEdsR").getView();
        EditText number = jump.findViewById(R.id.number_input);

        number.setText("9");
        jump.findViewById(R.id.ok_button).performClick();
        idle(300);
        assertEquals("Nomor rubu' tidak valid!", ShadowToast.getTextOfLatestToast());

        number.setText("5");
        // The preview names the first ayah of rubu' 5, ayah 1 of surah 87 (names index 86).
        assertEquals("Mulai dari QS. " + SurahNames.names[86] + ": 1", text(jump, R.id.info_text));
        jump.findViewById(R.id.ok_button).performClick();
        idle(500);
        // Field 4 of the ayah info is compared after subtracting one, so it counts rows from 1
        // while adapter positions count from 0.
        int rowOfAlAla1 = DatabaseRepository.getAyahInfo(activity, 87, 1)[4];
        assertEquals(rowOfAlAla1 - 1, firstVisible(activity));
    }

    @Test
    public void compareShowsTwoTranslationsAndReportsTheAyahShownOnce() throws Exception {
        AlQuranActivity activity = open(2, 1, true).get();
        ((LinearLayoutManager) list(activity).getLayoutManager()).scrollToPositionWithOffset(7, 0);
        idle(500);
        // The spy is registered after the scroll so it records only the picker's report. The
        // finally block unregisters it so the default bus doesn't keep it for later tests.
        ScrollSpy spy = new ScrollSpy();
        EventBus.getDefault().register(spy);
        try {
            tapMenuItem(activity, 0);
            DialogFragment picker = dialog(activity, "Btf4cXs");
            ViewPager ayat = picker.getView().findViewById(R.id.view_pager);
            // The picker opens on the ayah at the top of the list, position 7.
            assertEquals(7, ayat.getCurrentItem());
            // instantiateItem returns the fragment already made for the current page, which gives
            // access to its view.
            View compare = ((androidx.fragment.app.Fragment) ayat.getAdapter()
                    .instantiateItem(ayat, ayat.getCurrentItem())).getView();
            await(() -> !text(compare, R.id.left_text).isEmpty()); // the translations load in the background
            String left = text(compare, R.id.left_text);
            String right = text(compare, R.id.right_text);
            assertFalse(left.isEmpty());
            assertNotEquals(left, right);
            // The count is a number in parentheses followed by perbedaan kata, for example (3
            // perbedaan kata).
            assertTrue(text(compare, R.id.diff_count_text).matches("\\(\\d+ perbedaan kata\\)"));

            picker.getView().findViewById(R.id.ok_button).performClick();
            idle(500);
            // Exactly one kF5A event, with row 7: closing with OK reports the ayah a single time,
            // and the list scrolls there.
            assertEquals(List.of(7), spy.rows);
            assertNull(dialog(activity, "Btf4cXs"));
            assertEquals(7, firstVisible(activity));
        } finally {
            EventBus.getDefault().unregister(spy);
        }
    }

    @Test
    public void aPickerClosedWithBackReportsTheAyahSwipedToOnce() throws Exception {
        AlQuranActivity activity = open(2, 1, true).get();
        ScrollSpy spy = new ScrollSpy();
        EventBus.getDefault().register(spy);
        try {
            tapMenuItem(activity, 0);
            DialogFragment picker = dialog(activity, "Btf4cXs");
            ((ViewPager) picker.getView().findViewById(R.id.view_pager)).setCurrentItem(5);
            idle(300);
            // Cancelling the dialog is the same path as back. The ayah swiped to, 5, is still
            // reported once and scrolled to.
            picker.getDialog().cancel();
            idle(500);
            assertEquals(List.of(5), spy.rows);
            assertNull(dialog(activity, "Btf4cXs"));
            assertEquals(5, firstVisible(activity));
        } finally {
            EventBus.getDefault().unregister(spy);
        }
    }

    @Test
    public void theMenuListensAndOpensTheSettingsInPlaceOfTheReader() throws Exception {
        AlQuranActivity activity = open(1, 1, true).get();
        // Menu item 1 keeps the reader open. Item 2 starts SettingsQuranActivity with aE9F set to
        // true and finishes the reader, so the settings take its place.
        tapMenuItem(activity, 1);
        assertFalse(activity.isFinishing());

        tapMenuItem(activity, 2);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsQuranActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("aE9F", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAyahTapDoesWhatTheSettingPicks() throws Exception {
        AlQuranActivity activity = open(1, 1, true).get();

        tapRow(activity, 0);
        // With no B5yM3iWvs value saved, a tap shows a popup whose first line gives the juz, hizb
        // and rubu' of the ayah.
        assertTrue(popup().isShowing());
        assertEquals("Juz 1, Hizb 1, Rubu' 1", ((TextView) ((ViewGroup) ((ViewGroup) popup()
                .getContentView()).getChildAt(0)).getChildAt(0)).getText().toString());
        popup().dismiss();

        // commit writes at once, and the new value applies on the next tap without reopening, so
        // the setting is read when the tap happens.
        prefs().edit().putString("B5yM3iWvs", "Buat Penanda Ayat").commit();
        tapRow(activity, 1);
        assertEquals("Penanda berhasil dibuat", ShadowToast.getTextOfLatestToast());
        // A second tap on the same ayah finds the bookmark the first tap made and refuses to add
        // it again.
        tapRow(activity, 1);
        assertEquals("Penanda sudah ada!", ShadowToast.getTextOfLatestToast());

        prefs().edit().putString("B5yM3iWvs", "Tampilkan menu pilihan").commit();
        tapRow(activity, 2);
        // Row 2 is Al-Fatihah ayah 3, and the action sheet shows it as its title.
        assertEquals("Al-Fatihah : 3", text(dialog(activity, "sE7G3Nh").getView(), R.id.title_text));
    }

    @Test
    public void theActionSheetOpensNotesCategoryShareAndVerseInfoAndKeepsTheRepeatCount()
            throws Exception {
        // The setting is stored before opening, so every row tap below opens the action sheet.
        prefs().edit().putString("B5yM3iWvs", "Tampilkan menu pilihan").commit();
        AlQuranActivity activity = open(1, 1, true).get();

        tapRow(activity, 2);
        View sheet = dialog(activity, "sE7G3Nh").getView();
        // Starting from 1, two increases and one decrease leave 2. That value is stored under oW2L
        // at once and shown again each time the sheet reopens.
        sheet.findViewById(R.id.increase_button).performClick();
        sheet.findViewById(R.id.increase_button).performClick();
        sheet.findViewById(R.id.decrease_button).performClick();
        assertEquals("X 2", text(sheet, R.id.count_text));
        assertEquals(2, prefs().getInt("oW2L", 1));

        // Each pair is a button id and the activity its click starts.
        Object[][] buttons = {
                {R.id.stop_button, ActivityNewNotes.class},
                {R.id.previous_button, ActivityNewFolder.class},
                {R.id.next_button, ShareAyatActivity.class},
        };
        for (Object[] button : buttons) {
            tapRow(activity, 2);
            sheet = dialog(activity, "sE7G3Nh").getView();
            assertEquals("X 2", text(sheet, R.id.count_text));
            sheet.findViewById((Integer) button[0]).performClick();
            idle(300);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
            // Every launch carries 1 and 3, the surah and ayah of row 2.
            assertEquals(1, started.getIntExtra("tU6Y", 0));
            assertEquals(3, started.getIntExtra("yX8Q", 0));
        }

        tapRow(activity, 2);
        dialog(activity, "sE7G3Nh").getView().findViewById(R.id.pause_button).performClick();
        idle(300);
        // The toast ends with the surah name, its number and the ayah.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Q.S Al-Fatihah [1] : 3"));

        tapRow(activity, 2);
        dialog(activity, "sE7G3Nh").getView().findViewById(R.id.bookmark_button).performClick();
        idle(300);
        assertEquals("Penanda berhasil dibuat", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTafsirSheetMovesThroughTheAyatAndKeepsTheChosenSource() throws Exception {
        AlQuranActivity activity = open(1, 1, true).get();
        idle(1100);
        // Tapping the transliteration of row 1 opens the tafsir sheet at ayah 2, with three
        // sources to page through.
        row(activity, 1).findViewById(R.id.transliteration_text).performClick();
        idle(300);
        DialogFragment sheet = dialog(activity, "bNiT5Rs");
        View view = sheet.getView();
        ViewPager2 sources = view.findViewById(R.id.view_pager);
        assertEquals(3, sources.getAdapter().getItemCount());
        assertEquals("Tafsir Ringkas Kemenag RI", text(view, R.id.tafsir_name_text));

        // Next moves to ayah 3, and two previous steps go back to ayah 1.
        view.findViewById(R.id.next_button).performClick();
        assertEquals("Al-Fatihah : 3", text(view, R.id.verse_text));
        view.findViewById(R.id.previous_button).performClick();
        view.findViewById(R.id.previous_button).performClick();
        assertEquals("Al-Fatihah : 1", text(view, R.id.verse_text));

        // Choosing source 2 and dismissing the sheet saves that source's name under iW2B. The next
        // sheet, opened on another row, starts on the same source.
        sources.setCurrentItem(2, false);
        idle(300);
        assertEquals("Tafsir Al Muyassar", text(view, R.id.tafsir_name_text));
        sheet.dismiss();
        idle(300);
        assertEquals("Tafsir Al Muyassar", prefs().getString("iW2B", null));

        idle(1100);
        row(activity, 3).findViewById(R.id.transliteration_text).performClick();
        idle(300);
        assertEquals(2, ((ViewPager2) dialog(activity, "bNiT5Rs").getView()
                .findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void theWordPanelListsTheWordsAndAWordOpensItsPage() throws Exception {
        AlQuranActivity activity = open(1, 1, true).get();
        View verse = row(activity, 1);
        // Tapping the word text expands the row's panel in place, with one child for each of the
        // four words of Al-Fatihah ayah 2.
        verse.findViewById(R.id.word_text).performClick();
        idle(300);

        ViewGroup panel = verse.findViewById(R.id.layout_expandable);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ViewGroup words = (ViewGroup) panel.getChildAt(0);
        assertEquals(4, words.getChildCount());
        assertEquals("Tuhan", text(words.getChildAt(2), R.id.meaning_text).trim());

        words.getChildAt(2).performClick();
        idle(300);
        // The extras hold 1, 2 and 3, which match surah 1, ayah 2 and child index 2 counted from
        // one.
        Intent word = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordActivity.class.getName(), word.getComponent().getClassName());
        assertEquals(1, word.getIntExtra("tU6Y", 0));
        assertEquals(2, word.getIntExtra("yX8Q", 0));
        assertEquals(3, word.getIntExtra("aT2H", 0));
    }

    @Test
    public void theSpeedPanelScrollsChangesItsSpeedAndStops() throws Exception {
        AlQuranActivity activity = open(2, 1, true).get();
        // Play shows the speed panel and starts scrolling, so the first visible row moves past 0;
        // the speed starts at x 5.0.
        activity.findViewById(R.id.play_button).performClick();
        idle(500);
        View panel = (View) activity.findViewById(R.id.volume).getParent();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(firstVisible(activity) > 0);
        assertEquals("x 5.0", text(activity, R.id.volume));

        // Each up click lowers the shown value by one step and each down click raises it: 5.0 goes
        // to 4.0, then to 6.0. The stored playback_speed is checked as well.
        activity.findViewById(R.id.up).performClick();
        assertEquals("x 4.0", text(activity, R.id.volume));
        activity.findViewById(R.id.down).performClick();
        activity.findViewById(R.id.down).performClick();
        assertEquals("x 6.0", text(activity, R.id.volume));
        assertEquals(4000f, prefs().getFloat("playback_speed", 0f), 0f);

        list(activity).smoothScrollToPosition(0);
        // Hiding the panel stops the smooth scroll started just before, leaving the list idle.
        activity.findViewById(R.id.hide_volume).performClick();
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, list(activity).getScrollState());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void aSettledScrollResetsTheHeaderOfTheRowAfterTheFirst() throws Exception {
        AlQuranActivity activity = open(2, 1, true).get();
        RecyclerView verses = list(activity);
        ((LinearLayoutManager) verses.getLayoutManager()).scrollToPositionWithOffset(3, 0);
        idle(500);
        // With row 3 at the top, row 4 is the row after the first visible one. Its header is moved
        // by hand so that a reset can be seen.
        View header = row(activity, 4).findViewById(R.id.sticky_header);
        header.setTranslationY(40f);

        verses.smoothScrollBy(0, 10);
        // stopScroll puts the list into SCROLL_STATE_IDLE at once, so the settle handling runs
        // before the assertion without any idling.
        verses.stopScroll();

        assertEquals(0f, header.getTranslationY(), 0f);
    }
}
