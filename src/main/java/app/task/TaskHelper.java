package app.task;

import download.DownloadManager;
import request.DownloadRequest;

public class TaskHelper {
    /**
     * Passes i unchanged to the DownloadManager singleton.
     */
    public static void updateProgress(int i) {
        DownloadManager.getInstance().cancel(i);
    }
    /**
     * Only builds the request; nothing is queued here.
     */
    public static DownloadRequest createTask(String fileName, String folderName, String sourceUrl) {
        return new DownloadRequest(fileName, folderName, sourceUrl);
    }
}
