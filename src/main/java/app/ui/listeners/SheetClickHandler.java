/*
 * Close-button listener for bottom sheets. It turns blur off on the owning activity, dismisses
 * dialog if it is still showing, then finishes the activity. Id 0 casts field to ActivityIde and
 * any other id to RatingActivityNew, so the id must match the activity passed.
 */
package app.ui.listeners;

import android.view.View;

import app.compiler.activity.ActivityIde;
import app.compiler.activity.RatingActivityNew;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetClickHandler implements View.OnClickListener {

  public final int id;
  public final BaseActivity field;
  public final BottomSheetDialog dialog;

  /**
   * Arguments come as (field, dialog, id), with id last.
   */
  public SheetClickHandler(final BaseActivity field, final BottomSheetDialog dialog, final int id) {
    this.id = id;
    this.field = field;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    switch (id) {
      default:
        final RatingActivityNew ratingActivity = ((RatingActivityNew) field);
        ratingActivity.setBlurEnabled(false);
        if (dialog.isShowing()) {
          dialog.dismiss();
        }

        ratingActivity.finish();
        break;
      case 0:
        final ActivityIde ideActivity = ((ActivityIde) field);
        ideActivity.setBlurVisible(false);
        if (dialog.isShowing()) {
          dialog.dismiss();
        }

        ideActivity.finish();
    }
  }
}
