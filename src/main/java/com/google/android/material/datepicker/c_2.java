package com.google.android.material.datepicker;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Shrinker-merged runnable chosen by its int; only 2 is used: gets the messaging token and
 * completes the source with it.
 */
public final class c_2 implements Runnable {

    public final int id;
    public final Object target;
    public final Object source;

    public c_2(int id, Object target, Object source) {
        this.id = id;
        this.target = target;
        this.source = source;
    }

    @Override
    public void run() {
        FirebaseMessaging messaging = (FirebaseMessaging) target;
        TaskCompletionSource<String> completion = (TaskCompletionSource<String>) source;
        completion.setResult(messaging.blockingGetToken());
    }
}
