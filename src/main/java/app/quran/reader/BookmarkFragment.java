/*
 * Shows the saved page bookmarks as an expandable list, grouped as PageMarkStore returns them, and
 * lets the user open or delete them. loadBookmarks fills the list and wires the tap and long-press
 * handlers. A long press sends a group header to the juz dialog and a row to the page dialog. Each
 * confirm handler deletes from PageMarkStore, then from the groups map the adapter also holds, and
 * then notifies the adapter. While the fragment is started, an EventBus event with one action key
 * reloads everything.
 */
package app.quran.reader;

import listener.AsbabunPageListener;

import listeners.ConfirmListener;

import common.FontEvent;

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

import app.dialogs.ConfirmDialog;

import app.quran.tafsir.PageMarkStore;

import app.quran.ui4.Utils;

import app.ui.binding.FragmentExpandableListBinding;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class BookmarkFragment extends Fragment {

    /**
     * Taken in onViewCreated, which the fragment lifecycle runs before onStart registers with it.
     */
    private EventBus eventBus;

    /**
     * Receives the page of a tapped bookmark; it may stay null, in which case taps open nothing.
     */
    private AsbabunPageListener listener;
    private BookmarkListAdapter adapter;
    private FragmentExpandableListBinding binding;

    /**
     * The same map instance is handed to the adapter, so removing entries here changes what the
     * adapter draws once it is notified.
     */
    private LinkedHashMap<String, List<Verse>> groups = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentExpandableListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events posted while the fragment is stopped are not
        // delivered here.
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

    private void loadBookmarks() {
        // Nothing loads while detached, because the store is read through the activity.
        if (getActivity() == null) {
            return;
        }
        // A reload replaces the map and builds a new adapter on it, so the field and the adapter
        // keep sharing one instance.
        groups = PageMarkStore.getBookmarkGroups(getActivity());
        // With no groups, the list loses its adapter, so no removed row stays drawn, and the empty
        // view is shown.
        if (!groups.isEmpty()) {
            adapter = new BookmarkListAdapter(getActivity(), groups);
            binding.expandableList.setAdapter(adapter);
            binding.emptyView.setVisibility(View.GONE);

            binding.expandableList.setOnChildClickListener((parent, view, groupPosition, childPosition, id) -> {
                Verse row = (Verse) adapter.getChild(groupPosition, childPosition);

                if (listener != null) {
                    // The second argument is always 1 here; only the page number comes from the
                    // row.
                    listener.onVerseSelected(row.getPage(), 1);
                }
                return true;
            });

            binding.expandableList.setOnItemLongClickListener((parent, view, position, id) -> {
                // The flat position is turned into a packed group/child position; on a group
                // header the type is PACKED_POSITION_TYPE_GROUP and the child value goes unused.
                long packedPosition = binding.expandableList.getExpandableListPosition(position);
                int type = ExpandableListView.getPackedPositionType(packedPosition);
                int group = ExpandableListView.getPackedPositionGroup(packedPosition);
                int child = ExpandableListView.getPackedPositionChild(packedPosition);

                // This is null when the group index is past the map, and the juz dialog then
                // returns without opening.
                String groupName = adapter.getGroupName(group);
                if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                    showRemoveJuzDialog(groupName);
                } else if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                    showRemovePageDialog(group, child, groupName);
                }
                // Returning true consumes the long press, so it is not also handled as a click.
                return true;
            });

        } else {
            binding.expandableList.setAdapter((ExpandableListAdapter) null);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void showRemovePageDialog(int group, int child, String groupName) {
        // The row is read before the dialog opens and kept for the confirm handler, which uses its
        // page.
        final Verse row = (Verse) adapter.getChild(group, child);
        final List<Verse> verses = groups.get(groupName);
        if (getActivity() == null || verses == null) {
            return;
        }
        final ConfirmDialog dialog = ConfirmDialog.newInstance(
                "Hapus Penanda",
                "Hapus penanda halaman di halaman " + row.getPage() + "?");
        // No dialog is shown once the child fragment manager has saved its state, and the
        // dismissals below are skipped in that state too.
        FragmentManager fm = getChildFragmentManager();
        if (fm.isStateSaved()) {
            return;
        }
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
                if (getActivity() != null) {
                    PageMarkStore.removeBookmark(getActivity(), row.getPage());
                    // child is an int, so this removes the row at that index, not an equal object;
                    // the index was taken at the long press.
                    verses.remove(child);

                    // A group left empty is dropped so no empty header remains; if it was the last
                    // group, the empty view is shown as loadBookmarks does for an empty store.
                    if (verses.isEmpty()) {
                        groups.remove(groupName);
                        if (groups.isEmpty()) {
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void showRemoveJuzDialog(String groupName) {
        if (groupName == null) {
            return;
        }
        // The juz number is the second space-separated word of the group name; for a name whose
        // words are Juz and 12, this gives 12.
        String[] parts = groupName.split(" ");
        final int juz = Utils.parseIntOrDefault(parts[1]);
        if (getActivity() == null) {
            return;
        }

        final ConfirmDialog dialog = ConfirmDialog.newInstance(
                "Hapus Penanda",
                "Hapus semua penanda halaman di juz " + juz + "?");
        FragmentManager fm = getChildFragmentManager();
        if (fm.isStateSaved()) {
            return;
        }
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
                if (getActivity() != null) {
                    PageMarkStore.removeJuzBookmarks(getActivity(), juz);
                    // Only the map entry is dropped here; the store call above removes the saved
                    // marks of that juz.
                    groups.remove(groupName);
                    adapter.notifyDataSetChanged();
                    if (groups.isEmpty()) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FontEvent event) {
        if (getActivity() == null || event == null) {
            return;
        }
        // Only an event whose action equals this key reloads the list; other FontEvent actions are
        // ignored.
        if ("kS1O".equals(event.getAction())) {
            loadBookmarks();
        }
    }

}
