package app.compiler;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import app.compiler.network.ApiRepository;

import b4.d_2;

import com.google.firebase.analytics.FirebaseAnalytics;

import h6.a_2;

import m4.f;

public class CompilerApplication extends MultiDexApplication {
    public static CompilerApplication instance;
    public FirebaseAnalytics analytics;
    public f crashlytics;
    public ApiRepository apiRepository;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set first so code reaching CompilerApplication.instance during the rest of startup sees
        // this object.
        instance = this;

        analytics = FirebaseAnalytics.getInstance(this);

        d_2 firebase = d_2.e();
        f crashlytics = firebase.c(f.class);
        if (crashlytics != null) {
            this.crashlytics = crashlytics;
        } else {
            // Startup aborts if the Crashlytics component is missing, since other code calls
            // crashlytics without a null check.
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        Context context = getApplicationContext();
        String PREFERENCE_NAME = context.getString(R.string.default_preference);
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        a_2.d();
    }
}
