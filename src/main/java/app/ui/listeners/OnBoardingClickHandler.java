/*
 * Click listener for the onboarding dialog's positive button. field must be the
 * OnBoardingActivity, because its package name builds the package: URI handed to the uninstall
 * intent.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.compiler.activity.OnBoardingActivity;

public final class OnBoardingClickHandler implements View.OnClickListener {

  @Override
  public final void onClick(View v) {
    // id 0 opens the system uninstall screen for this app's own package; other ids do nothing.
    switch (id){
      case 0:
        OnBoardingActivity activity = (OnBoardingActivity) field;
        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
        activity.startActivity(new Intent("android.intent.action.UNINSTALL_PACKAGE", packageUri));
        break;
    }
  }

  /**
   * Selects the action, and only 0 is handled.
   */
  public final int id;
  public final Object field;
  public OnBoardingClickHandler(int id, Object field) {
    this.id = id;
    this.field = field;
  }
}
