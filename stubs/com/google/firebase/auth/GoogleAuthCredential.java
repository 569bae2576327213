package com.google.firebase.auth;

/** Stand-in for Firebase Auth (not served here): a Google sign-in credential for FirebaseAuth.signInWithCredential. */
public class GoogleAuthCredential {

    public final String idToken;
    public final String accessToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
