package g0;

import analytics.AnalyticsClient;
import analytics.AnalyticsEvent;

import org.json.JSONObject;

/** Join: the queued logEvent ({@link AnalyticsEvent}) under its shrunk name. */
public final class h_2 extends AnalyticsEvent {

    public h_2(AnalyticsClient client, String eventType, JSONObject eventProperties,
            JSONObject apiProperties, JSONObject userProperties, JSONObject groups,
            JSONObject groupProperties, long timestamp) {
        super(client, eventType, eventProperties, apiProperties, userProperties, groups,
                groupProperties, timestamp);
    }
}
