/*
 * Lists pages with their read dates, grouped as PageMarkStore returns them, and lets the user open
 * a page or clear dates. The map is loaded once when the view is created and is shared with the
 * adapter. A long press on a header clears every read date in that juz, and a long press on a row
 * clears that page's date. Each action goes through a confirm dialog, writes to the store, clears
 * the in-memory rows and notifies the adapter, so the rows stay listed with empty dates.
 */
package app.quran.reader;

import listener.AsbabunPageListener;

import listeners.ConfirmListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialogs.ConfirmDialog;

import app.quran.tafsir.PageMarkStore;

import app.quran.ui4.Utils;

import app.ui.binding.FragmentExpandableListBinding;

import java.util.LinkedHashMap;
import java.util.List;

public class ReadingDateFragment extends Fragment {

    private ReadingDateAdapter adapter;
    private AsbabunPageListener listener;
    private FragmentExpandableListBinding binding;
    /**
     * The same map instance the adapter draws from; entries are never removed here, only their
     * dates cleared.
     */
    private LinkedHashMap<String, List<Verse>> groups = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentExpandableListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void setListener(AsbabunPageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        // Loaded once here; nothing in this fragment reloads it later.
        groups = PageMarkStore.getReadDateGroups(getActivity());
        adapter = new ReadingDateAdapter(getActivity(), groups);
        binding.expandableList.setAdapter(adapter);

        binding.expandableList.setOnChildClickListener((parent, view1, groupPosition, childPosition, id) -> {
            Verse row = (Verse) adapter.getChild(groupPosition, childPosition);

            if (listener != null) {
                // Opens the page with a second argument of 1, as the bookmark list does.
                listener.onVerseSelected(row.getPage(), 1);
            }
            return true;
        });

        binding.expandableList.setOnItemLongClickListener((parent, view1, position, id) -> {
            long packedPosition = binding.expandableList.getExpandableListPosition(position);
            int type = ExpandableListView.getPackedPositionType(packedPosition);
            int group = ExpandableListView.getPackedPositionGroup(packedPosition);
            int child = ExpandableListView.getPackedPositionChild(packedPosition);

            if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                showRemoveJuzReadDatesDialog(group);
            } else if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                showRemoveReadDateDialog(group, child);
            }
            return true;
        });
    }

    private void showRemoveJuzReadDatesDialog(int group) {
        String groupName = adapter.getGroupName(group);
        if (groupName == null) {
            return;
        }
        String[] parts = groupName.split(" ");
        // The juz number is the second space-separated word of the header; for example, the words
        // Juz and 3 give 3.
        final int juz = Utils.parseIntOrDefault(parts[1]);
        List<Verse> verses = groups.get(groupName);
        if (verses == null) {
            return;
        }
        // The dialog opens only if at least one row in the group has a non-empty read date, so a
        // group whose dates are all empty or null does nothing.
        boolean hasReadDates = false;
        for (int i = 0; i < verses.size(); i++) {
            String readDate = verses.get(i).getReadDate();
            if (readDate != null && !readDate.isEmpty()) {
                hasReadDates = true;
                break;
            }
        }
        if (getActivity() == null || !hasReadDates) {
            return;
        }

        final ConfirmDialog dialog = ConfirmDialog.newInstance(
                "Hapus Tanggal Baca",
                "Hapus semua tanggal baca per halaman di juz " + juz + "?");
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
                    // The store is updated first and then the cached rows, so the list matches
                    // what is saved without a reload.
                    PageMarkStore.clearJuzReadDates(getActivity(), juz);

                    for (int i = 0; i < verses.size(); i++) {
                        verses.get(i).clearReadDate();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void showRemoveReadDateDialog(int group, int child) {
        final Verse row = (Verse) adapter.getChild(group, child);
        // Dates of three characters or fewer, including the empty string left by an earlier clear,
        // count as absent, so no dialog opens.
        if (getActivity() == null || row.getReadDate() == null || row.getReadDate().length() <= 3) {
            return;
        }
        final ConfirmDialog dialog = ConfirmDialog.newInstance(
                "Hapus Tanggal Baca",
                "Hapus tanggal baca per halaman di halaman " + row.getPage() + "?");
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
                    // An empty string is passed to the store as the page's date, and the length
                    // check above then treats that row as already cleared.
                    PageMarkStore.setReadDate(getActivity(), row.getPage(), "");
                    row.clearReadDate();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

}
