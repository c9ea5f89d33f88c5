/*
 * Runs the tafsir reader, where a ViewPager shows one surah with one page per ayat. The starting
 * position comes from explicit intent extras, the last bookmark or the last read position, and
 * each page change saves the last-read position and queues a progress entry. Page fragments and
 * this activity talk through EventBus FontEvent posts; the first "yT7Q" event triggers
 * setupListeners, which wires the floating action panel, inflates the zoom panel and builds the
 * drawer tabs. Picks made in the drawer wait in pendingSurah and pendingAyat until the drawer
 * finishes closing. Queued progress entries are written to SQLite in batches, and a background
 * note lookup drives the note icons.
 */
package com.sylalor.dev.alquranperkata.tafsir;

import listener.AsbabunPageListener;

import common.AppPrefs;
import common.FontEvent;

import common.Preferences;

import popup.ActionMenuItem;
import tooltips.ActionTooltip;

import app.quran.tafsir.DatabaseFactory;
import app.quran.tafsir.ProgressDatabase;
import app.quran.tafsir.TafsirBookmarks;

import app.quran.ui.ActivityNavigator;

import adapters.TafsirTabsAdapter;

import app.quran.ui3.BookmarkListFragment;
import app.quran.ui3.ReadDateListFragment;

import app.quran.ui4.EdgeToEdge;
import app.quran.ui4.SurahNames;
import app.quran.ui4.Utils;

import databinding.TafsirBinding;

import app.dialogs.SurahJumpDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

public class TafsirActivity extends BaseActivity implements DrawerLayout.DrawerListener {

    private TafsirBinding binding;

    private EventBus eventBus;
    /**
     * One FontEvent instance is reused for every post. Callers set only some of its fields, so
     * values set by an earlier post, such as the index or value, stay on it for later posts.
     */
    private FontEvent zoomRecord;
    private ProgressDatabase progressDbHelper;
    private Preferences prefs;
    public int surahNumber = 1;
    public int ayatNumber = 1;
    /**
     * Shared by the jump button and the notes button, so a tap on either one within a second of a
     * tap on the other is ignored.
     */
    private long lastClickTime = 0;
    private int ayatTotal;
    private SurahPagerAdapter tafsirAdapter;
    /**
     * Zero means no drawer pick is waiting; onDrawerClosed opens a waiting pick and then resets
     * both fields to zero.
     */
    private int pendingAyat = 0;
    private int pendingSurah = 0;
    private boolean hasNote = false;
    /**
     * Set before leaving for the notes or dictionary screen, so that onResume re-checks the note
     * state. needsZoomSave makes onResume post the "kS1O" action.
     */
    private boolean needsReload = false;
    private boolean needsZoomSave = false;

    /**
     * Holds entries of the form surah#ayat#timestamp until flushProgress writes them.
     */
    private final ArrayList<String> pendingProgress = new ArrayList<>();
    private boolean isExpanded = false;
    /**
     * Guards setupListeners, which must run only once because it inflates the zoom ViewStub, and a
     * stub can be inflated only once.
     */
    private boolean isFirstStart = true;
    /**
     * Drawer lists report a pick here. The pick is stored and the drawer is closed, and the actual
     * navigation happens in onDrawerClosed.
     */
    private final AsbabunPageListener surahPickListener = (surah, ayat) -> {
        pendingSurah = surah;
        pendingAyat = ayat;
        binding.drawerLayout.closeDrawer(GravityCompat.START);
    };

    private AnimatedVectorDrawableCompat expandIcon;
    private AnimatedVectorDrawableCompat collapseIcon;

    /**
     * Queues a progress entry when the record-progress key is set (default true; the settings
     * screen toggles the same key). The batch is written once the queue passes five entries, that
     * is, on the sixth. Example: surah 2, ayat 255 queues "2#255#" followed by the current
     * timestamp.
     */
    private void trackAyatAndCheckNote(int surah, int ayat) {
        if (prefs.getBoolean("gP7X", true) && pendingProgress != null) {
            String entry = surah + "#" + ayat + "#" + AppPrefs.getTimestamp();
            pendingProgress.add(entry);
            if (pendingProgress.size() > 5) {
                flushProgress();
            }
        }

        // Each call creates its own single-thread executor. shutdown lets the queued lookup finish
        // and then ends the thread. hasNote is written off the main thread, and the icon
        // refresh is posted back to uiHandler.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            hasNote = DatabaseFactory.hasNote(TafsirActivity.this, surah, ayat);
            uiHandler.post(refreshIconsRunnable);
        });
        executor.shutdown();
    }

    /**
     * Builds the title from a format resource using the 1-based surah number and its name. Names
     * are indexed from zero, so surah 1 uses names[0], and a number outside the table's range
     * throws.
     */
    private String getSurahTitle(int number) {
        return getResources().getString(
                R.string.surah_title_format,
                number,
                SurahNames.names[number - 1]);
    }

    /**
     * Hides the dimming overlay and folds the three action buttons and the toggle. The toggle icon
     * is refreshed before isExpanded is cleared, which is the order updateToggleIcon relies on.
     */
    private void collapseActionPanel(boolean animate) {
        binding.overlay.setVisibility(View.GONE);
        AppPrefs.collapseViews(animate,
                binding.fabBookmark,
                binding.fabJump,
                binding.fabZoom,
                binding.fabToggle);
        updateToggleIcon();
        isExpanded = false;
    }

    /**
     * Fills the drawer's ViewPager2 with the read-date list at position 0 and the bookmark list at
     * position 1, both reporting to surahPickListener. The tab index saved under "dN6P" is
     * restored before the mediator attaches, and each later page selection stores the new index.
     */
    private void setupViewPager() {
        BookmarkListFragment fragment = new BookmarkListFragment();
        ReadDateListFragment readDate = new ReadDateListFragment();
        fragment.setListener(surahPickListener);
        readDate.setListener(surahPickListener);
        TafsirTabsAdapter tabsAdapter = new TafsirTabsAdapter(this);
        tabsAdapter.addFragment(readDate);
        tabsAdapter.addFragment(fragment);
        ViewPager2 vpBookmark = binding.drawerContent.viewPager;
        vpBookmark.setAdapter(tabsAdapter);
        TabLayout tabs = binding.drawerContent.tabLayout;
        tabs.setTabTextColors(ContextCompat.getColor(this, R.color.text_inactive), accentColor);
        tabs.setSelectedTabIndicatorColor(accentColor);

        int lastTab = prefs.getInt("dN6P", 0);
        vpBookmark.setCurrentItem(lastTab, false);

        new TabLayoutMediator(tabs, vpBookmark, (tab, position) -> tab.setText(position == 0 ? "Daftar Surah" : "Penanda")).attach();

        vpBookmark.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                prefs.putInt("dN6P", vpBookmark.getCurrentItem());
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setupZoomPanel() {
        // inflate replaces the stub with the panel. Later setVisibility calls on the stub act on
        // the inflated panel, which is how the rest of the class shows and hides it.
        View viewZoom = zoomStub.inflate();
        zoomStub.setVisibility(View.GONE);

        ImageButton btnIncrease = viewZoom.findViewById(R.id.btn_increase);
        ImageButton btnDecrease = viewZoom.findViewById(R.id.btn_decrease);
        ImageButton btnClose = viewZoom.findViewById(R.id.btn_close);
        TextView zoomSize = viewZoom.findViewById(R.id.zoom_size);

        // The label maps the stored zoom value to a multiplier with (11000 - zoom) / 1000 in
        // integer division: zoom 5000 shows "x 6", 9000 shows "x 2" and 1000 shows "x 10".
        zoomSize.setText("x " + (11000 - (int) prefs.getZoom()) / 1000);

        // Raises the stored value by 1000 while it is below 9000, so from a multiple of 1000 the
        // highest reachable value is 9000, and the shown multiplier drops by one. The new value is
        // posted to the listening pages before it is saved.
        btnIncrease.setOnClickListener(z -> {
            float originalZoom = prefs.getZoom();
            if (originalZoom < 9000) {
                float interval = originalZoom + 1000f;

                zoomRecord.setAction("sF1I");
                zoomRecord.setIndex(1);
                zoomRecord.setSpeed(interval);
                eventBus.post(zoomRecord);

                zoomSize.setText("x " + (11000 - (int) interval) / 1000);
                prefs.setZoom(interval);
            }
        });

        // Mirrors the increase button: it lowers the value by 1000 while it is above 1000, which
        // raises the shown multiplier. For example, 3000 becomes 2000 and the label goes from "x
        // 8" to "x 9".
        btnDecrease.setOnClickListener(z -> {
            float originalZoom = prefs.getZoom();
            if (originalZoom > 1000) {
                float interval = originalZoom - 1000f;

                zoomRecord.setAction("sF1I");
                zoomRecord.setIndex(1);
                zoomRecord.setSpeed(interval);
                eventBus.post(zoomRecord);

                zoomSize.setText("x " + (11000 - (int) interval) / 1000);
                prefs.setZoom(interval);
            }
        });

        btnClose.setOnClickListener(z -> hideZoomPanel());
    }

    private void setupListeners() {
        expandIcon = AnimatedVectorDrawableCompat.create(this, R.drawable.avd_expand);
        collapseIcon = AnimatedVectorDrawableCompat.create(this, R.drawable.avd_collapse);
        // Back first folds an open action panel, then closes an open drawer, and only when neither
        // is open turns ads off and finishes the activity.
        androidx.activity.OnBackPressedCallback backPressedCallback = new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isExpanded) {
                    collapseActionPanel(false);
                } else if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    themeConfig.setShowAd(false);
                    finish();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // The tint comes from the theme preferences under "fS3L", falling back to a colour
        // resource.
        int tintColor = themePrefs.getInt("fS3L", ContextCompat.getColor(this, R.color.tafsir_fab_tint));
        AppPrefs.tintViews(tintColor, binding.fabBookmark, binding.fabJump, binding.fabZoom, binding.fabToggle);

        binding.fabToggle.setVisibility(View.VISIBLE);

        binding.fabToggle.setOnClickListener(v -> {
            if (isExpanded) {
                collapseActionPanel(false);
            } else {
                binding.fabToggle.setTranslationY(0f);
                binding.overlay.setVisibility(View.VISIBLE);
                AppPrefs.expandViews(this, binding.fabBookmark, binding.fabJump, binding.fabZoom);
                updateToggleIcon();
                isExpanded = true;
            }
        });

        binding.overlay.setOnClickListener(v -> collapseActionPanel(false));

        // Checks the note state and queues progress for the position held when the first page
        // event arrives.
        trackAyatAndCheckNote(surahNumber, ayatNumber);
        // The zoom panel must be inflated here before the zoom button below can show it.
        setupZoomPanel();
        setupViewPager();

        // The posted event also carries whatever index the zoom buttons last set, because
        // zoomRecord is shared.
        binding.fabZoom.setOnClickListener(v -> {
            collapseActionPanel(true);
            zoomStub.setVisibility(View.VISIBLE);

            zoomRecord.setAction("sF1I");
            zoomRecord.setSpeed(prefs.getZoom());
            eventBus.post(zoomRecord);
        });

        binding.fabBookmark.setOnClickListener(v -> {
            collapseActionPanel(false);

            // Pager positions are zero-based, so the bookmarked ayat is the current index plus
            // one. The bookmark is also saved as the last bookmark, which onCreate reads when the
            // open-on-bookmark setting is on.
            int currentAyat = binding.viewPager.getCurrentItem() + 1;
            TafsirBookmarks.saveBookmark(this, surahNumber, currentAyat, AppPrefs.getTimestamp(), "N", 2, true);
            prefs.saveLastBookmark(surahNumber, currentAyat);

            zoomRecord.setAction("kS1O");
            eventBus.post(zoomRecord);
        });

        binding.fabJump.setOnClickListener(v -> {

            // Prevent execution if less than 1 second has passed since the last click.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
            lastClickTime = SystemClock.elapsedRealtime();

            // Prevent any UI interaction if the activity is already closing.
            if (isFinishing()) return;
            collapseActionPanel(false);
            SurahJumpDialog dialog = new SurahJumpDialog();
            FragmentManager fragmentManager = getSupportFragmentManager();

            // Final check on fragmentManager before attempting to display the dialog.
            if (fragmentManager.isStateSaved()) return;

            // The listener is set after show. On a pick it dismisses the dialog only while the
            // fragment state can still change, and it opens the ayat either way.
            dialog.show(fragmentManager, "nF1S");
            dialog.setListener((surah, ayat) -> {

                // Final check on fragmentManager before dismissing the dialog.
                if (!fragmentManager.isStateSaved()) {
                    dialog.dismissAllowingStateLoss();
                }

                openAyat(surah, ayat);
            });

        });
    }

    /**
     * Picks the icon from isExpanded before the caller flips it, so opening (isExpanded still
     * false) starts the expand animation and closing starts the collapse one. The identity
     * comparison avoids restarting an animation that is already on the button.
     */
    private void updateToggleIcon() {
        AnimatedVectorDrawableCompat newIcon = isExpanded ? collapseIcon : expandIcon;

        if (binding.fabToggle.getDrawable() != newIcon) {
            binding.fabToggle.setImageDrawable(newIcon);
            newIcon.start();
        }
    }

    /**
     * Ayat is 1-based. Within the current surah only the page changes, leaving progress and
     * last-read saving to the page listener. A different surah rebuilds the adapter with that
     * surah's ayat count, the stored zoom as the text size and the stored translation, then
     * updates the title, the progress queue and the last-read position.
     */
    private void openAyat(int surah, int ayat) {
        Utils.hideKeyboard(this);

        ayatNumber = ayat;

        if (surah == surahNumber) {
            binding.viewPager.setCurrentItem(ayatNumber - 1);
            return;
        }
        ayatTotal = SurahNames.ayahCounts[surah - 1];
        surahNumber = surah;

        tafsirAdapter = new SurahPagerAdapter(
                getSupportFragmentManager(),
                surahNumber,
                ayatTotal,
                prefs.getZoom(),
                prefs.getTranslation());

        binding.viewPager.setAdapter(tafsirAdapter);

        binding.viewPager.setCurrentItem(ayatNumber - 1);
        binding.txtSurahTitle.setText(getSurahTitle(surahNumber));
        trackAyatAndCheckNote(surahNumber, ayatNumber);
        prefs.saveLastRead(surahNumber, ayatNumber);
    }

    /**
     * Main-thread handler that the background note check uses to post its icon refresh.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Runnable refreshIconsRunnable = new Runnable() {
        @Override
        public void run() {
            // The post can arrive after the activity has gone, so the views are touched only while
            // it is still active.
            if (BaseActivity.isActivityActive(TafsirActivity.this)) {
                binding.noteIndicator.setVisibility(hasNote ? View.VISIBLE : View.GONE);
                binding.btnNotes.setImageResource(hasNote ? R.drawable.ic_note_exists : R.drawable.ic_note_add);
            }
        }
    };
    private ViewStub zoomStub;

    /**
     * Events arrive on the main thread, and only between onStart and onStop, while this subscriber
     * is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FontEvent action) {
        if (action != null) {
            switch (action.getAction()) {

                case "yT7Q":
                    // Every loaded page posts this event; the listeners and the zoom stub are set up
                    // on the first only, as AlQuranActivity does.
                    if (isFirstStart) {
                        setupListeners();
                        isFirstStart = false;
                    }
                    break;

                // Opens the surah and ayat carried by the event, the same way a pick from the jump
                // dialog does.
                case "aQ5Z":
                    int surah = action.getSurah();
                    int ayat = action.getAyah();

                    openAyat(surah, ayat);
                    break;

                // Flags onResume to re-check the note and post the zoom event on return, then
                // opens the dictionary with the event's topic index.
                case "sM7K":
                    needsReload = true;
                    needsZoomSave = true;
                    ActivityNavigator.openDictionary(this, action.getTopicIndex(), "tafsir");
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = TafsirBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            EdgeToEdge.applyWindowInsets(binding.drawerContent.contentLayout, true, true);
            EdgeToEdge.applyWindowInsets(binding.viewPager, false, true);
        } catch (Exception e) {
            Log.i("LT", "fixLayout Err");
        }

        eventBus = EventBus.getDefault();
        zoomRecord = new FontEvent();
        progressDbHelper = new ProgressDatabase(this);
        prefs = new Preferences(this);

        zoomStub = findViewById(R.id.quranZoomView);
        zoomStub.setVisibility(View.GONE);

        // Explicit surah and ayat in the extras win when "qL3W" is true, each defaulting to 1.
        // Otherwise the open-on-bookmark key set by the settings radios chooses between the last
        // bookmark and the last read position. With no extras at all, the last read position is
        // used.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            if (extra.getBoolean("qL3W")) {

                surahNumber = extra.getInt("tU6Y", 1);
                ayatNumber = extra.getInt("yX8Q", 1);

            } else if (prefs.getBoolean("kR3N", false)) {

                surahNumber = prefs.getLastBookmark()[0];
                ayatNumber = prefs.getLastBookmark()[1];
            } else {

                surahNumber = prefs.getLastRead()[0];
                ayatNumber = prefs.getLastRead()[1];
            }
        } else {
            surahNumber = prefs.getLastRead()[0];
            ayatNumber = prefs.getLastRead()[1];
        }

        // ayahCounts is zero-indexed, so surahNumber must be a 1-based number within the table.
        ayatTotal = SurahNames.ayahCounts[surahNumber - 1];
        binding.txtSurahTitle.setText(getSurahTitle(surahNumber));

        // The current position is saved as last read before this activity finishes, so a later
        // start that falls back to the last read position resumes here.
        binding.btnSettings.setOnClickListener(e -> {
            prefs.saveLastRead(surahNumber, ayatNumber);
            startActivity(new Intent(this, SettingsActivity.class));
            finish();
            overridePendingTransition(R.anim.settings_open_enter, R.anim.settings_open_exit);
        });

        binding.btnNotes.setOnClickListener(v -> {

            // Acts only if more than a second has passed since the last tap on this button or the
            // jump button. lastClickTime is updated on every tap, including ignored ones, so
            // repeated fast taps keep the button blocked.
            if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                // Set even when only the panel is shown, so that returning from the notes screen
                // re-checks the note state.
                needsReload = true;
                int ayat = binding.viewPager.getCurrentItem() + 1;

                // hasNote holds the result of the last background note check. When a note
                // exists, a panel titled with the stored note is shown first.
                if (!hasNote) {
                    ActivityNavigator.openNewNotes(this, surahNumber, ayat, false, false);
                } else {
                    // The note is read on the main thread, and its first element becomes the title
                    // of the panel item. Tapping the item opens the notes screen with both flags
                    // true, whereas with no note both flags are false.
                    String[] existingNotes = DatabaseFactory.getNote(this, surahNumber, ayat);
                    String title = existingNotes[0];
                    ActionMenuItem item = new ActionMenuItem(1, title);
                    ActionTooltip tooltip = new ActionTooltip(this);
                    tooltip.setColors(ContextCompat.getColor(this, R.color.note_panel_background),
                            ContextCompat.getColor(this, R.color.note_panel_text),
                            ContextCompat.getColor(this, R.color.note_panel_icon));
                    tooltip.addItem(item);
                    tooltip.setOnItemClickListener(action -> {
                        ActivityNavigator.openNewNotes(this, surahNumber, ayat, true, true);

                    });
                    tooltip.show(binding.noteIndicator);
                }
            }
            lastClickTime = SystemClock.elapsedRealtime();
        });

        binding.btnMenu.setOnClickListener(e -> binding.drawerLayout.openDrawer(GravityCompat.START));

        // Each page change updates the 1-based ayat, saves it as last read, queues progress with a
        // note check, and hides the zoom panel without posting the hide event.
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                ayatNumber = position + 1;
                prefs.saveLastRead(surahNumber, ayatNumber);
                trackAyatAndCheckNote(surahNumber, ayatNumber);
                zoomStub.setVisibility(View.GONE);
            }
        });

        binding.drawerLayout.addDrawerListener(this);
        binding.txtSurahTitle.setOnClickListener(e -> binding.drawerLayout.openDrawer(GravityCompat.START));

        // The initial adapter uses the stored zoom value as the pages' text size, just as openAyat
        // does.
        tafsirAdapter = new SurahPagerAdapter(
                getSupportFragmentManager(),
                surahNumber,
                ayatTotal,
                prefs.getZoom(),
                prefs.getTranslation());
        binding.viewPager.setAdapter(tafsirAdapter);
        binding.viewPager.setCurrentItem(ayatNumber - 1);
        binding.rootLayout.setBackgroundColor(backgroundColor);
        binding.tabStrip.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_strip_background));
        binding.tabStrip.setTextColor(accentColor);
        binding.tabStrip.setTabIndicatorColor(accentColor);
        setupToolbar(binding.txtSurahTitle, binding.btnMenu, binding.btnNotes, binding.btnSettings);

        // Ads are enabled unless the theme token equals the constant "kL3Z"; leaving through back
        // turns them off first.
        themeConfig.setShowAd(!themeConfig.getToken().equals("kL3Z"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops a refresh still queued from a background note check, so it cannot run after
        // destroy.
        if (uiHandler != null) {
            uiHandler.removeCallbacks(refreshIconsRunnable);
        }
        binding.drawerLayout.removeDrawerListener(this);
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    /**
     * Drawer picks are opened only after the drawer has fully closed; zero in either field means
     * nothing is waiting.
     */
    @Override
    public void onDrawerClosed(View drawerView) {
        if (pendingSurah > 0 && pendingAyat > 0) {
            openAyat(pendingSurah, pendingAyat);
            pendingSurah = 0;
            pendingAyat = 0;
        }
    }

    /**
     * Opening the drawer hides the zoom panel, which posts the hide event, and folds an open
     * action panel.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        hideZoomPanel();
        if (isExpanded) {
            collapseActionPanel(false);
        }
    }

    /**
     * Hides the panel and posts action "hD3Q" with value 0 on the shared event.
     */
    private void hideZoomPanel() {
        zoomStub.setVisibility(View.GONE);

        zoomRecord.setAction("hD3Q");
        zoomRecord.setValue(0);
        eventBus.post(zoomRecord);
    }

    /**
     * Writes each queued entry as one UPDATE inside a single transaction, setting read_date on the
     * existing progress_data row for that surah and ayat. It never inserts rows, so an entry with
     * no matching row changes nothing. Example: "2#255#T" sets read_date to T where surah is 2 and
     * ayat is 255.
     */
    private void flushProgress() {
        if (progressDbHelper != null) {
            SQLiteDatabase db = progressDbHelper.getReadableDatabase();
            db.beginTransaction();

            try {

                for (String data : pendingProgress) {
                    String[] values = data.split("#");

                    // Entries that do not split into exactly three parts are skipped.
                    if (values.length == 3) {
                        String sql = "UPDATE progress_data SET read_date = ? WHERE surah = ? AND ayat = ?";

                        db.execSQL(sql, new Object[]{values[2], Integer.parseInt(values[0]), Integer.parseInt(values[1])});
                    }
                }
                db.setTransactionSuccessful();

            } catch (Exception e) {
                // Any failure, such as a non-numeric surah, rolls the whole batch back because
                // setTransactionSuccessful was never reached. The finally block still clears the
                // queue, so those entries are dropped.
                Log.i("Tafsir", "data tdk tersimpan");
            } finally {
                db.endTransaction();
                // The connection is closed after each batch, and the helper opens a new one on the
                // next call.
                db.close();
                pendingProgress.clear();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is tied to the started state, so events posted while stopped are not
        // delivered here.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending progress is flushed on pause only when auto-save is on; otherwise it waits until
        // the queue passes five entries.
        if (prefs.isAutoSaveEnabled()) {
            if (pendingProgress != null && !pendingProgress.isEmpty()) {
                flushProgress();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // After returning from the notes or dictionary screen, re-checks the note for the page on
        // screen.
        if (needsReload) {
            trackAyatAndCheckNote(surahNumber, binding.viewPager.getCurrentItem() + 1);
            needsReload = false;
        }

        // Posts "kS1O" on the shared event, the same action the bookmark button posts.
        if (needsZoomSave) {
            zoomRecord.setAction("kS1O");
            eventBus.post(zoomRecord);

            needsZoomSave = false;
        }
    }
}
