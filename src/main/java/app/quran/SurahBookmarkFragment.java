/*
 * Lists the saved ayat bookmarks, each with its translation, and opens or deletes them. loadOrder
 * flattens the groups from SurahBookmarkActions and sorts them either by surah and ayah or by date
 * via dateKey. It wraps each bookmark in a BookmarkEntry for a new HistoryAdapter. Like the page
 * tab, it reloads in the last order on the first resume after each stop, because onStop sets
 * needsReload. Taps and long presses come back through ItemClickListener with the adapter
 * position. dateKey is package-visible because PageBookmarkFragment sorts its read dates with it
 * as well.
 */
package app.quran;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sylalor.dev.alquranperkata.R;

import app.data.BookmarkEntry;
import app.dialogs.ConfirmDialog;
import app.itemlist.ItemClickListener;
import app.quran.tafsir.DatabaseRepository;
import app.quran.ui.ActivityNavigator;
import app.quran.ui3.Bookmark;
import app.quran.ui4.Catalog;
import app.quran.ui4.SurahNames;
import app.ui.binding.BookmarkBinding;
import listeners.ConfirmListener;
import storage.SurahBookmarkActions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The surah tab of the saved bookmarks: the ayat bookmarks in the order 1 to 4 picks (surah and
 * ayah up or down, date newest or oldest first). A tap opens the reader at the ayah; a long press
 * deletes the bookmark after confirmation.
 */
public class SurahBookmarkFragment extends Fragment implements ItemClickListener {

    private BookmarkBinding binding;
    private List<BookmarkEntry> items = new ArrayList<>();
    private HistoryAdapter adapter;
    /**
     * The default 1 selects Catalog.sortOrders[0] in loadOrder.
     */
    private int order = 1;
    /**
     * Set by onStop and consumed by onResume, so the list is rebuilt after the user returns, for
     * example from the reader.
     */
    private boolean needsReload = false;

    /**
     * Stores userUid and userEmail in the arguments bundle, which the fragment keeps when it is
     * recreated.
     */
    public static SurahBookmarkFragment newInstance(String userUid, String userEmail) {
        Bundle args = new Bundle();
        args.putString("fK3S", userUid);
        args.putString("vW6W", userEmail);
        SurahBookmarkFragment instance = new SurahBookmarkFragment();
        instance.setArguments(args);
        return instance;
    }

    /**
     * A bookmark date "dd-MM-yy HH:mm:ss" as "yyMMdd HH:mm:ss", which sorts by time.
     */
    static String dateKey(String date) {
        // Takes characters 6 to 7 (yy), then 3 to 4 (MM), then 0 to 1 (dd), then everything from 8
        // on, which is the space and the time. Plain string comparison then orders by year first.
        // Strings shorter than 8, such as the "" that clearReadDate leaves, are returned unchanged
        // and sort before any full date when ascending.
        return date.length() < 8 ? date : date.substring(6, 8) + date.substring(3, 5) + date.substring(0, 2)
                + date.substring(8);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BookmarkBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the order field, which is 1 until a call to loadOrder has applied another value.
        loadOrder(order);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsReload) {
            loadOrder(order);
            needsReload = false;
        }
    }

    @Override
    public void onStop() {
        needsReload = true;
        super.onStop();
    }

    /**
     * Counts the rows currently shown, including the drops made by confirmed deletes.
     */
    public int getItemCount() {
        return items.size();
    }

    /**
     * order is 1 to 4, the surah tab's block of the "OrderBy" values.
     */
    public void loadOrder(int order) {
        // The store, the database lookups and the adapter all need the activity; when it is
        // absent, nothing happens and the order is kept.
        if (getActivity() == null) {
            return;
        }
        List<Bookmark> bookmarks = new ArrayList<>();
        for (List<Bookmark> group : SurahBookmarkActions.getSurahBookmarks(getActivity()).values()) {
            bookmarks.addAll(group);
        }
        // The surah tab's values 1 to 4 map to indexes 0 to 3 of the shared key array.
        String sortKey = Catalog.sortOrders[order - 1];
        // Keys starting with "-" sort by surah and then by ayah within a surah; the other keys
        // sort by date key.
        Comparator<Bookmark> comparator = sortKey.startsWith("-")
                ? Comparator.comparingInt((Bookmark b) -> b.getSurah()).thenComparingInt(Bookmark::getAyah)
                : Comparator.comparing((Bookmark b) -> dateKey(b.getReadDate()));
        // A "DESC" key reverses the whole comparator, so "-DESC" puts the last ayah of the highest
        // surah first.
        bookmarks.sort(sortKey.endsWith("DESC") ? comparator.reversed() : comparator);

        items = new ArrayList<>();
        for (Bookmark bookmark : bookmarks) {
            // Juz and position stay 0 and the flag is "N"; only surah, ayah and translation 0 fill
            // the row.
            items.add(new BookmarkEntry(0, 0, bookmark.getSurah(), bookmark.getAyah(),
                    DatabaseRepository.getTranslationText(getActivity(), 0, bookmark.getSurah(), bookmark.getAyah()), "N"));
        }
        adapter = new HistoryAdapter(getActivity(), items);
        adapter.setListener(this);
        binding.recyclerView.setAdapter(adapter);
        // The empty view is visible exactly when there are no ayat bookmarks.
        binding.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // Recorded after the list is built, so onResume reloads in the order the user sees.
        this.order = order;
    }

    @Override
    public void onItemClick(int position) {
        if (getActivity() == null || items.isEmpty()) {
            return;
        }
        BookmarkEntry entry = items.get(position);
        // The reader opens at the bookmarked surah and ayah, with true as the last argument.
        ActivityNavigator.openQuranReader(getActivity(), entry.getSurah(), entry.getAyat(), true);
    }

    @Override
    public void onItemLongClick(int position, int type) {
        if (getActivity() == null || items.isEmpty()) {
            return;
        }
        BookmarkEntry entry = items.get(position);
        ConfirmDialog dialog = ConfirmDialog.newInstance("Hapus Penanda",
                getString(R.string.bookmark_delete_confirmation, String.valueOf(entry.getAyat()),
                        SurahNames.names[entry.getSurah() - 1]));
        final FragmentManager fm = getChildFragmentManager();
        // Ignores the long press once the child FragmentManager has saved its state, so no dialog
        // is shown.
        if (fm.isStateSaved()) return;

        dialog.show(fm);
        dialog.setListener(new ConfirmListener() {
            @Override
            public void onCancel() {
                // Skips the dismissal after the state has been saved; the dialog then stays until
                // the fragment is recreated.
                if (!fm.isStateSaved()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onConfirm() {
                if (!fm.isStateSaved()) {
                    dialog.dismiss();
                }
                // The row is removed from storage first, whether or not the dialog was dismissed.
                SurahBookmarkActions.removeAyahBookmark(getActivity(), entry.getSurah(), entry.getAyat());
                // The index is looked up again so that only this row is removed and animated out
                // of the adapter.
                int index = items.indexOf(entry);
                items.remove(index);
                adapter.notifyItemRemoved(index);
                // Shows the empty view once the last bookmark is removed.
                if (items.isEmpty()) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
