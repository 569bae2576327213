package com.google.firebase.analytics;

import android.content.Context;

import tracking.Tracker;

/**
 * Stand-in for Firebase Analytics (not served here): logEvent keeps each event in a local list
 * and sends nothing; {@code tracker} is its event queue.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public final Tracker tracker = new Tracker();

    private FirebaseAnalytics() {
    }

    /**
     * The context goes unused here; Firebase builds its instance from it.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
