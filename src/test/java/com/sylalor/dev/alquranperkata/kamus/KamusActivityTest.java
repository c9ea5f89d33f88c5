/*
 * Drives the dictionary screen under Robolectric. Each test starts it through
 * ActivityNavigator.openDictionary from a throwaway caller, so the screen gets the same intent
 * that real callers build. The tests then check the pager, the drawer, the verse dialog and the
 * font dialog. The page stored under "fI2kDx4h" links the tests: openings from home read it and
 * write it back, while openings from the tafsir leave it alone. Tests seed that preference before
 * opening to pick the term the screen starts on.
 */
package com.sylalor.dev.alquranperkata.kamus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testing.PagerScreens.currentPage;
import static testing.PagerScreens.drawFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.sylalor.dev.alquranperkata.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.quran.ui.ActivityNavigator;
import common.Preferences;
import hadis.FontSizePrefs;
import testing.Screens;

public class KamusActivityTest extends Screens {

    /** Opens the dictionary as the home menu does, at the page kept last time. */
    private ActivityController<KamusActivity> openFromHome() {
        // The stored page defaults to 0, so with nothing kept the pager opens on its first term.
        return open(new Preferences(ctx).getInt("fI2kDx4h", 0), "home");
    }

    private ActivityController<KamusActivity> open(int page, String from) {
        // A bare activity set up only to act as the caller; its shadow records the intent that
        // openDictionary starts instead of launching it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openDictionary(caller, page, from);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // setup() runs create, start and resume with the captured intent; the idle(1100) wait
        // after it is the same for every caller, so all tests read views at the same point.
        ActivityController<KamusActivity> controller = Robolectric.buildActivity(KamusActivity.class, intent).setup();
        idle(1100);
        return controller;
    }

    @Test
    public void theDrawerJumpsToATermAndHomeKeepsThePage() {
        ActivityController<KamusActivity> controller = openFromHome();
        KamusActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Nothing is stored yet, so the home opening lands on position 0.
        assertEquals(0, pager.getCurrentItem());

        activity.findViewById(R.id.menu_button).performClick();
        drawFor(activity, 1000);
        ExpandableListView list = activity.findViewById(R.id.drawer_list);
        // "Iman", the third term under "I".
        list.expandGroup(1);
        idle(100);
        // Opening "A" too draws the rows again; the arrow of "I" stays turned open.
        list.expandGroup(0);
        drawFor(activity, 500);
        // Expanding group 0 above group 1 moves group 1's flat position, so the position is looked
        // up again rather than reused.
        int group = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1));
        // getChildAt counts only the rows on screen, so the first visible position is subtracted;
        // 180 degrees is the turned-open arrow.
        assertEquals(180f, list.getChildAt(group - list.getFirstVisiblePosition()).findViewById(R.id.indicator).getRotation(), 0f);
        // Packed child (1, 2) is the child at index 2 of group 1; performItemClick needs its flat
        // position and its on-screen row.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 2));
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, 0);
        drawFor(activity, 1000);
        // Iman sits at pager position 4, the value the last test seeds to open on it.
        assertEquals(4, pager.getCurrentItem());
        assertEquals("Iman", ((TextView) currentPage(pager).findViewById(R.id.title_text)).getText().toString());
        // The full teardown runs before the second opening, so the kept page has to come back from
        // preferences and not from this instance.
        controller.pause().stop().destroy();

        KamusActivity again = openFromHome().get();
        assertEquals(4, ((ViewPager) again.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void fromTheTafsirItOpensAtTheTermAndKeepsNoPage() {
        // The seeded 2 must survive this session, because openings from the tafsir do not store
        // their page.
        new Preferences(ctx).putInt("fI2kDx4h", 2);
        ActivityController<KamusActivity> controller = open(11, "tafsir");
        ViewPager pager = controller.get().findViewById(R.id.view_pager);
        // The tafsir passes pager position 11 directly, and it shows Tauhid whatever the stored
        // page is.
        assertEquals("Tauhid", ((TextView) currentPage(pager).findViewById(R.id.title_text)).getText().toString());
        pager.setCurrentItem(12);
        controller.pause();
        // After moving to 12 and pausing, the preference still holds the seeded 2.
        assertEquals(2, new Preferences(ctx).getInt("fI2kDx4h", 0));
    }

    @Test
    public void anAyahPickedFromThePageIsBookmarkedAndTheLatinSizeApplies() {
        // Seeding 4 makes the home opening land on Iman.
        new Preferences(ctx).putInt("fI2kDx4h", 4);
        KamusActivity activity = openFromHome().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);

        activity.findViewById(R.id.action_button).performClick();
        idle(1100);
        AlertDialog verses = (AlertDialog) ShadowDialog.getLatestDialog();
        // Iman is tagged on 2:3 and 2:4.
        assertEquals(2, verses.getListView().getCount());
        // Position 1 is the second row, 2:4, which the bookmark check below expects.
        verses.getListView().performItemClick(null, 1, 1);
        idle(100);
        // The verse menu is found by its tag "d0YjQs"; assertNotNull fails the test if picking a
        // verse did not show it.
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("d0YjQs");
        assertNotNull(menu);
        menu.requireView().findViewById(R.id.bookmark_option).performClick();
        idle(1100);
        // The bookmark is read straight from data_user.db in read-only mode, so the check does not
        // depend on the screen; exactly one row, surah 2 ayat 4, is expected.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(ctx.getDatabasePath("data_user.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT surah_id, ayat_id FROM bookmark_ayat", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(2, c.getInt(0));
            assertEquals(4, c.getInt(1));
        }

        activity.findViewById(R.id.font_button).performClick();
        idle(100);
        DialogFragment size = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("adjustFontLatin");
        size.requireView().findViewById(R.id.increase_button).performClick();
        idle(100);
        // One press of the increase button yields 17 in FontSizePrefs.
        assertEquals(17, new FontSizePrefs(ctx).getFontSize());
        TextView content = currentPage(pager).findViewById(R.id.content_text);
        // getTextSize is in pixels, and dividing by scaledDensity gives sp, so 17 here means the
        // open page took the new size without being reopened.
        assertEquals(17f, content.getTextSize() / ctx.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }
}
