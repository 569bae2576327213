package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's message (not served here): p = the message's bundle,
 * q = its data map, built from p by the first reader (null until then).
 */
public final class RemoteMessage {

    public final Bundle p;
    public Map<String, String> q;

    public RemoteMessage(Bundle bundle) {
        this.p = bundle;
    }
}
