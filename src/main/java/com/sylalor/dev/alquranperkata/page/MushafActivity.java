/*
 * Shows the 604 mushaf pages in a pager whose positions run in reverse, with position 0 being page
 * 604, and tracks the page on screen in lastPage. Each page change records a read date in an
 * in-memory queue, which is written to the progress database in batches and on pause. Each change
 * also looks up the page's surah and verse off the main thread to set the title. Tabs, settings
 * and drawer buttons are wired 750 ms after creation. A choice in the drawer tabs is held in
 * pendingPage and applied when the drawer closes, and tapping a page opens a translation sheet
 * handled by BookmarkListener.
 */
package com.sylalor.dev.alquranperkata.page;

import listener.AsbabunPageListener;

import app.quran.reader.BookmarkFragment;
import app.quran.reader.OnPageClickListener;
import app.quran.reader.ReadingDateFragment;
import common.AppPrefs;
import app.quran.tafsir.DatabaseRepository;
import app.quran.tafsir.ProgressDatabase;
import app.quran.ui.TypefaceFragment;
import adapters.TafsirTabsAdapter;
import app.quran.ui4.EdgeToEdge;
import app.quran.ui4.SurahNames;
import app.translation.TranslationPickerSheet;
import app.ui.binding.MushafBinding;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MushafActivity extends BaseActivity implements DrawerLayout.DrawerListener {
	/**
	 * Read by BookmarkListener to save the current page as read.
	 */
	ProgressDatabase progressHelper;
	/**
	 * One-based page number, 1 to 604; the pager position is always 604 minus this.
	 */
	int lastPage = 1;
	/**
	 * pendingPage is 0 while no drawer choice is waiting. surahNumber and verseNumber are written
	 * by the lookup thread in loadPageInfo and read by updateTitleRunnable.
	 */
	private int pendingPage = 0, verseNumber = 1, surahNumber = 1;
	public int selectedPage = 1;
	private final Handler handler = new Handler();
	private MushafBinding binding;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Queue of "page#timestamp" entries waiting to be written; loadPageInfo fills it and
	 * flushPendingReads drains it.
	 */
	private final ArrayList<String> pendingReads = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = MushafBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		try {
			EdgeToEdge.applyWindowInsets(binding.tabContent.insetsView, true, true);
			EdgeToEdge.applyWindowInsets(binding.pager, false, true);
		} catch (Exception ignored) {
			Log.i("LT", "fixLayout Err");
		}
		// Keeps the screen on while this activity is showing.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		progressHelper = new ProgressDatabase(this);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Without extras, lastPage stays at 1.
			lastPage = extras.getInt("fU4C");
		}

		OnPageClickListener onPageClickListener = this::showTranslationDialog;

		// The display settings are read once here and the adapter keeps them fixed, so later
		// preference changes reach pages only through a newly built adapter.
		MushafPagerAdapter fragmentAdapter = new MushafPagerAdapter(
				getSupportFragmentManager(),
				textColor,
				prefs.getArabicPx(),
				prefs.getFontName(),
				prefs.getScriptMode(),
				prefs.getBoolean("aTmB8e", false),
				onPageClickListener
		);

		binding.background.setBackgroundColor(backgroundColor);
		binding.tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_strip_background));
		binding.tabLayout.setTextColor(textColor);
		binding.tabLayout.setTabIndicatorColor(textColor);

		binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Converts the position back to a page: position 0 is page 604 and position 603 is
				// page 1.
				lastPage = 604 - position;
				loadPageInfo();
			}
		});

		binding.drawer.addDrawerListener(this);
		binding.pager.setAdapter(fragmentAdapter);
		// Page 1 maps to position 603, the last item.
		binding.pager.setCurrentItem(604 - lastPage);
		binding.titleText.setBackgroundTintList(ColorStateList.valueOf(tintColor));
		loadPageInfo();

		setupToolbar(binding.titleText, binding.drawerButton, binding.settingsButton);

		OnBackPressedCallback callback = new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				if (binding.drawer.isDrawerOpen(GravityCompat.START)) {
					binding.drawer.closeDrawer(GravityCompat.START);
				} else {
					finish();
				}
			}
		};

		getOnBackPressedDispatcher().addCallback(this, callback);
		// Tabs and the settings and drawer buttons are wired only when initRunnable runs, 750 ms
		// later.
		handler.postDelayed(initRunnable, 750);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing both pending runnables keeps them from touching views after destroy.
		if (handler != null) {
			handler.removeCallbacks(initRunnable);
		}
		if (mainHandler != null) {
			mainHandler.removeCallbacks(updateTitleRunnable);
		}
	}

	@Override
	public void onDrawerOpened(@NonNull View view) {
	}

	@Override
	public void onDrawerClosed(@NonNull View view) {
		// A choice made in a drawer tab is applied only here, after the drawer has closed; for
		// page 50 the pager goes to position 554.
		if (pendingPage > 0) {
			lastPage = pendingPage;
			binding.pager.setCurrentItem(604 - pendingPage);
			loadPageInfo();
			// Reset so that a later close without a choice leaves the pager where it is.
			pendingPage = 0;
		}
	}

	@Override
	public void onDrawerSlide(@NonNull View view, float slideOffset) {
	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}

	private void setupTabs() {
		String[] tabNames = {"Halaman", "Penanda", "Tajwid"};

		// Shared by the reading-date and bookmark tabs; only the page is used and the offset is
		// ignored.
		AsbabunPageListener tabPageListener = (page, offset) -> {
			pendingPage = page;
			binding.drawer.closeDrawer(GravityCompat.START);
		};
		TafsirTabsAdapter fragmentAdapter = new TafsirTabsAdapter(this);
		ReadingDateFragment readingDateTabFragment = new ReadingDateFragment();
		BookmarkFragment bookmarksTabFragment = new BookmarkFragment();
		readingDateTabFragment.setListener(tabPageListener);
		bookmarksTabFragment.setListener(tabPageListener);
		// The order of adding must match tabNames, since the mediator labels tabs by position.
		fragmentAdapter.addFragment(readingDateTabFragment);
		fragmentAdapter.addFragment(bookmarksTabFragment);
		fragmentAdapter.addFragment(new TypefaceFragment());

		ViewPager2 pager = binding.tabContent.tabPager;
		pager.setAdapter(fragmentAdapter);

		TabLayout tabs = binding.tabContent.tabs;
		int inactiveTextColor = ContextCompat.getColor(this, R.color.text_inactive);
		tabs.setTabTextColors(inactiveTextColor, textColor);
		tabs.setSelectedTabIndicatorColor(textColor);

		// Restores the last tab, with index 2, the third tab, as the default. The callback below
		// is registered afterwards, so this restore is not written back.
		int lastTab = prefs.getInt("oJR9Lv", 2);
		pager.setCurrentItem(lastTab, false);

		TabLayoutMediator tabMediator = new TabLayoutMediator(tabs, pager, (tab, position) -> tab.setText(tabNames[position]));
		tabMediator.attach();

		pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Saves each selected tab under the same key read above.
				prefs.putInt("oJR9Lv", pager.getCurrentItem());
			}
		});
	}

	private final Runnable initRunnable = () -> {
		setupTabs();

		binding.settingsButton.setOnClickListener(v -> {
			// Saves the page for SettingsMushafActivity, whose back handler reads this key to
			// reopen the mushaf; this activity then finishes.
			prefs.putInt("mKeyLOPx", lastPage);
			Intent settingsIntent = new Intent(this, SettingsMushafActivity.class);
			startActivity(settingsIntent);
			finish();
			overridePendingTransition(R.anim.settings_open_enter, R.anim.settings_open_exit);
		});

		binding.drawerButton.setOnClickListener(v -> binding.drawer.openDrawer(GravityCompat.START));
	};

	/**
	 * Called with the page reported through the page fragment's click listener.
	 */
	private void showTranslationDialog(int page) {
		TranslationPickerSheet bottomSheet = TranslationPickerSheet.newInstance(
				prefs.getTranslation(),
				page,
				prefs.getTranslationIndex(),
				prefs.getTranslationPx());
		bottomSheet.show(getSupportFragmentManager(), "trans");
		bottomSheet.setListener(new BookmarkListener(this, bottomSheet));
	}

	@Override
	public void onPause() {
		super.onPause();
		if (prefs.shouldSaveProgress()) {
			prefs.putInt("mKeyLOPx", lastPage);
		}
		// Writes any queued read dates before the activity leaves the foreground.
		if (pendingReads != null && !pendingReads.isEmpty()) {
			flushPendingReads();
		}
	}

	private void flushPendingReads() {
		if (progressHelper == null) {
			return;
		}
		// All queued updates run in one transaction, so an exception drops the whole batch.
		SQLiteDatabase database = progressHelper.getReadableDatabase();
		database.beginTransaction();
		try {
			for (String readData : pendingReads) {
				// Entries that do not split into exactly a page and a timestamp are skipped.
				String[] parts = readData.split("#");
				if (parts.length == 2) {
					String query = "UPDATE progress_page SET read_date = ? WHERE page = ?";
					database.execSQL(query, new Object[]{parts[1], Integer.parseInt(parts[0])});
				}
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			Log.i("Hal.", "data tdk tersimpan");
		} finally {
			database.endTransaction();
			database.close();
			// The queue is cleared in every case, including after a failed write.
			pendingReads.clear();
		}
	}

	private void loadPageInfo() {
		// Controlled by the switch stored under iJ0l82pS in SettingsMushafActivity, which is on by
		// default.
		if (prefs.getBoolean("iJ0l82pS", true)) {
			String currentDate = AppPrefs.getTimestamp();
			String readInfo = lastPage + "#" + currentDate;
			pendingReads.add(readInfo);
			// Writes happen in batches: the sixth queued entry triggers a flush.
			if (pendingReads.size() > 5) {
				flushPendingReads();
			}
		}

		// The lookup runs on a single-use thread; shutdown lets the queued task finish and then
		// lets the thread end.
		ExecutorService diExecutor = Executors.newSingleThreadExecutor();
		diExecutor.execute(() -> {
			int[] pageInfo = DatabaseRepository.getPageInfo(this, lastPage);
			surahNumber = pageInfo[0];
			verseNumber = pageInfo[1];
			// The title is set on the main thread, since views may only be touched there.
			mainHandler.post(updateTitleRunnable);
		});
		diExecutor.shutdown();
	}

	private final Runnable updateTitleRunnable = new Runnable() {
		@Override
		public void run() {
			// Skips the update if the activity is no longer active by the time the lookup returns.
			if (isActivityActive(MushafActivity.this)) {
				binding.titleText.setText(
						getResources().getString(
								R.string.mushaf_title_format,
								SurahNames.names[surahNumber - 1].toUpperCase(),
								verseNumber
						)
				);
			}
		}
	};
}
