/*
 * Tests the notes list against notes written straight through DatabaseFactory before each test:
 * three notes in two surahs, each then given flag H. Helpers reach a note's row menu by asking the
 * adapter for a new child view, clicking its menu button and picking an item through the inherited
 * menu helper. The tests cover grouping by surah, the edit and view actions, the search threshold,
 * and deleting one note and then a whole surah, which must also empty the server's copy.
 */
package com.sylalor.dev.alquranperkata.catatan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.daftarsurah.ActivityNewNotes;

import org.junit.Before;
import org.junit.Test;

import app.quran.tafsir.DatabaseFactory;
import testing.Screens;

public class CatatanActivityTest extends Screens {

    @Before
    public void someNotes() {
        note(2, 153, "tentang sabar", "N");
        note(2, 183, "tentang puasa", "N");
        note(112, 1, "tentang tauhid", "N");
    }

    private void note(int surah, int ayah, String text, String flag) {
        // A fixed date string makes the rows the same on every run. setNoteFlag then sets H on
        // each note.
        DatabaseFactory.saveNote(ctx, text, surah, ayah, flag, "01-02-25 10:00:00", false, 2);
        DatabaseFactory.setNoteFlag(ctx, surah, ayah, "H");
    }

    private static CatatanActivity open() {
        return open(CatatanActivity.class, null).get();
    }

    private static ExpandableListView list(CatatanActivity a) {
        return a.findViewById(R.id.list_view);
    }

    /** Opens the row menu of a note and taps item 0 (delete), 1 (edit) or 2 (view). */
    private static void menu(CatatanActivity a, int group, int child, int item) {
        // getChildView with a null convertView builds a new row bound to that note, so the click
        // reaches that note's own menu button even when the row is not on screen.
        list(a).getExpandableListAdapter().getChildView(group, child, false, null, list(a))
                .findViewById(R.id.menu_button).performClick();
        menu(item);
    }

    @Test
    public void notesAreGroupedBySurahAndARowOpensItsNoteOrItsAyah() {
        CatatanActivity a = open();
        ExpandableListAdapter adapter = list(a).getExpandableListAdapter();
        // Groups are labelled number, period, surah name, and surah 2 comes before 112.
        assertEquals("2. Al-Baqarah", adapter.getGroup(0));
        assertEquals(2, adapter.getChildrenCount(0));
        assertEquals("112. Al-Ikhlas", adapter.getGroup(1));

        // Group 0, child 1 is the second Al-Baqarah note, 2:183. Item 1 edits it, so the intent
        // carries 183 under yX8Q and true under fK0I.
        menu(a, 0, 1, 1);
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityNewNotes.class.getName(), edit.getComponent().getClassName());
        assertEquals(183, edit.getIntExtra("yX8Q", 0));
        assertTrue(edit.getBooleanExtra("fK0I", false));

        // Group 1, child 0 is 112:1. The view item opens a dialog fragment tagged sdRtf instead of
        // another activity.
        menu(a, 1, 0, 2);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("sdRtf"));
    }

    @Test
    public void searchRunsFromTwoCharacters() {
        CatatanActivity a = open();
        a.findViewById(R.id.search_toggle_button).performClick();
        EditText search = a.findViewById(R.id.search_input);

        // One character leaves the list unfiltered, with 2 groups. From two characters the filter
        // applies: sa matches sabar and puasa, both in Al-Baqarah, and sab matches only sabar.
        search.setText("s");
        assertEquals(2, list(a).getExpandableListAdapter().getGroupCount());
        search.setText("sa");
        assertEquals(1, list(a).getExpandableListAdapter().getGroupCount());
        assertEquals(2, list(a).getExpandableListAdapter().getChildrenCount(0));
        // A group left by a search is shown expanded.
        assertTrue(list(a).isGroupExpanded(0));
        search.setText("sab");
        assertEquals(1, list(a).getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void deletingANoteThenASurahEmptiesTheListAndTheTickedServerCopy() throws Exception {
        signInWithServer();
        // Surah 2's notes are removed first, so surah 112 is group 0. It then holds 112:1 from
        // setup and 112:2, added here with flag Y; the post gives the server its copy of 112:2.
        DatabaseFactory.deleteSurahNotes(ctx, 2);
        note(112, 2, "tentang ash-shamad", "Y");
        post("backup_notes", "nomor_surah=112&nomor_ayat=2&notes_txt=x&bookmark_date=x");
        CatatanActivity a = open();

        // Deleting 112:1 through its row menu leaves one child in the group.
        menu(a, 0, 0, 0);
        answer(a.getSupportFragmentManager(), "confirm", R.id.ok_button);
        assertEquals("-", DatabaseFactory.getNote(ctx, 112, 1)[0]);
        assertEquals(1, list(a).getExpandableListAdapter().getChildrenCount(0));

        // A long press at flat position 0, the surah row, asks to delete the whole surah. The
        // server's restore_notes rows are awaited rather than assumed empty right after the
        // dialog.
        list(a).getOnItemLongClickListener().onItemLongClick(list(a), null, 0, 0);
        answer(a.getSupportFragmentManager(), "confirm", R.id.ok_button);
        await(() -> rows("restore_notes").length() == 0);
        assertEquals("-", DatabaseFactory.getNote(ctx, 112, 2)[0]);
        // Once the last note is gone, the empty view replaces the list.
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, list(a).getVisibility());
    }
}
