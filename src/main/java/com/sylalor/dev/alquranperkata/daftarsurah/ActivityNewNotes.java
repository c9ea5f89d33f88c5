/*
 * Lets the user write, view or delete a personal note attached to one ayah of a surah. The note is
 * kept in a local database and, for signed-in users with a synced note, backed up to or removed
 * from a server through POST requests. onCreate reads the starting surah and ayah from the intent,
 * loads any stored note, shows a translation of the verse and wires the buttons. Saving goes
 * through submitNote, which validates the input and then either stores the note locally and
 * closes, or asks through showSaveDialog whether to also upload it with saveNote. The surah, ayah,
 * note text, bookmark date and existing-note flag live in fields that the listeners and request
 * callbacks share.
 */
package com.sylalor.dev.alquranperkata.daftarsurah;

import app.data.BackupManager;

import app.dialogs.CheckboxConfirmDialog;
import app.dialogs.ConfirmDialog;
import app.dialogs.ReaderDialogs;

import app.quran.tafsir.DatabaseFactory;
import app.quran.tafsir.DatabaseRepository;

import app.quran.ui4.Catalog;
import app.quran.ui4.SurahNames;
import app.quran.ui4.Utils;

import databinding.ActivityNewNotesBinding;

import listeners.ConfirmListener;

import common.AppPrefs;

import tooltips.ActionMenu;
import popup.ActionMenuItem;

import adapters.AutoCompleteAdapter;

import com.android.volley.Request;

import network.PostRequest;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;

import java.util.HashMap;
import java.util.Map;

public class ActivityNewNotes extends BaseActivity {
   /**
    * In view mode the surah and ayah fields are locked and the ayah watcher is never attached; the
    * value is also passed to the local saves made from submitNote and the dialog.
    */
   private boolean viewMode;
   /**
    * True only when loadNote found a synced note (flag "Y", more than three characters) for a
    * signed-in user; it decides whether saving asks about the backup, and it is handed to the
    * delete dialog.
    */
   private boolean hasExistingNote;
   private int ayahNumber;
   private int surahNumber;
   /**
    * Date of the stored note as set by loadNote; it is sent back to the server to identify the
    * entry, and stays "-" until a note is loaded.
    */
   private String bookmarkDate = "-";
   private String noteText;
   /**
    * Index of the chosen translation, 0 to 2, matching the three menu items and
    * Catalog.translationNames.
    */
   private int selectedIndex;
   private ReaderDialogs loader;
   /**
    * The loading popup of the current request; each callback dismisses it before closing the
    * screen or showing a toast.
    */
   private PopupWindow progressPopup;
   private FirebaseUser currentUser;
   private int menuBackgroundColor;
   private int menuTextColor;
   private ActivityNewNotesBinding binding;

   /**
    * Removes the server copy of a note. The loading popup covers the content until the request
    * ends; success closes the activity, and failure leaves it open with a toast. The caller has
    * already removed the local note.
    */
   private void deleteNote(int surahNumber, int ayahNumber, String bookmarkDate) {
      progressPopup = loader.showLoadingPopup(binding.layoutContent, accentColor, "Menghapus data...");

      PostRequest deleteRequest = new PostRequest(Request.Method.POST, this.getString(R.string.url_delete_user_bookmark),
              response -> {
                 loader.dismissPopup(progressPopup);
                 finish();
              },
              error -> {
                 loader.dismissPopup(progressPopup);
                 Toast.makeText(this, "Gagal menghapus cadangan data", Toast.LENGTH_SHORT).show();
              }) {
         @Override
         protected Map<String, String> getParams() {
            // These values come from the method's own arguments, which shadow the fields, so later
            // changes to the fields do not alter what is sent.
            Map<String, String> params = new HashMap<>();
            params.put("user_uid", prefs.getUserUid());
            params.put("user_email", prefs.getUserEmail());
            params.put("display_name", "com.sylalor.dev.alquranperkata");
            params.put("nomor_surah", String.valueOf(surahNumber));
            params.put("nomor_ayat", String.valueOf(ayahNumber));
            params.put("bookmark_date", bookmarkDate);
            return params;
         }
      };

      BackupManager backupManager = new BackupManager(this);
      backupManager.enqueue(deleteRequest);
   }

   /**
    * Uploads the current note as a backup. It takes no arguments and reads the fields, so
    * noteText, surahNumber, ayahNumber and bookmarkDate must be set before the request builds its
    * parameters.
    */
   private void saveNote() {
      progressPopup = loader.showLoadingPopup(binding.layoutContent, accentColor, "Menyimpan data...");

      PostRequest saveRequest = new PostRequest(Request.Method.POST, this.getString(R.string.url_save_user_bookmark),
              response -> {
                 loader.dismissPopup(progressPopup);
                 finish();
              },
              error -> {
                 loader.dismissPopup(progressPopup);
                 DatabaseFactory.saveNote(this, noteText, surahNumber, ayahNumber, "N", AppPrefs.getTimestamp(), true, 2);
                 Toast.makeText(this, "Gagal menyimpan cadangan data", Toast.LENGTH_SHORT).show();
              }) {
         @Override
         protected Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("user_uid", prefs.getUserUid());
            params.put("user_email", prefs.getUserEmail());
            params.put("display_name", "com.sylalor.dev.alquranperkata");
            params.put("nomor_surah", String.valueOf(surahNumber));
            params.put("nomor_ayat", String.valueOf(ayahNumber));
            params.put("bookmark_date", bookmarkDate);
            params.put("notes_txt", noteText);
            return params;
         }
      };

      BackupManager backupManager = new BackupManager(this);
      backupManager.withContext(this).enqueue(saveRequest);
   }

   /**
    * Reads the local note as three strings: text, date and flag. Example: an empty slot stored as
    * "-" has length 1, so hasExistingNote becomes false and the editor is cleared instead of
    * showing the dash. Each call overwrites bookmarkDate and hasExistingNote.
    */
   private void loadNote(int surahNumber, int ayahNumber) {
      String[] noteData = DatabaseFactory.getNote(this, surahNumber, ayahNumber);
      String noteText = noteData[0];

      bookmarkDate = noteData[1];
      String noteFlag = noteData[2];
      hasExistingNote = noteText.length() > 3 && noteFlag.equals("Y") && AppPrefs.isLoggedIn(this) && currentUser != null;
      binding.editNote.setText(noteText.equals("-") ? "" : noteText);
   }

   /**
    * Example: index 1 yields the second translation name, a colon and a line break, then that
    * translation's text for the verse.
    */
   private String buildVerseLabel(int translationIndex, int surahNumber, int ayahNumber) {
      return Catalog.translationNames[translationIndex] + ":\n" +
              DatabaseRepository.getTranslationText(this, translationIndex, surahNumber, ayahNumber);
   }

   /**
    * Gives the entry for the current translation a check icon and the others a blank one, so the
    * menu shows which one is active.
    */
   private int getOptionIcon(int index) {
      return (selectedIndex == index) ? R.drawable.ic_check_vector : R.drawable.ic_empty_black_24dp;
   }

   private void submitNote() {
      // Straight apostrophes become typographic ones, a one-for-one swap, so the length test below
      // gives the same result on either form.
      noteText = binding.editNote.getText().toString().replace("'", "’");
      int ayahInput = Utils.parseIntOrDefault(String.valueOf(binding.editAyah.getText()));

      // The checks run in order and only the first failure is reported: empty note, empty surah
      // field, invalid ayah, then a note shorter than four characters. Example: "abc" passes the
      // first three and fails the length check.
      if (noteText.isEmpty()) {
         Toast.makeText(this, getString(R.string.error_note_empty), Toast.LENGTH_SHORT).show();
      } else if (TextUtils.isEmpty(binding.autoCompleteSurah.getText())) {
         Toast.makeText(this, getString(R.string.error_surah_required), Toast.LENGTH_SHORT).show();
      } else if (Utils.isValidAyah(surahNumber, ayahInput)) {
         if (binding.editNote.getText().toString().length() < 4) {
            Toast.makeText(this, getString(R.string.error_note_min_chars), Toast.LENGTH_SHORT).show();
         } else {
            Utils.hideKeyboard(this);
            // The flag is set to "H" before either branch, so it is written even when the dialog
            // does not appear.
            DatabaseFactory.setNoteFlag(this, surahNumber, ayahNumber, "H");
            // Only a synced note for a signed-in user prompts about the backup; otherwise the note
            // is stored locally as unsynced and the screen closes.
            if (hasExistingNote) {
               showSaveDialog();
            } else {
               DatabaseFactory.saveNote(this, noteText, surahNumber, ayahNumber, "N", AppPrefs.getTimestamp(), viewMode, 2);
               finish();
            }
         }
      } else {
         Toast.makeText(this, "Nomor surah/ayat tidak valid", Toast.LENGTH_SHORT).show();
      }
   }

   /**
    * Both answers save the note locally. Cancel stores it as unsynced and closes at once; confirm
    * stores it as synced and starts the upload.
    */
   private void showSaveDialog() {
      ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
              getResources().getString(R.string.action_view_comment),
              getResources().getString(R.string.warning_auto_backup)
      );
      FragmentManager fragmentManager = getSupportFragmentManager();
      // If isStateSaved() returns true, no dialog appears, nothing is saved and the activity stays open.
      if (!fragmentManager.isStateSaved()) {
         confirmDialog.show(fragmentManager);
         confirmDialog.setListener(new ConfirmListener() {
            @Override
            public void onCancel() {
               if (!fragmentManager.isStateSaved()) {
                  confirmDialog.dismiss();
               }
               DatabaseFactory.saveNote(
                       ActivityNewNotes.this,
                       noteText,
                       surahNumber,
                       ayahNumber,
                       "N",
                       AppPrefs.getTimestamp(),
                       viewMode,
                       2
               );
               finish();
            }

            @Override
            public void onConfirm() {
               if (!fragmentManager.isStateSaved()) {
                  confirmDialog.dismiss();
               }
               DatabaseFactory.saveNote(
                       ActivityNewNotes.this,
                       noteText,
                       surahNumber,
                       ayahNumber,
                       "Y",
                       AppPrefs.getTimestamp(),
                       viewMode,
                       2
               );
               // The activity closes only in the success callback; on error the popup is
               // dismissed, the screen stays open and the local copy is flagged "N" again.
               saveNote();
            }
         });
      }
   }

   @SuppressLint("SetTextI18n")
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      binding = ActivityNewNotesBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());

      currentUser = FirebaseAuth.getInstance().getCurrentUser();
      loader = new ReaderDialogs(this);

      // Theme colours come from stored preferences under these keys and fall back to resource
      // colours when unset.
      int editTextColor = themePrefs.getInt("gZ0M", ContextCompat.getColor(this, R.color.c144));
      menuBackgroundColor = themePrefs.getInt("iD6M", ContextCompat.getColor(this, R.color.c65));
      menuTextColor = themePrefs.getInt("gG8M", ContextCompat.getColor(this, R.color.c91));

      Bundle intentBundle = getIntent().getExtras();
      boolean showDeleteButton = true;

      // Missing extras fall back to surah 1, ayah 1 and edit mode. surahNumber is 1-based, because
      // it indexes the SurahNames arrays at surahNumber - 1.
      if (intentBundle != null) {
         surahNumber = intentBundle.getInt("tU6Y", 1);
         ayahNumber = intentBundle.getInt("yX8Q", 1);
         viewMode = intentBundle.getBoolean("fK0I", false);
         showDeleteButton = intentBundle.getBoolean("yI5X", true);
      } else {
         surahNumber = ayahNumber = 1;
      }

      bookmarkDate = "-";
      selectedIndex = 0;

      binding.editNote.requestFocus();
      // This fixed hint is replaced only when a surah is picked from the suggestions; the new hint
      // uses that surah's ayah count.
      binding.editAyah.setHint("1 - 7");
      binding.textTitle.setText(getString(viewMode ? R.string.action_view_comment : R.string.action_new_comment));
      binding.autoCompleteSurah.setText(getResources().getString(R.string.title_surah_pattern, surahNumber, SurahNames.names[surahNumber - 1]));
      // The watcher is not attached yet, so setting this text does not load the note; the explicit
      // loadNote call after the branch does.
      binding.editAyah.setText(String.valueOf(ayahNumber));
      binding.textVerse.setText(buildVerseLabel(selectedIndex, surahNumber, ayahNumber));

      if (viewMode) {
         binding.autoCompleteSurah.setEnabled(false);
         binding.editAyah.setEnabled(false);
         binding.buttonDelete.setVisibility(showDeleteButton ? View.VISIBLE : View.GONE);
      } else {
         binding.buttonDelete.setVisibility(View.GONE);
         binding.autoCompleteSurah.setAdapter(new AutoCompleteAdapter(
                 this, R.layout.item_suggestion_surah, Utils.buildSurahList(), menuBackgroundColor, menuTextColor));
         // A threshold of 1 shows suggestions after the first typed character.
         binding.autoCompleteSurah.setThreshold(1);
         binding.autoCompleteSurah.setOnItemClickListener((parent, view, position, id) -> {
            // Suggestions look like "<number>. <name>"
            surahNumber = Utils.parseIntOrDefault(String.valueOf(binding.autoCompleteSurah.getText()).split("\\. ")[0]);
            binding.editAyah.setHint("1 - " + SurahNames.ayahCounts[surahNumber - 1]);
            binding.autoCompleteSurah.clearFocus();
            binding.editAyah.requestFocus();
            binding.editAyah.setText("");
         });

         binding.editAyah.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               // Every edit of the ayah field updates ayahNumber, which the saves, the delete
               // dialog and the label rebuilds read.
               ayahNumber = Utils.parseIntOrDefault(String.valueOf(s));
               if (ayahNumber > 0) {
                  // A stored note is loaded only while the editor is empty, so text the user has
                  // already typed is not overwritten when they switch ayahs.
                  if (TextUtils.isEmpty(binding.editNote.getText())) {
                     loadNote(surahNumber, ayahNumber);
                  }
                  binding.textVerse.setText(buildVerseLabel(selectedIndex, surahNumber, ayahNumber));
               } else {
                  binding.textVerse.setText("Nomor ayat tidak valid");
               }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
         });
      }

      // Loads the note for the starting verse in both modes, because setting the ayah text earlier
      // did not go through the watcher.
      loadNote(surahNumber, ayahNumber);

      binding.buttonBack.setOnClickListener(v -> {
         Utils.hideKeyboard(this);
         finish();
      });

      binding.buttonTranslation.setOnClickListener(v -> {
         Utils.hideKeyboard(this);

         ActionMenu actionMenu = new ActionMenu(this, 1);
         actionMenu.setColors(menuBackgroundColor, menuTextColor, menuTextColor, true);
         actionMenu.addItems(
                 new ActionMenuItem(1, getString(R.string.first_translation), getOptionIcon(0)),
                 new ActionMenuItem(2, getString(R.string.indo_translation), getOptionIcon(1)),
                 new ActionMenuItem(3, getString(R.string.english_translation), getOptionIcon(2))
         );

         actionMenu.setOnItemClickListener(selectedItem -> {
            // Menu ids 1 to 3 map to translation indices 0 to 2.
            selectedIndex = selectedItem.getId() - 1;
            // The label is rebuilt only for an ayah the ayah field's watcher accepts.
            if (ayahNumber > 0) {
               binding.textVerse.setText(buildVerseLabel(selectedIndex, surahNumber, ayahNumber));
            }
         });

         actionMenu.show(binding.buttonTranslation);
      });

      binding.buttonDelete.setOnClickListener(v -> {
         // hasExistingNote is passed to the dialog as its third argument.
         CheckboxConfirmDialog checkboxDialog = CheckboxConfirmDialog.newInstance(
                 "Hapus Catatan",
                 "Hapus catatan di ayat " + ayahNumber + " surah " + SurahNames.names[surahNumber - 1] + "?",
                 hasExistingNote
         );
         checkboxDialog.show(getSupportFragmentManager());
         checkboxDialog.setListener(new CheckboxConfirmDialog.CheckListener() {
            // onConfirm only closes the dialog; all deletion happens in onCheckedChange.
            @Override
            public void onConfirm() {
               checkboxDialog.dismissDialog();
            }

            @Override
            public void onCheckedChange(boolean isChecked) {
               // The local note is deleted and its flag reset to "-" before any network call, so
               // the local copy is gone even if the server request fails. When checked, the server
               // copy is also removed using the bookmarkDate from the last load; when unchecked,
               // the screen just closes.
               checkboxDialog.dismissDialog();
               DatabaseFactory.deleteNote(ActivityNewNotes.this, surahNumber, ayahNumber);
               DatabaseFactory.setNoteFlag(ActivityNewNotes.this, surahNumber, ayahNumber, "-");
               if (isChecked) {
                  deleteNote(surahNumber, ayahNumber, bookmarkDate);
               } else {
                  finish();
               }
            }
         });
      });

      binding.buttonSave.setOnClickListener(v -> submitNote());

      // The keyboard's done action on the ayah field submits the note just as the save button
      // does. Returning true consumes that action, and other actions pass through.
      binding.editAyah.setOnEditorActionListener((v, actionId, event) -> {
         if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitNote();
            return true;
         }
         return false;
      });

      // Colours are applied after all content is set up. backgroundColor, like accentColor, prefs
      // and themePrefs, is inherited from BaseActivity.
      binding.mainLayout.setBackgroundColor(backgroundColor);
      binding.autoCompleteSurah.setTextColor(editTextColor);
      setupToolbar(binding.textTitle, binding.buttonBack, binding.buttonSave, binding.buttonDelete, binding.buttonTranslation);
      TextViewCompat.setCompoundDrawableTintList(binding.autoCompleteSurah, ColorStateList.valueOf(editTextColor));
   }

   @Override
   public void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
   }
}
