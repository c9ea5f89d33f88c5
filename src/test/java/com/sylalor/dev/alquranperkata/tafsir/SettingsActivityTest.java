/*
 * Reaches the settings screen exactly as the tafsir screen's settings button does, then checks
 * both the stored preferences and the tafsir screen that back reopens. openFromTafsir starts the
 * tafsir at 2:3, clicks settings and starts the Intent that screen fired, all through the
 * TafsirScreens rule so each screen is torn down afterwards. pickTextSize opens the text-size
 * dialog, presses increase a given number of times and confirms. Since one step gives 19 and four
 * give 22, the size starts at 18 and each step adds one.
 */
package com.sylalor.dev.alquranperkata.tafsir;

import static com.sylalor.dev.alquranperkata.tafsir.TafsirScreens.card;
import static com.sylalor.dev.alquranperkata.tafsir.TafsirScreens.openTafsirIntent;
import static com.sylalor.dev.alquranperkata.tafsir.TafsirScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sylalor.dev.alquranperkata.R;

import common.Preferences;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Reads the same application preferences the screens write, so the asserts see each click's
     * effect directly.
     */
    private final Preferences prefs = new Preferences(context);
    @Rule
    public final TafsirScreens screens = new TafsirScreens();

    /** The settings screen as the tafsir screen's settings button opens it. */
    private SettingsActivity openFromTafsir() throws Exception {
        TafsirActivity tafsir = screens.start(TafsirActivity.class, openTafsirIntent(2, 3, true)).get();
        tafsir.findViewById(R.id.btn_settings).performClick();
        // Leaving for settings finishes the tafsir screen and saves 2:3 as the last read.
        assertTrue(tafsir.isFinishing());
        assertEquals(List.of(2, 3), List.of(prefs.getLastRead()[0], prefs.getLastRead()[1]));
        // This is the Intent for the settings screen; starting it through the rule means it is
        // also torn down at the end.
        Intent intent = shadowOf(tafsir).getNextStartedActivity();
        return screens.start(SettingsActivity.class, intent).get();
    }

    private static void pickTextSize(SettingsActivity settings, int steps) throws Exception {
        settings.findViewById(R.id.row_text_size).performClick();
        // The dialog fragment exists only after settle runs the pending fragment transaction.
        settle();
        View dialog = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("stRv3j2")).requireView();
        for (int i = 0; i < steps; i++) dialog.findViewById(R.id.increase_button).performClick();
        // Done stores the size and refreshes the row's label, and settle lets both land before the
        // caller reads them.
        dialog.findViewById(R.id.done_button).performClick();
        settle();
    }

    @Test
    public void choicesMadeHereApplyWhenBackReopensTheTafsir() throws Exception {
        // Stored first, so the tafsir screen that back reopens can land on 113:3 once the
        // open-bookmark choice is set.
        prefs.saveLastBookmark(113, 3);
        SettingsActivity settings = openFromTafsir();

        int[] rows = {R.id.row_tap_show_bar, R.id.row_keep_screen_on, R.id.row_show_ayat,
                R.id.row_auto_bookmark, R.id.row_auto_last_read, R.id.row_record_progress};
        for (int row : rows) settings.findViewById(row).performClick();
        // Each read passes the default opposite to the expected value, so a key the click never
        // wrote fails the assert.
        assertFalse(prefs.getBoolean("yV4Q", true));
        assertTrue(prefs.getBoolean("bU5R", false));
        assertFalse(prefs.getBoolean("rW3T", true));
        assertFalse(prefs.getBoolean("iK9X", true));
        assertFalse(prefs.getBoolean("oG0A", true));
        assertFalse(prefs.getBoolean("gP7X", true));
        settings.findViewById(R.id.radio_open_bookmark).performClick();
        assertTrue(prefs.getBoolean("kR3N", false));
        pickTextSize(settings, 4);
        assertEquals("22 px", ((TextView) settings.findViewById(R.id.txt_text_size)).getText().toString());

        settings.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(settings.isFinishing());
        // Back starts the tafsir screen again, and with the open-bookmark choice set it opens at
        // the stored bookmark 113:3.
        TafsirActivity tafsir = screens.start(TafsirActivity.class, shadowOf(settings).getNextStartedActivity()).get();
        assertEquals(113, tafsir.surahNumber);
        assertEquals(3, tafsir.ayatNumber);
        TextView tafsirText = card(tafsir).findViewById(R.id.translation_text);
        // Dividing the pixel size by scaledDensity gives back the picked 22, so the tafsir text is
        // sized in sp even though the label reads px.
        assertEquals(22f, tafsirText.getTextSize() / context.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        assertTrue(tafsirText.isTextSelectable());
    }

    @Test
    public void reopeningTheTextSizeStartsFromTheSizePickedBefore() throws Exception {
        SettingsActivity settings = openFromTafsir();
        pickTextSize(settings, 1);
        assertEquals(19, prefs.getInt("qV5A", 0));

        // The second dialog starts from the stored 19, not from the starting size, so one more
        // step gives 20.
        pickTextSize(settings, 1);
        assertEquals(20, prefs.getInt("qV5A", 0));
        assertEquals("20 px", ((TextView) settings.findViewById(R.id.txt_text_size)).getText().toString());
    }
}
