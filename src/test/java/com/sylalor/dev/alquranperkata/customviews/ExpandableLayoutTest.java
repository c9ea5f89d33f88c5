/*
 * Checks that ExpandableLayout starts closed and hidden. isExpanded changes at once on expand and
 * toggle, but the visibility is only read after a second of main-looper time, which leaves the
 * view free to change it through posted or animated work. A toggle from the open state closes it,
 * as a collapse would, and hides it again.
 */
package com.sylalor.dev.alquranperkata.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExpandableLayoutTest {

    @Test
    public void startsClosedAndOpensAndClosesWithItsVisibility() {
        ExpandableLayout layout = new ExpandableLayout(RuntimeEnvironment.getApplication(), null);
        assertFalse(layout.isExpanded());
        assertEquals(View.GONE, layout.getVisibility());

        layout.expand();
        assertTrue(layout.isExpanded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, layout.getVisibility());

        layout.toggle();
        assertFalse(layout.isExpanded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, layout.getVisibility());
    }
}
