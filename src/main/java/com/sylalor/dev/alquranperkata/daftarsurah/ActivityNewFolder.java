/*
 * Lets the user add an ayah to a tag folder (category, subcategory, surah, ayah) or edit an
 * existing one. onCreate takes the starting values from the intent extras and keeps a copy as the
 * "old" values. It then fills category and surah suggestions, and wires listeners that keep
 * surahNumber, ayahNumber and selectedOption current and refresh a translation preview.
 * validateAndSave reads the fields and checks them. A new entry is inserted, and an edit is
 * updated locally with flag "N" or, after a confirmation dialog, updated with "Y" and posted to a
 * server with both old and new values.
 */
package com.sylalor.dev.alquranperkata.daftarsurah;

import listeners.ConfirmListener;

import app.data.BackupManager;

import common.AppPrefs;

import app.quran.tafsir.BookmarkDatabase;

import app.quran.tafsir.DatabaseRepository;

import app.quran.tafsir.TagRepository;

import tooltips.ActionMenu;

import popup.ActionMenuItem;

import W3.CategoryAdapter;

import W3.CategoryItem;

import adapters.AutoCompleteAdapter;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import app.ui.binding.FolderBinding;

import app.dialogs.ConfirmDialog;

import app.dialogs.ReaderDialogs;

import app.quran.ui4.Catalog;

import app.quran.ui4.SurahNames;

import app.quran.ui4.Utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityNewFolder extends BaseActivity {

    /**
     * View binding created in onCreate before any listener is attached, so every callback below
     * can use it.
     */
    private FolderBinding binding;

    /**
     * Read from prefs in onCreate and passed to both suggestion adapters and the translation menu.
     */
    private int primaryColor;
    private int secondaryColor;

    /**
     * Read once at creation; null takes an edit down the local-only branch of validateAndSave
     * without asking to sync.
     */
    private FirebaseUser currentUser;

    /**
     * Current values: surahNumber changes only when a surah suggestion is picked, ayahNumber on
     * every edit of the ayah field and again at save, and the two names only in validateAndSave.
     */
    private String categoryName;
    private String subCategoryName;
    private int surahNumber;
    private int ayahNumber;

    /**
     * Checked with AppPrefs.isOnline and currentUser to decide whether an edit offers to sync.
     */
    private boolean syncRequested;

    /**
     * Chooses the title, whether the name fields are prefilled, and update versus insert at save.
     */
    private boolean isEditMode;

    /**
     * Zero-based index into Catalog.translationNames and into the menu's check icons; the menu ids
     * 1 to 3 map to 0 to 2.
     */
    private int selectedOption;

    // ===== OLD DATA =====
    private String oldCategoryName;
    /**
     * Snapshot of the values at launch, assigned only in onCreate; passed to updateTag as the
     * first value of each pair and sent as the old_* request params.
     */
    private String oldSubCategoryName;
    private int oldSurahNumber;
    private int oldAyahNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FolderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FirebaseAuth auth = FirebaseAuth.getInstance();
        currentUser = auth.getCurrentUser();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each chained assignment seeds the current and the old value from the same extra, so
            // an edit saved unchanged passes identical old and new values; missing keys give 1 or
            // "".
            oldSurahNumber = surahNumber = bundle.getInt("tU6Y", 1);
            oldAyahNumber = ayahNumber = bundle.getInt("yX8Q", 1);
            isEditMode = bundle.getBoolean("fK0I", false);
            oldCategoryName = categoryName = bundle.getString("gN9B", "");
            oldSubCategoryName = subCategoryName = bundle.getString("qE9P", "");

            syncRequested = bundle.getBoolean("vJ5N", false);

        } else {
            // Without extras the screen starts as a new entry at surah 1, ayah 1.
            surahNumber = 1;
            ayahNumber = 1;
            categoryName = "";
            subCategoryName = "";
            syncRequested = false;
            isEditMode = false;
            oldCategoryName = categoryName;
            oldSubCategoryName = subCategoryName;
            oldSurahNumber = surahNumber;
            oldAyahNumber = ayahNumber;
        }

        // ===== COLOR =====
        int textColor = prefs.getInt("gZ0M",
                ContextCompat.getColor(this, R.color.text_color_default));
        // Stored colors override the resource defaults when present.
        primaryColor = prefs.getInt("iD6M",
                ContextCompat.getColor(this, R.color.menu_background_default));
        secondaryColor = prefs.getInt("gG8M",
                ContextCompat.getColor(this, R.color.menu_text_default));

        // ===== DATA AWAL =====
        selectedOption = 0;

        binding.categoryInput.requestFocus();
        // Fixed hint at start; it becomes the chosen surah's range once a surah suggestion is
        // picked.
        binding.ayahInput.setHint("1 - 7");

        // ===== ADAPTER KATEGORI =====
        List<CategoryItem> categoryList =
                loadCategoryList();

        CategoryAdapter categoryAdapter =
                new CategoryAdapter(
                        this,
                        R.id.suggestions_list,
                        categoryList,
                        primaryColor,
                        secondaryColor
                );

        binding.categoryInput.setAdapter(categoryAdapter);
        // Threshold 1 shows suggestions after the first typed character.
        binding.categoryInput.setThreshold(1);


        binding.titleText.setText(getString(isEditMode ? R.string.folder_title_edit : R.string.folder_title_new));

        // Indexes the name table with oldSurahNumber - 1, so the value must lie between 1 and the
        // number of names.
        binding.surahInput.setText(
                getResources().getString(
                        R.string.surah_title_format,
                        oldSurahNumber,
                        SurahNames.names[oldSurahNumber - 1]
                )
        );

        binding.ayahInput.setText(String.valueOf(oldAyahNumber));

        // Uses the old values because at this point they equal the current ones.
        binding.previewText.setText(buildSurahLabel(selectedOption, oldSurahNumber, oldAyahNumber));


        AutoCompleteAdapter adapter =
                new AutoCompleteAdapter(
                        this,
                        R.id.suggestions_list,
                        Utils.buildSurahList(),
                        primaryColor,
                        secondaryColor
                );

        binding.surahInput.setAdapter(adapter);
        binding.surahInput.setThreshold(1);

        if (isEditMode) {
            binding.categoryInput.setText(oldCategoryName);
            binding.subCategoryInput.setText(oldSubCategoryName);
        }

        // Parses the picked text up to the first ". ", e.g. "2. ..." gives surahNumber 2 and the
        // hint "1 - " plus ayahCounts[1]. Typing a surah without picking a suggestion leaves
        // surahNumber unchanged.
        binding.surahInput.setOnItemClickListener((parent, v, position, id) -> {

            String[] parts =
                    String.valueOf(binding.surahInput.getText())
                            .split("\\. ");

            surahNumber = Utils.parseIntOrDefault(parts[0]);

            binding.ayahInput.setHint("1 - " + SurahNames.ayahCounts[surahNumber - 1]);

            binding.surahInput.clearFocus();
            binding.ayahInput.requestFocus();
            // Clearing the ayah field fires onTextChanged below with the empty text, so the
            // preview follows the new surah.
            binding.ayahInput.setText("");
        });

        binding.ayahInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Range check against the current surah, e.g. with 7 ayahs "7" shows the
                // translation while "8" or "0" shows the invalid message.
                ayahNumber = Utils.parseIntOrDefault(String.valueOf(s));
                if (ayahNumber > 0 && ayahNumber <= SurahNames.ayahCounts[surahNumber - 1]) {
                    binding.previewText.setText(
                            buildSurahLabel(selectedOption, surahNumber, ayahNumber)
                    );
                } else {
                    binding.previewText.setText("Nomor ayat tidak valid");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // ===== EVENT LISTENER =====
        binding.translationButton.setOnClickListener(v -> {
            Utils.hideKeyboard(this);

            // The check icons are fixed when the menu is built, from the selectedOption at that
            // moment.
            ActionMenu menu = new ActionMenu(this, 1);
            menu.setColors(primaryColor, secondaryColor, secondaryColor, true);
            menu.addItems(
                    new ActionMenuItem(1, getString(R.string.translation_indonesia), getCheckIconRes(0)),
                    new ActionMenuItem(2, getString(R.string.translation_indonesia_old), getCheckIconRes(1)),
                    new ActionMenuItem(3, getString(R.string.translation_melayu), getCheckIconRes(2))
            );

            menu.setOnItemClickListener(item -> {
                selectedOption = item.getId() - 1;
                // The preview is only refreshed for an ayah in range, as the ayah field's watcher
                // checks it.
                if (ayahNumber > 0 && ayahNumber <= SurahNames.ayahCounts[surahNumber - 1]) {
                    binding.previewText.setText(buildSurahLabel(selectedOption, surahNumber, ayahNumber));
                }
            });

            menu.show(binding.translationButton);
        });

        // The save button and the keyboard's Done action both go through validateAndSave.
        binding.saveButton.setOnClickListener(v -> validateAndSave());

        binding.ayahInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                validateAndSave();
                return true;
            }
            return false;
        });

        binding.backButton.setOnClickListener(v -> {
            Utils.hideKeyboard(this);
            finish();
        });

        // ===== STYLE =====
        setupToolbar(
                binding.titleText,
                binding.backButton,
                binding.saveButton,
                binding.translationButton
        );

        // backgroundColor, like prefs and accentColor, is inherited from BaseActivity.
        binding.layoutRoot.setBackgroundColor(backgroundColor);
        binding.surahInput.setTextColor(textColor);

        final ColorStateList colorStateList =
                ColorStateList.valueOf(textColor);
        TextViewCompat.setCompoundDrawableTintList(binding.categoryInput, colorStateList);
        TextViewCompat.setCompoundDrawableTintList(binding.surahInput, colorStateList);
    }

    /**
     * Posts the edited entry to the update URL behind a loading popup. It is reached only from the
     * sync confirmation, after the local row was already updated with "Y".
     */
    private void sendFolderRequest(Context context) {
        ReaderDialogs readerDialogs = new ReaderDialogs(context);
        PopupWindow loadingPopup = readerDialogs.showLoadingPopup(binding.popupAnchor, accentColor, "Menyimpan data...");
        String link = getString(R.string.url_update_tag);

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                link,
                response -> {
                    // Only success closes the screen. On error the popup is dismissed and the
                    // activity stays open, and the local update done before the request is kept,
                    // flagged "N" so that a later backup sends it.
                    readerDialogs.dismissPopup(loadingPopup);
                    finish();
                },
                error -> {
                    readerDialogs.dismissPopup(loadingPopup);
                    // Current values are passed as both old and new because the row already
                    // carries them after onConfirm's update; only the flag changes back to "N".
                    TagRepository.updateTag(ActivityNewFolder.this,
                            categoryName, categoryName,
                            subCategoryName, subCategoryName,
                            surahNumber, surahNumber,
                            ayahNumber, ayahNumber,
                            "N");
                    Toast.makeText(ActivityNewFolder.this, "Gagal menyimpan cadangan data", Toast.LENGTH_SHORT).show();
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Sends user identity from prefs, the new values, and the launch snapshot under
                // old_* keys.
                Map<String, String> params = new HashMap<>();
                params.put("user_uid", prefs.getUserUid());
                params.put("user_email", prefs.getUserEmail());
                params.put("display_name", "com.sylalor.dev.alquranperkata");
                // POST DATA
                params.put("kategori_name", categoryName);
                params.put("sub_kategori", subCategoryName);
                params.put("nomor_surah", String.valueOf(surahNumber));
                params.put("nomor_ayat", String.valueOf(ayahNumber));
                // OLD DATA
                params.put("old_kategori_name", oldCategoryName);
                params.put("old_sub_kategori", oldSubCategoryName);
                params.put("old_nomor_surah", String.valueOf(oldSurahNumber));
                params.put("old_nomor_ayat", String.valueOf(oldAyahNumber));
                return params;
            }
        };

        // Added to the queue supplied by BackupManager, which sends it asynchronously; the
        // listeners above run when it completes.
        new BackupManager(this).getRequestQueue(this).add(stringRequest);
    }

    // ===== AMBIL KATEGORI DARI DATABASE =====
    private List<CategoryItem> loadCategoryList() {
        // Returns the distinct category names in tag_ayat, sorted, for the category suggestions.
        // If a query step throws, a toast is shown and the names read so far are returned, so on a
        // normal return the list is never null.
        List<CategoryItem> categoryList;

        // try-with-resources closes the database helper when the block ends.
        try (BookmarkDatabase dbHelper = new BookmarkDatabase(this)) {
            categoryList = new ArrayList<>();

            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();

                Cursor cursor = db.rawQuery(
                        "SELECT DISTINCT kategori_name FROM tag_ayat ORDER BY kategori_name",
                        null
                );

                // moveToFirst returns false on an empty table, leaving the list empty.
                if (cursor.moveToFirst()) {
                    do {
                        CategoryItem item = new CategoryItem();
                        item.setName(
                                cursor.getString(
                                        cursor.getColumnIndexOrThrow("kategori_name")
                                )
                        );

                        categoryList.add(item);
                    } while (cursor.moveToNext());
                }
                cursor.close();

                db.close();
            } catch (Exception e) {
                Toast.makeText(this, "Gagal memuat data", Toast.LENGTH_SHORT).show();
            }
        }

        return categoryList;
    }


    private String buildSurahLabel(int selectedOption, int surahNum, int ayahNum) {
        // Builds "translation name:\ntext" for the given zero-based option, surah and ayah; the
        // option must be a valid index into Catalog.translationNames.
        return Catalog.translationNames[selectedOption]
                + ":\n"
                + DatabaseRepository.getTranslationText(this, selectedOption, surahNum, ayahNum);
    }

    private int getCheckIconRes(int index) {
        // Marks only the entry whose zero-based index equals selectedOption as checked.
        return selectedOption == index
                ? R.drawable.ic_menu_checked
                : R.drawable.ic_menu_unchecked;
    }

    private void validateAndSave() {
        // Checks run in order and the first failure shows its toast and stops. The category is
        // tested after trim, but the subcategory without trim, so a subcategory of only spaces
        // passes.
        Utils.hideKeyboard(this);

        // Straight apostrophes in both names are replaced with a typographic one before any check
        // or save.
        categoryName = String.valueOf(binding.categoryInput.getText()).replace("'", "’");
        subCategoryName = String.valueOf(binding.subCategoryInput.getText()).replace("'", "’");
        // ayahNumber is read again from the field, while surahNumber keeps its last picked value.
        ayahNumber = Utils.parseIntOrDefault(String.valueOf(binding.ayahInput.getText()));

        if (categoryName.trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.folder_error_category_empty), Toast.LENGTH_SHORT).show();
        } else if (subCategoryName.isEmpty()) {
            Toast.makeText(this, getString(R.string.folder_error_subcategory_empty), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(binding.surahInput.getText())) {
            Toast.makeText(this, getString(R.string.folder_error_surah_empty), Toast.LENGTH_SHORT).show();
        } else if (Utils.isValidAyah(surahNumber, ayahNumber)) {
            if (isEditMode) {
                // Not asked to sync, or offline: update locally with flag "N" and close.
                if (!syncRequested || !AppPrefs.isOnline(this)) {
                    TagRepository.updateTag(this,
                            oldCategoryName, categoryName,
                            oldSubCategoryName, subCategoryName,
                            oldSurahNumber, surahNumber,
                            oldAyahNumber, ayahNumber,
                            "N");
                    finish();
                } else if (currentUser == null) {
                    TagRepository.updateTag(this,
                            oldCategoryName, categoryName,
                            oldSubCategoryName, subCategoryName,
                            oldSurahNumber, surahNumber,
                            oldAyahNumber, ayahNumber,
                            "N");
                    finish();
                } else {
                    // Online, asked to sync and signed in: the dialog decides the flag, and the
                    // screen closes only on cancel or on server success.
                    showSyncConfirmation();
                }
            } else {
                // A new entry is always inserted with flag "N" and closes at once, whatever
                // syncRequested is.
                TagRepository.insertTag(this, categoryName, subCategoryName, surahNumber, ayahNumber, "N", 2, true);
                finish();
            }
        } else {
            Toast.makeText(this, "Nomor surah/ayat tidak valid", Toast.LENGTH_SHORT).show();
        }
    }

    private void showSyncConfirmation() {
        // Asks whether to sync the edit. If the fragment manager has already saved its state, no
        // dialog appears and nothing is saved, leaving the screen open.
        ConfirmDialog dialog =
                ConfirmDialog.newInstance(getString(R.string.folder_title_edit), getString(R.string.folder_sync_confirm_message));
        FragmentManager fm = getSupportFragmentManager();

        if (!fm.isStateSaved()) {
            dialog.show(fm);
            dialog.setListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Dismissal is skipped once state is saved, since a dialog transaction then
                    // could fail.
                    if (!fm.isStateSaved()) {
                        dialog.dismissAllowingStateLoss();
                    }
                    TagRepository.updateTag(ActivityNewFolder.this,
                            oldCategoryName, categoryName,
                            oldSubCategoryName, subCategoryName,
                            oldSurahNumber, surahNumber,
                            oldAyahNumber, ayahNumber,
                            "Y");
                    // The activity stays open here; sendFolderRequest finishes it only on a
                    // successful response.
                    sendFolderRequest(ActivityNewFolder.this);
                }

                @Override
                public void onCancel() {
                    if (!fm.isStateSaved()) {
                        dialog.dismissAllowingStateLoss();
                    }
                    // Cancel still saves the edit, locally only, with flag "N".
                    TagRepository.updateTag(ActivityNewFolder.this,
                            oldCategoryName, categoryName,
                            oldSubCategoryName, subCategoryName,
                            oldSurahNumber, surahNumber,
                            oldAyahNumber, ayahNumber,
                            "N");
                    finish();
                }
            });
        }
    }

}
