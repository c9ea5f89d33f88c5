/*
 * Shows saved verses grouped by category in an ExpandableListView, built by loadCategories from
 * BookmarkActions in a given sort order. A child row can be deleted, opened, or shown as verse
 * info, and a long press on a group offers to delete the whole category. Each deletion happens
 * locally first. When the user ticks the checkbox, a POST request also removes the server backup
 * while a loading popup shows. The checkbox appears only for a signed-in user with backed-up
 * entries. The list reloads on resume after an entry was opened or a backup started.
 */
package app.quran;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.data.BackupManager;
import app.dialogs.CheckboxConfirmDialog;
import app.dialogs.ReaderDialogs;
import app.listeners.ChildItemListener;
import common.AppPrefs;
import app.quran.tafsir.BookmarkActions;
import app.quran.ui.ActivityNavigator;
import app.quran.ui4.DrawableFactory;
import app.ui.binding.CategoryBinding;
import app.ui.binding.CheckboxDialogBinding;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CategoryFragment extends Fragment {

    private String userEmail;
    private String userUid;
    /**
     * Tint colors the action button, accent colors the dialogs and loading popups, and highlight
     * colors the verse info; each falls back to Color.GRAY.
     */
    private int tintColor, accentColor, highlightColor;
    private OnBackupListener listener;
    private CategoryBinding binding;
    /**
     * Maps each category name to its entries; the LinkedHashMap keeps the order in which
     * BookmarkActions returned them.
     */
    private LinkedHashMap<String, List<CategoryEntry>> categories = new LinkedHashMap<>();
    private CategoryAdapter adapter;
    private ReaderDialogs popupHelper;
    /**
     * The loading popup shown for the latest delete request, dismissed by that request's
     * callbacks.
     */
    private PopupWindow progressPopup;
    /**
     * Set when an entry is opened or a backup starts, so the next onResume call reloads the list.
     */
    private boolean needsRefresh = false;
    /**
     * The last order passed to loadCategories, reused when onResume reloads.
     */
    private String sortOrder = "ASC";

    /**
     * Read by CategoryDeleteRequest when it builds its form body.
     */
    String getUserUid() {
        return userUid;
    }

    String getUserEmail() {
        return userEmail;
    }

    private void deleteItemBackup(String category, String subCategory, int surah, int ayat) {

        progressPopup = popupHelper.showLoadingPopup(binding.content, accentColor, "Menghapus data...");

        // Posted to the delete_category_item_url resource. The entry is identified by category,
        // subcategory, surah number and ayat number.
        StringRequest deleteRequest = new StringRequest(Request.Method.POST,
                getString(R.string.delete_category_item_url),
                response -> {
                    // Dismissed before the getActivity() check, so the loading popup closes even when the
                    // toast is skipped.
                    popupHelper.dismissPopup(progressPopup);

                    if (getActivity() == null) {
                        return;
                    }

                    Toast.makeText(getActivity(), "Cadangan data telah dihapus", Toast.LENGTH_SHORT).show();
                }, error -> {

                    popupHelper.dismissPopup(progressPopup);

                    if (getActivity() == null) {
                        return;
                    }

                    Toast.makeText(getActivity(), "Gagal menghapus cadangan data", Toast.LENGTH_SHORT).show();
                }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> paramV = new HashMap<>();
                paramV.put("user_uid", userUid);
                paramV.put("user_email", userEmail);
                paramV.put("display_name", "com.sylalor.dev.alquranperkata");

                paramV.put("kategori_name", category);
                paramV.put("sub_kategori", subCategory);
                paramV.put("nomor_surah", String.valueOf(surah));
                paramV.put("nomor_ayat", String.valueOf(ayat));

                return paramV;
            }
        };

        // Only queued here; the popup stays until one of the callbacks runs.
        BackupManager backupManager = new BackupManager(getActivity());
        backupManager.enqueue(deleteRequest);
    }

    /**
     * These Bundle keys must match the ones onCreate reads back.
     */
    public static CategoryFragment newInstance(

            String userUid, String userEmail, int tintColor, int accentColor, int highlightColor) {

        Bundle args = new Bundle();

        args.putString("fK3S", userUid);
        args.putString("vW6W", userEmail);
        args.putInt("wC2U", tintColor);
        args.putInt("sD8u3Rt", accentColor);
        args.putInt("hI4p1Kq", highlightColor);

        CategoryFragment instance = new CategoryFragment();
        instance.setArguments(args);

        return instance;
    }

    private void showItemMenu(int flatPosition) {

        if (getActivity() == null) {
            return;
        }

        // Converts the flat list position into a packed one so groups and children can be told
        // apart; long presses on children stop at the next check.
        long packedPosition = binding.listView.getExpandableListPosition(flatPosition);
        int type = ExpandableListView.getPackedPositionType(packedPosition);
        int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
        if (type != ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
            return;
        }

        Dialog dialog = new Dialog(getActivity(), R.style.PopupDialogTheme);
        CheckboxDialogBinding dialogBinding = CheckboxDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.cancelButton.setBackground(DrawableFactory.createOutlinedRipple(getActivity(), accentColor));
        dialogBinding.okButton.setBackground(DrawableFactory.createRippleDrawable(getActivity(), accentColor));

        dialogBinding.cancelButton.setTextColor(accentColor);
        dialogBinding.cancelButton.setOnClickListener(v -> dialog.dismiss());

        if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {

            String category = adapter.getCategoryName(groupPosition);
            List<CategoryEntry> items = categories.get(category);
            // Scans the group's entries for a bookmarked value of "Y"; a single match is enough to
            // offer deleting the backup.
            boolean hasItemBackup = false;

            if (items != null) {

                for (CategoryEntry entry : items) {
                    if (entry.getBookmarked().equals("Y")) {
                        hasItemBackup = true;

                        break;
                    }
                }
            }

            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

            // The backup can only be deleted for a signed-in user with backed-up entries
            if (hasItemBackup == false || AppPrefs.isLoggedIn(getActivity()) == false ||
                    firebaseUser == null) {
                dialogBinding.checkBox.setChecked(false);
                dialogBinding.checkBox.setVisibility(View.GONE);
            } else {
                // When shown, the checkbox starts ticked, so pressing OK without changing it also
                // deletes the backup.
                dialogBinding.checkBox.setChecked(true);
                dialogBinding.checkBox.setVisibility(View.VISIBLE);
            }

            dialogBinding.titleText.setText("Hapus Kategori");
            dialogBinding.messageText.setText("Hapus kategori ini dan semua subkategori di dalamnya?");

            dialogBinding.cancelButton.setOnClickListener(view -> dialog.dismiss());

            dialogBinding.okButton.setOnClickListener(view -> {

                // The name is read from the adapter when OK is pressed. It is then used for the
                // local delete, for the map removal and as the category sent in the backup
                // request.
                String groupName = adapter.getCategoryName(groupPosition);
                BookmarkActions.deleteCategory(getActivity(), groupName);

                categories.remove(groupName);
                adapter.notifyDataSetChanged();

                // The checkbox state is read at click time, so the user may untick it first; a
                // hidden checkbox was set unticked and sends no request.
                if (dialogBinding.checkBox.isChecked() == true) {

                    progressPopup = popupHelper.showLoadingPopup(binding.content, accentColor, "Menghapus data...");

                    StringRequest deleteRequest = new CategoryDeleteRequest(
                            this,
                            Request.Method.POST,
                            getString(R.string.delete_category_url),
                            response -> {
                                popupHelper.dismissPopup(progressPopup);

                                if (getActivity() == null) {
                                    return;
                                }

                                Toast.makeText(getActivity(), "Cadangan data telah dihapus", Toast.LENGTH_SHORT).show();
                            }, error -> {
                                popupHelper.dismissPopup(progressPopup);

                                if (getActivity() == null) {
                                    return;
                                }

                                Toast.makeText(getActivity(), "Gagal menghapus cadangan data", Toast.LENGTH_SHORT).show();
                            }, groupName);

                    BackupManager backupManager = new BackupManager(getActivity());
                    backupManager.withContext(getActivity()).enqueue(deleteRequest);
                }

                // The dialog closes after the local delete and after any backup request has been
                // queued.
                dialog.dismiss();
            });
        }
    }

    private void confirmDeleteChild(int groupPosition, int childPosition) {

        // The child is looked up by the positions given to the callback; its category names the
        // list in the map that gets edited.
        final CategoryEntry entry = (CategoryEntry)
                adapter.getChild(groupPosition, childPosition);
        List<CategoryEntry> entries = categories.get(entry.getCategory());
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        boolean readyForBackup = true;

        // Same rule as for whole categories: deleting the backup is offered only for a "Y" entry
        // of a signed-in user.
        if (entry.getBookmarked().equals("Y") == false ||
                AppPrefs.isLoggedIn(requireContext()) == false ||
                firebaseUser == null) {
            readyForBackup = false;
        }

        if (getActivity() == null) {
            return;
        }

        final CheckboxConfirmDialog dialog =
                CheckboxConfirmDialog.newInstance("Hapus Subkategori",
                        "Hapus item ini dari " + entry.getCategory() + "?", readyForBackup);

        dialog.show(getChildFragmentManager());
        dialog.setListener(new CheckboxConfirmDialog.CheckListener() {

            @Override
            public void onConfirm() {
                // onConfirm only closes the dialog; nothing is deleted.
                dialog.dismissDialog();
            }

            @Override
            public void onCheckedChange(boolean isChecked) {

                // onCheckedChange does the deletion: the local delete first, then the backup
                // request only when the box was ticked.
                dialog.dismissDialog();

                BookmarkActions.deleteCategoryItem(getActivity(), entry.getCategory(), entry.getSubCategory(),
                        entry.getSurah(), entry.getAyat());

                if (isChecked == true) {
                    deleteItemBackup(entry.getCategory(), entry.getSubCategory(),
                            entry.getSurah(), entry.getAyat());
                }

                if (entries != null) {

                    // Removes by the child index from the callback. If that empties the list, the
                    // whole group is dropped from the map before the adapter is told to redraw.
                    entries.remove(childPosition);

                    if (entries.isEmpty() == true) {
                        categories.remove(adapter.getCategoryName(groupPosition));
                    }

                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if (args != null) {

            // These keys match the ones newInstance writes; any key that is missing falls back to
            // "NA" or Color.GRAY.
            userUid = args.getString("fK3S", "NA");
            userEmail = args.getString("vW6W", "NA");

            tintColor = args.getInt("wC2U", Color.GRAY);
            accentColor = args.getInt("sD8u3Rt", Color.GRAY);
            highlightColor = args.getInt("hI4p1Kq", Color.GRAY);
        } else {
            userUid = userEmail = "NA";
            tintColor = accentColor = highlightColor = Color.GRAY;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CategoryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (needsRefresh == false) {
            return;
        }

        // Reloads with the last sort order that loadCategories stored.
        categories.clear();
        loadCategories(getActivity(), sortOrder);

        needsRefresh = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() == null) {
            return;
        }

        binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(tintColor));
        // Created here, before any delete can try to show a loading popup.
        popupHelper = new ReaderDialogs(getActivity());

        loadCategories(getActivity(), sortOrder);

        // needsRefresh is set only when a host listener exists, so a tap without one neither backs
        // up nor reloads later.
        binding.actionButton.setOnClickListener(view1 -> {

            if (listener != null) {
                needsRefresh = true;
                listener.onBackup();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void loadCategories(Context context, String sortOrder) {

        // Every call replaces the map and the adapter, then attaches the child listener to the new
        // adapter.
        this.sortOrder = sortOrder;
        categories = BookmarkActions.loadCategories(context, sortOrder);
        adapter = new CategoryAdapter(context, categories);

        binding.listView.setAdapter(adapter);

        adapter.setChildListener(new ChildItemListener() {

            @Override
            public void onChildDelete(int groupPosition, int childPosition) {
                confirmDeleteChild(groupPosition, childPosition);
            }

            @Override
            public void onChildOpen(int groupPosition, int childPosition) {

                // Requires an attached activity both to open the screen and to reload later.
                if (getActivity() == null) {
                    return;
                }

                // Marks the list for reload on the next onResume call.
                needsRefresh = true;
                CategoryEntry entry = (CategoryEntry) adapter.getChild(groupPosition, childPosition);

                // Opens the entry with its category and subcategory; the final flag is whether its
                // bookmarked value equals "Y".
                ActivityNavigator.openNewFolder(getActivity(), entry.getSurah(),
                        entry.getAyat(), entry.getCategory(), entry.getSubCategory(), true,
                        entry.getBookmarked().equals("Y"));
            }

            @Override
            public void onChildAction(int surah, int ayat) {
                // Shows details for the surah and ayat the adapter passes, drawn in the highlight
                // color.
                popupHelper.showVerseInfo(getChildFragmentManager(), surah, ayat, highlightColor);
            }
        });

        // Every long press is consumed here, including those on children, which showItemMenu then
        // ignores.
        binding.listView.setOnItemLongClickListener((adapterView, view, flatPosition, l) -> {
            showItemMenu(flatPosition);
            return true;
        });
    }

    public void setListener(OnBackupListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to start a backup; the action button calls it.
     */
    public interface OnBackupListener {
        void onBackup();
    }

}
