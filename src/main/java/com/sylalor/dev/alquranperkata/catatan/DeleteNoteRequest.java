package com.sylalor.dev.alquranperkata.catatan;

import d1.o_2;

import e1.k_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Request identifying one backed-up note by surah, ayah and the note's bookmark date.
 */
class DeleteNoteRequest extends k_2 {
    final DeleteNoteCallback callback;
    DeleteNoteRequest(
            DeleteNoteCallback callback,
            int method,
            String url,
            o_2.b_2<String> response,
            o_2.a_2 error
    ) {
        super(method, url, response, error);
        this.callback = callback;
    }

    @Override
    protected Map<String, String> o() {
        Map<String,String> data = new HashMap<>();
        data.put("user_uid", callback.activity.account.f());
        data.put("user_email", callback.activity.account.u());
        // The package name is sent as a constant, not a user name.
        data.put("display_name", "com.sylalor.dev.alquranperkata");
        data.put("nomor_surah", String.valueOf(callback.surahNumber));
        data.put("nomor_ayat", String.valueOf(callback.ayahNumber));
        // Sent exactly as stored on the note.
        data.put("bookmark_date", callback.note.getBookmarkDate());

        return data;
    }
}
