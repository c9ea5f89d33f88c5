/*
 * Tests the asbabun screen by opening it through the same navigator call the app uses. open builds
 * a host activity that is never shown, lets ActivityNavigator.openAsbabun start the screen, takes
 * the intent from the host's shadow and sets up AsbabunActivity with it. The tests locate the
 * screen by the title of the current pager page. They also check which page carries over between
 * openings: a sidebar pick wins over the requested ayah on the next home opening, while an opening
 * with source surah leaves the stored gIr5ScWf value untouched.
 */
package com.sylalor.dev.alquranperkata.asbabun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.PagerScreens.currentPage;
import static testing.PagerScreens.drawFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.sylalor.dev.alquranperkata.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.quran.ui.ActivityNavigator;
import common.Preferences;
import testing.Screens;

public class AsbabunActivityTest extends Screens {

    /** Opens the screen as the surah hub's info menu does. */
    private ActivityController<AsbabunActivity> open() {
        // Opens surah 2, ayah 6, from home. The first test gets the title Al-Baqarah [2] : 6 this
        // way, but on its second opening the earlier sidebar pick takes over.
        return open(2, 6, "home");
    }

    private ActivityController<AsbabunActivity> open(int surah, int ayah, String source) {
        // A bare Activity is enough as the host, because only the intent it starts is used.
        Activity hub = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openAsbabun(hub, surah, ayah, source);
        Intent intent = shadowOf(hub).getNextStartedActivity();
        ActivityController<AsbabunActivity> controller = Robolectric.buildActivity(AsbabunActivity.class, intent).setup();
        // Runs more than a second of looper time, so work the screen posts with a delay of up to
        // that long is done before the pager is read.
        idle(1100);
        return controller;
    }

    private static String title(ViewPager pager) {
        // A ViewPager keeps neighbouring pages as children, so findViewById on the pager could
        // match a page that is not shown; currentPage narrows the lookup to the shown page.
        return ((TextView) currentPage(pager).findViewById(R.id.title_text)).getText().toString();
    }

    @Test
    public void theSidebarJumpsToAVerseAndHomeKeepsThePage() {
        ActivityController<AsbabunActivity> controller = open();
        AsbabunActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals("Q.S Al-Baqarah [2] : 6", title(pager));

        activity.findViewById(R.id.menu_button).performClick();
        drawFor(activity, 1000);
        ExpandableListView list = activity.findViewById(R.id.drawer_list);
        // Groups by surah: 2, 112, 113, 114.
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());
        // In the group order above, group 2 is surah 113, and its child 0 gives the Al-Falaq [113]
        // : 1 title checked after the click.
        list.expandGroup(2);
        idle(100);
        // ExpandableListView numbers groups and expanded children in one flat list, and
        // performItemClick wants the on-screen view. With only group 2 expanded, its child 0 is at
        // flat position 3, and subtracting the first visible position gives that row's child
        // index.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 0));
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, 0);
        drawFor(activity, 1000);
        assertEquals("Q.S Al-Falaq [113] : 1", title(pager));
        // The screen is fully torn down, so the next opening starts fresh and has to read the pick
        // back.
        controller.pause().stop().destroy();

        AsbabunActivity again = open().get();
        assertEquals("Q.S Al-Falaq [113] : 1", title(again.findViewById(R.id.view_pager)));
    }

    @Test
    public void fromTheReaderItOpensAtTheAyahAskedAndKeepsNoPage() {
        // A known value is stored first, so the test can see that leaving a reader-opened screen
        // does not overwrite it with the page shown.
        new Preferences(ctx).putInt("gIr5ScWf", 1);
        ActivityController<AsbabunActivity> controller = open(113, 1, "surah");
        ViewPager pager = controller.get().findViewById(R.id.view_pager);
        assertEquals("Q.S Al-Falaq [113] : 1", title(pager));
        // Page 4 differs from the page opened. The pause that follows leaves the stored value at
        // 1, so this source keeps no page.
        pager.setCurrentItem(4);
        controller.pause();
        assertEquals(1, new Preferences(ctx).getInt("gIr5ScWf", 0));
    }

    @Test
    public void closingTheSidebarWithoutAPickStaysOnThePageShown() {
        AsbabunActivity activity = open().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Page 1 after opening at 2:6 is 2:8, as the last assertion shows, so the pages follow the
        // asbabun entries rather than every ayah.
        pager.setCurrentItem(1);
        idle(1000);

        activity.findViewById(R.id.menu_button).performClick();
        drawFor(activity, 1000);
        // Back with the sidebar open closes it without a pick, so the pager must stay on 2:8.
        activity.getOnBackPressedDispatcher().onBackPressed();
        drawFor(activity, 1000);
        assertEquals("Q.S Al-Baqarah [2] : 8", title(pager));
    }

    @Test
    public void thePageIsSharedAndItsAyahOpensTheBookmarkMenu() {
        AsbabunActivity activity = open().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);

        // The share goes through a chooser, so the text is found in the intent wrapped under
        // EXTRA_INTENT, not in the chooser itself.
        activity.findViewById(R.id.action_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Asbabun Nuzul Q.S Al-Baqarah [2] : 6"));
        assertTrue(text, text.contains("tetap menolak seruan Nabi"));

        idle(1100);
        currentPage(pager).findViewById(R.id.verse_layout).performClick();
        idle(100);
        // The bookmark menu is found by its fragment tag, d0YjQs, and its title must name the ayah
        // of the page that was tapped.
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("d0YjQs");
        assertNotNull(menu);
        assertEquals("Q.S Al-Baqarah [2] : 6",
                ((TextView) menu.requireView().findViewById(R.id.title_text)).getText().toString());
    }
}
