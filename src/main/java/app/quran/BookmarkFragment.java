/*
 * Lists the user's bookmarks in a RecyclerView. The filter picks the order in which
 * BookmarkActions loads them. A tap opens the reader at the bookmark's juz and row, and a long
 * press asks to delete it. The list loads in onViewCreated and loads again on the first onResume
 * after each onStop, using the last filter that loadJuz stored. A deletion removes the row at
 * once; then a CheckboxConfirmDialog either deletes it locally, optionally also sending a POST
 * that removes the server backup, or puts the row back.
 */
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
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.data.BackupManager;
import app.data.BookmarkEntry;
import app.dialogs.CheckboxConfirmDialog;
import app.dialogs.ReaderDialogs;
import app.itemlist.ItemClickListener;
import common.AppPrefs;
import app.quran.tafsir.BookmarkActions;
import app.quran.ui.ActivityNavigator;
import app.quran.ui4.Catalog;
import app.quran.ui4.SurahNames;
import app.ui.binding.BookmarkBinding;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookmarkFragment extends Fragment implements ItemClickListener {

    /**
     * Read from the arguments in onCreate, with "NA" when absent; both are sent with every backup
     * delete request.
     */
    private String userEmail, userUid;
    private BookmarkBinding binding;
    private BookmarkAdapter adapter;
    /**
     * The adapter wraps this same list object, so removing or reinserting here and then notifying
     * the adapter keeps the rows in step.
     */
    private List<BookmarkEntry> items = new ArrayList<>();
    /**
     * The default 5 selects Catalog.sortOrders[0] in loadJuz.
     */
    private int filter = 5;
    /**
     * Set by onStop and cleared by onResume after it reloads, so each return after the fragment
     * was stopped rereads the bookmarks.
     */
    private boolean needsReload = false;

    /**
     * Deletes the backup of one bookmark, keyed by juz and row. Both callbacks use the passed
     * context and do not check getActivity().
     */
    private void deleteJuzBackup(final Context context, int juz, int row) {

        // The loading popup over binding.content stays up until either the response or the error
        // callback dismisses it.
        final ReaderDialogs dialogHelper = new ReaderDialogs(context);
        final PopupWindow progressPopup = dialogHelper.showLoadingPopup(binding.content,
                ContextCompat.getColor(context, R.color.loading_color),
                "Menghapus data...");

        // Posted to the delete_juz_url resource. getParams sends the user uid and email, a fixed
        // display_name, and the juz and row number as form fields.
        StringRequest deleteRequest = new StringRequest(Request.Method.POST,
                getString(R.string.delete_juz_url),
                response -> {
                    dialogHelper.dismissPopup(progressPopup);
                    Toast.makeText(context, "Cadangan data telah dihapus", Toast.LENGTH_SHORT).show();
                }, error -> {

                    dialogHelper.dismissPopup(progressPopup);
                    Toast.makeText(context, "Gagal menghapus cadangan data", Toast.LENGTH_SHORT).show();
                }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> paramV = new HashMap<>();
                paramV.put("user_uid", userUid);
                paramV.put("user_email", userEmail);
                paramV.put("display_name", "com.sylalor.dev.alquranperkata");

                paramV.put("juz", String.valueOf(juz));
                paramV.put("row_juz", String.valueOf(row));

                return paramV;
            }
        };

        // The request is only queued here through BackupManager; the toast and the popup dismissal
        // wait for its answer.
        BackupManager backupManager = new BackupManager(context);
        backupManager.enqueue(deleteRequest);
    }

    /**
     * Packs the uid and email under the Bundle keys that onCreate reads back.
     */
    public static BookmarkFragment newInstance(String userUid, String userEmail) {

        Bundle args = new Bundle();

        args.putString("fK3S", userUid);
        args.putString("vW6W", userEmail);

        BookmarkFragment instance = new BookmarkFragment();
        instance.setArguments(args);

        return instance;
    }

    private void confirmRemoveBookmark(final Context context, final int juz, final int row, final int position) {

        // The entry is saved before the row is removed, so onConfirm can reinsert it at the same
        // index.
        final BookmarkEntry entry = items.get(position);
        items.remove(position);
        adapter.notifyItemRemoved(position);

        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        boolean readyForBackup = true;

        // The backup checkbox is offered only when AppPrefs reports a login, Firebase has a
        // current user, and the entry's backed-up flag is exactly "Y".
        if (AppPrefs.isLoggedIn(context) == false ||
                firebaseUser == null ||
                entry.getBackedUp().equals("Y") == false) {
            readyForBackup = false;
        }

        final CheckboxConfirmDialog dialog =
                CheckboxConfirmDialog.newInstance("Hapus Penanda",
                        "Hapus penanda di ayat " + entry.getAyat() + " surah " +
                                SurahNames.names[entry.getSurah() - 1] + "?", readyForBackup);

        dialog.show(getChildFragmentManager());
        dialog.setListener(new CheckboxConfirmDialog.CheckListener() {

            @Override
            public void onCheckedChange(boolean isChecked) {

                // onCheckedChange carries out the deletion. It shows the empty view if this was
                // the last row and deletes the bookmark from local storage. Only when the box was
                // ticked does it also request deletion of the server backup.
                dialog.dismissDialog();

                if (adapter.getItemCount() == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                }

                BookmarkActions.deleteBookmark(context, juz, row);

                if (isChecked == true) {
                    deleteJuzBackup(context, juz, row);
                }
            }

            @Override
            public void onConfirm() {
                // onConfirm undoes the removal by reinserting the saved entry at its old index;
                // nothing is deleted from storage.
                dialog.dismissDialog();

                items.add(position, entry);
                adapter.notifyItemInserted(position);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments or missing keys fall back to "NA" for both uid and email.
        Bundle args = getArguments();

        if (args != null) {
            userUid = args.getString("fK3S", "NA");
            userEmail = args.getString("vW6W", "NA");
        } else {
            userUid = userEmail = "NA";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BookmarkBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume after creation skips loading, because onViewCreated has just loaded the
        // list.
        if (needsReload == false) {
            return;
        }

        loadJuz(filter);
        needsReload = false;
    }

    @Override
    public void onStop() {
        // Set before super, so the next onResume call reloads with the current filter.
        needsReload = true;
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initial load with the current filter, which stays 5 unless loadJuz stored another.
        loadJuz(filter);
    }

    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void loadJuz(int filter) {

        // Bookmarks are read through the activity, so nothing loads while the fragment is
        // detached, and the previous list and adapter stay in place.
        if (getActivity() == null) {
            return;
        }

        // filter must be at least 5: 5 reads sortOrders[0] and 7 reads sortOrders[2].
        items = BookmarkActions.loadBookmarks(getActivity(), Catalog.sortOrders[filter - 5]);

        // An empty result shows the empty view and no rows. The adapter is built and the listener
        // attached only when rows exist.
        if (items.isEmpty() == false) {

            // A new adapter is built on every load, wrapping the freshly loaded list.
            adapter = new BookmarkAdapter(getActivity(), items);
            binding.recyclerView.setAdapter(adapter);

            binding.emptyView.setVisibility(View.GONE);
            adapter.setListener(this);
        } else {
            // A null adapter clears any rows left from a previous load.
            binding.recyclerView.setAdapter(null);
            binding.emptyView.setVisibility(View.VISIBLE);
        }

        // Stored after loading so that onResume reloads reuse the last filter.
        this.filter = filter;
    }

    @Override
    public void onItemLongClick(int position, int type) {

        // Ignores the long press when getActivity() is null or the list is empty.
        if (getActivity() == null || items.isEmpty() == true) {
            return;
        }

        // The juz and row number key the bookmark for both the local delete and the backup delete.
        final BookmarkEntry entry = items.get(position);
        final Context context = getActivity();

        // The second listener argument is the index of the item to remove
        confirmRemoveBookmark(context, entry.getJuz(), entry.getRow(), type);
    }

    @Override
    public void onItemClick(int position) {

        if (getActivity() == null || items.isEmpty() == true) {
            return;
        }

        final BookmarkEntry entry = items.get(position);
        // Opens the reader at the bookmark's juz and row.
        ActivityNavigator.openQuranReader(getActivity(),
                entry.getJuz(), entry.getRow(), false);
    }
}
