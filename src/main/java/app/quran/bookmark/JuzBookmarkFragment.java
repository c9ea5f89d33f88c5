/*
 * Shows saved juz bookmarks in an expandable list. Tapping an entry sends its juz and section to
 * the listener, and a long press deletes bookmarks after a confirm dialog. loadBookmarks reads a
 * map from BookmarkActions and hands that same map object to a new adapter, so the delete
 * callbacks edit exactly what the adapter draws. The fragment is registered with the default
 * EventBus from onStart to onStop and reloads on a ChangeEvent with the matching action. eventBus
 * is set in onViewCreated, which runs before onStart, so register always finds it set.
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
import app.quran.ui4.SurahNames;
import app.quran.ui4.Utils;
import app.quran.tafsir.BookmarkActions;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class JuzBookmarkFragment extends Fragment {
    private ExpandableListBinding binding;
    private AsbabunPageListener listener;
    private EventBus eventBus;
    /**
     * Replaced on every load and shared by reference with the current adapter.
     */
    private LinkedHashMap<String, List<JuzAyah>> bookmarks = new LinkedHashMap<>();
    private JuzBookmarkAdapter adapter;

    /**
     * Fetches the juz bookmarks and installs a new adapter and listeners over that map. When
     * nothing comes back, the empty view is made visible and the list's adapter is removed.
     */
    private void loadBookmarks() {
        // Skips the load when detached, since the storage read and the adapter both need a
        // Context.
        if (getContext() == null) return;

        bookmarks = BookmarkActions.getJuzBookmarks(getContext());
        if (!bookmarks.isEmpty()) {
            adapter = new JuzBookmarkAdapter(getContext(), bookmarks);
            binding.listView.setAdapter(adapter);
            binding.emptyView.setVisibility(View.GONE);
            // Set again on each non-empty load. The lambdas read the adapter field when clicked,
            // so they always use the newest adapter.
            binding.listView.setOnChildClickListener(
                    (parent, v, groupPosition, childPosition, id) -> {
                        JuzAyah juzAyah = (JuzAyah) adapter.getChild(groupPosition, childPosition);
                        if (listener != null) {
                            listener.onVerseSelected(juzAyah.getJuz(), juzAyah.getSection());
                        }

                        return true;
                    });
            binding.listView.setOnItemLongClickListener(
                    (parent, v, position, id) -> {
                        // The long-click listener gets a flat row index that counts both group and
                        // child rows. With group 0 expanded and showing two children, flat index 2
                        // unpacks to child 1 of group 0 and flat index 3 to group 1.
                        long packedPos = binding.listView.getExpandableListPosition(position);
                        int itemType = ExpandableListView.getPackedPositionType(packedPos);
                        int groupPos = ExpandableListView.getPackedPositionGroup(packedPos);
                        int childPos = ExpandableListView.getPackedPositionChild(packedPos);

                        if (itemType == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                            removeJuzBookmarks(groupPos);
                        } else if (itemType == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                            removeAyahBookmark(groupPos, childPos);
                        }

                        // Returning true consumes the long press, so the row's ordinary click does
                        // not also fire.
                        return true;
                    });
        } else {
            // The cast selects the ExpandableListAdapter overload of setAdapter; a bare null would
            // match more than one overload.
            binding.listView.setAdapter((ExpandableListAdapter) null);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for confirmation, then deletes every bookmark of the juz at this group position from
     * storage and from the displayed map.
     */
    private void removeJuzBookmarks(int groupPosition) {
        String juzString = adapter.getGroupName(groupPosition);
        if (juzString == null) return;

        // Group names have the form "Juz <number>"
        int juz = Utils.parseIntOrDefault(juzString.split(" ")[1]);

        if (getContext() == null) return;
        ConfirmDialog dialog = ConfirmDialog.newInstance(
                "Hapus Penanda",
                "Hapus semua penanda ayat di juz " + juz + "?");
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

                // Storage is updated first. Removing the key from the shared map then hides the
                // group without a reload.
                BookmarkActions.removeJuzBookmarks(getContext(), juz);

                bookmarks.remove(juzString);
                adapter.notifyDataSetChanged();
                // The adapter stays set on the list; only the empty view is turned on once the
                // last group is gone.
                if (bookmarks.isEmpty()) binding.emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void removeAyahBookmark(int groupPosition, int childPosition) {
        String juzString = adapter.getGroupName(groupPosition);
        // The entry, its list and the position are captured when the dialog opens and used as they
        // are when the user confirms.
        JuzAyah juzAyah = (JuzAyah) adapter.getChild(groupPosition, childPosition);
        List<JuzAyah> bookmarkList = bookmarks.get(juzString);
        if (getContext() == null || bookmarkList == null) return;

        ConfirmDialog dialog = ConfirmDialog.newInstance(
                "Hapus Penanda",
                getContext().getResources().getString(R.string.bookmark_delete_confirmation,
                        juzAyah.getVerse(), SurahNames.names[juzAyah.getSurahNumber() - 1]));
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

                BookmarkActions.deleteBookmark(getContext(),
                        juzAyah.getJuz(), juzAyah.getSection());
                // Removes by index, using the child position of the long-pressed row.
                bookmarkList.remove(childPosition);
                if (bookmarkList.isEmpty()) {
                    // A juz whose last entry was deleted loses its group as well.
                    bookmarks.remove(juzString);
                    if (bookmarks.isEmpty()) binding.emptyView.setVisibility(View.VISIBLE);
                }
                // Notified after both the child and the possible group removal, so one redraw
                // covers both.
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
        // MAIN delivery runs this on the UI thread, where loadBookmarks may touch views. Any other
        // action is ignored.
        if (getContext() != null && event != null && "kS1O".equals(event.getAction())) {
            loadBookmarks();
        }
    }
}
