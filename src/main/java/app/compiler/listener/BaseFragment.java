/*
 * Base for fragments hosted by a BaseActivity. onCreate stores the host and opens a
 * PreferenceStore on it, and onViewCreated builds the UI through two abstract hooks. onClick only
 * updates the last-click time, and only once a second has passed since the previous update.
 */
package app.compiler.listener;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.common.PreferenceStore;
import app.ui.listeners.BaseActivity;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    public PreferenceStore settings;
    public BaseActivity activity;
    public long lastClickTime = 0L;

    public abstract void setupViews();

    public abstract void setupListeners();

    @Override
    @NonNull
    public final Context getContext() {
        // Returns the activity stored in onCreate, so this is null before onCreate has run.
        return activity;
    }

    @Override
    public void onClick(View v) {
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the window. Example: a
        // click 500 ms after the last accepted one returns early and leaves lastClickTime
        // unchanged.
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        this.activity = (BaseActivity) getActivity();
        if (activity != null) {
            settings = new PreferenceStore(activity);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews always runs before setupListeners.
        setupViews();
        setupListeners();
    }
}
