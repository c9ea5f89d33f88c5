/*
 * Downloads a surah archive from a LocalServer through TaskHelper's builder and checks the
 * callbacks that arrive. start() registers listeners that append their names to events and copy
 * the last progress bytes into lastProgress, and it returns the task id. waitUntilFinished pumps
 * the Robolectric main looper until a final event (complete, error or cancel) shows up or 20
 * seconds pass. Each test gets a fresh server and download folder, so dir.list() sees only that
 * test's output.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.LocalServer;

/**
 * The callbacks AudioDownloadDialog relies on, for a surah archive fetched from the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalServer server;
    private File dir;
    private final List<String> events = new ArrayList<>();
    /**
     * Index 0 holds currentBytes and index 1 holds totalBytes from the most recent progress
     * callback.
     */
    private final long[] lastProgress = new long[2];

    @Before
    public void startServer() throws Exception {
        // The URL in start() is built from getPort(), so the tests never depend on a fixed port
        // number.
        server = LocalServer.start(0, null, null);
        // The folder is created inside the per-test TemporaryFolder, so it starts empty every
        // time.
        dir = folder.newFolder("1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void reportsProgressThenCompletionWithTheWholeFile() throws Exception {
        start();
        waitUntilFinished();

        assertEquals("complete", events.get(events.size() - 1));
        // indexOf returns the first occurrence, so the first progress event must come after start.
        assertTrue(events.indexOf("progress") > events.indexOf("start"));
        // Equal values mean the last progress report covered the whole file.
        assertEquals(lastProgress[1], lastProgress[0]);
        // The bytes on disk must match the total the progress reported.
        assertEquals(lastProgress[1], new File(dir, "002.zip").length());
        // Only the finished zip may remain, with no partial or temporary file beside it.
        assertEquals(1, dir.list().length);
    }

    @Test
    public void cancelByIdLeavesNoFile() throws Exception {
        // The id returned by start() is passed straight to cancel, which exercises cancelling by
        // id rather than through the builder.
        TaskHelper.cancel(start());
        waitUntilFinished();

        assertEquals("cancel", events.get(events.size() - 1));
        assertFalse(events.contains("complete"));
        // Cancelling must also remove whatever part of the file was already written.
        assertEquals(0, dir.list().length);
    }

    @Test
    public void stoppedServerGivesTheErrorCallback() throws Exception {
        // With the server stopped before the request, the connection fails.
        server.stop();
        start();
        waitUntilFinished();

        // The list must contain exactly one entry, so a failed connection reports neither start
        // nor progress.
        assertEquals(List.of("error"), events);
        assertEquals(0, dir.list().length);
    }

    private int start() {
        String url = "http://localhost:" + server.getPort() + "/audio/abdul-basit/002.zip";
        // The directory is passed with a trailing separator, and the file name is passed
        // separately.
        return TaskHelper.createTask(url, dir.getPath() + File.separator, "002.zip").build()
                .setOnStartListener(() -> events.add("start"))
                .setOnPauseListener(() -> events.add("pause"))
                .setOnProgressListener(progress -> {
                    events.add("progress");
                    lastProgress[0] = progress.currentBytes;
                    lastProgress[1] = progress.totalBytes;
                })
                .setOnCancelListener(() -> events.add("cancel"))
                .start(new TaskListener() {
                    @Override
                    public void onComplete() {
                        events.add("complete");
                    }

                    @Override
                    public void onError(Result result) {
                        events.add("error");
                    }
                });
    }

    private void waitUntilFinished() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        // The loop ends on the first final event or when the deadline passes. The test then fails
        // on its assertions rather than hanging.
        while (!(events.contains("complete") || events.contains("error") || events.contains("cancel"))
                && System.currentTimeMillis() < deadline) {
            // The sleep gives the download time to progress. Callbacks posted to the main looper
            // only run when the test idles it.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Nothing further may arrive once the download has ended.
        Thread.sleep(100);
        // This final idle delivers anything posted during the grace period, so a late callback
        // would show up in events.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
