/*
 * Shows saved surah bookmarks in an expandable list. Tapping an entry sends its surah and ayah to
 * the listener, and a long press deletes a whole surah or one ayah after a confirm dialog.
 * loadBookmarks reads a map from SurahBookmarkActions and gives that same object to a new adapter,
 * so the delete callbacks edit the data the adapter draws. The fragment is registered with the
 * default EventBus from onStart to onStop and reloads on a ChangeEvent with the matching action.
 * eventBus is set in onViewCreated, before onStart registers.
 */
package app.quran.bookmark;

import listener.AsbabunPageListener;

import listeners.ConfirmListener;

import common.ChangeEvent;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import binding.ExpandableListBinding;
import app.dialogs.ConfirmDialog;
import app.quran.ui3.Bookmark;
import app.quran.ui4.Utils;
import storage.SurahBookmarkActions;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class SurahBookmarkFragment extends Fragment {
    private ExpandableListBinding binding;
    private AsbabunPageListener listener;
    private EventBus eventBus;
    /**
     * Replaced on every load and shared by reference with the current adapter.
     */
    private LinkedHashMap<String, List<Bookmark>> bookmarks = new LinkedHashMap<>();
    private SurahBookmarkAdapter adapter;

    /**
     * Reloads from storage and builds a new adapter over the returned map. Runs on view creation
     * and on the matching change event. An empty result shows the empty view and removes the
     * list's adapter.
     */
    private void loadBookmarks() {
        // Skips the load when detached, since the storage read and the adapter need a Context.
        if (getContext() == null) return;

        bookmarks = SurahBookmarkActions.getSurahBookmarks(getContext());
        if (!bookmarks.isEmpty()) {
            adapter = new SurahBookmarkAdapter(getContext(), bookmarks);
            binding.listView.setAdapter(adapter);
            binding.emptyView.setVisibility(View.GONE);
            // The lambdas read the adapter field when clicked, so after a reload they use the new
            // adapter.
            binding.listView.setOnChildClickListener(
                    (parent, v, groupPosition, childPosition, id) -> {
                        Bookmark surahAyah = (Bookmark) adapter.getChild(groupPosition, childPosition);
                        if (listener != null) {
                            listener.onVerseSelected(surahAyah.getSurah(), surahAyah.getAyah());
                        }

                        return true;
                    });
            binding.listView.setOnItemLongClickListener(
                    (parent, v, position, id) -> {
                        // Converts the flat row index into a packed position. With group 0
                        // expanded and showing three children, flat index 4 is group 1 and flat
                        // index 2 is child 1 of group 0.
                        long packedPos = binding.listView.getExpandableListPosition(position);
                        int itemType = ExpandableListView.getPackedPositionType(packedPos);
                        int groupPos = ExpandableListView.getPackedPositionGroup(packedPos);
                        int childPos = ExpandableListView.getPackedPositionChild(packedPos);

                        if (itemType == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                            removeSurahBookmarks(groupPos);
                        } else if (itemType == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                            removeAyahBookmark(groupPos, childPos);
                        }

                        // Consumes the long press, so the ordinary click does not also fire.
                        return true;
                    });
        } else {
            // The cast selects the ExpandableListAdapter overload; a bare null would match more
            // than one setAdapter overload.
            binding.listView.setAdapter((ExpandableListAdapter) null);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for confirmation, then deletes all bookmarks of the surah at this group position from
     * storage and from the displayed map.
     */
    private void removeSurahBookmarks(int groupPosition) {
        String surahName = adapter.getGroupName(groupPosition);
        if (surahName == null) return;

        // Group names have the form "<number>. <name>"
        String[] nameParts = surahName.split("\\.");
        int surah = Utils.parseIntOrDefault(nameParts[0]);

        if (getContext() == null) return;
        ConfirmDialog dialog = ConfirmDialog.newInstance(
                "Hapus Penanda",
                "Hapus semua penanda ayat di surah " + nameParts[1].trim() + "?");
        final FragmentManager fm = getParentFragmentManager();
        // The request is dropped rather than shown while the parent manager's state is saved.
        if (fm.isStateSaved()) return;

        dialog.show(fm);
        dialog.setListener(new ConfirmListener() {
            @Override
            public void onCancel() {
                // Dismissing is also skipped while the state is saved.
                if (!fm.isStateSaved()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onConfirm() {
                if (!fm.isStateSaved()) {
                    dialog.dismiss();
                }

                // Storage is updated first; removing the key from the shared map then hides the
                // group without a reload.
                SurahBookmarkActions.removeSurahBookmarks(getContext(), surah);

                bookmarks.remove(surahName);
                adapter.notifyDataSetChanged();
                // The adapter stays set; only the empty view is turned on once no groups remain.
                if (bookmarks.isEmpty()) binding.emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void removeAyahBookmark(int groupPosition, int childPosition) {
        String surahName = adapter.getGroupName(groupPosition);
        // The bookmark, its list and the position are captured now and used unchanged when the
        // user confirms.
        Bookmark surahAyah = (Bookmark) adapter.getChild(groupPosition, childPosition);
        List<Bookmark> bookmarkList = bookmarks.get(surahName);
        if (getContext() == null || bookmarkList == null) return;

        ConfirmDialog dialog = ConfirmDialog.newInstance(
                "Hapus Penanda",
                getContext().getResources().getString(R.string.bookmark_delete_confirmation,
                        surahAyah.getAyah(), surahAyah.getSurahName()));
        final FragmentManager fm = getParentFragmentManager();
        if (fm.isStateSaved()) return;

        dialog.show(fm);
        dialog.setListener(new ConfirmListener() {
            @Override
            public void onCancel() {
                if (!fm.isStateSaved()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onConfirm() {
                if (!fm.isStateSaved()) {
                    dialog.dismiss();
                }

                SurahBookmarkActions.removeAyahBookmark(getContext(),
                        surahAyah.getSurah(), surahAyah.getAyah());
                // Removes by index, using the child position of the long-pressed row.
                bookmarkList.remove(childPosition);
                if (bookmarkList.isEmpty()) {
                    // A surah whose last bookmark was deleted loses its group too.
                    bookmarks.remove(surahName);
                    if (bookmarks.isEmpty()) binding.emptyView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ExpandableListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events arriving while stopped are not delivered here.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eventBus = EventBus.getDefault();

        loadBookmarks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeEvent event) {
        // MAIN delivery runs this on the UI thread, where loadBookmarks may touch views. Events
        // with other actions are ignored.
        if (getContext() != null && event != null && "kS1O".equals(event.getAction())) {
            loadBookmarks();
        }
    }
}
