/*
 * Robolectric tests of SurahReciterActivity for reciter 2 against the local AppServer; the device
 * is set online before each test and the server is stopped after it. openWithAlFatihahOnTheDevice
 * places surah 1's files, opens the screen and waits until the rows show both the server's sizes
 * and the folder scan. startDownload taps a row's download button and then the dialog's. The tests
 * wait for the dialog to be removed before checking folders, toasts and the stored reciter index.
 */
package com.sylalor.dev.alquranperkata.reciter;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.dev.alquranperkata.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import app.quran.ui4.Catalog;
import common.Preferences;
import server.LocalServer;
import testing.AppServer;
import testing.AudioDevice;
import testing.Screens;

/**
 * A reciter's surahs, opened as the reciter list opens them: what is on the device, the sizes from
 * the server, download through AudioDownloadDialog, cancel, failure and delete.
 */
public class SurahReciterActivityTest extends Screens {

    /**
     * This reciter differs from the index 0 stored before any pick, so storing it when the screen
     * is left can be seen.
     */
    private static final int RECITER = 2;

    private LocalServer server;
    private SurahReciterActivity screen;
    private RecyclerView list;

    @Before
    public void onlineWithTheServer() throws Exception {
        server = AppServer.start();
        AudioDevice.online();
    }

    @After
    public void stopTheServer() {
        server.stop();
    }

    /** Opens the screen with surah 1 already on the device and waits for the sizes. */
    private void openWithAlFatihahOnTheDevice() throws Exception {
        AudioDevice.placeSurah(RECITER, 1, 7);
        Intent intent = new Intent(ctx, SurahReciterActivity.class).putExtra("ReciterIds", RECITER);
        screen = open(SurahReciterActivity.class, intent).get();
        list = screen.findViewById(R.id.recycler_view);
        // A size starting with "± " in row 1 means the sizes have arrived, and a delete button in
        // row 0 means the scan found surah 1.
        await(() -> text(1, R.id.mib_text).startsWith("± ") && shows(0, R.id.delete_button)); // sizes and the folder scan
    }

    private String text(int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private boolean shows(int position, int button) {
        return row(list, position).findViewById(button).getVisibility() == View.VISIBLE;
    }

    private DialogFragment dialog(String tag) {
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps the download button of a surah's row, then the dialog's download button. */
    private View startDownload(int surah) {
        // Rows are zero-based, so surah 2 is at position 1.
        row(list, surah - 1).findViewById(R.id.download_button).performClick();
        idle();
        View view = dialog("downloadAudio").getView();
        view.findViewById(R.id.download_button).performClick();
        return view;
    }

    private void awaitClosed() throws Exception {
        await(() -> dialog("downloadAudio") == null);
    }

    @Test
    public void downloadsASurahIntoItsFolderAndLeavingKeepsThisReciter() throws Exception {
        openWithAlFatihahOnTheDevice();
        assertEquals(114, list.getAdapter().getItemCount());
        assertTrue(shows(0, R.id.delete_button));
        assertTrue(shows(1, R.id.download_button));
        assertFalse(shows(1, R.id.delete_button));
        // The size reads like "± 12.5 MB" or "± 900 KB".
        assertTrue(text(1, R.id.mib_text).matches("± \\d+(\\.\\d)? (KB|MB)"));

        View dialog = startDownload(2);
        assertEquals(Catalog.reciterNames[RECITER], ((TextView) dialog.findViewById(R.id.reciter_text)).getText().toString());
        awaitClosed();

        assertEquals(288, AudioDevice.surahFolder(RECITER, 2).list().length);
        await(() -> shows(1, R.id.delete_button)); // after the folders are scanned again
        // Leaving through the back dispatcher stores this screen's reciter as the reciter index.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(RECITER, new Preferences(ctx).getReciterIndex());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deletingAsksFirstThenRemovesTheFolderAndLeavingKeepsTheReciter() throws Exception {
        openWithAlFatihahOnTheDevice();
        FragmentManager fm = screen.getSupportFragmentManager();
        row(list, 0).findViewById(R.id.delete_button).performClick();
        // Cancelling the confirmation keeps the folder, while confirming removes it and the row
        // offers a download again.
        answer(fm, "confirm", R.id.cancel_button);
        assertTrue(AudioDevice.surahFolder(RECITER, 1).exists());

        row(list, 0).findViewById(R.id.delete_button).performClick();
        answer(fm, "confirm", R.id.confirm_button);
        assertFalse(AudioDevice.surahFolder(RECITER, 1).exists());
        assertTrue(shows(0, R.id.download_button));

        // Leaving by the back button after a delete leaves the stored index at 0.
        screen.findViewById(R.id.back_button).performClick();
        assertEquals(0, new Preferences(ctx).getReciterIndex());
    }

    @Test
    public void aCancelledDownloadLeavesNoFolderAndNoArchive() throws Exception {
        openWithAlFatihahOnTheDevice();
        // Stopping the server frees its port for the silent socket, which try-with-resources
        // closes after the cancel.
        server.stop();
        // A port that takes the connection and never answers keeps the download running until the cancel.
        try (ServerSocket silent = AppServer.whenFree(() -> new ServerSocket(LocalServer.DEFAULT_PORT, 50, InetAddress.getLoopbackAddress()))) {
            View dialog = startDownload(2);
            dialog.findViewById(R.id.cancel_button).performClick();
            awaitClosed();
            idle();
        }

        assertEquals("Download audio dibatalkan", ShadowToast.getTextOfLatestToast());
        File reciterFolder = AudioDevice.surahFolder(RECITER, 2).getParentFile();
        // Only surah 1's folder, named 1, remains: no folder for surah 2 and no archive is left.
        assertArrayEquals(new String[]{"1"}, reciterFolder.list());
        assertTrue(shows(1, R.id.download_button));
    }

    @Test
    public void withTheServerStoppedTheDownloadFailsAndLeavesNoFolder() throws Exception {
        openWithAlFatihahOnTheDevice();
        // With nothing listening on the port, the download fails, so the dialog closes with an
        // error toast and no folder is created.
        server.stop();
        startDownload(2);
        awaitClosed();

        assertEquals("Terjadi kesalahan", ShadowToast.getTextOfLatestToast());
        assertFalse(AudioDevice.surahFolder(RECITER, 2).exists());
        assertTrue(shows(1, R.id.download_button));
    }
}
