// Stands in for Firebase Auth's AuthCredential (com.google.firebase:firebase-auth), which needs
// Google Play services and the Firebase servers.
package com.google.firebase.auth;

public abstract class AuthCredential {
    abstract String getIdToken();
}
