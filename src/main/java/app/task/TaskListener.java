package app.task;

/**
 * Two callbacks; onResult hands over the Result describing the outcome.
 */
public interface TaskListener {
    void onStart();
    void onResult(Result result);
}
