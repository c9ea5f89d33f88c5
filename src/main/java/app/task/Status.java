/*
 * Seven task states; values() and ordinal() follow this declared order.
 */
package app.task;

/**
 * Inserting constants shifts the ordinal of every later one.
 */
public enum Status {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}
