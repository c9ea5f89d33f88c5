package task;

/**
 * Told on the main thread as bytes arrive, only while the total size is known.
 */
public interface ProgressListener {
    void onProgress(Progress progress);
}
