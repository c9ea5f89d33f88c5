package com.sylalor.dev.alquranperkata.catatan;

import d1.o_2;

import e1.k_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends one surah number so its backed-up notes can be removed. The callback supplies
 * the values.
 */
class DeleteAllRequest extends k_2 {
    final DeleteAllCallback callback;
    DeleteAllRequest(
            DeleteAllCallback callback,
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
        // Account values are read from the activity when the body is built, not when the request
        // is created.
        data.put("user_uid", callback.activity.account.f());
        data.put("user_email", callback.activity.account.u());
        // Sends the package name as a constant, not a user name.
        data.put("display_name", "com.sylalor.dev.alquranperkata");
        data.put("nomor_surah", String.valueOf(callback.surahNumber));

        return data;
    }
}
