/*
 * Hosts the paged Quran reader in surah or juz mode, with a side drawer of lists and bookmarks, a
 * floating action menu, a media bar and a playback-speed panel. onCreate builds only the pager,
 * page-title handling and toolbar. The rest of the wiring waits for a "yT7Q" event: setupListeners
 * then binds the audio service, inflates the two view stubs and installs the click handlers.
 * Fragments and dialogs talk to the activity through one reused FontEvent posted on the default
 * EventBus, and onEvent dispatches on its action string; the activity answers the same way.
 * Playback goes through playAudioFile, resumeAudio or playAudioFromFile, which fall back to
 * downloadAudio when the reciter's folder is missing, with preferences carrying surah, ayah,
 * position, audio state and pause position between them.
 */
package com.sylalor.dev.alquranperkata.reader;

import listener.AsbabunPageListener;
import app.quran.listener.CounterListener;
import listener.AudioDownloadListener;

import common.AppPrefs;
import common.FontEvent;

import tooltips.ActionMenu;
import popup.ActionMenuItem;

import app.quran.ui.ActivityNavigator;
import app.quran.ui.ReaderFragment;
import app.quran.ui.TypefaceFragment;

import verse.AyatPickerDialog;

import adapters.TafsirTabsAdapter;
import app.quran.bookmark.JuzBookmarkFragment;
import app.quran.bookmark.JuzListFragment;
import app.quran.bookmark.PageFragment;
import app.quran.bookmark.SurahBookmarkFragment;

import app.sheets.CounterSheet;
import app.sheets.TafsirSheet;

import app.quran.tafsir.DatabaseFactory;

import databinding.AlQuranBinding;

import app.dialogs.AppGuideDialog;
import app.dialogs.AudioDownloadDialog;
import app.dialogs.VerseJumpDialog;

import app.quran.ui4.EdgeToEdge;
import app.quran.ui4.SurahNames;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also listens to its own drawer, so a chapter picked there is applied only after the drawer has
 * closed.
 */
public class AlQuranActivity extends BaseActivity implements DrawerLayout.DrawerListener {

    /**
     * True for surah mode, false for juz mode. It is read from the "aE9F" extra and passed back
     * under the same key when settings opens, so the mode survives the round trip.
     */
    private boolean isSurahMode;
    /**
     * Surah number (1 to 114) in surah mode or juz number (1 to 30) in juz mode; onPageSelected
     * keeps it in step with the pager position.
     */
    private int chapterNumber;
    /**
     * Verse to open at, handed to the page settings; mapPager overwrites it before the pager is
     * rebuilt.
     */
    private int startVerse;

    /**
     * Page geometry in pixels from dimension resources, fed to the page settings each time the
     * pager is built.
     */
    private int pageWidth, pageHeight, gutter;
    private int primaryColor, accentColor;

    /**
     * Chapter chosen in the drawer, held until onDrawerClosed applies it; 0 means nothing is
     * pending.
     */
    private int pendingChapter = 0;
    /**
     * Shared by several tap handlers, so a tap on any one of them blocks all of them for 1000 ms.
     */
    private long lastClickTime = 0;
    /**
     * Set only by the counter sheet's onPlay and cleared by the FAB play item and the pause/resume
     * button. When a download completes, it chooses repeat playback over normal playback.
     */
    private boolean autoPlayNext = false;
    /**
     * Reciter index used to locate audio folders; the download dialog can change it.
     */
    private int reciterId;

    /**
     * Set before the asbabun screen opens; onResume then posts "kS1O" once and clears the flag.
     */
    private boolean needsRefresh = false;
    /**
     * Set when a screen that may add a note is opened; onResume then refreshes the mark for
     * latestSurah and latestPage on the current page.
     */
    private boolean needsChapterUpdate = false;
    /**
     * While true, onPageSelected leaves the title alone.
     */
    private boolean drawerOpen = false;
    /**
     * Whether the speed panel is showing; the play button toggles on this flag.
     */
    private boolean settingsShown = false;

    /**
     * Last verse acted on, read by onResume; latestJuz is the item index handed to updateItemText.
     */
    private int latestSurah = 1, latestPage = 1, latestJuz = 0;
    /**
     * Guards setupListeners so it runs once, because it inflates view stubs and a stub can be
     * inflated only once.
     */
    private boolean isFirstStart = true;

    private EventBus eventBus;
    /**
     * One event object is reused for every post: set the action and any fields, then post. Fields
     * from an earlier post stay set unless overwritten.
     */
    private FontEvent eventBroadcaster;
    private AlQuranBinding binding;
    private AudioFileHelper audioHelper;
    private QuranPagerAdapter quranPagerAdapter;
    private ActionMenu fab;
    /**
     * Null until the service connection delivers the binder, so any audio call made before then
     * does nothing or only logs.
     */
    private AudioPlayerBinder audioService;
    /**
     * Result of bindService, checked before unbinding.
     */
    private boolean serviceBound;
    /**
     * Stub for the media bar with its previous, pause/resume and hide buttons. After inflation,
     * setVisibility on a ViewStub is applied to the inflated view, so the field still works as a
     * handle.
     */
    private ViewStub inflatedLayout;
    /**
     * Stub for the playback-speed panel, handled the same way as inflatedLayout.
     */
    private ViewStub inflatedMediaPlayer;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AlQuranBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            // An inset failure is only logged, and the reader still opens.
            EdgeToEdge.applyWindowInsets(binding.includeContent.contentLayout, true, true);
            EdgeToEdge.applyWindowInsets(binding.pager, false, true);
        } catch (Exception ex) {
            Log.i("LT", "fixLayout Err");
        }

        audioHelper = new AudioFileHelper(AlQuranActivity.this);
        eventBus = EventBus.getDefault();
        eventBroadcaster = new FontEvent();
        // The screen stays on until onDestroy clears this flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Bundle bundle = getIntent().getExtras();
        // Missing extras fall back to surah mode at surah 1, verse 1, the same defaults the
        // getters use.
        if (bundle != null) {
            isSurahMode = bundle.getBoolean("aE9F", true);
            chapterNumber = bundle.getInt("qP4S", 1);
            startVerse = bundle.getInt("hR0M", 1);
        } else {
            isSurahMode = true;
            chapterNumber = 1;
            startVerse = 1;
        }

        reciterId = prefs.getReciterIndex();
        // Theme colors come from themePrefs, with resource colors as fallbacks. Primary paints the
        // app bar and FAB, and accent paints the tab text and indicators.
        primaryColor = themePrefs.getInt("iD6M",
                ContextCompat.getColor(AlQuranActivity.this, R.color.menu_background_default));
        accentColor = themePrefs.getInt("gG8M",
                ContextCompat.getColor(AlQuranActivity.this, R.color.menu_text_default));
        pageWidth = getResources().getDimensionPixelSize(R.dimen.page_width);
        pageHeight = getResources().getDimensionPixelSize(R.dimen.page_height);
        gutter = getResources().getDimensionPixelSize(R.dimen.page_gutter);

        // Builds and attaches one adapter. The block below then builds another with the same
        // arguments and sets it, so the pager ends up on that second adapter.
        setupPager();

        quranPagerAdapter = new QuranPagerAdapter(
                getSupportFragmentManager(),
                prefs.getReaderFlags(isSurahMode),
                prefs.getPageSettings(chapterNumber, startVerse, pageWidth, pageHeight, gutter, textColor),
                prefs.getFontSettings()
        );

        binding.pager.setAdapter(quranPagerAdapter);
        // Pages run in reverse. In surah mode position = 114 - chapter, so surah 1 is position 113
        // and surah 114 is position 0; in juz mode juz 1 is position 29.
        binding.pager.setCurrentItem(isSurahMode ? 114 - chapterNumber : 30 - chapterNumber);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                // Inverse of the position mapping used when the pager was built.
                chapterNumber = isSurahMode ? 114 - position : 30 - position;

                if (!drawerOpen) {
                    if (isSurahMode) {
                        // The surah-mode title shows the two values juzRange holds for this
                        // chapter. The juz-mode title shows the name of the juz's starting surah
                        // and its starting ayah.
                        int[] infoRange = SurahNames.juzRange[chapterNumber - 1];
                        binding.titleText.setText(getResources().getString(R.string.reader_title_surah_format, infoRange[0], infoRange[1]));
                    } else {
                        int idxSurah = SurahNames.juzStartSurah[chapterNumber - 1];
                        binding.titleText.setText(getResources().getString(R.string.reader_title_juz_format, SurahNames.names[idxSurah - 1], SurahNames.juzStartAyah[chapterNumber - 1]));
                    }
                }
                // Any page change stops playback, hides both panels and resets the audio state to
                // "Playing" with pause position 0, so a later FAB play starts fresh instead of
                // resuming.
                stopAudio();
                // Both stubs stay null until setupListeners runs, hence the checks.
                if (inflatedLayout != null)
                    inflatedLayout.setVisibility(View.GONE);
                if (inflatedMediaPlayer != null)
                    inflatedMediaPlayer.setVisibility(View.GONE);
                prefs.setAudioState("Playing");
                prefs.setPausePosition(0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        binding.appBar.setBackgroundColor(primaryColor);

        binding.tabStrip.setBackgroundColor(ContextCompat.getColor(AlQuranActivity.this, R.color.tab_strip_background));
        binding.tabStrip.setTextColor(accentColor);
        binding.tabStrip.setTabIndicatorColor(accentColor);

        setupToolbar(binding.titleText, binding.menuButton, binding.playButton, binding.jumpButton, binding.fabButton);

        // Ads may show for every token other than the one compared. The back handler
        // turns them off again before finishing.
        boolean nightMode = !themeConfig.getToken().equals("kL3Z");
        themeConfig.setShowAd(nightMode);
    }

    /**
     * Fills the floating menu with three items, ids 1 to 3, and the click listener dispatches on
     * those ids. It needs fab to exist already, which setupListeners ensures.
     */
    private void setupFabMenu() {
        fab.setColors(primaryColor, accentColor, accentColor, true);

        ActionMenuItem optTafsir = new ActionMenuItem(1, "Bandingkan terjemahan", R.drawable.ic_fab_compare);
        ActionMenuItem optPlay = new ActionMenuItem(2, "Dengarkan muratal", R.drawable.ic_fab_play_audio);
        ActionMenuItem optSettings = new ActionMenuItem(3, "Ke pengaturan", R.drawable.ic_fab_settings);
        fab.addItems(optTafsir, optPlay, optSettings);

        fab.setOnItemClickListener(item -> {
            if (item.getId() == 1) {
                // Ignores a tap that comes within 1000 ms of the last guarded tap.
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                // Hides the speed panel, stops audio and posts "vG8X" before the picker opens.
                setHideVolumeMenu();
                stopAudio();
                eventBroadcaster.setAction("vG8X");
                eventBus.post(eventBroadcaster);

                if (isActivityActive(AlQuranActivity.this)) {
                    // The picker opens at the stored surah, ayah and position; a stored ayah of 0
                    // becomes 1.
                    int ayah = prefs.getInt("dF9OknB3w", 1);
                    int position = prefs.getInt("kUy5tF0ja", 1);

                    AyatPickerDialog myDialog = AyatPickerDialog.newInstance(isSurahMode,
                            prefs.getInt("yTfd7aL1d", 1),
                            ayah == 0 ? 1 : ayah,
                            position,
                            prefs.getTranslationPx(),
                            accentColor);
                    FragmentManager fragMan = getSupportFragmentManager();
                    // Showing a dialog after state is saved would throw, so the dialog is skipped
                    // instead.
                    if (!fragMan.isStateSaved()) {
                        myDialog.show(fragMan, "Btf4cXs");

                        // The listener is attached after show. The picker's choice is forwarded to
                        // the pages as a "kF5A" event carrying the chosen index.
                        myDialog.setListener(tafsirMap -> {
                            eventBroadcaster.setAction("kF5A");
                            eventBroadcaster.setIndex(tafsirMap);
                            eventBus.post(eventBroadcaster);
                        });
                    }
                }
            } else if (item.getId() == 2) {
                autoPlayNext = false;
                eventBroadcaster.setAction("vG8X");
                eventBus.post(eventBroadcaster);
                setHideVolumeMenu();
                inflatedMediaPlayer.setVisibility(View.GONE);

                int surahIdx = prefs.getInt("yTfd7aL1d", 1);
                int ayah = prefs.getInt("dF9OknB3w", 1);
                int position = prefs.getInt("kUy5tF0ja", 1);

                // Resumes only in surah mode after a pause, using the stored "KeS1F8wT" value as
                // the resume row. Every other case plays from the stored ayah.
                if (prefs.getAudioState().equals("Pause") && isSurahMode) {
                    int audioPause = prefs.getInt("KeS1F8wT", 0);
                    resumeAudio(surahIdx, audioPause, position);
                    prefs.setAudioState("Playing");
                    prefs.setPausePosition(0);
                } else {
                    playAudioFile(surahIdx, ayah, position);
                }
            } else if (item.getId() == 3) {
                eventBroadcaster.setAction("vG8X");
                eventBus.post(eventBroadcaster);

                // The mode goes out under the same key onCreate reads. This activity then
                // finishes, so settings takes its place.
                Bundle bundle = new Bundle();
                bundle.putBoolean("aE9F", isSurahMode);
                Intent intent = new Intent(AlQuranActivity.this, SettingsQuranActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.settings_open_enter, R.anim.settings_open_exit);
            }
        });
    }

    /**
     * Builds the drawer's three tabs: a surah or juz list, the matching bookmark list, and a
     * typeface tab. Both list fragments report picks to mapPager.
     */
    private void setupTabLayout() {
        final String[] juzTitles = new String[]{"Juz", "Penanda", "Tajwid"};
        final String[] surahTitles = new String[]{"Surah", "Penanda", "Tajwid"};

        TafsirTabsAdapter myAdapter = new TafsirTabsAdapter(AlQuranActivity.this);
        if (isSurahMode) {
            SurahBookmarkFragment bookmarkFragment = new SurahBookmarkFragment();
            // The surah list opens at the current chapter; the juz list takes no starting point.
            PageFragment surahList = PageFragment.newInstance(chapterNumber);

            surahList.setListener(mapPager);
            bookmarkFragment.setListener(mapPager);

            myAdapter.addFragment(surahList);
            myAdapter.addFragment(bookmarkFragment);
        } else {
            JuzBookmarkFragment bookmarkFragment = new JuzBookmarkFragment();
            JuzListFragment juzList = new JuzListFragment();
            juzList.setListener(mapPager);
            bookmarkFragment.setListener(mapPager);

            myAdapter.addFragment(juzList);
            myAdapter.addFragment(bookmarkFragment);
        }

        myAdapter.addFragment(new TypefaceFragment());

        ViewPager2 tabPager = binding.includeContent.viewPager;
        tabPager.setAdapter(myAdapter);

        TabLayout tabLayout = binding.includeContent.tabLayout;
        int unselectedColor = ContextCompat.getColor(
                AlQuranActivity.this,
                R.color.text_inactive);
        tabLayout.setTabTextColors(unselectedColor, accentColor);
        tabLayout.setSelectedTabIndicatorColor(accentColor);
        // Restores the last tab from "oJR9Lv" (default 2, the third tab) without animation; the
        // callback below saves each later change.
        tabPager.setCurrentItem(prefs.getInt("oJR9Lv", 2), false);

        // Both title arrays have three entries, one for each fragment added above.
        new TabLayoutMediator(tabLayout, tabPager, (tab, position) -> tab.setText(isSurahMode ? surahTitles[position] : juzTitles[position])
        ).attach();

        tabPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                prefs.putInt("oJR9Lv", tabPager.getCurrentItem());
            }
        });
    }

    /**
     * Inflates the media bar once and wires its buttons. findViewById finds the stub only before
     * inflation, so a second call would get null.
     */
    private void setupMediaPlayer() {
        inflatedLayout = findViewById(R.id.viewStub);
        View myView = inflatedLayout.inflate();
        inflatedLayout.setVisibility(View.GONE);
        try{
            EdgeToEdge.applyWindowInsets(inflatedLayout, false, true);
        }catch (Exception ex){
            Log.i("LT", "fixLayout Err");
        }

        ImageButton previous = myView.findViewById(R.id.previous);
        ImageButton pauseRes = myView.findViewById(R.id.pause_resume);
        ImageButton hide = myView.findViewById(R.id.hide);

        hide.setOnClickListener(v -> inflatedLayout.setVisibility(View.GONE));

        // The button with id previous pauses playback: it marks the state "Pause", posts
        // "setAudioPausePos", pauses the service and switches the icon to resume.
        previous.setOnClickListener(v -> {
            prefs.setAudioState("Pause");
            eventBroadcaster.setAction("setAudioPausePos");
            eventBus.post(eventBroadcaster);
            audioService.pause();
            pauseRes.setImageResource(R.drawable.ic_player_resume);
        });

        // Acts on the stored audio state. "Playing" stops playback and hides the bar; "Pause"
        // resumes from the stored pause row. The icon is set to stop before either branch runs.
        pauseRes.setOnClickListener(v -> {
            autoPlayNext = false;
            eventBroadcaster.setAction("wC6H");
            eventBus.post(eventBroadcaster);
            inflatedMediaPlayer.setVisibility(View.GONE);

            pauseRes.setImageResource(R.drawable.ic_player_stop);

            String audioState = prefs.getAudioState();
            if (audioState.equals("Playing")) {
                inflatedLayout.setVisibility(View.GONE);
                stopAudio();
                prefs.setPausePosition(0);
            } else if (audioState.equals("Pause")) {
                int surah = prefs.getInt("yTfd7aL1d", 1);
                int pausePosition = prefs.getInt("KeS1F8wT", 0);
                int position = prefs.getInt("kUy5tF0ja", 1);

                resumeAudio(surah, pausePosition, position);
                prefs.setAudioState("Playing");
                prefs.setPausePosition(0);
            }
        });
    }

    /**
     * Inflates the speed panel. The stored speed value is shown as (10000 - |speed|) / 1000, so a
     * value of 3000 reads x 7.0.
     */
    @SuppressLint("SetTextI18n")
    private void setupMediaButtons() {
        inflatedMediaPlayer = findViewById(R.id.viewStub3);
        View audioPlayer = inflatedMediaPlayer.inflate();
        inflatedMediaPlayer.setVisibility(View.GONE);
        try{
            EdgeToEdge.applyWindowInsets(inflatedMediaPlayer, false, true);
        }catch (Exception ex){
            Log.i("LT", "fixLayout Err");
        }

        final ImageButton volUp = audioPlayer.findViewById(R.id.up);
        final ImageButton volDown = audioPlayer.findViewById(R.id.down);
        final ImageButton volHide = audioPlayer.findViewById(R.id.hide_volume);

        final TextView volumeText = audioPlayer.findViewById(R.id.volume);
        volumeText.setText("x " + (10000.0F - Math.abs(prefs.getPlaybackSpeed())) / 1000.0F);

        volUp.setOnClickListener(v -> {
            float currentSpeed = prefs.getPlaybackSpeed();
            // Up raises the stored value by 1000 while it is below 9000, so the top is 9000, shown
            // as x 1.0. Each step posts "sF1I" with index 1 and the new value, then saves it.
            if (currentSpeed < 9000) {
                float newSpeed = currentSpeed + 1000.0F;
                eventBroadcaster.setAction("sF1I");
                eventBroadcaster.setIndex(1);
                eventBroadcaster.setSpeed(newSpeed);
                eventBus.post(eventBroadcaster);

                volumeText.setText("x " + (10000.0F - Math.abs(newSpeed)) / 1000.0F);
                prefs.setPlaybackSpeed(newSpeed);
            }
        });

        volDown.setOnClickListener(v -> {
            float currentSpeed = prefs.getPlaybackSpeed();
            // Down lowers the value by 1000 while it is above 1000, so the floor is 1000, shown as
            // x 9.0.
            if (currentSpeed > 1000) {
                float newSpeed = currentSpeed - 1000.0F;
                eventBroadcaster.setAction("sF1I");
                eventBroadcaster.setIndex(1);
                eventBroadcaster.setSpeed(newSpeed);
                eventBus.post(eventBroadcaster);

                volumeText.setText("x " + (10000.0F - Math.abs(newSpeed)) / 1000.0F);
                prefs.setPlaybackSpeed(newSpeed);
            }
        });

        volHide.setOnClickListener(v -> setHideVolumeMenu());
    }

    /**
     * Creates an adapter from the current mode, chapter and start verse and opens it at the
     * reversed position. onDrawerClosed calls it again to jump to a picked chapter.
     */
    private void setupPager() {
        quranPagerAdapter = new QuranPagerAdapter(
                getSupportFragmentManager(),
                prefs.getReaderFlags(isSurahMode),
                prefs.getPageSettings(chapterNumber, startVerse, pageWidth, pageHeight, gutter, textColor),
                prefs.getFontSettings()
        );
        binding.pager.setAdapter(quranPagerAdapter);
        binding.pager.setCurrentItem(isSurahMode ? 114 - chapterNumber : 30 - chapterNumber);
    }

    /**
     * Second half of setup, run once on the "yT7Q" event. It stores the surah, installs back
     * handling, creates the FAB, binds the audio service, builds the tabs, inflates both stubs and
     * wires the toolbar buttons. The handlers use the stubs, so all of this must run before any
     * handler fires.
     */
    private void setupListeners() {
        if (isSurahMode) {
            // Playback reads the surah from this key, so in surah mode it starts as the opened
            // chapter.
            prefs.putInt("yTfd7aL1d", chapterNumber);
        }

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // An open drawer is closed first; only a back press with the drawer closed leaves
                // the screen.
                if (binding.drawer.isDrawerOpen(GravityCompat.START)) {
                    binding.drawer.closeDrawer(GravityCompat.START);
                } else {
                    stopAudio();
                    prefs.setAudioState("Playing");
                    prefs.setPausePosition(0);
                    // Leaving resets audio state and the ad flag before finishing, so the next
                    // reader starts unpaused.
                    themeConfig.setShowAd(false);
                    finish();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        // The FAB must exist before setupFabMenu colors and fills it.
        fab = new ActionMenu(AlQuranActivity.this, 1);
        setupFabMenu();
        initService();
        setupTabLayout();
        setupMediaPlayer();
        setupMediaButtons();

        binding.drawer.addDrawerListener(AlQuranActivity.this);

        binding.menuButton.setOnClickListener(v -> {
            eventBroadcaster.setAction("wC6H");
            eventBus.post(eventBroadcaster);
            binding.drawer.openDrawer(GravityCompat.START);
        });

        binding.fabButton.setOnClickListener(v -> {
            if (fab != null) {
                fab.show(binding.fabButton);
            }
        });

        binding.jumpButton.setOnClickListener(v -> {
            // Same 1000 ms guard as the FAB picker, sharing lastClickTime.
            if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
                return;
            }

            lastClickTime = SystemClock.elapsedRealtime();
            if (isActivityActive(AlQuranActivity.this)) {
                // The jump dialog gets the chapter, mode and accent color. Its result is posted as
                // "kF5A", like the picker's.
                VerseJumpDialog verseDialog = VerseJumpDialog.newInstance(
                        chapterNumber,
                        isSurahMode,
                        accentColor);

                FragmentManager ft = getSupportFragmentManager();
                if (!ft.isStateSaved()) {
                    verseDialog.show(ft, "fDsEdsR");
                    verseDialog.setListener(tafsir -> {
                        eventBroadcaster.setAction("kF5A");
                        eventBroadcaster.setIndex(tafsir);
                        eventBus.post(eventBroadcaster);
                    });
                }
            }
        });

        // Toggles the speed panel. Opening it hides the media bar, posts the stored speed, stops
        // audio and resets the audio state, so any paused position is dropped.
        binding.playButton.setOnClickListener(v -> {
            if (settingsShown) {
                setHideVolumeMenu();
            } else {
                settingsShown = true;
                inflatedMediaPlayer.setVisibility(View.VISIBLE);
                inflatedLayout.setVisibility(View.GONE);
                eventBroadcaster.setAction("sF1I");
                eventBroadcaster.setIndex(1);
                eventBroadcaster.setSpeed(prefs.getPlaybackSpeed());
                eventBus.post(eventBroadcaster);

                stopAudio();
                prefs.setAudioState("Playing");
                prefs.setPausePosition(0);
            }
        });

        // Shows the guide while the "tampilkan_panduan_app" preference is true (default true);
        // nothing here sets that preference.
        if (prefs.getBoolean("tampilkan_panduan_app", true)) {
            if (isActivityActive(AlQuranActivity.this)) {
                AppGuideDialog.newInstance(accentColor).show(getSupportFragmentManager(), "aGb6Ytg");
            }
        }
    }

    /**
     * Plays from a verse when the reciter's surah folder exists, otherwise hands off to
     * downloadAudio. In surah mode, ayah 1 starts at file 0 with no highlight (-1), and ayah 5
     * starts at file 5 highlighting row 4. In juz mode, position 1 with ayah 1 starts at file 0;
     * otherwise row position - 1 is highlighted and playback starts at file ayah.
     */
    private void playAudioFile(int surah, int ayah, int position) {
        File audioFolder = audioHelper.getFolder(reciterId, surah);

        if (audioFolder.exists()) {
            int highlightIndex = -1;
            int startAyah;
            if (isSurahMode) {
                startAyah = (ayah == 1) ? 0 : ayah;
                if (ayah != 1) {
                    highlightIndex = ayah - 1;
                }
            } else if (position == 1 && ayah == 1) {
                startAyah = 0;
            } else {
                highlightIndex = position - 1;
                startAyah = ayah;
            }

            if (audioService != null) {
                try {
                    // The "xK4F" post tells the pages which row to mark before the service starts.
                    eventBroadcaster.setAction("xK4F");
                    eventBroadcaster.setIndex(highlightIndex);
                    eventBus.post(eventBroadcaster);
                    inflatedLayout.setVisibility(View.VISIBLE);

                    // The path comes from the format resource with folder plus separator, surah
                    // and start file. The service then gets the path, is prepared, gets this
                    // activity, and plays with the surah's ayah count.
                    final String audioUrl = getResources().getString(R.string.audio_file_path_format,
                            audioFolder + File.separator, surah, startAyah);
                    audioService.setAudioPath(audioUrl);
                    audioService.prepare();
                    audioService.setActivity(AlQuranActivity.this);
                    audioService.play(audioFolder, surah, startAyah, highlightIndex,
                            SurahNames.ayahCounts[surah - 1], isSurahMode);
                } catch (Exception e) {
                    setHideVolumeMenu();
                }
            } else {
                Log.i("Apps", "MyApp Not Ready");
            }
        } else {
            downloadAudio(surah, ayah, position);
        }
    }

    /**
     * Plays one verse repeat times through playRepeat. Unlike playAudioFile, it posts no highlight
     * event and does not show the media bar. A missing folder goes to downloadAudio.
     */
    private void playAudioFromFile(int surah, int ayah, int position, int repeat) {
        File audioFolder = audioHelper.getFolder(reciterId, surah);
        if (audioFolder.exists()) {
            if (audioService != null) {
                final String audioUrl = getResources().getString(R.string.audio_file_path_format,
                        audioFolder + File.separator, surah, ayah);
                audioService.setAudioPath(audioUrl);
                audioService.prepare();
                audioService.setActivity(AlQuranActivity.this);
                audioService.playRepeat(audioFolder, surah, ayah, repeat);
            }
        } else {
            downloadAudio(surah, ayah, position);
        }
    }

    private void resumeAudio(int surah, int ayah, int position) {
        File audioFolder = audioHelper.getFolder(reciterId, surah);

        if (audioFolder.exists()) {
            // In surah mode the stored value is the paused row, whose ayah file is row + 1; the
            // row itself is highlighted. Juz mode highlights position - 1.
            int highlightIndex = isSurahMode ? ayah : position - 1;
            // A stored value of 3 highlights row 3 and plays file 4. The incremented value is also
            // what downloadAudio receives when the folder is missing.
            if (isSurahMode) ayah += 1;
            final Object[] args = {audioFolder + File.separator, surah, ayah};

            if (audioService != null) {
                eventBroadcaster.setAction("xK4F");
                eventBroadcaster.setIndex(highlightIndex);
                eventBus.post(eventBroadcaster);
                inflatedLayout.setVisibility(View.VISIBLE);

                final String audioUrl = getResources().getString(R.string.audio_file_path_format, args);
                audioService.setAudioPath(audioUrl);
                audioService.prepare();
                audioService.setActivity(AlQuranActivity.this);
                audioService.play(audioFolder, surah, ayah, highlightIndex,
                        SurahNames.ayahCounts[surah - 1], isSurahMode);
            }
        } else {
            downloadAudio(surah, ayah, position);
        }
    }

    /**
     * Offers a download only when the folder's file count differs from the expected count; a
     * folder with the expected count leads to nothing. On completion it replays with the same
     * arguments, through playAudioFromFile when autoPlayNext is set and through playAudioFile
     * otherwise.
     */
    private void downloadAudio(int surah, int ayah, int position) {
        File audioFolder = audioHelper.getFolder(reciterId, surah);

        // Surahs 1 and 9 expect their ayah count plus one file; every other surah expects its
        // count plus two, so a 10-ayah surah expects 12.
        int audioCount = (surah == 1 || surah == 9) ?
                SurahNames.ayahCounts[surah - 1] + 1 :
                SurahNames.ayahCounts[surah - 1] + 2;

        if (AudioFileHelper.countFiles(audioFolder) != audioCount) {
            // Needs a connection and an active activity. Offline gives a toast, and an inactive
            // activity does nothing.
            if (AppPrefs.isOnline(this) && isActivityActive(AlQuranActivity.this)) {
                AudioDownloadDialog downloadDialog = AudioDownloadDialog.newInstance(
                        surah,
                        reciterId,
                        false);

                FragmentManager fragMan = getSupportFragmentManager();
                if (!fragMan.isStateSaved()) {
                    downloadDialog.show(fragMan, "downloadAudio");

                    downloadDialog.setListener(new AudioDownloadListener() {
                        @Override
                        public void onReciterChanged(int reciter) {
                            // Later folder lookups, including the cleanup below, use the newly
                            // chosen reciter.
                            reciterId = reciter;
                        }

                        @Override
                        public void onCancel() {
                            if (!fragMan.isStateSaved()) {
                                downloadDialog.dismiss();
                            }

                            // Deleting the folder means a later play finds no folder and comes
                            // back here.
                            File downloadedFolder = audioHelper.getFolder(reciterId, surah);
                            if (downloadedFolder.exists()) {
                                AudioFileHelper.deleteRecursively(downloadedFolder);
                            }
                            Toast.makeText(AlQuranActivity.this,
                                    "Download audio dibatalkan",
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError() {
                            try {
                                File downloadedFolder = audioHelper.getFolder(reciterId, surah);
                                if (downloadedFolder.exists()) {
                                    AudioFileHelper.deleteRecursively(downloadedFolder);
                                }

                                if (!fragMan.isStateSaved()) {
                                    downloadDialog.dismiss();
                                }
                                Toast.makeText(AlQuranActivity.this,
                                        "Terjadi kesalahan",
                                        Toast.LENGTH_SHORT).show();
                            } catch (IllegalStateException eil) {
                                if (!fragMan.isStateSaved()) {
                                    downloadDialog.dismiss();
                                }
                                Toast.makeText(AlQuranActivity.this,
                                        "Terjadi kesalahan",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Replays only if the activity is still active; any failure is just
                            // logged.
                            if (isActivityActive(AlQuranActivity.this)) {
                                try {
                                    if (!fragMan.isStateSaved()) {
                                        downloadDialog.dismiss();
                                    }

                                    if (autoPlayNext) {
                                        playAudioFromFile(surah, ayah, position, prefs.getInt("oW2L", 1));
                                    } else {
                                        playAudioFile(surah, ayah, position);
                                    }
                                } catch (Exception el) {
                                    Log.i("DownloadComplete", "Can't show Dialog");
                                }
                            }
                        }
                    });
                }
            } else {
                Toast.makeText(AlQuranActivity.this,
                        "Tidak ada koneksi internet",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the verse action sheet with surah, ayah, stored repeat count and selection color. The
     * callbacks, named as they stand, map to actions: onPause opens the verse view, onBookmark
     * adds a bookmark and posts "kS1O", onStop opens notes, onPlay plays with repeat, onPrevious
     * opens a new folder, onNext shares, and onRepeatCountChanged stores the count.
     */
    private void showActionDialog(int sura, int ayat, int idx, int page, int juz) {
        int selectionColor = themePrefs.getInt("mC2I", ContextCompat.getColor(AlQuranActivity.this, R.color.selection_default));
        CounterSheet dialog = CounterSheet.newInstance(new int[]{sura, ayat, prefs.getInt("oW2L", 1), selectionColor});
        FragmentManager fragMan = getSupportFragmentManager();
        if (!fragMan.isStateSaved()) {
            dialog.show(fragMan, "sE7G3Nh");

            dialog.setListener(new CounterListener() {
                @Override
                public void onPause() {
                    if (!fragMan.isStateSaved()) {
                        dialog.dismiss();
                    }

                    ActivityNavigator.showVerse(AlQuranActivity.this, sura, ayat,
                            prefs.getScriptMode(), prefs.getLatinStyle(), prefs.getTranslation());
                }

                @Override
                public void onBookmark() {
                    if (!fragMan.isStateSaved()) {
                        dialog.dismiss();
                    }

                    ActivityNavigator.addBookmark(AlQuranActivity.this, sura, ayat, page, juz, isSurahMode);
                    eventBroadcaster.setAction("kS1O");
                    eventBus.post(eventBroadcaster);
                }

                @Override
                public void onStop() {
                    if (!fragMan.isStateSaved()) {
                        dialog.dismiss();
                    }

                    // Notes may change this verse's mark, so onResume refreshes it.
                    needsChapterUpdate = true;
                    ActivityNavigator.openNewNotes(
                            AlQuranActivity.this,
                            sura, ayat,
                            false, false);
                }

                @Override
                public void onPlay() {
                    if (!fragMan.isStateSaved()) {
                        dialog.dismiss();
                    }

                    eventBroadcaster.setAction("rW2P");
                    eventBroadcaster.setAyah(ayat);
                    eventBroadcaster.setIndex(idx);
                    // autoPlayNext makes any download triggered by this play also end in repeat
                    // playback.
                    autoPlayNext = true;
                    eventBus.post(eventBroadcaster);

                    // Current playback stops before the repeat starts.
                    stopAudio();
                    playAudioFromFile(sura, ayat, idx, prefs.getInt("oW2L", 1));
                }

                @Override
                public void onPrevious() {
                    if (!fragMan.isStateSaved()) {
                        dialog.dismiss();
                    }

                    ActivityNavigator.openNewFolder(
                            AlQuranActivity.this,
                            sura, ayat,
                            "", "", false, false);
                }

                @Override
                public void onNext() {
                    if (!fragMan.isStateSaved()) {
                        dialog.dismiss();
                    }

                    ActivityNavigator.shareAyat(AlQuranActivity.this, sura, ayat);
                }

                @Override
                public void onRepeatCountChanged(int chk) {
                    prefs.putInt("oW2L", chk);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Nothing controls the player once this screen is gone, so it stops here.
        stopAudio();
        unbindAudioService();
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDrawerStateChanged(int newState) {}

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {}

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        // Rebuilds the pager at a chapter picked in the drawer, which mapPager set along with
        // startVerse. A close without a pick leaves the pager as it is.
        if (pendingChapter > 0) {
            chapterNumber = pendingChapter;
            setupPager();
        }
        pendingChapter = 0;
        drawerOpen = false;
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        // Posts "wC6H" on open, as the menu button does.
        eventBroadcaster.setAction("wC6H");
        eventBus.post(eventBroadcaster);
        drawerOpen = true;
    }

    /**
     * Receives FontEvents on the main thread only between onStart and onStop. A null event is
     * ignored, and unknown actions fall through.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FontEvent event) {
        if (event != null) {
            switch (event.getAction()) {
                case "bX5T": {
                    // pageInfo[0] is a surah number, used for the name in juz mode. [1] and [2]
                    // fill the surah-mode title, and [2] is also the juz-mode ayah.
                    int[] pageInfo = event.getPageInfo();
                    if (isSurahMode) {
                        binding.titleText.setText(getResources().getString(R.string.reader_title_surah_format, pageInfo[1], pageInfo[2]));
                    } else {
                        binding.titleText.setText(getResources().getString(R.string.reader_title_juz_format, SurahNames.names[pageInfo[0] - 1], pageInfo[2]));
                    }
                    break;
                }
                case "yT7Q":
                    // The first "yT7Q" finishes setup; later ones are ignored.
                    if (isFirstStart) {
                        setupListeners();
                        isFirstStart = false;
                    }
                    break;
                // Opens notes for the event's verse and flags it for refresh in onResume.
                case "bZ0B":
                    needsChapterUpdate = true;
                    latestSurah = event.getSurah();
                    latestPage = event.getAyah();
                    latestJuz = event.getIndex();
                    ActivityNavigator.openNewNotes(
                            AlQuranActivity.this,
                            latestSurah,
                            latestPage,
                            true,
                            true
                    );
                    break;
                case "yW8H":
                    ActivityNavigator.openDetail(
                            AlQuranActivity.this,
                            event.getSurah(), event.getAyah(),
                            event.getWordPosition(), isSurahMode
                    );
                    overridePendingTransition(R.anim.push_enter, R.anim.push_exit);
                    break;
                case "fB9U":
                    // Shares the 1000 ms guard.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                        break;
                    }

                    lastClickTime = SystemClock.elapsedRealtime();
                    // Sheet arguments are surah, ayah, translation size, selection color and
                    // accent color, plus the tafsir source.
                    final TafsirSheet dialog = TafsirSheet.newInstance(
                            new int[]{
                                    event.getSurah(), event.getAyah(), prefs.getTranslationPx(),
                                    themePrefs.getInt("mC2I",
                                            ContextCompat.getColor(AlQuranActivity.this, R.color.selection_default)),
                                    accentColor
                            }, prefs.getTafsirSource());
                    FragmentManager fragMan = getSupportFragmentManager();
                    if (!fragMan.isStateSaved()) {
                        dialog.show(fragMan, "bNiT5Rs");

                        dialog.setListener((destKey, srcKey) -> {
                            prefs.putString("iW2B", destKey);

                            if (isSurahMode) {
                                eventBroadcaster.setAction("kF5A");
                                // srcKey becomes a 0-based index floored at 0: 5 gives 4, and 0 or
                                // less gives 0. Only surah mode forwards it.
                                eventBroadcaster.setIndex(srcKey <= 0 ? 0 : srcKey - 1);
                                eventBus.post(eventBroadcaster);
                            }
                        });
                    }
                    break;
                // Plays the event's verse once, after stopping current audio.
                case "pH5H":
                    stopAudio();
                    playAudioFromFile(event.getSurah(), event.getAyah(), event.getIndex(), 1);
                    break;
                case "qD2U":
                    // Same guard; the return ends the handler just as break would.
                    if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
                        return;
                    }

                    lastClickTime = SystemClock.elapsedRealtime();
                    stopAudio();

                    // Ayah data layout as used here: [0] surah, [1] ayah, [2] page, [3] juz, [4]
                    // item index. [4] goes to both latestJuz and the idx argument.
                    final int[] aud = event.getAyahData();
                    latestSurah = aud[0];
                    latestPage = aud[1];
                    latestJuz = aud[4];
                    showActionDialog(latestSurah, latestPage, latestJuz, aud[2], aud[3]);
                    break;
                case "sS2Y":
                    ActivityNavigator.openTafsir(
                            AlQuranActivity.this,
                            event.getSurah(), event.getAyah(),
                            true
                    );
                    break;
                case "rT6L":
                    // Sets both flags, so onResume reposts "kS1O" and refreshes the verse mark.
                    needsRefresh = true;
                    needsChapterUpdate = true;
                    latestSurah = event.getSurah();
                    latestPage = event.getAyah();
                    latestJuz = event.getIndex();
                    ActivityNavigator.openAsbabun(
                            AlQuranActivity.this,
                            latestSurah,
                            latestPage,
                            isSurahMode ? "surah" : "juz"
                    );
                    break;
                case "eR4W":
                    // Advances to the surah after the stored one and stops at 114. It stores ayah
                    // 0 and the event index, then plays; in surah mode ayah 0 gives start file 0
                    // and no highlight.
                    int nextSurah = prefs.getInt("yTfd7aL1d", 1);
                    if (nextSurah < 114) {
                        prefs.saveValues(
                                new String[]{"yTfd7aL1d", "dF9OknB3w", "kUy5tF0ja"},
                                new int[]{nextSurah + 1, 0, event.getIndex()}
                        );
                        playAudioFile(nextSurah + 1, 0, event.getIndex());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // With auto-close on, dismisses the dialogs tagged "Btf4cXs" (the FAB verse picker) and
        // "fDsEdsR" (the jump dialog). Errors are only logged.
        if (prefs.isAutoClose() && isActivityActive(AlQuranActivity.this)) {
            try {
                FragmentManager fragMan = getSupportFragmentManager();
                if (!fragMan.isStateSaved()) {
                    DialogFragment guideDialog = (DialogFragment) fragMan.findFragmentByTag("Btf4cXs");
                    DialogFragment jumpDialog = (DialogFragment) fragMan.findFragmentByTag("fDsEdsR");
                    if (guideDialog != null) {
                        guideDialog.dismiss();
                    }
                    if (jumpDialog != null) {
                        jumpDialog.dismiss();
                    }
                }
            } catch (Exception exl) {
                Log.i("OnPause", "saveLastState");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs work flagged while another screen was in front.
        if (needsRefresh) {
            needsRefresh = false;
            eventBroadcaster.setAction("kS1O");
            eventBus.post(eventBroadcaster);
        }

        if (needsChapterUpdate) {
            needsChapterUpdate = false;
            // The mark key is "H" if the verse has a note, else "-". It goes to the ReaderFragment
            // the adapter returns for the current pager position, at item latestJuz.
            boolean penandai = DatabaseFactory.hasNote(AlQuranActivity.this, latestSurah, latestPage);
            String stateKey = penandai ? "H" : "-";

            int currentPos = binding.pager.getCurrentItem();
            ((ReaderFragment) quranPagerAdapter.instantiateItem(binding.pager, currentPos)).updateItemText(latestJuz, stateKey);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits events to the started span, so the
        // "yT7Q" that completes setup must arrive while the activity is started.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    /**
     * Binds only while no binder is held, and BIND_AUTO_CREATE creates the service if needed. The
     * binder arrives later in onServiceConnected.
     */
    private void initService() {
        if (audioService == null) {
            Intent bindIntent = new Intent(this, AudioService.class);
            serviceBound = bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Hides the speed panel and posts "wC6H". It uses inflatedMediaPlayer without a null check, so
     * it relies on setupMediaButtons having run.
     */
    private void setHideVolumeMenu() {
        settingsShown = false;
        inflatedMediaPlayer.setVisibility(View.GONE);
        eventBroadcaster.setAction("wC6H");
        eventBus.post(eventBroadcaster);
    }

    private void stopAudio() {
        if (audioService != null) {
            audioService.stop();
        }
    }

    private void unbindAudioService() {
        // A bind still pending at destroy is unbound too.
        if (serviceBound) {
            unbindService(serviceConnection);
        }
    }

    /**
     * A drawer pick stores the chapter and verse, then closes the drawer; onDrawerClosed applies
     * them.
     */
    private final AsbabunPageListener mapPager = (surah, ayat) -> {
        pendingChapter = surah;
        startVerse = ayat;
        binding.drawer.closeDrawer(GravityCompat.START);
    };

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName serviceName, IBinder myBinder) {
            // The binder is cast to AudioPlayerBinder; from here on the play paths can reach the
            // service.
            audioService = (AudioPlayerBinder) myBinder;
        }

        // audioService keeps its last value on disconnect.
        @Override
        public void onServiceDisconnected(ComponentName serviceName) {
        }
    };
}
