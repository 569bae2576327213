package com.google.firebase.iid.internal;

import com.google.android.gms.tasks.Task;

/** Stand-in for Firebase's legacy instance-id provider (not served here): gives the token task. */
public interface FirebaseInstanceIdInternal {

    Task<String> getTokenTask();
}
