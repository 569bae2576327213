package com.google.firebase.inject;

/** Stand-in for Firebase's component provider type (not served here). */
public interface Provider<T> {
}
