package androidx.constraintlayout.helper.widget;

import android.content.Intent;

import app.compiler.activity.ActivityIde;
import app.compiler.activity.RatingActivityNew;

/**
 * Delayed task merged by the shrinker; id picks the action. Only id 1 is used: ActivityIde posts
 * it after the third successful run to open the rating screen.
 */
public final class a_2 implements Runnable {

    public final int id;
    public final Object field;

    public a_2(int id, Object field) {
        this.id = id;
        this.field = field;
    }

    @Override
    public final void run() {
        switch (id) {
            case 1:
                ActivityIde activity = (ActivityIde) field;
                activity.startActivity(new Intent(activity, RatingActivityNew.class));
                break;
        }
    }
}
