/*
 * Sets up process-wide state when the application starts: it publishes itself through the static
 * instance field and stores Firebase Analytics and Crashlytics handles for other code to read once
 * onCreate has run.
 */
package app.compiler;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import app.compiler.network.ApiRepository;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class CompilerApplication extends MultiDexApplication {
    public static CompilerApplication instance;
    public FirebaseAnalytics analytics;
    public FirebaseCrashlytics crashlytics;
    public ApiRepository apiRepository;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;

        analytics = FirebaseAnalytics.getInstance(this);

        FirebaseApp firebase = FirebaseApp.getInstance();
        // Crashlytics comes from the default FirebaseApp's component registry; if it is absent,
        // startup fails with a NullPointerException instead of leaving the field null.
        FirebaseCrashlytics crashlytics = firebase.get(FirebaseCrashlytics.class);
        if (crashlytics != null) {
            this.crashlytics = crashlytics;
        } else {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        Context context = getApplicationContext();
        String PREFERENCE_NAME = context.getString(R.string.default_preference);
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        FirebaseRemoteConfig.getInstance();
    }
}
