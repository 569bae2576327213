package tracking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Analytics' event queue (not served here): enqueue runs a queued logEvent
 * call; the events logged so far are kept in {@code events}, nothing is sent.
 */
public final class Tracker {

    public final List<TrackEventRequest> events = Collections.synchronizedList(new ArrayList<>());

    public void enqueue(TrackEventRequest request) {
        // Runs at once on the caller's thread, while Firebase Analytics logs events
        // asynchronously.
        request.run();
    }
}
