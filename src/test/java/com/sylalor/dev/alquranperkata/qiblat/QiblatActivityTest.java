/*
 * Checks the qibla screen: the bearing, distance and place name shown for a saved location, and
 * how the compass and qibla needles turn as sensor events arrive. Shadow accelerometer and
 * magnetometer sensors are added to the application's SensorManager before the activity is built,
 * so the screen can register with them. read then pushes one event of each kind and draws the
 * needles many times so their spring settles before the rotations are taken. With no saved place,
 * the location comes from the shadow LocationManager, either as a last-known fix set before start
 * or as an update sent after the screen has been stopped and restarted.
 */
package com.sylalor.dev.alquranperkata.qiblat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import com.sylalor.dev.alquranperkata.R;

import common.Preferences;
import prayertime.AlertDialogBuilder;

@RunWith(RobolectricTestRunner.class)
public class QiblatActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    /**
     * The shadow sensors are only created here; they reach the SensorManager in start.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

    private ActivityController<QiblatActivity> controller;

    private QiblatActivity start() {
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        // Both sensors are added before building, so the activity finds them when it registers.
        // Idling the main looper then runs anything the screen posted during setup.
        controller = Robolectric.buildActivity(QiblatActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static String text(QiblatActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The phone lies flat, the magnetic field's horizontal part being (x, y) in its frame; the
     * needles' spring then runs for some frames. Returns the compass's and the qibla's rotation,
     * each in (-180, 180].
     */
    private float[] read(QiblatActivity screen, float x, float y, int accuracy) {
        // Gravity entirely along z means the phone lies flat with its screen up, so the heading
        // depends only on the x and y of the magnetic field.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0f, 0f, 9.81f}).build());
        SensorEvent field = SensorEventBuilder.newBuilder()
                .setSensor(magnetometer).setValues(new float[]{x, y, -30f}).build();
        field.accuracy = accuracy;
        shadowOf(sensors).sendSensorEventToListeners(field);
        View[] needles = {screen.findViewById(R.id.compass_view), screen.findViewById(R.id.qibla_view)};
        // A 4 x 4 bitmap is enough because only the draw calls matter, not the pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        float[] rotations = new float[2];
        // The draws alternate between the two needles, giving each one 300 frames for its spring
        // to settle within the tests' one-degree tolerance.
        for (int i = 0; i < 600; i++) {
            needles[i % 2].draw(canvas);
        }
        for (int i = 0; i < 2; i++) {
            // Folds the rotation into one turn centred on zero. For 295.15, (295.15 + 540) % 360 -
            // 180 gives -64.85, which is 295.15 - 360. Adding 540 keeps the operand positive,
            // because Java's % keeps the sign of a negative rotation.
            rotations[i] = (needles[i].getRotation() % 360 + 540) % 360 - 180;
        }
        return rotations;
    }

    @Test
    public void theSavedPlaceGivesTheBearingAndTheCompassTurnsWithTheSensors() {
        // The coordinates and name are saved before start, so the screen reads them during setup.
        // The label shows the name only up to its comma.
        new AlertDialogBuilder(app).setLocation(-6.2088f, 106.8456f);
        new Preferences(app).setLocationName("Kota Jakarta, DKI Jakarta");
        QiblatActivity screen = start();

        assertEquals("Kota Jakarta", text(screen, R.id.location_text));
        // The bearing has two decimals; the distance is a whole number passed into
        // qiblat_distance_format.
        assertEquals("295.15° dari utara", text(screen, R.id.direction_text));
        assertEquals(screen.getString(R.string.qiblat_distance_format, "7920"), text(screen, R.id.distance_text));
        View warning = screen.findViewById(R.id.accuracy_warning);
        assertEquals(View.INVISIBLE, warning.getVisibility());

        // Facing north, with a poorly calibrated magnetometer.
        float[] north = read(screen, 0f, 30f, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        // The low accuracy status shows the warning; the high status in the next reading hides it
        // again.
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals(0f, north[0], 1f);
        // With the compass at 0, the qibla needle sits at the bearing itself, folded to 295.15 -
        // 360 = -64.85.
        assertEquals(295.15f - 360f, north[1], 1f);
        // Facing east: north is now on the left.
        float[] east = read(screen, -30f, 0f, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        assertEquals(View.INVISIBLE, warning.getVisibility());
        // A field along -x puts north on the device's left, so the compass turns -90 and the qibla
        // needle turns with it: 295.15 - 90 = 205.15, folded to -154.85.
        assertEquals(-90f, east[0], 1f);
        assertEquals(295.15f - 90f - 360f, east[1], 1f);
    }

    @Test
    public void withoutASavedPlaceTheNeedleFollowsTheDevicesFix() {
        // Permission, an enabled GPS provider and a last-known fix are all in place before start,
        // so the screen can take a bearing at once without a saved place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location london = new Location(LocationManager.GPS_PROVIDER);
        london.setLatitude(51.5074);
        london.setLongitude(-0.1278);
        london.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, london);
        QiblatActivity screen = start();

        // With no saved name, the label shows the prompt text instead of a place.
        assertEquals("Atur Lokasi", text(screen, R.id.location_text));
        // From London the Kaaba lies at 118.99° from north.
        assertEquals(118.99f, read(screen, 0f, 30f, SensorManager.SENSOR_STATUS_ACCURACY_HIGH)[1], 1f);
    }

    @Test
    public void withNoFixYetTheScreenListensForOneAgainAfterAStop() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        QiblatActivity screen = start();
        // No fix exists yet when the screen is stopped and restarted. The fix sent afterwards
        // reaches the screen only if it registers for updates again on restart.
        controller.pause().stop();
        controller.restart().resume();

        Location london = new Location(LocationManager.GPS_PROVIDER);
        london.setLatitude(51.5074);
        london.setLongitude(-0.1278);
        shadowOf(manager).simulateLocation(london);
        // simulateLocation hands the fix to the registered listeners, and idling the main looper
        // lets the screen handle it before the needles are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(118.99f, read(screen, 0f, 30f, SensorManager.SENSOR_STATUS_ACCURACY_HIGH)[1], 1f);
    }
}
