/*
 * Runs MushafActivity under Robolectric, opened through ActivityNavigator.openMushaf. The tests
 * check paging, page text styling and the drawer tabs for read pages, bookmarks and tajwid. They
 * also check the verse sheet a tap opens and how reads are recorded. Pages sit in the pager in
 * reverse order, position = 604 - page, so page 2 is at 602, page 21 at 583 and page 7 at 597.
 * Read dates and bookmark flags live in the progress_page table of ProgressDatabase. Tests seed
 * that table through PageMarkStore and savePage and read it back through column.
 */
package com.sylalor.dev.alquranperkata.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.tafsir.TafsirActivity;

import app.quran.tafsir.PageMarkStore;
import app.quran.tafsir.ProgressDatabase;
import app.quran.ui.ActivityNavigator;
import app.quran.util.SpannedTextFormatter;
import common.Preferences;
import testing.PagerScreens;
import testing.Screens;

/** The mushaf pages as the surah lists, the verse info and the settings screen open them. */
public class MushafActivityTest extends Screens {

    private ActivityController<MushafActivity> openAt(int page) throws Exception {
        ActivityController<MushafActivity> screen = open(MushafActivity.class, started(c -> ActivityNavigator.openMushaf(c, page)));
        // openAt waits until the title has text before returning, so every test starts from a
        // titled page.
        await(() -> title(screen.get()).length() > 0);
        return screen;
    }

    private static String title(MushafActivity activity) {
        return ((TextView) activity.findViewById(R.id.title_text)).getText().toString();
    }

    private static ViewPager pager(MushafActivity activity) {
        return activity.findViewById(R.id.pager);
    }

    private static TextView pageText(MushafActivity activity) {
        // Reads the text view of the page the pager now shows.
        return PagerScreens.currentPage(pager(activity)).findViewById(R.id.page_text);
    }

    private static List<String> markers(CharSequence text) {
        List<String> numbers = new ArrayList<>();
        // Matches an ayah number written in Extended Arabic-Indic digits (U+06F0 to U+06F9) inside
        // the ornate parentheses U+FD3F and U+FD3E. Group 1 holds just the digits, so page 2, with
        // ayat 1 to 5, gives those five digits in order.
        Matcher marker = Pattern.compile("\uFD3F([\u06F0-\u06F9]+)\uFD3E").matcher(text);
        while (marker.find()) numbers.add(marker.group(1));
        return numbers;
    }

    /**
     * Returns the named column of the page's progress_page row as a string, so a cleared date
     * reads "" and a flag reads "0" or "1"; the row must exist, since the result of moveToFirst is
     * not checked.
     */
    private String column(String column, int page) {
        try (ProgressDatabase db = new ProgressDatabase(ctx);
             Cursor c = db.getReadableDatabase().rawQuery("SELECT " + column + " FROM progress_page WHERE page = ?",
                     new String[]{Integer.toString(page)})) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    @Test
    public void opensAtThePageItIsGivenAndKeepsTheLastPage() throws Exception {
        ActivityController<MushafActivity> screen = openAt(2);
        MushafActivity activity = screen.get();

        // Page 2 opens at 604 - 2 = 602.
        assertEquals(602, pager(activity).getCurrentItem());
        assertEquals("AL-BAQARAH · AYAT 1", title(activity));
        assertEquals(List.of("\u06F1", "\u06F2", "\u06F3", "\u06F4", "\u06F5"), markers(pageText(activity).getText()));
        // The mushaf keeps the screen on while it is open.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        pager(activity).setCurrentItem(601);
        // Position 601 is page 3, whose title starts at ayat 6.
        await(() -> title(activity).equals("AL-BAQARAH · AYAT 6"));
        assertEquals("Hal. 3", pager(activity).getAdapter().getPageTitle(601));
        screen.pause();
        // The kept value is the page number 3, not the pager position 601; the default of 1 would
        // show if nothing were stored.
        assertEquals(3, new Preferences(ctx).getInt("mKeyLOPx", 1));
    }

    @Test
    public void theMadinahScriptIsDrawnInItsFontFourSizesSmallerAndWithoutTajwidUnlessSet() throws Exception {
        new Preferences(ctx).setArabicFont("madinah", "KFGQPC Uthmanic");
        new Preferences(ctx).putInt("nR3riXQ7NdZ", 40);
        TextView page = pageText(openAt(2).get());

        // Pixels over scaledDensity gives sp: the stored 40 minus 4 is 36 for the Madinah script.
        assertEquals(36f, page.getTextSize() / ctx.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        assertTrue(page.getText().toString().contains("\u0630\u064e\u0670\u0644\u0650\u0643\u064e"));
        Spanned text = (Spanned) page.getText();
        // No span may carry the ghunnah colour, which shows tajwid colouring is off for this
        // script unless it is set.
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            assertNotEquals(ContextCompat.getColor(ctx, R.color.tajwid_ghunnah), span.getForegroundColor());
        }
    }

    /**
     * Opens the drawer, selects the tab and returns its list; the tab's fragment is found under
     * the tag "f" plus the tab index.
     */
    private ExpandableListView openDrawerAt(MushafActivity activity, int tab) {
        activity.findViewById(R.id.drawer_button).performClick();
        PagerScreens.drawFor(activity, 1000);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).select();
        idle();
        ExpandableListView list = activity.getSupportFragmentManager().findFragmentByTag("f" + tab)
                .requireView().findViewById(R.id.expandable_list);
        // When the list has no adapter, expandGroup is skipped; otherwise group 0 is opened so its
        // rows are counted.
        if (list.getExpandableListAdapter() != null) list.expandGroup(0);
        idle();
        PagerScreens.drawFor(activity, 100);
        return list;
    }

    /**
     * Calls the long-click listener directly with the row at flatPosition; getChildAt counts
     * visible rows, so this assumes the list is scrolled to the top.
     */
    private static void longPress(ExpandableListView list, int flatPosition) {
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(flatPosition), flatPosition, 0);
        idle();
    }

    @Test
    public void theDrawerListsReadPagesAndBookmarksAndJumpsWhenItCloses() throws Exception {
        // Two read pages and one bookmark on page 5 are seeded before the screen opens, so the
        // drawer lists them.
        PageMarkStore.setReadDate(ctx, 21, "01-01-25 10:00:00");
        PageMarkStore.setReadDate(ctx, 22, "02-01-25 10:00:00");
        try (ProgressDatabase progress = new ProgressDatabase(ctx)) {
            progress.savePage(5, "03-01-25 10:00:00", 1);
        }
        MushafActivity activity = openAt(2).get();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.tab_content).getParent();

        ExpandableListView reads = openDrawerAt(activity, 0);
        // Three rows: group 0's header, its one child "Halaman 21", and the header of the group
        // left closed.
        assertEquals(3, reads.getCount());
        assertEquals("Halaman 21", ((TextView) reads.getChildAt(1).findViewById(R.id.page_text)).getText().toString());
        reads.performItemClick(reads.getChildAt(1), 1, 0);
        // The pager has not moved yet, because the jump waits until the drawer has closed.
        assertEquals(602, pager(activity).getCurrentItem());
        PagerScreens.drawFor(activity, 1000);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        await(() -> title(activity).equals("AL-BAQARAH · AYAT 135"));
        // Page 21 lands at 604 - 21 = 583, and the title shows its first ayat.
        assertEquals(583, pager(activity).getCurrentItem());

        ExpandableListView bookmarks = openDrawerAt(activity, 1);
        // Two rows: the bookmark group header, which counts one bookmark, and its one child, page
        // 5.
        assertEquals(2, bookmarks.getCount());
        assertEquals("1 penanda", ((TextView) bookmarks.getChildAt(0).findViewById(R.id.count_text)).getText().toString());
        bookmarks.performItemClick(bookmarks.getChildAt(1), 1, 0);
        PagerScreens.drawFor(activity, 1000);
        // Page 5 is position 599, reached only after the drawer closes.
        await(() -> pager(activity).getCurrentItem() == 599);
    }

    @Test
    public void theDrawerFirstShowsTheTajwidTabWhoseExamplesTakeTheColoursOfTheirRules() throws Exception {
        MushafActivity activity = openAt(2).get();
        activity.findViewById(R.id.drawer_button).performClick();
        PagerScreens.drawFor(activity, 1000);
        // With nothing stored, the drawer opens on tab 2, the tajwid tab.
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.tabs)).getSelectedTabPosition());

        View tajwid = activity.getSupportFragmentManager().findFragmentByTag("f2").requireView();
        for (int id : new int[]{R.id.sample_one, R.id.sample_two, R.id.sample_three, R.id.sample_four, R.id.sample_five, R.id.sample_six}) {
            TextView sample = tajwid.findViewById(id);
            // Each sample goes through SpannedTextFormatter. It must give at least one coloured
            // span, and every span must match the colour of the sample's own text, so the legend
            // and the page agree.
            Spanned coloured = (Spanned) new SpannedTextFormatter().format(ctx, sample.getText());
            ForegroundColorSpan[] spans = coloured.getSpans(0, coloured.length(), ForegroundColorSpan.class);
            assertTrue(sample.getText().toString(), spans.length > 0);
            for (ForegroundColorSpan span : spans) assertEquals(sample.getCurrentTextColor(), span.getForegroundColor());
        }

        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(0).select();
        idle();
        // Selecting tab 0 stores 0 under "oJR9Lv", whose default of 2 matches the tajwid tab shown
        // first.
        assertEquals(0, new Preferences(ctx).getInt("oJR9Lv", 2));
    }

    private void confirm(MushafActivity activity, int tab, int button) {
        // The confirm dialog belongs to the tab fragment's child fragment manager, not the
        // activity's, so it is looked up there by the tag "confirm".
        answer(activity.getSupportFragmentManager().findFragmentByTag("f" + tab).getChildFragmentManager(), "confirm", button);
    }

    @Test
    public void readDatesAndBookmarksAreRemovedAfterTheirConfirm() throws Exception {
        // Page 21 falls in the first group of the reads tab, and pages 22 and 23 in the second.
        PageMarkStore.setReadDate(ctx, 21, "01-01-25 10:00:00");
        PageMarkStore.setReadDate(ctx, 22, "02-01-25 10:00:00");
        PageMarkStore.setReadDate(ctx, 23, "02-01-25 10:05:00");
        ProgressDatabase progress = new ProgressDatabase(ctx);
        // Pages 5 and 6 share the first bookmark group, and page 30 is in another.
        progress.savePage(5, "03-01-25 10:00:00", 1);
        progress.savePage(6, "03-01-25 10:01:00", 1);
        progress.savePage(30, "03-01-25 10:02:00", 1);
        progress.close();
        MushafActivity activity = openAt(2).get();

        ExpandableListView reads = openDrawerAt(activity, 0);
        longPress(reads, 1);
        // Cancel must leave the date untouched.
        confirm(activity, 0, R.id.cancel_button);
        assertEquals("01-01-25 10:00:00", column("read_date", 21));
        longPress(reads, 1);
        confirm(activity, 0, R.id.confirm_button);
        // A confirmed removal clears the date to "" rather than deleting the row, since column
        // still finds the row.
        assertEquals("", column("read_date", 21));
        reads.expandGroup(1);
        idle();
        // With group 1 opened, one confirmed long press at flat position 2 clears both 22 and 23.
        longPress(reads, 2);
        confirm(activity, 0, R.id.confirm_button);
        assertEquals("", column("read_date", 22));
        assertEquals("", column("read_date", 23));

        ExpandableListView bookmarks = openDrawerAt(activity, 1);
        // Four rows: the open first group's header and its two children, pages 5 and 6, then the
        // header of the group that holds page 30.
        assertEquals(4, bookmarks.getCount());
        longPress(bookmarks, 1);
        confirm(activity, 1, R.id.confirm_button);
        // Removing a bookmark sets its flag to "0", while its neighbour in the same group keeps
        // "1".
        assertEquals("0", column("bookmark_flag", 5));
        assertEquals("1", column("bookmark_flag", 6));
        // Row 0 is now a group header, and its confirmed long press clears what is left of that
        // group.
        longPress(bookmarks, 0);
        confirm(activity, 1, R.id.confirm_button);
        assertEquals("0", column("bookmark_flag", 6));
        longPress(bookmarks, 0);
        confirm(activity, 1, R.id.confirm_button);
        assertEquals("0", column("bookmark_flag", 30));
        // Once the last bookmark is gone, the tab shows its empty view.
        View empty = activity.getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    private static View sheet(MushafActivity activity) {
        // The verse sheet is the DialogFragment tagged "trans"; its views are read from the
        // dialog's decor view.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("trans")).getDialog().getWindow().getDecorView();
    }

    @Test
    public void aTapOnThePageOpensItsVersesThenTheTafsirOrMarksThePageRead() throws Exception {
        new Preferences(ctx).setTranslation(0, "indonesia");
        MushafActivity activity = openAt(2).get();
        ExpandableListView bookmarks = openDrawerAt(activity, 1);
        // There are no bookmarks yet, so the later count of 2 shows this list picked up the new
        // mark while the screen stayed open.
        assertEquals(0, bookmarks.getCount());
        // Back closes the drawer before the page is tapped.
        activity.getOnBackPressedDispatcher().onBackPressed();
        PagerScreens.drawFor(activity, 1000);

        pageText(activity).performClick();
        idle();
        RecyclerView verses = sheet(activity).findViewById(R.id.recycler_view);
        assertEquals("Kemenag th. 2002", ((TextView) sheet(activity).findViewById(R.id.title_text)).getText().toString());
        // Page 2 holds five verses, 2:1 to 2:5, so row 2 is 2:3.
        assertEquals(5, verses.getAdapter().getItemCount());
        assertEquals("2:3", ((TextView) row(verses, 2).findViewById(R.id.verse_number)).getText().toString());
        assertTrue(((TextView) row(verses, 2).findViewById(R.id.verse_text)).getText().toString().startsWith("yaitu mereka yang beriman"));

        row(verses, 2).performClick();
        idle();
        // Picking a verse opens the tafsir at surah 2 ayat 3 and closes the sheet.
        Intent tafsir = shadowOf(activity).getNextStartedActivity();
        assertEquals(TafsirActivity.class.getName(), tafsir.getComponent().getClassName());
        assertEquals(2, tafsir.getIntExtra("tU6Y", 0));
        assertEquals(3, tafsir.getIntExtra("yX8Q", 0));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("trans"));

        pageText(activity).performClick();
        idle();
        // The sheet's confirm button marks the whole page read, setting its bookmark flag and
        // date.
        sheet(activity).findViewById(R.id.confirm_button).performClick();
        idle();
        assertEquals("1", column("bookmark_flag", 2));
        assertNotEquals("", column("bookmark_date", 2));
        assertEquals(ctx.getString(R.string.toast_page_marked_read), ShadowToast.getTextOfLatestToast());
        bookmarks.expandGroup(0);
        // The list opened earlier now shows the group header and page 2 once expanded.
        assertEquals(2, bookmarks.getCount());
    }

    @Test
    public void pageReadsAreQueuedAndWrittenInBatches() throws Exception {
        ActivityController<MushafActivity> screen = openAt(2);
        MushafActivity activity = screen.get();
        // Positions 601 down to 599 are pages 3 to 5; with the opening page 2, that makes four
        // queued pages, none of them written yet.
        for (int position = 601; position >= 599; position--) {
            pager(activity).setCurrentItem(position);
            idle();
        }
        // Page 3 is still only queued.
        assertEquals("", column("read_date", 3));
        pager(activity).setCurrentItem(598);
        idle();
        // The fifth page, page 6 at 598, triggers the batch write, and pages 2 to 6 all get a date
        // in the two-digit format checked below.
        for (int page = 2; page <= 6; page++) assertNotEquals("", column("read_date", page));
        assertTrue(column("read_date", 4).matches("\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // Page 7 starts a new queue, which is written only when the screen pauses.
        pager(activity).setCurrentItem(597);
        idle();
        assertEquals("", column("read_date", 7));
        screen.pause();
        assertNotEquals("", column("read_date", 7));
    }

    @Test
    public void noReadsAreKeptWithReadingCaptureOff() throws Exception {
        // With "iJ0l82pS" off, neither the opened page nor the one paged to is recorded, even on
        // pause.
        new Preferences(ctx).putBoolean("iJ0l82pS", false);
        ActivityController<MushafActivity> screen = openAt(2);
        pager(screen.get()).setCurrentItem(601);
        idle();
        screen.pause();
        assertEquals("", column("read_date", 2));
        assertEquals("", column("read_date", 3));
    }
}
