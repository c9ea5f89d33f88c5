/*
 * Passes everything to Volley's StringRequest and adds no behaviour of its own. The HTTP method,
 * the URL and both listeners go straight to the superclass constructor.
 */
package network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * A string request whose body is the map the caller returns from getParams.
 */
public class PostRequest extends StringRequest {

    public PostRequest(int method, String url, Response.Listener<String> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
