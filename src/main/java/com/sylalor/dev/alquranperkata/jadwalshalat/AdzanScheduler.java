/*
 * Works out how long until the next prayer time from the shared Schedule, optionally posts a
 * high-priority notification that plays an adzan sound through a per-prayer notification channel,
 * and then queues a one-time OpenAppNotifyWorker delayed by that many seconds. The request is
 * enqueued as unique work under one name with REPLACE, so each call cancels any still-pending
 * request and only the latest delay survives. The static adhanPrefs is rebuilt on every call and
 * carries both the per-prayer alarm mode read here and the delay handed to WorkManager.
 */
package com.sylalor.dev.alquranperkata.jadwalshalat;

import androidx.work.WorkManager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;

import prayertime.AlertDialogBuilder;
import prayertime.PrayerNames;
import prayertime.Schedule;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.homescreen.ActivityHome;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class AdzanScheduler {
    /**
     * Replaced with a new instance on every scheduleNextAdzan call, so readers elsewhere see the
     * one from the most recent call.
     */
    public static AlertDialogBuilder adhanPrefs;


    /**
     * Membuat channel notifikasi khusus untuk suara adzan
     * Channel ini hanya dibuat untuk Android 8.0 (Oreo) atau lebih baru
     *
     * @param context Application context untuk akses NotificationManager
     */
    private static void createNotificationChannel(Context context, String chanID, Uri adzanSoundUri) {
        // Notification channels exist only from Android 8.0; on older versions the sound comes
        // from the notification builder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Mengatur atribut audio untuk channel notifikasi
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)  // Jenis konten: notifikasi
                    .setUsage(AudioAttributes.USAGE_ALARM)                       // Penggunaan: alarm
                    .build();

            // Deskripsi channel untuk pengguna (muncul di pengaturan notifikasi)
            String description = context.getString(R.string.channel_description);

            // Dapatkan NotificationManager dari sistem
            NotificationManager notificationManager =
                    context.getSystemService(NotificationManager.class);

            // Bersihkan channel lama
            for (String oldChannel : PrayerNames.names) {
                // A channel's sound cannot be changed once the channel exists, so every channel
                // named after a prayer, including the one about to be made, is deleted first and
                // then recreated with the current sound URI.
                if (notificationManager.getNotificationChannel(oldChannel) != null) {
                    notificationManager.deleteNotificationChannel(oldChannel); // hapus channel lama jika ada
                }
            }

            // Membuat channel baru
            NotificationChannel channel =
                    // Konstruktor: ID unik, nama, level kepentingan
                    new NotificationChannel(chanID, chanID, NotificationManager.IMPORTANCE_HIGH);

            // Konfigurasi channel
            channel.setDescription(description);  // Deskripsi untuk pengaturan sistem
            channel.setSound(adzanSoundUri, audioAttributes);  // Atur suara adzan khusus

            // Daftarkan channel ke sistem
            notificationManager.createNotificationChannel(channel);
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    static void scheduleNextAdzan(Context context) {
        Schedule adzanTimes = Schedule.getInstance(context);
        // nextAdzan is used 1-based for PrayerNames.names (index - 1; before subuh, 0, the isya in
        // progress) but directly as an index into getTimes().
        short nextAdzan = adzanTimes.getNextIndex();

        String[] waktuSholat = PrayerNames.names;
        // (nextAdzan + 5) % 6 is nextAdzan - 1 wrapped into 0..5: 3 gives 2, 0 gives 5 and 7 gives
        // 0.
        String prayerName = waktuSholat[(nextAdzan + 5) % 6];
        adhanPrefs = new AlertDialogBuilder(context);
        Calendar nextalarmTime = adzanTimes.getTimes()[nextAdzan];
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());

        long secondsUntilNext;
        int jam = now.get(Calendar.HOUR_OF_DAY);
        int menit = now.get(Calendar.MINUTE);
        int detik = now.get(Calendar.SECOND);
        int hh = nextalarmTime.get(Calendar.HOUR_OF_DAY);
        int mm = nextalarmTime.get(Calendar.MINUTE);
        int ss = nextalarmTime.get(Calendar.SECOND);

        // Alarm time of day in milliseconds since midnight; only hour, minute and second of the
        // Calendar are used, e.g. 04:30:00 gives 16,200,000.
        long waktuAlarm = (hh*3600+mm*60+ss)*1000L;
        // Index 6 is treated as falling after midnight, so the seconds left in today are added to
        // the alarm's time of day: with now 20:00:00 and the alarm at 04:30:00, waktuNow is 3*3600
        // + 59*60 + 60 = 14,400 and the result is 16,200 + 14,400 = 30,600 seconds.
        if (nextAdzan==6) {
            long waktuNow = (23-jam)*3600+(59-menit)*60+(60-detik);
            secondsUntilNext = (waktuAlarm + waktuNow*1000)/1000;
        } else {
            // Otherwise both times lie on the same day and the delay is their plain difference:
            // alarm 12:05:00 with now 11:00:30 gives 3,870 seconds.
            long waktuNow = (jam*3600+menit*60+detik)*1000L;
            secondsUntilNext = (waktuAlarm - waktuNow)/1000;
        }

        String notifKonten;
        if (nextAdzan == 2) {
            notifKonten = "Matahari telah terbit";
        } else {
            notifKonten = context.getResources().getString(R.string.notifSholatMulai,prayerName);
        }

        String adzanSuara;
        // Indices 1 and 7 use the fajr recording, 3 to 6 the regular adzan, and every other index,
        // such as 0 and 2, the default tone.
        switch (nextAdzan) {
            case 1:
            case 7:
                adzanSuara = "adhan_fajr";
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                adzanSuara = "adhan";
                break;
            default:
                adzanSuara = "default_tone";
        }
        // Mode 3 for the prayer at nextAdzan - 1 turns on the notification below; with any other
        // mode nothing is posted here and only the work request is queued.
        boolean isCustomNotif = adhanPrefs.getAlarmMode(nextAdzan - 1) == 3;
        Uri adzanSoundUri;
        if (isCustomNotif) {
            adzanSoundUri = Uri.parse("android.resource://" + context.getPackageName() +
                    "/raw/" + adzanSuara);
        } else {
            adzanSoundUri = Uri.parse("android.resource://" + context.getPackageName() +
                    "/raw/" + "default_tone");
        }

        if (isCustomNotif) {
            // The channel ID and visible name are both the prayer name, and the builder below must
            // use that same ID for the channel's sound to apply.
            createNotificationChannel(context,prayerName, adzanSoundUri);
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context, prayerName)
                            .setSmallIcon(R.mipmap.small_ic_notification)
                            // Suara adzan khusus
                            .setSound(adzanSoundUri)
                            .setContentTitle(context.getString(R.string.app_name))
                            .setContentText(notifKonten)
                            .setPriority(Notification.PRIORITY_HIGH);
            // Pre Android 8.0: set sound di setiap notifikasi
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                builder.setSound(adzanSoundUri);
            }

            NotificationManagerCompat notificationManager
                    = NotificationManagerCompat.from(context);

            // Intent untuk membuka aplikasi saat notifikasi diklik
            Intent intent = new Intent(context, ActivityHome.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing ActivityHome forward and hands it the
            // intent instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Pending intent dengan flag yang sesuai versi Android
            PendingIntent pendingIntent;
            // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // added there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(
                        context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT |
                                PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(
                        context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }

            builder.setContentIntent(pendingIntent);

            // On Android 13 and up the notification is posted only when POST_NOTIFICATIONS is
            // granted; without it the post is skipped silently while the work request is still
            // queued.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                        == PackageManager.PERMISSION_GRANTED) {
                    // The fixed ID 1 means each new adzan notification replaces the previous one.
                    notificationManager.notify(1, builder.build());
                }
            } else {
                notificationManager.notify(1, builder.build());

            }
        }

        adhanPrefs.setDelaySeconds(secondsUntilNext);
        OneTimeWorkRequest nextAdzanRequest = new OneTimeWorkRequest.Builder(OpenAppNotifyWorker.class)
                .setInitialDelay(adhanPrefs.getDelaySeconds(), TimeUnit.SECONDS)
                .build();
        WorkManager.getInstance(context)
                .beginUniqueWork("Adzan_5W", ExistingWorkPolicy.REPLACE, nextAdzanRequest)
                .enqueue();

    }
}
