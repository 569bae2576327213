package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Join: the served {@link TaskCompletionSource}, with its task as {@code result}. */
public class ResultSource<T> extends TaskCompletionSource<T> {

    public final Task<T> result = getTask();
}
