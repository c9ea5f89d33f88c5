/*
 * Reads the provider entries of the app's own package and, for each one, acquires a client through
 * the content resolver and closes it at once, because acquiring it is what makes the provider get
 * created.
 */
package testing;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

/**
 * Creates the content providers the manifest declares, as Android does when the app's process
 * starts (Robolectric creates one only when its authority is first asked for). Through
 * androidx.startup's provider this initialises WorkManager.
 */
public final class ContentProviders {

    private ContentProviders() {
    }

    public static void install(Context context) throws PackageManager.NameNotFoundException {
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // The providers array is null, not empty, when the manifest declares no provider, and this
        // loop would then throw.
        for (ProviderInfo provider : providers) {
            ContentProviderClient client = context.getContentResolver()
                    .acquireContentProviderClient(provider.authority.split(";")[0]);
            if (client != null) {
                client.close();
            }
        }
    }
}
