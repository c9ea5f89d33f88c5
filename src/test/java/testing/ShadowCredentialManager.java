/*
 * Converts the platform request into its androidx form, hands it to
 * CredentialProviderPlayServicesImpl, and turns the androidx reply or error back into platform
 * types for the caller's OutcomeReceiver. Each option is copied field by field, so the provider
 * sees the type, data and allowed providers the app asked for. The executor and cancellation
 * signal pass through unchanged, so the callback runs wherever the provider posts it.
 */
package testing;

import android.content.Context;
import android.credentials.Credential;
import android.credentials.CredentialManager;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stands in for Android's credential service (Android 14 and later), which Robolectric lacks: its
 * binder never answers. On a device the service hands a Google ID request to Google Play services;
 * here it hands it to the Play services stand-in (stubs/androidx/credentials/playservices), the
 * provider Credential Manager asks itself below Android 14. robolectric.properties names this shadow.
 */
@Implements(value = CredentialManager.class, minSdk = 34)
public class ShadowCredentialManager {

    @Implementation
    protected void getCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
                                 Executor executor, OutcomeReceiver<GetCredentialResponse, GetCredentialException> callback) {
        List<androidx.credentials.CredentialOption> options = new ArrayList<>();
        for (CredentialOption option : request.getCredentialOptions()) {
            // The provider compares only option types, so the type string has to survive this
            // conversion unchanged.
            options.add(androidx.credentials.CredentialOption.Companion.createFrom(option.getType(),
                    option.getCredentialRetrievalData(), option.getCandidateQueryData(),
                    option.isSystemProviderRequired(), option.getAllowedProviders()));
        }
        // A new provider is built for each call; it keeps nothing between calls except the
        // context.
        new CredentialProviderPlayServicesImpl(context).onGetCredential(context,
                new androidx.credentials.GetCredentialRequest(options), cancellationSignal, executor,
                new CredentialManagerCallback<androidx.credentials.GetCredentialResponse, androidx.credentials.exceptions.GetCredentialException>() {
                    @Override
                    public void onResult(androidx.credentials.GetCredentialResponse response) {
                        callback.onResult(new GetCredentialResponse(
                                new Credential(response.getCredential().getType(), response.getCredential().getData())));
                    }

                    @Override
                    public void onError(androidx.credentials.exceptions.GetCredentialException e) {
                        // String.valueOf turns a missing message into the text "null" rather than
                        // passing null on.
                        callback.onError(new GetCredentialException(e.getType(), String.valueOf(e.getErrorMessage())));
                    }
                });
    }
}
