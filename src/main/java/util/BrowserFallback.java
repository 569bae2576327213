/*
 * Starts a plain ACTION_VIEW intent for the page and leaves the choice of app to the system.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the page in a browser when no Custom Tabs provider is installed.
 */
public final class BrowserFallback {

    public final void openUri(Activity activity, Uri uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
