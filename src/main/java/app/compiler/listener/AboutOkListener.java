/*
 * Closes the about dialog first, then records an "ABOUT_OK" analytics event stamped with the time
 * of the click.
 */
package app.compiler.listener;

import android.content.DialogInterface;
import android.util.Log;

import analytics.Analytics;
import analytics.AnalyticsClient;
import analytics.AnalyticsEvent;
import com.amplitude.api.Utils;

public final class AboutOkListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AnalyticsClient client = Analytics.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        boolean valid;
        if (Utils.isEmptyString("ABOUT_OK")) {
            Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
            valid = false;
        } else {
            // The event is queued on the client's log thread only when the client reports that its
            // context and API key are set. The dialog is already dismissed either way.
            valid = client.contextAndApiKeySet("logEvent()");
        }
        if (valid) {
            client.runOnLogThread(new AnalyticsEvent(client, "ABOUT_OK", null, null, null, null, null, currentTimeMillis));
        }
    }
}
