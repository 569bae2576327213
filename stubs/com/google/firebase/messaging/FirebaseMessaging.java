package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;
import java.util.concurrent.Executor;

import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

/**
 * Stand-in for Firebase Cloud Messaging (not served here): the token is made locally (a random
 * id, kept for the life of the process) and topic subscriptions are recorded; the delivery of
 * messages is the host's part. iid = the instance-id provider (none here), initExecutor = the
 * executor the token is got on (runs in place), topicsSubscriberTask = the task of the topics
 * subscriber.
 */
public final class FirebaseMessaging {

    private static FirebaseMessaging instance;

    public FirebaseInstanceIdInternal iid;
    public final Executor initExecutor = Runnable::run;
    public final TopicsSubscriber subscriber = new TopicsSubscriber();
    public final Task<TopicsSubscriber> topicsSubscriberTask = Tasks.forResult(subscriber);
    private String token;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** The messaging token, made on first request. */
    public synchronized String blockingGetToken() {
        // A random UUID held in memory, unlike FCM, which gets a registration token from its
        // servers and keeps it across restarts.
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return topicsSubscriberTask.onSuccessTask(topics -> topics.subscribeToTopic(topic));
    }
}
