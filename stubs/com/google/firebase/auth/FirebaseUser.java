// Stands in for Firebase Auth's FirebaseUser: the one local account the sign-in stand-in signs in.
package com.google.firebase.auth;

import android.net.Uri;

public final class FirebaseUser {
    private final String uid;
    private final String email;
    private final String displayName;

    FirebaseUser(String uid, String email, String displayName) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * The local account has no picture.
     */
    public Uri getPhotoUrl() {
        return null;
    }
}
