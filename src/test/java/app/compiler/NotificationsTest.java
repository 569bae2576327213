/*
 * Robolectric tests feed data messages to MyFirebaseMessagingService and read the results from the
 * shadow notification manager, the application's started activities and services, shared
 * preferences and the messaging subscriber's topic set. The first test covers which messages post
 * notifications and what their tap, delete and action intents do. The second covers
 * RegistrationIntentService storing the token and subscribing to the topic, both when the IDE
 * starts with no token stored and after deleted messages. JUnit builds a fresh test instance per
 * test, so each test gets its own created service.
 */
package app.compiler;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.compiler.activity.ActivityIde;
import app.compiler.service.MyFirebaseMessagingService;
import app.compiler.service.RegistrationIntentService;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Set;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Push messages become notifications, their taps and swipes, the messaging token. */
public class NotificationsTest extends AppTestBase {

    final Application app = RuntimeEnvironment.getApplication();
    final ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    final MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

    /** A data message as the platform hands it over: transport keys beside the sender's "message". */
    void deliver(int id, String type, String extra) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/compilerglobal");
        // The same id goes into the transport message id and the JSON id, and the notification is
        // looked up under that id afterwards.
        bundle.putString("google.message_id", "0:" + id);
        bundle.putLong("google.sent_time", 1L);
        bundle.putString("message", "{\"title\":\"Title\",\"message\":\"Text\",\"sub_message\":\"Sub\",\"id\":" + id
                + ",\"type\":\"" + type + "\"" + extra + "}");
        service.onMessageReceived(new RemoteMessage(bundle));
    }

    @Test
    public void messagesBecomeNotificationsAndTapsAreHandled() throws Exception {
        deliver(1, "simple", "");
        deliver(2, "show_webpage", ",\"url_of_page\":\"https://example.com/post?id=2\"");
        deliver(3, "app_update", ",\"version\":53,\"url_of_apk\":\"https://example.com/app.apk\"");
        deliver(4, "app_update", ",\"version\":52,\"url_of_apk\":\"https://example.com/app.apk\"");
        // Four messages post three notifications; the second app_update, with version 52, posts
        // none.
        assertEquals(3, notifications.size());
        assertEquals("Title", notifications.getNotification(2).extras.getString(Notification.EXTRA_TITLE));
        Notification update = notifications.getNotification(3);
        assertEquals(app.getString(R.string.later), update.actions[0].title.toString());
        assertEquals(app.getString(R.string.update), update.actions[1].title.toString());

        // Tapping the simple notification opens ActivityIde; tapping the webpage one starts an
        // activity whose url extra carries the page address.
        notifications.getNotification(1).contentIntent.send();
        idle(100);
        assertEquals(ActivityIde.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        notifications.getNotification(2).contentIntent.send();
        idle(100);
        assertEquals("https://example.com/post?id=2", shadowOf(app).getNextStartedActivity().getStringExtra("url"));

        notifications.getNotification(2).deleteIntent.send();
        // The Later action cancels update notification 3, leaving ids 1 and 2; sending the delete
        // intent of 2 removes nothing from the manager.
        update.actions[0].actionIntent.send();
        idle(100);
        assertNull(notifications.getNotification(3));
        assertEquals(2, notifications.size());
    }

    @Test
    public void registrationStoresTokenAndSubscribesTopic() throws Exception {
        SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.default_preference), Context.MODE_PRIVATE);
        Set<String> topics = FirebaseMessaging.getInstance().subscriber.topics;
        // Clearing the topic set means only this test's subscribe can satisfy the check.
        topics.clear();
        // The IDE starts the service while no token is stored.
        startIde();
        Intent started = new Intent(app, RegistrationIntentService.class);
        assertTrue(shadowOf(app).getAllStartedServices().stream().anyMatch(started::filterEquals));
        // The started service was only recorded, so the test builds it and runs it with start id
        // 1.
        Robolectric.buildService(RegistrationIntentService.class, started).create().startCommand(0, 1);
        String token = FirebaseMessaging.getInstance().blockingGetToken();
        // Storing the token and subscribing finish asynchronously; the wait allows up to 10
        // seconds for both.
        assertTrue(await(() -> token.equals(prefs.getString("fcmtoken", null)) && topics.contains("compilerglobal"), 10000));
        // The same token is also set as the crash reporting user id.
        assertEquals(token, CompilerApplication.instance.crashlytics.userId);
        shadowOf(app).clearStartedServices();
        startIde();
        // With a token stored, a second IDE start does not start the service.
        assertFalse(shadowOf(app).getAllStartedServices().stream().anyMatch(started::filterEquals));

        // Deleted messages fetch the token again.
        prefs.edit().remove("fcmtoken").apply();
        topics.clear();
        service.onDeletedMessages();
        assertTrue(await(() -> token.equals(prefs.getString("fcmtoken", null)) && topics.contains("compilerglobal"), 10000));
    }
}
