/*
 * Runs as a WorkManager job that schedules the next adzan through AdzanScheduler with the
 * application context, then reports success once that call returns, so WorkManager does not retry
 * it.
 */
package com.sylalor.dev.alquranperkata.jadwalshalat;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class OpenAppNotifyWorker extends Worker {

    public OpenAppNotifyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Context context = getApplicationContext();
        AdzanScheduler.scheduleNextAdzan(context);

        return ListenableWorker.Result.success();
    }
}
