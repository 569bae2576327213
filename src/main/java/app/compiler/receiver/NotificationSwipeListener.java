/*
 * Records analytics when an app notification is swiped away, choosing the event by the intent
 * action: SIMPLE, APP_UPDATE and SHOW_WEBPAGE each log their own SWIPED event, and any other
 * action logs nothing. Unlike the tap receiver it does not require a notificationId extra, and it
 * neither starts activities nor cancels notifications.
 */
package app.compiler.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import analytics.Analytics;
import analytics.AnalyticsClient;
import analytics.AnalyticsEvent;
import com.amplitude.api.Utils;

public class NotificationSwipeListener extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The action must be non-null, since switching on a null String throws
        // NullPointerException; UPDATE and LATER match no case here.
        switch (intent.getAction()) {
            case "SIMPLE":
                AnalyticsClient amplitudeClient = Analytics.getInstance();
                // Time is captured when the broadcast is handled, before the event is queued to
                // the log thread.
                long eventTimeMillis = System.currentTimeMillis();
                String eventType = "NOTIFICATION_SIMPLE_SWIPED";

                // Same guard as the tap receiver: the event is queued only when
                // amplitudeClient.contextAndApiKeySet("logEvent()") returns true.
                if (Utils.isEmptyString(eventType)) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                } else if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                    amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, eventType, null, null, null, null, null, eventTimeMillis));
                }
                break;
            case "APP_UPDATE":
                amplitudeClient = Analytics.getInstance();
                eventTimeMillis = System.currentTimeMillis();
                // Each case reuses the variables declared in the first case, because a switch body
                // shares one scope.
                eventType = "NOTIFICATION_APP_UPDATE_SWIPED";

                if (Utils.isEmptyString(eventType)) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                } else if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                    amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, eventType, null, null, null, null, null, eventTimeMillis));
                }
                break;
            // Only the event is logged on swipe; no page is opened.
            case "SHOW_WEBPAGE":

                amplitudeClient = Analytics.getInstance();
                eventTimeMillis = System.currentTimeMillis();
                eventType = "NOTIFICATION_SHOW_WEBPAGE_SWIPED";

                if (Utils.isEmptyString(eventType)) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                } else if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                    amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, eventType, null, null, null, null, null, eventTimeMillis));
                }
                break;
        }

    }
}
