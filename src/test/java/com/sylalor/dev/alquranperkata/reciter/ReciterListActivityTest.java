/*
 * Robolectric tests of ReciterListActivity, opened with the caller extra set to Settings or to
 * DaftarSurah and driven with the ctx, open, row and idle helpers of Screens. From Settings a tap
 * stores the reciter index and finishes the screen. From the surah list a tap starts
 * SurahReciterActivity for that reciter without storing it, and on resume the list colours the
 * stored reciter's name.
 */
package com.sylalor.dev.alquranperkata.reciter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.dev.alquranperkata.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import app.quran.ui4.Catalog;
import common.Preferences;
import testing.Screens;

/** The reciter list, opened as the reader's settings and the surah list open it. */
public class ReciterListActivityTest extends Screens {

    private ActivityController<ReciterListActivity> openFrom(String caller) {
        Intent intent = new Intent(ctx, ReciterListActivity.class).putExtra("AaBbDdGg", caller);
        return open(ReciterListActivity.class, intent);
    }

    private static int color(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.name_text)).getCurrentTextColor();
    }

    @Test
    public void fromTheSettingsAPickIsKeptAsTheReciterAndTheScreenCloses() {
        ReciterListActivity screen = openFrom("Settings").get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // There are fourteen reciters, numbered from 1, so row 13 reads "14. " followed by the
        // name at index 13.
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals("14. " + Catalog.reciterNames[13],
                ((TextView) row(list, 13).findViewById(R.id.name_text)).getText().toString());

        row(list, 3).performClick();
        idle();
        assertEquals(3, new Preferences(ctx).getReciterIndex());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fromTheSurahListAPickOpensThatRecitersSurahsAndTheListShowsTheReciterKeptThere() {
        ActivityController<ReciterListActivity> controller = openFrom("DaftarSurah");
        ReciterListActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Row 0's colour is taken while the stored index is 0, so it stands for the colour of the
        // stored reciter.
        int chosen = color(list, 0);
        row(list, 5).performClick();
        idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SurahReciterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("ReciterIds", -1));
        assertEquals(0, new Preferences(ctx).getReciterIndex());
        assertFalse(screen.isFinishing());

        // The surah screen keeps its reciter when left after a download.
        new Preferences(ctx).putInt("U9paSkHTO", 5);
        // Resuming redraws the list and moves that colour from row 0 to row 5. The list is looked
        // up again after the resume.
        controller.pause().resume();
        list = screen.findViewById(R.id.recycler_view);
        assertEquals(chosen, color(list, 5));
        assertNotEquals(chosen, color(list, 0));
    }
}
