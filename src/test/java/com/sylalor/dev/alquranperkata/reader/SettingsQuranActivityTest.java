/*
 * Robolectric tests that change the reader's settings in SettingsQuranActivity and check them in a
 * reader opened the way the settings' back button starts it. Switches and pickers write to the
 * shared preferences, and picker dialogs are found by their fragment tags after a row tap.
 * backToTheReader takes the intent the settings started, destroys the settings and opens that
 * intent through ReaderScreen.open. The reader is therefore loaded before the checks and closed by
 * the readers rule afterwards.
 */
package com.sylalor.dev.alquranperkata.reader;

import static com.sylalor.dev.alquranperkata.reader.ReaderScreen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.customviews.SwitchButton;
import com.sylalor.dev.alquranperkata.reciter.ReciterListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.quran.tafsir.DatabaseRepository;
import app.quran.ui4.Catalog;
import app.quran.ui4.FontLoader;
import common.AppPrefs;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SettingsQuranActivityTest {

    @Rule
    public final ExternalResource readers = readers();

    private static ActivityController<SettingsQuranActivity> openSettings() {
        return Robolectric.buildActivity(SettingsQuranActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsQuranActivity.class)
                        .putExtra("aE9F", true)).setup();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens a row's picker and taps one of its options. */
    private static void pick(SettingsQuranActivity settings, int row, String tag, int option) {
        // The 1100 ms idle before each tap keeps picks in a row from being ignored. The 100 ms
        // idles let the dialog appear and the option's choice take effect.
        idle(1100);
        settings.findViewById(row).performClick();
        idle(100);
        DialogFragment picker = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(tag);
        picker.getView().findViewById(option).performClick();
        idle(100);
    }

    /** Leaves the settings as a user does and opens the reader they start. */
    private static AlQuranActivity backToTheReader(ActivityController<SettingsQuranActivity> controller)
            throws InterruptedException {
        SettingsQuranActivity settings = controller.get();
        settings.findViewById(R.id.back_button).performClick();
        // The back button both starts the reader and finishes the settings. The started intent is
        // opened as it is, so the reader gets the extras the settings gave it.
        Intent reader = shadowOf(settings).getNextStartedActivity();
        assertTrue(settings.isFinishing());
        // The rule does not track this controller, so it is destroyed here before the reader
        // opens.
        controller.pause().stop().destroy();
        return open(reader).get();
    }

    @Test
    public void theSwitchesAreKeptAndHideOrColourTheReaderTexts() throws Exception {
        // The reader was last at Al-Ikhlas, whose third ayah has a qalqalah.
        prefs().edit().putInt("yTfd7aL1d", 112).putInt("dF9OknB3w", 1).commit();
        ActivityController<SettingsQuranActivity> controller = openSettings();
        SettingsQuranActivity settings = controller.get();
        settings.findViewById(R.id.section_two).performClick();
        settings.findViewById(R.id.section_three).performClick();
        settings.findViewById(R.id.section_four).performClick();
        assertFalse(((SwitchButton) settings.findViewById(R.id.first_switch)).isChecked());
        assertTrue(((SwitchButton) settings.findViewById(R.id.second_switch)).isChecked());
        assertFalse(((SwitchButton) settings.findViewById(R.id.third_switch)).isChecked());

        AlQuranActivity reader = backToTheReader(controller);
        // Surah 112 has four ayat, so the page holds four rows. Row 2 is the third ayah, whose
        // Arabic text must carry spans for the colouring.
        assertEquals(4, list(reader).getAdapter().getItemCount());
        View verse = row(reader, 2);
        assertEquals(View.GONE, verse.findViewById(R.id.translation_text).getVisibility());
        assertEquals(View.GONE, verse.findViewById(R.id.transliteration_text).getVisibility());
        CharSequence arabic = ((TextView) verse.findViewById(R.id.word_text)).getText();
        assertTrue(((Spanned) arabic).getSpans(0, arabic.length(), Object.class).length > 0);
    }

    @Test
    public void eachPickerIsKeptAndAppliedWhenTheReaderReopens() throws Exception {
        ActivityController<SettingsQuranActivity> controller = openSettings();
        SettingsQuranActivity settings = controller.get();
        settings.findViewById(R.id.section_three).performClick();

        // Each call pairs a row with its picker's fragment tag and one option. The labels the
        // settings then show are checked together below.
        pick(settings, R.id.row_one, "t68d2l0", R.id.increase_button);
        pick(settings, R.id.row_three, "stRv3j0", R.id.increase_button);
        pick(settings, R.id.row_two, "stRv3j1", R.id.decrease_button);
        pick(settings, R.id.row_nine, "u21Bs1b", R.id.lateef_option);
        pick(settings, R.id.row_seven, "u42Dx7j", R.id.madinah_option);
        pick(settings, R.id.row_eight, "u21Bs0a", R.id.plain_option);
        pick(settings, R.id.row_eleven, "u32He4s", R.id.melayu_option);
        pick(settings, R.id.row_ten, "u27Xs2c", R.id.jalalayn_option);
        pick(settings, R.id.row_six, "u73Gs7h", R.id.option_four);
        pick(settings, R.id.row_five, "u83Gs7i", R.id.first_option);

        View screen = settings.getWindow().getDecorView();
        assertEquals("33 px", text(screen, R.id.text_one));
        assertEquals("17 px", text(screen, R.id.text_three));
        assertEquals("15 px", text(screen, R.id.text_two));
        assertEquals("KFGQPC Uthmanic", text(screen, R.id.text_seven));
        assertEquals("Madinah", text(screen, R.id.text_nine));
        assertEquals("Penulisan Biasa", text(screen, R.id.text_eight));
        assertEquals("Malay", text(screen, R.id.text_eleven));
        assertEquals("Tafsir Jalalayn", text(screen, R.id.text_ten));
        assertEquals("Center", text(screen, R.id.text_six));
        assertEquals(Catalog.ayahMenuOptions[0], text(screen, R.id.text_five));
        // The Uthmanic font has no tajwid colours: their switch goes off and stays off.
        assertFalse(prefs().getBoolean("aTmB8e", true));
        assertFalse(settings.findViewById(R.id.second_switch).isEnabled());

        settings.findViewById(R.id.row_four).performClick();
        Intent reciters = shadowOf(settings).getNextStartedActivity();
        assertEquals(ReciterListActivity.class.getName(), reciters.getComponent().getClassName());
        assertEquals("Settings", reciters.getStringExtra("AaBbDdGg"));
        // The reciter list is not run; the pick it would store is written directly, and pause then
        // resume makes the settings show the new name.
        prefs().edit().putInt("U9paSkHTO", 3).commit();
        controller.pause().resume();
        assertEquals(Catalog.reciterNames[3], text(screen, R.id.text_four));

        AlQuranActivity reader = backToTheReader(controller);
        View verse = row(reader, 1);
        // The expected texts come from the shipped database for the picked script, the Malay
        // translation and the transliteration, using the arguments 1 and 2. The Arabic is compared
        // after AppPrefs.normalizeMadinah.
        String[] shipped = DatabaseRepository.getVerseTexts(reader, "madinah", "melayu", "latin", 1, 2);
        TextView arabic = verse.findViewById(R.id.word_text);
        TextView translation = verse.findViewById(R.id.translation_text);
        TextView transliteration = verse.findViewById(R.id.transliteration_text);
        assertEquals(AppPrefs.normalizeMadinah(shipped[0]), arabic.getText().toString());
        assertSame(FontLoader.loadTypeface(reader, "KFGQPC Uthmanic"), arabic.getTypeface());
        // The px sizes shown in the settings equal getTextSize exactly: 33, 17 and 15.
        assertEquals(33f, arabic.getTextSize(), 0f);
        assertEquals(View.TEXT_ALIGNMENT_CENTER, arabic.getTextAlignment());
        assertEquals(shipped[1], translation.getText().toString());
        assertEquals(17f, translation.getTextSize(), 0f);
        assertEquals(shipped[2], transliteration.getText().toString());
        assertEquals(15f, transliteration.getTextSize(), 0f);

        idle(1100);
        // With the first ayah-menu option picked, a row tap yields the toast checked here.
        verse.performClick();
        idle(300);
        assertEquals("Penanda berhasil dibuat", ShadowToast.getTextOfLatestToast());

        // Tapping the transliteration opens the sheet tagged bNiT5Rs, which names the tafsir
        // picked earlier.
        transliteration.performClick();
        idle(300);
        View sheet = ((DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("bNiT5Rs")).getView();
        assertEquals("Tafsir Jalalayn", text(sheet, R.id.tafsir_name_text));
    }
}
