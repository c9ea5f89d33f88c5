/*
 * Process-wide registry that maps integer ids to running DownloadRequest objects. add hands out
 * ids from an atomic counter starting at 1, so concurrent callers get distinct ids. remove only
 * drops the entry; cancel drops it and also tells the request to stop.
 */
package download;

import request.DownloadRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps the running downloads by id, so that one can be cancelled by the id start() returned.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<Integer, DownloadRequest> running = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Cancels the download with this id. An unknown or finished id does nothing.
     */
    public void cancel(int id) {
        // The entry is removed before cancel is called, so two concurrent cancels of one id call
        // request.cancel at most once.
        DownloadRequest request = running.remove(id);
        if (request != null) {
            request.cancel();
        }
    }

    public int add(DownloadRequest request) {
        // Ids are never reused while the counter runs: the first add returns 1 and the next
        // returns 2.
        int id = nextId.getAndIncrement();
        running.put(id, request);
        return id;
    }

    public void remove(int id) {
        running.remove(id);
    }
}
