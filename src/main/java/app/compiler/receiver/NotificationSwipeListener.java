package app.compiler.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import c0.k_2;

import g0.a_2;
import g0.e_2;
import g0.h_2;

/**
 * Logs a swipe-dismiss event for SIMPLE, APP_UPDATE and SHOW_WEBPAGE. Unlike the tap receiver, no
 * notificationId is required. Other actions, including UPDATE and LATER, do nothing.
 */
public class NotificationSwipeListener extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        switch (intent.getAction()) {
            case "SIMPLE":
                e_2 amplitudeClient = a_2.a();
                long eventTimeMillis = System.currentTimeMillis();
                String eventType = "NOTIFICATION_SIMPLE_SWIPED";

                // Same guard as the tap receiver: the event is queued only when
                // amplitudeClient.c("logEvent()") returns true.
                if (k_2.p(eventType)) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                } else if (amplitudeClient.c("logEvent()")) {
                    amplitudeClient.i(new h_2(amplitudeClient, eventType, null, null, null, null, null, eventTimeMillis));
                }
                break;
            case "APP_UPDATE":
                amplitudeClient = a_2.a();
                eventTimeMillis = System.currentTimeMillis();
                eventType = "NOTIFICATION_APP_UPDATE_SWIPED";

                if (k_2.p(eventType)) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                } else if (amplitudeClient.c("logEvent()")) {
                    amplitudeClient.i(new h_2(amplitudeClient, eventType, null, null, null, null, null, eventTimeMillis));
                }
                break;
            case "SHOW_WEBPAGE":

                amplitudeClient = a_2.a();
                eventTimeMillis = System.currentTimeMillis();
                eventType = "NOTIFICATION_SHOW_WEBPAGE_SWIPED";

                if (k_2.p(eventType)) {
                    Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
                } else if (amplitudeClient.c("logEvent()")) {
                    amplitudeClient.i(new h_2(amplitudeClient, eventType, null, null, null, null, null, eventTimeMillis));
                }
                break;
        }

    }
}
