/*
 * Exactly one of the two methods is expected for each dialog shown.
 */
package listeners;

/**
 * Receives the two buttons of a confirmation dialog.
 */
public interface ConfirmListener {
    void onCancel();

    void onConfirm();
}
