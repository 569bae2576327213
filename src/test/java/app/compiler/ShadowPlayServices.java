/*
 * A Robolectric shadow for GoogleApiAvailability that answers every availability check with
 * ConnectionResult.SUCCESS, ignoring the context and the minimum version, so code that needs Play
 * services goes on.
 */
package app.compiler;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device of the tests has Google Play services, as the program expects of a phone. */
@Implements(GoogleApiAvailability.class)
public class ShadowPlayServices {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
