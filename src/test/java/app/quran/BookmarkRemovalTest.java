/*
 * Screen tests for removing bookmarks. One test long-presses juz rows in the saved list. One
 * reloads that list after its rows were deleted. One removes a surah group from the reader's
 * drawer. Each test checks the rows on screen and the table counts in BookmarkDatabase.
 */
package app.quran;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.daftarsurah.DaftarSurahActivity;
import com.sylalor.dev.alquranperkata.reader.AlQuranActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import app.quran.tafsir.*;
import app.quran.ui.ActivityNavigator;
import common.FontEvent;
import storage.SurahBookmarkActions;
import testing.Screens;

public class BookmarkRemovalTest extends Screens {

    /**
     * Opens a fresh BookmarkDatabase for each count and closes it with try-with-resources, so the
     * count sees what the screen has written by then.
     */
    private long count(String table) {
        try (BookmarkDatabase db = new BookmarkDatabase(ctx)) {
            return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), table);
        }
    }

    /**
     * getAyahInfo returns the ayah's juz at index 1 and its position within that juz at index 4.
     * These are stored with the surah and ayah so the bookmark can reopen in juz mode.
     */
    private void juzBookmark(int surah, int ayah) {
        int[] at = DatabaseRepository.getAyahInfo(ctx, surah, ayah);
        BookmarkActions.saveJuzBookmark(ctx, new int[]{surah, ayah, at[1], at[4], 2}, "01-02-25 10:00:00", "N", false);
    }

    /** The juz tab of the saved list, as the tools screen opens it. */
    private static ActivityController<DaftarSurahActivity> savedJuzTab() {
        return open(DaftarSurahActivity.class, started(from -> ActivityNavigator.openBookmarks(from, 1, 1)));
    }

    /**
     * The juz tab sits among the child fragments of whatever fragment fills fragment_container,
     * not in the activity's own manager.
     */
    private static BookmarkFragment juzTab(DaftarSurahActivity a) {
        for (Fragment f : a.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager().getFragments()) {
            if (f instanceof BookmarkFragment) return (BookmarkFragment) f;
        }
        throw new AssertionError("no juz tab");
    }

    private static RecyclerView list(Fragment tab) {
        return tab.getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void aSavedJuzBookmarkStaysOnCancelAndGoesOnOkUntilTheListIsEmpty() {
        juzBookmark(1, 5);
        juzBookmark(2, 255);
        BookmarkFragment tab = juzTab(savedJuzTab().get());

        // Cancel must leave both the adapter and the bookmark_juz table untouched.
        row(list(tab), 0).performLongClick();
        answer(tab.getChildFragmentManager(), "confirm", R.id.cancel_button);
        assertEquals(2, list(tab).getAdapter().getItemCount());
        assertEquals(2, count("bookmark_juz"));
        // Each OK removes the top row, so the count goes from 2 to 1 to 0. Once nothing is left,
        // the empty view has to show.
        for (int left = 1; left >= 0; left--) {
            row(list(tab), 0).performLongClick();
            answer(tab.getChildFragmentManager(), "confirm", R.id.ok_button);
            assertEquals(left, list(tab).getAdapter().getItemCount());
            assertEquals(left, count("bookmark_juz"));
        }
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void aReloadThatFindsNothingLeavesNoStaleRows() {
        juzBookmark(1, 5);
        ActivityController<DaftarSurahActivity> c = savedJuzTab();
        // The row is deleted while the screen is stopped, so the restart alone must trigger the
        // reload.
        c.pause().stop();
        BookmarkActions.removeJuzBookmarks(ctx, 1);
        c.restart().start().resume();
        idle();

        // laidOut forces a layout pass, so rows drawn before the reload would still show up here
        // as children.
        assertEquals(0, laidOut(list(juzTab(c.get()))).getChildCount());
    }

    @Test
    public void theReaderDrawerRemovesASurahGroupAndReloadsWithoutStaleRows() throws Exception {
        BookmarkActions.saveAyatBookmark(ctx, 2, 5, "01-02-25 10:00:00", "N", "-", 2);
        BookmarkActions.saveAyatBookmark(ctx, 2, 255, "01-02-25 10:00:00", "N", "-", 2);
        BookmarkActions.saveAyatBookmark(ctx, 3, 7, "01-02-25 10:00:00", "N", "-", 2);
        // The reader opens on surah 2, with bookmarks in surahs 2 and 3. The drawer therefore
        // starts with two surah groups.
        Intent surahMode = new Intent(ctx, AlQuranActivity.class).putExtra("qP4S", 2).putExtra("hR0M", 1).putExtra("aE9F", true);
        AlQuranActivity a = open(AlQuranActivity.class, surahMode).get();
        ViewPager2 drawer = a.findViewById(R.id.view_pager);
        await(() -> drawer.getAdapter() != null); // set up once the first verses have loaded
        // Page 1 of the drawer holds the SurahBookmarkFragment.
        drawer.setCurrentItem(1, false);
        idle();
        View tab = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.quran.bookmark.SurahBookmarkFragment) tab = f.getView();
        }
        ExpandableListView list = tab.findViewById(R.id.list_view);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());

        // A long press on group 0 removes both surah 2 bookmarks at once, leaving only the surah 3
        // row.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        answer(a.getSupportFragmentManager(), "confirm", R.id.confirm_button);
        assertEquals(1, count("bookmark_ayat"));
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());

        // Removed outside the drawer, then the change posted as the reader posts it.
        SurahBookmarkActions.removeSurahBookmarks(ctx, 3);
        // Posting this event is how the drawer learns of a removal made elsewhere. The list must
        // come back empty, not keep the old surah 3 group.
        FontEvent changed = new FontEvent();
        changed.setAction("kS1O");
        EventBus.getDefault().post(changed);
        idle();
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.empty_view).getVisibility());
    }
}
