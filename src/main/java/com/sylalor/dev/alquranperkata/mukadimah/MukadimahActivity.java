/*
 * Shows the 114 surah introductions in a swipeable pager, with a drawer list of surah names for
 * jumping between them. The current index lives in currentPage, which the pager listener, the
 * drawer list and the buttons all read or write. It is restored from preferences in onCreate and
 * saved in onPause. The drawer list is built half a second after creation by setupRunnable, and a
 * choice in it moves the pager only once the drawer has closed. Verse links inside a page come
 * back through onVerseSelected and open the reader.
 */
package com.sylalor.dev.alquranperkata.mukadimah;

import listener.AsbabunPageListener;

import H4.SurahAdapter;

import app.quran.ui.ActivityNavigator;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;

import app.ui.binding.MukadimahBinding;
import app.dialogs.FontSizeDialog;
import app.quran.ui4.EdgeToEdge;
import app.quran.ui4.SurahNames;

import common.AppPrefs;
import com.sylalor.dev.alquranperkata.shareayat.BounceEdgeEffectFactory;
import app.quran.tafsir.DatabaseRepository;

public class MukadimahActivity extends BaseActivity implements DrawerLayout.DrawerListener, AsbabunPageListener {
	private MukadimahBinding binding;
	private LinearLayoutManager layoutManager;
	/**
	 * Shared by the font and info buttons, so a tap on either within 1000 ms of the last accepted
	 * tap on either is ignored.
	 */
	private long lastClickTime = 0;
	private final Handler handler = new Handler();
	/**
	 * Zero-based surah index: 0 is the first surah, so the database lookup below uses currentPage
	 * + 1.
	 */
	private int currentPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = MukadimahBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		try {
			EdgeToEdge.applyWindowInsets(binding.contentLayout.insetsView, true, true);
			EdgeToEdge.applyWindowInsets(binding.pager, false, true);
		} catch (Exception ignored) {
			Log.i("LT", "fixLayout Err");
		}
		currentPage = prefs.getInt("eIcRs2Tz", 0);
		// Created here rather than in setupRecyclerView so onDrawerOpened can use it; it is
		// attached to the list only when setupRunnable runs.
		layoutManager = new LinearLayoutManager(this);

		binding.pager.setAdapter(new MukadimahPagerAdapter(getSupportFragmentManager(), textColor, this));
		binding.pager.setCurrentItem(currentPage);
		binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currentPage = position;
			}
		});
		// Fades and shrinks pages by their distance from the centre: at position 0 alpha is 1 and
		// scaleY 1, at ±0.5 alpha 0.5 and scaleY 0.925, and at ±1 alpha 0 and scaleY 0.85.
		binding.pager.setPageTransformer(true, (page, position) -> {
			page.setAlpha(1f - Math.abs(position));
			page.setScaleY(0.85f + (1f - Math.abs(position)) * 0.15f);
		});

		binding.fontButton.setOnClickListener(v -> {
			if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
				return;
			}
			lastClickTime = SystemClock.elapsedRealtime();
			FontSizeDialog.newInstance(textColor).show(getSupportFragmentManager(), "adjustFontLatin");
		});

		binding.infoButton.setOnClickListener(view -> {
			if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
				return;
			}
			lastClickTime = SystemClock.elapsedRealtime();
			// names is zero-based while getSurahSummary takes the surah number, so currentPage 0
			// reads names[0] and the summary for surah 1.
			String surahName = SurahNames.names[currentPage];
			String[] summary = DatabaseRepository.getSurahSummary(this, currentPage + 1);
			// The five summary entries are joined under fixed headings and handed to
			// AppPrefs.shareText.
			String formattedSurah = "Q.S "
					+ surahName
					+ "\n"
					+ summary[0]
					+ "\n\nPokok-pokok keimanan:\n"
					+ summary[1]
					+ "\n\nPokok-pokok hukum:\n"
					+ summary[2]
					+ "\n\nKisah-kisah:\n"
					+ summary[3]
					+ "\n\nLain-lain:\n"
					+ summary[4];
			AppPrefs.shareText(this, formattedSurah);
		});

		binding.drawerButton.setOnClickListener(v -> binding.drawer.openDrawer(GravityCompat.START));

		binding.background.setBackgroundColor(backgroundColor);
		binding.tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_strip_background));
		binding.tabLayout.setTextColor(textColor);
		binding.tabLayout.setTabIndicatorColor(textColor);

		setupToolbar(binding.toolbarLayout, binding.drawerButton, binding.fontButton, binding.infoButton);

		binding.drawer.addDrawerListener(this);

		// Back closes an open drawer first; only a back press with the drawer closed clears the ad
		// flag and leaves.
		OnBackPressedCallback callback = new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				if (binding.drawer.isDrawerOpen(GravityCompat.START)) {
					binding.drawer.closeDrawer(GravityCompat.START);
				} else {
					themeConfig.setShowAd(false);
					finish();
				}
			}
		};
		getOnBackPressedDispatcher().addCallback(this, callback);
		// The ad flag is on unless the theme config's token equals the fixed value compared here.
		themeConfig.setShowAd(!themeConfig.getToken().equals("kL3Z"));
		// The drawer list is built 500 ms after creation rather than during onCreate.
		handler.postDelayed(setupRunnable, 500);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// Cancels a pending list setup so it cannot run after the views are gone.
			handler.removeCallbacks(setupRunnable);
		}
	}

	@Override
	public void onDrawerOpened(@NonNull View drawerView) {
		// Puts the current surah at the top of the list each time the drawer opens.
		layoutManager.scrollToPositionWithOffset(currentPage, 0);
	}

	@Override
	public void onDrawerClosed(@NonNull View view) {
		// Applies a pick from the drawer list only after the drawer has finished closing; with no
		// pick it reselects the page already shown.
		binding.pager.setCurrentItem(currentPage);
	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}

	@Override
	public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
	}

	@Override
	public void onPause() {
		super.onPause();
		if (prefs.shouldSaveProgress()) {
			// Same key that onCreate reads, with default 0, so the next launch reopens this surah.
			prefs.putInt("eIcRs2Tz", currentPage);
		}
	}

	private void setupRecyclerView() {
		TextView headerText = binding.contentLayout.headerText;
		headerText.setTextColor(textColor);
		// Only before Android 15, as EdgeToEdge.isPreAndroid15 reports, does the header get its
		// own background colour.
		if (EdgeToEdge.isPreAndroid15()) {
			headerText.setBackgroundColor(ContextCompat.getColor(this, R.color.drawer_header_background));
		}
		RecyclerView recyclerView = binding.contentLayout.surahList;
		SurahAdapter adapter = new SurahAdapter(this, SurahNames.names);
		recyclerView.setHasFixedSize(true);
		recyclerView.setItemViewCacheSize(20);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		// A tap stores the index and closes the drawer; onDrawerClosed then moves the pager.
		adapter.setOnSurahClickListener(position -> {
			currentPage = position;
			binding.drawer.closeDrawer(GravityCompat.START);
		});
		recyclerView.setEdgeEffectFactory(new BounceEdgeEffectFactory());
	}

	/**
	 * As a field initializer it already exists when onCreate posts it, even though it is declared
	 * further down.
	 */
	private final Runnable setupRunnable = this::setupRecyclerView;

	@Override
	public void onVerseSelected(int surah, int offset) {
		ActivityNavigator.openQuranReader(this, surah, offset, true);
	}
}
