/*
 * Checks that tapping row 1 of the Doa list starts AlQuranActivity with the two numbers of
 * DoaActivity.VERSES[1] and a true flag under aE9F.
 */
package com.sylalor.dev.alquranperkata.doa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.reader.AlQuranActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class DoaActivityTest {

    @Test
    public void aRowOpensTheReaderAtItsAyah() {
        DoaActivity activity = Robolectric.buildActivity(DoaActivity.class).setup().get();
        Screens.row(activity.findViewById(R.id.recycler_view), 1).performClick();

        Intent reader = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AlQuranActivity.class.getName(), reader.getComponent().getClassName());
        // Row 1 of the list maps to VERSES[1]. Both extras default to 0, so if an extra is absent
        // the check passes only when the table value is itself 0.
        assertEquals(DoaActivity.VERSES[1][0], reader.getIntExtra("qP4S", 0));
        assertEquals(DoaActivity.VERSES[1][1], reader.getIntExtra("hR0M", 0));
        assertTrue(reader.getBooleanExtra("aE9F", false));
    }
}
