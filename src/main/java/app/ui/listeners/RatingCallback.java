/*
 * Retrofit callback for the rating submission from RatingActivityNew, and every outcome re-enables
 * btnSubmit and ivHeader. An HTTP success stores isRated and opens a feedback sheet that cannot be
 * cancelled; its OK and close buttons both close it and finish the activity, and its show listener
 * turns blur on. An HTTP error is written to the Crashlytics log, and both an HTTP error and a
 * transport failure end in the msg_error snackbar.
 */
package app.ui.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import app.common.FeedbackUtils;
import app.compiler.CompilerApplication;
import app.compiler.R;
import app.compiler.activity.RatingActivityNew;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.WriteToLogTask;

import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;

public final class RatingCallback implements Callback<Object> {

  public final RatingActivityNew activity;

  public RatingCallback(RatingActivityNew activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(@NonNull Call<Object> call, @NonNull retrofit2.Response<Object> response) {
    activity.binding.btnSubmit.setEnabled(true);
    activity.binding.ivHeader.setEnabled(true);
    Response rawResponse = response.raw();
    // Only a successful response saves isRated and shows the sheet. Otherwise the status code is
    // recorded as a string and an error snackbar appears.
    if(rawResponse.isSuccessful()){
      // isRated is saved before the sheet is built, so it holds even when the activity is already
      // finishing and the sheet is never shown.
      activity.prefs.prefs.edit().putBoolean("isRated", true).apply();
      View sheetView = View.inflate(activity, R.layout.bs_feedback, null);
      BottomSheetDialog dialog = new BottomSheetDialog(activity);
      dialog.setCancelable(false);
      dialog.setContentView(sheetView);
      // The parent exists only after setContentView has placed sheetView in the dialog's sheet
      // container, so this call must come after it.
      BottomSheetBehavior.from((View) sheetView.getParent())
          .setPeekHeight(activity.getResources().getDimensionPixelSize(R.dimen.dimen_460));
      View closeImage = sheetView.findViewById(R.id.image_close);
      // DialogClickHandler id 1 and SheetClickHandler id 1 both clear the blur, dismiss this
      // dialog and finish the activity.
      sheetView.findViewById(R.id.btnOk).setOnClickListener(new DialogClickHandler(1, activity, dialog));
      closeImage.setOnClickListener(new SheetClickHandler(activity, dialog, 1));
      dialog.setOnShowListener(new DialogShowHandler(activity, 1));
      // The sheet is not shown for an activity that is already finishing.
      if (!activity.isFinishing()) {
        dialog.show();
      }
    } else {
      FirebaseCrashlytics crashlytics = CompilerApplication.instance.crashlytics;
      String statusCode = String.valueOf(rawResponse.code());
      CrashlyticsCore core = crashlytics.core;
      // Milliseconds since core.startTime, handed with the status string to the controller's
      // executor.
      long elapsed = System.currentTimeMillis() - core.startTime;
      CrashlyticsController controller = core.controller;
      controller.backgroundWorker.submit(new WriteToLogTask(controller, elapsed, statusCode));
      FeedbackUtils.showRatingSnackbar(activity, activity.getString(R.string.msg_error));
    }
  }

  /**
   * Called when no HTTP response arrived at all, such as on a network or conversion error, so no
   * status code is logged here.
   */
  @Override
  public final void onFailure(@NonNull Call<Object> call, @NonNull Throwable error) {
    activity.binding.btnSubmit.setEnabled(true);
    activity.binding.ivHeader.setEnabled(true);
    error.printStackTrace();
    FeedbackUtils.showRatingSnackbar(activity, activity.getString(R.string.msg_error));
  }
}
