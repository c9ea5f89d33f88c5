/*
 * Drives the home screen: a next-prayer countdown for the stored location, an eight-entry menu,
 * and a theme picker in a bottom sheet, while coordinating location lookup, in-app billing,
 * interstitial ads and update prompts. onCreate wires everything and draws the prayer panel once;
 * after any pause, onResume redraws it because onPause cancels the countdown. A location result
 * flows from requestLocation through onLocationResult, or through fetchCityName when the local
 * name has no comma, and ends in updatePrayerUi, which also schedules the notification worker. The
 * token stored in userStore, written by the billing callbacks, decides whether ads show, and
 * showAd with pendingAction carries a menu choice across an interstitial.
 */
package com.sylalor.dev.alquranperkata.homescreen;

import animation.AnimationBuilder;
import animation.ViewAnimator;

import common.AppPrefs;
import common.FontEvent;
import common.Preferences;

import ui.CountdownCalculator;
import ui.DurationFormatter;
import ui.LabelAdapter;
import ui.SelectionAdapter;

import databinding.DialogUpdateBinding;
import databinding.HomeBinding;

import app.dialogs.LocationDeniedDialog;
import app.dialogs.ReaderDialogs;

import listeners.ConfirmListener;
import app.itemlist.ItemClickListener;

import location.LocationHelper;

import app.quran.ui.ActivityNavigator;

import app.data.BackupManager;

import prayertime.AlertDialogBuilder;
import prayertime.PrayerNames;
import prayertime.Schedule;

import theme.ThemeBuilder;
import settings.ThemeConfig;

import app.sheets.InfoPermissionSheet;

import tafsir.TafsirIndex;
import tafsir.TafsirLoader;

import app.quran.ui4.DrawableFactory;
import app.quran.ui4.EdgeToEdge;
import ui.ResourceReleaser;
import app.quran.ui4.ThemeApplier;

import androidx.work.WorkManager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.ExistingWorkPolicy;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.PurchasesResponseListener;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.SplashScreenConfig;
import com.sylalor.dev.alquranperkata.hadispilihan.HadisPilihanActivity;
import com.sylalor.dev.alquranperkata.indextematik.IndexTematikActivity;
import com.sylalor.dev.alquranperkata.jadwalshalat.JadwalShalat;
import com.sylalor.dev.alquranperkata.jadwalshalat.OpenAppNotifyWorker;
import com.sylalor.dev.alquranperkata.pencarian.SearchActivity;
import com.sylalor.dev.alquranperkata.qiblat.QiblatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityHome extends AppCompatActivity implements PurchasesUpdatedListener, PurchasesResponseListener, AcknowledgePurchaseResponseListener, ProductDetailsResponseListener, ItemClickListener {

    /**
     * Elapsed-realtime stamp of the last accepted tap, which isClickThrottled compares against. It
     * is also reset in onCreate and onResume, so taps in the first second after resuming are
     * ignored.
     */
    private long lastClickTime;
    /**
     * Handlers bound to the main looper when the activity is constructed; each posts one runnable
     * with a delay (rate prompt, location retry, interstitial).
     */
    private final Handler rateHandler = new Handler();
    private final Handler permissionHandler = new Handler();
    private final Handler adHandler = new Handler();
    private AppUpdateManager appUpdateManager;
    private Dialog updateDialog;

    /**
     * Posts showUpdateRunnable one second after an update is found; onDestroy removes it.
     */
    private final Handler updateHandler = new Handler();

    /**
     * Code of the destination to open once the interstitial is dismissed. onResume resets it to
     * "A", which matches no case, so a dismissal without a menu tap opens nothing.
     */
    private String pendingAction;

    /**
     * Set by onPause and never cleared, so every onResume after the first pause redraws the prayer
     * panel.
     */
    private boolean paused;

    private GradientDrawable backgroundGradient;

    private HomeBinding binding;

    private Preferences prefs;

    /**
     * True when the app-wide default night mode is MODE_NIGHT_YES. It is read once in onCreate, so
     * a mode change takes effect only through the restart in the sheet callback.
     */
    private boolean nightMode;

    private BottomSheetBehavior<View> sheetBehavior;

    /**
     * Read when the theme sheet collapses: differing flags restart the activity, with
     * sheetCollapseFlag true meaning night mode and false meaning day mode; equal flags just close
     * the sheet.
     */
    private boolean sheetExpandFlag;
    private boolean sheetCollapseFlag;

    private TextView subtitleText;
    private TextView titleText;
    private TextView nextPrayerText;
    private TextView hijriDateText;

    private String cityName;
    private String provinceName;

    /**
     * Supplies the next prayer index, the milliseconds until it, the Hijri date parts and the
     * next-day text, all computed from a Schedule.
     */
    private CountdownCalculator prayerCalculator;

    /**
     * Built in onCreate as "HH:mm " or "hh:mm a", following the device's 24-hour setting.
     */
    private SimpleDateFormat timeFormat;

    private LocationHelper locationHelper;
    /**
     * Holds the coordinates, the city correction and the delay in seconds that is handed to the
     * notification worker.
     */
    private AlertDialogBuilder prayerTimes;

    private FusedLocationProviderClient locationClient;

    /**
     * Index into tintAlphas and gradientFractions, so it must stay within 0 to 19. It is stored
     * under "xV3W" and defaults to 16.
     */
    private int selectedTheme;
    private ThemeApplier themeNotifier;

    private ThemeBuilder themePrefs;

    /**
     * Set when the prayer schedule screen is opened, so the next onResume redraws the whole panel
     * instead of only the countdown.
     */
    private boolean reloadPrayer;

    /**
     * A menu or search tap sets this true for non-premium users, and it is cleared once an ad is
     * dismissed. restoreAdState therefore shows an ad when the user returns from the opened
     * screen.
     */
    private boolean showAd;

    private ReaderDialogs dialogFactory;

    /**
     * Values written into userStore. premiumToken marks a purchased ad removal; expectedToken
     * marks a billing connection without that purchase. Ads need the stored token to equal
     * expectedToken.
     */
    private String premiumToken;
    private String expectedToken;

    /**
     * Per-theme alpha (0 to 255) for the primary-colour tint on mainLayout in day mode. Theme 16
     * gives 16, about 6 percent opacity.
     */
    private final static int[] tintAlphas = {15, 15, 15, 15, 20, 15, 15, 15, 15, 20, 17, 17, 15, 15, 16, 16, 16, 16, 20, 17};

    /**
     * Per-theme fraction for blending the background toward black at the bottom of the day-mode
     * gradient; theme 16 gives 0.75.
     */
    private final static float[] gradientFractions = {0.55f, 0.65f, 0.65f, 0.75f, 0.60f, 0.65f, 0.25f, 0.55f,
            0.70f, 0.55f, 0.55f, 0.65f, 0.75f, 0.60f, 0.75f, 0.75f,
            0.75f, 0.75f, 0.45f, 0.40f};

    /**
     * Labels of the menu grid; their order must match the position switch in onItemClick.
     */
    private static final String[] menuTitles = {
            "Daftar\nSurah",
            "Tafsir\nAl Quran",
            "Kamus\nAl Quran",
            "Hadis\nPilihan",
            "Index\nTematik",
            "Jadwal\nShalat",
            "Kalender\nHijriah",
            "Akun"
    };



    private PopupWindow loadingPopup;
    /**
     * Stays true until the update dialog is dismissed, so the update check runs on every resume
     * until the user has seen the dialog once.
     */
    private boolean firstResume = true;

    /**
     * Five formatted times for the prayer board; these stay as placeholders until a location with
     * a comma-separated name is stored.
     */
    private String[] prayerArray = {"-:-", "-:-", "-:-", "-:-", "-:-"};

    /**
     * Last known position in degrees, narrowed to float; fetchCityName sends these as its POST
     * parameters.
     */
    private float latitude;
    private float longitude;

    /**
     * True between onResume and onPause. showUpdateDialog checks it so the dialog never opens
     * while the activity is in the background.
     */
    private boolean resumed;

    /**
     * At most one timer runs at a time: updatePrayerUi cancels the old one before starting
     * another, and onPause cancels it.
     */
    private CountDownTimer countdownTimer;

    /**
     * One-shot ad. It is set on load, cleared on dismissal, on a failed show or on a failed load,
     * and is loaded again only in onCreate.
     */
    private InterstitialAd interstitialAd;

    /**
     * First result of the product details query; consumePurchase cannot launch the purchase flow
     * until it arrives.
     */
    private ProductDetails productDetails;

    private BillingClient client;

    private EventBus eventBus;

    private ThemeConfig userStore;

    private GradientDrawable cardDrawable;
    private GradientDrawable accentDrawable;

    /**
     * Stroke width in pixels for cardDrawable and accentDrawable, read from a dimension resource.
     */
    private int strokeWidth;

    /**
     * Linear ARGB blend toward black. Fraction 0 keeps the colour, 1 gives black, and 0.75 keeps a
     * quarter of each channel.
     */
    public static int blendColor(int color, float fraction) {
        return ColorUtils.blendARGB(color, Color.BLACK, fraction);
    }

    /**
     * Ads show only when one is loaded and billing has written expectedToken. No ad appears before
     * billing connects or after the premium token is stored.
     */
    private boolean isAdReady() {
        return (interstitialAd != null &&
                userStore.getToken().equals(expectedToken) &&
                adHandler != null);
    }

    /**
     * Computed from the stored token at creation: the premium token disables ads and any other
     * value enables them.
     */
    private void refreshAdFlag() {
        showAd = !userStore.getToken().equals(premiumToken);
    }

    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Asks the update manager for update info. Only an available update that allows the flexible
     * flow posts the dialog, one second later. Exceptions thrown while starting the query are
     * logged and ignored.
     */
    private void checkAppUpdate() {
        try {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    updateHandler.postDelayed(showUpdateRunnable, 1000);
                }
            });
        } catch (Exception e) {
            Log.i("ActivityHome", "appUpdateManager");
        }
    }

    /**
     * Restores the header to its no-location text; used when the city lookup fails or returns
     * nothing.
     */
    @SuppressLint("SetTextI18n")
    private void resetHeaderText() {
        titleText.setText(getString(R.string.not_found));
        subtitleText.setText(getString(R.string.location_init));
    }

    /**
     * Accepts only a successful, non-null result. A local name containing a comma is stored
     * directly, the city correction is reset and the Schedule cache cleared so the times are
     * recomputed. Any other name is fetched from the web service instead.
     */
    private void onLocationResult(Task<Location> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            final Location location = task.getResult();
            latitude = (float) location.getLatitude();
            longitude = (float) location.getLongitude();

            String locName = locationHelper.getLocationName(latitude, longitude);
            // Stores a flag under "r6Fo3Wb1s" as soon as any position arrives, before deciding how
            // to name it.
            prefs.putBoolean("r6Fo3Wb1s", true);

            // updatePrayerUi splits the stored name on commas and needs at least two parts. A name
            // such as "X, Y" is accepted here, while "X" goes to fetchCityName.
            if (locName.split(",").length > 1){
                prayerTimes.setCityCorrection(0);
                prayerTimes.setLocation(latitude, longitude);
                prefs.setLocationName(locName);
                Schedule.clearCache();
                updatePrayerUi(true);
            } else {
                fetchCityName(this);
            }
        } else {
            Toast.makeText(this, "Lokasi tidak diketahui", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Walks three preconditions in order: permission, then enabled location services, then the
     * last known position. A missing permission starts the request, whose answer returns through
     * onRequestPermissionsResult.
     */
    @SuppressLint("MissingPermission")
    private void requestLocation() {
        if (locationHelper.hasLocationPermission()) {
            if (locationHelper.isLocationEnabled()) {
                try {
                    // The last known location can be null when the device has no recent position;
                    // such a result is dropped without a message.
                    locationClient.getLastLocation().addOnCompleteListener(task -> {
                        if (task.isSuccessful() && task.getResult() != null)
                            onLocationResult(task);
                    });
                } catch (SecurityException e) {
                    Log.i("ActivityHome", "Lost location permission." + e);
                }
            } else {
                Toast.makeText(this, "Lokasi tidak diketahui", Toast.LENGTH_SHORT).show();
                // Opens the system location settings when services are off; nothing retries
                // automatically when the user comes back.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        } else {
            requestLocationPermission();
        }
    }

    /**
     * Shows a loading popup, then POSTs the coordinates to the URL in R.string.kemenag_web. It
     * expects a JSON array of objects with nama_kota and nama_provinsi, and both callbacks dismiss
     * the popup first.
     */
    private void fetchCityName(Context context){
        loadingPopup = dialogFactory.showLoadingPopup(
                binding.popupAnchor,
                ContextCompat.getColor(this, R.color.colorPrimaryDark),
                "Mohon tunggu...");

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                context.getResources().getString(R.string.kemenag_web),
                response -> {
                    dialogFactory.dismissPopup(loadingPopup);
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() == 0) {
                            Toast.makeText(this, "Lokasi tidak diketahui", Toast.LENGTH_SHORT).show();
                            resetHeaderText();
                            return;
                        }
                        // Walks the array from the end down to index 0, so the values kept are
                        // those of the first element. A province of "NA" is replaced by the city.
                        for (int i = jsonArray.length() - 1; i >= 0; i -= 1) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            cityName = jsonObject.getString("nama_kota");
                            provinceName = jsonObject.getString("nama_provinsi");
                            if (provinceName.equals("NA")) provinceName = cityName;
                        }
                        prayerTimes.setLocation(latitude, longitude);
                        // Saved as "city, province" so the comma split in updatePrayerUi yields
                        // two parts.
                        prefs.setLocationName(cityName + ", " + provinceName);
                        updatePrayerUi(true);

                    } catch (JSONException ex) {
                        // A malformed response leaves the header unchanged, with only a log entry.
                        Log.e("ActivityHome", "Ex: " + ex.getMessage());
                    }
                }, error -> {
                    dialogFactory.dismissPopup(loadingPopup);
                    resetHeaderText();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("jBxwYX2", String.valueOf(latitude));
                params.put("RUjfYC3", String.valueOf(longitude));
                return params;
            }
        };

        // The request is handed to BackupManager to be queued, not sent directly here.
        final BackupManager backupManager = new BackupManager(context);
        backupManager.enqueue(stringRequest);
    }

    /**
     * Shows the loaded interstitial over this activity with a fade transition; the chosen
     * destination opens later, from onAdDismissedFullScreenContent.
     */
    private final Runnable showAdRunnable = new Runnable() {
        @Override
        public void run() {
            if (interstitialAd != null) {
                interstitialAd.show(ActivityHome.this);
                ActivityHome.this.overridePendingTransition(R.anim.fadein, R.anim.waitout);
            }
        }
    };

    /**
     * Only PURCHASED purchases count, so a pending one changes nothing. The removeadspro product
     * stores the premium token, and an unacknowledged purchase is acknowledged, with the result
     * arriving in onAcknowledgePurchaseResponse.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            for (String product : purchase.getProducts()) {
                if (product.equals("removeadspro")) userStore.setToken(premiumToken);
            }
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                client.acknowledgePurchase(acknowledgePurchaseParams, this);
            }
        }
    }

    /**
     * Builds the client with this activity as the purchase listener and with pending one-time
     * purchases enabled, then connects. Setup continues in billingListener.
     */
    private void setupBilling(){
        client = BillingClient.newBuilder(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener(this)
                .build();

        client.startConnection(billingListener);
    }

    BillingClientStateListener billingListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            // Response code 0 is BillingResponseCode.OK. On success the removeadspro details are
            // requested, the token is set to expectedToken, and owned purchases are queried;
            // onQueryPurchasesResponse then replaces the token with premiumToken when the product
            // is owned.
            if (billingResult.getResponseCode() == 0) {
                if (client.isReady()) {
                    ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
                    productList.add(
                            QueryProductDetailsParams.Product
                                    .newBuilder()
                                    .setProductId("removeadspro")
                                    .setProductType("inapp")
                                    .build());

                    QueryProductDetailsParams queryProductDetailsParams =
                            QueryProductDetailsParams
                                    .newBuilder()
                                    .setProductList(productList)
                                    .build();

                    client.queryProductDetailsAsync(queryProductDetailsParams, ActivityHome.this);
                }

                // Written before the owned purchases are known; the query below overwrites it with
                // premiumToken if the product is owned.
                userStore.setToken(expectedToken);

                client.queryPurchasesAsync(QueryPurchasesParams
                        .newBuilder()
                        .setProductType("inapp")
                        .build(), ActivityHome.this);
            }
        }

        @Override
        public void onBillingServiceDisconnected() {}
    };

    /**
     * Recomputes the countdown from the cached Schedule and always refreshes the next-day and
     * Hijri labels. With a two-part stored location it shows the next prayer and restarts the
     * countdown, and refresh also updates the header, panels, board and notification work. Without
     * a location, refresh switches the header and panels to the no-location state.
     */
    @SuppressLint("SetTextI18n")
    private void updatePrayerUi(boolean refresh){

        // Cleared first, so the full redraw requested by opening the schedule screen happens only
        // once.
        reloadPrayer = false;

        Schedule schedules = Schedule.getInstance(this);
        prayerCalculator.update(schedules);

        String nextDayText = prayerCalculator.formatNextDate(schedules);
        nextPrayerText.setText(nextDayText);

        int[] hijriDate = prayerCalculator.getDateParts();
        hijriDateText.setText(
                AppPrefs.formatDate(hijriDate[0], hijriDate[1], hijriDate[2]));

        String locName = prefs.getLocationName();
        String[] locArray = locName.split(",");

        if (locArray.length > 1){

            GregorianCalendar[] dailyTimes = schedules.getTimes();

            short currentState = prayerCalculator.getDayIndex();
            long millis = prayerCalculator.getMillisUntil();

            // Delay until the next prayer in whole seconds, for example 5,400,000 ms becomes 5400;
            // the worker scheduled below uses it.
            prayerTimes.setDelaySeconds(millis/1000);

            // getDayIndex indexes both PrayerNames.names and the schedule's times array, so the
            // two must line up.
            final String nextPrayerName = PrayerNames.names[currentState];
            binding.nextPrayerName.setText(nextPrayerName);
            binding.nextPrayerTime.setText(timeFormat.format(dailyTimes[currentState].getTime()));

            if (refresh){

                // The second part becomes the title and the first the subtitle: "X, Y" gives title
                // "Y" and subtitle "X".
                titleText.setText(locArray[1].trim());
                subtitleText.setText(locArray[0].trim());
                // The location button is disabled once a location exists; the separate refresh
                // button stays active for relocating.
                binding.locationButton.setEnabled(false);
                binding.locationHint.setVisibility(View.GONE);
                binding.prayerPanel.setVisibility(View.VISIBLE);
                binding.countdownPanel.setVisibility(View.VISIBLE);

                // The board lists five times taken from schedule slots 0, 2, 3, 4 and 5. It leaves
                // out slot 1, the slot whose countdown end reports sunrise.
                prayerArray = new String[]{
                        timeFormat.format(dailyTimes[0].getTime()), timeFormat.format(dailyTimes[2].getTime()),
                        timeFormat.format(dailyTimes[3].getTime()), timeFormat.format(dailyTimes[4].getTime()),
                        timeFormat.format(dailyTimes[5].getTime())
                };

                // Enqueued again on each full refresh; the unique work name with REPLACE keeps
                // only the latest delay.
                scheduleAdzanWork(this, prayerTimes.getDelaySeconds());
            }

            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }

            // Ticks once a second from millis down to zero. currentState and nextPrayerName are
            // captured for this timer only, so the labels change only on the next updatePrayerUi.
            countdownTimer = new CountDownTimer(millis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Converted to whole seconds for DurationFormatter.
                    long secondsRemaining = (int) millisUntilFinished / 1000;
                    binding.countdownText.setText(DurationFormatter.formatRemaining(secondsRemaining));
                }

                @Override
                public void onFinish() {
                    // Slot 1 ends with a sunrise message, and slot 4 also re-sets the next-day
                    // text. Every other slot announces that its prayer time has arrived.
                    if (currentState == 1) {
                        binding.countdownText.setText("Matahari telah terbit");
                    } else if(currentState == 4) {
                        if(nextPrayerText != null) nextPrayerText.setText(nextDayText);
                        binding.countdownText.setText("Waktu " + nextPrayerName + " telah tiba");
                    } else {
                        binding.countdownText.setText("Waktu " + nextPrayerName + " telah tiba");
                    }
                }
            };
            countdownTimer.start();

        } else if (refresh){

            titleText.setText(getString(R.string.not_found));
            subtitleText.setText(getString(R.string.location_init));
            binding.locationButton.setEnabled(true);
            binding.locationHint.setVisibility(View.VISIBLE);
            binding.prayerPanel.setVisibility(View.GONE);
            binding.countdownPanel.setVisibility(View.GONE);

        }

        if (refresh){
            // The board text colour comes from the same "oW1F" key that applyTheme reads.
            int currPapanColor = themePrefs.getInt("oW1F", ContextCompat.getColor(this, R.color.accent_default_black));
            binding.prayerBoard.setTagTexts(currPapanColor, prayerArray);
        }
    }

    /**
     * Creates the three drawables that applyTheme recolours; they are reused across theme changes
     * rather than rebuilt.
     */
    private void setupDrawables() {
        strokeWidth = getResources().getDimensionPixelSize(R.dimen.k1poin);

        backgroundGradient = new GradientDrawable();
        backgroundGradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        backgroundGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        backgroundGradient.setDither(true);
        backgroundGradient.setShape(GradientDrawable.RECTANGLE);

        cardDrawable = new GradientDrawable();
        cardDrawable.setShape(GradientDrawable.RECTANGLE);
        cardDrawable.setCornerRadius(getResources().getDimension(R.dimen.applycrv));

        accentDrawable = new GradientDrawable();
        accentDrawable.setShape(GradientDrawable.RECTANGLE);
        accentDrawable.setCornerRadius(getResources().getDimension(R.dimen.cardround));
        accentDrawable.setColor(ContextCompat.getColor(this, R.color.accentLight));
    }

    /**
     * Registers the listed test devices with MobileAds, then loads one interstitial for the given
     * unit. The loaded ad is kept in the field, and its content callback opens the pending
     * destination.
     */
    private void loadInterstitial(String interstitialUnit){

        List<String> testDeviceIds = Arrays.asList("08BE5BD8528330AD617C1D116A6DB1E1", "6A990B226DCD6A28966BEC606BD79E39");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        InterstitialAd.load(this, interstitialUnit, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(final InterstitialAd interstitialAd) {

                        ActivityHome.this.interstitialAd = interstitialAd;

                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {

                                    @Override
                                    public void onAdClicked(){
                                        super.onAdClicked();
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();

                                        // The ad is dropped after one showing, and showAd is
                                        // cleared so the following onResume does not show it
                                        // again.
                                        ActivityHome.this.interstitialAd = null;
                                        showAd = false;

                                        binding.adLoading.setVisibility(View.GONE);

                                        // showAdThen set pendingAction to one of these four codes;
                                        // any other value, such as "A" from onResume, opens
                                        // nothing.
                                        switch(pendingAction) {
                                            case "qRAv":
                                                ActivityNavigator.openBookmarks(ActivityHome.this, 0, 0);
                                                break;
                                            case "r3MX":
                                                ActivityNavigator.openTafsir(ActivityHome.this, 1, 1, false);
                                                break;
                                            case "pFlK":
                                                // The dictionary opens with the int saved under
                                                // "fI2kDx4h", or 0 if none is saved.
                                                ActivityNavigator.openDictionary(ActivityHome.this, prefs.getInt("fI2kDx4h", 0), "home");
                                                break;
                                            case "bY9C":
                                                startActivity(new Intent(ActivityHome.this, HadisPilihanActivity.class));
                                                break;
                                        }

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        super.onAdFailedToShowFullScreenContent(adError);

                                        // Clearing the ad makes isAdReady fail, so later taps open
                                        // their destinations directly.
                                        ActivityHome.this.interstitialAd = null;

                                    }

                                    @Override
                                    public void onAdImpression() {
                                        super.onAdImpression();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        super.onAdShowedFullScreenContent();
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                      // With no ad loaded, menu taps navigate without an interstitial.
                      ActivityHome.this.interstitialAd = null;

                    }
                });
    }

    /**
     * True within 1000 ms of the last accepted tap. Callers that go ahead must store a new
     * lastClickTime themselves.
     */
    private boolean isClickThrottled() {
        return (SystemClock.elapsedRealtime() - lastClickTime) < 1000;
    }

    /**
     * Launches the purchase flow for removeadspro once its details have arrived, and otherwise
     * does nothing. The result comes back through onPurchasesUpdated.
     */
    private void consumePurchase(){

        if (productDetails != null && "removeadspro".equals(productDetails.getProductId())) {
            ArrayList<BillingFlowParams.ProductDetailsParams> productList = new ArrayList<>();
            productList.add(BillingFlowParams.ProductDetailsParams
                    .newBuilder()
                    .setProductDetails(productDetails)
                    .build());

            BillingFlowParams billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setProductDetailsParamsList(productList)
                    .build();
            client.launchBillingFlow(this, billingFlowParams);
        }
    }

    private void requestLocationPermission(){
        // Request code 34 is the same code checked in onRequestPermissionsResult and
        // onActivityResult.
        ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 34);
    }

    /**
     * Applies the stored colours: board text from "oW1F", primary from "aF6P" and background from
     * "fA5Q". Night mode uses fixed stroke colours, a half-transparent background image and a flat
     * background. Day mode builds a gradient and tints mainLayout with the per-theme values, so
     * selectedTheme must be set before this runs.
     */
    private void applyTheme() {

        int papanTxt = themePrefs.getInt("oW1F", ContextCompat.getColor(this, R.color.accent_default_black));
        binding.prayerBoard.setPapanTextColor(papanTxt);

        int primColor = themePrefs.getInt("aF6P", ContextCompat.getColor(this, R.color.primaryDark));

        int bgColor = themePrefs.getInt("fA5Q", ContextCompat.getColor(this, R.color.grShade600));

        // setNavigationBarColor is called only up to API 34; newer versions rely on edge-to-edge
        // insets set in onCreate.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            getWindow().setNavigationBarColor(bgColor);
        }

        ColorStateList tint = ColorStateList.valueOf(primColor);
        binding.header.startIcon.setImageTintList(tint);
        binding.header.endIcon.setImageTintList(tint);

        if (nightMode) {

            cardDrawable.setStroke(strokeWidth, ContextCompat.getColor(this, R.color.colorPrimaryDark));
            accentDrawable.setStroke(strokeWidth, ContextCompat.getColor(this, R.color.accentPrimary));
            binding.backgroundImage.setAlpha(.5f);
            binding.contentLayout.setBackgroundColor(bgColor);

        } else {

            // Example: with theme 16 the gradient runs from bgColor at the top to bgColor blended
            // 75 percent toward black at the bottom.
            backgroundGradient.setColors(new int[]{bgColor, blendColor(bgColor, gradientFractions[selectedTheme])});
            binding.contentLayout.setBackground(backgroundGradient);

            // Alphas 38 and 115 out of 255 give about 15 and 45 percent opacity for the menu card
            // and search bar outlines.
            accentDrawable.setStroke(strokeWidth, ColorUtils.setAlphaComponent(primColor, 38));
            cardDrawable.setStroke(strokeWidth, ColorUtils.setAlphaComponent(primColor, 115));
            binding.mainLayout.setBackgroundColor(ColorUtils.setAlphaComponent(primColor, tintAlphas[selectedTheme]));

        }

        binding.menuCard.setBackground(accentDrawable);
        binding.searchBar.setBackground(cardDrawable);

        TextViewCompat.setCompoundDrawableTintList(binding.searchBar, tint);

        // A new adapter is built on each call so the menu labels pick up the current primary
        // colour.
        LabelAdapter adapter = new LabelAdapter(this, primColor, menuTitles);
        binding.menuList.setAdapter(adapter);
        adapter.setListener(this);
    }

    /**
     * Wires the theme sheet. Picking a theme in day mode restyles in place. Picking one in night
     * mode, flipping the dark switch or tapping the dark toggle sets differing flags, so the
     * collapse that follows writes the mode under "vT3I" and restarts through SplashScreenConfig.
     */
    private void setupBottomSheet(){

        sheetBehavior = BottomSheetBehavior.from(binding.themeSheet.sheetRoot);

        SelectionAdapter selectAdapter = new SelectionAdapter(this, selectedTheme, nightMode);
        binding.themeSheet.themeList.setAdapter(selectAdapter);
        selectAdapter.setListener(selectedPosition -> {
            // Picking the theme that is already selected does nothing.
            if (selectedTheme != selectedPosition) {

                selectedTheme = selectedPosition;
                themePrefs.putInt("xV3W", selectedTheme);

                if (nightMode) {

                    // In night mode the flags differ with sheetCollapseFlag false, so the collapse
                    // records mode 1 and restarts without night mode, using the new theme.
                    sheetExpandFlag = true;
                    sheetCollapseFlag = false;
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                } else {

                    // Equal flags mean the collapse only hides the sheet, because the theme is
                    // applied right here.
                    sheetCollapseFlag = true;
                    sheetExpandFlag = true;
                    themeNotifier.applyTheme(selectedTheme, false);

                    applyTheme();
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                }
            }
        });

        binding.themeSheet.expandButton.setOnClickListener(v -> {
            if (isClickThrottled()) return;
            lastClickTime = SystemClock.elapsedRealtime();
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        binding.themeSheet.darkSwitch.setCheckedColor(Color.parseColor("#FFCC80"));
        binding.themeSheet.darkSwitch.setBackground(Color.LTGRAY);
        binding.themeSheet.darkSwitch.setChecked(nightMode);
        binding.themeSheet.darkSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked gives collapse true and expand false, which requests night mode; unchecked
            // gives the reverse.
            sheetExpandFlag = !isChecked;
            sheetCollapseFlag = isChecked;
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });

        binding.themeSheet.darkToggle.setOnClickListener(view -> {
            // Flips the current mode: in night mode the flags request day, and in day mode they
            // request night.
            sheetExpandFlag = nightMode;
            sheetCollapseFlag = !nightMode;
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });

        // Tapping the dimmed area closes an expanded sheet with equal flags, so no restart
        // happens.
        binding.dimOverlay.setOnClickListener(v -> {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetCollapseFlag = true;
                sheetExpandFlag = true;
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onSlide(final View bottomSheet, float slideOffset) {
                binding.dimOverlay.setVisibility(View.VISIBLE);
                // Overlay alpha follows the slide, so a fully expanded sheet (offset 1) gives 0.6.
                binding.dimOverlay.setAlpha(slideOffset * 0.6f);
            }

            @Override
            public void onStateChanged(final View bottomSheet, final int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    binding.dimOverlay.setVisibility(View.GONE);
                    // Only differing flags trigger a mode change; code that just wants to close
                    // the sheet sets both flags true.
                    if (sheetExpandFlag != sheetCollapseFlag) {
                        if (sheetCollapseFlag) {
                            // "vT3I" receives 2 for night or 1 for day before the activity
                            // restarts through SplashScreenConfig.
                            themePrefs.putInt("vT3I", 2);
                            themeNotifier.applyTheme(selectedTheme, true);
                        } else {
                            themePrefs.putInt("vT3I", 1);
                            themeNotifier.applyTheme(selectedTheme, false);
                        }

                        startActivity(new Intent(ActivityHome.this, SplashScreenConfig.class));
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Stores the destination code, shows the loading indicator and shows the ad 600 ms later. The
     * back callback ignores back presses while that indicator is visible.
     */
    private void showAdThen(String action) {
        pendingAction = action;
        binding.adLoading.setVisibility(View.VISIBLE);
        adHandler.postDelayed(showAdRunnable, 600);
    }

    /**
     * Throttled like other taps. The info sheet is skipped when the fragment manager has already
     * saved state. Confirming it shows the initializing text and asks for the location permission.
     */
    @SuppressLint("SetTextI18n")
    private void refreshLocation() {

        if (isClickThrottled()) return;
        lastClickTime = SystemClock.elapsedRealtime();

        InfoPermissionSheet infoBottomSheet = InfoPermissionSheet.newInstance(themePrefs.getAccentColor());
        FragmentManager ft = getSupportFragmentManager();
        if (!ft.isStateSaved()) {
            infoBottomSheet.show(ft, "uXy7t4G");
            infoBottomSheet.setConfirmListener(() -> {
                titleText.setText(getString(R.string.initializing));
                subtitleText.setText("Mohon tunggu");
                requestLocationPermission();
            });
        }
    }

    /**
     * Posted two seconds after a RESULT_OK for request 34 arrives in onActivityResult.
     */
    private final Runnable locationRetry = () -> requestLocation();

    /**
     * Shown when the permission is refused. Confirming opens this app's details page in system
     * settings as a new task.
     */
    private void showPermissionDenied(){

        final LocationDeniedDialog dialog = new LocationDeniedDialog();
        FragmentManager ft = getSupportFragmentManager();
        if (!ft.isStateSaved()) {
            dialog.show(ft);
            dialog.setListener(new ConfirmListener() {
                @Override
                public void onCancel(){}

                @Override
                public void onConfirm(){
                    if (!ft.isStateSaved()) dialog.dismissAllowingStateLoss();
                    final Intent appSettings = new Intent();
                    appSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    appSettings.setData(Uri.fromParts("package", ActivityHome.this.getPackageName(), null));
                    appSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(appSettings);
                }
            });
        }
    }

    private final Runnable showUpdateRunnable = () -> showUpdateDialog();

    /**
     * Runs only while resumed. It fills the reusable dialog with the update layout, makes it
     * non-cancelable and colours its buttons. Either button dismisses it, and any dismissal clears
     * firstResume so the update check stops; the update button also opens the store page after 500
     * ms.
     */
    private void showUpdateDialog(){

        if (!resumed) return;

        if (updateDialog != null) {
            try {
                int primColor = themePrefs.getAccentColor();
                DialogUpdateBinding dlgBinding = DialogUpdateBinding.inflate(getLayoutInflater());
                updateDialog.setContentView(dlgBinding.getRoot());
                updateDialog.setCancelable(false);
                updateDialog.setCanceledOnTouchOutside(false);
                updateDialog.show();

                dlgBinding.laterButton.setTextColor(primColor);

                dlgBinding.updateButton.setBackground(DrawableFactory.createRippleDrawable(this, primColor));
                dlgBinding.laterButton.setBackground(DrawableFactory.createOutlinedRipple(this, primColor));

                dlgBinding.laterButton.setOnClickListener(view -> {
                    updateDialog.dismiss();
                    firstResume = false;
                });

                dlgBinding.updateButton.setOnClickListener(view -> {
                    updateDialog.dismiss();
                    scheduleRate();
                });

                updateDialog.setOnDismissListener(dialog -> firstResume = false);

            } catch (Exception e) {
                Log.i("ActivityHome", "Update Gagal!!!");
            }
        }
    }

    /**
     * Called on each resume. When an ad is loaded, a menu or search tap set showAd, and billing
     * has written expectedToken, the ad shows 600 ms later. pendingAction was just reset, so
     * dismissing this ad opens nothing.
     */
    private void restoreAdState() {
        if (interstitialAd != null && showAd &&
                userStore.getToken().equals(expectedToken) && adHandler != null) {
            binding.adLoading.setVisibility(View.VISIBLE);
            if (showAdRunnable != null) adHandler.postDelayed(showAdRunnable, 600);
        }
    }

    /**
     * Posts rateRunnable after 500 ms; onDestroy removes it.
     */
    private void scheduleRate() {
        if (rateHandler != null) {
            rateHandler.postDelayed(rateRunnable, 500);
        }
    }

    /**
     * Opens R.string.play_url followed by the package name, unless the activity is finishing or
     * destroyed.
     */
    private final Runnable rateRunnable = () -> {
        if (!isFinishing() && !isDestroyed()) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getResources().getString(R.string.play_url) + ActivityHome.this.getPackageName())));
        }
    };

    /**
     * Enqueues OpenAppNotifyWorker to run after delay seconds under the unique name "Adzan_5W".
     * REPLACE cancels any earlier pending request, so only the latest next-prayer delay remains.
     * WorkManager errors are logged and ignored.
     */
    private static void scheduleAdzanWork(Context context, long delay) {
        OneTimeWorkRequest workRequest =
                new OneTimeWorkRequest.Builder(OpenAppNotifyWorker.class)
                        .setInitialDelay(delay, TimeUnit.SECONDS).build();

        try {
            WorkManager
                    .getInstance(context)
                    .beginUniqueWork(
                            "Adzan_5W",
                            ExistingWorkPolicy.REPLACE,
                            workRequest)
                    .enqueue();
        } catch (Exception e) {
            Log.i("ActivityHome", "WorkManagerInitializer");
        }
    }

    /**
     * Positions follow menuTitles. Positions 0 to 3 go through an interstitial when isAdReady
     * holds and otherwise open directly; 4 to 7 never show an ad here. showAd is set on every tap,
     * so restoreAdState may still show an ad when the user returns.
     */
    @Override
    public void onItemClick(int pos){

        if (isClickThrottled()) return;
        lastClickTime = SystemClock.elapsedRealtime();

        showAd = true;

        switch (pos) {
            case 0:
                if (isAdReady()) {
                    showAdThen("qRAv");
                } else {
                    ActivityNavigator.openBookmarks(this, 0, 0);
                }
                break;
            case 1:
                if (isAdReady()) {
                    showAdThen("r3MX");
                } else {
                    ActivityNavigator.openTafsir(this, 1, 1, false);
                }
                break;
            case 2:
                if (isAdReady()) {
                    showAdThen("pFlK");
                } else {
                    ActivityNavigator.openDictionary(this, prefs.getInt("fI2kDx4h", 0), "home");
                }
                break;
            case 3:
                if (isAdReady()) {
                    showAdThen("bY9C");
                } else {
                    startActivity(new Intent(this, HadisPilihanActivity.class));
                }
                break;
            case 4:
                startActivity(new Intent(this, IndexTematikActivity.class));
            break;
            case 5:
                // Makes the next resume redraw the full panel, including the header and the board.
                reloadPrayer = true;
                startActivity(new Intent(this, JadwalShalat.class));
            break;
            case 6:
                startActivity(new Intent(this, CalendarActivity.class));
            break;
            case 7:
                startActivity(new Intent(this, ActivityTools.class));
            break;
        }
    }

    /**
     * Handles request 34 when it comes back as an activity result. RESULT_OK retries the location
     * lookup two seconds later, and RESULT_CANCELED shows a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 34:
                if (resultCode == RESULT_OK) {
                    if (permissionHandler != null) permissionHandler.postDelayed(locationRetry, 2000);
                } else if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, "Lokasi tidak diketahui", Toast.LENGTH_SHORT).show();
                }
            break;
        }
    }

    /**
     * Order matters: applyTheme needs the drawables and selectedTheme, updatePrayerUi needs the
     * header views and time format found just before it, and setupBottomSheet needs selectedTheme
     * and nightMode.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = HomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        prefs = new Preferences(this);

        nightMode = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;

        // A recreation with saved state while prefs asks for a restart goes through
        // SplashScreenConfig. finish does not end this method, so the setup below still runs.
        if (prefs.shouldRestart() && savedInstanceState != null) {
            prefs.setActive(false);
            startActivity(new Intent(this, SplashScreenConfig.class));
            finish();
        }

        // Up to API 34 the layout is drawn behind a transparent status bar using window flags;
        // newer versions apply EdgeToEdge insets to mainLayout.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attrs);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            EdgeToEdge.applyWindowInsets(binding.mainLayout, false, true);
        }

        userStore = new ThemeConfig(this);
        String interstitialUnit = getResources().getString(R.string.interstitial_unit);

        // Fixed values compared with the token in userStore; they must be set before setupBilling,
        // whose callbacks write them.
        premiumToken = "kL3Z";
        expectedToken = "rC2R";

        setupBilling();
        refreshAdFlag();

        userStore.setSignedIn(false);

        // Interstitials load only after the first session, because onDestroy stores 22 under
        // "login_count", whose default is 1. Users holding the premium token never load them.
        if (prefs.getInt("login_count", 1) > 1 && !userStore.getToken().equals(premiumToken)) loadInterstitial(interstitialUnit);

        lastClickTime = SystemClock.elapsedRealtime();

        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

        themePrefs = new ThemeBuilder(this);
        themeNotifier = new ThemeApplier(this);
        dialogFactory = new ReaderDialogs(this);

        eventBus = EventBus.getDefault();
        locationHelper = new LocationHelper(this);
        prayerTimes = new AlertDialogBuilder(this);
        prayerCalculator = new CountdownCalculator();

        timeFormat = new SimpleDateFormat(
                DateFormat.is24HourFormat(this) ? "HH:mm " : "hh:mm a",
                Locale.getDefault());

        titleText = findViewById(R.id.textViewTitle);
        subtitleText = findViewById(R.id.textViewSubTitle);
        nextPrayerText = findViewById(R.id.tx_nextday);
        hijriDateText = findViewById(R.id.hijrinow);

        // Created once here; showUpdateDialog sets its content each time it runs.
        updateDialog = new Dialog(this, R.style.MyAlertDialogTheme);

        // Default theme index is 16; see tintAlphas and gradientFractions.
        selectedTheme = themePrefs.getInt("xV3W", 16);

        backgroundGradient = new GradientDrawable();
        backgroundGradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        backgroundGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        backgroundGradient.setDither(true);
        backgroundGradient.setShape(GradientDrawable.RECTANGLE);

        setupDrawables();
        applyTheme();
        subtitleText.setSelected(true);

        locationClient = LocationServices.getFusedLocationProviderClient(this);

        // First full draw; onResume skips redrawing until a pause has happened.
        updatePrayerUi(true);

        setupBottomSheet();

        binding.searchBar.setOnClickListener(v -> {
            if (isClickThrottled()) return;

            lastClickTime = SystemClock.elapsedRealtime();
            // Opening search counts as a tap that may be followed by an ad on return, unless the
            // premium token is stored.
            showAd = !userStore.getToken().equals(premiumToken);
            startActivity(new Intent(this, SearchActivity.class));
        });

        binding.qiblaButton.setOnClickListener(v -> {
            if (isClickThrottled()) return;

            lastClickTime = SystemClock.elapsedRealtime();
            startActivity(new Intent(this, QiblatActivity.class));
        });

		binding.locationRefreshButton.setOnClickListener(v -> refreshLocation());

		binding.locationButton.setOnClickListener(v -> refreshLocation());

        // Back collapses an expanded theme sheet with equal flags, so nothing restarts. Otherwise
        // it finishes the activity, unless the sheet is settling or the ad indicator is visible.
        // Back presses are throttled like taps.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isClickThrottled()) return;
                lastClickTime = SystemClock.elapsedRealtime();

                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetCollapseFlag = true;
                    sheetExpandFlag = true;
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (sheetBehavior.getState() != BottomSheetBehavior.STATE_SETTLING && binding.adLoading.getVisibility() != View.VISIBLE) {
                    finish();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        AnimationBuilder animator = ViewAnimator.animate(binding.searchBar).setEffect(1, 16F).setDelay(100L).setDuration(250L);

        AccelerateDecelerateInterpolator interpolator = ViewAnimator.accelerateDecelerate;
        animator.setReverseInterpolator(interpolator).setInterpolator(interpolator);

        TafsirLoader.init(this);
        TafsirIndex.load(this);
    }

    /**
     * Registering here delivers any sticky FontEvent at once; onStop removes the event and
     * unregisters.
     */
    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
    }
    /**
     * The action "UiLi5ej" starts the purchase flow and cancels the ad that would otherwise show
     * on return.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(FontEvent event) {
        if (event != null && "UiLi5ej".equals(event.getAction())) {
            showAd = false;
            consumePurchase();
        }
    }

    /**
     * Non-OK results and a null list are ignored; each returned purchase goes through
     * handlePurchase.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }
    }

    /**
     * Keeps the first returned details, which belong to the single-product query made in
     * billingListener.
     */
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !productDetailsList.isEmpty()) {
                productDetails = productDetailsList.get(0);
        }
    }

    /**
     * After a successful acknowledgement, showAd is recomputed from the stored token and is false
     * once the premium token has been set.
     */
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) showAd = !userStore.getToken().equals(premiumToken);
    }

    /**
     * Restores the premium token for an owned, acknowledged removeadspro purchase; unacknowledged
     * purchases do not change the token here.
     */
    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                !list.isEmpty()) {

            for (Purchase purchase : list) {
                if (purchase.isAcknowledged() && purchase.getProducts().contains("removeadspro")) {
                    userStore.setToken(premiumToken);
                }
            }
        }
    }

    /**
     * Writes a marker entry into the saved state before the framework adds its own.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {

        savedInstanceState.putString("oFd2m1R", "finish");
        super.onSaveInstanceState(savedInstanceState);

    }

    /**
     * Cancels the countdown and marks the activity paused so onResume rebuilds the timer.
     * setActive(true) is the flag that the restart path in onCreate resets to false. A visible
     * update dialog is dismissed, which also clears firstResume.
     */
    @Override
    public void onPause(){
        super.onPause();

        cancelCountdown();
        resumed = false;
        paused = true;

        prefs.setActive(true);

        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
    }

    /**
     * An empty result array only shows a toast. Otherwise the first entry, for fine location,
     * decides between looking up the position and showing the denied dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 34){
            if (grantResults.length <= 0){
                Toast.makeText(this, "Lokasi perangkat tidak diketahui", Toast.LENGTH_SHORT).show();
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                requestLocation();
            } else {
                showPermissionDenied();
            }
        }
    }

    /**
     * The update check runs while firstResume holds. pendingAction is reset before restoreAdState
     * so an ad shown on return opens no destination. After any pause the panel is redrawn, fully
     * only when reloadPrayer was set.
     */
    @Override
    public void onResume(){
        super.onResume();

        lastClickTime = SystemClock.elapsedRealtime();
        resumed = true;

        if (firstResume) checkAppUpdate();
        pendingAction = "A";
        restoreAdState();

        if (paused) updatePrayerUi(reloadPrayer);
    }

    @Override
    public void onStop() {
        // Removing the sticky event keeps the purchase flow from starting again on the next
        // onStart.
        FontEvent stickyEvent = eventBus.getStickyEvent(FontEvent.class);
        // Consume the sticky event if one was posted
        if(stickyEvent != null) {
            eventBus.removeStickyEvent(stickyEvent);
        }
        eventBus.unregister(this);
        super.onStop();
    }

    /**
     * Stores 22 under "login_count", which enables interstitial loading on later creations, then
     * removes the pending delayed runnables and clears keep-screen-on from this window.
     */
    @Override
    protected void onDestroy() {

        prefs.putInt("login_count", 22);

        if (permissionHandler != null && locationRetry != null) permissionHandler.removeCallbacks(locationRetry);

        if (rateHandler != null && rateRunnable != null) rateHandler.removeCallbacks(rateRunnable);

        if (updateHandler != null && showUpdateRunnable != null) updateHandler.removeCallbacks(showUpdateRunnable);

        ResourceReleaser release = new ResourceReleaser();
        release.release();

        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onDestroy();
    }
}
