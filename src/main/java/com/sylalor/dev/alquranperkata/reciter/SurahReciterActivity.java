/*
 * Manages downloaded recitation audio for one reciter, with one row per surah. onCreate reads the
 * reciter id, starts a worker-thread scan that marks in the shared downloaded array which surah
 * paths exist, and, when online, requests the per-surah size list that fills reciters. The adapter
 * holds these same two collections, so each change made here shows after a notify call. Taps
 * arrive as 1-based surah numbers and are debounced; each one either asks to confirm a delete or
 * opens a download dialog. A completed download makes the back handler save this reciter as the
 * selected one.
 */
package com.sylalor.dev.alquranperkata.reciter;

import listener.AudioDownloadListener;
import listeners.ConfirmListener;
import listener.SurahListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;

import binding.ActivityListBinding;
import common.AppPrefs;
import com.sylalor.dev.alquranperkata.shareayat.BounceEdgeEffectFactory;
import app.dialogs.AudioDownloadDialog;
import app.dialogs.ConfirmDialog;
import app.data.BackupManager;
import app.quran.ui4.Catalog;
import app.quran.ui4.EdgeToEdge;
import app.quran.ui4.SurahNames;

import com.sylalor.dev.alquranperkata.reader.AudioFileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurahReciterActivity extends BaseActivity implements SurahListener {

    private SurahReciterAdapter adapter;
    private AudioFileHelper audioFileHelper;
    /**
     * Shared by all three tap handlers, so a tap on any button blocks taps on the others for one
     * second.
     */
    private long lastClickTime = 0;
    private int reciterId;
    /**
     * Filled in response order by fetchReciters; the adapter shows a loading indicator for as long
     * as the list is empty.
     */
    private final List<Reciter> reciters = new ArrayList<>();
    /**
     * Set by a completed download and read by the back handler.
     */
    private boolean audioChanged = false;
    /**
     * Slot i belongs to surah i+1, covering surahs 1..114; the adapter reads this same array.
     */
    private final boolean[] downloaded = new boolean[114];

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable refreshRunnable = new Runnable() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void run() {
            // The scan can finish after the screen has closed, so the redraw is guarded by
            // isActivityActive.
            if (!isActivityActive(SurahReciterActivity.this)) return;
            // The whole list is redrawn because the scan may have changed any slot.
            adapter.notifyDataSetChanged();
        }
    };

    /* =========================
       SCAN FOLDER (ASYNC)
       ========================= */
    private void scanDownloads() {
        // A one-off single-thread executor; shutdown below still lets the queued scan run and then
        // frees the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            for (int i = 0; i < 114; i++) {
                // For i = 0 this checks surah 1, at .../muslimdev/reciterId/1.
                downloaded[i] = getAudioFile(reciterId, i + 1).exists();
            }
            // Posted to the main-looper handler because adapter notifications have to run on the
            // UI thread.
            handler.post(refreshRunnable);
        });
        executor.shutdown();
    }

    /**
     * Builds the prompt from the reciter name and SurahNames[surahId - 1], since surahId is
     * 1-based. If fragment state is already saved, no dialog is shown and the tap has no effect.
     */
    private void confirmDelete(final int surahId, final File file) {
        final ConfirmDialog dialog = ConfirmDialog.newInstance(
                "Hapus audio",
                "Hapus audio " + Catalog.reciterNames[reciterId] + " di surah " + SurahNames.names[surahId - 1] + "?"
        );
        final FragmentManager fragmentManager = getSupportFragmentManager();

        if (!fragmentManager.isStateSaved()) {
            dialog.show(fragmentManager);
            // On confirm the path is removed and its slot cleared, so the row switches back to the
            // download button.
            dialog.setListener(new ConfirmListener() {
                @Override
                public void onCancel() {
                    if (!fragmentManager.isStateSaved()) {
                        dialog.dismissAllowingStateLoss();
                    }
                }

                @Override
                public void onConfirm() {
                    if (!fragmentManager.isStateSaved()) {
                        dialog.dismissAllowingStateLoss();
                    }
                    // The delete runs even when state was saved and the dialog could not be
                    // dismissed.
                    AudioFileHelper.deleteRecursively(file);
                    downloaded[surahId - 1] = false;
                    // Only the affected row is redrawn; surah 5, for example, is row 4.
                    adapter.notifyItemChanged(surahId - 1);
                }
            });
        }
    }

    /* =========================
       DOWNLOAD AUDIO
       ========================= */
    private void downloadAudio(final int surahId) {
        // When offline, a toast is shown and no dialog opens.
        if (!AppPrefs.isOnline(this)) {
            Toast.makeText(this, "Tidak ada koneksi internet!", Toast.LENGTH_SHORT).show();
            return;
        }
        final AudioDownloadDialog dialog = AudioDownloadDialog.newInstance(surahId, reciterId, true);
        final FragmentManager fragmentManager = getSupportFragmentManager();

        if (!fragmentManager.isStateSaved()) {
            dialog.show(fragmentManager, "downloadAudio");
            dialog.setListener(new AudioDownloadListener() {
                @Override
                public void onComplete() {
                    // The download can complete after the screen has gone, so state is updated
                    // only while the activity is active.
                    if (isActivityActive(SurahReciterActivity.this)) {
                        if (!fragmentManager.isStateSaved()) {
                            dialog.dismissAllowingStateLoss();
                        }
                        // Clearing or setting the slot is what decides which of download or delete
                        // the row shows.
                        downloaded[surahId - 1] = true;
                        adapter.notifyItemChanged(surahId - 1);
                        audioChanged = true;
                    }
                }

                @Override
                public void onCancel() {
                    if (!fragmentManager.isStateSaved()) {
                        dialog.dismissAllowingStateLoss();
                    }
                    // On cancel, any folder left for this reciter and surah is removed, so an
                    // interrupted download does not stay on disk.
                    final File folder = audioFileHelper.getFolder(reciterId, surahId);
                    if (folder.exists()) {
                        AudioFileHelper.deleteRecursively(folder);
                        adapter.notifyItemChanged(surahId - 1);
                    }
                    Toast.makeText(SurahReciterActivity.this, "Download audio dibatalkan", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onReciterChanged(int reciter) {
                }

                @Override
                public void onError() {
                    // Same cleanup as onCancel. If the delete or the dismiss throws
                    // IllegalStateException, the catch still dismisses the dialog and shows the
                    // same error toast.
                    try {
                        final File folder = audioFileHelper.getFolder(reciterId, surahId);
                        if (folder.exists()) {
                            AudioFileHelper.deleteRecursively(folder);
                        }
                        if (!fragmentManager.isStateSaved()) {
                            dialog.dismissAllowingStateLoss();
                        }
                        Toast.makeText(SurahReciterActivity.this, "Terjadi kesalahan", Toast.LENGTH_SHORT).show();
                    } catch (IllegalStateException ise) {
                        if (!fragmentManager.isStateSaved()) {
                            dialog.dismissAllowingStateLoss();
                        }
                        Toast.makeText(SurahReciterActivity.this, "Terjadi kesalahan", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }



    // Loads the download size of each surah for this reciter
    private void fetchReciters(Context context) {
        // POSTs reciter_id to the URL in R.string.url_reciter. The body is read as a JSON array in
        // order, so entry i holds the mib_size for surah i+1.
        StringRequest request = new StringRequest(Request.Method.POST, getString(R.string.url_reciter), response -> {
            try {
                final JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    try {
                        final Reciter reciter = new Reciter(jsonObject.getString("mib_size"));
                        reciters.add(reciter);
                        // Each append redraws row i. An entry that fails to parse is logged and
                        // keeps its slot with "-", so later sizes stay under their surah.
                        adapter.notifyItemChanged(i);
                    } catch (Exception ex) {
                        Log.e("TAG", "Ex: " + ex.getMessage());
                        reciters.add(new Reciter("-"));
                    }
                }
            } catch (JSONException e) {
                // Reached when the body is not a JSON array or an element is not an object;
                // entries already added are kept, and the remaining ones are skipped.
                Log.e("TAG", "Ex: " + e.getMessage());
            }
        }, error -> {}) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Sent as a form field; reciterId has already been set in onCreate before this
                // request is built.
                params.put("reciter_id", String.valueOf(reciterId));
                return params;
            }
        };

        new BackupManager(context).enqueue(request);
    }

    /**
     * Path is app external files/muslimdev/reciterId/surahId. For example, reciter 3 and surah
     * 2 give .../muslimdev/3/2.
     */
    private File getAudioFile(int reciterId, int surahId) {
        return new File(getExternalFilesDir(null)
                + File.separator
                + "muslimdev"
                + File.separator
                + reciterId
                + File.separator
                + surahId
        );
    }

    @Override
    public void onPlayClicked(int position) {
        // Ignore taps within a second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return;
        // The time is stored only after the check passes, so each accepted tap starts a new
        // one-second window.
        lastClickTime = SystemClock.elapsedRealtime();
        final File audioFile = getAudioFile(reciterId, position);
        // The play button works as a toggle: an existing path leads to a delete prompt, and a
        // missing one starts a download.
        if (audioFile.exists()) {
            confirmDelete(position, audioFile);
        } else {
            downloadAudio(position);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDeleteClicked(int position) {
        // Uses the same one-second debounce as onPlayClicked and shares lastClickTime with it.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return;
        lastClickTime = SystemClock.elapsedRealtime();

        final File audioFile = getAudioFile(reciterId, position);
        // There is no existence check here because the adapter shows the delete button only for
        // slots marked as downloaded.
        confirmDelete(position, audioFile);
    }

    @Override
    public void onDownloadClicked(int position) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return;
        lastClickTime = SystemClock.elapsedRealtime();

        // The adapter shows the download button only for slots not marked as downloaded.
        downloadAudio(position);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityListBinding binding = ActivityListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            EdgeToEdge.applyWindowInsets(binding.recyclerView, false, true);
        } catch (Exception iex) {
            Log.i("LT","fixLayout Err");
        }
        audioFileHelper = new AudioFileHelper(this);
        Bundle extras = getIntent().getExtras();
        // Falls back to reciter 0 when the extra is missing.
        reciterId = extras != null ? extras.getInt("ReciterIds", 0) : 0;
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // downloaded and reciters are passed by reference, so later writes to them here show after
        // a notify call.
        adapter = new SurahReciterAdapter(this, SurahNames.names,downloaded,reciters);
        binding.recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        binding.recyclerView.setEdgeEffectFactory(new BounceEdgeEffectFactory());
        binding.title.setText(getResources().getString(R.string.str_sett_voice));

        binding.container.setBackgroundColor(backgroundColor);
        setupToolbar(binding.title, binding.backButton);

        // Selects this reciter when leaving if an audio was downloaded here
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (audioChanged) {
                    // Saves this reciter under the same preference key that ReciterListActivity
                    // uses for the selection.
                    prefs.putInt("U9paSkHTO", reciterId);
                }
                finish();
            }
        };
        this.getOnBackPressedDispatcher().addCallback(this, backCallback);
        // The toolbar back button runs the same callback, so both ways of leaving save the
        // selection.
        binding.backButton.setOnClickListener(_v -> backCallback.handleOnBackPressed());
        // The scan and the size request run independently, and each one triggers its own redraws.
        scanDownloads();
        // When offline, reciters stays empty and every row keeps its loading indicator.
        if (AppPrefs.isOnline(this)) fetchReciters(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending refresh so it does not run after the activity is destroyed.
        if (handler != null) handler.removeCallbacks(refreshRunnable);
    }
}
