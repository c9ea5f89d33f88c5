/*
 * Shows saved verse bookmarks grouped by surah in an expandable list and lets the user open or
 * delete them. Bookmarks are read from TafsirBookmarks when the view is created. They are read
 * again whenever a FontEvent with action "kS1O" arrives while the fragment is started. Tapping a
 * verse row passes its surah and ayah to the listener. Long-pressing a group header or a verse row
 * opens a ConfirmDialog whose confirm callback deletes from storage first, then removes the same
 * entries from the in-memory map and refreshes the adapter.
 */
package app.quran.ui3;

import listener.AsbabunPageListener;
import listeners.ConfirmListener;

import common.FontEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.dialogs.ConfirmDialog;

import app.quran.tafsir.TafsirBookmarks;

import app.quran.bookmark.SurahBookmarkAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sylalor.dev.alquranperkata.R;

import app.ui.binding.ExpandableListBinding;

import java.util.LinkedHashMap;
import java.util.List;

import app.quran.ui4.Utils;

import org.greenrobot.eventbus.ThreadMode;

public class BookmarkListFragment extends Fragment {

    private ExpandableListBinding binding;
    /**
     * Keys are the group titles, and the LinkedHashMap keeps the order in which the load put the
     * groups. Each load replaces this map, while the delete callbacks remove entries from it in
     * place.
     */
    private LinkedHashMap<String, List<Bookmark>> bookmarks = new LinkedHashMap<>();
    /**
     * May stay null; verse taps are then still consumed but go nowhere.
     */
    private AsbabunPageListener listener;
    /**
     * Replaced only when a load finds at least one bookmark.
     */
    private SurahBookmarkAdapter adapter;
    /**
     * Set in onViewCreated, which the fragment lifecycle runs before onStart registers with it.
     */
    private EventBus eventBus;

    private void loadBookmarks() {
        // A detached fragment has no context to read storage with, so the list is left as it was.
        if (getContext() == null) return;
        bookmarks = TafsirBookmarks.getBookmarksBySurah(getContext());
        // With no bookmarks the list loses its adapter, so no removed row stays drawn, and only the
        // empty view is shown.
        if (bookmarks.isEmpty()) {
            binding.expandableList.setAdapter((ExpandableListAdapter) null);
            binding.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        adapter = new SurahBookmarkAdapter(getContext(), bookmarks);
        binding.expandableList.setAdapter(adapter);
        binding.emptyView.setVisibility(View.GONE);
        // Rows are read through the adapter field, so after a reload a tap maps to the newest
        // groups. Returning true marks the click handled.
        binding.expandableList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            Bookmark bookmark = (Bookmark) adapter.getChild(groupPosition, childPosition);
            if (listener != null) listener.onVerseSelected(bookmark.getSurah(), bookmark.getAyah());
            return true;
        });
        // The flat row position is turned into a packed position to tell a surah header from a
        // verse row. A header gives PACKED_POSITION_TYPE_GROUP and goes to the surah-wide delete.
        // Any other type does nothing, but the press is still consumed.
        binding.expandableList.setOnItemLongClickListener((parent, v, position, id) -> {
            long packedPosition = binding.expandableList.getExpandableListPosition(position);
            int type = ExpandableListView.getPackedPositionType(packedPosition);
            int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
            int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);

            if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                removeSurahBookmarks(groupPosition);
            } else if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                removeBookmark(groupPosition, childPosition);
            }
            return true;
        });
    }

    /**
     * The group's list is found by the title the adapter reports, so that title must equal a key
     * of the map; otherwise no dialog is shown.
     */
    private void removeBookmark(int groupPosition, int childPosition) {
        String surahName = adapter.getGroupName(groupPosition);
        Bookmark bookmark = (Bookmark) adapter.getChild(groupPosition, childPosition);
        List<Bookmark> surahBookmarks = bookmarks.get(surahName);
        if (getContext() == null || surahBookmarks == null) return;

        ConfirmDialog dialog = ConfirmDialog.newInstance("Hapus Penanda",
                getContext().getResources().getString(R.string.konfirmasi_hapus_penanda, bookmark.getAyah(), bookmark.getSurahName()));
        FragmentManager fragmentManager = getParentFragmentManager();
        // No dialog is shown once the manager has saved its state, so the long press then has no
        // effect.
        if (fragmentManager.isStateSaved()) return;

        dialog.show(fragmentManager);
        dialog.setListener(new ConfirmListener() {
            @Override
            public void onCancel() {
                if (fragmentManager.isStateSaved()) return;
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                // The deletion still runs when the dismiss is skipped because state was already
                // saved.
                if (!fragmentManager.isStateSaved()) dialog.dismiss();
                TafsirBookmarks.deleteBookmark(getContext(), bookmark.getSurah(), bookmark.getAyah());
                // Removes by the child index captured at the long press. Example: deleting the
                // only bookmark of a surah empties its list, so the group key is dropped; if that
                // was the last group, the empty view appears.
                surahBookmarks.remove(childPosition);
                if (surahBookmarks.isEmpty()) {
                    bookmarks.remove(surahName);
                    if (bookmarks.isEmpty()) binding.emptyView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void removeSurahBookmarks(int groupPosition) {
        String surahName = adapter.getGroupName(groupPosition);
        if (surahName == null) return;

        // group titles have the form "<number>. <name>"
        String[] parts = surahName.split("\\.");
        // Example: a title "2. Al-Baqarah" gives parts "2" and " Al-Baqarah", so surah 2 is
        // deleted and the dialog names "Al-Baqarah".
        int surah = Utils.parseIntOrDefault(parts[0]);
        if (getContext() == null) return;

        String message = "Hapus semua penanda ayat di surah " + parts[1].trim() + "?";
        ConfirmDialog dialog = ConfirmDialog.newInstance("Hapus Penanda", message);
        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager.isStateSaved()) return;

        dialog.show(fragmentManager);
        dialog.setListener(new ConfirmListener() {
            @Override
            public void onCancel() {
                if (fragmentManager.isStateSaved()) return;
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                if (!fragmentManager.isStateSaved()) dialog.dismiss();
                // Storage is cleared by surah number, while the map entry is removed by its full
                // title.
                TafsirBookmarks.deleteSurahBookmarks(getContext(), surah);
                bookmarks.remove(surahName);
                adapter.notifyDataSetChanged();
                if (bookmarks.isEmpty()) binding.emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ExpandableListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unregistered again in onStop, so reload events reach the list only between onStart and
        // onStop.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    public void setListener(AsbabunPageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eventBus = EventBus.getDefault();
        loadBookmarks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FontEvent event) {
        if (getContext() == null || event == null) return;
        if ("kS1O".equals(event.getAction())) loadBookmarks();
    }
}
