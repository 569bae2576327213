/*
 * Stores the show-input switch as "input_checkbox", sets the editor's irunItem visibility from the
 * stored setting, and logs INPUT_SHOW_ALWAYS_ON or INPUT_SHOW_ALWAYS_OFF to match the new state.
 */
package app.compiler.listener;

import android.util.Log;
import android.widget.CompoundButton;

import app.compiler.fragment.FragmentCodeEditor;

import analytics.Analytics;
import analytics.AnalyticsClient;
import analytics.AnalyticsEvent;
import com.amplitude.api.Utils;

/**
 * Fired when the show-input toggle switch changes state.
 */
public final class InputShowToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final FragmentCodeEditor editor;

    public InputShowToggleListener(FragmentCodeEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // apply() updates the in-memory preferences before returning, so a read of this key right
        // after it already sees isChecked.
        editor.settings.prefs.edit().putBoolean("input_checkbox", isChecked).apply();
        // irunItem is shown only when getInputCheckbox() is false. For example, switching the
        // toggle on hides it.
        editor.irunItem.setVisible(!editor.settings.getInputCheckbox());
        // valid starts false and only contextAndApiKeySet can set it true, so a blank event name
        // leaves nothing logged. Both branches share this one flag.
        boolean valid = false;
        // Each branch takes its own client and timestamp after the preference write; the branches
        // differ only in the event name.
        if (isChecked) {
            AnalyticsClient client = Analytics.getInstance();
            long currentTimeMillis = System.currentTimeMillis();
            if (Utils.isEmptyString("INPUT_SHOW_ALWAYS_ON")) {
                Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
            } else {
                valid = client.contextAndApiKeySet("logEvent()");
            }
            if (valid) {
                client.runOnLogThread(new AnalyticsEvent(client, "INPUT_SHOW_ALWAYS_ON", null, null, null, null, null, currentTimeMillis));
            }
        } else {
            AnalyticsClient client = Analytics.getInstance();
            long currentTimeMillis = System.currentTimeMillis();
            if (Utils.isEmptyString("INPUT_SHOW_ALWAYS_OFF")) {
                Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
            } else {
                valid = client.contextAndApiKeySet("logEvent()");
            }
            if (valid) {
                client.runOnLogThread(new AnalyticsEvent(client, "INPUT_SHOW_ALWAYS_OFF", null, null, null, null, null, currentTimeMillis));
            }
        }
    }
}
