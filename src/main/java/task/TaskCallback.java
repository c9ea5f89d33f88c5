package task;

/**
 * Told on the main thread once a download has been cancelled and its partial file removed.
 */
public interface TaskCallback {
    void onCancel();
}
