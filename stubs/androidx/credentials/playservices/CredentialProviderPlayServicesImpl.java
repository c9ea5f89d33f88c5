// Stands in for the Google Play services credential provider (androidx.credentials:
// credentials-play-services-auth), which needs Google Play services. Credential Manager finds it
// through the manifest entry of CredentialProviderMetadataHolder (below Android 14); from Android 14
// on, the tests' stand-in for Android's credential service (testing.ShadowCredentialManager) asks it.
// It answers a Google ID request with the one local account of the settings local_account_*
// (values/hstubs.xml).
package androidx.credentials.playservices;

import android.content.Context;
import android.os.CancellationSignal;
import android.util.Base64;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.sylalor.dev.alquranperkata.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

public final class CredentialProviderPlayServicesImpl implements CredentialProvider {
    private final Context context;

    public CredentialProviderPlayServicesImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean isAvailableOnDevice() {
        // Always true here, while the real provider reports whether Google Play services can be
        // used on the device.
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
                                Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        for (CredentialOption option : request.getCredentialOptions()) {
            if (GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(option.getType())) {
                GetCredentialResponse response = new GetCredentialResponse(localAccount());
                executor.execute(() -> callback.onResult(response));
                return;
            }
        }
        // Only a Google ID option gets an answer and the cancellation signal is ignored; the real
        // provider also serves password and passkey options.
        executor.execute(() -> callback.onError(new NoCredentialException("No Google account was asked for")));
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
                                   Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        // Always fails here, while the real provider can save passwords and passkeys.
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("Nothing can be saved here")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
                                  Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        // Reports success without clearing anything, while the real one clears the Play services
        // sign-in state.
        executor.execute(() -> callback.onResult(null));
    }

    /**
     * The account as Google would hand it out: its ID token is an (unsigned) JWT whose claims sub,
     * email and name carry the uid, e-mail and name.
     */
    private GoogleIdTokenCredential localAccount() {
        String uid = context.getString(R.string.local_account_uid);
        String email = context.getString(R.string.local_account_email);
        String name = context.getString(R.string.local_account_name);
        String claims;
        try {
            claims = new JSONObject().put("sub", uid).put("email", email).put("name", name).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        String idToken = base64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64(claims) + ".";
        return new GoogleIdTokenCredential.Builder()
                .setId(email)
                .setIdToken(idToken)
                .setDisplayName(name)
                .build();
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
