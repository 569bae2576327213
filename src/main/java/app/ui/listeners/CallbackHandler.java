package app.ui.listeners;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import app.compiler.activity.ActivityIde;

import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.internal.api.FirebaseNoSignedInUserException;

import e5.k0_2;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

import q4.j0_2;
import q4.z_2;

import v0.q_2;

/**
 * One adapter for several callback interfaces. Which method is called, together with id, decides
 * how field is cast, and a mismatch throws ClassCastException.
 */
public final class CallbackHandler
    implements t2.c_2, w0.a_2.a_3, q_2.a_2, t2.a_2, x5.a_2.a_3, t2.d_2 {

  public final int id;
  public final Object field;

  public CallbackHandler(final int id, final Object field) {
    this.id = id;
    this.field = field;
  }

  @Override
  public final Object apply(final Object result) {
    final q_2 store = (q_2) field;
    final Cursor cursor = (Cursor) result;
    final l0.b_2 storeDefault = q_2.u;
    store.getClass();
    while (cursor.moveToNext()) {
      final int count = cursor.getInt(0);
      final String name = cursor.getString(1);
      store.c(count, r0.c_2.a_2.MESSAGE_TOO_OLD, name);
    }
    return null;
  }

  @Override
  public final void b(final Exception error) {
    final k0_2.a_2 listener = (k0_2.a_2) field;
    if (error instanceof FirebaseApiNotAvailableException
        || error instanceof FirebaseNoSignedInUserException) {
      ((e5.e_2) listener).a(null);
    } else {
      final String message = error.getMessage();
      final e5.e_2 tokenListener = (e5.e_2) listener;
      final Executor executor = tokenListener.a;
      final c5.c_2.a_2 callback = tokenListener.b;
      executor.execute(new u0.d_2(2, callback, message));
    }
  }

  @Override
  public final Object c(final t2.g_2 task) {
    try {
      switch (id) {
        case 4: {
          ((j0_2) field).getClass();
          // Returns true only for a successful task. The report file is deleted after enqueueing,
          // and a failed delete is only logged.
          final boolean enqueued;
          if (task.o()) {
            final z_2 report = (z_2) task.k();
            final b4.a_2 logger = b4.a_2.y;
            logger.k(android.support.v4.media.c_2.e("Crashlytics report successfully enqueued to DataTransport: ")
                .append(report.c()).toString());
            final File file = report.b();
            if (file.delete()) {
              logger.k(android.support.v4.media.c_2.e("Deleted report file: ").append(file.getPath())
                  .toString());
            } else {
              logger.o(android.support.v4.media.c_2.e("Crashlytics could not delete report file: ")
                  .append(file.getPath()).toString(), null);
            }
            enqueued = true;
          } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                task.j());
            enqueued = false;
          }
          return enqueued;
        }
        default: {
          ((e6.q_2) field).getClass();
          // A null bundle, and a bundle with no token and no error, both end as
          // SERVICE_NOT_AVAILABLE.
          final Bundle bundle = (Bundle) task.l(IOException.class);
          if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
          }
          // registration_id wins over unregistered. Error RST becomes INSTANCE_ID_RESET, and any
          // other error code is thrown as its own message.
          String token = bundle.getString("registration_id");
          if (token == null) {
            token = bundle.getString("unregistered");
            if (token == null) {
              final String errorCode = bundle.getString("error");
              if (("RST").equals(errorCode)) {
                throw new IOException("INSTANCE_ID_RESET");
              }
              if (errorCode != null) {
                throw new IOException(errorCode);
              }
              Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
              throw new IOException("SERVICE_NOT_AVAILABLE");
            }
          }
          return token;
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final void d(final x5.b_2 provider) {
    switch (id) {
      case 5:
        ((a5.c_2) field).b.set((i4.a_2) provider.get());
        return;
      default:
        ((a5.e_2) field).b.set((k4.b_2) provider.get());
        return;
    }
  }

  @Override
  public final void f(final t2.g_2 task) {
    switch (id) {
      case 0: {
        final ActivityIde activity = (ActivityIde) field;
        final int initialIndex = ActivityIde.INITIAL_INDEX;
        activity.getClass();
        // Only a successful task goes on to the review manager; a failed one is dropped.
        if (task.o()) {
          final h6.a_2 manager = activity.reviewManager;
          manager.b().p(manager.c, new androidx.core.view.inputmethod.a_2(8, manager));
        }
        return;
      }
      default: {
        final e6.k0_2.a_2 pending = (e6.k0_2.a_2) field;
        final int staticFlag = e6.j0_2.b;
        pending.b.d(null);
        return;
      }
    }
  }

  @Override
  public final Object e() {
    return ((v0.d_2) field).o();
  }

  // Rethrows checked exceptions from c() without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
