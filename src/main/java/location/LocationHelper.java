/*
 * Wraps one Context for three yes-or-no checks and a reverse-geocoding lookup. getLocationName
 * blocks while the Geocoder works and returns "" for every kind of failure, so callers test only
 * for the empty string.
 */
package location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Permission and location-service checks, and the place name of a position through the device's
 * Geocoder.
 */
public class LocationHelper {

    private final Context context;

    public LocationHelper(Context context) {
        this.context = context;
    }

    public boolean hasLocationPermission() {
        // Checks only the fine-location permission, so a user who granted approximate location
        // alone gets false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as location being off.
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission from API 33 on; before that it is always held.
     */
    public boolean hasNotificationPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * "city, province" of the position, or "" when the Geocoder gives no such name; the callers
     * then ask the city lookup server.
     */
    public String getLocationName(float latitude, float longitude) {
        // Without a Geocoder backend on the device, it returns "" at once and makes no call.
        if (!Geocoder.isPresent()) {
            return "";
        }
        try {
            // getFromLocation is synchronous and may go over the network, so this blocks the
            // calling thread. It asks for at most one address.
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return "";
            }
            Address address = addresses.get(0);
            // Prefers the regency-level name and falls back to the locality. For example,
            // subAdminArea "Kota Bandung" with adminArea "Jawa Barat" gives "Kota Bandung, Jawa
            // Barat".
            String city = address.getSubAdminArea() != null
                    ? address.getSubAdminArea() : address.getLocality();
            String province = address.getAdminArea();
            if (city == null || province == null) {
                return "";
            }
            return city + ", " + province;
        } catch (IOException | IllegalArgumentException e) {
            return "";
        }
    }
}
