package app.quran;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.f_2;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.data.BackupManager;
import app.data.BookmarkEntry;
import app.dialogs.CheckboxConfirmDialog;
import app.dialogs.ReaderDialogs;
import app.listeners.ItemClickListener;
import app.prefs.AppPrefs;
import app.quran.tafsir.BookmarkActions;
import app.quran.ui.ActivityNavigator;
import app.quran.ui4.Catalog;
import app.quran.ui4.SurahNames;
import app.ui.binding.BookmarkBinding;

import e1.k_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists bookmarks for the selected filter and deletes them locally, with an optional server backup
 * delete.
 */
public class BookmarkFragment extends f_2 implements ItemClickListener {

    private String userEmail, userUid;
    private BookmarkBinding binding;
    private BookmarkAdapter adapter;
    private List<BookmarkEntry> items = new ArrayList<>();
    /**
     * The default 5 selects Catalog.keys[0] in loadJuz.
     */
    private int filter = 5;
    private boolean needsReload = false;

    /**
     * Deletes the backup of one bookmark, keyed by juz and row. Both callbacks use the passed
     * context and do not check B().
     */
    private void deleteJuzBackup(final Context context, int juz, int row) {

        final ReaderDialogs dialogHelper = new ReaderDialogs(context);
        final PopupWindow progressPopup = dialogHelper.showLoadingPopup(binding.content,
                ContextCompat.getColor(context, R.color.loading_color),
                "Menghapus data...");

        k_2 deleteRequest = new k_2(1,
                j0(R.string.delete_juz_url),
                response -> {
                    dialogHelper.dismissPopup(progressPopup);
                    Toast.makeText(context, "Cadangan data telah dihapus", Toast.LENGTH_SHORT).show();
                }, error -> {

                    dialogHelper.dismissPopup(progressPopup);
                    Toast.makeText(context, "Gagal menghapus cadangan data", Toast.LENGTH_SHORT).show();
                }) {

            @Override
            protected Map<String, String> o() {

                Map<String, String> paramV = new HashMap<>();
                paramV.put("user_uid", userUid);
                paramV.put("user_email", userEmail);
                paramV.put("display_name", "com.example.quranapp");

                paramV.put("juz", String.valueOf(juz));
                paramV.put("row_juz", String.valueOf(row));

                return paramV;
            }
        };

        BackupManager backupManager = new BackupManager(context);
        backupManager.addRequest(deleteRequest);
    }

    public static BookmarkFragment newInstance(String userUid, String userEmail) {

        Bundle args = new Bundle();

        args.putString("fK3S", userUid);
        args.putString("vW6W", userEmail);

        BookmarkFragment instance = new BookmarkFragment();
        instance.L1(args);

        return instance;
    }

    /**
     * Removes the row from the list at once. The dialog then either deletes it for good or puts it
     * back.
     */
    private void confirmRemoveBookmark(final Context context, final int juz, final int row, final int position) {

        final BookmarkEntry entry = items.get(position);
        items.remove(position);
        adapter.o(position);

        FirebaseUser firebaseUser = FirebaseAuth.getInstance().c();
        boolean readyForBackup = true;

        // The backup checkbox is offered only when backup is enabled, a user is signed in and the
        // entry is marked "Y".
        if (AppPrefs.isBackupEnabled(context) == false ||
                firebaseUser == null ||
                entry.getBackedUp().equals("Y") == false) {
            readyForBackup = false;
        }

        final CheckboxConfirmDialog dialog =
                CheckboxConfirmDialog.newInstance("Hapus Penanda",
                        "Hapus penanda di ayat " + entry.getAyat() + " surah " +
                                SurahNames.names[entry.getSurah() - 1] + "?", readyForBackup);

        dialog.show(H());
        dialog.setListener(new CheckboxConfirmDialog.CheckListener() {

            @Override
            public void onCheckedChange(boolean isChecked) {

                dialog.dismissDialog();

                // The empty view appears once the last row has been removed.
                if (adapter.getItemCount() == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                }

                // The local delete always runs. The server delete runs only when the box is
                // checked.
                BookmarkActions.deleteBookmark(context, juz, row);

                if (isChecked == true) {
                    deleteJuzBackup(context, juz, row);
                }
            }

            @Override
            public void onConfirm() {
                dialog.dismissDialog();

                // Puts the entry back at its old index, so the list matches its state before the
                // removal.
                items.add(position, entry);
                adapter.n(position);
            }
        });
    }

    @Override
    public void E0(@Nullable Bundle savedInstanceState) {
        super.E0(savedInstanceState);

        Bundle args = G();

        if (args != null) {
            userUid = args.getString("fK3S", "NA");
            userEmail = args.getString("vW6W", "NA");
        } else {
            userUid = userEmail = "NA";
        }
    }

    @Override
    public View I0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BookmarkBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void Z0() {
        super.Z0();

        if (needsReload == false) {
            return;
        }

        loadJuz(filter);
        needsReload = false;
    }

    @Override
    public void c1() {
        // Set before super, so the next Z0 call reloads with the current filter.
        needsReload = true;
        super.c1();
    }

    @Override
    public void d1(View view, Bundle savedInstanceState) {
        super.d1(view, savedInstanceState);
        loadJuz(filter);
    }

    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void loadJuz(int filter) {

        if (B() == null) {
            return;
        }

        // filter must be at least 5: 5 reads keys[0] and 7 reads keys[2].
        items = BookmarkActions.loadBookmarks(B(), Catalog.keys[filter - 5]);

        // An empty result only shows the empty view. The adapter is built and the listener
        // attached only when rows exist.
        if (items.isEmpty() == false) {

            adapter = new BookmarkAdapter(B(), items);
            binding.recyclerView.setAdapter(adapter);

            binding.emptyView.setVisibility(View.GONE);
            adapter.setListener(this);
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
        }

        // Stored after loading so that Z0 reloads reuse the last filter.
        this.filter = filter;
    }

    @Override
    public void onItemLongClick(int position, int type) {

        // Ignores the long press when B() is null or the list is empty.
        if (B() == null || items.isEmpty() == true) {
            return;
        }

        final BookmarkEntry entry = items.get(position);
        final Context context = B();

        // The second listener argument is the index of the item to remove
        confirmRemoveBookmark(context, entry.getJuz(), entry.getRow(), type);
    }

    @Override
    public void onItemClick(int position) {

        if (B() == null || items.isEmpty() == true) {
            return;
        }

        final BookmarkEntry entry = items.get(position);
        ActivityNavigator.openBookmark(B(),
                entry.getJuz(), entry.getRow(), false);
    }
}
