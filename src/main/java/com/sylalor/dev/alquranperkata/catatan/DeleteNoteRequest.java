/*
 * Volley string request with the form fields for deleting one note's backup. getParams runs when
 * Volley builds the POST body and reads everything through the callback. Besides the user id, the
 * email, the app package name as display_name and the surah number, it sends the ayah number and
 * the note's bookmark date.
 */
package com.sylalor.dev.alquranperkata.catatan;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class DeleteNoteRequest extends StringRequest {
    final DeleteNoteCallback callback;
    DeleteNoteRequest(
            DeleteNoteCallback callback,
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
        data.put("nomor_ayat", String.valueOf(callback.ayahNumber));
        data.put("bookmark_date", callback.note.getBookmarkDate());

        return data;
    }
}
