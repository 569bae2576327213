package tracking;

import android.os.Bundle;

/**
 * Stand-in for Firebase Analytics' logEvent call (not served here): run by the queue, it adds
 * itself (origin, name, parameters) to the queue's events.
 */
public final class TrackEventRequest implements Runnable {

    public final Tracker queue;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean flag;

    public TrackEventRequest(Tracker queue, String origin, String name, Bundle params, boolean flag) {
        this.queue = queue;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.flag = flag;
    }

    @Override
    public void run() {
        queue.events.add(this);
    }
}
