package androidx.constraintlayout.core.state;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Shrinker-merged callback chosen by its int; only 8 is used: after a successful remote config
 * fetch step, completes with no result.
 */
public final class d_2 implements SuccessContinuation {

    public final int id;

    public d_2(int id) {
        this.id = id;
    }

    @Override
    public Task then(Object result) {
        return Tasks.forResult(null);
    }
}
