/*
 * Lets the user shift six prayer-related times by whole minutes, earlier or later. Each offset is
 * loaded from prefs in onCreate and shown through updateOffsetDisplay. A pair of buttons changes
 * each offset: its listener updates the field, the label and the stored value in that order, then
 * clears the Schedule cache so the next schedule lookup recomputes. Leaving through system back or
 * the toolbar button starts JadwalShalat again and finishes this screen.
 */
package com.sylalor.dev.alquranperkata.jadwalshalat;

import prayertime.Schedule;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;

import binding.ActivityJadwalShalatSettingsBinding;

public class JadwalShalatSettings extends BaseActivity {

    /**
     * Offsets are in minutes: negative means earlier, positive later and zero none. Each one
     * mirrors one prefs key.
     */
    private int
            subuh_offset=0, dzuhur_offset=0, ashar_offset=0, magrib_offset=0,
            isya_offset=0, terbit_offset=0;
    private ActivityJadwalShalatSettingsBinding binding;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityJadwalShalatSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Ubah warna background container
        binding.container.setBackgroundColor(backgroundColor);
        setupToolbar(binding.toolbar, binding.backButton);

        // Missing keys read as 0.
        subuh_offset = prefs.getInt("ReB5F8mK", 0);
        dzuhur_offset = prefs.getInt("QiP8H7rS", 0);
        ashar_offset = prefs.getInt("XjW6Q6uW", 0);
        magrib_offset = prefs.getInt("PmC5L2rW", 0);
        isya_offset = prefs.getInt("FqP6G8sD", 0);
        terbit_offset = prefs.getInt("CjS5Q2hW", 0);

        //======Waktu offset======
        updateOffsetDisplay(binding.subuhOffsetText, subuh_offset);
        updateOffsetDisplay(binding.dzuhurOffsetText, dzuhur_offset);
        updateOffsetDisplay(binding.asharOffsetText, ashar_offset);
        updateOffsetDisplay(binding.magribOffsetText, magrib_offset);
        updateOffsetDisplay(binding.isyaOffsetText, isya_offset);
        updateOffsetDisplay(binding.terbitOffsetText, terbit_offset);

        //Offset 1
        binding.subuhEarlierButton.setOnClickListener(view -> {
            // Stepping earlier from a positive offset jumps to 0 instead of subtracting one.
            // Example: +3 becomes 0, then -1, then -2, and the label shows the absolute value with
            // the earlier string.
            subuh_offset = (subuh_offset > 0) ? 0 : subuh_offset - 1;
            binding.subuhOffsetText.setText(getResources().getString(R.string.minutes_earlier, Math.abs(subuh_offset)));
            prefs.putInt("ReB5F8mK", subuh_offset);
            // Dropping the cache makes the next Schedule.forDate build the times again instead of
            // returning ones made before this change.
            Schedule.clearCache();
        });
        binding.subuhLaterButton.setOnClickListener(view -> {
            // This mirrors the earlier rule: -2 becomes 0, then 1, then 2.
            subuh_offset = (subuh_offset < 0) ? 0 : subuh_offset + 1;
            binding.subuhOffsetText.setText(getResources().getString(R.string.minutes_later, subuh_offset));
            prefs.putInt("ReB5F8mK", subuh_offset);
            Schedule.clearCache();
        });
        //Offset 2
        binding.dzuhurEarlierButton.setOnClickListener(view -> {
            dzuhur_offset = (dzuhur_offset > 0) ? 0 : dzuhur_offset - 1;
            binding.dzuhurOffsetText.setText(getResources().getString(R.string.minutes_earlier, Math.abs(dzuhur_offset)));
            prefs.putInt("QiP8H7rS", dzuhur_offset);
            Schedule.clearCache();
        });
        binding.dzuhurLaterButton.setOnClickListener(view -> {
            dzuhur_offset = (dzuhur_offset < 0) ? 0 : dzuhur_offset + 1;
            binding.dzuhurOffsetText.setText(getResources().getString(R.string.minutes_later, dzuhur_offset));
            prefs.putInt("QiP8H7rS", dzuhur_offset);
            Schedule.clearCache();
        });
        //Offset 3
        binding.asharEarlierButton.setOnClickListener(view -> {
            // Each remaining pair repeats the Subuh rules on its own field and key, so a change to
            // the step rule has to be made in all twelve listeners.
            ashar_offset = (ashar_offset > 0) ? 0 : ashar_offset - 1;
            binding.asharOffsetText.setText(getResources().getString(R.string.minutes_earlier, Math.abs(ashar_offset)));
            prefs.putInt("XjW6Q6uW", ashar_offset);
            Schedule.clearCache();
        });
        binding.asharLaterButton.setOnClickListener(view -> {
            ashar_offset = (ashar_offset < 0) ? 0 : ashar_offset + 1;
            binding.asharOffsetText.setText(getResources().getString(R.string.minutes_later, ashar_offset));
            prefs.putInt("XjW6Q6uW", ashar_offset);
            Schedule.clearCache();
        });
        //Offset 4
        binding.magribEarlierButton.setOnClickListener(view -> {
            magrib_offset = (magrib_offset > 0) ? 0 : magrib_offset - 1;
            binding.magribOffsetText.setText(getResources().getString(R.string.minutes_earlier, Math.abs(magrib_offset)));
            prefs.putInt("PmC5L2rW", magrib_offset);
            Schedule.clearCache();
        });
        binding.magribLaterButton.setOnClickListener(view -> {
            magrib_offset = (magrib_offset < 0) ? 0 : magrib_offset + 1;
            binding.magribOffsetText.setText(getResources().getString(R.string.minutes_later, magrib_offset));
            prefs.putInt("PmC5L2rW", magrib_offset);
            Schedule.clearCache();
        });
        //Offset 5
        binding.isyaEarlierButton.setOnClickListener(view -> {
            isya_offset = (isya_offset > 0) ? 0 : isya_offset - 1;
            binding.isyaOffsetText.setText(getResources().getString(R.string.minutes_earlier, Math.abs(isya_offset)));
            prefs.putInt("FqP6G8sD", isya_offset);
            Schedule.clearCache();
        });
        binding.isyaLaterButton.setOnClickListener(view -> {
            isya_offset = (isya_offset < 0) ? 0 : isya_offset + 1;
            binding.isyaOffsetText.setText(getResources().getString(R.string.minutes_later, isya_offset));
            prefs.putInt("FqP6G8sD", isya_offset);
            Schedule.clearCache();
        });
        //Offset 6
        binding.terbitEarlierButton.setOnClickListener(view -> {
            terbit_offset = (terbit_offset > 0) ? 0 : terbit_offset - 1;
            binding.terbitOffsetText.setText(getResources().getString(R.string.minutes_earlier, Math.abs(terbit_offset)));
            prefs.putInt("CjS5Q2hW", terbit_offset);
            Schedule.clearCache();
        });
        binding.terbitLaterButton.setOnClickListener(view -> {
            terbit_offset = (terbit_offset < 0) ? 0 : terbit_offset + 1;
            binding.terbitOffsetText.setText(getResources().getString(R.string.minutes_later, terbit_offset));
            prefs.putInt("CjS5Q2hW", terbit_offset);
            Schedule.clearCache();
        });
        OnBackPressedCallback finishCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Starts a fresh JadwalShalat, because JadwalShalat finishes itself when it opens
                // this screen; its onResume then draws the schedule from the cleared cache.
                startActivity(new Intent(JadwalShalatSettings.this, JadwalShalat.class));
                finish();
                overridePendingTransition(R.anim.jadwal_back_in, R.anim.jadwal_back_out);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, finishCallback);
        // The toolbar button runs the same callback, so both exits behave alike.
        binding.backButton.setOnClickListener(v-> finishCallback.handleOnBackPressed());
        tintButtons(
                binding.subuhEarlierButton,
                binding.subuhLaterButton,
                binding.dzuhurEarlierButton,
                binding.dzuhurLaterButton,
                binding.asharEarlierButton,
                binding.asharLaterButton,
                binding.magribEarlierButton,
                binding.magribLaterButton,
                binding.isyaEarlierButton,
                binding.isyaLaterButton,

                binding.terbitEarlierButton,
                binding.terbitLaterButton);
    }

    /**
     * Zero and positive values use the later string. Example: -5 shows the earlier string with 5,
     * and 0 shows the later string with 0.
     */
    private void updateOffsetDisplay(TextView view, int offset) {
        view.setText(offset >= 0
                ? getResources().getString(R.string.minutes_later, offset)
                : getResources().getString(R.string.minutes_earlier, Math.abs(offset)));
    }
    /**
     * Tints every given button with one ColorStateList built from the accent colour.
     */
    private void tintButtons(ImageButton... buttons) {
        ColorStateList colorStateList = ColorStateList.valueOf(accentColor);
        for (ImageButton btn : buttons) {
            btn.setImageTintList(colorStateList);
        }
    }
}
