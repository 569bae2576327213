package j2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Analytics' event queue (not served here), under its shrunk name:
 * b(task) runs a queued call; the events logged so far are kept in {@code events}, nothing is
 * sent.
 */
public class w1_2 {

    public final List<o1_2> events = Collections.synchronizedList(new ArrayList<>());

    public void b(Runnable task) {
        task.run();
    }
}
