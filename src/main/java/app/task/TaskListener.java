package app.task;

/**
 * Two callbacks; onError hands over the Result describing the failure.
 */
public interface TaskListener {
    void onComplete();
    void onError(Result result);
}
