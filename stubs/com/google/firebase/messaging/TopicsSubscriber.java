package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for Firebase Cloud Messaging's topics subscriber (not served here): records the topics. */
public final class TopicsSubscriber {

    public final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }
}
