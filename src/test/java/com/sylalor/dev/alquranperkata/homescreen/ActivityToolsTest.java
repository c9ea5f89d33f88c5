/*
 * Exercises the account screen against a server on LocalServer.DEFAULT_PORT. Each test starts
 * online with one row in each local table, opens the screen, waits for its counts and signs in
 * through the consent sheet where needed. It then taps the popup rows of backup, restore or
 * delete. Backup flags carry the outcome: sent rows go from 'N' to 'Y' and the read page from '1'
 * to '2', while failed rows keep 'N'. Two tests put their own server on the port. tearDown closes
 * whichever was used, removes the request listener, drops sticky EventBus events and clears the
 * test purchase.
 */
package com.sylalor.dev.alquranperkata.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.volley.RequestQueue;
import com.google.firebase.auth.FirebaseAuth;
import com.sun.net.httpserver.HttpServer;
import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.catatan.CatatanActivity;
import com.sylalor.dev.alquranperkata.daftarsurah.DaftarSurahActivity;
import com.sylalor.dev.alquranperkata.tafsir.TafsirActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.data.BackupManager;
import app.quran.tafsir.BookmarkActions;
import app.quran.tafsir.BookmarkDatabase;
import app.quran.tafsir.DatabaseFactory;
import app.quran.tafsir.ProgressDatabase;
import app.quran.tafsir.TafsirBookmarks;
import app.quran.tafsir.TagRepository;
import server.LocalServer;
import settings.ThemeConfig;
import testing.AppServer;
import testing.ContentProviders;
import testing.Screens;

/**
 * The account screen as the home menu "Akun" opens it: sign-in through the consent sheet and the
 * sign-in stand-in, backup, restore and delete on the replacement server, links and remove-ads.
 */
public class ActivityToolsTest extends Screens {

    /**
     * The popup rows the backup test taps in turn; each must answer "Berhasil".
     */
    private static final int[] ROWS = {R.id.txt_notes, R.id.txt_verses, R.id.txt_juz, R.id.txt_pages,
            R.id.txt_tafsir, R.id.txt_categories};

    /** Records the forms the backup test's requests send. */
    private RequestQueue.RequestEventListener formsSent;

    /** The port held as a server that is down, see serverDown. */
    private ServerSocket down;

    /** The server of the partly failed backup, see takingOneNote. */
    private HttpServer partial;

    @Before
    public void onlineWithOneRowOfEachKind() {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        DatabaseFactory.saveNote(ctx, "Ayat kursi", 2, 255, "N", "2024-01-01", false, 5);
        BookmarkActions.saveAyatBookmark(ctx, 2, 5, "2024-01-02", "N", "-", 5);
        BookmarkActions.saveJuzBookmark(ctx, new int[]{2, 142, 2, 1, 5}, "2024-01-03", "N", false);
        TafsirBookmarks.saveBookmark(ctx, 1, 1, "2024-01-04", "N", 5, false);
        TagRepository.insertTag(ctx, "Doa", "Pagi", 2, 201, "N", 5, false);
        try (ProgressDatabase pages = new ProgressDatabase(ctx)) {
            pages.savePage(50, "2024-01-05", 1);
        }
    }

    @After
    public void stopServerAndDropTheStickyEvent() throws IOException {
        // Each resource is released only if this test created it; the fields stay null otherwise.
        if (down != null) down.close();
        if (partial != null) partial.stop(0);
        if (formsSent != null) queue().removeRequestEventListener(formsSent);
        // Sticky events stay on the default EventBus across tests, so they are dropped to keep one
        // test's state out of the next.
        EventBus.getDefault().removeAllStickyEvents();
        BillingClient.setTestPurchase(null);
    }

    /** Opens the screen as the home menu does, once its local counts are read. */
    private static ActivityTools openTools() throws Exception {
        // Starts the screen from another activity through an intent, then waits until the notes
        // count text is filled, since the counts are not shown at first.
        ActivityTools tools = launch(ActivityTools.class, from -> from.startActivity(new Intent(from, ActivityTools.class)));
        await(() -> !text(tools.getWindow().getDecorView(), R.id.txt_notes).isEmpty());
        return tools;
    }

    private RequestQueue queue() {
        // Adding and removing the listener works only if the queue returned here is the one the
        // screen's requests go through.
        return new BackupManager(ctx).getRequestQueue(ctx);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View popup() {
        // The backup, restore and delete choices appear in the application's latest popup window,
        // so each call reads the current one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the button, agrees in the consent sheet and waits until the stand-in's account is in. */
    private static void signInThrough(ActivityTools tools, int button) throws Exception {
        tools.findViewById(button).performClick();
        // The consent sheet carries the tag uXy7t4G, the same tag as the home screen's location
        // sheet.
        answer(tools.getSupportFragmentManager(), "uXy7t4G", R.id.confirm_button);
        // A visible logout button marks the sign-in as done.
        await(() -> tools.findViewById(R.id.btn_logout).getVisibility() == View.VISIBLE);
        idle();
    }

    /** Taps a row of the popup and waits for the toast the server's answer brings. */
    private static String tapAndWaitForToast(View row) throws Exception {
        // Resetting first ensures the awaited toast comes from this tap and not an earlier one.
        ShadowToast.reset();
        row.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private long count(String table, String where) {
        try (BookmarkDatabase db = new BookmarkDatabase(ctx)) {
            // queryNumEntries counts the rows matching the where clause, so 0 with backup_flag =
            // 'N' means every row of that table was sent.
            return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), table, where);
        }
    }

    @Test
    public void backupSignsInFirstThenSendsEveryKindAndMarksItBackedUp() throws Exception {
        server = AppServer.start();
        ActivityTools tools = openTools();
        // setUp left exactly one note and one read page, hence the counts of 1.
        assertEquals("1 catatan", text(tools.getWindow().getDecorView(), R.id.txt_notes));
        assertEquals("1 halaman", text(tools.getWindow().getDecorView(), R.id.txt_pages));

        // Tapping backup while signed out goes through sign-in first; the popup of data not yet
        // backed up then follows.
        signInThrough(tools, R.id.btn_backup);
        assertEquals("Masuk sebagai Pengguna Lokal", text(tools.getWindow().getDecorView(), R.id.txt_login_as));
        assertEquals("Data yang belum dicadangkan:", text(popup(), R.id.txt_title));
        List<String> forms = new ArrayList<>();
        // The listener is stored in the field so tearDown can remove it even when an assertion
        // fails.
        queue().addRequestEventListener(formsSent = (request, event) -> {
            try {
                // Only queued events are recorded. Each body is URL-decoded so its JSON reads as
                // plain text.
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) forms.add(URLDecoder.decode(new String(request.getBody()), "UTF-8"));
            } catch (Exception e) {
                // The listener cannot throw checked exceptions, so a decoding failure is rethrown
                // as an AssertionError.
                throw new AssertionError(e);
            }
        });
        View popup = popup();
        for (int row : ROWS) {
            assertEquals("Berhasil", tapAndWaitForToast(popup.findViewById(row)));
        }

        // At least one form must carry a data field with a JSON array whose object holds the
        // note's text.
        assertTrue(forms.toString(), forms.stream().anyMatch(form -> form.contains("data=[{") && form.contains("\"notes_txt\":\"Ayat kursi\"")));
        // rows reads back what the server stored under each restore endpoint, one entry per row
        // sent.
        JSONObject note = rows("restore_notes").getJSONObject(0);
        assertEquals("Ayat kursi", note.getString("notes_txt"));
        JSONObject juz = rows("restore_juz").getJSONObject(0);
        // The server answers juz and hizb as strings, so they are compared as text.
        assertEquals("2", juz.getString("juz"));
        assertEquals("3", juz.getString("hizb"));
        for (String endpoint : new String[]{"restore_bookmark_ayat", "restore_pages", "restore_tafsirs", "restore_tags"}) {
            assertEquals(endpoint, 1, rows(endpoint).length());
        }
        // After the six taps, no table may keep a row flagged 'N'.
        for (String table : new String[]{"catatan_ayat", "bookmark_ayat", "bookmark_juz", "bookmark_tafsir", "tag_ayat"}) {
            assertEquals(table, 0, count(table, "backup_flag = 'N'"));
        }
        try (ProgressDatabase pages = new ProgressDatabase(ctx)) {
            // The read page's bookmark_flag moves from '1' to '2' once it is backed up.
            assertEquals(1, DatabaseUtils.queryNumEntries(pages.getReadableDatabase(), "progress_page", "bookmark_flag = '2'"));
        }
    }

    @Test
    public void restoreShowsTheServerCountsAndBringsRowsBackAndDeleteRemovesTheCopy() throws Exception {
        server = AppServer.start();
        ActivityTools tools = openTools();
        signInThrough(tools, R.id.btn_login);
        popupAfter(tools, R.id.btn_backup);
        // Only notes and juz are sent, then the note is deleted locally so that restore has a row
        // to bring back.
        tapAndWaitForToast(popup().findViewById(R.id.txt_notes));
        tapAndWaitForToast(popup().findViewById(R.id.txt_juz));
        DatabaseFactory.deleteNote(ctx, 2, 255);

        popupAfter(tools, R.id.btn_restore);
        // The restore popup shows the server's counts: one note, and zero verse bookmarks since
        // that kind was never sent.
        await(() -> text(popup(), R.id.txt_notes).equals("Catatan ayat (1)"));
        assertEquals("Penanda ayat (0)", text(popup(), R.id.txt_verses));
        // Restoring notes opens CatatanActivity, and the note comes back flagged 'Y' because the
        // server already holds it.
        popup().findViewById(R.id.txt_notes).performClick();
        await(() -> shadowOf(tools).peekNextStartedActivity() != null);
        assertEquals(CatatanActivity.class.getName(), shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, count("catatan_ayat", "nomor_ayat = 255 AND backup_flag = 'Y'"));

        popupAfter(tools, R.id.btn_delete);
        // Deleting the juz copy empties that endpoint, resets the local juz row to 'N' and leaves
        // the notes on the server.
        assertEquals("Cadangan data telah dihapus", tapAndWaitForToast(popup().findViewById(R.id.txt_juz)));
        assertEquals(0, rows("restore_juz").length());
        assertEquals(1, count("bookmark_juz", "backup_flag = 'N'"));
        assertEquals(1, rows("restore_notes").length());
    }

    /** Opens the popup of a button once the server's counts have been asked for. */
    private static void popupAfter(ActivityTools tools, int button) {
        // Idling before the tap lets earlier work finish; idling after lets the popup open and
        // fill.
        idle();
        tools.findViewById(button).performClick();
        idle();
    }

    /**
     * Holds the server's port and drops every connection, as a server that is down, so that no
     * other run's server answers; waits while another run holds the port.
     */
    private static ServerSocket serverDown() throws Exception {
        // Bound to the loopback address with a backlog of 50.
        ServerSocket port = AppServer.whenFree(() -> new ServerSocket(LocalServer.DEFAULT_PORT, 50, InetAddress.getLoopbackAddress()));
        Thread dropper = new Thread(() -> {
            while (true) {
                try {
                    // Each connection is closed at once, so every request fails without a reply.
                    // Closing the socket makes accept throw, which ends the loop.
                    port.accept().close();
                } catch (IOException closed) {
                    return;
                }
            }
        });
        // A daemon thread can never keep the JVM alive if the socket is left open.
        dropper.setDaemon(true);
        dropper.start();
        return port;
    }

    @Test
    public void aFailedBackupLeavesTheRowsToBackUpAgain() throws Exception {
        down = serverDown();
        ActivityTools tools = openTools();
        signInThrough(tools, R.id.btn_backup);

        // Both the note and the page report failure and keep their 'N' and '1' flags.
        assertEquals("Gagal, silakan coba lagi", tapAndWaitForToast(popup().findViewById(R.id.txt_notes)));
        assertEquals(1, count("catatan_ayat", "backup_flag = 'N'"));
        assertEquals("Gagal, silakan coba lagi", tapAndWaitForToast(popup().findViewById(R.id.txt_pages)));
        try (ProgressDatabase pages = new ProgressDatabase(ctx)) {
            assertEquals(1, DatabaseUtils.queryNumEntries(pages.getReadableDatabase(), "progress_page", "bookmark_flag = '1'"));
        }

        // Closing the socket frees the port for the working server, and the same popup row then
        // succeeds.
        down.close();
        server = AppServer.start();
        assertEquals("Berhasil", tapAndWaitForToast(popup().findViewById(R.id.txt_notes)));
        assertEquals(0, count("catatan_ayat", "backup_flag = 'N'"));
    }

    /**
     * Takes the note of ayah 255 and, once that answer is sent, fails the other note backups; every
     * other request finds nothing.
     */
    private static HttpServer takingOneNote() throws Exception {
        // Counted down once the ayah-255 note has been answered, which releases the waiting
        // handlers.
        CountDownLatch taken = new CountDownLatch(1);
        HttpServer http = AppServer.whenFree(() -> HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), LocalServer.DEFAULT_PORT), 0));
        // A cached pool lets the 255 request be handled while another handler waits on the latch;
        // a single thread could stall it.
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/backup_notes", exchange -> {
            // The body is read whole as text, and the taken note is recognised by its
            // nomor_ayat=255 field.
            boolean take = new String(exchange.getRequestBody().readAllBytes()).contains("nomor_ayat=255");
            try {
                // Other notes wait up to 10 s for the taken note's answer and then 300 ms more, so
                // their failures come after the success. If the wait times out they answer at
                // once.
                if (!take && taken.await(10, TimeUnit.SECONDS)) Thread.sleep(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // The status is 200 for the taken note and 500 for the rest; -1 sends no body.
            exchange.sendResponseHeaders(take ? 200 : 500, -1);
            exchange.close();
            if (take) taken.countDown();
        });
        http.start();
        return http;
    }

    @Test
    public void aBackupThatFailsInPartSaysSoAndLeavesTheRowsNotTakenToBackUpAgain() throws Exception {
        // A second note, for ayah 1, is the one the server refuses.
        DatabaseFactory.saveNote(ctx, "Al-Fatihah", 1, 1, "N", "2024-01-06", false, 5);
        partial = takingOneNote();
        ActivityTools tools = openTools();
        signInThrough(tools, R.id.btn_backup);

        // One failed note is enough for the failure toast, even though the other note was taken.
        assertEquals("Gagal, silakan coba lagi", tapAndWaitForToast(popup().findViewById(R.id.txt_notes)));
        assertEquals(1, count("catatan_ayat", "nomor_ayat = 1 AND backup_flag = 'N'"));
        assertEquals(1, count("catatan_ayat", "nomor_ayat = 255 AND backup_flag = 'Y'"));
    }

    @Test
    public void signedOutTheBackupAsksToSignInAndSigningOutAsksAgain() throws Exception {
        ActivityTools tools = openTools();
        tools.findViewById(R.id.btn_backup).performClick();
        // Cancelling the sheet signs no one in and opens no popup.
        answer(tools.getSupportFragmentManager(), "uXy7t4G", R.id.cancel_button);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // The avatar also leads through the consent sheet to sign-in.
        signInThrough(tools, R.id.img_avatar);
        tools.findViewById(R.id.btn_logout).performClick();
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(View.VISIBLE, tools.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, tools.findViewById(R.id.txt_login_as).getVisibility());
        // Once signed out, restore brings the consent sheet back instead of a popup.
        tools.findViewById(R.id.btn_restore).performClick();
        idle();
        assertNotNull(tools.getSupportFragmentManager().findFragmentByTag("uXy7t4G"));
    }

    @Test
    public void theCountsLeadToTheirListsAndThePrivacyAndRateLinksOpen() throws Exception {
        ActivityTools tools = openTools();
        // Each row holds a view id, the screen it opens, and the bottomPosX and tabPosX extras it
        // must carry, where -1 means the extra is absent.
        Object[][] links = {
                {R.id.txt_notes, CatatanActivity.class, -1, -1},
                {R.id.txt_verses, DaftarSurahActivity.class, 1, 0},
                {R.id.txt_juz, DaftarSurahActivity.class, 1, 1},
                {R.id.txt_pages, DaftarSurahActivity.class, 1, 2},
                {R.id.txt_categories, DaftarSurahActivity.class, 2, 0},
                {R.id.txt_tafsir, TafsirActivity.class, -1, -1},
        };
        for (Object[] link : links) {
            tools.findViewById((Integer) link[0]).performClick();
            Intent next = shadowOf(tools).getNextStartedActivity();
            assertEquals(((Class<?>) link[1]).getName(), next.getComponent().getClassName());
            // getIntExtra's int is boxed to Integer, so it compares equal to the Integer stored in
            // the array.
            assertEquals(link[2], next.getIntExtra("bottomPosX", -1));
            assertEquals(link[3], next.getIntExtra("tabPosX", -1));
        }

        tools.findViewById(R.id.btn_rate).performClick();
        // The rate button's intent data must be the market details URI for the app's package.
        assertEquals("market://details?id=com.sylalor.dev.alquranperkata", shadowOf(tools).getNextStartedActivity().getDataString());
        tools.findViewById(R.id.btn_privacy).performClick();
        idle();
        // The privacy button adds a fragment tagged fragment_privacy instead of starting a screen.
        assertTrue(tools.getSupportFragmentManager().findFragmentByTag("fragment_privacy").isAdded());
    }

    @Test
    public void removeAdsAsksTheHomeScreenToBuyAndTheUnpaidStandInKeepsPremiumOff() throws Exception {
        // Installs the content providers that the home screen built below reads.
        ContentProviders.install(ctx);
        // Unpaid, as the billing stand-in answers; then with a purchase the store holds, which
        // only shows once the button's request has reached the home screen's purchase flow.
        for (String owned : new String[]{null, "removeadspro"}) {
            BillingClient.setTestPurchase(owned);
            // The home screen is started, then paused and stopped, so that the account screen
            // opens in front of it.
            ActivityController<ActivityHome> home = Robolectric.buildActivity(ActivityHome.class).setup();
            idle();
            home.pause().stop();
            ActivityTools tools = open(ActivityTools.class, new Intent(home.get(), ActivityTools.class)).get();
            // btn_font finishes the account screen at once, handing the purchase on to the home
            // screen.
            tools.findViewById(R.id.btn_font).performClick();
            assertTrue(tools.isFinishing());
            // Bringing the home screen back lets it act on the request. The token stays rC2R when
            // nothing is owned and becomes kL3Z when removeadspro is owned.
            home.restart().resume();
            idle();
            assertEquals(owned == null ? "rC2R" : "kL3Z", new ThemeConfig(ctx).getToken());
            home.pause().stop().destroy();
            // Dropping sticky events between rounds keeps the first round's request from reaching
            // the second.
            EventBus.getDefault().removeAllStickyEvents();
        }
    }
}
