package com.google.firebase.auth;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase Auth (not served here): one in-memory session per process, no network.
 * Signing in with a Google credential takes the user from the claims of the Google ID token.
 */
public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseUser currentUser;
    /** The registered auth-state listeners. */
    public final List<AuthStateListener> authStateListeners = new CopyOnWriteArrayList<>();
    /** Runs the listener notifications on the main thread. */
    public final Executor mainThreadExecutor = command -> new Handler(Looper.getMainLooper()).post(command);

    /** Told whenever the user signs in or out. */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** The signed-in user, or null when signed out. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Signs in with a Google credential. The ID token is a JWT: its payload's sub, name, email and
     * picture claims become the user's uid, name, e-mail and photo. A token that cannot be read
     * gives a failed task.
     */
    public Task<AuthResult> signInWithCredential(GoogleAuthCredential credential) {
        // The token is only decoded here, never verified, and its sub claim becomes the uid;
        // Firebase checks the token on its servers and gives its own uid.
        try {
            String payload = credential.idToken.split("\\.")[1];
            JSONObject claims = new JSONObject(new String(Base64.decode(payload, Base64.URL_SAFE), StandardCharsets.UTF_8));
            String picture = claims.optString("picture", null);
            currentUser = new FirebaseUser(claims.getString("sub"), claims.optString("name", null),
                    claims.optString("email", null), picture == null ? null : Uri.parse(picture));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        notifyListeners();
        // Already complete here; Firebase's task completes after a server call.
        return Tasks.forResult(new AuthResult(currentUser));
    }

    /** Signs out. */
    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    private void notifyListeners() {
        for (AuthStateListener listener : authStateListeners) {
            mainThreadExecutor.execute(new AuthStateNotification(this, listener));
        }
    }
}
