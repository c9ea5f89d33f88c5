/*
 * Mutable outcome of a task: finished and cancelled flags, a message, response headers, an error
 * and an integer code. It has setters and no getters, so each field stays false, null or 0 until
 * it is set.
 */
package app.task;

import java.util.List;
import java.util.Map;

public class Result {
    private boolean finished;
    private boolean cancelled;
    private String message;
    private Map<String, List<String>> headers;
    private Throwable error;
    private int code;

    public void setCancelled(boolean cancelled) {

        this.cancelled = cancelled;
    }

    public void setError(Throwable error) {

        this.error = error;
    }

    public void setHeaders(Map<String, List<String>> headers) {

        this.headers = headers;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
