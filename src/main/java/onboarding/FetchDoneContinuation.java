/*
 * Chained with onSuccessTask, it runs only after the earlier step succeeds and turns that result
 * into an already completed task holding null.
 */
package onboarding;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** After a successful remote config fetch step, completes with no result. */
public final class FetchDoneContinuation implements SuccessContinuation {

    @Override
    public Task then(Object result) {
        return Tasks.forResult(null);
    }
}
