/*
 * Tests the surah and bookmark hub, opened through ActivityNavigator.openBookmarks with a bottom
 * section and a tab. in finds a view inside the tab fragment of a given class under the section
 * shown. Other helpers switch pager tabs, open the floating button's menu, and check the next
 * started intent for the reader or the mushaf by its extras. Every getNextStartedActivity call
 * removes one intent, so successive checks read successive starts. The tests cover the reading
 * tabs, the saved tabs with their sort menu, duplicate bookmarks, the navigation debounce, the
 * last-read sheet, the info menu and the jump dialog.
 */
package com.sylalor.dev.alquranperkata.daftarsurah;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.catatan.CatatanActivity;
import com.sylalor.dev.alquranperkata.doa.DoaActivity;
import com.sylalor.dev.alquranperkata.page.MushafActivity;
import com.sylalor.dev.alquranperkata.reader.AlQuranActivity;
import com.sylalor.dev.alquranperkata.reciter.ReciterListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.quran.tafsir.*;
import app.quran.ui.ActivityNavigator;
import common.Preferences;
import model.SurahItem;
import testing.Screens;

public class DaftarSurahActivityTest extends Screens {

    /** The list as home (0, 0) and the tools screen (1, tab) open it. */
    private static DaftarSurahActivity open(int bottom, int tab) {
        return launch(DaftarSurahActivity.class, from -> ActivityNavigator.openBookmarks(from, bottom, tab));
    }

    /** The view with that id in the tab of that class, in the section shown. */
    private static <T extends View> T in(DaftarSurahActivity a, Class<?> tab, int id) {
        // Tabs are child fragments of the fragment in fragment_container, not of the activity. The
        // first instance of the class is used, and if there is none the test fails with the tab's
        // name.
        for (Fragment f : a.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(id);
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    private static void showTab(DaftarSurahActivity a, int tab) {
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(tab);
        // Lets the pager settle so the new tab's fragment can be found.
        idle();
    }

    private static void fabMenu(DaftarSurahActivity a, int item) {
        a.findViewById(R.id.fab).performClick();
        menu(item);
    }

    /** Checks the screen started next: the reader (surah or juz, ayah or place, mode) or the mushaf (page). */
    private static void opens(Activity a, Class<?> screen, int first, int second, boolean surahMode) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The mushaf carries its page under fU4C and the reader its first value under qP4S. For
        // the reader, the mode flag is read with the opposite of the expected default, so a
        // missing flag always fails.
        assertEquals(first, next.getIntExtra(screen == MushafActivity.class ? "fU4C" : "qP4S", 0));
        if (screen == AlQuranActivity.class) {
            assertEquals(second, next.getIntExtra("hR0M", 0));
            assertEquals(surahMode, next.getBooleanExtra("aE9F", !surahMode));
        }
    }

    private int[] at(int surah, int ayah) {
        // The tests use index 0 as the page the mushaf opens at and index 4 as the reader's place
        // in juz mode.
        return DatabaseRepository.getAyahInfo(ctx, surah, ayah);
    }

    @Test
    public void readingTabsOpenTheReaderOrTheMushafAtTheirPlace() throws Exception {
        DaftarSurahActivity a = open(0, 0);
        // Grid rows count from 0, so row 1 is Al-Baqarah and opens the reader at 2:1 in surah
        // mode.
        row(in(a, app.quran.ui2.SurahGridFragment.class, R.id.recycler_view), 1).performClick();
        opens(a, AlQuranActivity.class, 2, 1, true);

        ExpandableListView quarters = in(a, app.quran.ui2.JuzFragment.class, R.id.expandable_list);
        // The juz list's adapter is set some time after the screen opens, so it is waited for.
        await(() -> quarters.getExpandableListAdapter() != null);
        quarters.expandGroup(0);
        // Juz 1, its second quarter: Al-Baqarah 26.
        quarters.performItemClick(quarters, 2, 0);
        // With group 0 expanded, flat position 0 is the group and 1 and 2 are its children, so
        // position 2 is its second quarter. The reader opens in juz mode at 1 with the place of
        // 2:26.
        opens(a, AlQuranActivity.class, 1, at(2, 26)[4], false);

        showTab(a, 2);
        ExpandableListView pages = in(a, app.quran.ui2.JuzListFragment.class, R.id.expandable_list);
        pages.expandGroup(1);
        // With only group 1 expanded, flat 0 and 1 are groups 0 and 1 and flat 2 is group 1's
        // first child, which opens the mushaf at page 22.
        pages.performItemClick(pages, 2, 0);
        opens(a, MushafActivity.class, 22, 0, false);
    }

    @Test
    public void savedTabsFollowTheSortMenuAndOpenTheirRows() {
        int[][] marks = {{1, 5}, {3, 10}, {2, 255}};
        for (int i = 0; i < 3; i++) {
            int[] at = at(marks[i][0], marks[i][1]);
            // The bookmarks are saved in the order 1:5, 3:10, 2:255, with increasing date strings.
            BookmarkActions.saveJuzBookmark(ctx, new int[]{marks[i][0], marks[i][1], at[1], at[4], 2}, "0" + (i + 1) + "-02-25 10:00:00", "N", false);
        }
        new ProgressDatabase(ctx).savePage(50, "01-02-25 10:00:00", 1);
        new ProgressDatabase(ctx).savePage(100, "02-02-25 10:00:00", 1);
        DaftarSurahActivity a = open(1, 1);
        RecyclerView juz = in(a, app.quran.BookmarkFragment.class, R.id.recycler_view);

        // Under the default order the first row is 1:5. After sort item 1 it is 3:10, and after
        // item 2 it is 2:255; both of those open the reader with first value 3.
        row(juz, 0).performClick();
        opens(a, AlQuranActivity.class, 1, 5, false);
        fabMenu(a, 1);
        row(juz, 0).performClick();
        opens(a, AlQuranActivity.class, 3, at(3, 10)[4], false);
        fabMenu(a, 2);
        row(juz, 0).performClick();
        opens(a, AlQuranActivity.class, 3, at(2, 255)[4], false);

        showTab(a, 2);
        RecyclerView pages = in(a, app.quran.PageBookmarkFragment.class, R.id.recycler_view);
        row(pages, 0).performClick();
        opens(a, MushafActivity.class, 50, 0, false);
        // Page bookmarks list page 50 first; sort item 1 puts page 100 first.
        fabMenu(a, 1);
        row(pages, 0).performClick();
        opens(a, MushafActivity.class, 100, 0, false);
    }

    @Test
    public void aDuplicateBookmarkIsRefusedAndListedOnce() {
        ActivityNavigator.addBookmark(ctx, 2, 255, 42, 3, true);
        // The second add of 2:255 is refused with a toast, and the list keeps one row, which opens
        // the reader at 2:255 in surah mode.
        ActivityNavigator.addBookmark(ctx, 2, 255, 42, 3, true);
        assertEquals("Penanda sudah ada!", ShadowToast.getTextOfLatestToast());

        DaftarSurahActivity a = open(1, 0);
        RecyclerView ayat = in(a, app.quran.SurahBookmarkFragment.class, R.id.recycler_view);
        assertEquals(1, ayat.getAdapter().getItemCount());
        row(ayat, 0).performClick();
        opens(a, AlQuranActivity.class, 2, 255, true);
    }

    @Test
    public void aNavTapWithinTheDebounceLeavesTheSelectionOnTheSectionShown() {
        DaftarSurahActivity a = open(0, 0);
        BottomNavigationView nav = a.findViewById(R.id.bottom_nav);
        a.findViewById(R.id.menu_saved).performClick();
        // A second tap right after the first falls within the debounce and is dropped, so the
        // selection stays on saved. After idle, the same tap is taken and the title changes.
        a.findViewById(R.id.menu_category).performClick();
        assertEquals(R.id.menu_saved, nav.getSelectedItemId());
        idle();
        a.findViewById(R.id.menu_category).performClick();
        assertEquals(R.id.menu_category, nav.getSelectedItemId());
        assertEquals(a.getString(R.string.menu_category), ((TextView) a.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void theVerseInfoSheetOpensTheLastReadPlaces() {
        String[] keys = {"mKeyLOSx", "mVRyLsAq", "mKeyLOPx", "mKeyLOJx", "mKeyLSJPx"};
        int[] values = {2, 255, 42, 3, 7};
        for (int i = 0; i < keys.length; i++) new Preferences(ctx).putInt(keys[i], values[i]);
        DaftarSurahActivity a = open(0, 0);
        int[] buttons = {R.id.ayah_button, R.id.page_button, R.id.juz_button, R.id.surah_button};
        for (int button : buttons) {
            a.findViewById(R.id.menu_media).performClick();
            // The sheet tagged wQ8S is reopened from menu_media before each button is pressed, so
            // each press starts one screen.
            answer(a.getSupportFragmentManager(), "wQ8S", button);
        }
        // The screens come back last started first.
        assertEquals(CatatanActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Reading back in reverse: the surah button started the notes list, the juz button the
        // reader at 3 and 7 in juz mode, the page button the mushaf at page 42, and the ayah
        // button the reader at 2:255 in surah mode.
        opens(a, AlQuranActivity.class, 3, 7, false);
        opens(a, MushafActivity.class, 42, 0, false);
        opens(a, AlQuranActivity.class, 2, 255, true);
    }

    @Test
    public void theInfoMenuOpensItsScreens() {
        DaftarSurahActivity a = open(0, 0);
        fabMenu(a, 2);
        // Menu item 2 opens DoaActivity. Item 3 opens the reciter list, with DaftarSurah under
        // AaBbDdGg as where it came from.
        assertEquals(DoaActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        fabMenu(a, 3);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ReciterListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DaftarSurah", next.getStringExtra("AaBbDdGg"));
    }

    /** Picks a surah in the jump dialog by a typed name from its one suggestion, then an ayah, and goes. */
    private static void jump(DaftarSurahActivity a, String typed, String ayah) throws Exception {
        a.findViewById(R.id.jump_button).performClick();
        idle();
        View dialog = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("nF1S")).getView();
        AutoCompleteTextView surah = dialog.findViewById(R.id.autotext);
        surah.setText(typed);
        ListAdapter suggestions = surah.getAdapter();
        // The typed text must narrow the suggestions to exactly one. That item's full name is then
        // set and the listener called at 0, as a tap would.
        await(() -> suggestions.getCount() == 1);
        surah.setText(((SurahItem) suggestions.getItem(0)).getName());
        surah.getOnItemClickListener().onItemClick(null, null, 0, 0);
        ((EditText) dialog.findViewById(R.id.versnum)).setText(ayah);
        dialog.findViewById(R.id.addButton).performClick();
        idle();
    }

    @Test
    public void theJumpDialogOpensTheReaderOrOnThePageTabTheMushaf() throws Exception {
        DaftarSurahActivity a = open(0, 0);
        // al baq has Al-Baqarah as its only suggestion. On the reading tab the jump opens the
        // reader at 2:255; on the page tab it opens the mushaf at that ayah's page.
        jump(a, "al baq", "255");
        opens(a, AlQuranActivity.class, 2, 255, true);

        showTab(a, 2);
        jump(a, "al baq", "255");
        opens(a, MushafActivity.class, at(2, 255)[0], 0, false);
    }
}
