/*
 * Opens the surah introduction screen, which has one pager page per surah, and picks Al-Falaq from
 * the drawer. It then checks the share text and the intent sent to the reader. Last, it checks
 * that the chosen page comes back after the screen is destroyed and built again.
 */
package com.sylalor.dev.alquranperkata.mukadimah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.PagerScreens.currentPage;
import static testing.PagerScreens.drawFor;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.reader.AlQuranActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import testing.Screens;

public class MukadimahActivityTest extends Screens {

    private static ActivityController<MukadimahActivity> open() {
        ActivityController<MukadimahActivity> controller = Robolectric.buildActivity(MukadimahActivity.class).setup();
        // Every opening, the first and the rebuilt one, waits the same idle(1100) before views are
        // read.
        idle(1100);
        return controller;
    }

    @Test
    public void aSurahPickedInTheDrawerIsSharedReadAndKept() {
        ActivityController<MukadimahActivity> controller = open();
        MukadimahActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // There are 114 pages, one per surah, and position 0 is the first.
        assertEquals(114, pager.getAdapter().getCount());

        activity.findViewById(R.id.drawer_button).performClick();
        drawFor(activity, 1000);
        RecyclerView surahs = activity.findViewById(R.id.surah_list);
        // Scrolling first lets the list lay out row 112; findViewHolderForAdapterPosition returns
        // null for a row that is not laid out, and the click would then throw.
        surahs.scrollToPosition(112);
        drawFor(activity, 100);
        surahs.findViewHolderForAdapterPosition(112).itemView.performClick();
        drawFor(activity, 1000);
        // Position 112 is zero-based, so it is the 113th surah, Al-Falaq.
        assertEquals(112, pager.getCurrentItem());
        assertEquals("Q.S Al-Falaq", ((TextView) currentPage(pager).findViewById(R.id.title_text)).getText().toString());

        activity.findViewById(R.id.info_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started activity is a chooser; the shared text sits in the intent it wraps under
        // EXTRA_INTENT.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The text is passed as the failure message, so a mismatch shows what was shared.
        assertTrue(shared, shared.startsWith("Q.S Al-Falaq\nSurah Makkiyah, 5 ayat"));

        currentPage(pager).findViewById(R.id.read_button).performClick();
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlQuranActivity.class.getName(), reader.getComponent().getClassName());
        // The reader gets 113, the one-based number for position 112, and 1 under "hR0M".
        assertEquals(113, reader.getIntExtra("qP4S", 0));
        assertEquals(1, reader.getIntExtra("hR0M", 0));
        controller.pause().stop().destroy();

        // A fresh screen opens on 112, so the drawer pick survives the teardown above.
        assertEquals(112, ((ViewPager) open().get().findViewById(R.id.pager)).getCurrentItem());
    }
}
