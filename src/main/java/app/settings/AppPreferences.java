/*
 * Reads the app's settings once, in the constructor, from the private SharedPreferences file named
 * by the default_preference string. Night mode, auto-save and code wrap default to true, the
 * messaging token to an empty string, and the language name to null when unset.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import annotation.Marker;

import app.compiler.R;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

@Marker
public final class AppPreferences
{
    private boolean isNightModeEnabled;
    private boolean isAutoSaveEnabled;
    private boolean isCodeWrapEnabled;
    private String fcmToken;
    private String languageName;

    public AppPreferences(Activity activity)
    {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getString(R.string.default_preference), Context.MODE_PRIVATE);
        FirebaseRemoteConfig.getInstance();
        isNightModeEnabled = sharedPreferences.getBoolean("nightMode", true);
        isAutoSaveEnabled = sharedPreferences.getBoolean("autoSave", true);
        isCodeWrapEnabled = sharedPreferences.getBoolean("codewrap", true);
        fcmToken = sharedPreferences.getString("fcmtoken", "");
        languageName = sharedPreferences.getString("languageName", null);
    }
}
