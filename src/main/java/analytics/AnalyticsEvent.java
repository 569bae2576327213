/*
 * Holds every argument of one event so the event can be logged later on the client's log thread.
 * When run executes there, it passes the type, the event properties, the groups and the stored
 * timestamp to logEventSync.
 */
package analytics;

import org.json.JSONObject;

/**
 * Amplitude's queued logEvent. Run on the client's log thread, it logs the event with its
 * own timestamp through the client's public {@code logEventSync}.
 */
public class AnalyticsEvent implements Runnable {

    /**
     * All fields are public and final: the constructor sets them once and run reads them.
     */
    public final AnalyticsClient client;
    public final String eventType;
    public final JSONObject eventProperties;
    public final JSONObject apiProperties;
    public final JSONObject userProperties;
    public final JSONObject groups;
    public final JSONObject groupProperties;
    public final long timestamp;

    public AnalyticsEvent(AnalyticsClient client, String eventType, JSONObject eventProperties,
            JSONObject apiProperties, JSONObject userProperties, JSONObject groups,
            JSONObject groupProperties, long timestamp) {
        this.client = client;
        this.eventType = eventType;
        this.eventProperties = eventProperties;
        this.apiProperties = apiProperties;
        this.userProperties = userProperties;
        this.groups = groups;
        this.groupProperties = groupProperties;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        // The stored timestamp is passed, not the time run executes, so an event that waits in the
        // queue keeps the time it was given.
        client.logEventSync(eventType, eventProperties, groups, timestamp, false);
    }
}
