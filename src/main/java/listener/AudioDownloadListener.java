/*
 * Exactly one outcome method is expected to end each dialog.
 */
package listener;

/**
 * Receives the outcome of an audio download dialog. onReciterChanged carries the reciter index
 * picked in the dialog.
 */
public interface AudioDownloadListener {
    void onReciterChanged(int reciter);

    void onCancel();

    void onComplete();

    void onError();
}
