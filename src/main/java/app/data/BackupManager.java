/*
 * The RequestQueue is static and shared by every instance. enqueue passes the instance's current
 * context, which withContext can swap, and that context is used only to reach the application
 * context when the queue is first created.
 */
package app.data;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Hands requests to the one Volley queue of the app, created on first use from the application
 * context.
 */
public class BackupManager {
    private static RequestQueue requestQueue;

    private Context context;

    public BackupManager(Context context) {
        this.context = context;
    }

    public BackupManager withContext(Context context) {
        this.context = context;
        return this;
    }

    public RequestQueue getRequestQueue(Context context) {
        synchronized (BackupManager.class) {
            if (requestQueue == null) {
                // Creation runs under a class lock, so concurrent first calls make only one queue.
                // Building from the application context keeps the queue from holding an activity.
                requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
            return requestQueue;
        }
    }

    public void enqueue(Request<?> request) {
        getRequestQueue(context).add(request);
    }
}
