/*
 * Show listener that turns on the owning activity's blur when a dialog appears, the counterpart of
 * the handlers that turn it off on close. Id 0 expects an ActivityIde, and any other id a
 * RatingActivityNew.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.compiler.activity.ActivityIde;
import app.compiler.activity.RatingActivityNew;

public final class DialogShowHandler implements DialogInterface.OnShowListener {

  public final int id;
  public final BaseActivity field;

  /**
   * Arguments come as (field, id), the reverse of the sibling handlers' (id, field).
   */
  public DialogShowHandler(final BaseActivity field, final int id) {
    this.id = id;
    this.field = field;
  }

  @Override
  public final void onShow(DialogInterface dialogInterface) {
    switch (id) {
      default:
        final RatingActivityNew ratingActivity = ((RatingActivityNew) field);
        ratingActivity.setBlurEnabled(true);
        break;
      case 0:
        final ActivityIde ideActivity = ((ActivityIde) field);
        ideActivity.setBlurVisible(true);
    }
  }
}
