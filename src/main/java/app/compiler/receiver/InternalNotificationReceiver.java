/*
 * Reacts to taps on app notifications by action name, but only when the intent carries a
 * notificationId extra; anything else is ignored. SIMPLE opens ActivityIde, APP_UPDATE opens the
 * store listing from url_of_apk, UPDATE does the same and also cancels the notification, LATER
 * only cancels it, and SHOW_WEBPAGE opens ActivityIde with the url extra. Every branch records a
 * matching analytics event stamped with the time of handling. onReceive overwrites the three
 * fields on each broadcast, and the branches read the intent and context back from them.
 */
package app.compiler.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.compiler.activity.ActivityIde;

import analytics.Analytics;
import analytics.AnalyticsClient;
import analytics.AnalyticsEvent;
import com.amplitude.api.Utils;

import app.common.FeedbackUtils;

public class InternalNotificationReceiver extends BroadcastReceiver {

    /**
     * These hold the most recent broadcast's values and are reset at the start of every onReceive.
     */
    public Intent intent;
    public Context context;
    public NotificationManager notificationManager;

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.intent = intent;
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A non-null action is required, since a switch on a null String throws
        // NullPointerException; unknown actions match no case and do nothing.
        String action = intent.getAction();
        if (this.intent.hasExtra("notificationId")) {
            switch (action) {
                case "SIMPLE":
                    Intent startIntent = new Intent(this.context, ActivityIde.class);
                    // NEW_TASK is needed to start an activity from a receiver's context; combined
                    // with MULTIPLE_TASK it starts a new task even if one for ActivityIde exists.
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    this.context.startActivity(startIntent);
                    AnalyticsClient amplitudeClient = Analytics.getInstance();
                    long eventTimeMillis = System.currentTimeMillis();
                    String eventType = "NOTIFICATION_SIMPLE_CLICKED";

                    // Each branch logs its event stamped with the current time. The event is
                    // queued only when amplitudeClient.contextAndApiKeySet("logEvent()") returns
                    // true.
                    if (Utils.isEmptyString(eventType)) {
                        Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                    } else if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                        // The event carries the timestamp taken before the check, not the time the
                        // log thread runs it.
                        amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, eventType, null, null, null, null, null, eventTimeMillis));
                    }

                    break;
                // Unlike UPDATE, this branch leaves the notification showing.
                case "APP_UPDATE":
                    // Without url_of_apk no page opens, but the event below is still logged.
                    if (this.intent.hasExtra("url_of_apk")) {
                        FeedbackUtils.openStoreListing(this.context, this.intent.getStringExtra("url_of_apk"));
                    }

                    amplitudeClient = Analytics.getInstance();
                    eventTimeMillis = System.currentTimeMillis();
                    eventType = "NOTIFICATION_APP_UPDATE_CLICKED";

                    if (Utils.isEmptyString(eventType)) {
                        Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                    } else if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                        amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, eventType, null, null, null, null, null, eventTimeMillis));
                    }
                    break;
                case "UPDATE":
                    if (this.intent.hasExtra("url_of_apk")) {
                        FeedbackUtils.openStoreListing(this.context, this.intent.getStringExtra("url_of_apk"));
                    }

                    // The extra is known to exist here, so the 0 default applies only if it was
                    // stored as a type other than int.
                    this.notificationManager.cancel(this.intent.getIntExtra("notificationId", 0));

                    amplitudeClient = Analytics.getInstance();
                    eventTimeMillis = System.currentTimeMillis();
                    eventType = "NOTIFICATION_UPDATE_CLICKED";

                    if (Utils.isEmptyString(eventType)) {
                        Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                    } else if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                        amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, eventType, null, null, null, null, null, eventTimeMillis));
                    }
                    break;
                // Dismissal only: no activity or store page is opened.
                case "LATER":
                    this.notificationManager.cancel(this.intent.getIntExtra("notificationId", 0));

                    amplitudeClient = Analytics.getInstance();
                    eventTimeMillis = System.currentTimeMillis();
                    eventType = "NOTIFICATION_LATER_CLICKED";

                    if (Utils.isEmptyString(eventType)) {
                        Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                    } else if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                        amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, eventType, null, null, null, null, null, eventTimeMillis));
                    }
                    break;
                case "SHOW_WEBPAGE":
                    amplitudeClient = Analytics.getInstance();
                    eventTimeMillis = System.currentTimeMillis();
                    eventType = "NOTIFICATION_SHOW_WEBPAGE_CLICKED";

                    if (Utils.isEmptyString(eventType)) {
                        Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                    } else if (amplitudeClient.contextAndApiKeySet("logEvent()")) {
                        amplitudeClient.runOnLogThread(new AnalyticsEvent(amplitudeClient, eventType, null, null, null, null, null, eventTimeMillis));
                    }

                    // Logging happens before the url check, so the event is recorded even when no
                    // url is supplied and nothing opens.
                    if (this.intent.hasExtra("url")) {
                        Intent ideIntent = new Intent(this.context, ActivityIde.class);
                        // The url is forwarded to ActivityIde under the same extra name.
                        ideIntent.putExtra("url", this.intent.getStringExtra("url"));
                        ideIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        this.context.startActivity(ideIntent);
                    }
                    break;
            }
        }
    }
}
