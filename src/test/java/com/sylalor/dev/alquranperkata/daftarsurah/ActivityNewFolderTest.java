/*
 * Tests the tag editor against the tag_ayat table, counting rows that match SQL conditions to see
 * what a save wrote. Each test starts with one tag, Doa / Rabbana on 2:201 with flag Y, and
 * screens are launched through ActivityNavigator.openNewFolder. The edit tests sign in, post the
 * same tag to the server and mark the network as online. They then save through a confirm dialog
 * and check the local backup_flag and the server's restore_tags rows, both when the update
 * succeeds and with the server stopped.
 */
package com.sylalor.dev.alquranperkata.daftarsurah;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.*;

import com.sylalor.dev.alquranperkata.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import W3.CategoryItem;
import app.quran.tafsir.*;
import app.quran.ui.ActivityNavigator;
import testing.Screens;

public class ActivityNewFolderTest extends Screens {

    @Before
    public void aTag() {
        TagRepository.insertTag(ctx, "Doa", "Rabbana", 2, 201, "Y", 2, false);
    }

    private long tags(String where) {
        try (BookmarkDatabase db = new BookmarkDatabase(ctx)) {
            // queryNumEntries counts the rows matching a raw WHERE clause. try-with-resources
            // closes the helper after every count.
            return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "tag_ayat", where);
        }
    }

    private static void type(ActivityNewFolder a, int field, String text) {
        ((EditText) a.findViewById(field)).setText(text);
    }

    @Test
    public void aNewTagSuggestsTheExistingCategoriesAndIsSavedOnItsAyah() throws Exception {
        // As the category section's add button opens it.
        ActivityNewFolder a = launch(ActivityNewFolder.class, from -> ActivityNavigator.openNewFolder(from, 1, 1, "", "", false, false));
        AutoCompleteTextView category = a.findViewById(R.id.category_input);
        // Typing d brings up the one existing category, Doa, as a CategoryItem. The suggestions
        // appear only after filtering, hence the wait on the adapter's count.
        category.setText("d");
        ListAdapter suggestions = category.getAdapter();
        await(() -> suggestions.getCount() == 1);
        assertEquals("Doa", ((CategoryItem) suggestions.getItem(0)).getName());

        AutoCompleteTextView surah = a.findViewById(R.id.surah_input);
        surah.setText("3. Ali 'Imran");
        // Setting the text alone does not pick the surah, so the screen's item-click listener is
        // called at position 0, as tapping the suggestion would.
        surah.getOnItemClickListener().onItemClick(null, null, 0, 0);
        type(a, R.id.ayah_input, "147");
        // The expected ending is translation 0 of 3:147, read from DatabaseRepository, so the
        // check follows whatever the stored text is.
        assertTrue(((TextView) a.findViewById(R.id.preview_text)).getText().toString()
                .endsWith(DatabaseRepository.getTranslationText(ctx, 0, 3, 147)));
        category.setText("Doa");
        type(a, R.id.sub_category_input, "Ampunan");
        a.findViewById(R.id.save_button).performClick();

        // A save of a new tag finishes the screen at once and stores the tag on 3:147 with
        // backup_flag N.
        assertTrue(a.isFinishing());
        assertEquals(1, tags("kategori_name = 'Doa' AND sub_kategori = 'Ampunan' AND nomor_surah = 3 AND nomor_ayat = 147 AND backup_flag = 'N'"));
    }

    /** Signed in and online, the backed-up tag opened for editing as its category entry opens it. */
    private ActivityNewFolder editBackedUpTag() throws Exception {
        signInWithServer();
        // The server gets the same row as the local tag, so the edit has a server copy to update.
        post("backup_tags", "kategori_name=Doa&sub_kategori=Rabbana&nomor_surah=2&nomor_ayat=201");
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The shadowed active network reports INTERNET, so the screen sees an online connection.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        return launch(ActivityNewFolder.class, from -> ActivityNavigator.openNewFolder(from, 2, 201, "Doa", "Rabbana", true, true));
    }

    private static void saveWithBackup(ActivityNewFolder a, String subCategory) {
        type(a, R.id.sub_category_input, subCategory);
        a.findViewById(R.id.save_button).performClick();
        // Saving a backed-up tag asks first; the confirm button in the dialog tagged confirm goes
        // on with the update.
        answer(a.getSupportFragmentManager(), "confirm", R.id.confirm_button);
    }

    @Test
    public void editingABackedUpTagAsksAndUpdatesTheServerCopy() throws Exception {
        ActivityNewFolder a = editBackedUpTag();
        assertEquals("Rabbana", ((TextView) a.findViewById(R.id.sub_category_input)).getText().toString());

        saveWithBackup(a, "Dunia akhirat");
        // The screen finishes only once the server update returns, so this waits instead of
        // asserting at once.
        await(a::isFinishing);

        assertEquals(1, tags("sub_kategori = 'Dunia akhirat' AND backup_flag = 'Y'"));
        // restore_tags must hold exactly one row, now with the new sub-category, so the edit
        // replaced the server copy instead of adding a second one.
        JSONArray sent = rows("restore_tags");
        assertEquals(1, sent.length());
        assertEquals("Dunia akhirat", sent.getJSONObject(0).getString("sub_kategori"));
    }

    @Test
    public void aFailedServerUpdateIsToldAndLeavesTheEditToBackUp() throws Exception {
        ActivityNewFolder a = editBackedUpTag();
        // With the server stopped, the update fails. The screen stays open and shows the failure
        // toast, and the edit is kept locally with backup_flag N.
        server.stop();
        saveWithBackup(a, "Dunia akhirat");
        await(() -> "Gagal menyimpan cadangan data".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(a.isFinishing());
        assertEquals(1, tags("sub_kategori = 'Dunia akhirat' AND backup_flag = 'N'"));
    }
}
