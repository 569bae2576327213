/*
 * Completion listener whose id picks the action, and only id 0 does anything. For id 0, field must
 * be an ActivityIde. A successful task then starts a remote config fetch, and TaskCallback(8) is
 * chained to that fetch's success on the config's own executor.
 */
package app.ui.listeners;

import app.compiler.activity.ActivityIde;
import app.compiler.listener.TaskCallback;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CallbackHandler
    implements OnCompleteListener {

  public final int id;
  public final Object field;

  public CallbackHandler(final int id, final Object field) {
    this.id = id;
    this.field = field;
  }

  @Override
  public final void onComplete(final Task task) {
    switch (id) {
      case 0: {
        final ActivityIde activity = (ActivityIde) field;
        // Only a successful task goes on to the remote config; a failed one is dropped.
        if (task.isSuccessful()) {
          final FirebaseRemoteConfig remoteConfig = activity.remoteConfig;
          remoteConfig.fetch().onSuccessTask(remoteConfig.executor, new TaskCallback(8, remoteConfig));
        }
        return;
      }
    }
  }
}
