package com.google.firebase.auth;

import android.net.Uri;

/** Stand-in for Firebase Auth (not served here): the signed-in user. */
public class FirebaseUser {

    private final String uid;
    private final String displayName;
    private final String email;
    private final Uri photoUrl;

    FirebaseUser(String uid, String displayName, String email, Uri photoUrl) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    /** The user id. */
    public String x0() {
        return uid;
    }

    /** The display name. */
    public String r0() {
        return displayName;
    }

    /** The e-mail address. */
    public String s0() {
        return email;
    }

    /** The profile photo, or null. */
    public Uri u0() {
        return photoUrl;
    }
}
