/*
 * Shared Robolectric helpers for the reader tests. readers() is the rule that installs the shipped
 * data before a test and closes every reader that open() started after it. open() builds and
 * resumes AlQuranActivity from an intent and records its controller in a static list. It then
 * blocks in waitForVerses until a resumed ReaderFragment has an adapter on its recycler view. The
 * other helpers find views in that loaded page, and idle() advances the main looper's clock so
 * that posted and delayed work runs after each tap.
 */
package com.sylalor.dev.alquranperkata.reader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.dev.alquranperkata.R;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.quran.ui.ReaderFragment;
import testing.ShippedData;

/**
 * Drives the reader as a user does: opened with the extras its callers send, waited on until the
 * page's verses are loaded, then tapped.
 */
final class ReaderScreen {

    private ReaderScreen() {
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static Intent readerIntent(int chapter, int verse, boolean surahMode) {
        return new Intent(RuntimeEnvironment.getApplication(), AlQuranActivity.class)
                .putExtra("qP4S", chapter).putExtra("hR0M", verse).putExtra("aE9F", surahMode);
    }

    /** The readers opened, closed after each test so that none stays subscribed to the events. */
    private static final List<ActivityController<AlQuranActivity>> opened = new ArrayList<>();

    /**
     * setup() takes the activity through create, start and resume. The controller is recorded
     * before the wait, so the rule still destroys it if the verses never load and waitForVerses
     * throws.
     */
    static ActivityController<AlQuranActivity> open(Intent intent) throws InterruptedException {
        ActivityController<AlQuranActivity> controller =
                Robolectric.buildActivity(AlQuranActivity.class, intent).setup();
        opened.add(controller);
        waitForVerses(controller.get());
        return controller;
    }

    static ActivityController<AlQuranActivity> open(int chapter, int verse, boolean surahMode)
            throws InterruptedException {
        return open(readerIntent(chapter, verse, surahMode));
    }

    /** Lets the loops run for a while; the reader's taps are ignored within 1 s of each other. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the page shown to finish its background load. */
    static void waitForVerses(AlQuranActivity activity) throws InterruptedException {
        // The loop runs at most 300 rounds of 50 ms looper time plus a 20 ms real sleep. It gives
        // up after about 15 s of looper time and at least 6 s of real time; the sleep gives the
        // background load real time to progress.
        for (int i = 0; i < 300; i++) {
            idle(50);
            RecyclerView list = list(activity);
            if (list != null && list.getAdapter() != null) {
                idle(1000);
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the verses did not load");
    }

    /** A test's rule: the shipped data in place and the guide off before, the readers closed after. */
    static ExternalResource readers() {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                ShippedData.install(RuntimeEnvironment.getApplication());
                prefs().edit().putBoolean("tampilkan_panduan_app", false).commit();
            }

            @Override
            protected void after() {
                // Each controller is paused, stopped and destroyed in that order. If a test has
                // already destroyed its reader this throws, and the exception is ignored.
                for (ActivityController<AlQuranActivity> controller : opened) {
                    try {
                        controller.pause().stop().destroy();
                    } catch (RuntimeException alreadyGone) {
                        // destroyed by the test itself
                    }
                }
                // The list is static, so clearing it keeps one test's readers out of the next
                // test's cleanup.
                opened.clear();
            }
        };
    }

    static RecyclerView list(AlQuranActivity activity) {
        // Only a resumed ReaderFragment that has a view counts. A page still loading yields null,
        // which waitForVerses treats as not ready and firstVisible or row turn into a
        // NullPointerException.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReaderFragment && fragment.isResumed() && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    static int firstVisible(AlQuranActivity activity) {
        return ((LinearLayoutManager) list(activity).getLayoutManager()).findFirstVisibleItemPosition();
    }

    static View row(AlQuranActivity activity, int position) {
        // findViewHolderForAdapterPosition returns only rows that are laid out, so a position
        // outside them gives a NullPointerException. The tests' tall h2000dp configuration keeps
        // more rows bound.
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    static <T extends Fragment> T fragment(AlQuranActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    static DrawerLayout drawer(AlQuranActivity activity) {
        return (DrawerLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Runs the drawer's slide, which only moves while frames are drawn. */
    static void slideDrawer(AlQuranActivity activity) {
        // 60 steps of 20 ms give 1.2 s of looper time, and each step calls computeScroll so the
        // drawer's scroller advances as a drawn frame would make it.
        for (int i = 0; i < 60; i++) {
            idle(20);
            drawer(activity).computeScroll();
        }
        idle(100);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps an item of the reader's action menu: 0 compare, 1 listen, 2 settings. */
    static void tapMenuItem(AlQuranActivity activity, int index) {
        // 1100 ms clears the 1 s window in which another tap is ignored, so this call can follow
        // any earlier tap; menu items are the popup content's direct children in order.
        idle(1100);
        activity.findViewById(R.id.fab_button).performClick();
        idle(100);
        ((ViewGroup) popup().getContentView()).getChildAt(index).performClick();
        idle(500);
    }
}
