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
    public String getUid() {
        return uid;
    }

    /** The display name. */
    public String getDisplayName() {
        return displayName;
    }

    /** The e-mail address. */
    public String getEmail() {
        return email;
    }

    /** The profile photo, or null. */
    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
