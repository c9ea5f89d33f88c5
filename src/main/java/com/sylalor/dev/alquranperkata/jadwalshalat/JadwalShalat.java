/*
 * Shows the prayer schedule for one day relative to today, together with the location, the
 * calculation method and an alarm toggle for each prayer. Every change of day, method or location
 * ends in updateScheduleDisplay, which builds a Schedule for the chosen date and hands it to
 * renderPrayerRows to rebuild the list. A location refresh runs requestLocation, then
 * onLocationResult, and falls back to fetchCityFromServer when the device gives no place name. The
 * schedule cache is cleared before the next redraw whenever its inputs change. Permission answers
 * come back under codes 34 and 45 and re-enter requestLocation or toggleAlarm.
 */
package com.sylalor.dev.alquranperkata.jadwalshalat;

import location.LocationHelper;

import prayertime.AlertDialogBuilder;
import prayertime.PrayerNames;
import prayertime.Schedule;

import app.data.BackupManager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.qiblat.QiblatActivity;
import com.sylalor.dev.alquranperkata.teslokasi.ProvinceListActivity;

import binding.ActivityJadwalShalatBinding;
import binding.ItemPrayerTimeBinding;

import app.dialogs.LocationDeniedDialog;
import app.dialogs.ReaderDialogs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import listeners.ConfirmListener;

import settings.MethodPickerFragment;
import app.quran.settings.OptionTogglePickerFragment;

import app.sheets.InfoPermissionSheet;

import app.quran.ui4.DrawableFactory;
import app.quran.ui4.ElapsedTimer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.CountdownCalculator;

/**
 * Most clicks come through onClick, which dispatches by view id; the Qibla button uses its own
 * lambda instead.
 */
public class JadwalShalat extends BaseActivity implements
        View.OnClickListener {

    private static final String TAG = JadwalShalat.class.getSimpleName();
    private final android.os.Handler handler = new android.os.Handler();
    private ActivityJadwalShalatBinding binding;
    private LocationHelper locationHelper;
    private FusedLocationProviderClient locationClient;
    private AlertDialogBuilder prayerTimes;
    /**
     * Coordinates of the last device fix, kept as floats; onLocationResult sets them before
     * fetchCityFromServer sends them as request parameters.
     */
    private float latitude, longitude;
    private ReaderDialogs popupHelper;
    private PopupWindow loadingPopup;
    private Drawable activeIcon, inactiveIcon, alertIcon;
    private String[] methodNames;
    private int textColor;
    /**
     * Shared by the location and method buttons, so a tap on either one blocks both for one
     * second.
     */
    private long lastClickTime = 0;
    /**
     * Number of days from today being shown; negative is past and positive is future, with no
     * limit either way.
     */
    private int dayOffset = 0;
    /**
     * pendingIndex and pendingButton hold an alarm tap that had to wait for the notification
     * permission, so it can be replayed when the answer arrives.
     */
    private int pendingIndex = 0;
    private String locationName;
    /**
     * Set when the province list is opened, so that the next onResume drops the cached schedule
     * and redraws with the chosen region.
     */
    private boolean pendingLocationRefresh = false;
    private ImageButton pendingButton;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityJadwalShalatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        locationHelper = new LocationHelper(this);
        prayerTimes = new AlertDialogBuilder(this);
        popupHelper = new ReaderDialogs(this);
        // Icons for alarm on, alarm off, and the mark beside a region chosen by hand; activeIcon
        // is tinted with the accent colour in updateScheduleDisplay.
        activeIcon = ContextCompat.getDrawable(this, R.drawable.jadwal_icon_check29);
        inactiveIcon= ContextCompat.getDrawable(this, R.drawable.jadwal_icon_noalarm);
        alertIcon = ContextCompat.getDrawable(this, R.drawable.jadwal_icon_senter);
        textColor = ContextCompat.getColor(this, R.color.colorJadwalText);
        binding.methodButton.setBackground(DrawableFactory.createRippleDrawable(this,accentColor));
        methodNames= new String[]{getString(R.string.method_kemenag),
                getString(R.string.method_mwl), getString(R.string.method_egy),
                getString(R.string.method_makkah)};
        // getCalculationMethod is treated as 1-based: method 1 maps to methodNames[0], and only
        // the values 1 to 4 have a name here.
        binding.methodText.setText(methodNames[prayerTimes.getCalculationMethod() - 1]);
        binding.locationText.setSelected(true);
        binding.settingsButton.setOnClickListener(this);
        binding.locationButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.prevButton.setOnClickListener(this);
        binding.qiblatButton.setOnClickListener(v -> startActivity(new Intent(this, QiblatActivity.class)));
        binding.nextButton.setOnClickListener(this);
        binding.methodButton.setOnClickListener(this);
        binding.container.setBackground(DrawableFactory.createGradientDrawable(this, backgroundColor, isDarkMode));
        if (isDarkMode) {
            binding.backgroundImage.setAlpha(0.4f);
        }
        locationClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());
    }

    /**
     * Rebuilds all seven rows, indices 0..6. Only the length of addressParts is used: with one
     * element, times show as "-:-" and the alarm taps are not wired. Any offset above zero draws
     * the current row in the normal text colour.
     */
    private void renderPrayerRows(Schedule sched, GregorianCalendar[] prayer, String[] addressParts, int offset) {
        binding.prayerList.removeAllViews();
        short currentPrayer = sched.getCurrentPrayer();
        // getCurrentPrayer is treated as 1-based. A value of 0 gives -1, which matches no row, so
        // then nothing is highlighted.
        int currentRow = currentPrayer - 1;
        SimpleDateFormat formatter = new SimpleDateFormat(
                android.text.format.DateFormat.is24HourFormat(this) ? "HH:mm " : "hh:mm a",
                Locale.getDefault());
        // Two minutes, that is 120 seconds: the window after its start time during which row 1
        // stays highlighted.
        long seconds = 2 * 60L;
        // When no prayer is current, the first time is measured only so that the array index stays
        // in range; the result cannot affect the highlight because currentRow is then -1.
        long lastElapsedSeconds = currentPrayer > 0
                ? new ElapsedTimer().secondsSince(sched.getTimes()[currentRow].getTime())
                : new ElapsedTimer().secondsSince(sched.getTimes()[0].getTime());
        int currentColor = offset > 0 ? textColor : ContextCompat
                .getColor(this, R.color.colorJadwalMillis);
        // Both animations are loaded once and shared by all seven rows.
        Animation inAnimation = android.view.animation.AnimationUtils.loadAnimation(this,
                R.anim.jadwal_slide_in);
        Animation outAnimation = android.view.animation.AnimationUtils.loadAnimation(this,
                R.anim.jadwal_slide_out);
        for (int i = 0; i <= 6; i++) {
            ItemPrayerTimeBinding prayRow = ItemPrayerTimeBinding
                    .inflate(LayoutInflater.from(this));
            prayRow.prayerTime.setInAnimation(inAnimation);
            prayRow.prayerTime.setOutAnimation(outAnimation);
            // setFactory makes the switcher build two TextViews. The setText below writes into the
            // next child, child 1, and switches to it, which is why the colour code targets
            // getChildAt(1).
            prayRow.prayerTime
                    .setFactory(() -> new android.widget.TextView(this, null, 0, R.style.AppCompatLegacyTimeTextView));
            // Example: "Kota" splits into one part and shows the placeholder, while "Kota, Prov"
            // splits into two and shows the formatted time.
            prayRow.prayerTime
                    .setText(addressParts.length > 1
                            ? formatter.format(prayer[i].getTime())
                            : "-:-");
            if (i == 6) {
                prayRow.divider.setVisibility(View.GONE);
            }
            // PrayerNames.names and, when times are shown, the prayer array must both hold at
            // least seven entries.
            prayRow.prayerName.setText(PrayerNames.names[i]);
            // The current prayer is highlighted, the second one only within a short time after it starts
            boolean isTodayPrayer = (i == currentRow) && currentRow != 1 ||
                    (i == currentRow) && (lastElapsedSeconds < seconds);
            // Example: when currentRow is 1, that row is highlighted 100 seconds after its time
            // but not at 150, because the 120-second test is its only way in. Any other current
            // row stays highlighted for its whole span.
            if (isTodayPrayer) {
                prayRow.prayerName.setTextColor(currentColor);
                ((TextView) prayRow.prayerTime
                        .getChildAt(1))
                        .setTextColor(currentColor);
            } else {
                prayRow.prayerName.setTextColor(textColor);
                ((TextView) prayRow.prayerTime
                        .getChildAt(1))
                        .setTextColor(textColor);
            }
            // Alarm modes above 1 count as on. toggleAlarm stores 3 for on and 1 for off, so a
            // stored mode 2 also shows as on.
            Drawable btnIcon = prayerTimes.getAlarmMode(i) > 1
                    ? activeIcon : inactiveIcon;
            prayRow.alarmButton.setImageDrawable(btnIcon);
            if (addressParts.length > 1) {
                // A copy of i, because a lambda can only capture an effectively final variable.
                int idx = i;
                prayRow.alarmButton.setOnClickListener(v -> toggleAlarm(prayRow.alarmButton, idx));
                // A tap on the whole row goes through the same button, so the button's icon
                // changes as well.
                prayRow.rowLayout
                        .setOnClickListener(v -> toggleAlarm(prayRow.alarmButton, idx));
            }
            binding.prayerList.addView(prayRow.getRoot());
        }
    }

    @SuppressLint("SetTextI18n")
    private void showLocationNotFound() {
        // Ends a location refresh that failed, either because the device had no fix or because the
        // server lookup returned an error.
        popupHelper.dismissPopup(loadingPopup);
        binding.locationText.setVisibility(View.VISIBLE);
        binding.locationText.setText("Lokasi tidak ditemukan");
        // Hides the region line and its icon, which may still show the fetching text set from the
        // location picker.
        binding.regionText.setVisibility(View.INVISIBLE);
        binding.regionText
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Reached only with a successful task whose result is non-null, as checked in requestLocation.
     */
    private void onLocationResult(@NonNull Task<Location> locationResult) {
        Location loc = locationResult.getResult();
        latitude = (float) loc.getLatitude();
        longitude = (float) loc.getLongitude();
        // The name may come back null or empty; that case is handled below by asking the server.
        locationName = locationHelper.getLocationName(latitude, longitude);
        // A device location replaces any region chosen by hand
        prayerTimes.setLocation(latitude, longitude);
        prayerTimes.setCityCorrection(0);
        prayerTimes.setManualCoordinates(0f, 0f, 0f);
        prayerTimes.setCityTimeZone(0);
        prayerTimes.setRegionName("-");
        // Stored before the redraw, because updateScheduleDisplay reads the name back from prefs
        // to decide whether times are shown.
        prefs.setLocationName(locationName);
        // The cache has to be cleared before updateScheduleDisplay, or the schedule for the old location
        // would be shown again.
        Schedule.clearCache();
        updateScheduleDisplay(0);
        // The same flag is read in onClick as the starting choice of the location picker.
        prefs.putBoolean("r6Fo3Wb1s", true);
        if (locationName == null || locationName.isEmpty()) {
            // The loading popup stays open until the server's reply or error closes it.
            fetchCityFromServer(JadwalShalat.this);
        } else {
            popupHelper.dismissPopup(loadingPopup);
        }
    }

    @SuppressLint("MissingPermission")
    private void requestLocation() {
        if (locationHelper.hasLocationPermission()) {
            if (locationHelper.isLocationEnabled()) {
                try {
                    locationClient.getLastLocation()
                            .addOnCompleteListener(task -> {
                                // getLastLocation can succeed with a null result when the device
                                // has no recent fix, so that is handled like a failure.
                                if (task.isSuccessful() && task.getResult() != null) {
                                    onLocationResult(task);
                                } else {
                                    showLocationNotFound();
                                }
                            });
                } catch (SecurityException e) {
                    // If the permission is withdrawn between the check and the call, it ends here
                    // with only a log entry.
                    Log.i(TAG, "Lost location permission." + e);
                }
            } else {
                popupHelper.dismissPopup(loadingPopup);
                Toast.makeText(JadwalShalat.this, "Gagal mengakses lokasi perangkat", Toast.LENGTH_SHORT).show();
                // Opened with startActivity, so no result comes back to onActivityResult.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        } else {
            popupHelper.dismissPopup(loadingPopup);
            requestLocationPermission();
        }
    }

    // Asks the server for the city name when the device could not resolve one
    private void fetchCityFromServer(Context context) {
        // Sends a POST to the URL held in R.string.lokasi, with the coordinates as form parameters
        // taken from getParams.
        StringRequest cityRequest = new StringRequest(Request.Method.POST,
                context.getResources().getString(R.string.lokasi),
                response -> {
                    // Closed first, so the popup goes away whether or not the reply parses.
                    popupHelper.dismissPopup(loadingPopup);
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        // Walks from the last element down to index 0 and overwrites locationName
                        // each time, so the name kept is the one from index 0. An empty array
                        // leaves locationName as it was.
                        for (int i = jsonArray.length() - 1; i >= 0; i--) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonArray.length() > 0) {
                                // getString throws JSONException when a key is missing, and that
                                // lands in the catch below.
                                String kota = jsonObject.getString("nama_kota");
                                String provinsi = jsonObject.getString("nama_provinsi");
                                // Example: province "NA" with city "Kota" gives "Kota, Kota". The
                                // name always contains a comma, so updateScheduleDisplay's split yields
                                // two parts and times are shown.
                                locationName =
                                        !provinsi.equals("NA") ? kota + ", " + provinsi
                                                : kota + ", " + kota;
                            } else {
                                locationName = "Lokasi tidak ditemukan";
                            }
                        }
                        // Same reset as in onLocationResult. The cache is not cleared again
                        // because it was cleared there just before this request was sent, with the
                        // same coordinates.
                        prayerTimes.setCityTimeZone(0);
                        prayerTimes.setRegionName("-");
                        prayerTimes.setCityCorrection(0);
                        prayerTimes.setManualCoordinates(0f, 0f, 0f);
                        prayerTimes.setLocation(latitude, longitude);
                        prefs.setLocationName(locationName);
                        updateScheduleDisplay(0);
                    } catch (JSONException e) {
                        Toast.makeText(context, "Terjadi kesalahan", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    // A network or server error ends the same way as a missing device fix.
                    showLocationNotFound();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("jBxwYX2",
                        String.valueOf(latitude));
                paramsMap.put("RUjfYC3",
                        String.valueOf(longitude));
                return paramsMap;
            }
        };
        // Volley runs the response and error lambdas above when the request finishes, not during
        // this call.
        new BackupManager(context).enqueue(cityRequest);
    }

    private void requestLocationPermission() {
        // Code 34 is matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 34);
    }

    private void requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so on older
        // versions nothing is requested. Code 45 routes the answer back to
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.POST_NOTIFICATIONS)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS}, 45);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS}, 45);
            }
        }
    }

    /**
     * Flips one prayer's alarm between mode 3 (on) and mode 1 (off) and swaps the icon to match.
     * Example: mode 3 becomes 1 with the off icon, and mode 0 or 1 becomes 3 with the on icon. On
     * Android 13 and later, the flip waits until notification permission is held.
     */
    private void toggleAlarm(ImageButton button, int idx) {
        boolean isEnabled = prayerTimes.getAlarmMode(idx) > 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (locationHelper.hasNotificationPermission()) {
                button.setImageDrawable(isEnabled ? inactiveIcon : activeIcon);
                prayerTimes.setAlarmMode(idx, isEnabled ? 1 : 3);
            } else {
                pendingIndex = idx;
                pendingButton = button;
                requestNotificationPermission();
            }
        } else {
            button.setImageDrawable(isEnabled ? inactiveIcon : activeIcon);
            prayerTimes.setAlarmMode(idx, isEnabled ? 1 : 3);
        }
    }

    /**
     * Offers to open this app's system settings page after a location denial, where the permission
     * can still be granted.
     */
    private void showPermissionSettingsDialog() {
        LocationDeniedDialog dialog = new LocationDeniedDialog();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Showing a dialog after the activity state has been saved throws IllegalStateException,
        // so the dialog is skipped in that case.
        if (!fragmentManager.isStateSaved()) {
            dialog.show(fragmentManager);
            dialog.setListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    if (!fragmentManager.isStateSaved()) {
                        dialog.dismissAllowingStateLoss();
                    }
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    // NEW_TASK opens the settings screen in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    JadwalShalat.this.startActivity(intent);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 34) {
            // An empty result means the request was interrupted before the user answered.
            if (grantResults.length <= 0) {
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A fresh grant restarts the location refresh, while a denial leads to the app
                // settings dialog.
                requestLocation();
            } else {
                showPermissionSettingsDialog();
            }
            return;
        }
        if (requestCode == 45) {
            if (grantResults.length <= 0) {
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingButton != null) {
                toggleAlarm(pendingButton, pendingIndex);
            }
        }
    }

    /**
     * Builds the whole screen for today plus offset days and records offset in dayOffset. Prev and
     * next continue from that value, and a call with 0 jumps back to today.
     */
    private void updateScheduleDisplay(int offset) {
        dayOffset = offset;
        GregorianCalendar date = (GregorianCalendar) Calendar.getInstance();
        date.setTime(new Date());
        // Example: an offset of -1 on the first of a month gives the last day of the previous
        // month, because Calendar.add rolls the month over.
        date.add(Calendar.DAY_OF_MONTH, offset);
        // Schedule keeps a cache, which is why callers clear it before calling this method
        // whenever the location or method changes.
        Schedule sched = Schedule.forDate(this, date);
        binding.countdownText.setText(new CountdownCalculator().calculate(sched));
        GregorianCalendar[] prayers = sched.getTimes();
        String currentDate = android.text.format.DateUtils
                .formatDateTime(this, date.getTimeInMillis(),
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR);
        binding.dateText.setText(currentDate);
        // The number of comma-separated parts decides in renderPrayerRows whether times are shown.
        String[] addressParts = prefs.getLocationName().split(",");
        // Names of three characters or fewer are shown as blank. For example, "A, B" has four
        // characters and is shown.
        binding.locationText
                .setText(prefs.getLocationName().length() > 3 ? prefs.getLocationName() : "");
        binding.locationText.setVisibility(View.VISIBLE);
        String regionName = prayerTimes.getRegionName();
        // The region name "-" is the marker written by the device-location paths; with it, the
        // region line and its icon are hidden.
        boolean noRegion = regionName.equals("-");
        binding.regionText.setText(regionName);
        binding.regionText.setSelected(!noRegion);
        binding.regionText.setVisibility(noRegion ? View.INVISIBLE : View.VISIBLE);
        binding.regionText
                .setCompoundDrawablesWithIntrinsicBounds(noRegion ? null : alertIcon,
                        null, null, null);
        // activeIcon is one Drawable shared by every row, so tinting it here colours all on-state
        // buttons.
        activeIcon.setTint(accentColor);
        renderPrayerRows(sched, prayers, addressParts, offset);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK for request 2000, the location read starts after a 2000 ms delay.
        if (requestCode == 2000) {
            if (resultCode == Activity.RESULT_OK) {
                handler.postDelayed(this::requestLocation, 2000);
            }
        } else if (requestCode == 45) {
            if (resultCode == Activity.RESULT_OK && pendingButton != null) {
                toggleAlarm(pendingButton, pendingIndex);
            }
        }

    }

    /**
     * Kept as one instance so that onDestroy can remove the delayed post made from the location
     * picker; removeCallbacks matches the Runnable by identity.
     */
    private final Runnable refreshRunnable = this::requestLocation;

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ShowProvinsi) {
            finish();
        } else if (v.getId() == R.id.btn_prev) {
            // Each tap moves one day, and updateScheduleDisplay stores the new value again.
            dayOffset--;
            updateScheduleDisplay(dayOffset);

        } else if (v.getId() == R.id.btn_next) {
            dayOffset++;
            updateScheduleDisplay(dayOffset);

        } else if (v.getId() == R.id.btnSetting) {
            // This screen finishes here, and the settings screen starts a new instance of it on
            // back.
            startActivity(new Intent(this, JadwalShalatSettings.class));
            finish();
            overridePendingTransition(R.anim.jadwal_settings_in, R.anim.jadwal_settings_out);

        } else if (v.getId() == R.id.loc_icon) {
            // Taps less than 1000 ms after the last picker opened are ignored, so a double tap
            // cannot show two pickers.
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                lastClickTime = SystemClock.elapsedRealtime();
                OptionTogglePickerFragment locationPicker = OptionTogglePickerFragment
                        .newInstance(prefs.getBoolean("r6Fo3Wb1s", false), accentColor);
                locationPicker.show(getSupportFragmentManager(), "stRv3j3");
                locationPicker.setListener(checkId -> {
                    locationPicker.dismissAllowingStateLoss();
                    // Choice 1 refreshes from the device location; choice 2 opens the province
                    // list.
                    if (checkId == 1) {
                        InfoPermissionSheet bottomSheet = InfoPermissionSheet
                                .newInstance(accentColor);
                        bottomSheet.show(getSupportFragmentManager(), "uXy7t4G");
                        // Confirming shows the fetching state, opens the loading popup and starts
                        // the location read after 2 s. The popup is closed by whichever path the
                        // read ends on.
                        bottomSheet.setConfirmListener(() -> {
                            binding.locationText.setVisibility(View.INVISIBLE);
                            binding.regionText.setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    null, null,
                                    null);
                            binding.regionText
                                    .setText(getResources().getString(R.string.fetch_location));
                            binding.regionText.setVisibility(View.VISIBLE);
                            loadingPopup = popupHelper.showLoadingPopup(binding.popupAnchor, accentColor,
                                    "Mohon tunggu...");
                            handler.postDelayed(refreshRunnable, 2000L);
                        });
                    } else if (checkId == 2) {
                        // Makes onResume recompute after the province list returns.
                        pendingLocationRefresh = true;
                        startActivity(new Intent(this, ProvinceListActivity.class));
                        overridePendingTransition(R.anim.activity_slide_up_in,
                                R.anim.activity_slide_down_out);
                    }
                });
            }
        } else if (v.getId() == R.id.Method_text || v.getId() == R.id.Method_icon) {
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                lastClickTime = SystemClock.elapsedRealtime();
                MethodPickerFragment methodPicker = new MethodPickerFragment();
                methodPicker.show(getSupportFragmentManager(), "eD9i4Kl");
                // selectedIndex is 1-based, like getCalculationMethod. The cache is cleared
                // because the cached times were computed with the old method, and the view jumps
                // back to today.
                methodPicker.setOnMethodSelectedListener(selectedIndex -> {
                    binding.methodText.setText(methodNames[selectedIndex - 1]);
                    Schedule.clearCache();
                    updateScheduleDisplay(0);
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the delayed location read so that it cannot run on a destroyed activity.
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume redraws today, so returning from another screen resets any prev or next
        // browsing.
        updateScheduleDisplay(0);
        if (pendingLocationRefresh) {
            // After the province list, the cache is cleared and the screen drawn again, so the
            // chosen region replaces the cached schedule.
            Schedule.clearCache();
            updateScheduleDisplay(0);
            pendingLocationRefresh = false;
        }
    }
}
