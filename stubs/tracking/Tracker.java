package tracking;

import j2.w1_2;

/** Stand-in: Firebase Analytics' event queue ({@link w1_2}) under the name RunClickListener uses. */
public final class Tracker extends w1_2 {

    public void enqueue(TrackEventRequest request) {
        b(request);
    }
}
