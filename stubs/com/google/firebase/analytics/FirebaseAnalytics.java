package com.google.firebase.analytics;

import android.content.Context;

import j2.w1_2;

import tracking.Tracker;

/**
 * Stand-in for Firebase Analytics (not served here): logEvent keeps each event in a local list
 * and sends nothing. {@code a} and {@code tracker} are the one event queue under the two names
 * the code uses.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public final Tracker tracker = new Tracker();
    public final w1_2 a = tracker;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
