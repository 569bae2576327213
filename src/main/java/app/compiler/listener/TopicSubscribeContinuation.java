/*
 * Carries one topic name into a success continuation. When the topics-subscriber task succeeds,
 * then subscribes that subscriber and returns the subscribe task, so a failure at either step
 * fails the chained task.
 */
package app.compiler.listener;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.TopicsSubscriber;

/** Topic callback: once the topics subscriber is ready, subscribes it to the topic. */
public final class TopicSubscribeContinuation implements SuccessContinuation<TopicsSubscriber, Void> {

    public final String topic;

    public TopicSubscribeContinuation(String topic) {
        this.topic = topic;
    }

    @Override
    public Task<Void> then(TopicsSubscriber subscriber) {
        return subscriber.subscribeToTopic(topic);
    }
}
