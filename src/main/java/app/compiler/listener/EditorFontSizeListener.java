/*
 * Stores the editor's picker value under "textsize" in the editor's settings, recreates the parent
 * activity, and then logs "Font_size_setting". This is the same key name and event name that
 * DrawerFontSizeListener uses.
 */
package app.compiler.listener;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.NumberPicker;

import app.compiler.fragment.FragmentCodeEditor;

import analytics.Analytics;
import analytics.AnalyticsClient;
import analytics.AnalyticsEvent;
import com.amplitude.api.Utils;

/**
 * Persists the selected editor font size, then recreates the activity.
 */
public final class EditorFontSizeListener implements DialogInterface.OnClickListener {
    public final FragmentCodeEditor editor;
    public final NumberPicker picker;

    public EditorFontSizeListener(FragmentCodeEditor editor, NumberPicker picker) {
        this.editor = editor;
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int saved = picker.getValue();
        // apply() updates the in-memory preferences before returning, so the recreated activity
        // sees the new size even if the disk write is still pending.
        editor.settings.prefs.edit().putInt("textsize", saved).apply();
        // recreate() only schedules the restart, so the event is still logged afterwards.
        editor.parentActivity.recreate();
        AnalyticsClient client = Analytics.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        boolean valid;
        // valid is false unless the name is non-blank and client.contextAndApiKeySet accepts
        // "logEvent()".
        if (Utils.isEmptyString("Font_size_setting")) {
            Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
            valid = false;
        } else {
            valid = client.contextAndApiKeySet("logEvent()");
        }
        if (valid) {
            // The event carries only its name and the click time taken before the checks.
            client.runOnLogThread(new AnalyticsEvent(client, "Font_size_setting", null, null, null, null, null, currentTimeMillis));
        }
    }
}
