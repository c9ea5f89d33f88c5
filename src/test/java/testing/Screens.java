/*
 * The static opened list is filled only by open and emptied by the @After step, so only screens
 * built through open get torn down. The server field is set only by signInWithServer, which is why
 * teardown checks it for null. Every UI helper moves Robolectric's paused main-looper clock
 * forward instead of waiting in real time. Only await mixes looper idling with real sleeps, so
 * that replies from other threads can land.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import common.Preferences;
import server.LocalServer;

/**
 * Base of the tests on the app's data: the shipped data in place before each test; what a user
 * does (start a screen the way its caller does, tap menus, rows and dialog buttons, sign in with
 * backup on); and what the replacement server, once started, holds for that user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    /** The account the sign-in stand-in hands out (values/hstubs.xml). */
    public static final String UID = "local-user-1";

    /** The screens a test opened, destroyed after it so that none outlives it (e.g. into a theme change). */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    protected Context ctx;
    /**
     * Stays null unless signInWithServer ran.
     */
    protected LocalServer server;

    @Before
    public void installShippedData() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // The database files are overwritten for every test, so each test starts from the shipped
        // content whatever an earlier test wrote.
        ShippedData.install(ctx);
    }

    @After
    public void closeScreensSignOutAndStopTheServer() {
        // Lifecycle calls on a screen the test already finished or destroyed throw, and the catch
        // lets the remaining screens still be closed.
        for (ActivityController<?> screen : opened) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by the test itself
            }
        }
        // The list is static, so it outlives the test instance, and clearing it keeps the next
        // test from touching this test's screens.
        opened.clear();
        FirebaseAuth.getInstance().signOut();
        if (server != null) server.stop();
    }

    /** Starts the server and signs in as the tools screen does (Google through Firebase), backup on. */
    protected void signInWithServer() throws Exception {
        server = AppServer.start();
        // The token has three dot-separated parts; the middle one is the claims JSON in URL-safe
        // Base64 without padding, the JWT layout, and the outer two are fixed strings.
        String claims = "{\"sub\":\"" + UID + "\",\"email\":\"tester@localhost\"}";
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("h." + Base64.encodeToString(
                claims.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".s", null));
        new Preferences(ctx).setAuthProvider("Firebase");
    }

    /** The intent a caller sends from another screen, e.g. ActivityNavigator.openNewNotes. */
    public static Intent started(Consumer<Activity> caller) {
        // A plain Activity acts as the sender. Robolectric records its startActivity instead of
        // launching anything, and getNextStartedActivity returns that intent, or null if the
        // caller started nothing.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        caller.accept(from);
        return shadowOf(from).getNextStartedActivity();
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        idle();
        return controller;
    }

    public static <T extends Activity> T launch(Class<T> screen, Consumer<Activity> caller) {
        return open(screen, started(caller)).get();
    }

    /** Runs what is pending and lets the screens' tap debounce pass. */
    public static void idle() {
        idle(2000);
    }

    public static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The parts of a text that a search marked, in the order of their marks. */
    public static List<String> marked(CharSequence text) {
        // The cast throws ClassCastException for text with no span support, such as a plain
        // String.
        Spanned spanned = (Spanned) text;
        List<String> parts = new ArrayList<>();
        for (BackgroundColorSpan span : spanned.getSpans(0, spanned.length(), BackgroundColorSpan.class)) {
            parts.add(text.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString());
        }
        return parts;
    }

    /** Taps a button of the dialog fragment shown under the tag. */
    public static void answer(FragmentManager fm, String tag, int button) {
        // Idling first lets a dialog that was shown with a pending transaction get attached before
        // the lookup; an unknown tag fails with NullPointerException.
        idle();
        ((DialogFragment) fm.findFragmentByTag(tag)).getDialog().findViewById(button).performClick();
        idle();
    }

    /** Taps item i of the popup menu shown last. */
    public static void menu(int i) {
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .getChildAt(i).performClick();
        idle();
    }

    /** The list laid out as on a phone, so its rows are on screen. */
    public static RecyclerView laidOut(RecyclerView list) {
        // The exact 480 by 4000 pixel size makes the list bind its rows; rows beyond 4000 pixels
        // get no holder and stay null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    public static View row(RecyclerView list, int i) {
        // Lays the list out again on every call, so rows added since the last call are found; a
        // position outside the laid-out area throws NullPointerException.
        return laidOut(list).findViewHolderForAdapterPosition(i).itemView;
    }

    /** Posts a form for the user to an endpoint of the server and returns the reply. */
    public static String post(String endpoint, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:8765/" + endpoint).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            // The form goes in as given after user_uid, so its values must already be URL-encoded;
            // an empty form leaves a trailing '&'.
            out.write(("user_uid=" + UID + "&" + form).getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an error status, so a failing endpoint fails the
        // test instead of returning a body.
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The user's rows under a restore endpoint of the server, e.g. "restore_notes". */
    public static JSONArray rows(String endpoint) throws Exception {
        return new JSONArray(post(endpoint, ""));
    }

    /** Idles the main looper until the condition holds, e.g. once a Volley reply has arrived. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The limit is ten seconds of real time, and the condition is checked first, so one that
        // already holds returns without idling.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Runs what has reached the main looper, then sleeps 20 ms of real time so work on
            // other threads, such as a network reply, can post its result.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
