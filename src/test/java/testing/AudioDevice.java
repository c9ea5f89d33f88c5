/*
 * Prepares a Robolectric device for tests that play recitations. online marks the active network
 * as having internet access. bindAudioService creates AudioService and registers its binder for
 * the service intent. clips installs a media info provider that records every file a MediaPlayer
 * is given. clip, surahFolder and placeSurah build file names and folders in one layout, so placed
 * files and recorded sources can be compared directly.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.sylalor.dev.alquranperkata.reader.AudioService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device the recitation jobs run on: a network with internet access, the reader's AudioService
 * created and handed to bindService as Android does, and MediaPlayer taking every file as a clip
 * of one length.
 */
public final class AudioDevice {

    /** Each clip plays this long. */
    public static final int CLIP_MILLIS = 1000;

    private AudioDevice() {
    }

    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A fresh capability set with only internet access added, attached to whichever network is
        // active.
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    /** Creates the service and lets the reader's bindService reach its binder. */
    public static void bindAudioService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AudioService.class);
        // Created through the service controller so that onCreate runs before onBind is asked for
        // the binder.
        AudioService service = Robolectric.buildService(AudioService.class, intent).create().get();
        // Later bindService calls with an equal intent get this component and binder instead of
        // starting a service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, AudioService.class), service.onBind(intent));
    }

    /** Returns the files the players are given, in order. */
    public static List<DataSource> clips() {
        List<DataSource> played = new ArrayList<>();
        // Call this before players are prepared. The returned list keeps growing as each player
        // hands over its source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // Every clip reports CLIP_MILLIS as its duration and 0 as its preparation delay.
            return new ShadowMediaPlayer.MediaInfo(CLIP_MILLIS, 0);
        });
        return played;
    }

    /** The file AudioPlayerBinder plays for an ayah, as the player is given it. */
    public static DataSource clip(File folder, int surah, int ayah) {
        // Surah and ayah are zero-padded to three digits each, so surah 2, ayah 5 becomes
        // 002005.mp3 inside the folder.
        return DataSource.toDataSource(String.format("%s%s%03d%03d.mp3", folder, File.separator, surah, ayah));
    }

    /** The folder of a reciter's surah, where the archive is unpacked. */
    public static File surahFolder(int reciter, int surah) {
        // The folder sits under the app's external files directory, as muslimdev, then the
        // reciter, then the surah.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null),
                "muslimdev" + File.separator + reciter + File.separator + surah);
    }

    /** Puts a surah's files in place as an unpacked archive leaves them (000 to the last ayah). */
    public static File placeSurah(int reciter, int surah, int ayat) throws Exception {
        File folder = surahFolder(reciter, surah);
        // mkdirs also creates any missing parents, and it does nothing if the folder already
        // exists.
        folder.mkdirs();
        // Ayah 0 is included, so surah 1 with ayat 7 gives eight empty files, 001000.mp3 through
        // 001007.mp3.
        for (int ayah = 0; ayah <= ayat; ayah++) {
            new File(folder, String.format("%03d%03d.mp3", surah, ayah)).createNewFile();
        }
        return folder;
    }
}
