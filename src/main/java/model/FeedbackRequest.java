/*
 * Immutable feedback payload: Gson writes the four fields under their Java names, and @Keep holds
 * those names through code shrinking, so the JSON keys stay appName, email, message and
 * currencyCode.
 */
package model;

import androidx.annotation.Keep;

/**
 * Body of the feedback API's addFeedback call, sent as JSON by Gson under these field names.
 */
@Keep
public final class FeedbackRequest {
    public final String appName;
    public final String email;
    public final String message;
    public final String currencyCode;

    public FeedbackRequest(String appName, String email, String message, String currencyCode) {
        this.appName = appName;
        this.email = email;
        this.message = message;
        this.currencyCode = currencyCode;
    }
}
