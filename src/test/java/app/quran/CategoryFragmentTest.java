/*
 * Screen tests for the category section of the saved list. The tags are grouped by category, and
 * the sort order can be switched from the menu. Tapping an entry starts ActivityNewFolder for
 * editing, and the action button starts it for adding. Deleting an entry or a whole category also
 * removes its server backup when the tag was saved with "Y".
 */
package app.quran;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.daftarsurah.ActivityNewFolder;
import com.sylalor.dev.alquranperkata.daftarsurah.DaftarSurahActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.quran.tafsir.BookmarkDatabase;
import app.quran.tafsir.TagRepository;
import app.quran.ui.ActivityNavigator;
import testing.Screens;

public class CategoryFragmentTest extends Screens {

    private DaftarSurahActivity screen;

    /**
     * Two categories: "Akhlak" with one entry, and "Doa" with two entries that both carry the "Y"
     * flag.
     */
    @Before
    public void someTags() {
        TagRepository.insertTag(ctx, "Akhlak", "Sabar", 2, 153, "N", 2, false);
        TagRepository.insertTag(ctx, "Doa", "Rabbana", 2, 201, "Y", 2, false);
        TagRepository.insertTag(ctx, "Doa", "Ampunan", 3, 147, "Y", 2, false);
    }

    /** The category section, as the tools screen opens it. */
    private CategoryFragment open() {
        // The activity is kept in a field so the tests can read the intents it starts and click
        // its fab.
        screen = launch(DaftarSurahActivity.class, from -> ActivityNavigator.openBookmarks(from, 2, 0));
        return (CategoryFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static ExpandableListView list(CategoryFragment f) {
        return f.getView().findViewById(R.id.list_view);
    }

    /**
     * Builds the child row straight from the adapter, so the group does not need to be expanded
     * first.
     */
    private static View entry(CategoryFragment f, int group, int child) {
        return list(f).getExpandableListAdapter().getChildView(group, child, false, null, list(f));
    }

    private long tags(String category) {
        try (BookmarkDatabase db = new BookmarkDatabase(ctx)) {
            return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "tag_ayat", "kategori_name = ?", new String[]{category});
        }
    }

    @Test
    public void entriesAreGroupedSortedAndOpenedForEditingOrAdded() {
        CategoryFragment f = open();
        assertEquals("Akhlak", list(f).getExpandableListAdapter().getGroup(0));
        // After the fab menu's second item, "Doa" comes first instead of "Akhlak", so the order
        // has changed.
        screen.findViewById(R.id.fab).performClick();
        menu(1);
        assertEquals("Doa", list(f).getExpandableListAdapter().getGroup(0));
        assertEquals(2, list(f).getExpandableListAdapter().getChildrenCount(0));

        CategoryEntry doa = (CategoryEntry) list(f).getExpandableListAdapter().getChild(0, 1);
        // The row for child 1 of "Doa" must open the editor with the edit flag set and carry that
        // entry's category, subcategory and ayah.
        entry(f, 0, 1).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityNewFolder.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("fK0I", false));
        assertEquals("Doa", edit.getStringExtra("gN9B"));
        assertEquals(doa.getSubCategory(), edit.getStringExtra("qE9P"));
        assertEquals(doa.getAyat(), edit.getIntExtra("yX8Q", 0));
        assertTrue(edit.getBooleanExtra("vJ5N", false));

        f.getView().findViewById(R.id.action_button).performClick();
        // The action button opens the same screen with the edit flag cleared, to add an entry.
        assertFalse(shadowOf(screen).getNextStartedActivity().getBooleanExtra("fK0I", true));
    }

    @Test
    public void anEntryThenItsCategoryAreDeletedWithTheServerCopyWhenTicked() throws Exception {
        signInWithServer();
        // Server copies of the two "Doa" tags, so each deletion can be seen in restore_tags.
        post("backup_tags", "kategori_name=Doa&sub_kategori=Rabbana&nomor_surah=2&nomor_ayat=201");
        post("backup_tags", "kategori_name=Doa&sub_kategori=Ampunan&nomor_surah=3&nomor_ayat=147");
        CategoryFragment f = open();

        // Group 1 is "Doa" in the default order. Deleting its first entry must drop one local row
        // and one server row.
        entry(f, 1, 0).findViewById(R.id.category_entry_delete).performClick();
        answer(f.getChildFragmentManager(), "confirm", R.id.ok_button);
        await(() -> rows("restore_tags").length() == 1);
        assertEquals(1, tags("Doa"));
        assertEquals(1, list(f).getExpandableListAdapter().getChildrenCount(1));

        // With the groups collapsed, flat position 1 is the "Doa" group, so the long press asks to
        // delete the whole category.
        list(f).getOnItemLongClickListener().onItemLongClick(list(f), null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        await(() -> rows("restore_tags").length() == 0);
        assertEquals(0, tags("Doa"));
        assertEquals(1, list(f).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void aLongPressOnAnEntryOpensNoCategoryDialog() {
        CategoryFragment f = open();
        // Once "Akhlak" is expanded, flat position 1 is its single entry, not a group. The long
        // press must then open no dialog.
        list(f).expandGroup(0);
        Object before = ShadowDialog.getLatestDialog();

        list(f).getOnItemLongClickListener().onItemLongClick(list(f), null, 1, 1);
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
