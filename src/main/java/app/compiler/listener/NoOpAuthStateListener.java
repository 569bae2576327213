package app.compiler.listener;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Auth state listener that does nothing.
 */
public final class NoOpAuthStateListener implements FirebaseAuth.AuthStateListener {

    /**
     * Registering this listener receives every auth state change and ignores each one.
     */
    @Override
    public final void onAuthStateChanged(FirebaseAuth auth) {
        // intentionally empty
    }
}
