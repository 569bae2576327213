/*
 * Keeps the config read from storage as one shared Task. getTask starts a read on the executor
 * only when no usable task exists. fetchConfig writes a new config to file and then swaps it in as
 * the cached task. await lets a caller block on any such task with a timeout. pendingTask is
 * guarded by the instance monitor, which both getTask and CacheStoreContinuation hold.
 */
package app.config;

import androidx.annotation.AnyThread;
import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callables.DispatchCallable;
import executors.CallbackExecutor;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

@AnyThread
public final class ConfigCacheClient {
    @GuardedBy("ConfigCacheClient.class")
    public static final HashMap cacheMap = new HashMap<>();
    public static final CallbackExecutor directExecutor = new CallbackExecutor();
    public final ExecutorService executor;
    @Nullable
    @GuardedBy("this")
    public Task<ConfigContainer> pendingTask;
    public final ConfigStorageClient storage;

    /**
     * One listener is registered for success, failure and cancellation. Whichever fires first
     * releases the single-count latch, and later calls have no further effect on it.
     */
    public static final class TaskLatchListener<TResult> implements OnSuccessListener<TResult>, OnFailureListener, OnCanceledListener {
        public final CountDownLatch latch;

        public TaskLatchListener() {
            this.latch = new CountDownLatch(1);
        }

        @Override
        public final void onSuccess(TResult tResult) {
            this.latch.countDown();
        }

        @Override
        public final void onFailure(@NonNull Exception exc) {
            this.latch.countDown();
        }

        @Override
        public final void onCanceled() {
            this.latch.countDown();
        }
    }

    public ConfigCacheClient(ExecutorService executorService, ConfigStorageClient configStorageClient) {
        this.executor = executorService;
        this.storage = configStorageClient;
        // Null, so the first getTask call starts the read.
        this.pendingTask = null;
    }

    /** Returns the cached read task, starting a new read when there is none or the last one failed. */
    public final synchronized Task<ConfigContainer> getTask() {
        // A running or successful task is reused. A failed or cancelled one counts as complete but
        // not successful, so a new read replaces it.
        if (this.pendingTask == null || (this.pendingTask.isComplete() && !this.pendingTask.isSuccessful())) {
            this.pendingTask = Tasks.call(this.executor, new DispatchCallable(1, this.storage));
        }
        return this.pendingTask;
    }

    public final Task<ConfigContainer> fetchConfig(ConfigContainer configData) {
        // The continuation runs only if the write succeeds. A failed write fails the returned task
        // and leaves pendingTask as it was.
        return Tasks.call(this.executor, new FileWriteTask(this, configData)).onSuccessTask(this.executor, new CacheStoreContinuation(this, configData));
    }

    /** Blocks for at most five units of the given time unit until the task completes. */
    public static <TResult> TResult await(Task<TResult> task, TimeUnit timeUnit)
            throws InterruptedException, ExecutionException, TimeoutException {
        TaskLatchListener taskLatchListener = new TaskLatchListener();
        task.addOnSuccessListener(directExecutor, taskLatchListener);
        task.addOnFailureListener(directExecutor, taskLatchListener);
        task.addOnCanceledListener(directExecutor, taskLatchListener);
        // The wait is five of the given unit, for example five seconds for SECONDS. If the latch
        // is not released in time, TimeoutException is thrown even though the task may still
        // finish.
        if (!taskLatchListener.latch.await(5, timeUnit)) {
            throw new TimeoutException("Task await timed out.");
        } else if (task.isSuccessful()) {
            return task.getResult();
        } else {
            throw new ExecutionException(task.getException());
        }
    }
}
