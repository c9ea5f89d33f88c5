package listener;

/**
 * Receives the outcome of an audio download dialog. onProgress carries the reciter index picked in
 * the dialog.
 */
public interface AudioDownloadListener {
    void onProgress(int reciter);

    void onCancel();

    void onComplete();

    void onError();
}
