/*
 * Lists verses that carry a tafsir read date, grouped by surah in an expandable list, and lets the
 * user open a verse or clear its dates. The map and adapter are built once in onViewCreated from
 * TafsirReadDates, with no reload afterwards. Long-pressing a verse or a surah header asks for
 * confirmation. On confirm it writes an empty date to storage and sets the same empty date on the
 * in-memory Bookmark objects before refreshing the adapter. Rows therefore stay listed with their
 * date cleared rather than being removed.
 */
package app.quran.ui3;

import listener.AsbabunPageListener;
import listeners.ConfirmListener;

import app.dialogs.ConfirmDialog;

import app.quran.tafsir.TafsirReadDates;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.binding.ExpandableListBinding;

import java.util.LinkedHashMap;
import java.util.List;

import app.quran.ui4.Utils;

public class ReadDateListFragment extends Fragment {

    private ExpandableListBinding binding;
    /**
     * Keys are the group titles "<number>. <name>", and values are the rows shown under each
     * group. Clearing dates changes the Bookmark objects inside, never the keys or the lists.
     */
    private LinkedHashMap<String, List<Bookmark>> readDates = new LinkedHashMap<>();
    private AsbabunPageListener listener;
    private ReadDatesAdapter adapter;

    private void removeReadDate(int groupPosition, int childPosition) {
        Bookmark bookmark = (Bookmark) adapter.getChild(groupPosition, childPosition);
        // A date that is null or three characters or shorter counts as unset here, so no dialog
        // appears for it.
        if (getContext() == null || bookmark.getReadDate() == null || bookmark.getReadDate().length() <= 3) return;

        String info = "Hapus tanggal baca tafsir di ayat " + bookmark.getAyah() + " surah " + bookmark.getSurahName() + "?";
        ConfirmDialog dialog = ConfirmDialog.newInstance("Hapus Tanggal Baca", info);
        FragmentManager fragmentManager = getParentFragmentManager();
        // No dialog is shown once the manager has saved its state.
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
                // The answer can come after the fragment is detached. Storage writes need a
                // context, so they are then skipped along with the in-memory update.
                if (getContext() == null) return;
                TafsirReadDates.setReadDate(getContext(), bookmark.getSurah(), bookmark.getAyah(), "");
                // Setting the row object too lets the redraw show the cleared date without reading
                // storage again.
                bookmark.setReadDate("");
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void removeSurahReadDates(int groupPosition) {
        String surahName = adapter.getGroupTitle(groupPosition);
        if (surahName == null) return;

        // group titles have the form "<number>. <name>"
        String[] parts = surahName.split("\\.");
        int surah = Utils.parseIntOrDefault(parts[0]);
        // Looked up by the full title, so the title must match a map key exactly.
        List<Bookmark> surahReadDates = readDates.get(surahName);
        if (getContext() == null || surahReadDates == null) return;

        // only ask when at least one verse of the surah has a read date
        for (int i = 0; i < surahReadDates.size(); i++) {
            // Here any non-empty date counts as set, which is a looser test than the one used for
            // a single verse.
            String readDate = surahReadDates.get(i).getReadDate();
            if (readDate != null && !readDate.isEmpty()) {

                String info = "Hapus semua tanggal baca tafsir di surah " + parts[1].trim() + "?";
                ConfirmDialog dialog = ConfirmDialog.newInstance("Hapus Tanggal Baca", info);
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
                        if (getContext() == null) return;
                        // Storage is cleared by surah number; then every row of the group, dated
                        // or not, is given an empty date in memory.
                        TafsirReadDates.deleteSurahReadDates(getContext(), surah);
                        int size = surahReadDates.size();
                        for (int i = 0; i < size; i++) {
                            surahReadDates.get(i).setReadDate("");
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                // Leaves the loop after the first dated verse, so at most one dialog is shown.
                break;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ExpandableListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void setListener(AsbabunPageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a context nothing is loaded and the list gets no adapter, so both click
        // listeners also stay unset.
        if(getContext() != null) {
            readDates = TafsirReadDates.getReadDates(getContext());
            adapter = new ReadDatesAdapter(getContext(), readDates);
            binding.expandableList.setAdapter(adapter);

            // Returning true marks the tap handled; the verse goes to the listener only when one
            // was set.
            binding.expandableList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
                Bookmark bookmark = (Bookmark) adapter.getChild(groupPosition, childPosition);
                if(listener != null) listener.onVerseSelected(bookmark.getSurah(), bookmark.getAyah());
                return true;
            });

            binding.expandableList.setOnItemLongClickListener((parent, v, position, id) -> {
                // The flat position is decoded to tell a surah header from a verse row; a header
                // gives PACKED_POSITION_TYPE_GROUP and leads to the surah-wide clear. The long
                // press is consumed in every case.
                long packedPosition = binding.expandableList.getExpandableListPosition(position);
                int type = ExpandableListView.getPackedPositionType(packedPosition);
                int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
                int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);

                if(type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                    removeSurahReadDates(groupPosition);
                }

                else if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                    removeReadDate(groupPosition, childPosition);
                }
                return true;
            });
        }
    }

}
