/*
 * Shows the user's verse notes grouped by surah in an expandable list, with a search mode and two
 * kinds of delete: one note, or all of a surah's notes. loadNotes fetches the grouped map from
 * DatabaseFactory, either all notes or the search result, and passes that same map to a new
 * NoteListAdapter. The adapter's menu routes delete back here, edit to the note editor and view to
 * a verse dialog. Deletes go through CheckboxConfirmDialog, whose DeleteNoteCallback or
 * DeleteAllCallback then change groupedNotes, adapter, binding and popupWindow directly, so these
 * fields are shared state. Notes reload when the search text changes and when the screen resumes
 * after a stop.
 */
package com.sylalor.dev.alquranperkata.catatan;

import app.quran.tafsir.DatabaseFactory;

import app.quran.ui.ActivityNavigator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.daftarsurah.ActivityNewNotes;

import app.ui.binding.ActivityCatatanBinding;

import app.dialogs.ReaderDialogs;

import app.quran.ui4.SurahNames;
import app.quran.ui4.Utils;

import common.AppPrefs;

import listeners.NoteActionListener;

import model.Note;

import app.dialogs.CheckboxConfirmDialog;

import java.util.LinkedHashMap;
import java.util.List;

public class CatatanActivity extends BaseActivity {

    ActivityCatatanBinding binding;

    /**
     * Keys are surah group labels in the order DatabaseFactory returned them, and the adapter
     * picks groups by that order. The adapter holds this same map instance, so the delete
     * callbacks remove entries here and then only call notifyDataSetChanged.
     */
    LinkedHashMap<String, List<Note>> groupedNotes = new LinkedHashMap<>();

    // only reload anything if onStop was called
    private boolean stopped = false;

    // searching
    boolean searching = false;
    String searchQuery = "";

    /**
     * Loading popup that a delete callback shows while a backup deletion request runs; the
     * request's success and error listeners dismiss it.
     */
    PopupWindow popupWindow;

    ReaderDialogs helper;
    /**
     * Replaced on every loadNotes that finds notes; when a load finds none, the old adapter stays
     * attached but the list is hidden.
     */
    NoteListAdapter adapter;

    /**
     * Read once in onCreate. Together with AppPrefs.isLoggedIn it decides whether the delete
     * dialogs offer the backup checkbox.
     */
    private FirebaseUser user;

    /**
     * Rebuilds the list from the database: with searching true it uses query, otherwise it fetches
     * every note. A non-empty result gets a fresh adapter and fresh listeners; an empty one only
     * swaps the list for the empty view.
     */
    @SuppressLint("SetTextI18n")
    private void loadNotes(boolean searching, String query) {

        groupedNotes = searching ?
                DatabaseFactory.searchNotes(this, query) :
                DatabaseFactory.getAllNotes(this);

        if (!groupedNotes.isEmpty()) {

            adapter = new NoteListAdapter(this, groupedNotes, searching, query);
            binding.listView.setAdapter(adapter);
            binding.listView.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);

            // In search mode every matching group is expanded, with animation, so hits show
            // without tapping each surah.
            if (searching) {
                if (adapter.getGroupCount() > 0) {
                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                        binding.listView.expandGroup(i, true);
                    }
                }
            }

            // NoteListAdapter calls onDelete with group and child positions, but calls onEdit and
            // onView with the note's surah and ayah numbers, and those are the values forwarded
            // below.
            adapter.setListener(new NoteActionListener() {
                @Override
                public void onDelete(int groupPosition, int childPosition) {
                    showDeleteNoteDialog(groupPosition, childPosition);
                }

                @Override
                public void onEdit(int groupPosition, int childPosition) {
                    ActivityNavigator.openNewNotes(
                            CatatanActivity.this,
                            groupPosition,
                            childPosition,
                            true,
                            false
                    );
                }

                @Override
                public void onView(int groupPosition, int childPosition) {
                    int color = themePrefs.getInt("aF6P", ContextCompat.getColor(CatatanActivity.this, R.color.white));
                    helper.showVerseInfo(getSupportFragmentManager(), groupPosition, childPosition, color);
                }
            });

            // Set the long click listener to delete multiple notes
            binding.listView.setOnItemLongClickListener((parent, view, position, id) -> {
                showDeleteAllDialog(position);
                return true;
            });

        } else {
            binding.listView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * position is the flat row index from the long click. It is converted to a packed position so
     * that only group rows (surah headers) open the dialog; on a child row nothing opens, but the
     * click is still consumed.
     */
    private void showDeleteAllDialog(int position) {
        long flatPosition = binding.listView.getExpandableListPosition(position);
        int type = ExpandableListView.getPackedPositionType(flatPosition);
        int groupPosition = ExpandableListView.getPackedPositionGroup(flatPosition);
        String groupKey = adapter.getGroupKey(groupPosition);

        if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
            // Group keys have the form "<number>. <name>", so for "2. Al-Baqarah" parts[0] gives
            // surah 2 and parts[1].trim() gives the name used in the question.
            String[] parts = groupKey.split("\\.");
            int surahNumber = Integer.parseInt(parts[0]);
            boolean showCheckbox = false;
            List<Note> notes = groupedNotes.get(groupKey);
            if (notes != null) {
                int count = notes.size();
                // The checkbox for also deleting the cloud backup appears only if some note in the
                // group has sync status "Y" and the user is logged in with a Firebase user; the
                // loop stops at the first synced note either way.
                for (int i = 0; i < count; i++) {
                    Note n = notes.get(i);
                    if (n.getSyncStatus().equals("Y")) {
                        if (AppPrefs.isLoggedIn(this) && user != null) {
                            showCheckbox = true;
                        }
                        break;
                    }
                }
            }
            CheckboxConfirmDialog dialog = CheckboxConfirmDialog.newInstance(
                    "Hapus Catatan",
                    "Hapus semua catatan ayat di surah " + parts[1].trim() + "?",
                    showCheckbox
            );
            FragmentManager fragmentManager = getSupportFragmentManager();
            // The dialog is shown, and given its listener, only when isStateSaved() returns false. Otherwise
            // the long press does nothing.
            if (!fragmentManager.isStateSaved()) {
                dialog.show(fragmentManager);
                // The callback gets the surah number to delete from the database and the group key
                // to drop the group from groupedNotes.
                dialog.setListener(new DeleteAllCallback(this, fragmentManager, dialog, surahNumber, groupKey));
            }
        }
    }

    /**
     * Same flow for a single note: the checkbox shows only for a synced note when a user is logged
     * in. The callback gets the surah and ayah numbers for the database and the list positions for
     * removing the note from groupedNotes.
     */
    private void showDeleteNoteDialog(int groupPosition, int childPosition) {
        Note note = (Note) adapter.getChild(groupPosition, childPosition);
        int surahNumber = note.getSurahNumber();
        int ayahNumber = note.getAyahNumber();
        boolean showCheckbox = note.getSyncStatus().equals("Y") && AppPrefs.isLoggedIn(this) && user != null;
        // SurahNames.names is indexed from zero while surah numbers start at one, so surah 2 reads
        // names[1].
        CheckboxConfirmDialog dialog = CheckboxConfirmDialog.newInstance(
                "Hapus Catatan",
                "Hapus catatan di ayat " + ayahNumber + " surah " + SurahNames.names[surahNumber - 1] + "?",
                showCheckbox
        );
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            dialog.show(fragmentManager);
            dialog.setListener(new DeleteNoteCallback(this, fragmentManager, dialog, surahNumber, ayahNumber, note, groupPosition, childPosition));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCatatanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        user = firebaseAuth.getCurrentUser();

        helper = new ReaderDialogs(this);
        binding.backButton.setOnClickListener(v -> finish());
        // The first load always shows all notes, since searching starts out false.
        loadNotes(searching, searchQuery);
        binding.addNoteButton.setOnClickListener(v -> startActivity(new Intent(this, ActivityNewNotes.class)));

        binding.searchToggleButton.setOnClickListener(v -> {
            // Closing search clears the query and the input, then reloads all notes. Opening
            // search only shows the input and the keyboard; the list stays as it is until text is
            // typed.
            if (searching) {
                Utils.hideKeyboard(this);

                searching = false;
                searchQuery = "";
                binding.titleView.setVisibility(View.VISIBLE);
                binding.searchInput.setVisibility(View.GONE);
                // This setText("") fires the text watcher too, but its length check skips it, so
                // only the explicit reload below runs.
                binding.searchInput.setText("");
                binding.searchToggleButton.setImageResource(R.drawable.ic_search);

                loadNotes(searching, searchQuery);
            } else {
                searching = true;
                binding.titleView.setVisibility(View.GONE);
                binding.searchInput.setVisibility(View.VISIBLE);
                binding.searchInput.requestFocus();

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT);

                binding.searchToggleButton.setImageResource(R.drawable.ic_close);
            }
        });

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Queries run only from two characters up. Typing "a" changes nothing and "ab"
                    // searches for "ab"; erasing back to one or zero characters keeps the last
                    // results until search is closed.
                    if (s.length() > 1) {
                        searchQuery = String.valueOf(s);
                        loadNotes(searching, searchQuery);
                    }
                }
            }
        });

        binding.rootLayout.setBackgroundColor(backgroundColor);

        // screen color and its components
        int buttonColor = themePrefs.getInt("fS3L", ContextCompat.getColor(this, R.color.primary));

        binding.addNoteButton.setBackgroundTintList(ColorStateList.valueOf(buttonColor));

        setupToolbar(binding.titleView, binding.backButton, binding.searchToggleButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        // stopped is set in onStop and never cleared, so the first resume after onCreate does not
        // load twice, but every resume after a stop reloads. That picks up notes added or edited
        // in other screens.
        if (stopped && groupedNotes != null) {
            groupedNotes.clear();
            loadNotes(searching, searchQuery);
        }
    }

    @Override
    public void onStop() {
        stopped = true;
        super.onStop();
    }
}
