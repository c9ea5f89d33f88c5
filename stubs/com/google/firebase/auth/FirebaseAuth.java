// Stands in for Firebase Auth's FirebaseAuth, which needs Google Play services and the Firebase
// servers. It signs in the account a Google ID token names (the token the Credential Manager
// stand-in hands out carries its uid, e-mail and name) and keeps it until signOut. Nobody is signed
// in when the app starts.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /**
     * Reads the claims sub, email and name of the ID token (a JWT) and signs that account in.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            String[] parts = credential.getIdToken().split("\\.");
            JSONObject claims = new JSONObject(new String(
                    Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8));
            currentUser = new FirebaseUser(claims.getString("sub"), claims.optString("email"), claims.optString("name"));
            return Tasks.forResult(new AuthResult() {
            });
        } catch (JSONException | RuntimeException e) {
            return Tasks.forException(new IllegalArgumentException("Invalid Google ID token", e));
        }
    }
}
