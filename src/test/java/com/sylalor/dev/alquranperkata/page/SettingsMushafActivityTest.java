/*
 * Follows a round trip from the mushaf into its settings and back. Each row opens a dialog found
 * by tag, and the picked value shows in the row. The back press starts the mushaf again at the
 * page it left. The reopened page and its verse sheet then show the new sizes, script, tajwid
 * colours and translation, and a second visit to settings reads every choice back.
 */
package com.sylalor.dev.alquranperkata.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.customviews.SwitchButton;

import app.quran.ui.ActivityNavigator;
import common.Preferences;
import testing.PagerScreens;
import testing.Screens;

/** The mushaf settings as the mushaf's own settings button opens them. */
public class SettingsMushafActivityTest extends Screens {

    /**
     * Waits, finds the dialog fragment by tag, clicks the given buttons in order inside its decor
     * view, and waits again before the caller reads the row text.
     */
    private static void pick(FragmentManager fm, String tag, int... buttons) {
        idle();
        View dialog = ((DialogFragment) fm.findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
        for (int button : buttons) dialog.findViewById(button).performClick();
        idle();
    }

    private static String text(SettingsMushafActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theRowsAndSwitchesAreKeptAndBackReopensTheMushafWithThem() throws Exception {
        MushafActivity mushaf = launch(MushafActivity.class, c -> ActivityNavigator.openMushaf(c, 2));
        ((ViewPager) mushaf.findViewById(R.id.pager)).setCurrentItem(601);
        idle();
        mushaf.findViewById(R.id.settings_button).performClick();
        // The mushaf finishes itself as it starts settings, so the only way back is the intent
        // that settings builds.
        assertTrue(mushaf.isFinishing());
        SettingsMushafActivity settings = open(SettingsMushafActivity.class, shadowOf(mushaf).getNextStartedActivity()).get();
        FragmentManager fm = settings.getSupportFragmentManager();
        Preferences prefs = new Preferences(ctx);

        settings.findViewById(R.id.row_one).performClick();
        // Two increases show "34 px", which the reopened page later draws as 34 sp.
        pick(fm, "t68d2l0", R.id.increase_button, R.id.increase_button, R.id.done_button);
        assertEquals("34 px", text(settings, R.id.text_one));
        settings.findViewById(R.id.row_three).performClick();
        // One increase gives "17 px", the size the sheet's verse text takes later.
        pick(fm, "stRv3j0", R.id.increase_button, R.id.done_button);
        assertEquals("17 px", text(settings, R.id.text_three));

        SwitchButton tajwid = settings.findViewById(R.id.second_switch);
        settings.findViewById(R.id.row_seven).performClick();
        // Picking Madinah disables the tajwid switch and sets the script mode to "madinah".
        pick(fm, "u42Dx7j", R.id.madinah_option);
        assertEquals("Madinah", text(settings, R.id.text_nine));
        assertFalse(tajwid.isEnabled());
        assertEquals("madinah", prefs.getScriptMode());
        settings.findViewById(R.id.row_nine).performClick();
        // A Lateef pick turns the script row back to "Kemenag RI" and enables tajwid again.
        pick(fm, "u21Bs1b", R.id.lateef_option);
        assertEquals("Kemenag RI", text(settings, R.id.text_nine));
        assertEquals("Lateef", text(settings, R.id.text_seven));
        assertTrue(tajwid.isEnabled());

        settings.findViewById(R.id.row_eleven).performClick();
        pick(fm, "u32He4s", R.id.melayu_option);
        assertEquals("Malay", text(settings, R.id.text_eleven));

        // After this click, the switch reads as checked on the second visit, and the reopened page
        // carries the ghunnah colour.
        tajwid.performClick();
        // A click on the footer turns scroll_first_switch off.
        settings.findViewById(R.id.footer_layout).performClick();
        assertFalse(((SwitchButton) settings.findViewById(R.id.scroll_first_switch)).isChecked());

        settings.getOnBackPressedDispatcher().onBackPressed();
        Intent back = shadowOf(settings).getNextStartedActivity();
        // The back intent carries 3, the page number of position 601.
        assertEquals(3, back.getIntExtra("fU4C", 0));
        MushafActivity reopened = open(MushafActivity.class, back).get();
        ViewPager pager = reopened.findViewById(R.id.pager);
        assertEquals(601, pager.getCurrentItem());
        TextView page = PagerScreens.currentPage(pager).findViewById(R.id.page_text);
        // The stored 34 draws as 34 sp, with no four-point cut, because the script is no longer
        // Madinah.
        assertEquals(34f, page.getTextSize() / ctx.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        // Al-Baqarah 6 in the Indopak spelling, with a plain alif where the Madinah text has an alif wasla.
        assertTrue(page.getText().toString().contains("\u0625\u0650\u0646\u064e\u0651 \u0627\u0644\u064e\u0651\u0630\u0650\u064a\u0646\u064e"));
        int ghunnah = ContextCompat.getColor(ctx, R.color.tajwid_ghunnah);
        Spanned text = (Spanned) page.getText();
        boolean coloured = false;
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            coloured |= span.getForegroundColor() == ghunnah;
        }
        // At least one ghunnah-coloured span shows that tajwid is on.
        assertTrue(coloured);

        page.performClick();
        idle();
        View sheet = ((DialogFragment) reopened.getSupportFragmentManager().findFragmentByTag("trans")).getDialog().getWindow().getDecorView();
        // The sheet title names the Malay translation picked above.
        assertEquals("Malay", ((TextView) sheet.findViewById(R.id.title_text)).getText().toString());
        TextView verse = row((RecyclerView) sheet.findViewById(R.id.recycler_view), 1).findViewById(R.id.verse_text);
        assertTrue(verse.getText().toString().startsWith("Allah telah memeterai hati"));
        // The verse text uses the 17 chosen in row three.
        assertEquals(17f, verse.getTextSize() / ctx.getResources().getDisplayMetrics().scaledDensity, 0.01f);

        reopened.findViewById(R.id.settings_button).performClick();
        SettingsMushafActivity again = open(SettingsMushafActivity.class, shadowOf(reopened).getNextStartedActivity()).get();
        // The second visit reads every choice back from storage.
        assertEquals("34 px", text(again, R.id.text_one));
        assertEquals("17 px", text(again, R.id.text_three));
        assertEquals("Lateef", text(again, R.id.text_seven));
        assertEquals("Kemenag RI", text(again, R.id.text_nine));
        assertEquals("Malay", text(again, R.id.text_eleven));
        assertTrue(((SwitchButton) again.findViewById(R.id.second_switch)).isChecked());
        assertFalse(((SwitchButton) again.findViewById(R.id.scroll_first_switch)).isChecked());
    }
}
