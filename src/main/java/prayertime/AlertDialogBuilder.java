/*
 * Reads and writes the prayer settings in one private SharedPreferences file. Each getter returns
 * a fixed default when its key was never written. Each setter uses apply(), which updates the
 * in-memory values at once and writes to disk later, so a read right after a set already sees the
 * new value. Schedule reads the coordinates, method and city correction from here.
 */
package prayertime;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The prayer and location settings, kept in their own SharedPreferences file: the calculation
 * method, the alarm mode of each prayer row, the delay of the next adzan run and the chosen place.
 */
public class AlertDialogBuilder {

    private static final String PREFS_NAME = "prayer_settings";
    private static final String KEY_METHOD = "calculation_method";
    /**
     * The row index is appended to this prefix, so row 2 is stored under "alarm_mode_2".
     */
    private static final String KEY_ALARM_MODE = "alarm_mode_";
    private static final String KEY_DELAY = "delay_seconds";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_CITY_INDEX = "city_index";
    /**
     * All three keys are always written together by setManualCoordinates.
     */
    private static final String[] KEY_MANUAL = {"manual_1", "manual_2", "manual_3"};
    private static final String KEY_PROVINCE_INDEX = "province_index";
    private static final String KEY_REGION_NAME = "region_name";

    private final SharedPreferences store;

    public AlertDialogBuilder(Context context) {
        store = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 1 Kemenag RI (the default), 2 Muslim World League, 3 Egyptian, 4 Umm al-Qura.
     */
    public int getCalculationMethod() {
        // Any value the setter stores is returned as is. Schedule treats every value other than 2,
        // 3 and 4 like the default.
        return store.getInt(KEY_METHOD, 1);
    }

    public void setCalculationMethod(int method) {
        store.edit().putInt(KEY_METHOD, method).apply();
    }

    /**
     * Mode of prayer row index (0..6): 1 is off and 3 is on; a row never set is off.
     */
    public int getAlarmMode(int index) {
        return store.getInt(KEY_ALARM_MODE + index, 1);
    }

    public void setAlarmMode(int index, int mode) {
        store.edit().putInt(KEY_ALARM_MODE + index, mode).apply();
    }

    public long getDelaySeconds() {
        // Returns 0 until setDelaySeconds has been called.
        return store.getLong(KEY_DELAY, 0L);
    }

    public void setDelaySeconds(long seconds) {
        store.edit().putLong(KEY_DELAY, seconds).apply();
    }

    public void setLocation(float latitude, float longitude) {
        // Both coordinates go into one editor, so a reader never sees the new latitude paired with
        // the old longitude.
        store.edit().putFloat(KEY_LATITUDE, latitude).putFloat(KEY_LONGITUDE, longitude).apply();
    }

    /**
     * {latitude, longitude} in degrees; both 0 until a place is set.
     */
    public float[] getCoordinates() {
        // Until a place is set, Schedule computes the times at 0°, 0°.
        return new float[]{store.getFloat(KEY_LATITUDE, 0f), store.getFloat(KEY_LONGITUDE, 0f)};
    }

    /**
     * The chosen city's correction in minutes (the city list's koreksi), added to the prayer
     * times; 0 for a device location.
     */
    public void setCityCorrection(int correction) {
        store.edit().putInt(KEY_CITY_INDEX, correction).apply();
    }

    /**
     * Package-private, so only this package reads it; Schedule adds it to the prayer adjustments.
     */
    int getCityCorrection() {
        return store.getInt(KEY_CITY_INDEX, 0);
    }

    /**
     * Three values both location paths reset to 0 together with a new place.
     */
    public void setManualCoordinates(float first, float second, float third) {
        store.edit().putFloat(KEY_MANUAL[0], first).putFloat(KEY_MANUAL[1], second)
                .putFloat(KEY_MANUAL[2], third).apply();
    }

    /**
     * The chosen city's time zone in hours from UTC (the city list's zona); 0 for a device
     * location. The times are shown in the device's own time zone.
     */
    public void setCityTimeZone(int zone) {
        store.edit().putInt(KEY_PROVINCE_INDEX, zone).apply();
    }

    /**
     * The mosque the chosen city follows, or "-" when there is none or the device location is used.
     */
    public String getRegionName() {
        // Returns "-" when nothing was ever stored.
        return store.getString(KEY_REGION_NAME, "-");
    }

    public void setRegionName(String name) {
        store.edit().putString(KEY_REGION_NAME, name).apply();
    }
}
