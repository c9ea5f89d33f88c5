/*
 * Set up with chained setters, then start registers the request with DownloadManager and runs
 * download on a new thread. download opens the connection, streams into the .temp file, checks the
 * length and renames the file under the object's lock. cancel shares three fields with the thread:
 * cancelled, finished and connection. Because finished and the cancel check sit under the same
 * lock, at most one of onComplete, onError and the cancel listener is ever told. Every listener
 * call is posted to the main thread.
 */
package request;

import app.task.Result;
import app.task.TaskListener;
import download.DownloadManager;
import task.PauseListener;
import task.Progress;
import task.ProgressListener;
import task.StartListener;
import task.TaskCallback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL over HTTP into dirPath/fileName on a thread of its own. The bytes go to
 * fileName + ".temp" first, which is renamed once complete, so a cancel or an error leaves no file.
 * Every listener is called on the main thread.
 */
public class DownloadRequest {
    /**
     * Applies to both the connect and each single read. A stalled read throws
     * SocketTimeoutException, an IOException, which ends in onError.
     */
    private static final int TIMEOUT_MILLIS = 20000;
    private static final long PROGRESS_INTERVAL_MILLIS = 100;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private StartListener startListener;
    // Kept for the caller's chain; nothing pauses a download, so it is never told.
    private PauseListener pauseListener;
    private ProgressListener progressListener;
    private TaskCallback cancelListener;
    private TaskListener listener;

    private int id;
    /**
     * Written by cancel on the caller's thread and read in the copy loop without the lock, so it
     * must be volatile.
     */
    private volatile boolean cancelled;
    /**
     * Set under the lock as soon as onComplete or onError has been decided. After that, cancel
     * does nothing.
     */
    private boolean finished;
    /**
     * Published so cancel can disconnect from another thread, which makes a blocked connect or
     * read on the download thread throw.
     */
    private volatile HttpURLConnection connection;

    public DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    /**
     * Returns the same object and checks nothing.
     */
    public DownloadRequest build() {
        return this;
    }

    public DownloadRequest setOnStartListener(StartListener startListener) {
        this.startListener = startListener;
        return this;
    }

    public DownloadRequest setOnPauseListener(PauseListener pauseListener) {
        this.pauseListener = pauseListener;
        return this;
    }

    public DownloadRequest setOnProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public DownloadRequest setOnCancelListener(TaskCallback cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * Starts the download. listener.onComplete is told when the file is complete and listener.onError
     * when it failed. Returns the id that DownloadManager.cancel takes.
     */
    public int start(TaskListener listener) {
        this.listener = listener;
        // The id is assigned before the thread starts, and Thread.start makes that write visible,
        // so the finally block removes the right entry.
        id = DownloadManager.getInstance().add(this);
        new Thread(this::download, "download-" + id).start();
        return id;
    }

    /**
     * Stops the transfer unless it has already ended. The download thread removes the partial file
     * and then tells the cancel listener; no other listener is told after this.
     */
    public void cancel() {
        // Testing finished and setting cancelled under the lock that also guards the rename means
        // a cancel either lands before the file is moved or does nothing at all.
        synchronized (this) {
            if (finished) {
                return;
            }
            cancelled = true;
        }
        // The field is read once into a local. It may still be null if the thread has not
        // connected yet; the cancelled checks right after connecting then stop the thread.
        HttpURLConnection current = connection;
        if (current != null) {
            current.disconnect();
        }
    }

    private void download() {
        File directory = new File(dirPath);
        File target = new File(directory, fileName);
        File partial = new File(directory, fileName + ".temp");
        HttpURLConnection current = null;
        try {
            // Covers a cancel that arrived before the thread began to run.
            if (cancelled) {
                return;
            }
            // If the directory cannot be made, opening the partial file throws
            // FileNotFoundException, an IOException, and the download ends in onError.
            directory.mkdirs();
            current = (HttpURLConnection) new URL(url).openConnection();
            current.setConnectTimeout(TIMEOUT_MILLIS);
            current.setReadTimeout(TIMEOUT_MILLIS);
            // The connection is published before the blocking getResponseCode, so a cancel can
            // interrupt the wait for headers.
            connection = current;
            // Catches a cancel that came after the first check but saw no connection to
            // disconnect.
            if (cancelled) {
                return;
            }
            int code = current.getResponseCode();
            if (code >= 400) {
                // The server answered, with an error: the request finished without a file.
                Result result = new Result();
                result.setFinished(true);
                result.setCode(code);
                result.setMessage(current.getResponseMessage());
                result.setHeaders(current.getHeaderFields());
                fail(result);
                return;
            }
            // The length is -1 when the server sends none. In that case no progress is reported
            // and the length check after the loop is skipped.
            long totalBytes = current.getContentLengthLong();
            post(() -> {
                if (startListener != null) startListener.onStart();
            });
            long written = 0;
            long lastProgress = 0;
            try (InputStream in = current.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int count;
                // cancelled is tested before each read. A read that is already blocked is ended by
                // cancel's disconnect, which makes it throw.
                while (!cancelled && (count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    written += count;
                    long now = System.currentTimeMillis();
                    // Progress is throttled to at most one report per 100 ms, plus the final one.
                    // For example, 1,000,000 bytes in 8192-byte reads take about 123 reads but
                    // give far fewer reports.
                    if (totalBytes > 0 && (now - lastProgress >= PROGRESS_INTERVAL_MILLIS || written == totalBytes)) {
                        lastProgress = now;
                        Progress progress = new Progress(written, totalBytes);
                        post(() -> {
                            if (progressListener != null) progressListener.onProgress(progress);
                        });
                    }
                }
            }
            // try-with-resources has already closed the partial file, so it is complete on disk
            // before any rename or delete.
            if (cancelled) {
                return;
            }
            // Example: if the server closes after 600,000 of 1,000,000 bytes, read returns -1
            // early and this throws, ending in onError.
            if (totalBytes > 0 && written != totalBytes) {
                throw new IOException("Download ended after " + written + " of " + totalBytes + " bytes");
            }
            synchronized (this) {
                if (cancelled) {
                    return;
                }
                // Any earlier copy of the file is removed first, because File.renameTo may refuse
                // to replace an existing file.
                target.delete();
                if (!partial.renameTo(target)) {
                    throw new IOException("Cannot write " + target);
                }
                finished = true;
            }
            // finished is already true at this point, so cancel can no longer set cancelled and
            // the post is never dropped.
            post(() -> listener.onComplete());
        } catch (IOException e) {
            // An IOException caused by cancel's own disconnect is left to the cancel path and not
            // reported as an error.
            if (cancelled) {
                return;
            }
            // The connection broke or the file could not be written: the request was cut off.
            Result result = new Result();
            // An I/O failure sets cancelled on the Result, while an HTTP error sets finished with
            // the status code, so the listener can tell the two apart.
            result.setCancelled(true);
            result.setError(e);
            result.setMessage(e.getMessage());
            fail(result);
        } finally {
            if (current != null) {
                current.disconnect();
            }
            // Runs on every ending, including a cancel or an early return.
            DownloadManager.getInstance().remove(id);
            // Removes any half-written file. The cancel listener is posted straight to mainHandler
            // because post would drop it once cancelled is true.
            if (cancelled) {
                partial.delete();
                mainHandler.post(() -> {
                    if (cancelListener != null) cancelListener.onCancel();
                });
            }
        }
    }

    private void fail(Result result) {
        // For an HTTP error no partial file exists yet, and the delete simply does nothing.
        new File(dirPath, fileName + ".temp").delete();
        synchronized (this) {
            if (cancelled) {
                return;
            }
            finished = true;
        }
        post(() -> listener.onError(result));
    }

    /**
     * Runs the callback on the main thread unless the download was cancelled before it ran.
     */
    private void post(Runnable callback) {
        // cancelled is checked when the callback runs on the main thread, so a start or progress
        // call queued before a cancel is dropped.
        mainHandler.post(() -> {
            if (!cancelled) callback.run();
        });
    }
}
