/*
 * Checks that SwitchButton reports each real change of its checked state to its listener exactly
 * once, passing itself as the view. A click turns it on, setChecked(true) while already on must
 * not call the listener again, and setChecked(false) calls it once, so the recorded list is
 * exactly true, then false. An assertion failing inside the listener throws out of the call that
 * triggered it.
 */
package com.sylalor.dev.alquranperkata.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwitchButtonTest {

    @Test
    public void tapTogglesAndEveryChangeReachesTheListenerOnce() {
        SwitchButton button = new SwitchButton(RuntimeEnvironment.getApplication(), null);
        List<Boolean> changes = new ArrayList<>();
        button.setOnCheckedChangeListener((view, isChecked) -> {
            assertEquals(button, view);
            changes.add(isChecked);
        });

        button.performClick();
        assertTrue(button.isChecked());
        button.setChecked(true);
        button.setChecked(false);
        assertFalse(button.isChecked());

        assertEquals(List.of(true, false), changes);
    }
}
