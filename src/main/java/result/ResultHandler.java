package result;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

/**
 * Reads the result of request code 3, the Google sign-in screen.
 */
public final class ResultHandler {

    public static Task<GoogleSignInAccount> handleResult(Intent data) {
        return GoogleSignIn.getSignedInAccountFromIntent(data);
    }
}
