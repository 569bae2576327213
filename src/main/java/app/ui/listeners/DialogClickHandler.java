/*
 * Click listener shared by several dialogs. The id decides how field and target are cast, so
 * callers must pass matching types. Ids 1 and 0 close a bottom sheet after turning off the
 * activity's blur, and every other id dismisses a snackbar and forwards the click.
 */
package app.ui.listeners;

import android.os.Build;
import android.view.View;

import app.compiler.activity.ActivityIde;
import app.compiler.activity.RatingActivityNew;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

public final class DialogClickHandler implements View.OnClickListener {

  public final int id;
  public final Object field;
  public final Object target;

  public DialogClickHandler(final int id, final Object field, final Object target) {
    this.id = id;
    this.field = field;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (id) {
      default:
        final Snackbar snackbar = (Snackbar) field;
        // For this id, target must be a View.OnClickListener. It is called whether or not the
        // snackbar was dismissed.
        final View.OnClickListener listener = (View.OnClickListener) target;
        boolean isCurrent = snackbar.isShown();

        if (isCurrent) {
          snackbar.dismiss();
        }

        listener.onClick(v);
        break;
      case 1:
        // Rating sheet: blur goes off, the sheet is closed if still open, then the activity itself
        // finishes.
        final RatingActivityNew ratingActivity = ((RatingActivityNew) field);
        final BottomSheetDialog ratingDialog = (BottomSheetDialog) target;
        ratingActivity.setBlurEnabled(false);
        if (ratingDialog.isShowing()) {
          ratingDialog.dismiss();
        }

        ratingActivity.finish();
        break;
      case 0:
        // IDE sheet: blur goes off and the sheet is closed, then storage read and write
        // permissions are requested with request code 1. Activity.requestPermissions exists only
        // from API 23, so older devices skip this step.
        final ActivityIde ideActivity = ((ActivityIde) field);
        final BottomSheetDialog ideDialog = (BottomSheetDialog) target;
        ideActivity.setBlurVisible(false);
        if (ideDialog.isShowing()) {
          ideDialog.dismiss();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          ideActivity.requestPermissions(
              new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
        }
    }
  }
}
