/*
 * Runs a screen with three bottom sections (reading tabs, saved bookmarks and categories) and
 * swaps one fragment into a single container whenever the bottom navigation changes.
 * bottomPosition records the current section and decides which popup menu the floating button
 * opens. subPosition and tabPosition follow the page chosen inside the current fragment. The jump
 * button, the bottom navigation and the back press share lastClickTime as one debounce clock. Sort
 * choices leave the screen as a FontEvent posted on the default EventBus, and a fourth navigation
 * item opens a sheet of saved reading positions without changing section.
 */
package com.sylalor.dev.alquranperkata.daftarsurah;

import common.FontEvent;

import tooltips.ActionMenu;

import popup.ActionMenuItem;

import app.quran.ui.ActivityNavigator;

import org.greenrobot.eventbus.EventBus;

import app.quran.listener.VerseNavigationListener;

import app.quran.tafsir.DatabaseRepository;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.catatan.CatatanActivity;
import com.sylalor.dev.alquranperkata.doa.DoaActivity;
import com.sylalor.dev.alquranperkata.mukadimah.MukadimahActivity;
import com.sylalor.dev.alquranperkata.reciter.ReciterListActivity;

import app.quran.CategoryFragment;

import app.quran.ui2.BookmarkFragment;
import app.quran.ui2.ReadingTabsFragment;

import app.ui.binding.DaftarSurahBinding;

import app.dialogs.SurahJumpDialog;

import app.quran.ui4.ColorHelper;
import app.quran.ui4.Utils;

import app.sheets.VerseInfoSheet;

public class DaftarSurahActivity extends BaseActivity {
    private DaftarSurahBinding binding;
    private EventBus eventBus;
    private FontEvent fontEvent;
    private AnimatedVectorDrawableCompat firstDrawable;
    private AnimatedVectorDrawableCompat secondDrawable;
    /**
     * infoMenu serves section 0, orderMenu section 1 and categoryMenu section 2; the fab listener
     * picks one of them by bottomPosition at tap time.
     */
    private ActionMenu infoMenu, orderMenu, categoryMenu;
    private int primaryColor, accentColor, menuColor, surfaceColor;
    private String userUid, userEmail;
    /**
     * Page index reported by the current section's fragment. The jump dialog reads it to choose
     * between the mushaf, a reader opened with looked-up surah and ayah, or a reader opened with
     * the typed values. It is set to 0 when the category section is entered.
     */
    private int subPosition = 0;
    /**
     * 0 is reading, 1 is saved and 2 is categories. It comes from the "bottomPosX" extra at start
     * and is reassigned on each accepted navigation tap.
     */
    private int bottomPosition = 0;
    /**
     * Bookmark tab index. setupOrderMenu uses it to index three-entry label arrays, so it must
     * stay 0, 1 or 2.
     */
    private int tabPosition = 0;
    /**
     * Shared by the jump button, the navigation listener and the back callback, so an accepted tap
     * on any of them also holds back the others for their window.
     */
    private long lastClickTime = 0;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DaftarSurahBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        eventBus = EventBus.getDefault();
        fontEvent = new FontEvent();
        firstDrawable = AnimatedVectorDrawableCompat.create(
                this, R.drawable.ic_anim_library_books
        );
        secondDrawable = AnimatedVectorDrawableCompat.create(
                this, R.drawable.ic_anim_library_folder
        );
        userUid = prefs.getUserUid();
        userEmail = prefs.getUserEmail();
        // Each color is read from themePrefs, and the theme resource is used when the key is
        // absent.
        int iconTabUnselectedColor = themePrefs.getInt("fS3L", ContextCompat.getColor(this, R.color.md_theme_onSurface));
        primaryColor = themePrefs.getInt("zM3E", ContextCompat.getColor(this, R.color.md_theme_primary));
        accentColor = themePrefs.getInt("aF6P", ContextCompat.getColor(this, R.color.md_theme_primary));
        menuColor = themePrefs.getInt("iD6M", ContextCompat.getColor(this, R.color.md_theme_onPrimary));
        surfaceColor = themePrefs.getInt("gG8M", ContextCompat.getColor(this, R.color.md_theme_surface));

        binding.backButton.setOnClickListener(v -> finish());

        // Created once and reused every time the category section is shown, so the same instance
        // and its listener last across section switches. The listener opens the new-folder screen.
        CategoryFragment categoryFragment = CategoryFragment.newInstance(userUid, userEmail, iconTabUnselectedColor, textColor, accentColor);
        categoryFragment.setListener(()-> ActivityNavigator.openNewFolder(DaftarSurahActivity.this, 1, 1,
                "", "", false, false));

        // A missing extra gives 0. A value outside 0 to 2 matches no case below, so the container
        // stays empty until a navigation tap.
        bottomPosition = getIntent().getIntExtra("bottomPosX", 0);
        // Built before the switch, with tabPosition as it stands here; the fab builds the order
        // menu again for the tab shown when it opens.
        setupInfoMenu();
        setupOrderMenu();
        setupCategoryMenu(categoryFragment);
        switch (bottomPosition) {
            case 0:
                final ReadingTabsFragment readingTabsFragment = ReadingTabsFragment.newInstance(primaryColor, accentColor, backgroundColor, isDarkMode);
                readingTabsFragment.setPageSelectListener(position -> subPosition = position);
                showFragment(readingTabsFragment);
                binding.fab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_menu_more));
                binding.titleText.setText(getString(R.string.menu_reading));
                break;
            case 1:
                tabPosition = getIntent().getIntExtra("tabPosX", 0);
                final BookmarkFragment bookmarkFragment = BookmarkFragment.newInstance(tabPosition, userUid, userEmail, primaryColor, accentColor, isDarkMode);
                bookmarkFragment.setPageSelectListener(position -> {
                    subPosition = position;
                    tabPosition = position;
                });
                showFragment(bookmarkFragment);
                binding.fab.setImageResource(R.drawable.ic_menu_sort);
                binding.titleText.setText(getString(R.string.menu_saved));
                // This runs before the selection listener is attached further down, so it only
                // marks the item and does not rebuild the fragment.
                binding.bottomNav.setSelectedItemId(R.id.menu_saved);
                break;
            case 2:
                showFragment(categoryFragment);
                binding.titleText.setText(getString(R.string.menu_category));
                binding.fab.setImageResource(R.drawable.ic_menu_sort);
                subPosition = 0;
                binding.bottomNav.setSelectedItemId(R.id.menu_category);
                break;
        }
        binding.fab.setOnClickListener(v -> {
            switch (bottomPosition) {
                case 0:
                    infoMenu.show(binding.fab);
                    break;
                case 1:
                    // Rebuilt here, so its sort labels follow the tab shown now.
                    setupOrderMenu();
                    orderMenu.show(binding.fab);
                    break;
                case 2:
                    categoryMenu.show(binding.fab);
                    break;
            }
        });
        binding.jumpButton.setOnClickListener(v -> {
            // A tap within 500 ms of the last accepted tap, from this button or from the
            // navigation, is ignored.
            if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            if (!isFinishing() && !isDestroyed()) {
                final SurahJumpDialog surahJumpDialog = new SurahJumpDialog();
                final FragmentManager fragmentManager = getSupportFragmentManager();
                // Showing a DialogFragment after the state is saved throws IllegalStateException,
                // so no dialog opens in that window.
                if (!fragmentManager.isStateSaved()) {
                    surahJumpDialog.show(fragmentManager, "nF1S");
                    // The listener is registered after show, which works because it only fires on
                    // a later user choice.
                    surahJumpDialog.setListener((selectedSurah, selectedAyah) -> {
                        // A zero or negative surah or ayah does nothing and leaves the dialog
                        // open.
                        if (selectedSurah > 0 && selectedAyah > 0) {
                            if (!fragmentManager.isStateSaved()) {
                                surahJumpDialog.dismissAllowingStateLoss();
                            }
                            Utils.hideKeyboard(DaftarSurahActivity.this);
                            // Only elements 0, 1 and 4 of the returned array are read, as page,
                            // surah and ayah.
                            final int[] locationInfo = DatabaseRepository.getAyahInfo(DaftarSurahActivity.this, selectedSurah, selectedAyah);
                            int page = locationInfo[0];
                            int surah = locationInfo[1];
                            int ayah = locationInfo[4];
                            // For example, with subPosition 2 the mushaf opens at locationInfo[0].
                            // With 1 the reader gets the looked-up surah and ayah and false. With
                            // 0, or any other value, it gets the typed surah and ayah and true.
                            if (subPosition == 2) {
                                ActivityNavigator.openMushaf(DaftarSurahActivity.this, page);
                            } else if (subPosition == 1) {
                                ActivityNavigator.openQuranReader(DaftarSurahActivity.this, surah, ayah, false);
                            } else {
                                ActivityNavigator.openQuranReader(DaftarSurahActivity.this, selectedSurah, selectedAyah, true);
                            }
                        }
                    });
                }
            }
        });
        binding.bottomNav.setOnNavigationItemSelectedListener(item -> {
            // Tapping the item that is already selected returns false, so its fragment is not
            // rebuilt.
            if (binding.bottomNav.getSelectedItemId() == item.getItemId()) {
                return false;
            }
            // Each branch also checks canClickNow. A tap within 500 ms fails every branch, reaches
            // the final else and returns false, so the selection stays as it was.
            if (item.getItemId() == R.id.menu_reading && canClickNow()) {
                lastClickTime = SystemClock.elapsedRealtime();
                bottomPosition = 0;
                // Each entry builds a fresh fragment. subPosition keeps its old value until the
                // new fragment reports a page through its listener.
                final ReadingTabsFragment readingTabsFragment = ReadingTabsFragment.newInstance(primaryColor, accentColor, backgroundColor, isDarkMode);
                readingTabsFragment.setPageSelectListener(position -> {
                    subPosition = position;
                });
                showFragment(readingTabsFragment);
                binding.titleText.setText(getString(R.string.menu_reading));
                updateIconDrawable(bottomPosition);
                return true;
            } else if (item.getItemId() == R.id.menu_saved && canClickNow()) {
                lastClickTime = SystemClock.elapsedRealtime();
                bottomPosition = 1;
                // Set to 0 to match the new BookmarkFragment, which starts on tab 0 here rather
                // than on the "tabPosX" extra.
                tabPosition = 0;
                final BookmarkFragment bookmarkFragment = BookmarkFragment.newInstance(0, userUid, userEmail, primaryColor, accentColor, isDarkMode);
                bookmarkFragment.setPageSelectListener(position -> {
                    subPosition = position;
                    tabPosition = position;
                });
                showFragment(bookmarkFragment);
                binding.titleText.setText(getString(R.string.menu_saved));
                updateIconDrawable(bottomPosition);
                return true;
            } else if (item.getItemId() == R.id.menu_category && canClickNow()) {
                lastClickTime = SystemClock.elapsedRealtime();
                bottomPosition = 2;
                showFragment(categoryFragment);
                binding.titleText.setText(getString(R.string.menu_category));
                subPosition = 0;
                updateIconDrawable(bottomPosition);
                return true;
            } else if (item.getItemId() == R.id.menu_media && canClickNow()) {
                lastClickTime = SystemClock.elapsedRealtime();
                // Six saved positions, each defaulting to 1, are passed in this order. The
                // listener below reads some of the same keys again at the moment of choice, so it
                // sees current values.
                final VerseInfoSheet verseInfoSheet = VerseInfoSheet.newInstance(new int[]{
                        prefs.getInt("mKeyLOSx", 1), prefs.getInt("mVRyLsAq", 1),
                        prefs.getInt("mKeyLOJx", 1), prefs.getInt("mKeyLOPx", 1),
                        prefs.getInt("mKeyLSIJx", 1), prefs.getInt("qDswLAIhx", 1)
                });
                final FragmentManager fragmentManager = getSupportFragmentManager();
                if (!fragmentManager.isStateSaved()) {
                    verseInfoSheet.show(fragmentManager, "wQ8S");
                    verseInfoSheet.setNavigationListener(new VerseNavigationListener() {
                        @Override
                        public void onOpenSurah() {
                            // Each handler dismisses only while the state is unsaved, and then
                            // opens its destination either way.
                            if (!fragmentManager.isStateSaved()) {
                                verseInfoSheet.dismissAllowingStateLoss();
                            }
                            startActivity(new Intent(DaftarSurahActivity.this, CatatanActivity.class));
                        }

                        @Override
                        public void onOpenJuz() {
                            if (!fragmentManager.isStateSaved()) {
                                verseInfoSheet.dismissAllowingStateLoss();
                            }
                            // The ayah argument comes from "mKeyLSJPx", a key that is not among
                            // the six values given to the sheet.
                            ActivityNavigator.openQuranReader(DaftarSurahActivity.this, prefs.getInt("mKeyLOJx", 1), prefs.getInt("mKeyLSJPx", 1), false);
                        }

                        @Override
                        public void onOpenAyah() {
                            if (!fragmentManager.isStateSaved()) {
                                verseInfoSheet.dismissAllowingStateLoss();
                            }
                            ActivityNavigator.openQuranReader(DaftarSurahActivity.this, prefs.getInt("mKeyLOSx", 1), prefs.getInt("mVRyLsAq", 1), true);
                        }

                        @Override
                        public void onOpenPage() {
                            if (!fragmentManager.isStateSaved()) {
                                verseInfoSheet.dismissAllowingStateLoss();
                            }
                            ActivityNavigator.openMushaf(DaftarSurahActivity.this, prefs.getInt("mKeyLOPx", 1));
                        }
                    });
                }
            } else {
                return false;
            }
            // Returning false after the sheet is shown keeps the media item from becoming
            // selected, so the current section stays highlighted.
            return false;
        });

        binding.background.setBackgroundColor(backgroundColor);
        // One state list serves as both the icon tint and the label color of the navigation.
        ColorStateList colorStateList = ColorHelper.createCheckedColorStateList(tintColor);
        binding.bottomNav.setBackgroundColor(backgroundColor);
        binding.bottomNav.setItemIconTintList(colorStateList);
        binding.bottomNav.setItemTextColor(colorStateList);
        setupToolbar(binding.titleText, binding.jumpButton, binding.fab, binding.backButton);

        // The callback is enabled from the start, so every back press comes here. A press within
        // 1000 ms of the last accepted tap or press is dropped; otherwise the activity finishes,
        // just as the back button does.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Loads the shared categoryFragment in ascending or descending order; both directions go
     * through that fragment's loadCategories.
     */
    private void setupCategoryMenu(CategoryFragment categoryFragment) {
        categoryMenu = new ActionMenu(this, 1);
        categoryMenu.setColors(menuColor, surfaceColor, surfaceColor, true);
        categoryMenu.addItems(
                new ActionMenuItem(1, "Kategori A - Z", R.drawable.ic_sort_ascending),
                new ActionMenuItem(2, "Kategori Z - A", R.drawable.ic_sort_descending)
        );
        categoryMenu.setOnItemClickListener(menuItem -> {
            // Each tap loads exactly one sort. An id other than 1 or 2 does nothing.
            if (menuItem.getId() == 1) {
                categoryFragment.loadCategories(this, "ASC");
                return;
            }
            if (menuItem.getId() == 2) {
                categoryFragment.loadCategories(this, "DESC");
            }
        });
    }

    private void setupOrderMenu() {
        // These are parallel arrays indexed by tabPosition: tab 1 gives the labels "Juz 1 - 30"
        // and "Juz 30 - 1".
        String[] header = {
                "Surah ", "Juz ", "Halaman "
        };
        String[] ascending = {
                "1 - 114", "1 - 30", "1 - 604"
        };
        String[] descending = {
                "114 - 1", "30 - 1", "604 - 1"
        };

        orderMenu = new ActionMenu(this, 1);
        orderMenu.setColors(menuColor, surfaceColor, surfaceColor, true);
        // Only the first two labels depend on the tab; the two date items read the same on every
        // tab.
        orderMenu.addItems(
                new ActionMenuItem(1, header[tabPosition] + ascending[tabPosition], R.drawable.ic_sort_number_ascending),
                new ActionMenuItem(2, header[tabPosition] + descending[tabPosition], R.drawable.ic_sort_number_descending),
                new ActionMenuItem(3, "Tanggal terbaru", R.drawable.ic_sort_recent),
                new ActionMenuItem(4, "Tanggal terlama", R.drawable.ic_sort_oldest)
        );
        // For example, tab 2 and item 3 give 2 * 4 + 3 = 11, so values run from 1 to 12 across the
        // three tabs. The same FontEvent instance is overwritten and posted again for each choice.
        orderMenu.setOnItemClickListener(menuItem -> {
            fontEvent.setAction("OrderBy");
            // Each tab owns a block of four sort values
            fontEvent.setValue((tabPosition * 4 + menuItem.getId()));
            eventBus.post(fontEvent);
        });
    }

    /**
     * Built once in onCreate, since none of its labels depend on state that changes later.
     */
    private void setupInfoMenu() {
        infoMenu = new ActionMenu(this, 1);
        infoMenu.setColors(menuColor, surfaceColor, surfaceColor, true);
        infoMenu.addItems(
                new ActionMenuItem(1, "Ringkasan surah", R.drawable.ic_book),
                new ActionMenuItem(2, "Ababun Nuzul", R.drawable.ic_compass),
                new ActionMenuItem(3, "Doa-doa Al-Qur'an", R.drawable.ic_fingerprint),
                new ActionMenuItem(4, "Unduh audio", R.drawable.ic_download)
        );
        // Ids 1 to 4 each lead to one destination; any other id does nothing.
        infoMenu.setOnItemClickListener(menuItem -> {
            if (menuItem.getId() == 1) {
                Intent intent = new Intent(DaftarSurahActivity.this, MukadimahActivity.class);
                startActivity(intent);
            } else if (menuItem.getId() == 2){
                ActivityNavigator.openAsbabun(DaftarSurahActivity.this, 2, 6, "home");
            }  else if (menuItem.getId() == 3){
                Intent intent = new Intent(DaftarSurahActivity.this, DoaActivity.class);
                startActivity(intent);
            }  else if (menuItem.getId() == 4){
                Intent intent = new Intent(DaftarSurahActivity.this, ReciterListActivity.class);
                // The reciter list receives a single string extra inside a Bundle.
                Bundle extras = new Bundle();
                extras.putString("AaBbDdGg", "DaftarSurah");
                intent.putExtras(extras);
                startActivity(intent);
            }
        });
    }

    private void updateIconDrawable(int index) {
        // Index 0 selects the books animation. Both 1 and 2 select the folder animation, so moving
        // between saved and categories does not restart it.
        final AnimatedVectorDrawableCompat newDrawable = index == 0 ? firstDrawable : secondDrawable;
        // The check compares by identity, so the animation starts only when the drawable actually
        // changes. The image set in onCreate is never one of these two, so the first accepted
        // section switch always animates.
        if (binding.fab.getDrawable() != newDrawable) {
            binding.fab.setImageDrawable(newDrawable);
            newDrawable.start();
        }
    }

    private boolean canClickNow() {
        // Uses the same 500 ms window as the jump button and reads the shared timestamp. Callers
        // must update lastClickTime themselves when a tap is accepted.
        return SystemClock.elapsedRealtime() - lastClickTime >= 500;
    }

    /**
     * Returns without change for a null fragment or when isVisible() reports true. Otherwise it places
     * the fragment in R.id.fragment_container.
     */
    private void showFragment(final Fragment fragment) {
        if (fragment == null || fragment.isVisible()) {
            return;
        }
        // replace removes whatever fragment held the container, so only one section is attached at
        // a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
