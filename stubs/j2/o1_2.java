package j2;

import android.os.Bundle;

/**
 * Stand-in for Firebase Analytics' logEvent call (not served here), under its shrunk name: run
 * by the queue, it adds itself (origin, name, parameters) to the queue's events.
 */
public class o1_2 implements Runnable {

    public final w1_2 queue;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean flag;

    public o1_2(w1_2 queue, String origin, String name, Bundle params, boolean flag) {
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
