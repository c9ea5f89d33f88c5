// Stands in for the service of the Google Play services credential provider library whose manifest
// entry names the provider class to Credential Manager. It is never started.
package androidx.credentials.playservices;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class CredentialProviderMetadataHolder extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
