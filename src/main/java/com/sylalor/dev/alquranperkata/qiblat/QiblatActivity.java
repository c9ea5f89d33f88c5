/*
 * Shows the Qibla direction with two rotating images over a compass. Accelerometer and
 * magnetometer readings give the device azimuth, and a bearing from the current or stored position
 * to fixed coordinates turns the qibla image relative to that azimuth. qiblaBearing starts at -1,
 * and updateCompass does nothing until a last known fix, a location update or stored coordinates
 * in onStart set it. onCreate fills the distance and direction texts from stored coordinates, and
 * each location update refreshes them. onStart registers the sensors and decides whether to ask
 * for updates, and onStop stops both.
 */
package com.sylalor.dev.alquranperkata.qiblat;

import prayertime.AlertDialogBuilder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import databinding.ActivityQiblatBinding;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;

import java.text.DecimalFormat;
import java.util.Locale;

public class QiblatActivity extends BaseActivity implements SensorEventListener {
  private SensorManager sensorManager;
  /**
   * Device heading in degrees from the latest rotation matrix, between -180 and 180.
   */
  private float azimuth;
  /**
   * Latest accelerometer reading. Both this and geomagnetic must be non-null before a heading can
   * be computed.
   */
  private float[] gravity;
  private Sensor magnetometer, accelerometer;
  private float[] geomagnetic;
  /**
   * -1 marks an unknown bearing. Computed bearings always fall in [0, 360), so they never equal
   * this value.
   */
  private float qiblaBearing = -1;
  /**
   * Stored coordinates read from locationTracker in onCreate. Later fixes do not change them.
   */
  private float longitude, latitude;
  private FusedLocationProviderClient fusedLocationClient;
  private AlertDialogBuilder locationTracker;
  private ActivityQiblatBinding binding;
  /**
   * When location services are off, this opens system settings. Otherwise the last known fix sets
   * the bearing at once, and a null fix falls back to live updates. A failed task shows a toast,
   * and a missing permission is only logged.
   */
  private void requestLastLocation() {
    if (!isLocationEnabled()) {
      openLocationSettings();
    } else {
      try {
        fusedLocationClient.getLastLocation()
          .addOnCompleteListener(task -> {
                try {
                  Location location = task.getResult();
                  if (location == null) {
                    startLocationUpdates();
                  } else {
                    qiblaBearing = (float) calculateQiblaBearing(location.getLatitude(),
                        location.getLongitude());
                    updateCompass();
                  }
                } catch (Exception e) {
                  Toast.makeText(QiblatActivity.this,
                      "Gagal mengakses lokasi perangkat", Toast.LENGTH_SHORT).show();
                }
              }
          );
      } catch (SecurityException unlikely) {
        Log.i("TAG", "Lost location permission." + unlikely);
      }
    }
  }

  /**
   * The same instance is passed to requestLocationUpdates and removeLocationUpdates, which is how
   * removal finds these updates.
   */
  private final LocationCallback locationCallback =
      new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
          // Each fix is saved through locationTracker and, as a last known fix does, sets the
          // bearing and the compass; it also shows its direction and distance.
          Location location = locationResult.getLastLocation();
          if (location != null) {
            locationTracker.setLocation((float) location.getLatitude(),
                (float) location.getLongitude());
            qiblaBearing = (float) calculateQiblaBearing(location.getLatitude(),
                location.getLongitude());
            updateCompass();
            binding.distanceText.setText(
                calculateDistanceToKaaba(location.getLatitude(), location.getLongitude()));
            // Formats with at most two decimals, so 295.0614 becomes "295.06".
            binding.directionText.setText(new DecimalFormat("0.##").format(qiblaBearing) + "° dari utara");
          }
        }
      };

  private void openLocationSettings() {
    Toast.makeText(this, "Gagal mengakses lokasi perangkat",
        Toast.LENGTH_SHORT).show();
    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    startActivity(intent);
  }

  /**
   * True only when both the accelerometer and the magnetic field sensor exist. onStart registers
   * listeners only in that case.
   */
  private static boolean hasRequiredSensors(Context context) {
    SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    if (sm == null) return false;
    Sensor accel = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    Sensor mag = sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    return accel != null && mag != null;
  }

  /**
   * Treats location as enabled when either the GPS or the network provider is on.
   */
  private boolean isLocationEnabled() {
    LocationManager locationManager =
        (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    if (locationManager != null) {
      return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
          || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
    return false;
  }

  /**
   * Initial great-circle bearing from the given point to the fixed destination, in degrees
   * clockwise from north. atan2 gives -180 to 180, and adding 360 then taking the remainder maps
   * that into [0, 360), so -65 becomes 295. At latitude 0 and the destination's own longitude,
   * deltaLong is 0 and the result is 0, due north.
   */
  private static double calculateQiblaBearing(double latitude, double longitude) {
    final double destinationLat = 21.422487;
    final double destinationLong = 39.826206;

    double latRad = Math.toRadians(latitude);
    double lonRad = Math.toRadians(longitude);
    double destinationLatRad = Math.toRadians(destinationLat);
    double destinationLongRad = Math.toRadians(destinationLong);

    double deltaLong = destinationLongRad - lonRad;
    double q = Math.toDegrees(Math.atan2(Math.sin(deltaLong),
        Math.cos(latRad) * Math.tan(destinationLatRad)
            - Math.sin(latRad) * Math.cos(deltaLong)));

    return (q + 360) % 360;
  }

  /**
   * Haversine distance using a mean earth radius of 6371 km. It is rounded to whole kilometres in
   * the default locale and placed into the distance string resource. At the destination itself, a
   * is 0 and the text shows 0.
   */
  private String calculateDistanceToKaaba(double lat, double lon) {
    final double earthRadius = 6371;

    // degree to radian
    double startLatRad = Math.toRadians(lat);
    double startLonRad = Math.toRadians(lon);
    double kaabaLatRad = Math.toRadians(21.422487);
    double kaabaLonRad = Math.toRadians(39.826206);
    double a =
        Math.pow(Math.sin((kaabaLatRad - startLatRad) / 2), 2)
            + Math.cos(startLatRad) * Math.cos(kaabaLatRad)
            * Math.pow(Math.sin((kaabaLonRad - startLonRad) / 2), 2);
    double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

    double distance = earthRadius * c;
    return getResources().getString(R.string.qiblat_distance_format,
        String.format(Locale.getDefault(), "%.0f", distance));
  }

  /**
   * Asks for high-accuracy updates every 5000 ms, no more often than every 100 ms, with batching
   * of up to 100000 ms. Results arrive on the calling thread's looper through locationCallback. A
   * new client replaces the field, and onStop removes the updates through the same callback.
   */
  private void startLocationUpdates() {
    LocationRequest mLocationRequest =
        new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000).setWaitForAccurateLocation(false)
            .setMinUpdateIntervalMillis(100)
            .setMaxUpdateDelayMillis(100000)
            .build();
    try {
      fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
      fusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback,
          Looper.myLooper());
    } catch (SecurityException unlikely) {
      Log.i("TAG", "Lost location permission." + unlikely);
    }
  }

  /**
   * Turns the compass by -azimuth so its north stays on real north, and turns the qibla image by
   * bearing minus azimuth. Azimuth 30 with bearing 295 gives -30 and 265. Nothing happens while
   * the bearing is unknown.
   */
  private void updateCompass() {
    if (qiblaBearing != -1) {
      binding.compassView.setTargetRotation(-azimuth);
      binding.qiblaView.setTargetRotation(-(azimuth - qiblaBearing));
    }
  }

  @SuppressLint("SetTextI18n")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityQiblatBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
    locationTracker = new AlertDialogBuilder(this);
    // The stored coordinates feed the initial texts here, and onStart uses them when a location
    // name is set.
    latitude = locationTracker.getCoordinates()[0];
    longitude = locationTracker.getCoordinates()[1];
    requestLastLocation();
    // A name containing a comma counts as set. Its first part is shown, with distance and
    // direction taken from the stored coordinates, so "X, Y" shows "X". A name without a comma is
    // shown as it is, together with the unknown-direction and unknown-distance texts.
    String[] locs = prefs.getLocationName().split(",");
    if (locs.length > 1) {
      DecimalFormat df = new DecimalFormat();
      df.setMaximumFractionDigits(2);
      binding.distanceText.setText(
          calculateDistanceToKaaba(latitude, longitude));
      binding.directionText.setText(
          df.format(calculateQiblaBearing(latitude, longitude))
              + "° dari utara");
      binding.locationText.setText(locs[0].trim());
    } else {
      binding.locationText.setText(
          prefs.getLocationName());
      binding.directionText.setText(getString(R.string.qiblat_direction_unknown));
      binding.distanceText.setText(
          getString(R.string.qiblat_distance_unknown));
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {

  }

  /**
   * Last accuracy reported by the magnetometer. It starts at high, so the warning stays hidden
   * until the magnetometer reports.
   */
  private int sensorAccuracy = SensorManager.SENSOR_STATUS_ACCURACY_HIGH;

  @Override
  public void onSensorChanged(SensorEvent event) {
    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
      // Each sensor's readings arrive in separate events, so the latest array from each is kept
      // and the heading is computed once both exist.
      gravity = event.values;
    }
    if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
      geomagnetic = event.values;
      sensorAccuracy = event.accuracy;
    }
    // Only the high accuracy level hides the warning. Medium, low and unreliable all show it.
    if (sensorAccuracy > SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM) {
      binding
          .accuracyWarning.setVisibility(View.INVISIBLE);
    } else {
      binding
          .accuracyWarning.setVisibility(View.VISIBLE);
    }
    if (gravity != null && geomagnetic != null) {
      float[] rotationMatrix = new float[9];
      // The inclination matrix is not needed, so null is passed. If the computation fails, azimuth
      // and the compass stay unchanged.
      boolean success = SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic);
      if (success) {
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotationMatrix, orientation);
        // orientation[0] is the azimuth in radians, converted here to degrees.
        azimuth = (float) Math.toDegrees(orientation[0]);
        updateCompass();
      }
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    try {
      if (hasRequiredSensors(this)) {
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        // With a saved location name other than "Atur Lokasi", the bearing comes from stored
        // coordinates and location updates are stopped; without one, updates are asked for, and
        // a fix gives the bearing.
        if (qiblaBearing == -1) {
          if (!prefs.getLocationName().equals("Atur Lokasi")) {
            qiblaBearing = (float) calculateQiblaBearing(latitude, longitude);
            updateCompass();
            fusedLocationClient.removeLocationUpdates(locationCallback);
          } else if (isLocationEnabled()) {
            startLocationUpdates();
          }
        }
      }
    } catch (Exception sensorErr) {
      Log.i("Sensor", "Sensor error " + sensorErr);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Stops location updates and sensor events, which onStart registers again.
    fusedLocationClient.removeLocationUpdates(locationCallback);
    sensorManager.unregisterListener(this);
  }
}
