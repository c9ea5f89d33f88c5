package com.sylalor.dev.alquranperkata.homescreen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import com.sylalor.dev.alquranperkata.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import app.quran.tafsir.*;
import server.LocalServer;
import testing.AppServer;
import testing.Screens;

public class ScratchHjob17Test extends Screens {
    @Test
    public void all() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        DatabaseFactory.saveNote(ctx, "Ayat kursi", 2, 255, "N", "2024-01-01", false, 5);
        BookmarkActions.saveAyatBookmark(ctx, 2, 5, "2024-01-02", "N", "-", 5);
        BookmarkActions.saveJuzBookmark(ctx, new int[]{2, 142, 2, 1, 5}, "2024-01-03", "N", false);
        TafsirBookmarks.saveBookmark(ctx, 1, 1, "2024-01-04", "N", 5, false);
        TagRepository.insertTag(ctx, "Doa", "Pagi", 2, 201, "N", 5, false);
        try (ProgressDatabase pages = new ProgressDatabase(ctx)) { pages.savePage(50, "2024-01-05", 1); }
        LocalServer server = AppServer.start();
        try {
            ActivityTools tools = launch(ActivityTools.class, from -> from.startActivity(new Intent(from, ActivityTools.class)));
            tools.findViewById(R.id.btn_backup).performClick();
            answer(tools.getSupportFragmentManager(), "uXy7t4G", R.id.confirm_button);
            await(() -> tools.findViewById(R.id.btn_logout).getVisibility() == View.VISIBLE);
            idle();
            int[] rows = {R.id.txt_notes, R.id.txt_verses, R.id.txt_juz, R.id.txt_pages, R.id.txt_tafsir, R.id.txt_categories};
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            for (int r : rows) { ShadowToast.reset(); popup.findViewById(r).performClick(); await(() -> ShadowToast.getTextOfLatestToast() != null); System.out.println("BACKUP " + ShadowToast.getTextOfLatestToast()); }
            dump();
            // wipe local
            try (BookmarkDatabase db = new BookmarkDatabase(ctx)) {
                for (String t : new String[]{"catatan_ayat", "bookmark_ayat", "bookmark_juz", "bookmark_tafsir", "tag_ayat"}) db.getWritableDatabase().delete(t, null, null);
            }
            try (ProgressDatabase p = new ProgressDatabase(ctx)) { p.getWritableDatabase().delete("progress_page", null, null); }
            for (int r : rows) {
                idle();
                tools.findViewById(R.id.btn_restore).performClick();
                idle();
                View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
                await(() -> !((TextView) pop.findViewById(R.id.txt_notes)).getText().toString().endsWith("(0)"));
                System.out.println("RESTORE popup " + ((TextView) pop.findViewById(r)).getText());
                pop.findViewById(r).performClick();
                await(() -> shadowOf(tools).peekNextStartedActivity() != null);
                Intent next = shadowOf(tools).getNextStartedActivity();
                System.out.println("RESTORE -> " + next.getComponent().getClassName() + " " + next.getExtras());
            }
            dump();
            for (int r : rows) {
                idle();
                tools.findViewById(R.id.btn_delete).performClick();
                idle();
                View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
                await(() -> !((TextView) pop.findViewById(R.id.txt_notes)).getText().toString().endsWith("(0)") || r != R.id.txt_notes);
                idle();
                ShadowToast.reset();
                pop.findViewById(r).performClick();
                await(() -> ShadowToast.getTextOfLatestToast() != null);
                System.out.println("DELETE " + ShadowToast.getTextOfLatestToast());
            }
            dump();
            for (String e : new String[]{"restore_notes", "restore_bookmark_ayat", "restore_juz", "restore_pages", "restore_tafsirs", "restore_tags", "get_counts"}) {
                java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL("http://localhost:8765/" + e).openConnection();
                http.setDoOutput(true); http.getOutputStream().write("user_uid=local-user-1".getBytes());
                System.out.println("SERVER " + e + " " + new String(http.getInputStream().readAllBytes()));
            }
        } finally { server.stop(); }
    }

    private void dump() {
        try (BookmarkDatabase db = new BookmarkDatabase(ctx)) {
            for (String t : new String[]{"catatan_ayat", "bookmark_ayat", "bookmark_juz", "bookmark_tafsir", "tag_ayat"})
                System.out.println("DB " + t + " " + DatabaseUtils.dumpCursorToString(db.getReadableDatabase().query(t, null, null, null, null, null, null)).replace('\n', ' '));
        }
        try (ProgressDatabase p = new ProgressDatabase(ctx)) { System.out.println("DB pages " + DatabaseUtils.dumpCursorToString(p.getReadableDatabase().query("progress_page", null, null, null, null, null, null)).replace('\n', ' ')); }
    }
}
