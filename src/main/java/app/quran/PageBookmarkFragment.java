/*
 * Lists the saved page bookmarks as rows that each show the first ayah of the bookmarked page.
 * loadOrder reads every group from PageMarkStore and flattens them into one list. It sorts that
 * list by page or by read date using the key taken from Catalog.sortOrders. It then looks up each
 * page's first surah and ayah, juz and translation in DatabaseRepository, builds a QuranPosition
 * for each, and hands the rows to a new QuranPositionAdapter. loadOrder runs when the view is
 * created and again on the first resume after a stop, always with the last order it applied. A
 * confirmed delete updates both the store and the shown list in place, without sorting again.
 */
package app.quran;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialogs.ConfirmDialog;
import app.itemlist.ItemClickListener;
import app.quran.reader.Verse;
import app.quran.tafsir.DatabaseRepository;
import app.quran.tafsir.PageMarkStore;
import app.quran.ui.ActivityNavigator;
import app.quran.ui4.Catalog;
import app.ui.binding.BookmarkBinding;
import listeners.ConfirmListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The page tab of the saved bookmarks: the bookmarked mushaf pages in the order 9 to 12 picks
 * (page up or down, date newest or oldest first), each shown by its first ayah. A tap opens the
 * mushaf at the page; a long press removes the bookmark after confirmation.
 */
public class PageBookmarkFragment extends Fragment implements ItemClickListener {

    private BookmarkBinding binding;
    private List<QuranPosition> items = new ArrayList<>();
    private QuranPositionAdapter adapter;
    /**
     * The default 9 selects Catalog.sortOrders[0] in loadOrder.
     */
    private int order = 9;
    /**
     * Set by onStop and cleared by onResume, so the list is rebuilt from the store each time the
     * tab comes back after being stopped.
     */
    private boolean needsReload = false;

    /**
     * Puts userUid and userEmail in the arguments bundle, which the fragment keeps when it is
     * recreated.
     */
    public static PageBookmarkFragment newInstance(String userUid, String userEmail) {
        Bundle args = new Bundle();
        args.putString("fK3S", userUid);
        args.putString("vW6W", userEmail);
        PageBookmarkFragment instance = new PageBookmarkFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BookmarkBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the order field, which is 9 until a call to loadOrder has applied another value.
        loadOrder(order);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds at most once per stop, and keeps the order the user chose last.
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
     * Starts at the number of rows built by loadOrder and drops by one with each confirmed delete.
     */
    public int getItemCount() {
        return items.size();
    }

    /**
     * order is 9 to 12, the page tab's block of the "OrderBy" values.
     */
    public void loadOrder(int order) {
        // The store and the database calls below need the activity as their Context. When the
        // fragment is detached, nothing is loaded and the order field is not changed.
        if (getActivity() == null) {
            return;
        }
        List<Verse> pages = new ArrayList<>();
        // The store's grouping is discarded here because the sort below decides the final order.
        for (List<Verse> group : PageMarkStore.getBookmarkGroups(getActivity()).values()) {
            pages.addAll(group);
        }
        // The page tab's values 9 to 12 map to indexes 0 to 3, so the default 9 selects the first
        // key.
        String sortKey = Catalog.sortOrders[order - 9];
        // Keys that start with "-" compare page numbers. Any other key compares the "yyMMdd
        // HH:mm:ss" string from dateKey, so dates order by year, then month, then day, then time.
        Comparator<Verse> comparator = sortKey.startsWith("-")
                ? Comparator.comparingInt(Verse::getPage)
                : Comparator.comparing((Verse v) -> SurahBookmarkFragment.dateKey(v.getReadDate()));
        // A key ending in "DESC" reverses the comparator; for example "-DESC" puts the highest
        // page number first.
        pages.sort(sortKey.endsWith("DESC") ? comparator.reversed() : comparator);

        items = new ArrayList<>();
        for (Verse page : pages) {
            // The code uses element 0 as the surah and element 1 as the ayah of the verse that
            // opens the page.
            int[] first = DatabaseRepository.getPageInfo(getActivity(), page.getPage());
            QuranPosition position = new QuranPosition();
            position.setPage(page.getPage());
            // The juz is read as element 1 of getAyahInfo for that first surah and ayah.
            position.setJuz(DatabaseRepository.getAyahInfo(getActivity(), first[0], first[1])[1]);
            position.setSurah(first[0]);
            position.setAyat(first[1]);
            // Translation 0 gives the text shown under each row.
            position.setText(DatabaseRepository.getTranslationText(getActivity(), 0, first[0], first[1]));
            items.add(position);
        }
        // A new adapter is made on every load, so the RecyclerView rebinds the whole list instead
        // of diffing it.
        adapter = new QuranPositionAdapter(getActivity(), items);
        adapter.setListener(this);
        binding.recyclerView.setAdapter(adapter);
        // The empty view is visible exactly when no page bookmark exists.
        binding.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // Saved only after a successful build, so onResume reloads in the order actually shown.
        this.order = order;
    }

    @Override
    public void onItemClick(int position) {
        // Does nothing when the fragment is detached or the list is empty.
        if (getActivity() == null || items.isEmpty()) {
            return;
        }
        ActivityNavigator.openMushaf(getActivity(), items.get(position).getPage());
    }

    @Override
    public void onItemLongClick(int position, int type) {
        if (getActivity() == null || items.isEmpty()) {
            return;
        }
        // Keeps the row object itself, and its index is found again when the user confirms, so it
        // does not depend on the tapped position.
        QuranPosition page = items.get(position);
        ConfirmDialog dialog = ConfirmDialog.newInstance("Hapus Penanda",
                "Hapus penanda halaman " + page.getPage() + "?");
        final FragmentManager fm = getChildFragmentManager();
        // Drops the long press once the child FragmentManager has saved its state, so no dialog is
        // shown at that point.
        if (fm.isStateSaved()) return;

        dialog.show(fm);
        // The listener is attached right after show and before the user can answer.
        dialog.setListener(new ConfirmListener() {
            @Override
            public void onCancel() {
                // Dismisses only while the manager can still change its fragments.
                if (!fm.isStateSaved()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onConfirm() {
                if (!fm.isStateSaved()) {
                    dialog.dismiss();
                }
                // The bookmark is removed from the store even when the dialog could not be
                // dismissed.
                PageMarkStore.removeBookmark(getActivity(), page.getPage());
                // indexOf finds the row's current index, so notifyItemRemoved animates out only
                // that row and the rest keep their order.
                int index = items.indexOf(page);
                items.remove(index);
                adapter.notifyItemRemoved(index);
                // Shows the empty view once the last row is gone; it is never hidden again here
                // because rows are only removed.
                if (items.isEmpty()) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
