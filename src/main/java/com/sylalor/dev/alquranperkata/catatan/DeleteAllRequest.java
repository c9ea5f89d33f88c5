/*
 * Volley string request that carries the form fields for deleting the backup of a whole surah.
 * getParams runs when Volley builds the POST body. Through the callback it reads the user id and
 * email from the activity's prefs and takes the surah number, and it sends the app package name as
 * display_name.
 */
package com.sylalor.dev.alquranperkata.catatan;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class DeleteAllRequest extends StringRequest {
    final DeleteAllCallback callback;
    DeleteAllRequest(
            DeleteAllCallback callback,
            int method,
            String url,
            Response.Listener<String> response,
            Response.ErrorListener error
    ) {
        super(method, url, response, error);
        this.callback = callback;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String,String> data = new HashMap<>();
        data.put("user_uid", callback.activity.prefs.getUserUid());
        data.put("user_email", callback.activity.prefs.getUserEmail());
        data.put("display_name", "com.sylalor.dev.alquranperkata");
        data.put("nomor_surah", String.valueOf(callback.surahNumber));

        return data;
    }
}
