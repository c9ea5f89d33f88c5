/*
 * A Volley string request that deletes the server backup of one whole category. getParams sends
 * the fragment's user uid and email, a fixed display_name and the category name as form fields.
 * The uid and email are read from the fragment when Volley builds the body, not when the request
 * is constructed.
 */
package app.quran;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CategoryDeleteRequest extends StringRequest {

    final CategoryFragment fragment;
    final String category;

    CategoryDeleteRequest(CategoryFragment fragment, int method, String url,
                                 Response.Listener<String> listener, Response.ErrorListener errorListener, String category) {

        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    protected Map<String, String> getParams() {

        Map<String, String> paramV = new HashMap<>();
        paramV.put("user_uid", fragment.getUserUid());
        paramV.put("user_email", fragment.getUserEmail());
        paramV.put("display_name", "com.sylalor.dev.alquranperkata");

        paramV.put("kategori_name", String.valueOf(category));

        return paramV;
    }
}
