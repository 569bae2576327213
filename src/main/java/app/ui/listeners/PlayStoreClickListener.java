/*
 * Opens the store URL from R.string.url_play_store in a new task, with launch=true appended as a
 * query parameter. If the com.android.vending package is found, the intent is pinned to it. When
 * that lookup or the pinned launch throws, the package is cleared and any app that handles the URL
 * may open it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.compiler.R;
import app.compiler.activity.OnBoardingActivity;

public final class PlayStoreClickListener implements View.OnClickListener {

  public final OnBoardingActivity activity;

  public PlayStoreClickListener(OnBoardingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    String url = activity.getString(R.string.url_play_store);
    Intent intent = (new Intent("android.intent.action.VIEW"))
        .setData(Uri.parse(url).buildUpon().appendQueryParameter("launch", "true").build())
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      // Check if Google Play is installed first
      activity.getPackageManager().getPackageInfo("com.android.vending", 0);
      intent.setPackage("com.android.vending");
      activity.startActivity(intent);
    } catch (Exception e) {
      // This second launch is outside the try, so an exception here reaches the caller.
      intent.setPackage(null);
      activity.startActivity(intent);
    }
  }
}
