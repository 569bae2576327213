/*
 * Logs the fetch failure as a warning with its stack trace and does nothing else: no retry and
 * nothing shown to the user.
 */
package onboarding;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/** The failure listener of the remote config fetch in OnBoardingActivity: logs the failure. */
public final class FetchFailureListener implements OnFailureListener {

    @Override
    public void onFailure(@NonNull Exception error) {
        Log.w("OnBoardingActivity", "Remote config fetch failed", error);
    }
}
