/*
 * Robolectric tests of listening in AlQuranActivity. Each test opens the reader through
 * ReaderScreen and starts playback from the action menu, the counter sheet or the download dialog.
 * It then checks which clips AudioDevice records as played, which row is marked and which row is
 * scrolled to. Audio is either placed on the device with AudioDevice.placeSurah or fetched from
 * the local AppServer after AudioDevice.online(). Played sources build up in the list from
 * AudioDevice.clips(), so assertions compare whole sequences after idling the looper.
 */
package com.sylalor.dev.alquranperkata.reader;

import static com.sylalor.dev.alquranperkata.reader.ReaderScreen.*;
import static org.junit.Assert.*;
import static testing.AudioDevice.clip;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.sylalor.dev.alquranperkata.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.quran.ui4.DrawableFactory;
import server.LocalServer;
import testing.AudioDevice;

/** Listening in the reader: the action menu, the counter sheet and the mini player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RecitationTest {

    private LocalServer server;
    private List<DataSource> played;

    @Rule
    public final ExternalResource readers = readers();

    @Before
    public void setUp() throws Exception {
        // The audio service is bound before any reader opens. played is fetched once here and read
        // again after each idle, as playback adds to it.
        AudioDevice.bindAudioService();
        played = AudioDevice.clips();
    }

    @After
    public void tearDown() {
        // Only the download tests start a server; the others leave it null.
        if (server != null) {
            server.stop();
        }
    }

    private static DialogFragment dialog(AlQuranActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Whether the row draws the background of a highlighted or selected ayah. */
    private static boolean marked(AlQuranActivity activity, int position) {
        View row = row(activity, position);
        int ayah = Integer.parseInt(((TextView) row.findViewById(R.id.number_text)).getText().toString());
        // Constant states are compared, and drawables loaded from the same resource share one. The
        // resource is picked by the ayah number's parity, so ayah 3 is checked against index 1.
        return row.getBackground().getConstantState() == activity.getDrawable(
                DrawableFactory.altBgDrawableIds[ayah % 2]).getConstantState();
    }

    private static DataSource last(List<DataSource> played) {
        return played.get(played.size() - 1);
    }

    /** Taps the download button of the open download dialog and waits until it has closed. */
    private static void download(AlQuranActivity activity) throws InterruptedException {
        dialog(activity, "downloadAudio").getView().findViewById(R.id.download_button).performClick();
        // The loop waits at most 200 rounds of 20 ms real time and 10 ms looper time, about 4 s of
        // real time, for the dialog to be removed.
        for (int i = 0; i < 200 && dialog(activity, "downloadAudio") != null; i++) {
            Thread.sleep(20);
            idle(10);
        }
        assertNull(dialog(activity, "downloadAudio"));
    }

    @Test
    public void listeningDownloadsTheMissingSurahThenPlaysItsAyatInOrderHighlightedAndScrolledTo()
            throws Exception {
        server = testing.AppServer.start();
        AudioDevice.online();
        AlQuranActivity activity = open(2, 1, true).get();

        tapMenuItem(activity, 1);
        // Nothing has played before the download, because the menu tap only opened the dialog that
        // download() then uses.
        assertTrue(played.isEmpty());
        download(activity);

        File folder = AudioDevice.surahFolder(0, 2);
        assertEquals(288, folder.list().length);
        idle(3500);
        assertEquals(List.of(clip(folder, 2, 0), clip(folder, 2, 1), clip(folder, 2, 2), clip(folder, 2, 3)),
                played);
        assertEquals(2, firstVisible(activity));
        // Position 2 is marked and first visible while position 3 is not, so only the row being
        // played is highlighted.
        assertTrue(marked(activity, 2));
        assertFalse(marked(activity, 3));
        assertEquals(View.VISIBLE, ((View) activity.findViewById(R.id.pause_resume).getParent()).getVisibility());
    }

    @Test
    public void theSpinnerPicksTheReciterWhoseArchiveIsDownloadedAndPlayed() throws Exception {
        server = testing.AppServer.start();
        AudioDevice.online();
        AlQuranActivity activity = open(1, 1, true).get();

        tapMenuItem(activity, 1);
        View view = dialog(activity, "downloadAudio").getView();
        ((Spinner) view.findViewById(R.id.reciter_spinner)).setSelection(3);
        idle(300);
        TextView status = view.findViewById(R.id.status_text);
        download(activity);

        // The back-reference requires the downloaded and total sizes to be equal with one decimal,
        // as in 1.2 Mb/1.2 Mb.
        assertTrue(status.getText().toString().matches("(\\d+\\.\\d) Mb/\\1 Mb"));
        assertEquals(3, prefs().getInt("U9paSkHTO", 0));
        assertFalse(AudioDevice.surahFolder(0, 1).exists());
        File folder = AudioDevice.surahFolder(3, 1);
        assertEquals(8, folder.list().length);
        // No archive is left beside the unpacked surah folder.
        assertFalse(new File(folder.getParentFile(), "001.zip").exists());
        assertEquals(clip(folder, 1, 0), played.get(0));
    }

    @Test
    public void withoutANetworkNoDownloadIsOfferedAndTheUserIsTold() throws Exception {
        // With no server and no AudioDevice.online() call, the menu tap shows a toast instead of
        // the download dialog.
        AlQuranActivity activity = open(1, 1, true).get();
        tapMenuItem(activity, 1);
        assertNull(dialog(activity, "downloadAudio"));
        assertEquals("Tidak ada koneksi internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inJuzModeListeningGoesOnIntoTheNextSurah() throws Exception {
        File naba = AudioDevice.placeSurah(0, 78, 40);
        File naziat = AudioDevice.placeSurah(0, 79, 46);
        // With surah mode off and 30 as the first value, the page spans surahs 78 and 79. Starting
        // at ayah 40 plays surah 78's clip at index 40 and marks position 39.
        AlQuranActivity activity = open(30, 40, false).get();

        tapMenuItem(activity, 1);
        assertEquals(List.of(clip(naba, 78, 40)), played);
        assertTrue(marked(activity, 39));
        idle(1700);
        // When surah 78's last clip ends, playback goes on with surah 79's clips from index 0. Row
        // 40 is marked and scrolled to the top, and the stored value under yTfd7aL1d becomes 79.
        assertEquals(List.of(clip(naba, 78, 40), clip(naziat, 79, 0), clip(naziat, 79, 1)), played);
        assertTrue(marked(activity, 40));
        assertEquals(40, firstVisible(activity));
        assertEquals(79, prefs().getInt("yTfd7aL1d", 0));
    }

    @Test
    public void theCounterSheetPlaysItsAyahAsOftenAsSetAndMarksItsRowInJuzMode() throws Exception {
        // This stored value makes a row tap open the counter sheet tagged sE7G3Nh, which the loop
        // below relies on.
        prefs().edit().putString("B5yM3iWvs", "Tampilkan menu pilihan").commit();
        File folder = AudioDevice.placeSurah(0, 78, 40);
        AlQuranActivity activity = open(30, 1, false).get();

        // Row 0 plays once, while row 2 is raised twice and plays three times. The expected list
        // is therefore clip 1 once and then clip 3 three times, and the second play moves the mark
        // off row 0.
        for (int position : new int[]{0, 2}) {
            idle(1100);
            row(activity, position).performClick();
            idle(300);
            View sheet = dialog(activity, "sE7G3Nh").getView();
            if (position == 2) {
                sheet.findViewById(R.id.increase_button).performClick();
                sheet.findViewById(R.id.increase_button).performClick();
            }
            sheet.findViewById(R.id.play_button).performClick();
            idle(300);
            assertTrue(marked(activity, position));
        }
        assertFalse(marked(activity, 0));
        idle(5000);
        assertEquals(List.of(clip(folder, 78, 1), clip(folder, 78, 3), clip(folder, 78, 3), clip(folder, 78, 3)),
                played);
    }

    @Test
    public void anUnreadableAyahFileIsNotStarted() throws Exception {
        prefs().edit().putString("B5yM3iWvs", "Tampilkan menu pilihan").commit();
        File folder = AudioDevice.placeSurah(0, 78, 40);
        // The first ayah's clip throws an IOException when it is set as a player's source.
        ShadowMediaPlayer.addException(clip(folder, 78, 1), new IOException("unreadable"));
        // Each player throws when started in a state Android forbids.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        AlQuranActivity activity = open(30, 1, false).get();

        idle(1100);
        row(activity, 0).performClick();
        idle(300);
        dialog(activity, "sE7G3Nh").getView().findViewById(R.id.play_button).performClick();
        // There is no assertion: the test fails only if a player is started in a state Android
        // forbids, which the ASSERT behaviour turns into an error during this idle.
        idle(2000);
    }

    @Test
    public void theMiniPlayerPausesResumesAtThePausedAyahAndStops() throws Exception {
        File folder = AudioDevice.placeSurah(0, 2, 286);
        AlQuranActivity activity = open(2, 1, true).get();
        tapMenuItem(activity, 1);
        idle(2800);
        // After 2.8 s of looper time the fourth clip, index 3, is the last one played.
        assertEquals(clip(folder, 2, 3), last(played));

        activity.findViewById(R.id.previous).performClick();
        idle(3000);
        assertEquals(4, played.size());

        activity.findViewById(R.id.pause_resume).performClick();
        idle(500);
        assertEquals(clip(folder, 2, 3), last(played));
        assertTrue(marked(activity, 2));

        // After this second tap no clip is added within 3 s, and the mini player's container is
        // GONE.
        activity.findViewById(R.id.pause_resume).performClick();
        int count = played.size();
        idle(3000);
        assertEquals(count, played.size());
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.pause_resume).getParent()).getVisibility());
    }

    @Test
    public void leavingForTheSettingsStopsThePlayback() throws Exception {
        AudioDevice.placeSurah(0, 2, 286);
        ActivityController<AlQuranActivity> controller = open(2, 1, true);
        tapMenuItem(controller.get(), 1);
        // Settings are opened from the menu while audio plays, and the reader is destroyed. The
        // played count must stay the same over 3 s; the rule's later destroy of this controller
        // throws and is ignored.
        tapMenuItem(controller.get(), 2);
        controller.pause().stop().destroy();
        int count = played.size();
        idle(3000);
        assertEquals(count, played.size());
    }
}
