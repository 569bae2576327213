/*
 * Finds a Custom Tabs provider and launches the prepared intent there, or hands the page to
 * BrowserFallback when there is none.
 */
package util;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens a page in a Custom Tab when a browser that supports them is installed, else hands the page
 * to the fallback.
 */
public final class CustomTabHelper {

    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri,
                                     BrowserFallback fallback) {
        // With null as the package list, the library chooses among the installed providers; a null
        // answer means there is none.
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) {
            fallback.openUri(activity, uri);
        } else {
            // Setting the package pins the launch to that provider instead of letting the system
            // choose.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }
}
