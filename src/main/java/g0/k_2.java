package g0;

import analytics.AnalyticsClient;
import analytics.AnalyticsUserEvent;

/** Join: the queued setUserId ({@link AnalyticsUserEvent}) under its shrunk name. */
public final class k_2 extends AnalyticsUserEvent {

    public k_2(AnalyticsClient owner, AnalyticsClient client, String userId) {
        super(owner, client, userId);
    }
}
