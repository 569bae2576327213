package tracking;

import android.os.Bundle;

import j2.o1_2;

/** Stand-in: Firebase Analytics' logEvent call ({@link o1_2}) under the name RunClickListener uses. */
public final class TrackEventRequest extends o1_2 {

    public TrackEventRequest(Tracker tracker, String origin, String name, Bundle params, boolean flag) {
        super(tracker, origin, name, params, flag);
    }
}
