/*
 * Stores a per-language save-input flag and keeps the saved input in step with it. Turning it on
 * logs SAVE_INPUT_ON and saves the current field text; turning it off saves an empty string and
 * logs SAVE_INPUT_OFF.
 */
package app.compiler.listener;

import android.util.Log;
import android.widget.CompoundButton;
import android.widget.EditText;

import app.compiler.fragment.FragmentCodeEditor;

import app.common.PreferenceStore;
import analytics.Analytics;
import analytics.AnalyticsClient;
import analytics.AnalyticsEvent;
import com.amplitude.api.Utils;

/**
 * Fired when the "save input" checkbox changes state.
 */
public final class SaveInputToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final FragmentCodeEditor editor;
    public final EditText input;

    public SaveInputToggleListener(FragmentCodeEditor editor, EditText input) {
        this.editor = editor;
        this.input = input;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceStore settings = editor.settings;
        // The key is built from the language position, so each language keeps its own flag. For
        // example, position 3 gives "3_save_input".
        settings.prefs.edit().putBoolean(settings.getLanguagePosition() + "_save_input", isChecked).apply();
        // Only contextAndApiKeySet can set valid to true, and both branches use this one flag.
        boolean valid = false;
        if (isChecked) {
            AnalyticsClient client = Analytics.getInstance();
            long currentTimeMillis = System.currentTimeMillis();
            if (Utils.isEmptyString("SAVE_INPUT_ON")) {
                Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
            } else {
                valid = client.contextAndApiKeySet("logEvent()");
            }
            if (valid) {
                client.runOnLogThread(new AnalyticsEvent(client, "SAVE_INPUT_ON", null, null, null, null, null, currentTimeMillis));
            }
            // The text is saved after the event is queued. A null Editable skips saving but leaves
            // the flag stored as true.
            if (input.getText() != null)
                editor.settings.saveInput(input.getText().toString());
        } else {
            // An empty string is stored before the event is logged, so any earlier input is
            // replaced even if analytics is not ready.
            editor.settings.saveInput("");
            AnalyticsClient client = Analytics.getInstance();
            long currentTimeMillis = System.currentTimeMillis();
            if (Utils.isEmptyString("SAVE_INPUT_OFF")) {
                Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
            } else {
                valid = client.contextAndApiKeySet("logEvent()");
            }
            if (valid) {
                client.runOnLogThread(new AnalyticsEvent(client, "SAVE_INPUT_OFF", null, null, null, null, null, currentTimeMillis));
            }
        }
    }
}
