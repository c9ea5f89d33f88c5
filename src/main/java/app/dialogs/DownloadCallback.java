/*
 * Handles the end of a dialog download. Success clears the dialog's isDownloading flag, runs a
 * DownloadTask on the track and folder paths, and notifies the listener. Failure resets the status
 * text and progress bar to zero and notifies the listener.
 */
package app.dialogs;

import app.task.Result;
import app.task.TaskListener;
import helpers.DownloadTask;

class DownloadCallback implements TaskListener {
    final AudioDownloadDialog dialog;
    final String trackPath, folderPath;
    DownloadCallback(AudioDownloadDialog dialog, String trackPath, String folderPath) {
        this.dialog = dialog; this.trackPath = trackPath; this.folderPath = folderPath;
    }
    @Override public void onComplete() {
        dialog.isDownloading = false;
        new DownloadTask(trackPath, folderPath).execute();
        if (dialog.listener != null) dialog.listener.onComplete();
    }
    @Override public void onError(Result result) {
        dialog.binding.statusText.setText("0 Mb/0 Mb");
        dialog.binding.progressBar.setProgress(0);
        dialog.binding.progressBar.setIndeterminate(false);
        if (dialog.listener != null) dialog.listener.onError();
    }
}
