/*
 * Carries a user id to the client's log thread, where run sets it on client. TaskCallback builds
 * it with the same client as both owner and client.
 */
package analytics;

/**
 * Amplitude's queued setUserId. Run on the client's log thread, it sets the user id on the
 * client.
 */
public class AnalyticsUserEvent implements Runnable {

    public final AnalyticsClient owner;
    public final AnalyticsClient client;
    public final String userId;

    public AnalyticsUserEvent(AnalyticsClient owner, AnalyticsClient client, String userId) {
        this.owner = owner;
        this.client = client;
        this.userId = userId;
    }

    @Override
    public void run() {
        client.setUserId(userId);
    }
}
