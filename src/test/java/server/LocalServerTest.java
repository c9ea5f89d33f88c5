/*
 * Runs the backup server on a free port for each test and talks to it the way the app does. A
 * Volley StringRequest builds the request body, which is then sent over a plain HttpURLConnection,
 * so no request queue is needed. Backing up one note twice and then restoring shows that a later
 * backup of the same surah and ayah replaces the earlier one. It also shows that records are kept
 * apart by user uid.
 */
package server;

import static org.junit.Assert.assertEquals;

import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The backup server keeps each user's records and gives them back, as ActivityTools sends and reads
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalServerTest {

    private LocalServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getPort, so
        // separate runs do not collide.
        server = LocalServer.start(0, null, null);
    }

    @After
    public void stop() {
        // Stopped after each test, because setUp starts a new server for every test.
        server.stop();
    }

    @Test
    public void notesBackedUpByOneUserAreRestoredToThatUserOnly() throws Exception {
        post("backup_notes", "uid-a", Map.of("nomor_surah", "2", "nomor_ayat", "255",
                "notes_txt", "Ayat Kursi", "bookmark_date", "01-02-25 10:00:00"));
        // The same surah and ayah, with new text and a later date.
        post("backup_notes", "uid-a", Map.of("nomor_surah", "2", "nomor_ayat", "255",
                "notes_txt", "Ayat Kursi, diubah", "bookmark_date", "03-02-25 10:00:00"));

        JSONArray notes = new JSONArray(post("restore_notes", "uid-a", Map.of()));
        // One record, not two, because the second backup replaced the first.
        assertEquals(1, notes.length());
        JSONObject note = notes.getJSONObject(0);
        assertEquals(2, note.getInt("nomor_surah"));
        assertEquals(255, note.getInt("nomor_ayat"));
        assertEquals("Ayat Kursi, diubah", note.getString("notes_txt"));
        assertEquals("03-02-25 10:00:00", note.getString("bookmark_date"));

        // Another uid sees none of uid-a's notes.
        assertEquals(0, new JSONArray(post("restore_notes", "uid-b", Map.of())).length());
    }

    /**
     * Sends the body of a Volley POST built the way ActivityTools builds it (user_uid, user_email,
     * display_name and the record's fields) and returns the reply.
     */
    private String post(String endpoint, String uid, Map<String, String> fields) throws Exception {
        String url = "http://localhost:" + server.getPort() + "/" + endpoint;
        // 1 is Volley's POST method. The listeners stay empty because the request is never queued;
        // only its body and content type are used.
        StringRequest request = new StringRequest(1, url, response -> { }, error -> { }) {
            @Override
            protected Map<String, String> getParams() {
                // The fields are copied because the caller may pass an immutable Map.of, and the
                // user fields are then added on top.
                Map<String, String> params = new HashMap<>(fields);
                params.put("user_uid", uid);
                params.put("user_email", uid + "@example.com");
                params.put("display_name", "com.sylalor.dev.alquranperkata");
                return params;
            }
        };
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        // getBody form-encodes what getParams returns, and the matching content type tells the
        // server how to read it.
        connection.setRequestProperty("Content-Type", request.getBodyContentType());
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request.getBody());
        }
        // A reply other than 200 fails here before the body is read; for error statuses
        // getInputStream would throw anyway.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
