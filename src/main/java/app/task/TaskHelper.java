package app.task;

import download.DownloadManager;
import request.DownloadRequest;

public class TaskHelper {
    /**
     * Cancels the download with this id through the DownloadManager singleton.
     */
    public static void cancel(int downloadId) {
        DownloadManager.getInstance().cancel(downloadId);
    }
    /**
     * Only builds the request; nothing is queued here.
     */
    public static DownloadRequest createTask(String url, String folderName, String fileName) {
        return new DownloadRequest(url, folderName, fileName);
    }
}
