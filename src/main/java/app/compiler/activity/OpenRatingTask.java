/*
 * Runnable that starts the rating screen from the activity it was built with. It keeps a reference
 * to that activity until it runs.
 */
package app.compiler.activity;

import android.content.Intent;

/** Posted by ActivityIde after the third successful run to open the rating screen. */
public final class OpenRatingTask implements Runnable {

    public final ActivityIde activity;

    public OpenRatingTask(ActivityIde activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, RatingActivityNew.class));
    }
}
