package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's message (not served here): bundle = the message's
 * bundle, data = its data map, built from the bundle by the first reader (null until then).
 */
public final class RemoteMessage {

    public final Bundle bundle;
    public Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
