package com.google.firebase.analytics.connector;

/** Stand-in for Firebase's analytics connector type (not served here). */
public interface AnalyticsConnector {
}
