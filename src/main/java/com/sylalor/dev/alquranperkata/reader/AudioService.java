/*
 * A bound service that returns its single AudioPlayerBinder to every client, so all of them
 * control one player.
 */
package com.sylalor.dev.alquranperkata.reader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AudioService extends Service {
    private final AudioPlayerBinder binder = new AudioPlayerBinder();

    @Override
    public IBinder onBind(Intent intentIn) {
        return binder;
    }
}
