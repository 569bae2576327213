/*
 * Shared base for the app's activities. onCreate builds the PreferenceStore, applies the saved
 * day/night choice, then calls the subclass hooks setupViews and setupListeners in that order.
 * onRestart applies the night mode again, so a choice changed while the activity was stopped takes
 * effect on return. onClick only keeps a one-second gate in lastClickTime, which subclasses can
 * override and extend.
 */
package app.ui.listeners;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.common.PreferenceStore;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
  public abstract void setupListeners();

  public abstract void setupViews();

  public BaseActivity() {
    tag = this.getClass().getSimpleName();
    lastClickTime = 0;
  }


  /**
   * Only "night" and "day" change the global mode; any other stored value leaves the current
   * default in place. The switch that follows only logs the configuration the activity has now.
   */
  public final void applyNightMode() {
    if (prefs.prefs.getString("getDayNightMode", "day").equals("night")) {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    } else if (prefs.prefs.getString("getDayNightMode", "day").equals("day")) {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
    switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
      case Configuration.UI_MODE_NIGHT_YES:
        Log.d(tag, "Night mode is active, we're at night!");
        break;
      case Configuration.UI_MODE_NIGHT_NO:
        Log.d(tag, "Night mode is not active, we're in day time");
        break;
      case Configuration.UI_MODE_NIGHT_UNDEFINED:
        Log.d(tag, "We don't know what mode we're in, assume notnight");
        break;
    }
  }


  @Override
  public void onClick(View v) {
    // A click within 1000 ms of the last accepted one returns without updating the time. For
    // example, after a click accepted at 5000, a click at 5800 is ignored and one at 6000 is
    // accepted.
    if(SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
    }
    lastClickTime = SystemClock.elapsedRealtime();
  }


  public PreferenceStore prefs;
  public final String tag;
  public long lastClickTime;

  @Override
  public void onCreate(final @Nullable Bundle savedInstanceState) {
    // prefs must exist before applyNightMode reads it, and the mode is set before super.onCreate
    // so the activity is created in it.
    prefs = new PreferenceStore(this);
    applyNightMode();
    super.onCreate(savedInstanceState);
    setupViews();
    setupListeners();
  }

  @Override
  public void onRequestPermissionsResult(
          int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public final void onRestart() {
    super.onRestart();
    applyNightMode();
  }
}
