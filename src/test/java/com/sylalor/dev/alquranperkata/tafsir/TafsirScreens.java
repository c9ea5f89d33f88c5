/*
 * JUnit rule shared by the tafsir tests. before installs the shipped data and registers for
 * SubscriberExceptionEvent. start sets up each activity, keeps its controller, waits for a tafsir
 * screen's first page and moves the clock past the tap guard. after unregisters, tears down
 * screens still alive and fails if any subscriber threw. settle, until and pageShown are the
 * polling helpers the tests use, since tafsir content arrives from background work.
 */
package com.sylalor.dev.alquranperkata.tafsir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.sylalor.dev.alquranperkata.R;

import app.quran.ui.ActivityNavigator;
import testing.PagerScreens;
import testing.Screens;
import testing.ShippedData;

/**
 * A test's rule: starts the tafsir screens as the app does, on the shipped data, and runs the main
 * looper and the screens' background loads. EventBus only logs an exception thrown in a
 * subscriber, so every one is collected here and fails the test at its end.
 */
public class TafsirScreens extends ExternalResource {

    /**
     * Controllers in start order; after walks this list to tear down what is still alive.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final List<Throwable> subscriberErrors = new ArrayList<>();

    @Subscribe
    public void onSubscriberException(SubscriberExceptionEvent event) {
        subscriberErrors.add(event.throwable);
    }

    @Override
    protected void before() throws Exception {
        ShippedData.install(RuntimeEnvironment.getApplication());
        // Registered before any screen starts, so exceptions thrown during setup are collected
        // too.
        EventBus.getDefault().register(this);
    }

    /** Stops the screens still open, so that none of them answers a later test's events. */
    @Override
    protected void after() {
        // Unregistered before teardown, so an exception in a subscriber while screens are
        // destroyed is not collected.
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> controller : started) {
            // Screens already destroyed are skipped; screens that are only finishing still get
            // paused, stopped and destroyed.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        // Comparing with an empty list makes a failure print every collected throwable.
        assertEquals("exceptions in event subscribers", new ArrayList<Throwable>(), subscriberErrors);
    }

    /** The Intent ActivityNavigator.openTafsir sends, as the home, account and word screens call it. */
    static Intent openTafsirIntent(int surah, int ayah, boolean atAyah) {
        // Screens.started returns the Intent that the navigator call starts.
        return Screens.started(caller -> ActivityNavigator.openTafsir(caller, surah, ayah, atAyah));
    }

    <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) throws Exception {
        // setup carries the activity through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        // Only the tafsir screen waits for its first page; other screens return straight after
        // setup.
        if (controller.get() instanceof TafsirActivity) pageShown(controller.get());
        // The buttons ignore taps within a second of the last one, counted from the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return controller;
    }

    /** Runs what the main looper holds, giving background work a moment to post its result. */
    static void settle() throws Exception {
        // Ten rounds of a 20 ms sleep and a looper idle give background work about 200 ms to post
        // its results.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    static void until(BooleanSupplier condition) throws Exception {
        // At most 400 rounds of 25 ms, about ten seconds; the loop stops as soon as the condition
        // holds.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, and settle then runs whatever its
        // arrival posted.
        assertTrue("waited ten seconds", condition.getAsBoolean());
        settle();
    }

    /** Waits until the current page's tafsir, read off the main thread, is shown. */
    static void pageShown(Activity activity) throws Exception {
        // Idling first lets the pager build the page view before currentPage looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        until(() -> ((ViewGroup) currentPage(activity).findViewById(R.id.verse_list)).getChildCount() > 0);
    }

    /** The page of the tafsir pager that shows the current ayah. */
    static View currentPage(Activity activity) {
        return PagerScreens.currentPage(activity.findViewById(R.id.tafsir_pager));
    }

    static ViewGroup card(Activity activity) {
        // The card is the verse list's first child, so this expects the list to have rows, which
        // pageShown waits for.
        ViewGroup list = currentPage(activity).findViewById(R.id.verse_list);
        return (ViewGroup) list.getChildAt(0);
    }
}
