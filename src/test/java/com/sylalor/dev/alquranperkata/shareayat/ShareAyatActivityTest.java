/*
 * Drives the share-ayat screen under Robolectric with native graphics, against a local image
 * server that each test starts and the @After method stops. The helpers build raw touches: tap
 * sends down and up at one point and then idles, drag sends down, move and up at a fraction of a
 * seek bar's width, and stickerButton taps a corner of the current sticker. open starts the server
 * before the screen and returns only once a sticker is current, so every test begins with the
 * verse sticker already picked.
 */
package com.sylalor.dev.alquranperkata.shareayat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.sylalor.dev.alquranperkata.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.quran.ui.ActivityNavigator;
import common.Preferences;
import databinding.ShareAyatBinding;
import server.LocalServer;
import sticker.TextSticker;
import testing.AppServer;
import testing.Screens;

/**
 * The share screen as the reader's share action opens it, with its images from the replacement
 * server.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareAyatActivityTest extends Screens {

    /**
     * Only open assigns this, so it stays null in any test that never opens the screen.
     */
    private LocalServer server;

    @After
    public void stopServer() {
        // The null check lets tests that never called open finish without failing here.
        if (server != null) server.stop();
    }

    /** A finger down and up at one point of the view. */
    private static void tap(View view, float x, float y) {
        // Both events share one timestamp and one point, so the view sees an instant tap rather
        // than a long press or a move.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Each event comes from the MotionEvent pool and is recycled right after dispatch,
            // because dispatchTouchEvent has finished with it by then.
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs once after both events, so the callers can assert straight after a tap; drag has no
        // such step.
        idle();
    }

    /** A drag of the seek bar's thumb to a share of its width. */
    private static void drag(View seekBar, float share) {
        long now = SystemClock.uptimeMillis();
        // The touch lands at width times share: 1f is the right edge, where the test expects a
        // text size of 40, and 0f is the left edge, where it expects a layer alpha of 255.
        float x = seekBar.getWidth() * share;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Half the height keeps every event inside the bar's track.
            MotionEvent event = MotionEvent.obtain(now, now, action, x, seekBar.getHeight() / 2f, 0);
            seekBar.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static TextSticker sticker(ShareAyatBinding ui) {
        // The cast assumes the picked sticker is a TextSticker; with none picked the result is
        // null, which is what open's await waits past.
        return (TextSticker) ui.stickerView.getCurrentSticker();
    }

    /** Taps one of the picked sticker's buttons: 0 done, 1 typeface, 2 flip, 3 handle. */
    private static void stickerButton(ShareAyatBinding ui, int corner) {
        // getCorners returns flat x,y pairs, so corner n sits at indices 2n and 2n+1; corner 1,
        // the typeface button, reads entries 2 and 3.
        float[] corners = sticker(ui).getCorners();
        tap(ui.stickerView, corners[2 * corner], corners[2 * corner + 1]);
    }

    /** Opens the screen as the reader shares Al-Fatihah 2, once its verse sticker is there. */
    private ShareAyatActivity open() throws Exception {
        // The server must be up before launch so that the screen's first image loads reach it; the
        // field keeps it for stopServer.
        server = AppServer.start();
        ShareAyatActivity activity = launch(ShareAyatActivity.class, from -> ActivityNavigator.shareAyat(from, 1, 2));
        // The verse sticker appears only after the screen loads, and the helpers that follow all
        // read the current sticker.
        await(() -> sticker(activity.ui) != null);
        return activity;
    }

    /** Types a text in the dialog of the add or edit button and closes it. */
    private static void write(View button, String text) {
        // Idling after the click lets the dialog show before getLatestDialog reads it.
        button.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(text);
        // The text reaches the sticker when the dialog's close button is pressed, as the
        // assertions after each write call show.
        dialog.findViewById(R.id.close_button).performClick();
    }

    @Test
    public void theVerseStickerIsEditedOnAServerBackgroundAndSharedAsAPicture() throws Exception {
        ShareAyatActivity activity = open();
        ShareAyatBinding ui = activity.ui;
        assertEquals("Segala puji hanya bagi Allah, Tuhan semesta alam.\n(QS. Al-Fatihah: 2)", sticker(ui).getText());

        assertEquals(10, ui.previewList.getAdapter().getItemCount());
        View thumbnail = row(ui.previewList, 3);
        // The thumbnail is clicked only after its drawable arrives, so the click picks a loaded
        // background.
        await(() -> ((ImageView) thumbnail.findViewById(R.id.image)).getDrawable() != null);
        thumbnail.findViewById(R.id.image).performClick();
        // The progress bar shows at once on the click and hides when the background has loaded,
        // which the next await waits for.
        assertEquals(View.VISIBLE, ui.progressBar.getVisibility());
        await(() -> ui.progressBar.getVisibility() != View.VISIBLE);

        write(ui.editTextButton, "Alhamdulillah");
        assertEquals("Alhamdulillah", sticker(ui).getText());

        Typeface font = sticker(ui).getTypeface();
        stickerButton(ui, 1);
        assertNotEquals(font, sticker(ui).getTypeface());
        // A tap at one eighth of the picker's width, half-way down, is expected to choose red.
        tap(ui.textColorPicker, ui.textColorPicker.getWidth() / 8f, ui.textColorPicker.getHeight() / 2f);
        assertEquals(Color.RED, sticker(ui).getTextColor());
        drag(ui.textSizeSeekBar, 1f);
        assertEquals(40f, sticker(ui).getTextSize(), 0f);
        // Corner 0 is the done button; once it is tapped, the share button is expected to be
        // visible.
        stickerButton(ui, 0);
        assertEquals(View.VISIBLE, ui.shareButton.getVisibility());

        ui.layerSwitch.performClick();
        assertEquals(View.VISIBLE, ui.layerImage.getVisibility());
        // A tap at 10% of the width and 30% of the height is expected to select the round layer
        // mode.
        tap(ui.layerImage, ui.layerImage.getWidth() * 0.1f, ui.layerImage.getHeight() * 0.3f);
        assertEquals("LayerModeRound", ui.layerImage.getModeName());
        drag(ui.alphaSeekBar, 0f);
        assertEquals(255, ui.layerImage.getLayerAlpha());

        ui.shareButton.performClick();
        // The share starts as a chooser whose EXTRA_INTENT carries the ACTION_SEND Intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.sylalor.dev.alquranperkata.fileprovider", picture.getAuthority());
        // The file is looked up as the cache directory plus the Uri's last segment, so the picture
        // must be written directly into the cache directory.
        File file = new File(activity.getCacheDir(), picture.getLastPathSegment());
        assertTrue(file.length() > 0);
        // A non-null type shows the content provider resolves the Uri it handed out.
        assertNotNull(activity.getContentResolver().getType(picture));
    }

    @Test
    public void addedTextIsANewStickerAndTheOnlyPageOfAOnePageListOpens() throws Exception {
        // Written before open so the screen reads one page at launch, which leaves a single
        // preview row at position 0.
        new Preferences(ctx).putInt("share_page_count", 1);
        ShareAyatBinding ui = open().ui;
        // The verse sticker is finished with done before any text is added.
        stickerButton(ui, 0);
        write(ui.addTextButton, "Bismillah");
        TextSticker first = sticker(ui);
        write(ui.addTextButton, "Alhamdulillah");
        // The first sticker keeps its own text after the second add, so each add creates a new
        // sticker instead of rewriting the current one.
        assertEquals("Bismillah", first.getText());
        assertEquals("Alhamdulillah", sticker(ui).getText());

        row(ui.previewList, 0).findViewById(R.id.image).performClick();
        await(() -> ui.progressBar.getVisibility() != View.VISIBLE);
    }
}
