/*
 * A Binder that owns one MediaPlayer, plays ayah audio files and reports progress through the
 * default EventBus, reusing a single FontEvent for every post. Callers set the path, and
 * optionally the music stream, before prepare or play. preparePlayer builds a player only when
 * none exists, so a new path takes effect only after stop has released the old player. play chains
 * numbered files of a surah from start up to max and posts an index on each change. playRepeat
 * replays one file a given number of times. Both advance from the MediaPlayer completion listener.
 */
package com.sylalor.dev.alquranperkata.reader;

import common.FontEvent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class AudioPlayerBinder extends Binder {
    /**
     * Reused for every post, so the action and index it carries are whatever was last set before
     * posting.
     */
    private final FontEvent event = new FontEvent();
    private final EventBus eventBus = EventBus.getDefault();
    /**
     * Number of the file now playing in play; it is also used in the next file name.
     */
    private int currentIndex;
    /**
     * Starts at play's step argument and goes up once per finished file. It is posted as the index
     * when track is false.
     */
    private int playedCount;
    /**
     * Plays still to go in playRepeat, counting the one now playing.
     */
    private int remainingRepeats = 1;
    private String audioPath = "";
    private boolean musicStream = false;
    private MediaPlayer mediaPlayer = null;
    private WeakReference<Context> contextRef = null;

    /**
     * Setting the field to null is what lets the next preparePlayer call build a fresh player.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void setActivity(Context context) {
        contextRef = new WeakReference<>(context);
    }

    private String getPath() {
        return audioPath;
    }

    void setAudioPath(String path) {
        audioPath = path;
    }

    private boolean isMusicStream() {
        return musicStream;
    }

    void enableMusicStream() {
        musicStream = true;
    }

    /**
     * Does nothing while a player exists. With an empty path, a new player is created but gets no
     * data source.
     */
    private void preparePlayer() {
        try {
            // Lazily create the player and load the current path
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                if (!TextUtils.isEmpty(getPath())) {
                    if (isMusicStream()) {
                        // The stream type must be set before setDataSource and prepare to apply.
                        // prepare here is the blocking, synchronous form.
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    }
                    mediaPlayer.setDataSource(getPath());
                    mediaPlayer.prepare();
                }
            }
        } catch (IOException ex) {
            // No player is left unprepared, so play and playRepeat start nothing.
            releasePlayer();
            event.setAction("xK4F");
            eventBus.post(event);
        }
    }

    void prepare() {
        preparePlayer();
    }

    void stop() {
        if (mediaPlayer != null) {
            // releasePlayer stops only a playing player, so this call also covers a paused player
            // before release.
            mediaPlayer.stop();
            releasePlayer();
        }
    }

    void pause() {
        // The player is kept, so a later play or prepare reuses it and start resumes from the
        // paused position.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @SuppressLint("DefaultLocale")
    void play(File folder, int sura, int start, int step, int max, boolean track) {
        // The first file is whatever audioPath named; the following files are built from folder,
        // sura and the running index. Each call resets the counters and replaces the listener.
        preparePlayer();
        if (mediaPlayer != null) {
            mediaPlayer.start();
            playedCount = step;
            currentIndex = start;
            event.setAction("xK4F");
            mediaPlayer.setOnCompletionListener(mp -> {
                // reset returns the player to the idle state, which setDataSource requires.
                mediaPlayer.reset();
                currentIndex += 1;
                playedCount += 1;
                try {
                    // With start 1 and max 7, files 2 through 7 follow the first one, and the
                    // chain ends once the index reaches 8.
                    if (currentIndex <= max) {
                        // In track mode the posted index is zero-based, so file 5 posts 4.
                        if (track) {
                            event.setIndex(currentIndex - 1);
                        } else {
                            event.setIndex(playedCount);
                        }
                        eventBus.post(event);
                        // %03d pads both numbers to three digits; sura 2 with index 5 gives folder
                        // + "/002005.mp3".
                        mediaPlayer.setDataSource(String.format(
                                "%s%03d%03d.mp3",
                                folder + File.separator, sura, currentIndex));
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    } else {
                        // In track mode the end of the chain posts nothing and leaves the reset
                        // player in place.
                        if (!track) {
                            stop();
                            event.setIndex(playedCount);
                            event.setAction("eR4W");
                            eventBus.post(event);
                        }
                    }
                } catch (Exception ex) {
                    // Any failure, such as a missing next file, stops and releases the player, so
                    // the chain ends there.
                    stop();
                    Log.i("TAG", "Ex: " + ex.getMessage());
                }
            });
        }
    }

    @SuppressLint("DefaultLocale")
    void playRepeat(File folder, int sura, int start, int repeat) {
        preparePlayer();
        if (mediaPlayer != null) {
            mediaPlayer.start();
            remainingRepeats = repeat;
            mediaPlayer.setOnCompletionListener(mp -> {
                mediaPlayer.reset();
                remainingRepeats -= 1;
                if (remainingRepeats > 0) {
                    try {
                        mediaPlayer.setDataSource(String.format(
                                "%s%03d%03d.mp3",
                                folder + File.separator, sura, start));
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    } catch (Exception ex) {
                        // The failure is only logged, and the player stays in its reset state.
                        Log.e("TAG", "Ex: " + ex.getMessage());
                    }
                }
            });
        }
    }
}
