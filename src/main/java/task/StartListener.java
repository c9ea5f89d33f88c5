package task;

/**
 * Told on the main thread when the server has answered and the transfer begins.
 */
public interface StartListener {
    void onStart();
}
