/*
 * Handles the answer to the dialog that deletes all notes of one surah. onConfirm only dismisses
 * the dialog. onCheckedChange deletes the surah's notes from the local database and, if the box
 * was ticked, sends a DeleteAllRequest through BackupManager to remove the cloud backup. It then
 * removes the group from the activity's shared groupedNotes and refreshes the list.
 */
package com.sylalor.dev.alquranperkata.catatan;

import app.data.BackupManager;

import app.quran.tafsir.DatabaseFactory;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.sylalor.dev.alquranperkata.R;

import app.dialogs.CheckboxConfirmDialog;

class DeleteAllCallback implements CheckboxConfirmDialog.CheckListener {

    final CatatanActivity activity;
    final FragmentManager fragmentManager;
    final CheckboxConfirmDialog dialog;
    final int surahNumber;
    final String groupKey;
    DeleteAllCallback(
            CatatanActivity activity,
            FragmentManager fragmentManager,
            CheckboxConfirmDialog dialog,
            int surahNumber,
            String groupKey
    ) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.dialog = dialog;
        this.surahNumber = surahNumber;
        this.groupKey = groupKey;
    }

    @Override
    public void onConfirm() {
        // Dismiss is skipped once the fragment manager has saved its state, matching the guard
        // used when the dialog was shown.
        if (!fragmentManager.isStateSaved()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCheckedChange(boolean isChecked) {
        if (!fragmentManager.isStateSaved()) {
            dialog.dismiss();
        }

        // The local delete runs whether or not the box was ticked; the tick only adds the server
        // request.
        DatabaseFactory.deleteSurahNotes(activity, surahNumber);

        // Also deletes the cloud backup when the checkbox was ticked
        if (isChecked) {

            // The popup is stored on the activity so the response listeners can dismiss it on
            // success and on error.
            activity.popupWindow = activity.helper.showLoadingPopup(activity.binding.progressContainer, activity.accentColor, "Menghapus data...");

            DeleteAllRequest request = new DeleteAllRequest(
                    this,
                    Request.Method.POST,
                    activity.getResources().getString(R.string.data_note_delete_all),
                    s -> {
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

        // groupedNotes is the adapter's own map, so removing the key and notifying is enough to
        // drop the group from the screen without a reload.
        activity.groupedNotes.remove(groupKey);
        activity.adapter.notifyDataSetChanged();

        if (activity.groupedNotes.isEmpty()) {
            activity.binding.listView.setVisibility(View.GONE);
            activity.binding.emptyView.setVisibility(View.VISIBLE);
        }

    }

}
