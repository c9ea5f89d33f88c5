package app.dialogs;

import app.task.Result;
import app.task.TaskListener;
import helpers.DownloadTask;

/**
 * Listener for the started task. It keeps the archive path and the surah folder path that the
 * dialog built.
 */
class DownloadCallback implements TaskListener {
    final AudioDownloadDialog dialog;
    final String trackPath, folderPath;
    DownloadCallback(AudioDownloadDialog dialog, String trackPath, String folderPath) {
        this.dialog = dialog; this.trackPath = trackPath; this.folderPath = folderPath;
    }
    /**
     * The downloading flag is cleared first, so the cancel button closes the dialog from then on.
     */
    @Override public void onStart() {
        AudioDownloadDialog.setDownloading(dialog, false);
        new DownloadTask(trackPath, folderPath).execute();
        if (AudioDownloadDialog.getListener(dialog) != null) AudioDownloadDialog.getListener(dialog).onComplete();
    }
    @Override public void onResult(Result multiResult) {
        AudioDownloadDialog.getBinding(dialog).statusText.setText("0 Mb/0 Mb");
        AudioDownloadDialog.getBinding(dialog).progressBar.setProgress(0);
        AudioDownloadDialog.getBinding(dialog).progressBar.setIndeterminate(false);
        if (AudioDownloadDialog.getListener(dialog) != null) AudioDownloadDialog.getListener(dialog).onError();
    }
}
