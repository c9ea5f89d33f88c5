/*
 * Drives the whole app under Robolectric as a host would, from the launch intent to the screen it
 * settles on. The one test starts the server and installs the providers, then hands the launch
 * intent to land. land follows every activity the app starts until a full SETTLE_MILLIS passes
 * with no new start, and show lays out, prints and saves the screen that was reached. The server
 * is started before any screen exists and is stopped in the finally block, even when a screen
 * throws. show must only be given a screen that land has returned, because it measures and draws
 * the window at that moment.
 */
package com.sylalor.dev.alquranperkata;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import server.LocalServer;
import testing.AppServer;
import testing.ContentProviders;

/**
 * The start command (see the README): starts the replacement server, then plays the host for the
 * app. It creates the manifest's content providers as a starting process does, starts the launcher
 * activity the manifest names, lets the looper and the app's own threads run and starts each
 * activity the app asks for. On the screen where the app waits for the user it prints the visible
 * texts and writes a PNG of the window to target/start/. On a first run that screen is NewUser;
 * its one button is then pressed, as the user does, and the screen the app goes on to is shown the
 * same way. The name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    /** How long a screen may stay without starting another before it counts as the one shown. */
    private static final long SETTLE_MILLIS = 5000;

    @Test
    public void start() throws Exception {
        LocalServer server = AppServer.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // Providers are registered before the launcher activity is built, as a starting
            // process creates them first; an activity that queries one during setup would
            // otherwise find none registered.
            ContentProviders.install(context);
            // The manifest must name a launcher activity, because land reads this intent's
            // component to pick the class.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            ActivityController<? extends Activity> screen = land(launch);
            show(screen.get());
            // Only NewUser gets the extra step. Any other settled screen ends the run after one
            // print and one picture.
            if (screen.get() instanceof NewUser) {
                // The click is expected to start another activity, which land(screen) picks up
                // from this same controller's queue of started intents. If nothing starts, NewUser
                // itself is shown again once SETTLE_MILLIS has passed.
                screen.get().findViewById(R.id.start_button).performClick();
                show(land(screen).get());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * The intent's explicit component is resolved to an Activity subclass by reflection, so any
     * screen can be built without naming it here. setup runs create, start, resume and visible
     * before the settle loop begins.
     */
    private static ActivityController<? extends Activity> land(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return land(Robolectric.buildActivity(type, intent).setup());
    }

    /** Runs the app until a screen has started nothing for SETTLE_MILLIS; follows what it starts. */
    private static ActivityController<? extends Activity> land(ActivityController<? extends Activity> current)
            throws Exception {
        // The quiet window restarts each time a new activity is followed, so the loop ends only
        // after a full SETTLE_MILLIS of wall-clock time with no start. For example, a screen that
        // starts the next one after 3 s keeps the loop running until roughly 8 s.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < SETTLE_MILLIS) {
            // Advances the main looper by 100 ms of virtual time, running posted and delayed work.
            // Only wall-clock time ends the loop.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity removes the intent it returns, so each start is followed
            // exactly once. Implicit intents have no component, so no class can be built from them
            // and they are passed over.
            Intent next = shadowOf(current.get()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // The order matches the platform's hand-over: the old screen pauses, the new one
                // is set up, and then the old one stops.
                current.pause();
                ActivityController<? extends Activity> previous = current;
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup();
                previous.stop();
                // Only a screen that called finish is destroyed. The others stay stopped, like a
                // back stack, and are never resumed here.
                if (previous.get().isFinishing()) {
                    previous.destroy();
                }
                quietSince = System.currentTimeMillis();
            } else {
                // Gives the app's own threads real time between looper steps; each quiet pass
                // waits at least 50 ms.
                Thread.sleep(50);
            }
        }
        return current;
    }

    private static void show(Activity activity) throws Exception {
        // The decor view is measured and laid out by hand at exactly the display size, so text
        // visibility and drawing use the window's real bounds. With w411dp-h891dp at xxhdpi (3x)
        // that is 1233 x 2673 pixels.
        View decor = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);

        // The simple class name serves as both the heading and the file name, so a second screen
        // of the same class overwrites the first PNG.
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name);
        printTexts(decor);

        // ARGB_8888 uses 4 bytes a pixel, about 13 MB at 1233 x 2673. The NATIVE graphics mode on
        // the class is what makes the canvas hold real pixels.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start/" + name + ".png");
        // The path is relative to the directory the test runs in; mkdirs does nothing when the
        // directory already exists.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("-> " + png.getAbsolutePath());
    }

    /** The texts of the shown text views that lie, at least in part, inside the window. */
    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not VISIBLE, so returning here skips
        // whole hidden subtrees.
        if (!view.isShown()) {
            return;
        }
        // getGlobalVisibleRect is false for a view clipped or scrolled fully out of the window, so
        // off-screen rows and pager pages are left out.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            // Blank and whitespace-only texts are skipped, and newlines become spaces so each text
            // prints on one line.
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited depth-first in child order, so texts print in layout order.
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
