package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The ad/premium state. The token is compared by the screens: "rC2R" shows ads, "kL3Z" is the
 * purchased state. Only a purchase found by the billing client sets "kL3Z"; until then the token
 * is "rC2R".
 */
public class ThemeConfig {
    private final SharedPreferences preferences;

    public ThemeConfig(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getToken() {
        return preferences.getString("ad_token", "rC2R");
    }

    public void setToken(String token) {
        preferences.edit().putString("ad_token", token).apply();
    }

    /**
     * Whether the screen now open may show an ad; the screens clear it when they close.
     */
    public void setShowAd(boolean showAd) {
        preferences.edit().putBoolean("show_ad", showAd).apply();
    }

    public void setSignedIn(boolean signedIn) {
        preferences.edit().putBoolean("signed_in", signedIn).apply();
    }
}
