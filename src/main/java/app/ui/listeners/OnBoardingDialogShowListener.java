/*
 * Wires the onboarding alert dialog's two buttons once it is showing. The positive button opens
 * the uninstall screen through OnBoardingClickHandler id 0, and the negative button opens the
 * store listing through PlayStoreClickListener. dialog should be the dialog this listener is
 * registered on, since its buttons are read here.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.compiler.activity.OnBoardingActivity;

public final class OnBoardingDialogShowListener implements DialogInterface.OnShowListener {

  public final OnBoardingActivity activity;
  public final AlertDialog dialog;

  @Override
  public final void onShow(DialogInterface dialogInterface) {
    // Buttons exist only after show(), so they are wired here.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new OnBoardingClickHandler(0, activity));
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new PlayStoreClickListener(activity));
  }

  public OnBoardingDialogShowListener(OnBoardingActivity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }
}
