package app.ui.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.compiler.activity.AboutActivity;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.g_2;
import com.google.android.material.textfield.e_2;

/**
 * One listener class for three click targets. id decides how field is cast: 1 is a Snackbar, 0 an
 * AboutActivity, anything else e_2.
 */
public final class ToolbarClickHandler implements View.OnClickListener {

  public final int id;
  public final Object field;

  public ToolbarClickHandler(final int id, final Object field) {
    this.id = id;
    this.field = field;
  }

  @Override
  public final void onClick(View v) {
    switch (id) {
      case 1:
        final Snackbar snackbar = (Snackbar) field;
        snackbar.getClass();
        boolean isCurrent;
        final BaseTransientBottomBar.c callback = snackbar.m_2;
        final g_2 manager = g_2.b();
        final Object lock = manager.a;
        // The manager is queried while holding its lock object; b(3) runs only when that query
        // returns true.
        synchronized (lock) {
          isCurrent = manager.c(callback);
        }

        if (isCurrent) {
          snackbar.b(3);
          return;
        }
        break;
      case 0:
        final AboutActivity activity = ((AboutActivity) field);
        final int defaultInt = AboutActivity.DEFAULT_INT;
        activity.onBackPressed();
        break;
      default:
        final e_2 endIcon = ((e_2) field);
        final EditText editText = endIcon.e;
        // A null EditText skips both the clearing and q(). A null Editable still reaches q().
        if (editText != null) {
          final Editable text = editText.getText();
          if (text != null) {
            text.clear();
          }

          endIcon.q();
        }
    }
  }
}
