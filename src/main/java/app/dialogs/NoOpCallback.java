/*
 * Cancel callback for the dialog's download task; onCancel does nothing.
 */
package app.dialogs;

import task.TaskCallback;

class NoOpCallback implements TaskCallback {
    final AudioDownloadDialog dialog;
    NoOpCallback(AudioDownloadDialog dialog) { this.dialog = dialog; }
    @Override public void onCancel() {}
}
