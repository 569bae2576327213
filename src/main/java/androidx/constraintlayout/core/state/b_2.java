package androidx.constraintlayout.core.state;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Shrinker-merged callback chosen by its int; only 2 is used: the failure listener of the remote
 * config fetch in OnBoardingActivity, which logs the failure.
 */
public final class b_2 implements OnFailureListener {

    public final int id;

    public b_2(int id) {
        this.id = id;
    }

    @Override
    public void onFailure(@NonNull Exception error) {
        Log.w("OnBoardingActivity", "Remote config fetch failed", error);
    }
}
