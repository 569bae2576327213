package app.ui.listeners;

import android.view.View;

import app.compiler.activity.AboutActivity;

import com.google.android.material.snackbar.Snackbar;

/**
 * One listener class for two click targets. id decides how field is cast: 1 is a Snackbar, 0 an
 * AboutActivity.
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
        // Dismissed only while it is the snackbar currently shown.
        boolean isCurrent = snackbar.isShown();

        if (isCurrent) {
          snackbar.dismiss();
          return;
        }
        break;
      case 0:
        final AboutActivity activity = ((AboutActivity) field);
        activity.onBackPressed();
        break;
    }
  }
}
