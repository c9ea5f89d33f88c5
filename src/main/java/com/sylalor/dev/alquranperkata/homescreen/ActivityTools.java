/*
 * Runs the backup screen. Here a user signs in with a Google account through Credential Manager
 * and Firebase, then backs up, restores or deletes six kinds of saved data on a remote server:
 * verse notes, verse bookmarks, juz bookmarks, page progress, tafsir bookmarks and category tags.
 * Local totals and unsynced counts are read from the bookmark and progress databases on a
 * background thread, while cloud counts come from a server query and are saved to prefs. Every
 * server call is a Volley POST built on the same user parameters. Backups send one request per
 * unsynced row and mark each row synced when its answer arrives, restores write the returned rows
 * locally and open the matching list, and deletes reset the local sync markers. An action chosen
 * before sign-in waits in pendingAction and runs once Firebase sign-in succeeds.
 */
package com.sylalor.dev.alquranperkata.homescreen;

import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;

import androidx.credentials.exceptions.GetCredentialException;

import common.FontEvent;
import common.AppPrefs;

import app.constants.CountKeys;

import app.data.BackupManager;
import app.data.BookmarkItem;
import model.Note;
import app.data.JuzItem;
import app.data.TagItem;

import app.quran.tafsir.DatabaseFactory;
import app.quran.tafsir.DatabaseRepository;

import app.quran.ui.ActivityNavigator;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.catatan.CatatanActivity;

import app.ui.binding.PopupBackupBinding;
import app.ui.binding.ActivityToolsBinding;

import app.dialogs.AppTipDialog;

import app.quran.ui4.Utils;
import app.quran.ui4.DrawableFactory;

import app.quran.tafsir.BookmarkActions;
import app.quran.tafsir.BookmarkDatabase;
import app.quran.tafsir.TafsirBookmarks;
import app.quran.tafsir.SyncRepository;
import app.quran.tafsir.ProgressRepository;
import app.quran.tafsir.ProgressDatabase;
import app.quran.tafsir.TagRepository;

import app.sheets.GmailPermissionSheet;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTools extends BaseActivity {

    /**
     * View binding for the screen layout. It is set in onCreate before any listener is attached,
     * and every later method reads views through it.
     */
    private ActivityToolsBinding binding;

    /**
     * Used by the privacy button to ignore taps that come less than 1000 ms after the last
     * accepted one. It starts at 0, so the first tap always goes through.
     */
    private long lastClickTime = 0; // Stores the timestamp of the last click

    /**
     * Row captions of the backup popup, in the order updateCountLabels pairs them with the cloud
     * counts: notes, verses, juz, pages, tafsir, categories. The list has six entries, while
     * bookmarkTableNames has five, because pages live in a separate progress database.
     */
    private static final String[] catatanSubLabels = {
            "Catatan ayat",
            "Penanda ayat",
            "Penanda juz",
            "Penanda halaman",
            "Penanda tafsir",
            "Sub kategori ayat"
    };

    /**
     * SQLite table names indexed by category: 0 notes, 1 verse bookmarks, 2 juz bookmarks, 3
     * tafsir bookmarks, 4 tags. The same indices are passed to resetBookmarkFlag by deleteData,
     * and index 5 there stands for pages, which have no entry here.
     */
    private static final String[] bookmarkTableNames = {
            "catatan_ayat",
            "bookmark_ayat",
            "bookmark_juz",
            "bookmark_tafsir",
            "tag_ayat",
    };

    /**
     * Total rows held on the device per category. They are filled by loadLocalCounts and shown on
     * the main screen rows.
     */
    private int localNoteCount, localVerseCount, localJuzCount, localPageCount, localTafsirCount, localCategoryCount;

    /**
     * Rows per category that have not yet been sent to the server. They are shown when the popup
     * opens in backup mode. A backup method sets its own count to 0 after queueing its requests,
     * and page rows are zeroed by updateBookmarkFlags.
     */
    private int backupNoteCount, backupVerseCount, backupJuzCount, backupPageCount, backupTafsirCount, backupCategoryCount;

    /**
     * Rows per category that the server reports holding. They are shown in restore and delete mode
     * and gate those actions, since nothing happens while a count is 0.
     */
    private int cloudNoteCount, cloudVerseCount, cloudJuzCount, cloudPageCount, cloudTafsirCount, cloudCategoryCount;

    /**
     * The one popup currently built by showBackupDialog. Restore and delete callbacks dismiss it
     * through this field once the server answers, and updateCountLabels rewrites its rows.
     */
    private PopupWindow popupWindow;

    private FirebaseAuth firebaseAuth;

    private CredentialManager credentialManager;

    /**
     * signedIn decides whether the backup buttons act at once or ask for a login first. stopped
     * turns true at the first onStop and is never cleared, so every resume after that reloads the
     * local counts.
     */
    private boolean signedIn, stopped = false;

    /**
     * One signal is shared by every credential request started from this screen.
     */
    private CancellationSignal cancellationSignal;

    /**
     * Built once in onCreate and reused for every sign-in attempt started by startCredentialFlow.
     */
    private GetCredentialRequest credentialRequest;

    /**
     * Action to run after a successful sign-in: "backup", "restore", "delete", or an empty string
     * when the user only wanted to log in.
     */
    private String pendingAction = "";

    /**
     * True while a backup batch is running and no error has arrived yet. The first failing request
     * clears it, so later answers of the same batch neither decrement pendingAnswers nor show a
     * second message.
     */
    private boolean busy;

    /** Requests of the running backup that have not answered yet. */
    private int pendingAnswers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityToolsBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // The gradient depends on backgroundColor and isDarkMode, which come from BaseActivity and
        // must already be set when super.onCreate returns.
        binding.rootLayout.setBackground(DrawableFactory.createGradientDrawable(this, backgroundColor, isDarkMode));

        cancellationSignal = new CancellationSignal();

        credentialManager = CredentialManager.create(this);

        // setFilterByAuthorizedAccounts(false) offers every Google account on the device, not only
        // ones that already signed in to this app. The server client id makes the returned ID
        // token verifiable by Firebase.
        GetGoogleIdOption googleIdOption = new GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(false)
                .setServerClientId(getString(R.string.default_web_client_id))
                .build();

        credentialRequest = new GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build();

        firebaseAuth = FirebaseAuth.getInstance();

        // Exactly one of btnFont and layoutAlternative is visible, chosen by the theme token. The
        // font button is shown only when the token equals "rC2R".
        if (!themeConfig.getToken().equals("rC2R")) {
            binding.btnFont.setVisibility(View.GONE);
            binding.layoutAlternative.setVisibility(View.VISIBLE);
        } else {
            binding.btnFont.setVisibility(View.VISIBLE);
            binding.layoutAlternative.setVisibility(View.GONE);
        }

        // Cloud counts start from values stored in prefs, or 0 when a key is absent, so the
        // restore and delete popups have numbers before loadCloudCounts answers.
        cloudNoteCount = prefs.getInt("bC1ls1a", 0);
        cloudVerseCount = prefs.getInt("iD1ks2x", 0);
        cloudJuzCount = prefs.getInt("gE1js3u", 0);
        cloudPageCount = prefs.getInt("eF1is4r", 0);
        cloudTafsirCount = prefs.getInt("cG1hs5o", 0);
        cloudCategoryCount = prefs.getInt("aH1gs6l", 0);

        // Loads the local counts once here. onResume skips its own reload until the activity has
        // been stopped at least once.
        loadLocalCounts();

        // Each of the three data buttons runs its action at once when signed in. Otherwise it asks
        // for a login and passes the action name along, so the action resumes after sign-in.
        binding.btnBackup.setOnClickListener(v -> {
            if (signedIn) {
                runBackupAction("backup");
            } else {
                requestLogin("backup");
            }
        });

        binding.btnRestore.setOnClickListener(v -> {
            if (signedIn) {
                runBackupAction("restore");
            } else {
                requestLogin("restore");
            }
        });

        binding.btnDelete.setOnClickListener(v -> {
            if (signedIn) {
                runBackupAction("delete");
            } else {
                requestLogin("delete");
            }
        });

        // Guards against double taps that would open the privacy dialog twice.
        binding.btnPrivacy.setOnClickListener(part -> {
            // Prevent multiple clicks within 1 second
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            AppTipDialog appTipDialog = new AppTipDialog();
            appTipDialog.show(getSupportFragmentManager(), "fragment_privacy");
        });

        // Opens the store page by appending the package name to the store URI resource.
        binding.btnRate.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.store_uri) + getPackageName()))));

        // The event is posted sticky so a subscriber that registers after this activity finishes
        // still receives it. The activity closes right after posting.
        binding.btnFont.setOnClickListener(part -> {
            FontEvent event = new FontEvent();
            event.setAction("UiLi5ej");
            EventBus.getDefault().postSticky(event);
            finish();
        });

        binding.txtNotes.setOnClickListener(part -> startActivity(new Intent(this, CatatanActivity.class)));

        // The argument pairs used here for verses (1,0), juz (1,1), pages (1,2) and categories
        // (2,0) are the same ones the matching restore methods use, so a restore lands on the same
        // screen as tapping the row.
        binding.txtVerses.setOnClickListener(part -> ActivityNavigator.openBookmarks(this, 1, 0));

        binding.txtJuz.setOnClickListener(part -> ActivityNavigator.openBookmarks(this, 1, 1));

        binding.txtPages.setOnClickListener(part -> ActivityNavigator.openBookmarks(this, 1, 2));

        binding.txtTafsir.setOnClickListener(part -> ActivityNavigator.openTafsir(this, 1, 1, false));

        binding.txtCategories.setOnClickListener(part -> ActivityNavigator.openBookmarks(this, 2, 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload on the first resume after onCreate, which already started one.
        // Returning from another screen (for example a list opened by a row tap) refreshes the
        // counts.
        if (stopped) {
            loadLocalCounts();
        }
    }


    @Override
    public void onStart() {
        // The login state is re-read at each start, so a sign-in or sign-out done elsewhere
        // updates the screen. A signed-in user also triggers a fresh cloud count query through
        // updateUserUi.
        super.onStart();
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        updateUserUi(currentUser);

        // An empty pending action means a plain login with nothing to run afterwards.
        binding.btnLogin.setOnClickListener(v -> requestLogin(""));

        binding.btnLogout.setOnClickListener(v -> {
            // Sign-out is local to Firebase here. Passing null to updateUserUi stores the "Anonim"
            // provider and clears signedIn.
            firebaseAuth.signOut();
            updateUserUi(null);
        });

        binding.imgAvatar.setOnClickListener(v -> {
            // The avatar acts as a login button only while signed out.
            if (!signedIn) {
                requestLogin("");
            }
        });
    }

    @Override
    public void onStop() {
        // Marks that the next onResume must reload counts, because data may change while another
        // screen is in front.
        stopped = true;
        super.onStop();
    }

    /**
     * Reads unsynced and total counts on a fresh single-thread executor, then posts the six
     * main-screen labels to the main thread. shutdown right after execute lets the one queued task
     * finish and then ends the thread. The backup counters filled here are the numbers the backup
     * popup later shows.
     */
    private void loadLocalCounts() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try (BookmarkDatabase db = new BookmarkDatabase(this)) {
                // countUnsynced is called with the five table names in index order, so each backup
                // counter is paired with its table by index.
                backupNoteCount = db.countUnsynced(bookmarkTableNames[0]);
                backupVerseCount = db.countUnsynced(bookmarkTableNames[1]);
                backupJuzCount = db.countUnsynced(bookmarkTableNames[2]);
                backupTafsirCount = db.countUnsynced(bookmarkTableNames[3]);
                backupCategoryCount = db.countUnsynced(bookmarkTableNames[4]);

                // getTotals returns totals in the same order as bookmarkTableNames: notes, verses,
                // juz, tafsir, categories. Each long is narrowed to int.
                long[] verseInfo = db.getTotals();
                localNoteCount = (int) verseInfo[0];
                localVerseCount = (int) verseInfo[1];
                localJuzCount = (int) verseInfo[2];
                localTafsirCount = (int) verseInfo[3];
                localCategoryCount = (int) verseInfo[4];
            }

            // Pages come from the progress database: index 0 holds the unsynced count and index 1
            // the total.
            final int[] progressCounts = ProgressRepository.getCounts(this);
            backupPageCount = progressCounts[0];
            localPageCount = progressCounts[1];

            WeakReference<ActivityTools> weakActivity = new WeakReference<>(this);
            if (weakActivity.get() != null) {
                // Views may only be changed on the main thread, so the label updates are posted to
                // its Looper. The finishing check avoids touching a screen that is being closed.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (!weakActivity.get().isFinishing()) {
                        binding.txtNotes.setText(weakActivity.get().getResources().getString(R.string.data_notes, localNoteCount));
                        binding.txtVerses.setText(weakActivity.get().getResources().getString(R.string.data_verses, localVerseCount));
                        binding.txtJuz.setText(weakActivity.get().getResources().getString(R.string.data_juz, localJuzCount));
                        binding.txtPages.setText(weakActivity.get().getResources().getString(R.string.data_pages, localPageCount));
                        binding.txtTafsir.setText(weakActivity.get().getResources().getString(R.string.data_tafsirs, localTafsirCount));
                        binding.txtCategories.setText(weakActivity.get().getResources().getString(R.string.data_categories, localCategoryCount));
                    }
                });
            }
        });
        executor.shutdown();
    }

    /**
     * Stores the auth provider and account name in prefs, sets signedIn, then swaps the login
     * widgets. A non-null user shows name, avatar and logout, and starts a cloud count query. Null
     * shows the login button, hint and default avatar.
     */
    private void updateUserUi(FirebaseUser currentUser) {
        if (currentUser != null) {
            prefs.setAuthProvider("Firebase");
            prefs.setAccountName(currentUser.getDisplayName());
            signedIn = true;
        } else {
            prefs.setAuthProvider("Anonim");
            prefs.setAccountName("Anonim");
            signedIn = false;
        }

        if (currentUser != null) {
            binding.txtLoginAs.setText(getResources().getString(R.string.login_as2, currentUser.getDisplayName()));
            binding.txtLoginAs.setVisibility(View.VISIBLE);
            binding.btnLogin.setVisibility(View.GONE);
            binding.loginHint.setVisibility(View.GONE);
            binding.btnLogout.setVisibility(View.VISIBLE);
            // Glide loads the account photo, crops it to a circle and skips the fade animation. It
            // is bound to this activity's lifecycle.
            Glide.with(this).load(currentUser.getPhotoUrl()).circleCrop().dontAnimate().into(binding.imgAvatar);
            // Flag 0 only refreshes and saves the cloud counts. No popup is open at this point, so
            // the labels are not redrawn.
            loadCloudCounts(0);
        } else {
            binding.txtLoginAs.setVisibility(View.GONE);
            binding.btnLogin.setVisibility(View.VISIBLE);
            binding.btnLogout.setVisibility(View.GONE);
            binding.loginHint.setVisibility(View.VISIBLE);
            binding.imgAvatar.setImageResource(R.drawable.user_drawable);
        }
    }

    /**
     * Opens the popup for the action only when AppPrefs reports a connection. Otherwise it shows a
     * toast. Backup mode (1) shows the unsynced local counts. Restore (2) and delete (3) show the
     * cloud counts. Any other action string does nothing.
     */
    private void runBackupAction(String action) {
        if (AppPrefs.isOnline(this)) {
            if ("backup".equals(action)) {
                showBackupDialog(binding.btnBackup, 1, backupNoteCount, backupVerseCount, backupJuzCount, backupPageCount, backupTafsirCount, backupCategoryCount);
                return;
            }
            if ("restore".equals(action)) {
                showBackupDialog(binding.btnRestore, 2, cloudNoteCount, cloudVerseCount, cloudJuzCount, cloudPageCount, cloudTafsirCount, cloudCategoryCount);
                return;
            }
            if ("delete".equals(action)) {
                showBackupDialog(binding.btnDelete, 3, cloudNoteCount, cloudVerseCount, cloudJuzCount, cloudPageCount, cloudTafsirCount, cloudCategoryCount);
            }
            return;
        }
        Toast.makeText(this, "Tidak ada koneksi internet", Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps the action for signInWithGoogleToken to run later, then shows the permission sheet
     * tinted with the accent color. The credential flow starts only when the user confirms in that
     * sheet, and any exception thrown while starting it becomes a "server busy" toast.
     */
    private void requestLogin(String postAction) {
        pendingAction = postAction;
        GmailPermissionSheet sheet = GmailPermissionSheet.newInstance(accentColor);
        sheet.show(getSupportFragmentManager(), "uXy7t4G");
        sheet.setConfirmListener(() -> {
            try {
                startCredentialFlow();
            } catch (Exception e) {
                Toast.makeText(this, "Server sedang sibuk", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts the Credential Manager lookup. Results arrive on a new single-thread executor rather
     * than the main thread. An error, such as no account chosen, is only logged, so the pending
     * action simply never runs.
     */
    private void startCredentialFlow() {
        credentialManager.getCredentialAsync(
                this,
                credentialRequest,
                cancellationSignal,
                Executors.newSingleThreadExecutor(),
                new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                    @Override
                    public void onError(GetCredentialException e) {
                        Log.e("Act1", "No credential available");
                    }

                    @Override
                    public void onResult(GetCredentialResponse result) {
                        handleCredential(result);
                    }
                }
        );
    }

    /**
     * Accepts only a CustomCredential whose type is the Google ID token type. Any other
     * credential, and a token that GoogleIdTokenCredential.createFrom cannot parse, is logged and
     * dropped without telling the user.
     */
    private void handleCredential(GetCredentialResponse result) {
        if (result == null) {
            return;
        }
        Credential credential = result.getCredential();
        if (!(credential instanceof CustomCredential)) {
            Log.e("Act1", "Unexpected type of credential");
            return;
        }
        CustomCredential googleCredential = (CustomCredential) credential;
        if (googleCredential.getType().equals("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL")) {
            try {
                GoogleIdTokenCredential googleIdToken = GoogleIdTokenCredential.createFrom(credential.getData());
                signInWithGoogleToken(googleIdToken.getIdToken());
            } catch (Exception e) {
                Log.e("Act1", "Received an invalid google id token response", e);
            }
        } else {
            Log.e("Act1", "Unexpected type of credential");
        }
    }

    /**
     * Exchanges the Google ID token for a Firebase credential. The access token is null because
     * only the ID token is available. Because the listener is registered with this activity, it
     * runs on the main thread and is removed when the activity stops. On success it refreshes the
     * UI and replays the pending action; on failure it shows a toast and resets to the signed-out
     * state.
     */
    private void signInWithGoogleToken(String token) {
        AuthCredential authCredential = GoogleAuthProvider.getCredential(token, null);
        firebaseAuth.signInWithCredential(authCredential).addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                updateUserUi(firebaseAuth.getCurrentUser());
                if (!pendingAction.isEmpty()) {
                    runBackupAction(pendingAction);
                }
            } else {
                Toast.makeText(this, "Koneksi terputus", Toast.LENGTH_SHORT).show();
                updateUserUi(null);
            }
        });
    }

    /**
     * Builds a new map on every call, so each getParams override can add its own fields without
     * touching another request's parameters. The user is identified by uid and email from prefs,
     * and display_name always carries the package name.
     */
    private Map<String, String> buildRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_uid", prefs.getUserUid());
        params.put("user_email", prefs.getUserEmail());
        params.put("display_name", "com.sylalor.dev.alquranperkata");
        return params;
    }

    /**
     * Sends one POST per unsynced note and tracks the answers through busy and pendingAnswers. For
     * example, with three notes pendingAnswers starts at 3. Each success marks its row synced and
     * decrements it, and the third success reaches 0, hides the progress bar and shows message
     * "D". If the second request fails, busy turns false, "C" is shown once, and the third answer
     * still marks its row but no longer counts down.
     */
    private void backupNotes(ProgressBar progressBar) {
        busy = true;
        List<Note> items = SyncRepository.getUnsyncedNotes(this);
        // With nothing to send, only the "no data" message appears and no request is built.
        if (items.isEmpty()) {
            showMessage("B");
            return;
        }
        pendingAnswers = items.size();
        String endpoint = getResources().getString(R.string.backup_notes);
        progressBar.setVisibility(View.VISIBLE);
        // The full list of notes is serialised once, and every per-note request carries that same
        // array in its "data" field next to its own note fields.
        JSONArray jsonArray = new JSONArray(items.stream().map(Note::toJson).collect(Collectors.toList()));
        for (Note note : items) {
            StringRequest request = new StringRequest(Request.Method.POST,
                    endpoint,
                    s -> {
                        // Matches the row by surah and ayah, so only the note that the server
                        // confirmed is marked synced.
                        SyncRepository.markSynced(this, bookmarkTableNames[0], "nomor_surah =? AND nomor_ayat =?", note.getSurahNumber(), note.getAyahNumber());
                        if (busy && --pendingAnswers == 0) {
                            progressBar.setVisibility(View.INVISIBLE);
                            showMessage("D");
                            busy = false;
                        }
                    },
                    volleyError -> {
                        if (busy) {
                            progressBar.setVisibility(View.INVISIBLE);
                            showMessage("C");
                            busy = false;
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = buildRequestParams();
                    params.put("data", jsonArray.toString());
                    params.put("nomor_surah", String.valueOf(note.getSurahNumber()));
                    params.put("nomor_ayat", String.valueOf(note.getAyahNumber()));
                    params.put("notes_txt", note.getText());
                    params.put("bookmark_date", note.getBookmarkDate());
                    return params;
                }
            };
            // Each request gets its own BackupManager, which queues it. Volley calls getParams
            // when it builds the body, not here.
            new BackupManager(this).enqueue(request);
        }
        // The backup counter is zeroed as soon as the requests are queued, before any answer, so a
        // reopened backup popup shows 0.
        backupNoteCount = 0;
    }

    /**
     * Fetches every note stored on the server and saves each one locally. Then it closes the popup
     * and opens the notes screen. A body that is not the expected JSON array shows the general
     * message "A". A network error only hides the progress bar, with no message.
     */
    private void restoreNotes(ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST,
                getResources().getString(R.string.restore_notes),
                s -> {
                    try {
                        JSONArray jsonArray = new JSONArray(s);
                        for (int idx = 0; idx < jsonArray.length(); idx++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(idx);
                            int surahNumber = jsonObject.getInt("nomor_surah");
                            int verseNumber = jsonObject.getInt("nomor_ayat");
                            String noteText = jsonObject.getString("notes_txt");
                            String bookmarkDate = jsonObject.getString("bookmark_date");

                            // Each restored note is saved with "Y" and then flagged "H". Rows
                            // saved before a later JSON error stay in the database.
                            DatabaseFactory.saveNote(this, noteText, surahNumber, verseNumber, "Y", bookmarkDate, false, 5);
                            DatabaseFactory.setNoteFlag(this, surahNumber, verseNumber, "H");
                        }
                        progressBar.setVisibility(View.INVISIBLE);
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        Intent intent = new Intent(this, CatatanActivity.class);
                        startActivity(intent);
                    } catch (JSONException e) {
                        progressBar.setVisibility(View.INVISIBLE);
                        showMessage("A");
                    }
                },
                volleyError -> progressBar.setVisibility(View.INVISIBLE)) {
            @Override
            protected Map<String, String> getParams() {
                return buildRequestParams();
            }
        };
        new BackupManager(this).enqueue(request);
    }

    /**
     * Same batch logic as backupNotes, one request per unsynced tag. A tag row is identified by
     * category name, sub-category, surah and ayah, and the same four values are both sent and used
     * to mark it synced.
     */
    private void backupTags(ProgressBar progressBar) {
        busy = true;
        List<TagItem> items = SyncRepository.getUnsyncedTags(this);
        if (items.isEmpty()) {
            showMessage("B");
            return;
        }
        pendingAnswers = items.size();
        progressBar.setVisibility(View.VISIBLE);
        String endpoint = getResources().getString(R.string.backup_tags);
        for (TagItem tag : items) {
            StringRequest request = new StringRequest(Request.Method.POST,
                    endpoint,
                    s -> {
                        SyncRepository.markSynced(this, bookmarkTableNames[4], "kategori_name =? AND sub_kategori =? AND nomor_surah =? AND nomor_ayat =?",
                                tag.getCategoryName(), tag.getSubCategory(), tag.getSurahNumber(), tag.getAyatNumber());
                        if (busy && --pendingAnswers == 0) {
                            progressBar.setVisibility(View.INVISIBLE);
                            showMessage("D");
                            busy = false;
                        }
                    },
                    volleyError -> {
                        if (busy) {
                            progressBar.setVisibility(View.INVISIBLE);
                            showMessage("C");
                            busy = false;
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = buildRequestParams();
                    params.put("kategori_name", tag.getCategoryName());
                    params.put("sub_kategori", tag.getSubCategory());
                    params.put("nomor_surah", String.valueOf(tag.getSurahNumber()));
                    params.put("nomor_ayat", String.valueOf(tag.getAyatNumber()));
                    return params;
                }
            };
            // Unlike the other backups, this queue is also handed the activity through withContext
            // before the request is enqueued.
            new BackupManager(this).withContext(this).enqueue(request);
        }
        backupCategoryCount = 0;
    }

    /**
     * Restores tags from the server through TagRepository.insertTag, then opens the categories
     * list with the same arguments as the categories row on the main screen.
     */
    private void restoreCategories(ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST,
                getResources().getString(R.string.restore_tags),
                s -> {
                    try {
                        JSONArray jsonArray = new JSONArray(s);
                        for (int idx = 0; idx < jsonArray.length(); idx++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(idx);
                            String categoryName = jsonObject.getString("kategori_name");
                            String subCategory = jsonObject.getString("sub_kategori");
                            int surahNumber = jsonObject.getInt("nomor_surah");
                            int verseNumber = jsonObject.getInt("nomor_ayat");
                            TagRepository.insertTag(this, categoryName, subCategory, surahNumber, verseNumber, "Y", 5, false);
                        }
                        progressBar.setVisibility(View.INVISIBLE);
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        ActivityNavigator.openBookmarks(this, 2, 0);
                    } catch (JSONException e) {
                        progressBar.setVisibility(View.INVISIBLE);
                        showMessage("A");
                    }
                },
                volleyError -> progressBar.setVisibility(View.INVISIBLE)) {
            @Override
            protected Map<String, String> getParams() {
                return buildRequestParams();
            }
        };
        new BackupManager(this).enqueue(request);
    }

    /**
     * Same batch logic as backupNotes, for verse bookmarks. The group id is sent as surah_id and
     * the item id as ayat_id, and the pair also selects the row to mark synced in bookmark_ayat.
     */
    private void backupBookmarkAyat(ProgressBar progressBar) {
        busy = true;
        List<BookmarkItem> items = SyncRepository.getUnsyncedAyatBookmarks(this);
        if (items.isEmpty()) {
            showMessage("B");
            return;
        }
        pendingAnswers = items.size();
        progressBar.setVisibility(View.VISIBLE);
        String endpoint = getResources().getString(R.string.backup_bookmark_ayat);
        for (BookmarkItem bookmark : items) {
            StringRequest request = new StringRequest(Request.Method.POST,
                    endpoint,
                    s -> {
                        SyncRepository.markSynced(this, bookmarkTableNames[1], "surah_id =? AND ayat_id =?", bookmark.getGroupId(), bookmark.getItemId());
                        if (busy && --pendingAnswers == 0) {
                            progressBar.setVisibility(View.INVISIBLE);
                            showMessage("D");
                            busy = false;
                        }
                    },
                    volleyError -> {
                        if (busy) {
                            progressBar.setVisibility(View.INVISIBLE);
                            showMessage("C");
                            busy = false;
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = buildRequestParams();
                    params.put("surah_id", String.valueOf(bookmark.getGroupId()));
                    params.put("ayat_id", String.valueOf(bookmark.getItemId()));
                    params.put("bookmark_date", bookmark.getBookmarkDate());
                    return params;
                }
            };
            new BackupManager(this).enqueue(request);
        }
        backupVerseCount = 0;
    }

    /**
     * Restores verse bookmarks with "Y" and "-" through BookmarkActions, then opens the verse
     * bookmark list.
     */
    private void restoreBookmarkAyat(ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST,
                getResources().getString(R.string.restore_bookmark_ayat),
                s -> {
                    try {
                        JSONArray jsonArray = new JSONArray(s);
                        for (int idx = 0; idx < jsonArray.length(); idx++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(idx);
                            int surahId = jsonObject.getInt("surah_id");
                            int ayatId = jsonObject.getInt("ayat_id");
                            String bookmarkDate = jsonObject.getString("bookmark_date");
                            BookmarkActions.saveAyatBookmark(this, surahId, ayatId, bookmarkDate, "Y", "-", 5);
                        }
                        progressBar.setVisibility(View.INVISIBLE);
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        ActivityNavigator.openBookmarks(this, 1, 0);
                    } catch (JSONException e) {
                        progressBar.setVisibility(View.INVISIBLE);
                        showMessage("A");
                    }
                },
                volleyError -> progressBar.setVisibility(View.INVISIBLE)) {
            @Override
            protected Map<String, String> getParams() {
                return buildRequestParams();
            }
        };
        new BackupManager(this).enqueue(request);
    }

    /**
     * Same batch logic as the other backups, for page progress. A success changes that single
     * page's bookmark_flag from "1" to "2" through updateBookmarkFlags, which also sets
     * backupPageCount to 0. This method itself never resets the page counter.
     */
    private void backupPages(ProgressBar progressBar) {
        busy = true;
        List<BookmarkItem> pages = ProgressRepository.getUnsyncedPages(this);
        if (pages.isEmpty()) {
            showMessage("B");
            return;
        }
        pendingAnswers = pages.size();
        progressBar.setVisibility(View.VISIBLE);
        String endpoint = getResources().getString(R.string.backup_pages);
        for (BookmarkItem page : pages) {
            StringRequest request = new StringRequest(Request.Method.POST,
                    endpoint,
                    s -> {
                        updateBookmarkFlags("2", "1", page.getItemId());
                        if (busy && --pendingAnswers == 0) {
                            progressBar.setVisibility(View.INVISIBLE);
                            showMessage("D");
                            busy = false;
                        }
                    },
                    volleyError -> {
                        if (busy) {
                            progressBar.setVisibility(View.INVISIBLE);
                            showMessage("C");
                            busy = false;
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = buildRequestParams();
                    // The group id is sent as juz_id and the item id as page_id, and the item id
                    // is also the page number matched in updateBookmarkFlags.
                    params.put("juz_id", String.valueOf(page.getGroupId()));
                    params.put("page_id", String.valueOf(page.getItemId()));
                    params.put("bookmark_date", page.getBookmarkDate());
                    return params;
                }
            };
            new BackupManager(this).enqueue(request);
        }
    }

    /**
     * Writes each returned page into a ProgressDatabase opened for the whole loop, with flag 2,
     * the same value a successful page backup sets. The database is closed before the list screen
     * opens.
     */
    private void restorePages(ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST,
                getResources().getString(R.string.restore_pages),
                s -> {
                    try {
                        ProgressDatabase db = new ProgressDatabase(this);
                        JSONArray jsonArray = new JSONArray(s);
                        for (int idx = 0; idx < jsonArray.length(); idx++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(idx);
                            int pageId = jsonObject.getInt("page_id");
                            String bookmarkDate = jsonObject.getString("bookmark_date");
                            db.savePage(pageId, bookmarkDate, 2);
                        }
                        db.close();
                        progressBar.setVisibility(View.INVISIBLE);
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        ActivityNavigator.openBookmarks(this, 1, 2);
                    } catch (JSONException e) {
                        progressBar.setVisibility(View.INVISIBLE);
                        showMessage("A");
                    }
                },
                volleyError -> progressBar.setVisibility(View.INVISIBLE)) {
            @Override
            protected Map<String, String> getParams() {
                return buildRequestParams();
            }
        };
        new BackupManager(this).enqueue(request);
    }

    /**
     * Same batch logic as the other backups, for juz bookmarks. A row is marked synced by its juz
     * number and row_juz.
     */
    private void backupJuz(ProgressBar progressBar) {
        busy = true;
        List<JuzItem> juzItems = SyncRepository.getUnsyncedJuzBookmarks(this);
        if (juzItems.isEmpty()) {
            showMessage("B");
            return;
        }
        pendingAnswers = juzItems.size();
        progressBar.setVisibility(View.VISIBLE);
        String endpoint = getResources().getString(R.string.backup_juz);
        for (JuzItem item : juzItems) {
            StringRequest request = new StringRequest(Request.Method.POST,
                    endpoint,
                    s -> {
                        SyncRepository.markSynced(this, bookmarkTableNames[2], "juz =? AND row_juz =?", item.getJuzNumber(), item.getRowJuz());
                        if (busy && --pendingAnswers == 0) {
                            progressBar.setVisibility(View.INVISIBLE);
                            showMessage("D");
                            busy = false;
                        }
                    },
                    volleyError -> {
                        if (busy) {
                            progressBar.setVisibility(View.INVISIBLE);
                            showMessage("C");
                            busy = false;
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = buildRequestParams();
                    params.put("nomorsurah", String.valueOf(item.getSurahNumber()));
                    params.put("nomorayat", String.valueOf(item.getAyatNumber()));
                    params.put("juz", String.valueOf(item.getJuzNumber()));
                    // The hizb is looked up at send time from the surah and ayah. Index 2 of
                    // getAyahInfo is used as the hizb value. ActivityTools.this is needed because
                    // a bare this would mean the request object.
                    params.put("hizb", String.valueOf(DatabaseRepository.getAyahInfo(ActivityTools.this, item.getSurahNumber(), item.getAyatNumber())[2]));
                    params.put("row_juz", String.valueOf(item.getRowJuz()));
                    params.put("bookmark_date", item.getBookmarkDate());
                    return params;
                }
            };
            new BackupManager(this).enqueue(request);
        }
        backupJuzCount = 0;
    }

    /**
     * Rebuilds each juz bookmark from surah, ayah, juz and row index, plus a trailing 5, in one
     * int array, and saves it with "Y". Then it opens the juz list.
     */
    private void restoreJuz(ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST,
                getResources().getString(R.string.restore_juz),
                s -> {
                    try {
                        JSONArray jsonArray = new JSONArray(s);
                        for (int idx = 0; idx < jsonArray.length(); idx++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(idx);
                            int surahNumber = jsonObject.getInt("nomorsurah");
                            int verseNumber = jsonObject.getInt("nomorayat");
                            int juzNumber = jsonObject.getInt("juz");
                            int rowIndex = jsonObject.getInt("row_juz");
                            String bookmarkDate = jsonObject.getString("bookmark_date");
                            BookmarkActions.saveJuzBookmark(this, new int[]{surahNumber, verseNumber, juzNumber, rowIndex, 5}, bookmarkDate, "Y", false);
                        }
                        progressBar.setVisibility(View.INVISIBLE);
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        ActivityNavigator.openBookmarks(this, 1, 1);
                    } catch (JSONException e) {
                        progressBar.setVisibility(View.INVISIBLE);
                        showMessage("A");
                    }
                },
                volleyError -> progressBar.setVisibility(View.INVISIBLE)) {
            @Override
            protected Map<String, String> getParams() {
                return buildRequestParams();
            }
        };
        new BackupManager(this).enqueue(request);
    }

    /**
     * Same batch logic as the other backups, for tafsir bookmarks. The group id is sent as
     * nomor_surah and the item id as nomor_ayat, and the pair selects the row to mark synced.
     */
    private void backupTafsir(ProgressBar progressBar) {
        busy = true;
        List<BookmarkItem> items = SyncRepository.getUnsyncedTafsirBookmarks(this);
        if (items.isEmpty()) {
            showMessage("B");
            return;
        }
        pendingAnswers = items.size();
        progressBar.setVisibility(View.VISIBLE);
        String endpoint = getResources().getString(R.string.backup_tafsirs);
        for (BookmarkItem tafsir : items) {
            StringRequest request = new StringRequest(Request.Method.POST,
                    endpoint,
                    s -> {
                        SyncRepository.markSynced(this, bookmarkTableNames[3], "nomor_surah =? AND nomor_ayat =?", tafsir.getGroupId(), tafsir.getItemId());
                        if (busy && --pendingAnswers == 0) {
                            progressBar.setVisibility(View.INVISIBLE);
                            showMessage("D");
                            busy = false;
                        }
                    },
                    volleyError -> {
                        if (busy) {
                            progressBar.setVisibility(View.INVISIBLE);
                            showMessage("C");
                            busy = false;
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = buildRequestParams();
                    params.put("nomor_surah", String.valueOf(tafsir.getGroupId()));
                    params.put("nomor_ayat", String.valueOf(tafsir.getItemId()));
                    params.put("bookmark_date", tafsir.getBookmarkDate());
                    return params;
                }
            };
            new BackupManager(this).enqueue(request);
        }
        backupTafsirCount = 0;
    }

    /**
     * Restores tafsir bookmarks and then opens the tafsir screen at the surah and ayah of the last
     * restored entry.
     */
    private void restoreTafsir(ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST,
                getResources().getString(R.string.restore_tafsirs),
                s -> {
                    try {
                        JSONArray jsonArray = new JSONArray(s);
                        // Defaults of 1 and 1 are what the tafsir screen opens at when the server
                        // returns an empty array.
                        int surahNumber = 1;
                        int verseNumber = 1;
                        for (int idx = 0; idx < jsonArray.length(); idx++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(idx);
                            surahNumber = jsonObject.getInt("nomor_surah");
                            verseNumber = jsonObject.getInt("nomor_ayat");
                            String bookmarkDate = jsonObject.getString("bookmark_date");
                            TafsirBookmarks.saveBookmark(this, surahNumber, verseNumber, bookmarkDate, "Y", 5, false);
                        }
                        progressBar.setVisibility(View.INVISIBLE);
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        ActivityNavigator.openTafsir(this, surahNumber, verseNumber, true);
                    } catch (JSONException e) {
                        progressBar.setVisibility(View.INVISIBLE);
                        showMessage("A");
                    }
                },
                volleyError -> progressBar.setVisibility(View.INVISIBLE)) {
            @Override
            protected Map<String, String> getParams() {
                return buildRequestParams();
            }
        };
        new BackupManager(this).enqueue(request);
    }

    /** Sets bookmark_flag from sourceValue to targetValue on every page, or only on the page given. */
    private void updateBookmarkFlags(String targetValue, String sourceValue, int... page) {
        // Worked case: updateBookmarkFlags("2", "1", 15) sets bookmark_flag to "2" where
        // bookmark_flag = "1" AND page = "15". Without a page argument, every row with flag "1"
        // changes. Only the first vararg is used. Any failure inside shows a toast instead of
        // propagating, and the helper is closed by try-with-resources.
        try (SQLiteOpenHelper db = new ProgressDatabase(this)) {
            try {
                ContentValues values = new ContentValues();
                values.put("bookmark_flag", targetValue);
                SQLiteDatabase writableDb = db.getReadableDatabase();
                writableDb.update("progress_page", values, page.length == 0 ? "bookmark_flag =?" : "bookmark_flag =? AND page =?",
                        page.length == 0 ? new String[]{sourceValue} : new String[]{sourceValue, String.valueOf(page[0])});
                writableDb.close();
                // Reached only when the update did not throw, so the page counter drops to 0 only
                // after a successful write.
                backupPageCount = 0;
            } catch (Exception e) {
                Toast.makeText(this, "Gagal menghapus data", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Asks the server for its per-category counts, reads them from the first object of the
     * returned array, and saves all six to prefs in the order of CountKeys.CLOUD_KEYS. A flag
     * above 1 means the popup is open in restore or delete mode, so its rows are redrawn. Backup
     * mode (1) and the login refresh (0) leave the labels alone. Parse errors are logged and
     * network errors ignored, which keeps the previous values.
     */
    private void loadCloudCounts(int flag) {
        StringRequest request = new StringRequest(Request.Method.POST,
                getResources().getString(R.string.get_counts),
                s -> {
                    try {
                        JSONArray jsonArray = new JSONArray(s);
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        cloudNoteCount = jsonObject.getInt("catatan_ayat");
                        cloudVerseCount = jsonObject.getInt("jumlah_ayat");
                        cloudJuzCount = jsonObject.getInt("jumlah_juz");
                        cloudPageCount = jsonObject.getInt("jumlah_halaman");
                        cloudTafsirCount = jsonObject.getInt("jumlah_tafsir");
                        cloudCategoryCount = jsonObject.getInt("jumlah_kategori");
                        prefs.saveValues(CountKeys.CLOUD_KEYS, new int[]{cloudNoteCount, cloudVerseCount, cloudJuzCount, cloudPageCount, cloudTafsirCount, cloudCategoryCount});
                        if (flag > 1) {
                            updateCountLabels();
                        }
                    } catch (JSONException e) {
                        Log.i("Act1", e.toString());
                    }
                },
                volleyError -> {
                    // Request failed (no action needed)
                }) {
            @Override
            protected Map<String, String> getParams() {
                return buildRequestParams();
            }
        };
        new BackupManager(this).enqueue(request);
    }


    @SuppressLint("SetTextI18n")
    private void updateCountLabels() {
        if (popupWindow != null && popupWindow.isShowing()) {
            View popupView = popupWindow.getContentView();
            LinearLayout rowsContainer = popupView.findViewById(R.id.notesPopupContainer);
            int[] counts = new int[]{cloudNoteCount, cloudVerseCount, cloudJuzCount, cloudPageCount, cloudTafsirCount, cloudCategoryCount};
            if (rowsContainer != null) {
                for (int idx = 2; idx <= rowsContainer.getChildCount(); idx++) {
                    if (rowsContainer.getChildAt(idx) instanceof TextView) {
                        TextView labelView = (TextView) rowsContainer.getChildAt(idx);
                        labelView.setText(catatanSubLabels[idx - 2] + " (" + counts[idx - 2] + ")");
                    }
                }
            }
        }
    }

    /**
     * Reverts the local sync markers of the category whose cloud copy was deleted. Indices 0 to 4
     * hand a table from bookmarkTableNames to updateSyncFlag with "N" and "Y". Index 5 means
     * pages, whose flag goes from "2" back to "1" on every page.
     */
    private void resetBookmarkFlag(int index) {
        if (index < 5) {
            SyncRepository.updateSyncFlag(this, bookmarkTableNames[index], "N", "Y");
        } else {
            updateBookmarkFlags("1", "2");
        }
    }

    /**
     * Posts a delete to the given endpoint. The local markers are reset only on a successful
     * answer. The popup is dismissed, the progress bar hidden and a toast shown only if the popup
     * is still open, so a popup closed early gets no feedback. The caller has already zeroed the
     * cloud count and the row label before any answer arrives.
     */
    private void deleteData(String endpoint, ProgressBar progressBar, int index) {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST,
                endpoint,
                s -> {
                    resetBookmarkFlag(index);
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        progressBar.setVisibility(View.INVISIBLE);
                        Toast.makeText(this, "Cadangan data telah dihapus", Toast.LENGTH_SHORT).show();
                    }
                },
                volleyError -> {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        progressBar.setVisibility(View.INVISIBLE);
                        Toast.makeText(this, "Gagal menghapus cadangan data", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return buildRequestParams();
            }
        };
        new BackupManager(this).enqueue(request);
    }

    /**
     * Maps short codes to toasts: "A" general message, "B" nothing to send, "C" failure. Any other
     * code, such as the "D" used after a finished backup, shows success.
     */
    private void showMessage(String code) {
        switch (code) {
            case "A":
                Toast.makeText(this, getString(R.string.message_general), Toast.LENGTH_SHORT).show();
                break;
            case "B":
                Toast.makeText(this, getString(R.string.message_no_data), Toast.LENGTH_SHORT).show();
                break;
            case "C":
                Toast.makeText(this, getString(R.string.message_failed), Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, getString(R.string.message_success), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new centred popup, replaces popupWindow with it, and fills its six rows with the
     * given counts. Each row is then wired to the backup, restore or delete handler for mode 1, 2
     * or 3. Restore and delete run only when the matching cloud count is above 0, while backup
     * always runs and sets its label to 0 at once. A cloud count query is sent for every mode, and
     * the row icon reflects the mode.
     */
    private void showBackupDialog(View anchorView, int mode, int noteCount, int verseCount, int juzCount, int pageCount, int tafsirCount, int categoryCount) {
        PopupBackupBinding popupBinding = PopupBackupBinding.inflate(getLayoutInflater());
        popupWindow = new PopupWindow(popupBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupBinding.getRoot());
        popupWindow.setOutsideTouchable(true);
        // Focusable and touchable outside, so a tap outside the popup or the back key dismisses
        // it. Tapping the title does the same.
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupAnimationDown);
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        popupBinding.txtTitle.setText(mode == 1 ? "Data yang belum dicadangkan:" : "Cadangan data di cloud:");
        popupBinding.txtNotes.setText(getResources().getString(R.string.data_notes, noteCount));
        popupBinding.txtVerses.setText(getResources().getString(R.string.data_verses, verseCount));
        popupBinding.txtJuz.setText(getResources().getString(R.string.data_juz, juzCount));
        popupBinding.txtPages.setText(getResources().getString(R.string.data_pages, pageCount));
        popupBinding.txtTafsir.setText(getResources().getString(R.string.data_tafsirs, tafsirCount));
        popupBinding.txtCategories.setText(getResources().getString(R.string.data_categories, categoryCount));
        // The progress bar is shared by all six rows, so one running request shows the same
        // spinner whichever row started it.
        popupBinding.progressBar.setIndeterminateTintList(ColorStateList.valueOf(themePrefs.getAccentColor()));
        // Dims the screen behind the popup. It runs after showAtLocation because the popup window
        // must already be shown.
        Utils.dimBackground(popupWindow);

        popupBinding.txtTitle.setOnClickListener(view -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });

        popupBinding.txtNotes.setOnClickListener(view -> {
            if (mode == 1) {
                backupNotes(popupBinding.progressBar);
                popupBinding.txtNotes.setText(getResources().getString(R.string.data_notes, 0));
            } else if (mode == 2) {
                if (cloudNoteCount > 0) {
                    restoreNotes(popupBinding.progressBar);
                }
            } else if (mode == 3) {
                if (cloudNoteCount > 0) {
                    deleteData(getString(R.string.delete_notes), popupBinding.progressBar, 0);
                    cloudNoteCount = 0;
                    popupBinding.txtNotes.setText(getResources().getString(R.string.data_notes, 0));
                }
            }
        });

        popupBinding.txtVerses.setOnClickListener(view -> {
            if (mode == 1) {
                backupBookmarkAyat(popupBinding.progressBar);
                popupBinding.txtVerses.setText(getResources().getString(R.string.data_verses, 0));
            } else if (mode == 2) {
                if (cloudVerseCount > 0) {
                    restoreBookmarkAyat(popupBinding.progressBar);
                }
            } else if (mode == 3) {
                if (cloudVerseCount > 0) {
                    deleteData(getString(R.string.delete_verses), popupBinding.progressBar, 1);
                    cloudVerseCount = 0;
                    popupBinding.txtVerses.setText(getResources().getString(R.string.data_verses, 0));
                }
            }
        });

        popupBinding.txtJuz.setOnClickListener(view -> {
            if (mode == 1) {
                backupJuz(popupBinding.progressBar);
                popupBinding.txtJuz.setText(getResources().getString(R.string.data_juz, 0));
            } else if (mode == 2) {
                if (cloudJuzCount > 0) {
                    restoreJuz(popupBinding.progressBar);
                }
            } else if (mode == 3) {
                if (cloudJuzCount > 0) {
                    deleteData(getString(R.string.delete_juzs), popupBinding.progressBar, 2);
                    cloudJuzCount = 0;
                    popupBinding.txtJuz.setText(getResources().getString(R.string.data_juz, 0));
                }
            }
        });

        popupBinding.txtPages.setOnClickListener(view -> {
            if (mode == 1) {
                backupPages(popupBinding.progressBar);
                popupBinding.txtPages.setText(getResources().getString(R.string.data_pages, 0));
            } else if (mode == 2) {
                if (cloudPageCount > 0) {
                    restorePages(popupBinding.progressBar);
                }
            } else if (mode == 3) {
                if (cloudPageCount > 0) {
                    // Pages use index 5, which resetBookmarkFlag sends to the progress database
                    // instead of bookmarkTableNames.
                    deleteData(getString(R.string.delete_pages), popupBinding.progressBar, 5);
                    cloudPageCount = 0;
                    popupBinding.txtPages.setText(getResources().getString(R.string.data_pages, 0));
                }
            }
        });

        popupBinding.txtTafsir.setOnClickListener(view -> {
            if (mode == 1) {
                backupTafsir(popupBinding.progressBar);
                popupBinding.txtTafsir.setText(getResources().getString(R.string.data_tafsirs, 0));
            } else if (mode == 2) {
                if (cloudTafsirCount > 0) {
                    restoreTafsir(popupBinding.progressBar);
                }
            } else if (mode == 3) {
                if (cloudTafsirCount > 0) {
                    deleteData(getString(R.string.delete_tafsirs), popupBinding.progressBar, 3);
                    cloudTafsirCount = 0;
                    popupBinding.txtTafsir.setText(getResources().getString(R.string.data_tafsirs, 0));
                }
            }
        });

        popupBinding.txtCategories.setOnClickListener(view -> {
            if (mode == 1) {
                backupTags(popupBinding.progressBar);
                popupBinding.txtCategories.setText(getResources().getString(R.string.data_categories, 0));
            } else if (mode == 2) {
                if (cloudCategoryCount > 0) {
                    restoreCategories(popupBinding.progressBar);
                }
            } else if (mode == 3) {
                if (cloudCategoryCount > 0) {
                    deleteData(getString(R.string.delete_tags), popupBinding.progressBar, 4);
                    cloudCategoryCount = 0;
                    popupBinding.txtCategories.setText(getResources().getString(R.string.data_categories, 0));
                }
            }
        });

        // Refreshes the cloud counts while the popup is open. In modes 2 and 3 the answer redraws
        // the rows with the newest server numbers.
        loadCloudCounts(mode);
        Drawable icon;
        if (mode == 3) {
            icon = ContextCompat.getDrawable(this, R.drawable.ic_clear_data);
        } else if (mode == 2) {
            icon = ContextCompat.getDrawable(this, R.drawable.ic_cloud_download);
        } else {
            icon = ContextCompat.getDrawable(this, R.drawable.ic_cloud_upload);
        }
        // The icon goes in the end (right) slot of every row: clear, download or upload, by mode.
        popupBinding.txtNotes.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        popupBinding.txtVerses.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        popupBinding.txtJuz.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        popupBinding.txtPages.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        popupBinding.txtTafsir.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        popupBinding.txtCategories.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
    }
}
