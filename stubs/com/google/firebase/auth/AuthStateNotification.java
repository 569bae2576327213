package com.google.firebase.auth;

/** Stand-in for Firebase Auth (not served here): tells one listener that the auth state changed. */
public final class AuthStateNotification implements Runnable {

    public final FirebaseAuth auth;
    public final FirebaseAuth.AuthStateListener listener;

    public AuthStateNotification(FirebaseAuth auth, FirebaseAuth.AuthStateListener listener) {
        this.auth = auth;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAuthStateChanged(auth);
    }
}
