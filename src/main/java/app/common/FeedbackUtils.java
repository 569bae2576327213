/*
 * Static helpers for user feedback. They compose a feedback email, hide the soft keyboard, log a
 * named analytics event, open this app's store page, and show a persistent custom snackbar on a
 * rating screen. The methods share no state and can be called in any order.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.Analytics;
import analytics.AnalyticsClient;
import analytics.AnalyticsEvent;
import app.compiler.R;
import app.compiler.activity.RatingActivityNew;
import com.amplitude.api.Utils;
import app.ui.listeners.ToolbarClickHandler;

import com.google.android.material.snackbar.Snackbar;

public final class FeedbackUtils {

    /**
     * Using ACTION_SENDTO with a bare mailto: URI limits matches to email apps. The recipient,
     * subject and body go in as extras, and the subject is the app name plus the feedback string.
     * The intent is wrapped in a chooser so the user picks the mail app.
     */
    public static void sendFeedbackEmail(final Activity activity) {
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        final String syncInfo = "";

        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@mail.example" });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " " + activity.getString(R.string.feedback));
        emailIntent.putExtra(Intent.EXTRA_TEXT, syncInfo);

        activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.send_mail)));
    }

    public static void hideKeyboard(final View v, final Context ctx) {
        // A null view is ignored, since its window token is needed to hide the keyboard. Flags of
        // 0 hide it with no extra conditions.
        if (v != null) {
            final InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * The timestamp is taken before validation. A null or blank type logs an error and stops here.
     * Otherwise the event is sent only if the client reports that its context and API key are set.
     */
    public static void logEvent(String eventType) {
        AnalyticsClient analyticsClient = Analytics.getInstance();
        final long timestamp = System.currentTimeMillis();
        boolean check = false;
        if (Utils.isEmptyString(eventType)) {
            Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
        } else {
            check = analyticsClient.contextAndApiKeySet("logEvent()");
        }
        if (!check) {
            return;
        }
        // Only the type and timestamp are filled; every other field is null. The event is then
        // handed to the client's log thread.
        final AnalyticsEvent event = new AnalyticsEvent(analyticsClient, eventType, null, null, null, null, null, timestamp);
        analyticsClient.runOnLogThread(event);
    }

    public static void openStoreListing(Context context, String storeURL) {
        try {
            String package_name = context.getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name));
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(storeURL));
            context.startActivity(intent);
            e.printStackTrace();
        }
    }

    public static void showRatingSnackbar(RatingActivityNew activity, String messageStr) {
        View parentLayout = activity.findViewById(android.R.id.content);

        // LENGTH_INDEFINITE keeps the snackbar up until it is closed from the close icon.
        Snackbar snack = Snackbar.make(parentLayout, "", Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snack.getView();
        TextView txtSnack = layout.findViewById(R.id.snackbar_text);

        // hide default snackbar text view
        txtSnack.setVisibility(View.INVISIBLE);

        // Inflate the custom alert layout
        LayoutInflater mInflater = LayoutInflater.from(parentLayout.getContext());
        // The layout is inflated with no parent and attached to the snackbar later.
        View snackView = mInflater.inflate(R.layout.bs_common_notify_alert, null);

        TextView message = snackView.findViewById(R.id.tvMessage);
        message.setText(messageStr);

        ImageView btClose = snackView.findViewById(R.id.ivClose);
        btClose.setOnClickListener(new ToolbarClickHandler(1, snack));

        TextView retry = snackView.findViewById(R.id.btnRetry);
        // The retry button is hidden and the close icon shown, so dismissal is the only action.
        retry.setVisibility(View.GONE);
        btClose.setVisibility(View.VISIBLE);

        // Add the view to the Snackbar's layout
        layout.setPadding(0, 0, 0, 0);
        // Index 0 places the custom view before the snackbar's own children. The zero padding
        // above lets it fill the bar.
        layout.addView(snackView, 0);
        // Show the Snackbar
        snack.show();
    }
}
