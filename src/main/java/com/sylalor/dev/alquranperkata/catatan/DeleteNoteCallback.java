/*
 * Handles the answer to the dialog that deletes one note. onCheckedChange deletes the note and
 * sets its note flag to "-" in the local database, and enqueues a DeleteNoteRequest to remove its
 * cloud backup if the box was ticked. It then removes the note from the shared groupedNotes, using
 * the positions captured when the dialog opened, and updates the list or shows the empty view.
 */
package com.sylalor.dev.alquranperkata.catatan;

import app.data.BackupManager;

import app.quran.tafsir.DatabaseFactory;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.sylalor.dev.alquranperkata.R;

import model.Note;

import app.dialogs.CheckboxConfirmDialog;

import java.util.List;

class DeleteNoteCallback implements CheckboxConfirmDialog.CheckListener {

    final CatatanActivity activity;
    final FragmentManager fragmentManager;
    final CheckboxConfirmDialog dialog;
    final int surahNumber;
    final int ayahNumber;
    /**
     * Kept for the bookmark date sent in the backup request.
     */
    final Note note;
    /**
     * Positions as they were when the dialog opened; they are used as they are to index
     * groupedNotes, without searching for the note again.
     */
    final int groupPosition;
    final int childPosition;
    DeleteNoteCallback(
            CatatanActivity activity,
            FragmentManager fragmentManager,
            CheckboxConfirmDialog dialog,
            int surahNumber,
            int ayahNumber,
            Note note,
            int groupPosition,
            int childPosition
    ) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.dialog = dialog;
        this.surahNumber = surahNumber;
        this.ayahNumber = ayahNumber;
        this.note = note;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onConfirm() {
        if (!fragmentManager.isStateSaved()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCheckedChange(boolean isChecked) {
        if (!fragmentManager.isStateSaved()) {
            dialog.dismiss();
        }

        // Both the database delete and the flag update run regardless of the checkbox.
        DatabaseFactory.deleteNote(activity, surahNumber, ayahNumber);
        DatabaseFactory.setNoteFlag(activity, surahNumber, ayahNumber, "-");

        // Also deletes the cloud backup when the checkbox was ticked
        if (isChecked) {

            activity.popupWindow = activity.helper.showLoadingPopup(activity.binding.progressContainer, activity.accentColor, "Menghapus data...");

            DeleteNoteRequest request = new DeleteNoteRequest(
                    this,
                    Request.Method.POST,
                    activity.getString(R.string.data_note_delete),
                    s1 -> {
                        activity.helper.dismissPopup(activity.popupWindow);
                        Toast.makeText(activity, "Cadangan data telah dihapus", Toast.LENGTH_SHORT).show();
                    },
                    t -> {
                        activity.helper.dismissPopup(activity.popupWindow);
                        Toast.makeText(activity, "Gagal menghapus cadangan data", Toast.LENGTH_SHORT).show();
                    }
            );

            new BackupManager(activity).enqueue(request);
        }

        // Removes the note from its group's list by childPosition. A group left empty is removed
        // as well, so deleting child 0 of a one-note group drops the key and its header
        // disappears.
        String groupKey = activity.adapter.getGroupKey(groupPosition);
        List<Note> notesInGroup = activity.groupedNotes.get(groupKey);
        if (notesInGroup != null) {
            notesInGroup.remove(childPosition);
            if (notesInGroup.isEmpty()) {
                activity.groupedNotes.remove(groupKey);
            }
            activity.adapter.notifyDataSetChanged();
        }

        // If all notes get deleted, display empty message
        if (activity.groupedNotes.isEmpty()) {
            activity.binding.listView.setVisibility(View.GONE);
            activity.binding.emptyView.setVisibility(View.VISIBLE);
        }

    }

}
