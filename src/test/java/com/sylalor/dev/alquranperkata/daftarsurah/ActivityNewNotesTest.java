/*
 * Tests the note editor, launched as the notes list and the other screens launch it. For a new
 * note the user picks a surah and ayah, and the chosen translation of that ayah is previewed. On
 * save, typed straight apostrophes are stored as ’, and empty or three-letter notes are refused
 * with toasts. An existing note opens filled in with its surah locked and can be deleted after a
 * confirm. When its flag is Y, a save asks first and then sends the stored, converted text to the
 * server.
 */
package com.sylalor.dev.alquranperkata.daftarsurah;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.*;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.catatan.CatatanActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.quran.tafsir.DatabaseFactory;
import app.quran.tafsir.DatabaseRepository;
import app.quran.ui.ActivityNavigator;
import app.quran.ui4.Catalog;
import testing.Screens;

public class ActivityNewNotesTest extends Screens {

    /** The note screen as the notes list (edit) or the tafsir screen (view, with delete) opens it. */
    private static ActivityNewNotes note(int surah, int ayah, boolean showDelete) {
        return launch(ActivityNewNotes.class, from -> ActivityNavigator.openNewNotes(from, surah, ayah, true, showDelete));
    }

    private static void type(ActivityNewNotes a, int field, String text) {
        ((EditText) a.findViewById(field)).setText(text);
    }

    private String preview(int translation) {
        // The expected preview is the translation name from Catalog, a colon and a newline, then
        // that translation's text of 2:255, built from the same sources the screen reads.
        return Catalog.translationNames[translation] + ":\n" + DatabaseRepository.getTranslationText(ctx, translation, 2, 255);
    }

    @Test
    public void aNewNoteOnAChosenAyahShowsItsTranslationsAndIsSavedWithTheComputedText() {
        CatatanActivity list = open(CatatanActivity.class, null).get();
        list.findViewById(R.id.add_note_button).performClick();
        // The add button only starts an intent, and the editor is built from that intent so it
        // opens exactly as it does from the list.
        ActivityNewNotes a = open(ActivityNewNotes.class, shadowOf(list).getNextStartedActivity()).get();

        AutoCompleteTextView surah = a.findViewById(R.id.auto_complete_surah);
        surah.setText("2. Al-Baqarah");
        // Setting the text does not pick the surah by itself; the listener call at position 0
        // completes the pick.
        surah.getOnItemClickListener().onItemClick(null, null, 0, 0);
        type(a, R.id.edit_ayah, "255");
        TextView verse = a.findViewById(R.id.text_verse);
        assertEquals(preview(0), verse.getText().toString());
        // Translations 1 and 2 are chosen from the translation button's menu; each choice replaces
        // the preview, ending on translation 2.
        for (int i = 1; i <= 2; i++) {
            a.findViewById(R.id.button_translation).performClick();
            menu(i);
            assertEquals(preview(i), verse.getText().toString());
        }
        type(a, R.id.edit_note, "Ayat Kursi, 'ayat' teragung");
        a.findViewById(R.id.button_save).performClick();

        assertTrue(a.isFinishing());
        String[] saved = DatabaseFactory.getNote(ctx, 2, 255);
        // The typed ' becomes ’ in the stored text, and a new note is saved with flag N.
        assertEquals("Ayat Kursi, ’ayat’ teragung", saved[0]);
        assertEquals("N", saved[2]);
        assertTrue(DatabaseFactory.hasNote(ctx, 2, 255));
    }

    @Test
    public void anEmptyOrTooShortNoteIsRefused() {
        // Opened on 1:2, where there is no note. Both the empty save and the save of abc leave the
        // screen open and store nothing, so getNote still returns - as the text.
        ActivityNewNotes a = launch(ActivityNewNotes.class, from -> ActivityNavigator.openNewNotes(from, 1, 2, false, false));
        a.findViewById(R.id.button_save).performClick();
        assertEquals(a.getString(R.string.error_note_empty), ShadowToast.getTextOfLatestToast());
        type(a, R.id.edit_note, "abc");
        a.findViewById(R.id.button_save).performClick();
        assertEquals(a.getString(R.string.error_note_min_chars), ShadowToast.getTextOfLatestToast());

        assertFalse(a.isFinishing());
        assertEquals("-", DatabaseFactory.getNote(ctx, 1, 2)[0]);
    }

    @Test
    public void anExistingNoteIsShownAndEditedInPlace() {
        DatabaseFactory.saveNote(ctx, "catatan lama", 1, 5, "N", "01-02-25 10:00:00", false, 2);
        ActivityNewNotes a = note(1, 5, false);
        assertEquals("catatan lama", ((TextView) a.findViewById(R.id.edit_note)).getText().toString());
        // For an existing note the surah field is disabled, and with showDelete false the delete
        // button is hidden.
        assertFalse(a.findViewById(R.id.auto_complete_surah).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.button_delete).getVisibility());

        type(a, R.id.edit_note, "catatan baru");
        a.findViewById(R.id.button_save).performClick();
        assertTrue(a.isFinishing());
        assertEquals("catatan baru", DatabaseFactory.getNote(ctx, 1, 5)[0]);
    }

    @Test
    public void deletingANoteRemovesItAndItsMark() {
        DatabaseFactory.saveNote(ctx, "catatan lama", 1, 5, "N", "01-02-25 10:00:00", false, 2);
        // Flag H is set, so the test can show that a delete clears the mark as well as the text.
        DatabaseFactory.setNoteFlag(ctx, 1, 5, "H");
        ActivityNewNotes a = note(1, 5, true);

        a.findViewById(R.id.button_delete).performClick();
        answer(a.getSupportFragmentManager(), "confirm", R.id.ok_button);
        assertTrue(a.isFinishing());
        assertEquals("-", DatabaseFactory.getNote(ctx, 1, 5)[0]);
        assertFalse(DatabaseFactory.hasNote(ctx, 1, 5));
    }

    @Test
    public void aBackedUpNoteAsksAndSendsTheSavedTextToTheServer() throws Exception {
        signInWithServer();
        // Flag Y makes the save ask for confirmation and then send the note to the server. The
        // screen finishes only after that, hence the await.
        DatabaseFactory.saveNote(ctx, "catatan lama", 3, 7, "Y", "01-02-25 10:00:00", false, 2);
        ActivityNewNotes a = note(3, 7, false);

        type(a, R.id.edit_note, "catatan 'baru'");
        a.findViewById(R.id.button_save).performClick();
        answer(a.getSupportFragmentManager(), "confirm", R.id.confirm_button);
        await(a::isFinishing);

        assertEquals("Y", DatabaseFactory.getNote(ctx, 3, 7)[2]);
        JSONObject sent = rows("restore_notes").getJSONObject(0);
        // The server receives the converted text, ’baru’, and the ayah as the string 7.
        assertEquals("catatan ’baru’", sent.getString("notes_txt"));
        assertEquals("7", sent.getString("nomor_ayat"));
    }
}
