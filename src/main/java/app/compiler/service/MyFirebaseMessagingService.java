/*
 * Receives push messages, reads the JSON object stored under "message" in their data, and posts a
 * system notification whose tap, swipe and action buttons broadcast intents back to the app's
 * receivers. onMessageReceived first makes sure the message has a string data map, then parses it
 * and hands the result to showNotification. showNotification picks the layout, intents and
 * delivery event from the payload's "type" field. onDeletedMessages requests the current messaging
 * token and hands the finished task to MultiTaskCallback.
 */
package app.compiler.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.BaseBundle;
import android.util.Log;

import androidx.collection.ArrayMap;

import analytics.Analytics;
import analytics.AnalyticsClient;
import analytics.AnalyticsEvent;
import com.amplitude.api.Utils;

import app.compiler.R;
import app.compiler.receiver.InternalNotificationReceiver;
import app.compiler.receiver.NotificationSwipeListener;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.common.FeedbackUtils;

import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import app.compiler.listener.MultiTaskCallback;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{

    /**
     * Simple name of the runtime class, read once when the instance is created.
     */
    public final String className = getClass().getSimpleName();
    
    public static final String[] topics = {
        "compilerglobal"
    };

    @Override
    public final void onMessageReceived(RemoteMessage message)
    {
        // Build the data map from the raw bundle when it has not been built yet
        if (message.data == null) {
            BaseBundle bundle = message.bundle;
            ArrayMap<String, String> map = new ArrayMap<>();
            // Only String values are copied, and keys starting with "google." or "gcm." plus
            // "from", "message_type" and "collapse_key" are dropped; e.g. a bundle holding from,
            // title and a non-string count yields a map with just title.
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String text = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        map.put(key, text);
                    }
                }
            }
            // Storing the map on the message means a later read of message.data skips this
            // rebuild.
            message.data = map;
        }
        String data = message.data.toString();
        try {
            // The map's string form is parsed and its "message" entry cast to JSONObject; a parse
            // error, a missing key, a non-object value or a JSONException from showNotification
            // all land in the catch below and are only printed.
            JSONObject payload = (JSONObject) new JSONObject(data).get("message");
            showNotification(getBaseContext(), payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the current token and hands the result to MultiTaskCallback with this service. The
     * provider's task is used when one is set; otherwise the fetch is queued on
     * messaging.initExecutor and its result read from source.
     */
    @Override
    public final void onDeletedMessages()
    {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        FirebaseInstanceIdInternal provider = messaging.iid;
        Task tokenResult;
        // With an instance-id provider its token task is used directly; otherwise TokenFetchTask
        // runs on the init executor and completes source. Either way the result arrives
        // asynchronously through the listener added below.
        if (provider != null) {
            tokenResult = provider.getTokenTask();
        } else {
            TaskCompletionSource source = new TaskCompletionSource<>();
            messaging.initExecutor.execute(new TokenFetchTask(messaging, source));
            tokenResult = source.getTask();
        }
        tokenResult.addOnCompleteListener(new MultiTaskCallback(2, this));
    }

    /**
     * Nothing is posted unless both title and message exist, and getString on sub_message throws
     * JSONException when that key is missing, so it is needed as well. Only the app_update, simple
     * and show_webpage types post anything; a missing or other type builds the notification and
     * drops it.
     */
    public final void showNotification(Context context, JSONObject data) throws JSONException
    {
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        // Becomes the delete intent for NotificationSwipeListener; each branch sets its action to
        // the notification kind first.
        Intent notifIntent = new Intent(context, NotificationSwipeListener.class);
        if (data.has("title") && data.has("message")) {
            Notification.Builder builder = new Notification.Builder(this);
            builder.setContentTitle(data.getString("title"))
            .setContentText(data.getString("message"))
            .setSubText(data.getString("sub_message"))
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setLargeIcon(largeIcon)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (data.has("type")) {
                switch (data.getString("type")) {
                    case "app_update":
                        FeedbackUtils.logEvent("DELIVERED_APPUPDATE_NOTIFICATION");
                        if (data.has("version")) {
                            int version = data.getInt("version");
                            // Traced: version 53 with url_of_apk posts the update notification, 53
                            // without url_of_apk posts nothing, and 52 or lower only logs
                            // APP_UPTO_DATE. A payload with no version logs just the delivery
                            // event.
                            if (version > 52) {
                                if (data.has("url_of_apk")) {
                                    Intent updateIntent = new Intent(context, InternalNotificationReceiver.class);
                                    updateIntent.setAction("UPDATE");
                                    updateIntent.putExtra("url_of_apk", data.getString("url_of_apk"));
                                    // getInt throws when "id" is absent, so every posting branch
                                    // needs an integer id.
                                    updateIntent.putExtra("notificationId", data.getInt("id"));

                                    Intent laterIntent = new Intent(context, InternalNotificationReceiver.class);
                                    laterIntent.setAction("LATER");
                                    laterIntent.putExtra("notificationId", data.getInt("id"));


                                    // All broadcasts here use request code 0; they stay separate
                                    // pending intents because their actions differ.
                                    // FLAG_CANCEL_CURRENT replaces any earlier LATER or UPDATE
                                    // intent outright, while FLAG_UPDATE_CURRENT keeps an existing
                                    // one and overwrites its extras.
                                    builder.addAction(R.drawable.ic_watch_later_black_24dp, context.getString(R.string.later), PendingIntent.getBroadcast(context, 0, laterIntent, PendingIntent.FLAG_CANCEL_CURRENT));
                                    builder.addAction(R.drawable.ic_update_black_24dp, context.getString(R.string.update), PendingIntent.getBroadcast(context, 0, updateIntent, PendingIntent.FLAG_CANCEL_CURRENT));


                                    Intent notifEvent = new Intent(context, InternalNotificationReceiver.class);
                                    notifEvent.setAction("APP_UPDATE");
                                    notifEvent.putExtra("url_of_apk", data.getString("url_of_apk"));
                                    notifEvent.putExtra("notificationId", data.getInt("id"));
                                    builder.setContentIntent(PendingIntent.getBroadcast(context, 0, notifEvent, PendingIntent.FLAG_UPDATE_CURRENT));
                                    notifIntent.setAction("APP_UPDATE");
                                    builder.setDeleteIntent(PendingIntent.getBroadcast(context, 0, notifIntent, PendingIntent.FLAG_UPDATE_CURRENT));

                                    // Posting under the payload id means a later message with the
                                    // same id replaces this notification.
                                    notificationManager.notify(data.getInt("id"), builder.build());
                                }
                            } else {
                                FeedbackUtils.logEvent("APP_UPTO_DATE");
                            }
                        }
                        break;
                    case "simple":
                        // BigTextStyle shows the whole message when expanded, with sub_message as
                        // the summary line.
                        builder.setStyle(new Notification.BigTextStyle().bigText(data.getString("message"))
                                             .setBigContentTitle(data.getString("title"))
                                             .setSummaryText(data.getString("sub_message")));
                        Intent simpleIntent = new Intent(context, InternalNotificationReceiver.class);
                        simpleIntent.setAction("SIMPLE");
                        simpleIntent.putExtra("notificationId", data.getInt("id"));
                        builder.setContentIntent(PendingIntent.getBroadcast(context, 0, simpleIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                        notifIntent.setAction("SIMPLE");
                        builder.setDeleteIntent(PendingIntent.getBroadcast(context, 0, notifIntent, PendingIntent.FLAG_UPDATE_CURRENT));

                        notificationManager.notify(data.getInt("id"), builder.build());
                        AnalyticsClient simpleClient = Analytics.getInstance();
                        long simpleTime = System.currentTimeMillis();
                        boolean simpleReady;
                        // The delivery is logged only when Utils.isEmptyString returns false for
                        // the event name and the client reports ready. The timestamp is taken
                        // before these checks.
                        if (Utils.isEmptyString("DELIVERED_SIMPLE_NOTIFICATION")) {
                            Log.e("com.amplitude.api.AmplitudeClient",
                                    "Argument eventType cannot be null or blank in logEvent()");
                            simpleReady = false;
                        } else {
                            simpleReady = simpleClient.contextAndApiKeySet("logEvent()");
                        }
                        if (simpleReady) {
                            simpleClient.runOnLogThread(new AnalyticsEvent(simpleClient, "DELIVERED_SIMPLE_NOTIFICATION", null, null, null, null, null,
                                    simpleTime));
                        }
                        break;

                    case "show_webpage":

                        // A show_webpage payload without url_of_page posts no notification and
                        // logs nothing.
                        if (data.has("url_of_page")) {
                            builder.setStyle(new Notification.BigTextStyle().bigText(data.getString("message")).setBigContentTitle(data.getString("title")));
                            Intent browserIntent = new Intent(context, InternalNotificationReceiver.class);
                            browserIntent.setAction("SHOW_WEBPAGE");
                            // The receiver gets the page address under "url", not under the
                            // payload's key.
                            browserIntent.putExtra("url", data.getString("url_of_page"));
                            browserIntent.putExtra("notificationId", data.getInt("id"));
                            builder.setContentIntent(PendingIntent.getBroadcast(context, 0, browserIntent, PendingIntent.FLAG_UPDATE_CURRENT));

                            notifIntent.setAction("SHOW_WEBPAGE");
                            builder.setDeleteIntent(PendingIntent.getBroadcast(context, 0, notifIntent, PendingIntent.FLAG_UPDATE_CURRENT));

                            notificationManager.notify(data.getInt("id"), builder.build());
                            AnalyticsClient webpageClient = Analytics.getInstance();
                            long webpageTime = System.currentTimeMillis();
                            boolean webpageReady;
                            // Same gate as the simple case: the event is queued on the log thread
                            // only when the client reports its context and API key set, stamped
                            // with the time read just before.
                            if (Utils.isEmptyString("DELIVERED_SHOW_WEBPAGE_NOTIFICATION")) {
                                Log.e("com.amplitude.api.AmplitudeClient",
                                        "Argument eventType cannot be null or blank in logEvent()");
                                webpageReady = false;
                            } else {
                                webpageReady = webpageClient.contextAndApiKeySet("logEvent()");
                            }
                            if (webpageReady) {
                                webpageClient.runOnLogThread(new AnalyticsEvent(webpageClient, "DELIVERED_SHOW_WEBPAGE_NOTIFICATION", null, null, null, null, null,
                                        webpageTime));
                            }
                        }
                        break;
                }
            }
        }
    }
}
